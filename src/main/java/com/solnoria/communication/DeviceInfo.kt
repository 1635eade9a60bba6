package com.solnoria.communication

/**
 * Identifies a device to the backend: the values read from its device information service.
 */
data class DeviceInfo(
    val modelNumber: String,
    val serialNumber: String,
    val bootLoaderVersion: String,
    val firmwareVersion: String,
)
