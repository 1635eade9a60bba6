/*
 * Holds the command and result characteristics of an admin GATT service and decodes their
 * notification payloads. Readiness requires the service and both characteristics. Command
 * responses are turned into a return code. Result payloads are wrapped as a retained log item. The
 * class is open so that ExtendedAdminService can add characteristics and widen the readiness
 * check.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.admin

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.CommandCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ResultCharacteristic
import com.solnoria.logging.Logger

@Suppress("MemberVisibilityCanBePrivate")
open class AdminService(
    context: Context, logger: Logger, bluetoothGatt: BluetoothGatt
) : SolnoriaService(context, logger, "27831590-33EE-9B9C-124D-109D6B0C0A91", bluetoothGatt) {

    /**
     * Unlike the light characteristics, these are built from the raw GATT handle and
     * bluetoothGattService rather than from this service object.
     */
    val commandCharacteristic = CommandCharacteristic(context, logger, bluetoothGatt, bluetoothGattService)
    val resultCharacteristic = ResultCharacteristic(context, logger, bluetoothGatt, bluetoothGattService)

    override val isInitializedCorrectly: Boolean get() {
        return isServiceAvailable
                && commandCharacteristic.isCharacteristicAvailable
                && resultCharacteristic.isCharacteristicAvailable
    }

    fun processCommandResponse(data: ByteArray, solnoriaDevice: String): CommandCharacteristic.CommandReturnCode? {
        // The code is an unsigned 16-bit little-endian value from the first two bytes, so data
        // must hold at least two bytes. Bytes 0x01 and 0x00 give code 1.
        val i: Int = ((data[0].toInt() and 0xFF)) or ((data[1].toInt() and 0xFF) shl 8)

        val commandCode = CommandCharacteristic.CommandReturnCode.from(i.toShort())

        // Success is logged with the device name. Other codes, and codes that match no known
        // value, fall through to a generic log line.
        if (commandCode == CommandCharacteristic.CommandReturnCode.SUCCESS) {
            logger.information(TAG, "device: $solnoriaDevice, $commandCode")
            return commandCode
        }

        // When the lookup gives null, the raw number is logged and null is returned to the caller.
        val output = commandCode?.toString() ?: "Command response is not supported $i"
        logger.information(TAG, "admin command response -> $output")
        return commandCode
    }

    fun processResultResponse(data: ByteArray, solnoriaDevice: String): ResultCharacteristic.RetainedLogItem {
        val resultItem = ResultCharacteristic.RetainedLogItem(data)

        // Every result item is logged at error level, whatever it contains.
        logger.error(TAG, "device: $solnoriaDevice -> $resultItem")
        return resultItem
    }

    companion object {
        private const val TAG = "SolnoriaAppAdminService"
    }
}
