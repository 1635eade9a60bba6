package com.solnoria.communication

/**
 * What a connected device reports about itself, as sent to the gateway in a DeviceDto
 * (see [toDeviceDto]).
 */
data class DeviceInfo(
    val modelNumber: String,
    val serialNumber: String,
    val bootLoaderVersion: String,
    val firmwareVersion: String,
)
