/*
 * RxJava mapping function that reduces a SolnoriaPeripheral to its information, applied to the
 * peripheral connection stream.
 */
package com.solnoria

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import io.reactivex.rxjava3.functions.Function

internal val SolnoriaPeripheralInformationSelector =
  Function<SolnoriaPeripheral, SolnoriaPeripheralInformation>{ it.solnoriaPeripheralInformation }
