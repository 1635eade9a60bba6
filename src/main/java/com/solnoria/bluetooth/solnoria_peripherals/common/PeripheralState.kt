/*
 * The connection lifecycle states of a peripheral, as a sealed hierarchy; only Connected carries
 * data, a flag for whether the peripheral is activated.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

sealed class PeripheralState {
    data object Connecting : PeripheralState()
    data object Verifying : PeripheralState()
    data class Connected(val activated : Boolean) : PeripheralState()
    data object Disconnected : PeripheralState()
    data object Locked : PeripheralState()
    data object UpdateRequired : PeripheralState()
    data object Unsupported : PeripheralState()
}
