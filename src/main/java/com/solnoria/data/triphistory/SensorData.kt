/*
 * Serializable acceleration readings grouped by axis key, defaulting to empty X, Y and Z lists.
 */
package com.solnoria.data.triphistory

import kotlinx.serialization.Serializable

@Serializable
data class SensorData(
  val accelerationReadings : Map<String, MutableList<Acceleration>> = mapOf("X" to mutableListOf(),
    "Y" to mutableListOf(),
    "Z" to mutableListOf()
  ),
 )
