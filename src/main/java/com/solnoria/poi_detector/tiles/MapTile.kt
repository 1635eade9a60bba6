/*
 * Holds one map tile's identity, version fields, inactivity limit, and its ways and POIs.
 */
package com.solnoria.poi_detector.tiles

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way

data class MapTile(
    val tileId: String,
    val version: Int,
    val versionDownloaded: Int,
    val maxTileInactivityDuration: Int,
    val ways: List<Way>,
    val pois: List<Poi>
)
