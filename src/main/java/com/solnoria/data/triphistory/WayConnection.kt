package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

/**
 * The connection data between a way and a point
 */
@Serializable
data class WayConnection(
    /**
     * The id of the way
     */
    val wayId: String,


    /**
     * The point at which the way is connected
     */
    val connectionPoint: TripHistoryPoint
)
