/*
 * Clamps a requested display brightness into a range set at construction and stores it in the
 * pending buffer as two little-endian bytes.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

import java.util.Locale

import kotlin.ranges.ClosedRange

class DisplayLightBrightness(
    context: Context, logger: Logger, solnoriaService: SolnoriaService, private val allowedBrightnessRange: ClosedRange<Int>
) :
    SolnoriaCharacteristic(context, logger, "27831554-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, 2) {

    fun setDisplayLightBrightnessValue(displayBrightness: Int) {
        // For example, with a range of 0..1000, a request of 1200 becomes 1000 and the warning
        // below is logged. Values inside the range pass through unchanged.
        val brightnessToUse = displayBrightness.coerceIn(allowedBrightnessRange)
        if (brightnessToUse != displayBrightness) {
            logger.warning(TAG, "Requested brightness $displayBrightness was corrected to $brightnessToUse")
        }
        logger.information(TAG, String.format(Locale.ENGLISH, "Set display brightness to: %d", brightnessToUse))
        // The low byte is stored first, so 300 (0x012C) is stored as 0x2C and then 0x01. Only the
        // low 16 bits survive. This method only fills the pending buffer and does not itself write
        // to the device.
        pendingCharacteristicByteArray[0] = brightnessToUse.toByte()
        pendingCharacteristicByteArray[1] = (brightnessToUse shr 8).toByte()
    }

    companion object {
        private const val TAG = "SolnoriaAppDisplayLightBrightness"
    }
}
