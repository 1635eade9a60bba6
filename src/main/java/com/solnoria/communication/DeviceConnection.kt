/*
 * Models either no connected device or one with optional firmware, bootloader, model and serial
 * strings.
 */
package com.solnoria.communication

sealed class DeviceConnection {
    object NoDevice: DeviceConnection()
    data class Device(val firmwareVersion: String?, val bootLoaderVersion: String?, val modelNumber: String?, val serialNumber: String?): DeviceConnection()
}
