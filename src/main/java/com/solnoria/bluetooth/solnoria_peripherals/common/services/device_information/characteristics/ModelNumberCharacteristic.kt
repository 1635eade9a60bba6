/*
 * Declares a device information characteristic that adds nothing to the base class and is optional
 * in the service's readiness check.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

/**
 * Uses a 16-bit assigned number on the Bluetooth base UUID.
 */
class ModelNumberCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context,
    logger,
    "00002a24-0000-1000-8000-00805f9b34fb",
    solnoriaService,
    1
)
