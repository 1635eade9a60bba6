package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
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
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.communication.DriveType
import com.solnoria.communication.FeatureInfo
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.tone.UserTones.SolnoriaEvijaTone
import unnamed.subscribeBy

class SolnoriaEvija
    : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable {

    private var gattOperationQueue: GattOperationQueue? = null

    // Volatile so that a value set inside a write callback is seen by code reading it on another
    // thread.
    @Volatile
    private var currentButtonConfiguration: ConfigurationCharacteristic.ButtonConfiguration? = null

    @Volatile
    private var emergencyDrive: EmergencyDrive? = null

    private var connectionService: ConnectionService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var dfuService: DfuService? = null
    private var radService: RadService? = null

    private var lightService: LightService? = null
    private var adminService: ExtendedAdminService? = null
    private var batteryService: ExtendedBatteryService? = null
    private var temperatureService: TemperatureService? = null
    private var motionService: ExtendedMotionService? = null

    private fun promptRoadSideChoice() {
        radService?.displayCharacteristic?.let {
            it.poiInfo2 = SolnoriaEvijaDataTypes.PoiInfo2.None
            it.displayInfo = SolnoriaEvijaDataTypes.DisplayInfo.Poi
            it.poi = NewSolnoriaDriveFamilyDataTypes.Poi.SideQuery
            // The side query is shown as an item the user cannot confirm.
            it.poiConfirmable = false
        }
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
    }



    // AUTHENTICATION

    private fun readPeripheralAuthCharacteristics() {
        // Only continue once every field needed for authentication has been fetched
        if (!modelNumberFetched || !bootLoaderFetched || !firmwareVersionFetched || !serialNumberFetched) {
            return
        }

        // A null connectionService fails this check as well, which leads to a disconnect.
        if (connectionService?.isInitializedCorrectly != true) {
            disconnect()
        } else {
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.clientAuthCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.serverAuthCharacteristic)

            peripheralState = PeripheralState.Verifying
            solnoriaPeripheralBehaviourSubject.onNext(this)
        }

        // Reset the fetched flags
        modelNumberFetched = false
        bootLoaderFetched = false
        firmwareVersionFetched = false
        serialNumberFetched = false
    }


    // Once the queue is null, every later write call through the null-safe operator silently does
    // nothing until a new queue is set.
    private fun resetBluetoothGattServices() {
        gattOperationQueue = null
        connectionService = null
        deviceInformationService = null
        lightService = null
        dfuService = null
        motionService = null
        adminService = null
        batteryService = null
        temperatureService = null
        radService = null
    }

    // RAD

    fun resetReporting() {
        radService?.displayCharacteristic?.setResetScreenValues()

        // The reporting handler is reset only from this callback. Without a queue the write is
        // never sent and the handler keeps its state.
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
                characteristic = radService?.displayCharacteristic,
                priority = GattOperationPriorityLevel.HIGH,
                callback = {
                    deviceReportingFlowsHandler.reset()
                }
        )
    }

    private fun resetScreen() {
        radService?.displayCharacteristic?.setResetScreenValues()
        gattOperationQueue?.addCharacteristicWriteGattOperation(
                characteristic = radService?.displayCharacteristic,
                priority = GattOperationPriorityLevel.HIGH
        )
    }

    // EV, Emergency device

    private fun setButtonConfiguration(buttonConfiguration: ConfigurationCharacteristic.ButtonConfiguration) {
        logger.information(TAG, "Updating button configuration ${buttonConfiguration.name}")
        radService?.configurationCharacteristic?.let {
            it.buttonConfiguration = buttonConfiguration
        }
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
                characteristic = radService?.configurationCharacteristic,
                priority = GattOperationPriorityLevel.HIGH,
                callback = {
                    logger.information(TAG, "Device has updated button configuration ${buttonConfiguration.name}")
                    currentButtonConfiguration = buttonConfiguration
                }
        )
    }

    private fun setDeviceAsEmergencyDevice(featureInfo: FeatureInfo, emergencyDrive: EmergencyDrive) {
        if (isDeviceEmergencyDevice(featureInfo)) {
            // The drive is stored for every emergency-capable device, whether or not a drive is
            // currently running.
            this.emergencyDrive = emergencyDrive

            // Emergency drive already running for this very device
            if (emergencyDrive.currentDriveType == DriveType.EMERGENCY_VEHICLE && emergencyDrive.deviceSerialNumber == solnoriaPeripheralInformation.serialNumber) {
                logger.information(TAG, "Emergency drive already active - setting device into active emergency drive mode")
                setButtonConfiguration(ConfigurationCharacteristic.ButtonConfiguration.EMERGENCY_DRIVE_ENABLED)
                deviceReportingFlowsHandler.setInReportingState(true)
                setEmergencyDeviceFullScreen()
            } else {
                if (emergencyDrive.currentDriveType == DriveType.EMERGENCY_VEHICLE) {
                    logger.information(TAG, "Emergency drive was already active but was activated from another device")
                    emergencyDrive.stopEmergencyDrive()
                }
                logger.information(TAG, "Setting EV button configuration")
                setButtonConfiguration(ConfigurationCharacteristic.ButtonConfiguration.EMERGENCY_DRIVE_DISABLED)
            }

            // Only changes away from EMERGENCY_VEHICLE reach this subscriber, and only UNDEFINED
            // acts on them. Any other drive type leaves the button, screen and reporting state as
            // they are.
            deviceSubscriptions.add(emergencyDrive.driveType
                    .filter { it != DriveType.EMERGENCY_VEHICLE }
                    .subscribeBy {
                        if (it == DriveType.UNDEFINED) {
                            setButtonConfiguration(ConfigurationCharacteristic.ButtonConfiguration.EMERGENCY_DRIVE_DISABLED)
                            // resetScreen and resetReporting each queue their own display write.
                            // The reporting handler is reset only when the second write completes.
                            resetScreen()
                            resetReporting()
                        }
                    })
        } else {
            // Stop emergency drive if we just connected a non emergency device
            if (emergencyDrive.currentDriveType == DriveType.EMERGENCY_VEHICLE) {
                emergencyDrive.stopEmergencyDrive()
            }
        }
    }

    private fun setEmergencyDeviceFullScreen() {
        radService?.displayCharacteristic?.let {
            it.displayInfo = SolnoriaEvijaDataTypes.DisplayInfo.FullScreenInfo
            it.fullScreenInformationScreen = SolnoriaEvijaDataTypes.FullScreenInformationScreen.EmergencyModeOn
        }
        // Priority HIGH, as with the other display writes in this class. The display fields are
        // set first so that the queued write carries them.
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
    }

    private fun showChargingNotification(batteryLevel: Int) {
        radService?.displayCharacteristic?.let {
            it.showChargingNotification = true
            it.displayInfo = SolnoriaEvijaDataTypes.DisplayInfo.FullScreenInfo
            it.fullScreenInformationScreen = getFsiScreenFromBatteryLevel(batteryLevel)
        }
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        // The sound plays as soon as the write is queued. It does not wait for the device to
        // confirm the display change.
        playLowPowerModeNotificationSound()
    }

    companion object {

        private val TAG: String = SolnoriaEvija::class.java.simpleName

        private fun setPoiOnDeviceTestTone(
                evija: SolnoriaEvija,
                solnoriaEvijaTone: SolnoriaEvijaTone,
                playPoiAnimation: Boolean
        ) {
            // This is a static entry point that forwards to the instance, so callers only need a
            // SolnoriaEvija reference.
            evija.playTestTone(solnoriaEvijaTone, playPoiAnimation)
        }

        // Clears the shown test POI from the display
        private fun resetPoiOnDevice(evija: SolnoriaEvija) {
            evija.let {
                it.radService?.displayCharacteristic?.displayInfo = SolnoriaEvijaDataTypes.DisplayInfo.None
                it.radService?.displayCharacteristic?.poiInfo2 = SolnoriaEvijaDataTypes.PoiInfo2.None
                it.radService?.displayCharacteristic?.poiInfo1 = SolnoriaEvijaDataTypes.PoiInfo1.None
                it.radService?.displayCharacteristic?.poi = NewSolnoriaDriveFamilyDataTypes.Poi.None
                it.radService?.displayCharacteristic?.speedLimitValue = 1023
                it.gattOperationQueue?.addCharacteristicWriteGattOperation(it.radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
                it.radService?.displayCharacteristic?.showingTestPoi = false
            }
        }
    }


}
