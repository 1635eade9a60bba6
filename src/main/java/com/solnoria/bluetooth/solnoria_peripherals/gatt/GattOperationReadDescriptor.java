/*
 * Represents a descriptor read as its own operation type. It adds nothing to its parent, and its
 * protected constructor passes the descriptor, priority and creation time straight up.
 */
package com.solnoria.bluetooth.solnoria_peripherals.gatt;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.Date;

public class GattOperationReadDescriptor extends GattOperationDescriptor {
    protected GattOperationReadDescriptor(BluetoothGattDescriptor descriptor, GattOperationPriorityLevel priorityLevel,
                                          Date creationTime) {
        super(descriptor, priorityLevel, creationTime);
    }
}
