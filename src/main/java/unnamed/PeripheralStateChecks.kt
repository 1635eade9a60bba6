package unnamed

import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState

/**
 * True when detection is paused, or when no peripheral state is known or the peripheral is
 * disconnected (out of range).
 */
fun isPausedOrOutOfRange(paused: Boolean, peripheralState: PeripheralState?): Boolean =
    paused || peripheralState == null || peripheralState == PeripheralState.Disconnected
