/*
 * Wraps a characteristic whose mode is read from byte 0 of its pending buffer, with an enum
 * listing the mode codes.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

@Suppress("MemberVisibilityCanBePrivate")
class BacklightMode(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, "27831555-33ee-9b9c-124d-109d6b0c0a91", solnoriaService, 1) {

    /**
     * Byte 0 is converted with its sign, so a stored byte above 127 reads as a negative number.
     */
    val backlightMode: Int get() = (pendingCharacteristicByteArray[0].toInt())

    /**
     * Each constant holds its byte code, 0 to 4 in declaration order, which matches its ordinal.
     */
    enum class Mode(private val num: Byte) {
        TRACK_ALS(0),
        STEP_DARK(1),
        STEP_NORMAL(2),
        STEP_BRIGHT(3),
        TRACK_DISABLED(4)
    }
}
