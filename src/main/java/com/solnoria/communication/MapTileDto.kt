/*
 * Carries one tile's id and version, its ways, its points of interest and a maximum inactivity
 * duration.
 */
package com.solnoria.communication

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way

data class MapTileDto(
    val tileId: TileId,
    val tileVersion: TileVersion,
    val maxTileInactivityDuration: Int,
    val elements: List<Way>,
    val pois: List<Poi>,
)
