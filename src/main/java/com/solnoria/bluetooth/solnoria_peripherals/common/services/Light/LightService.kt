/*
 * Groups four light-related characteristics under one GATT service and reports the service as
 * ready only when the service and all four characteristics are available. Each characteristic is
 * built with this service as its owner. Only the brightness characteristic receives the allowed
 * brightness range given to the constructor. updateLightThresholds decodes a threshold payload and
 * only logs it; nothing is stored.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.Light

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.characteristics.BacklightMode
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.characteristics.DisplayLightBrightness
import com.solnoria.bluetooth.solnoria_peripherals.common.services.backligt_settings.characteristics.AlsValue
import com.solnoria.bluetooth.solnoria_peripherals.common.services.backligt_settings.characteristics.DisplayLightThresholds
import com.solnoria.logging.Logger

import java.util.Locale

import kotlin.ranges.ClosedRange

@Suppress("MemberVisibilityCanBePrivate")
class LightService(
    context: Context, logger: Logger, bluetoothGatt: BluetoothGatt, allowedBrightnessRange: ClosedRange<Int>
) : SolnoriaService(context, logger, "27831550-33EE-9B9C-124D-109D6B0C0A91", bluetoothGatt) {

    val alsValueCharacteristic = AlsValue(context, logger, this)
    val lightThresholdsCharacteristic = DisplayLightThresholds(context, logger, this)
    val lightBrightnessCharacteristic = DisplayLightBrightness(context, logger, this, allowedBrightnessRange)
    val backlightModeCharacteristic = BacklightMode(context, logger, this)

    override val isInitializedCorrectly: Boolean get() {
        return isServiceAvailable
                && lightBrightnessCharacteristic.isCharacteristicAvailable
                && backlightModeCharacteristic.isCharacteristicAvailable
                && lightThresholdsCharacteristic.isCharacteristicAvailable
                && alsValueCharacteristic.isCharacteristicAvailable
    }

    @Suppress("RemoveRedundantCallsOfConversionMethods")
    fun updateLightThresholds(byteArray: ByteArray) {
        // Each threshold is an unsigned 16-bit little-endian value from a byte pair, so the array
        // needs at least 8 bytes or indexing throws. The 0xFF00 mask removes the sign extension of
        // the high byte: byte 0xFF gives -1, shifted to 0xFFFFFF00, masked to 0xFF00. For example,
        // bytes 0x34 and 0x12 give 0x1234, which is 4660.
        val d00 = (byteArray[0].toInt() and 0xFF  or ((byteArray[1].toInt() shl 8) and 0xFF00))
        val d10 = (byteArray[2].toInt() and 0xFF  or ((byteArray[3].toInt() shl 8) and 0xFF00))
        val d11 = (byteArray[4].toInt() and 0xFF  or ((byteArray[5].toInt() shl 8) and 0xFF00))
        val d01 = (byteArray[6].toInt() and 0xFF  or ((byteArray[7].toInt() shl 8) and 0xFF00))
        // The labels follow byte offset order: d00 at offset 0, d10 at 2, d11 at 4 and d01 at 6.
        logger.information(
            TAG, String.format(Locale.ENGLISH, "LightService Thresholds: Dark->Norm:%d Norm->Dark>%d Norm->Bright>%d Bright->Norm>%d", d00, d10, d11, d01)
        )
    }

    companion object {
        private const val TAG = "SolnoriaAppLightService"
    }
}
