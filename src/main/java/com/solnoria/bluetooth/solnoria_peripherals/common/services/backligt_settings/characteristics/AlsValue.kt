/*
 * Decodes a two-byte little-endian ambient light reading from a characteristic into an integer or
 * a display string.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.backligt_settings.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger
import java.text.DecimalFormat

class AlsValue : SolnoriaCharacteristic {

    constructor(context: Context, logger: Logger, service: SolnoriaService ) : super(context,
        logger, "27831552-33EE-9B9C-124D-109D6B0C0A91",  service, 2)

    private fun intFromByteArray(bytes: ByteArray): Int {
        // Byte 0 is the low byte and byte 1 the high byte, each masked to 8 bits so the result is
        // unsigned in 0..65535; e.g. [0x34, 0x12] gives 0x1234 = 4660.
        return bytes[0].toInt() and 0xFF or (bytes[1].toInt() shl 8 and 0xFF00)

    }
    /**
     * Null for fewer than two bytes; otherwise the pattern's literal space trails the number, so
     * 4660 becomes "4660 ".
     */
    fun AlsToString(bytes: ByteArray): String? {
        return if (bytes.size < 2) {
            null
        } else {
            var value = intFromByteArray(bytes)
            DecimalFormat("### ").format(value)
        }
    }

    /**
     * Decodes the base class's pending buffer the same way.
     */
    fun getAmbientLightValue(): Int
    { return intFromByteArray(pendingCharacteristicByteArray)
    }
}
