package com.solnoria.bluetooth.solnoria_peripherals.gatt

import android.bluetooth.BluetoothGattCharacteristic

import java.util.Date

/**
 * GattOperationWriteCharacteristic
 *
 * @constructor
 *
 * Creates a GattOperationWriteCharacteristic object
 *
 * @param characteristic             BluetoothGattCharacteristic of characteristic to write to
 * @param gattOperationPriorityLevel Priority level of Gatt operation
 * @param date                       Date of operation
 * @param callback                   Optional callback for operation completion
 */

internal class GattOperationWriteCharacteristic(
    characteristic: BluetoothGattCharacteristic?,
    gattOperationPriorityLevel: GattOperationPriorityLevel,
    date: Date,
    @JvmField val callback: GattOperation.GattOperationCallback?
) : GattOperationCharacteristic(
    characteristic,
    gattOperationPriorityLevel,
    date
)
