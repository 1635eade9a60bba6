/*
 * Two peripherals match when their peripheral information holds equal MAC addresses, compared with
 * ==.
 */
package com.solnoria.ext

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral

infix fun SolnoriaPeripheral.hasSameMacAddressAs(other: SolnoriaPeripheral) =
    solnoriaPeripheralInformation.macAddress == other.solnoriaPeripheralInformation.macAddress
