/*
 * Holds and decodes a report response from the device. setReportResponse stores a copy as
 * pendingCharacteristicByteArray, and the getters read it afterwards, so they reflect whatever
 * response was stored last. Byte 0 carries flags (bits 0-1 report type, bit 3 reject, bit 4
 * confirm, bit 5 saved location), and bytes 1-2 carry a POI code.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.logging.Logger
import java.util.Arrays
import unnamed.MessageFormatter2

class ReportCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, "27831542-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, 3) {

    fun getPoi(): NewSolnoriaDriveFamilyDataTypes.Poi? {
        // A null or non-POI report type yields Poi.None; reading indices 1 and 2 needs a stored
        // response of at least 3 bytes.
        if (getReportType() == SolnoriaEvijaDataTypes.ReportType.Poi) {
            val poiBytes = byteArrayOf(
                this.pendingCharacteristicByteArray[1],
                this.pendingCharacteristicByteArray[2]
            )
            return SolnoriaEvijaDataTypes().getPoiFromByteArray(poiBytes)
        }

        return NewSolnoriaDriveFamilyDataTypes.Poi.None
    }

    fun getReportType(): SolnoriaEvijaDataTypes.ReportType? {
        val reportTypeByte =
            (this.pendingCharacteristicByteArray[0].toInt() and 3).toByte()
        return SolnoriaEvijaDataTypes().getReportTypeFromBytes(reportTypeByte)
    }

    val isConfirm: Boolean
        get() = (this.pendingCharacteristicByteArray[0].toInt() shr 4 and 1) == 1

    val isReject: Boolean
        get() = ((this.pendingCharacteristicByteArray[0].toInt() shr 3) and 1) == 1

    fun setReportResponse(byteArray: ByteArray) {
        // Copying keeps later changes to the caller's array out of the stored report.
        val byteArrayCopy = Arrays.copyOf(byteArray, byteArray.size)
        val tag = TAG
        this.logger.information(tag, "Report response: (" + byteArrayCopy.joinToString(", ") { formatHexByte(it) } + ")")
        this.pendingCharacteristicByteArray = byteArrayCopy
    }

    fun useSavedLocation(): Boolean =
        (this.pendingCharacteristicByteArray[0].toInt() shr 5 and 1) == 1

    companion object {
        private val TAG: String = MessageFormatter2.concat("SolnoriaApp", ReportCharacteristic::class.simpleName)

        /**
         * For a Byte, %02X formats the unsigned value, so -1 prints as 0xFF.
         */
        private fun formatHexByte(b: Byte): CharSequence {
            val formatted = String.format("0x%02X", b)
            return formatted
        }
    }
}
