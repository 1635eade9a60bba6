/*
 * Records distance, average and maximum speed, duration and start and end points as a
 * kotlinx-serializable record.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

/**
 * Every field defaults to zero, so an empty instance can be built and its fields filled in later.
 */
@Serializable
data class TripHistorySpeedingInfo(
    var distance: Double = 0.0,
    var averageSpeed: Double = 0.0,
    var maximumSpeed: Double = 0.0,
    var duration: Long = 0,
    var startPoint: TripHistoryPoint = TripHistoryPoint(0.0, 0.0),
    var endPoint: TripHistoryPoint = TripHistoryPoint(0.0, 0.0),
)
