/*
 * Declares the motion-state characteristic by its fixed UUID and defines the three motion states
 * it can represent.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

class MotionStateCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService,
    byteArray: Int
) : SolnoriaCharacteristic(
    context,
    logger,
    "27831581-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    byteArray
) {
    /**
     * Ordinals run PARKED 0, STOPPED 1, DRIVING 2; reordering the entries changes those values.
     */
    enum class MotionState {
        PARKED,
        STOPPED,
        DRIVING
    }
}
