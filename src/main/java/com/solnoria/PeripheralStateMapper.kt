/*
 * RxJava mapping function that reduces each Solnoria peripheral to its peripheralState, turning a
 * stream of peripherals into a stream of states.
 */
package com.solnoria

import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import io.reactivex.rxjava3.functions.Function

internal object PeripheralStateMapper : Function<SolnoriaPeripheral, PeripheralState> {
    override fun apply(peripheral: SolnoriaPeripheral): PeripheralState {
        return peripheral.peripheralState
    }
}
