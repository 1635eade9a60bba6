/*
 * Declares the original service's serial number characteristic by its UUID and parent service; it
 * adds no behavior of its own.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

/**
 * The mode argument 1 is the same value the alarm characteristic passes as its output mode.
 */
class SerialNumberCharacteristic(context: Context,
                                 logger: Logger,
                                 solnoriaService: SolnoriaService):
        SolnoriaCharacteristic(
                context,
                logger,
                "27831526-33ee-9b9c-124d-109d6b0c0a91",
                solnoriaService,
                1
        )
