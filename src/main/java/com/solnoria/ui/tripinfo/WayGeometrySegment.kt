package com.solnoria.ui.tripinfo

import com.mapbox.geojson.Point

/**
 * Internal, so the road pricing detail screen in this module can build and draw these segments.
 */
internal data class WayGeometrySegment(
    val speedLimit: Int,
    val points: List<Point>,
    val traversalIndex: Int,
    val isFirstWay: Boolean,
    val isLastWay: Boolean,
    val isGapFill: Boolean,
    val isPreviouslyGpsMatched: Boolean,
    val isTopologicallyOrphaned: Boolean,
)
