/*
 * Pairs a tile identifier with an integer version number.
 */
package com.solnoria.poi_detector.tiles

data class TileVersion(
    val tileId: String,
    val versionNumber: Int
)
