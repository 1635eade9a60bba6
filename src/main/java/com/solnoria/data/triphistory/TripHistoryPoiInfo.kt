/*
 * Serializable point-of-interest record at a TripHistoryPoint; speed and time fall back to zero
 * when absent.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

@Serializable
data class TripHistoryPoiInfo(
	val uuid: String,
	val type: String,
	val point: TripHistoryPoint,
	var speed: Double = 0.0,
	var time: Long = 0L
)
