/*
 * Decodes a two-byte little-endian raw count in thousandths of a volt and offers it as a
 * low-voltage flag, volts as a Double, or a locale-formatted string. Each public method returns
 * null when fewer than two bytes are given.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.characteristics

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.Logger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class VoltageCharacteristic(context: Context, logger: Logger, gatt: BluetoothGatt?, service: BluetoothGattService?) : SolnoriaCharacteristic(context, logger, "27831571-33EE-9B9C-124D-109D6B0C0A91", gatt, service, 0) {

    /**
     * Byte 0 is the low byte and byte 1 the high byte, masked to give an unsigned 0..65535 value.
     */
    private fun intFromByteArray(bytes: ByteArray): Int {
        return bytes[0].toInt() and 0xFF or (bytes[1].toInt() shl 8 and 0xFF00)

    }

    /**
     * Compares the raw count, not volts, so the threshold must be in the same thousandths unit.
     */
    fun isVoltageLow(bytes: ByteArray, lowVoltageThreshold: Int): Boolean? {
        return if (bytes.size < 2) {
            null
        } else {
            intFromByteArray(bytes) < lowVoltageThreshold
        }
    }

    fun voltageToDouble(bytes: ByteArray): Double? {
        return if (bytes.size < 2) {
            null
        } else {
            // E.g. [0xC4, 0x0E] gives 0x0EC4 = 3780, so 3.78.
            intFromByteArray(bytes) / 1000.0
        }
    }

    fun voltageToString(bytes: ByteArray, locale: Locale): String? {
        return voltageToDouble(bytes)?.let {
            // At most three decimals with the locale's decimal separator, so 3780 in a German
            // locale becomes "3,78 V".
            DecimalFormat("#.### V", DecimalFormatSymbols(locale)).format(it)
        }
    }

    companion object

}
