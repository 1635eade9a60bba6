package com.solnoria.bluetooth.solnoria_peripherals.gatt

import android.bluetooth.BluetoothGattDescriptor

import java.util.Date

/**
 * GattOperationWriteDescriptor
 *
 * @constructor
 *
 * Creates a GattOperationWriteDescriptor object
 *
 * @param descriptor                 BluetoothGattDescriptor of descriptor
 * @param gattOperationPriorityLevel Priority level of Gatt operation
 * @param date                       Date of operation
 */

internal class GattOperationWriteDescriptor(
    descriptor: BluetoothGattDescriptor?,
    gattOperationPriorityLevel: GattOperationPriorityLevel,
    date: Date
) : GattOperationDescriptor(
    descriptor,
    gattOperationPriorityLevel,
    date
)
