package com.solnoria.bluetooth.solnoria_peripherals.gatt

import android.bluetooth.BluetoothGattCharacteristic

import java.util.Date

/**
 * GattOperationCharacteristic
 */

internal abstract class GattOperationCharacteristic(
    val characteristic: BluetoothGattCharacteristic?,
    gattOperationPriorityLevel: GattOperationPriorityLevel,
    date: Date
) : GattOperation(gattOperationPriorityLevel, date)
