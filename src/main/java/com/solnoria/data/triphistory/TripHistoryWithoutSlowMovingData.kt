package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

/**
 * Every field defaults to zero, so keys missing from serialized input decode as zero.
 */
@Serializable
data class TripHistoryWithoutSlowMovingData(
    /**
     * The average speed in km/h.
     */
    var averageSpeedKmh: Double = 0.0,

    /**
     * The trip distance in meters.
     */
    var distanceInMeters: Double = 0.0,

    /**
     * The duration in seconds.
     */
    var durationInSeconds: Long = 0
)
