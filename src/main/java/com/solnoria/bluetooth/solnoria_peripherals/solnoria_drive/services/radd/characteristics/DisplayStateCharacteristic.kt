/*
 * Defines a characteristic bound to its service with a fixed UUID and the constant 1, passed on to
 * SolnoriaCharacteristic, and adds no behaviour of its own.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

class DisplayStateCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, "27831545-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, 1)
