/*
 * Base for a wrapper around one GATT service, which is looked up by UUID once at construction. The
 * lookup gives null when bluetoothGatt is null or the device lacks that service, and
 * isServiceAvailable then reads false.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.logging.Logger
import java.util.UUID

abstract class SolnoriaService(
    private val context: Context,
    val logger: Logger,
    uuidString: String,
    public val bluetoothGatt: BluetoothGatt?,
) {
    val bluetoothGattService: BluetoothGattService? = bluetoothGatt?.getService(UUID.fromString(uuidString))

    val isServiceAvailable: Boolean
        get() = bluetoothGattService != null

    abstract val isInitializedCorrectly: Boolean
}
