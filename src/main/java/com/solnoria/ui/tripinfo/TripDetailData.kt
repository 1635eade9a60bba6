/*
 * Immutable summary of one trip's price and distances, pairing RoadTypeDetail rows with
 * TripHistoryRoadTypeInformation entries.
 */
package com.solnoria.ui.tripinfo

import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation

data class TripDetailData(
    val timestamp: String,
    val totalPrice: Double,
    val totalDistance: Double,
    val totalWayDistance: Double,
    val details: List<RoadTypeDetail>,
    val roadTypeInfos: List<TripHistoryRoadTypeInformation>
)
