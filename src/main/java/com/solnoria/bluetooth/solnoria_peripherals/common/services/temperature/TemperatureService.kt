/*
 * Groups the current, minimum and maximum temperature characteristics under one service UUID. All
 * three are built eagerly with this service as owner, each passing its own fixed two-byte size,
 * and isInitializedCorrectly reports ready only if the service and all three characteristics are
 * available.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.characteristics.MaxTemperatureCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.characteristics.MinTemperatureCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.characteristics.TemperatureCharacteristic
import com.solnoria.logging.Logger

class TemperatureService(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt) :
    SolnoriaService(
        context,
        logger,
        "27831560-33EE-9B9C-124D-109D6B0C0A91",
        bluetoothGatt
    ) {
    val temperatureCharacteristic =
        TemperatureCharacteristic(context, logger, this)
    val minTemperatureCharacteristic =
        MinTemperatureCharacteristic(context, logger, this)
    val maxTemperatureCharacteristic =
        MaxTemperatureCharacteristic(context, logger, this)

    /**
     * A single missing characteristic makes the whole service report false, even when the current
     * temperature is readable.
     */
    override val isInitializedCorrectly: Boolean get() {
        return isServiceAvailable && temperatureCharacteristic.isCharacteristicAvailable
                && minTemperatureCharacteristic.isCharacteristicAvailable
                && maxTemperatureCharacteristic.isCharacteristicAvailable
    }
}
