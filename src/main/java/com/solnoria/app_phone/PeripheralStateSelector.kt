/*
 * RxJava mapping function that pulls the current state out of a peripheral, so peripheral streams
 * can be mapped to states.
 */
package com.solnoria.app_phone

import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import io.reactivex.rxjava3.functions.Function

private object PeripheralStateSelector : Function<SolnoriaPeripheral, PeripheralState> {
    override fun apply(peripheral: SolnoriaPeripheral): PeripheralState =
        peripheral.peripheralState
}
