package com.solnoria.bluetooth.solnoria_peripherals.gatt

import java.util.Date

/**
 * GattOperation
 */

internal abstract class GattOperation(
    val gattOperationPriorityLevel: GattOperationPriorityLevel,
    val date: Date
) {
    /**
     * GattOperationCallback
     */

    public fun interface GattOperationCallback {

        /**
         * Called on Bluetooth operation completion
         */

        @Throws(InterruptedException::class)
        fun onGattOperationComplete()
    }
}
