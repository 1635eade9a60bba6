/*
 * Adds a battery characteristic, looked up through this service instance, to the inherited voltage
 * characteristic. Its readiness check adds that characteristic's availability to the service and
 * voltage checks, so all three must be present.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.battery

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.characteristics.BatteryCharacteristic
import com.solnoria.logging.Logger

class ExtendedBatteryService(context: Context, logger: Logger, gatt: BluetoothGatt) : BatteryService(context, logger, gatt) {

    val batteryCharacteristic = BatteryCharacteristic(context, logger, this)

    override val isInitializedCorrectly: Boolean get() = isServiceAvailable && voltageCharacteristic.isCharacteristicAvailable && batteryCharacteristic.isCharacteristicAvailable

    companion object
}
