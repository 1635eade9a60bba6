/*
 * Serializable road type holding a mutable list of information entries, empty by default.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

@Serializable
public data class TripHistoryRoadType(
    val roadType: RoadType,
    val roadTypeInformation: MutableList<TripHistoryRoadTypeInformation> = mutableListOf(),
)
