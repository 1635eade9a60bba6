/*
 * Picks which of two queues an operation joins; queued HIGH operations are started before LOW
 * ones.
 */
package com.solnoria.bluetooth.solnoria_peripherals.gatt

/**
 * GattOperationPriorityLevel
 */

internal enum class GattOperationPriorityLevel {
    HIGH,
    /**
     * Only LOW operations are dropped after waiting over 5000 ms, and only LOW writes may be
     * skipped as ignored.
     */
    LOW
}
