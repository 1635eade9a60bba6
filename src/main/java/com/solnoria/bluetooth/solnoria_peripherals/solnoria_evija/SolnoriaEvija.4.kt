package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ResultCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic.ButtonConfiguration
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.isEligibleForRoadSideChoice
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.poi_view_model.SolnoriaEvijaPoiViewModel
import com.solnoria.tone.UserTones.SolnoriaEvijaTone
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

@Suppress("FunctionName")
class SolnoriaEvija(
    bluetoothGatt: BluetoothGatt,
    application: Application
) : SolnoriaPeripheral(application),
    BackendAuthenticatable,
    PeripheralAuthenticatable,
    FirmwareUpdatableThroughDfuDevice,
    LowPowerModeDevice,
    VolumeAdjustable,
    BrightnessAdjustable {

    private var radService: RadService? = null
    private var dfuService: DfuService? = null
    private var gattOperationQueue: GattOperationQueue? = null

    @Volatile
    private var currentButtonConfiguration: ButtonConfiguration? = null

    @Volatile
    private var emergencyDrive: EmergencyDrive? = null

    /**
     * Nothing from the device is handled while the flow finalizes. Once the first guard passes,
     * inReportingState stays true even on the later early returns.
     */
    private fun onPoiReported(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        if (deviceReportingFlowsHandler.isFinalizing) {
            logger.warning(TAG, "Flow is finalizing - not handling device input at this time")
            return
        }
        // An emergency device ignores input until its button configuration is known to be one of
        // the two emergency-drive values.
        emergencyDrive?.let {
            if (currentButtonConfiguration != ButtonConfiguration.EMERGENCY_DRIVE_DISABLED
                && currentButtonConfiguration != ButtonConfiguration.EMERGENCY_DRIVE_ENABLED
            ) {
                logger.information(
                    TAG,
                    "Emergency device but button configuration has not been updated yet - returning"
                )
                return
            }
        }
        deviceReportingFlowsHandler.inReportingState = true

        // The poi and flags below are read after this assignment, so it must stay ahead of them.
        radService?.reportCharacteristic?.reportResponse = bluetoothGattCharacteristic.value

        val poi = radService?.reportCharacteristic?.poi ?: Poi.None
        // On an emergency device, a report with no poi stops here. The response is already stored
        // and the reporting state is already set.
        if (poi == Poi.None && emergencyDrive != null){
            logger.information(TAG, "Poi is None and emergency drive is not null, returning")
            return
        }
        // Start and stop return before prepare(), so they never open a reporting flow.
        if (poi == Poi.EmergencyDriveStart) {
            emergencyDrive?.startEmergencyDrive(solnoriaPeripheralInformation.serialNumber)
            setButtonConfiguration(ButtonConfiguration.EMERGENCY_DRIVE_ENABLED)
            setEmergencyDeviceFullScreen()
            return
        } else if (poi == Poi.EmergencyDriveStop) {
            emergencyDrive?.stopEmergencyDrive()
            setButtonConfiguration(ButtonConfiguration.EMERGENCY_DRIVE_DISABLED)
            resetScreen()
            resetReporting()
            return
        }

        // If the service or characteristic is missing, this returns without a log line and without
        // calling prepare().
        val isReject = radService?.reportCharacteristic?.isReject ?: return
        val isConfirm = radService?.reportCharacteristic?.isConfirm ?: return
        val reportType = radService?.reportCharacteristic?.reportType ?: return
        val useSavedLocation = radService?.reportCharacteristic?.useSavedLocation() ?: return

        deviceReportingFlowsHandler.prepare()

        logger.debug(
            TAG,
            "Report parameters from device:\nisReject=$isReject\nisConfirm=$isConfirm\nreportType=$reportType\nuseSavedLocation=$useSavedLocation\npoi=$poi\ndata=${
                ByteConverter.byteArrayToHex(
                    bluetoothGattCharacteristic.value
                )
            }"
        )

        val evijaViewModel = SolnoriaEvijaPoiViewModel(poi.byteArray)
        val poiReportableType = evijaViewModel.reportablePoi
        val poiRoadSide = evijaViewModel.roadSide
        val isPoiEligibleForRoadSideChoice = poiReportableType.isEligibleForRoadSideChoice

        // Reject and confirm reach the display before the gate below, so they take effect even
        // when the report is then dropped.
        if (isReject) radService?.displayCharacteristic?.rejectCurrentPoi()
        if (isConfirm) radService?.displayCharacteristic?.confirmCurrentPoi()

        logger.debug(
            TAG,
            "Extra reporting data -->\nreportablePoi: $poiReportableType\npoiRoadSide: $poiRoadSide\nisPoiEligibleForRoadSideChoice: $isPoiEligibleForRoadSideChoice"
        )

        // A report that has no saved location, confirm or reject goes no further.
        if (!(useSavedLocation || isConfirm || isReject)) return

        val poiTypeReceived = poiReportableType != ReportablePoi.UNDEFINED
        val poiRoadSideReceived = poiRoadSide != null
        // UNKNOWN never reaches selectRoadSide, because that branch runs only when a road side was
        // received.
        val actualRoadSide = poiRoadSide ?: RoadSide.UNKNOWN

        // A poi type, confirm or reject starts a selection. A report carrying only a road side
        // completes a pending road-side choice.
        if (poiTypeReceived || isConfirm || isReject) {
            deviceReportingFlowsHandler.selectPoi(
                DeviceReportingFlowsHandler.PoiSelection(
                    reportablePoi = poiReportableType,
                    evijaPoi = evijaViewModel.evijaPoi
                )
            )
            // Confirm takes precedence over reject when both flags are set.
            if (isConfirm) deviceReportingFlowsHandler.setConfirm()
            else if (isReject) deviceReportingFlowsHandler.setReject()
            else deviceReportingFlowsHandler.setNew()

            // A reject is accepted at once and never asks for a road side.
            if (isReject) {
                showRejectmarkWith(deviceReportingFlowsHandler.getCurrentDevicePoi())
                deviceReportingFlowsHandler.acceptReport()
                return
            }

            // The report is left unaccepted here. acceptReport() then runs only when a later
            // road-side report reaches the branch below.
            if (deviceReportingFlowsHandler.shouldTriggerRoadSideChoice) {
                promptRoadSideChoice()
                return
            }

            showCheckmarkWith(deviceReportingFlowsHandler.getCurrentDevicePoi())
            deviceReportingFlowsHandler.acceptReport()
        } else if (poiRoadSideReceived) {
            deviceReportingFlowsHandler.selectRoadSide(actualRoadSide)
            showCheckmarkWith(deviceReportingFlowsHandler.getCurrentDevicePoi())
            deviceReportingFlowsHandler.acceptReport()
        }
    }

    /**
     * The level is stored in preferences and in the peripheral information.
     */
    private fun persistBrightnessLevel(level: Int) {
        val preferences: Preferences = (context.applicationContext as Application).get()
        preferences.solnoriaEvijaBrightnessLevel = level
        safeUpdatePeripheralInfo(true) {
            it.brightnessLevel = level
        }
    }

    private fun persistVolumeLevel(level: Int) {
        val preferences: Preferences = (context.applicationContext as Application).get()
        preferences.solnoriaEvijaToneVolumeLevel = level
        safeUpdatePeripheralInfo(true) {
            it.volumeLevel = level
        }
    }

    /**
     * Only tone and play count are set. The flashing fields keep whatever the last test tone
     * wrote.
     */
    private fun playLowPowerModeNotificationSound() {
        radService?.alarmCharacteristic?.tone = SolnoriaEvijaTone.NotificationWarning2
        radService?.alarmCharacteristic?.tonePlayCount = 1
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Without the flash option, the flashing fields are zeroed so values from an earlier flashing
     * tone are not written again.
     */
    private fun playTestTone(solnoriaEvijaTone: SolnoriaEvijaTone, isFlash: Boolean = false) {
        radService?.alarmCharacteristic?.tone = solnoriaEvijaTone
        radService?.alarmCharacteristic?.tonePlayCount = solnoriaEvijaTone.playCount
        if (isFlash) {
            radService?.alarmCharacteristic?.lightFlashingCount =
                solnoriaEvijaTone.lightFlashingCount
            radService?.alarmCharacteristic?.lightFlashingPeriod =
                solnoriaEvijaTone.lightFlashingPeriod
            radService?.alarmCharacteristic?.lightFlashingOnTime =
                solnoriaEvijaTone.lightFlashingOnTime
        } else {
            radService?.alarmCharacteristic?.lightFlashingCount = 0
            radService?.alarmCharacteristic?.lightFlashingPeriod = 0
            radService?.alarmCharacteristic?.lightFlashingOnTime = 0
        }

        // Queued at HIGH priority, the same as the low-power notification.
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    companion object {
        private lateinit var TAG: String
    }

    private fun applySerialNumber(value: String, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.serialNumber = value
    }

    private fun applyModelNumber(value: String, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.modelNumber = value
    }

    private fun applyBootLoaderVersion(value: String, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.bootLoaderVersion = value
    }

    /**
     * Falls back to an empty string when there is no DFU service or version.
     */
    private fun applyFirmwareVersion(device: SolnoriaEvija, peripheralInfo: SolnoriaPeripheralInformation){
        val value = device.dfuService?.firmwareVersionString ?: ""
        peripheralInfo.firmwareVersion = value
    }

    private fun applyBatteryLevelMv(value: String?, device: SolnoriaEvija, peripheralInfo: SolnoriaPeripheralInformation){
        value?.let { device.solnoriaPeripheralInformation.batteryLevelMV = value }
    }

    private fun applyBatteryLevel(value: Int, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.batteryLevel = value
    }

    /**
     * A null value keeps the previous temperature.
     */
    private fun applyTemperature(value: String?, peripheralInfo: SolnoriaPeripheralInformation){
        value?.let { peripheralInfo.temperature = value }
    }

    /**
     * A null log type is stored as an empty string.
     */
    private fun applyLogItem(logItem: ResultCharacteristic.RetainedLogItem, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.type = logItem.type?.toString() ?: ""
        peripheralInfo.detail = logItem.detailsText
    }

    /**
     * A null map keeps the previous measurements.
     */
    private fun applyPowerstateTimeMeasurements(powerstateTimeMeasurements: Map<String, Long>?, peripheralInfo: SolnoriaPeripheralInformation){
        powerstateTimeMeasurements?.let { peripheralInfo.powerstateTimeMeasurements = powerstateTimeMeasurements }
    }


}
