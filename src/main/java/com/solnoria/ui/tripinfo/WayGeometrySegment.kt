package com.solnoria.ui.tripinfo

import com.mapbox.geojson.Point

/**
 * File-private, so only code in this file can create these segments.
 */
private data class WayGeometrySegment(
    val speedLimit: Int,
    val points: List<Point>,
    val traversalIndex: Int,
    val isFirstWay: Boolean,
    val isLastWay: Boolean,
    val isGapFill: Boolean,
    val isPreviouslyGpsMatched: Boolean,
    val isTopologicallyOrphaned: Boolean,
)
