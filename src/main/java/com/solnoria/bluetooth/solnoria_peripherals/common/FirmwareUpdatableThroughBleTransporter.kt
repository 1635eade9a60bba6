/*
 * Implementers return an Int that identifies the DFU file to use.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

interface FirmwareUpdatableThroughBleTransporter {
    fun getDfuFileIdentifier(): Int
}
