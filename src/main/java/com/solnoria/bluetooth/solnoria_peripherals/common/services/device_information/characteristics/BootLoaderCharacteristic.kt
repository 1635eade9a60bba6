/*
 * Declares a device information characteristic with no behavior of its own beyond the base class.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

/**
 * The UUID is a 16-bit Bluetooth SIG assigned number placed on the Bluetooth base UUID.
 */
class BootLoaderCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context,
    logger,
    "00002A26-0000-1000-8000-00805f9b34fb",
    solnoriaService,
    1
)
