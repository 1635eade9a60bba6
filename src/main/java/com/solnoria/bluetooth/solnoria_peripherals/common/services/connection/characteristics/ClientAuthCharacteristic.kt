/*
 * Binds one custom connection characteristic and stages a challenge byte array as its pending
 * value for the base class to use.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger
import java.util.Arrays

class ClientAuthCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context,
    logger,
    "27831531-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    16
) {
    /**
     * Sets a copy of the challenge as the pending characteristic value.
     */
    fun setChallenge(challenge: ByteArray) {
        // The copy keeps later edits to the caller's array from changing the staged value.
        pendingCharacteristicByteArray = Arrays.copyOf(challenge, challenge.size)
    }
}
