package com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes
import com.solnoria.logging.Logger

internal class ReportCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context = context,
    logger = logger,
    uuidString = "278315A2-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    byteArraySize = 1
) {
    fun setReportResponse(byteArray: ByteArray) {
        // The copy keeps later changes to the caller's array from altering this state.
        pendingCharacteristicByteArray = byteArray.copyOf()
    }

    /**
     * The high nibble is the event; for example, 0x21 gives Released. A byte with the top bit set
     * sign-extends to a negative value and decodes to None.
     */
    val buttonEvent: SolnoriaOnePlusDataTypes.ButtonEvent
        get() = SolnoriaOnePlusDataTypes().getButtonEventFromBytes(
            (pendingCharacteristicByteArray[0].toInt() shr 4).toByte()
        )

    /**
     * The low nibble is the button; for example, 0x21 gives Blue.
     */
    val button: SolnoriaOnePlusDataTypes.Button
        get() = SolnoriaOnePlusDataTypes().getButtonFromBytes(
            (pendingCharacteristicByteArray[0].toInt() and 0x0F).toByte()
        )
}
