package com.solnoria.ui.devices

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState

/**
 * Wrapper for a Solnoria peripheral representing its UI state.
 */
data class SolnoriaPeripheralViewModel(
    val name: String,
    val deviceType: DeviceType,
    val peripheralState: PeripheralState,
    val macAddress: String,
    val connected: Boolean,
)
