/*
 * Declares the current-temperature characteristic and turns its two-byte reading into text with at
 * most one decimal.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TemperatureCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(
        context,
        logger,
        "27831561-33EE-9B9C-124D-109D6B0C0A91",
        solnoriaService,
        2
    ) {
    /**
     * Reads bytes 0 and 1 as an unsigned little-endian value from 0 to 65535, e.g. 0xE7, 0x00
     * gives 231.
     */
    private fun intFromByteArray(data: ByteArray): Int = ((data[1].toInt() shl 8) and 0xFF00) or
            (data[0].toInt() and 0xFF)

    /**
     * Returns null under two bytes; values are tenths, so 231 gives 23.1 C and 230 gives 23 C,
     * using the locale's decimal separator.
     */
    fun temperatureToString(data: ByteArray, locale: Locale): String? {
        if (data.size < 2) {
            return null
        }
        val intValue = intFromByteArray(data)
        return DecimalFormat(
            "###.# C",
            DecimalFormatSymbols(locale)
        ).format(intValue / 10F)
    }

    companion object
}
