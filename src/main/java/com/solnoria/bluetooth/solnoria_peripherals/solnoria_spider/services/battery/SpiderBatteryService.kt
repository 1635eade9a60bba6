/*
 * Extends the shared battery service with minimum- and maximum-voltage characteristics that use
 * the same GATT connection and the inherited bluetoothGattService. The service counts as
 * initialized only when the parent's checks pass and both characteristics report themselves
 * available.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.battery

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.BatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.characteristics.MaxVoltageCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.characteristics.MinVoltageCharacteristic
import com.solnoria.logging.Logger

class SpiderBatteryService(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt) :
    BatteryService(context, logger, bluetoothGatt) {
    /**
     * Kotlin runs the superclass constructor before these initializers, so bluetoothGattService is
     * already set when the two characteristics are built.
     */
    val minVoltageCharacteristic = MinVoltageCharacteristic(
        context,
        logger,
        bluetoothGatt,
        bluetoothGattService
    )
    val maxVoltageCharacteristic = MaxVoltageCharacteristic(
        context,
        logger,
        bluetoothGatt,
        bluetoothGattService
    )

    override val isInitializedCorrectly: Boolean get() {
        // The check short-circuits, so a failing parent check skips both characteristic lookups.
        return super.isInitializedCorrectly && minVoltageCharacteristic.isCharacteristicAvailable &&
                maxVoltageCharacteristic.isCharacteristicAvailable
    }

    companion object {
        val LOW_BATTERY_NOTIFICATION_ID = 420

    }

}
