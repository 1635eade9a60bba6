package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.ExtendedAdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.ExtendedBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.RadService
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.isEligibleForRoadSideChoice
import com.solnoria.poi_view_model.SolnoriaTPoiViewModel
import com.solnoria.tone.UserTones.SolnoriaLucidTone
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

class SolnoriaLucid : SolnoriaPeripheral(), BackendAuthenticatable, PeripheralAuthenticatable,

    FirmwareUpdatableThroughBleTransporter,
    LowPowerModeDevice,
    VolumeAdjustable,
    BrightnessAdjustable,
    BatteryReadable {
    companion object {
        private val TAG = SolnoriaLucid::class.java.simpleName

        private val supportsRoadSideSelection = false
    }

    private var gattOperationQueue: GattOperationQueue? = null
    private var connectionService: ConnectionService? = null
    private var adminService: ExtendedAdminService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var lightService: LightService? = null
    private var motionService: ExtendedMotionService? = null
    private var batteryService: ExtendedBatteryService? = null
    private var temperatureService: TemperatureService? = null
    private var radService: RadService? = null

    /**
     * Ignores device input while the flow is finalizing. After that, inReportingState is set
     * before the report is parsed, so it stays true even if a later early return fires.
     */
    private fun onPoiReported(characteristic: BluetoothGattCharacteristic) {
        if (deviceReportingFlowsHandler.isFinalizing) {
            logger.warning(TAG, "Flow is finalizing - not handling device input at this time")
            return
        }

        deviceReportingFlowsHandler.inReportingState = true
        // The report fields read below are taken from this response, so it must be assigned first.
        radService?.reportCharacteristic?.reportResponse = characteristic.value
        val poi = radService?.reportCharacteristic?.poi ?: NewSolnoriaDriveFamilyDataTypes.Poi.None

        // Device initiated an operation timeout - reset reporting state
        if (poi == NewSolnoriaDriveFamilyDataTypes.Poi.DeviceFlowExit) {
            logger.information(TAG, "Timeout - reset reporting")
            resetReporting()
            return
        }

        // If radService or its report characteristic is missing, the handler stops here, before
        // prepare().
        val isReject = radService?.reportCharacteristic?.isReject ?: return
        val isConfirm = radService?.reportCharacteristic?.isConfirm ?: return
        val reportType = radService?.reportCharacteristic?.reportType ?: return
        val useSavedLocation = radService?.reportCharacteristic?.useSavedLocation() ?: return

        deviceReportingFlowsHandler.prepare()

        logger.debug(
            TAG, "Report parameters from device:\n" +
                    "isReject=$isReject\n" +
                    "isConfirm=$isConfirm\n" +
                    "reportType=$reportType\n" +
                    "useSavedLocation=$useSavedLocation\n" +
                    "poi=$poi\n" +
                    "data=${ByteConverter.byteArrayToHex(characteristic.value)}"
        )

        val solnoriaTPoiViewModel = SolnoriaTPoiViewModel(poi.byteArray)
        val reportablePoi = solnoriaTPoiViewModel.reportablePoi
        val poiRoadSide = solnoriaTPoiViewModel.roadSide
        // supportsRoadSideSelection gates this, so while the flag is false, poiRequiresSideChoice
        // is false and the side-choice branches below are not taken.
        val isPoiEligibleForRoadSideChoice = supportsRoadSideSelection && reportablePoi.isEligibleForRoadSideChoice


        // The display characteristic is updated before the flow handler records the confirm or
        // reject.
        if (isReject) radService?.displayCharacteristic?.rejectCurrentPoi()

        if (isConfirm) radService?.displayCharacteristic?.confirmCurrentPoi()

        logger.debug(
            TAG, "Extra reporting data -->\n" +
                    "reportablePoi: $reportablePoi\n" +
                    "poiRoadSide: $poiRoadSide\n" +
                    "isPoiEligibleForRoadSideChoice: $isPoiEligibleForRoadSideChoice"
        )

        // Other reports get no selection or accept after prepare().
        if (useSavedLocation || isConfirm || isReject) {
            val hasValidReportedPoi = reportablePoi != ReportablePoi.UNDEFINED
            val poiRequiresSideChoice = poiRoadSide != null && isPoiEligibleForRoadSideChoice
            val roadSide = poiRoadSide ?: RoadSide.UNKNOWN

            when {
                // Confirm and reject enter this branch even when the POI is UNDEFINED.
                hasValidReportedPoi || isConfirm || isReject -> {
                    deviceReportingFlowsHandler.selectPoi(
                        DeviceReportingFlowsHandler.PoiSelection(reportablePoi, solnoriaTPoiViewModel.solnoriaTPoi)
                    )

                    // If both flags are set, setConfirm() wins here, but the isReject check below
                    // still shows a reject mark and returns.
                    if (isConfirm) {
                        deviceReportingFlowsHandler.setConfirm()
                    } else if (isReject) {
                        deviceReportingFlowsHandler.setReject()
                    } else {
                        deviceReportingFlowsHandler.setNew()
                    }

                    if (isReject) {
                        showRejectmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
                        deviceReportingFlowsHandler.acceptReport()
                        return
                    }

                    // This is checked before the checkmark, so a side prompt replaces accepting
                    // the report.
                    if (supportsRoadSideSelection && deviceReportingFlowsHandler.shouldTriggerRoadSideChoice) {
                        promptRoadSideChoice()
                        return
                    }

                    showCheckmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
                    deviceReportingFlowsHandler.acceptReport()
                }
                // This is reached only for a saved-location report whose POI is UNDEFINED but has
                // a road side.
                poiRequiresSideChoice -> {
                    // Saved location for a POI eligible for side choice: accept it with its road side
                    deviceReportingFlowsHandler.selectRoadSide(roadSide)
                    val poiObject = deviceReportingFlowsHandler.currentDevicePoi
                    showCheckmarkWith(poiObject)
                    deviceReportingFlowsHandler.acceptReport()
                }

            }

        }
    }

    /**
     * The level goes into app Preferences and into the peripheral info.
     */
    private fun persistBrightnessLevel(brightnessLevel: Int) {
        (context.applicationContext as Application).get<Preferences>().lucidBrightnessLevel = brightnessLevel

        safeUpdatePeripheralInfo(true) { it.brightnessLevel = brightnessLevel }
    }

    private fun persistVolumeLevel(volumeLevel: Int) {
        (context.applicationContext as Application).get<Preferences>().lucidToneVolumeLevel = volumeLevel

        safeUpdatePeripheralInfo(true) { it.volumeLevel = volumeLevel }
    }

    private fun playLowPowerModeNotificationSound() {
        // Only tone and play count are set here. The flashing fields stay as the characteristic
        // object holds them.
        radService?.alarmCharacteristic?.tone = SolnoriaLucidTone.NotificationWarning2
        radService?.alarmCharacteristic?.tonePlayCount = 1

        // HIGH priority puts this write ahead of lower-priority queued operations.
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    private fun playTestTone(
        solnoriaLucidTone: SolnoriaLucidTone,
        flash: Boolean
    ) {
        radService?.alarmCharacteristic?.tone = solnoriaLucidTone
        radService?.alarmCharacteristic?.tonePlayCount = solnoriaLucidTone.playCount

        // A flash count of 0 turns off flashing. Period and on-time are still given values,
        // because the whole characteristic object is queued for writing.
        if (flash) {
            radService?.alarmCharacteristic?.lightFlashingCount = solnoriaLucidTone.lightFlashingCount
            radService?.alarmCharacteristic?.lightFlashingPeriod = solnoriaLucidTone.lightFlashingPeriod
            radService?.alarmCharacteristic?.lightFlashingOnTime = solnoriaLucidTone.lightFlashingOnTime
        } else {
            radService?.alarmCharacteristic?.lightFlashingCount = 0
            radService?.alarmCharacteristic?.lightFlashingPeriod = 100
            radService?.alarmCharacteristic?.lightFlashingOnTime = 100
        }

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    private fun promptRoadSideChoice() {
        radService?.displayCharacteristic?.poiInfo2 = LucidDataTypes.PoiInfo2.None
        radService?.displayCharacteristic?.displayInfo = LucidDataTypes.DisplayInfo.Poi
        radService?.displayCharacteristic?.poi = NewSolnoriaDriveFamilyDataTypes.Poi.SideQuery
        // The side query is sent as not confirmable.
        radService?.displayCharacteristic?.poiConfirmable = false

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    private fun readPeripheralAuthCharacteristics() {
        // This waits until all four device-information reads have completed, and each completed
        // read calls it again.
        if (!modelNumberFetched || !bootLoaderFetched || !firmwareVersionFetched || !serialNumberFetched) {
            return
        }

        // Auth characteristics are registered only on a correctly initialised connection service.
        // Otherwise the peripheral is disconnected.
        if (connectionService == null || connectionService?.isInitializedCorrectly() != true) {
            disconnect()
        } else {
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.clientAuthCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.serverAuthCharacteristic)
            updateAndPropagateState(PeripheralState.Verifying)
        }


        // The flags are cleared whatever the outcome, so the next attempt needs all four reads
        // again.
        modelNumberFetched = false
        bootLoaderFetched = false
        firmwareVersionFetched = false
        serialNumberFetched = false
    }

    /**
     * After this, every ?. call on these services or the queue does nothing until they are
     * assigned again.
     */
    private fun resetBluetoothGattServices() {
        gattOperationQueue = null
        connectionService = null
        deviceInformationService = null
        lightService = null
        motionService = null
        adminService = null
        batteryService = null
        temperatureService = null
        radService = null
    }
}
