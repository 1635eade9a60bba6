package com.solnoria.bluetooth.solnoria_peripherals.gatt

import android.bluetooth.BluetoothGattCharacteristic

import java.util.Date

/**
 * GattOperationReadCharacteristic
 *
 * @constructor
 *
 * Creates a GattOperationReadCharacteristic object
 *
 * @param characteristic             BluetoothGattCharacteristic of characteristic
 * @param gattOperationPriorityLevel Priority level of Gatt operation to use
 * @param date                       Date to which operation is added to queue
 */

internal class
/**
 * Reads are never subject to the LOW write skip check, and onCharacteristicRead dequeues them
 * whatever the read result.
 */
GattOperationReadCharacteristic(
    characteristic: BluetoothGattCharacteristic?,
    gattOperationPriorityLevel: GattOperationPriorityLevel,
    date: Date
) : GattOperationCharacteristic(
    characteristic,
    gattOperationPriorityLevel,
    date
)
