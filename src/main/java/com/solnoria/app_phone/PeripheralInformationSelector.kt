/*
 * RxJava mapping function that pulls the peripheral information out of a peripheral, so a stream
 * of peripherals can be mapped to their information.
 */
package com.solnoria.app_phone

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import io.reactivex.rxjava3.functions.Function

private object PeripheralInformationSelector : Function<SolnoriaPeripheral, SolnoriaPeripheralInformation> {
    override fun apply(peripheral: SolnoriaPeripheral): SolnoriaPeripheralInformation =
        peripheral.solnoriaPeripheralInformation
}
