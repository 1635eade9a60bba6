/*
 * Implementers switch into DFU mode through one no-argument, no-result call.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

interface FirmwareUpdatableThroughDfuDevice {
    fun startDfuMode()
}
