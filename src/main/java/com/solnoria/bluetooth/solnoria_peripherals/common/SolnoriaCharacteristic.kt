/*
 * Base for a GATT characteristic wrapper. It looks up the characteristic by UUID in a service
 * passed directly or taken from a SolnoriaService; the result is null if either the service or the
 * UUID is missing. It keeps a pending byte buffer next to a copy of the last written one, so
 * identical writes can be skipped, and completeWriteOperation records a finished write.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.logging.Logger
import java.util.Arrays
import java.util.UUID

abstract class SolnoriaCharacteristic (
    val context: Context,
    val logger: Logger,
    uuidString: String,
    private val bluetoothGatt: BluetoothGatt?,
    bluetoothGattService: BluetoothGattService?,
    byteArraySize: Int
) {
    constructor(
        context: Context,
        logger: Logger,
        uuidString: String,
        solnoriaService: SolnoriaService,
        byteArraySize: Int
    ) : this(
        context,
        logger,
        uuidString,
        solnoriaService.bluetoothGatt,
        solnoriaService.bluetoothGattService,
        byteArraySize
    )

    val bluetoothGattCharacteristic: BluetoothGattCharacteristic? =
        bluetoothGattService?.getCharacteristic(UUID.fromString(uuidString))
    var pendingCharacteristicByteArray = ByteArray(byteArraySize)
    private var writtenCharacteristicByteArray = ByteArray(byteArraySize)

    fun getIntFromBoolean(boolean: Boolean): Int {
        return if (boolean) 1 else 0
    }

    val isCharacteristicAvailable: Boolean get() {
        return bluetoothGattCharacteristic != null
    }

    fun ignoreWriteOperation(): Boolean {
        return pendingCharacteristicByteArray.contentEquals(writtenCharacteristicByteArray)
    }

    fun completeWriteOperation(byteArray: ByteArray) {
        // Copies the bytes so that later edits to the caller's array, such as
        // pendingCharacteristicByteArray, leave the recorded state unchanged.
        writtenCharacteristicByteArray = Arrays.copyOf(byteArray, byteArray.size)
    }

}
