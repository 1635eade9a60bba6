/*
 * Adds a way to enter DFU mode and the address used for DFU.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

interface FirmwareUpdatable: FirmwareUpdateCapabilityOwner {
    fun startDfuMode()
    val dfuAddress: String
}
