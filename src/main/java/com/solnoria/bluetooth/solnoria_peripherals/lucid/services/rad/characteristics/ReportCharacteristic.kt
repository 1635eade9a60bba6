package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.logging.Logger
import java.util.Arrays

/**
 * Byte 0 holds bits 0–1 for the report type, bit 3 for reject, bit 4 for confirm and bit 5 for the
 * saved location. Example: 0x31 gives type 1 with confirm and saved location set.
 */
class ReportCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) : SolnoriaCharacteristic(
    context,
    logger,
    "27831542-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    3
) {

    //region Properties
    /**
     * Returns the POI being reported.
     */
    val poi: NewSolnoriaDriveFamilyDataTypes.Poi
        get() = when(reportType) {
            SolnoriaEvijaDataTypes.ReportType.Poi -> {
                // POI bytes 1 and 2 are read only for Poi reports. A response shorter than 3 bytes
                // makes this indexing throw.
                val bytes = byteArrayOf(pendingCharacteristicByteArray[1], pendingCharacteristicByteArray[2])
                SolnoriaEvijaDataTypes().getPoiFromByteArray(bytes)
            }
            else -> NewSolnoriaDriveFamilyDataTypes.Poi.None
        }

    /**
     * Returns the report type.
     */
    val reportType: SolnoriaEvijaDataTypes.ReportType
        get() = SolnoriaEvijaDataTypes().getReportTypeFromBytes((pendingCharacteristicByteArray[0].toInt() and 0x03).toByte())

    /**
     * Returns true if the report is being confirmed.
     */
    val isConfirm: Boolean
        get() = (pendingCharacteristicByteArray[0].toInt() ushr 4 and 0x01) == 1

    /**
     * Returns true if the report is being rejected.
     */
    val isReject: Boolean
        get() = (pendingCharacteristicByteArray[0].toInt() ushr 3 and 0x01) == 1

    //endregion

    //region Public methods
    /**
     * Set the report response.
     */
    fun setReportResponse(byteArray: ByteArray) {
        // A copy is stored so later changes to the caller's array do not alter the stored report.
        val byteArrayCopy = Arrays.copyOf(byteArray, byteArray.size)
        logger.information(TAG, "Report response: (${byteArrayCopy.joinToString(", ") { it.toHex() }})")

        // The stored array is replaced whole, so its size follows the response rather than the
        // declared length of 3.
        pendingCharacteristicByteArray = byteArrayCopy
    }
    //endregion

    /**
     * Returns true if the saved location flag is set in the report.
     */
    fun useSavedLocation() =
        (pendingCharacteristicByteArray[0].toInt() ushr 5 and 0x01) == 1

    companion object {

        //region Fields
        private val TAG = "SolnoriaApp" + ReportCharacteristic::class.simpleName
        //endregion

        private fun Byte.toHex() = "0x%02X".format(this)
    }
}
