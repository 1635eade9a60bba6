/*
 * Holds trip statistics for one speed limit, with mutable totals and collections that callers can
 * update in place.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

/**
 * Every field except speedLimit has a default, so kotlinx.serialization can decode input that
 * omits them; traversedWayIds is a set, so adding the same way ID twice keeps one entry.
 */
@Serializable
data class TripHistoryRoadTypeInformation(
    val speedLimit: Int,
    var averageSpeed: Double = 0.0,
    var distance: Double = 0.0,
    var duration: Long = 0,
    val speedingInfo: MutableList<TripHistorySpeedingInfo> = mutableListOf(),
    val withoutSlowMovingData: MutableList<TripHistoryWithoutSlowMovingData> = mutableListOf(),
    val withoutStoppedData: MutableList<TripHistoryWithoutSlowMovingData> = mutableListOf(),
    val waypoints: MutableList<TripHistoryPointWithHeading> = mutableListOf(),
    var totalWayDistance: Double = 0.0,
    val traversedWayIds: MutableSet<String> = mutableSetOf(),
    val traversedWayGeometries: MutableList<TripHistoryWayGeometry> = mutableListOf()
)
