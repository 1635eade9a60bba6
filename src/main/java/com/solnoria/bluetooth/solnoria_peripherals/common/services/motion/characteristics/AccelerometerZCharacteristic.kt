/*
 * Declares the Z accelerometer characteristic by its fixed UUID, adding no behaviour to the base
 * class.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

/**
 * byteArray is an Int passed straight to the base class; ExtendedMotionService passes 4.
 */
class AccelerometerZCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService,
    byteArray: Int
) : SolnoriaCharacteristic(
    context,
    logger,
    "27831585-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    byteArray
)
