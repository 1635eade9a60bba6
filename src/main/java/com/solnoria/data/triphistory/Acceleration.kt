/*
 * Serializable acceleration sample with a timestamp, a trip location, and peak and average values.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

@Serializable
data class Acceleration(
  val timeStamp : Long,
  val location: TripHistoryPoint,
  val peak: Double,
  val average: Double
)
