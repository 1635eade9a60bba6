/*
 * Decodes a three-byte report value held in pendingCharacteristicByteArray: byte 0 carries flag
 * bits and the report type, and bytes 1 and 2 carry a point of interest. setReportResponse stores
 * a copy of the incoming bytes, and every getter reads that stored array at access time, so each
 * reflects the latest response.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes
import com.solnoria.logging.Logger

class ReportCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
):
    SolnoriaCharacteristic(
        context,
        logger,
        "27831542-33EE-9B9C-124D-109D6B0C0A91",
        solnoriaService, 3
    ) {

    // The lowest two bits of the first byte hold the report type
    private val reportType
        get() = SolnoriaTitanDataTypes().getReportTypeFromBytes(
            (pendingCharacteristicByteArray[0].toInt() and 0b11).toByte()
        )

    /**
     * Bit 4 of byte 0; for example 0x10 gives true and 0x0F gives false.
     */
    val isConfirm: Boolean
        get()  = (pendingCharacteristicByteArray[0].toInt() shr 4) and 1 == 1

    /**
     * Bytes 1 and 2 are read only when the type bits select Poi; any other type yields Poi.None.
     */
    val poi: NewSolnoriaDriveFamilyDataTypes.Poi
        get() = if (reportType == SolnoriaTitanDataTypes.ReportType.Poi) {
            SolnoriaTitanDataTypes().getPoiFromByteArray(
                byteArrayOf(
                    pendingCharacteristicByteArray[1],
                    pendingCharacteristicByteArray[2],
                )
            )
        } else {
            NewSolnoriaDriveFamilyDataTypes.Poi.None
        }

    /**
     * Bit 5 of byte 0; for example 0x20 gives true.
     */
    fun useSavedLocation(): Boolean =
        (pendingCharacteristicByteArray[0].toInt() shr 5) and 1 == 1

    fun setReportResponse(byteArray: ByteArray) {
        // The copy keeps later changes to the caller's array from altering the decoded values.
        pendingCharacteristicByteArray = byteArray.copyOf()
    }

}
