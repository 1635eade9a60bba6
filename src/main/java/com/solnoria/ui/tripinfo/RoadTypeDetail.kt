/*
 * Holds one speed limit's distances, duration and price for a trip, with optional road type
 * information.
 */
package com.solnoria.ui.tripinfo

import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation

data class RoadTypeDetail(
    val speedLimit: Int,
    val distance: Double,
    val wayDistance: Double,
    val duration: Long,
    val price: Double,
    val roadTypeInfo: TripHistoryRoadTypeInformation?
)
