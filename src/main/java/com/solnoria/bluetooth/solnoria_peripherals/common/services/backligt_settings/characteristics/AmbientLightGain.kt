/*
 * Wraps a one-byte characteristic holding the ambient light gain, clamping writes to 0..7 and
 * reading the pending byte back.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.backligt_settings.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

class AmbientLightGain (context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, "27831551-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, 1) {
    fun setAmbientLightGain(ambientLightGain: Int) {
        // Out-of-range values are clamped, not rejected, so 9 is stored as 7 and -2 as 0.
        val _Light_Gain = if (ambientLightGain > 7) {
            7 }
        else if (ambientLightGain < 0) {
            0 }
        else ambientLightGain

        pendingCharacteristicByteArray[0] = _Light_Gain.toByte()
    }

    fun getAmbientLightGain(): Int {
        // Reads the pending buffer, which after this setter always holds 0..7.
        return pendingCharacteristicByteArray[0].toInt()
    }
}
