/*
 * Decodes a report that the device writes into the pending byte array. Bits of the first byte give
 * the report type, the confirm flag and the saved-location flag, and bytes 1 and 2 carry the POI
 * when the type is Poi.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.logging.Logger

class ReportCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, "27831542-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, 3) {

    // The report type is kept in the two lowest bits of the first byte
    private val reportType get() = SolnoriaDriveDataTypes().getReportTypeFromBytes((pendingCharacteristicByteArray[0].toInt() and 3).toByte())

    /**
     * Bit 4 of the first byte. For example, 0x31 (0011 0001) gives type bits 01, confirm true and
     * saved location true.
     */
    val isConfirm: Boolean get() = (pendingCharacteristicByteArray[0].toInt() shr 4) and 1 == 1

    /**
     * Reads bytes 1 and 2 only when the type bits select Poi, and otherwise yields Poi.None.
     */
    val poi: SolnoriaDriveDataTypes.Poi
        get() = if (reportType == SolnoriaDriveDataTypes.ReportType.Poi) {
            SolnoriaDriveDataTypes().getPoiFromByteArray(byteArrayOf(pendingCharacteristicByteArray[1], pendingCharacteristicByteArray[2]))
        } else {
            SolnoriaDriveDataTypes.Poi.None
        }

    /**
     * Bit 5 of the first byte.
     */
    fun useSavedLocation(): Boolean = (pendingCharacteristicByteArray[0].toInt() shr 5) and 1 == 1

    fun setReportResponse(byteArray: ByteArray) {
        // Stores a copy, so later changes to the caller's array do not alter the stored response.
        pendingCharacteristicByteArray = byteArray.copyOf()
    }
}
