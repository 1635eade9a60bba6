/*
 * Represents one characteristic of the supplied service, fixed by its UUID, with a one-byte
 * pending buffer that enableDfu fills.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.characteristics

import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger

class DfuCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(
        context,
        logger,
        "8EC90003-F315-4F60-9FB8-838830DAEA50",
        solnoriaService,
        1
    ) {
    fun enableDfu() {
        // Only stages getIntFromBoolean(true), narrowed to a byte, in the buffer; nothing is sent
        // here.
        pendingCharacteristicByteArray[0] = getIntFromBoolean(true).toByte()
    }
}
