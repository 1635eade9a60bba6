package com.solnoria.bluetooth.solnoria_peripherals.gatt

import android.bluetooth.BluetoothGattDescriptor

import java.util.Date

/**
 * GattOperationDescriptor
 */

internal abstract class GattOperationDescriptor(
    val descriptor: BluetoothGattDescriptor?,
    gattOperationPriorityLevel: GattOperationPriorityLevel,
    date: Date
) : GattOperation(gattOperationPriorityLevel, date)
