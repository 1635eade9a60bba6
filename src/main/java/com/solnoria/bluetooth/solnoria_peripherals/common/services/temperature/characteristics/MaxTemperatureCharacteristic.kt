/*
 * Declares the maximum-temperature characteristic with a two-byte buffer and a method that stages
 * a reset value.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

/** Send [MaxTemperatureCharacteristic] to reset maximum Temperature */
class MaxTemperatureCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(
        context,
        logger,
        "27831563-33EE-9B9C-124D-109D6B0C0A91",
        solnoriaService,
        2
    ) {
    /**
     * Zeroes both bytes of the pending buffer only; nothing is transmitted by this method itself.
     */
    fun resetMaxTemperature() {
        pendingCharacteristicByteArray[0] = 0
        pendingCharacteristicByteArray[1] = 0
    }
}
