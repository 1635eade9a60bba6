/*
 * Binds the neighbouring custom connection characteristic and stages a challenge response byte
 * array as its pending value for the base class.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger
import java.util.Arrays

class ServerAuthCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context,
    logger,
    "27831532-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    64
) {
    /**
     * Sets a copy of the challenge response as the pending characteristic value.
     */
    fun setChallengeResponse(challenge: ByteArray) {
        // Copying means a caller reusing its array cannot alter the staged bytes, and an empty
        // array stages an empty value.
        pendingCharacteristicByteArray = Arrays.copyOf(challenge, challenge.size)
    }
}
