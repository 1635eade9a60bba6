/*
 * Reads a one-byte battery level from a characteristic with a fixed UUID in the given service.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

class BatteryCharacteristic(context: Context, logger: Logger, service: SolnoriaService) : SolnoriaCharacteristic(context, logger, "27831573-33EE-9B9C-124D-109D6B0C0A91", service, 1) {

    /**
     * Null for an empty array; otherwise byte 0 is used as a signed Byte, so 0xFF yields -1 rather
     * than 255, and extra bytes are ignored.
     */
    fun batteryLevel(bytes: ByteArray): Int? = if (bytes.isEmpty()) {
        null
    } else {
        bytes[0].toInt()
    }

    companion object

}
