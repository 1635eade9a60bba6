/*
 * Serializable trip-history record of a device; serialnumber is private, so other code sees it
 * only through serialization, equals or toString.
 */
package com.solnoria.data.triphistory

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import kotlinx.serialization.Serializable

@Serializable
data class TripHistoryDevice(
	private val serialnumber: String,
	val modelNumber: String,
	val macAddress: String,
	val deviceType: DeviceType?,
	var tripCountCar: Double = 0.0,
)
