/*
 * Serializable coordinate pair whose constructor takes longitude before latitude.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

@Serializable
data class TripHistoryPoint(
	val longitude: Double,
	val latitude: Double
)
