/*
 * Declares a third connection characteristic with no behavior of its own, so all reading and
 * writing comes from the base class.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

/**
 * Its UUID shares the suffix of the two auth characteristics.
 */
class WatchdogCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context,
    logger,
    "27831533-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    1
)
