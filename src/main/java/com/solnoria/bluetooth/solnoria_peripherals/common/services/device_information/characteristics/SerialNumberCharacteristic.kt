/*
 * Declares the serial number characteristic, which must be available before the device information
 * service reports itself initialized.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

/**
 * Uses a 16-bit assigned number on the Bluetooth base UUID.
 */
class SerialNumberCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context,
    logger,
    "00002A25-0000-1000-8000-00805F9B34FB",
    solnoriaService,
    1
)
