/*
 * Extends the admin service with a power-state timing characteristic and an object transfer data
 * and command pair. Object transfer responses are decoded to a ResponseStatus. Start and end
 * statuses tell the data characteristic to open or close a transfer. Debug data and power-state
 * payloads are passed straight to their characteristics' decoders.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.admin

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ObjectTransferDataCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.PowerstateTimeMeasurementsCharacteristic
import com.solnoria.logging.Logger

import unnamed.ObjectTransferCommandCharacteristic
import unnamed.ResponseStatus

class ExtendedAdminService(
    context: Context, logger: Logger, bluetoothGatt: BluetoothGatt
) : AdminService(context, logger, bluetoothGatt) {

    val powerstateTimeMeasurementsCharacteristic = PowerstateTimeMeasurementsCharacteristic(context, logger, bluetoothGatt, bluetoothGattService)
    val objectTransferDataCharacteristic = ObjectTransferDataCharacteristic(context, logger, bluetoothGatt, bluetoothGattService)
    /**
     * This characteristic comes from another package and is given its UUID and the number 4
     * directly.
     */
    val objectTransferCommandCharacteristic =
        ObjectTransferCommandCharacteristic(context, logger, "27831596-33EE-9B9C-124D-109D6B0C0A91", bluetoothGatt, bluetoothGattService, 4)

    /**
     * Readiness checks the admin pair and the power-state characteristic. The two object transfer
     * characteristics are not part of this check.
     */
    override val isInitializedCorrectly: Boolean get() {
        return isServiceAvailable
                && commandCharacteristic.isCharacteristicAvailable
                && resultCharacteristic.isCharacteristicAvailable
                && powerstateTimeMeasurementsCharacteristic.isCharacteristicAvailable
    }

    /**
     * The Boolean result comes straight from the data characteristic's decoder.
     */
    fun processDebugDataResponse(data: ByteArray): Boolean {
        return objectTransferDataCharacteristic.decodeByteArray(data)
    }

    fun processObjectTransferResponse(data: ByteArray, solnoriaDevice: String): ResponseStatus? {
        // Uses the same two-byte little-endian code layout as processCommandResponse, so data
        // needs at least two bytes.
        val i: Int = ((data[0].toInt() and 0xFF)) or ((data[1].toInt() and 0xFF) shl 8)

        // A linear search by code; a code that no status matches gives null.
        val responseStatus = ResponseStatus.values().firstOrNull { it.code == i.toShort() }
        // Start and end statuses trigger the transfer hooks and then still reach the logging and
        // return below.
        if (responseStatus == ResponseStatus.START_OBJECT_TRANSFER) {
            objectTransferDataCharacteristic.startOfTransfer()
        }
        if (responseStatus == ResponseStatus.END_OF_OBJECT) {
            objectTransferDataCharacteristic.endOfTransfer()
        }
        if (responseStatus == ResponseStatus.SUCCESS) {
            logger.information(TAG, "device: $solnoriaDevice, $responseStatus")
            return responseStatus
        }

        val output = responseStatus?.toString() ?: "Command response is not supported $i"
        logger.information(TAG, "admin command response -> $output")
        return responseStatus
    }

    /**
     * The map of strings is built entirely by the characteristic's decoder.
     */
    fun processPowerstateTimeMeasurementResponse(data: ByteArray): Map<String, String> {
        return powerstateTimeMeasurementsCharacteristic.decodeByteArray(data)
    }

    companion object {
        private const val TAG = "SolnoriaAppAdminService"
    }
}
