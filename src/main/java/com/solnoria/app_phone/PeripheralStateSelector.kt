package com.solnoria.app_phone

import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import unnamed.ze4

/**
 * Selects a peripheral's current state; private to this file.
 */
private object PeripheralStateSelector : ze4<SolnoriaPeripheral, PeripheralState> {
    override fun apply(peripheral: SolnoriaPeripheral): PeripheralState =
        peripheral.peripheralState
}
