/*
 * Pairs a device's display name and type with its serial number.
 */
package com.solnoria.ui.subscription

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType

data class UiActivatedDevice(
    val displayName: String,
    val deviceType: DeviceType,
    val serialNumber: String
)
