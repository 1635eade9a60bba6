/*
 * Holds either a peripheral's device type and state for display, or the single shared invalid
 * marker.
 */
package com.solnoria.ui.main

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState

sealed class PeripheralViewResult {

    data class PeripheralView(val type: DeviceType, val peripheralState: PeripheralState) : PeripheralViewResult()
    object InvalidPeripheralView : PeripheralViewResult()
}
