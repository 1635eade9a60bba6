/*
 * Handles the results of an object transfer from the dongle. Results end in one of two ways. If
 * the OBD-II characteristic has asked for its error buffer, the first returned value goes to
 * analytics, notifications are switched back on, and queued OBD commands either resume or the link
 * is closed. Otherwise the whole result map is saved as debug data in the peripheral info and
 * reported to the diagnostics callback before disconnecting. `startCollect` starts a transfer by
 * queuing a command write, and `dataTimeOut` ends one.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider

import com.solnoria.bluetooth.solnoria_peripherals.common.SampleDataCollectionHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.SolnoriaSpiderDataTypes.CmdStatus
import java.nio.ByteBuffer
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ObjectTransferCommand

class SolnoriaSpiderCollectorCallback(private val spider: SolnoriaSpider) : SampleDataCollectionHandler.SampleDataCollectorCallback {
    override fun dataCollectionSuccessful(resultMap: Map<String, String>) {
        spider.logger.information(SolnoriaPeripheral.TAG, "ObjectTransfer - dataCollectionSuccessful Items returned:" + resultMap.size + " from device serial:" + spider.solnoriaPeripheralInformation.serialNumber)

        // The error-buffer branch runs only when the OBD-II service and characteristic both exist
        // and the flag is set.
        spider.obdiiService?.obdIICharacteristic?.let {
            if (it.shouldRequestErrorBufferCode) {
                // The map keys are ignored here, and an empty map passes null.
                spider.sendErrorLogToAnalytics(resultMap.values.firstOrNull())
                spider.obdiiService?.obdIICharacteristic?.shouldRequestErrorBufferCode = false
                spider.obdiiService?.obdIICharacteristic?.currentStatusCode = 0
                // Notifications are turned back on before deciding whether to resume, so the
                // resumed OBD flow can receive updates again.
                spider.bluetoothGatt?.setCharacteristicNotification(spider.obdiiService?.obdIICharacteristic?.bluetoothGattCharacteristic, true)

                if (spider.obdCommands.any { it.status == CmdStatus.queued }) {
                    // Commands resume by replaying the last characteristic through the OBD
                    // handler. If none was recorded, nothing happens.
                    spider.lastBluetoothCharacteristic?.let { spider.onOBDIIData(it) }
                }
                else {
                    spider.logger.information(SolnoriaPeripheral.TAG, "No more queued items in cmd list, disconnecting")
                    spider.disconnect()

                    //unsubscribe from OBD-II characteristic notifications
                    spider.bluetoothGatt?.setCharacteristicNotification(spider.obdiiService?.obdIICharacteristic?.bluetoothGattCharacteristic, false)
                }
                // Returning here skips the debug-data handling and the disconnect below.
                return
            }
        }

        // The map is applied to the info through the spider's update helper. A copy of that info
        // is then passed to the callback.
        spider.safeUpdatePeripheralInfo(false) { info -> applyObdDebugData(resultMap, info) }
        spider.deviceDiagnosticsCallback?.onDeviceLogUpdate(spider.safeCopyPeripheralInfo())
        spider.disconnect()
    }

    override fun dataTimeOut() {
        spider.logger.information(SolnoriaPeripheral.TAG, "ObjectTransfer - Timeout reset data and invalidate hash")
        spider.adminService?.objectTransferDataCharacteristic?.endOfTransfer()
    }

    override fun startCollect(command: ObjectTransferCommand) {
        spider.logger.information(SolnoriaPeripheral.TAG, "ObjectTransfer - send start connect cmd to dongle:[" + command.code + "]" + command
                + "-")
        // ByteBuffer writes the short big-endian, so 0x0102 becomes [0x01, 0x02]. The reversal
        // below sends it as [0x02, 0x01].
        val commandBArray = ByteBuffer.allocate(2).putShort(command.code).array()
        spider.adminService?.objectTransferCommandCharacteristic?.pendingCharacteristicByteArray = commandBArray.reversedArray()
        // HIGH priority puts this write ahead of ordinary queued GATT operations.
        spider.gattOperationQueue?.addCharacteristicWriteGattOperation(spider.adminService?.objectTransferCommandCharacteristic, GattOperationPriorityLevel.HIGH)
    }

    companion object {
        /**
         * The info is marked with the debug type and detail, and it holds the map itself.
         */
        fun applyObdDebugData(cmdNameValMap: Map<String, String>, spiderInfo: SolnoriaPeripheralInformation) {
            spiderInfo.type = "obdDebugData"
            spiderInfo.obdDebugData = cmdNameValMap as MutableMap<String, String>
            spiderInfo.detail = "DEVICE_DEBUG"
        }
    }
}
