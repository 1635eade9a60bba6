package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.bluetooth.BluetoothGattDescriptor
import android.os.Handler
import android.os.Looper
import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.DisplayInfo
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.DistanceUnit
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.PoiInfo1
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.PoiInfo2
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.tone.UserTones
import unnamed.EmptyActions
import unnamed.Observable
import unnamed.Subject

class SolnoriaEvija : SolnoriaPeripheral(), BackendAuthenticatable, PeripheralAuthenticatable, VolumeAdjustable,
    FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, BrightnessAdjustable {

    private var radService: RadService? = null
    private var dfuService: DfuService? = null
    private var gattOperationQueue: GattOperationQueue? = null
    private val delayHandler: Handler = Handler(Looper.getMainLooper())
    private lateinit var batteryLevelSubject: Subject<Int>
    override var powerSaveMode: Boolean = false

    companion object {
        private val minVolumeLevel = 0
        val maxVolumeLevel = 100
        private val TAG = SolnoriaEvija::class.simpleName
        private val brightnessLevelSteps = intArrayOf(1, 5, 10, 15, 20)
        val maxBrightnessLevel = brightnessLevelSteps.last()

        /**
         * Maps the user friendly [brightnessLevel] to a format used by the Solnoria Evija family firmware.
         */
        fun brightnessLevelToStep(brightnessLevel: Int): Int {
            // Returns -1 for a level that is not one of the steps, so 10 maps to 2 but 3 maps to
            // -1. Callers must pass a value from brightnessLevelSteps.
            return brightnessLevelSteps.indexOf(brightnessLevel)
        }

        /**
         * Maps from the Solnoria Evija family firmware format [brightnessStep] to a brightness level.
         */
        fun brightnessStepToLevel(brightnessStep: Int): Int {
            // Only steps 0 to 4 are valid. 4 maps to 20, and anything outside that range throws
            // ArrayIndexOutOfBoundsException.
            return brightnessLevelSteps[brightnessStep]
        }

        fun getDefaultButtonConfiguration(router: FeatureToggleRouter): ConfigurationCharacteristic.ButtonConfiguration {
            val disallowedReportablePois = PoiReportingViewModel.disallowedReportablePois(router)
            // The speed-limit report button is only offered when reporting speed limit errors is
            // allowed.
            return if (disallowedReportablePois.contains(ReportablePoi.SPEED_LIMIT_ERROR)) {
                ConfigurationCharacteristic.ButtonConfiguration.DEFAULT
            } else {
                ConfigurationCharacteristic.ButtonConfiguration.SPEED_LIMIT_REPORT_ENABLED
            }
        }
    }

    override fun showEnablePowerSaveModeNotificationAndEnablePowerSaveMode() {
        showPowerSaveModeNotification {
            // The flag changes only inside the notification callback, not when the notification is
            // requested.
            powerSaveMode = true
        }
    }

    override fun showLowPowerModeChargingNotificationOnDevice(batteryLevel: Int) {
        // Skips sending when the charging notification is already showing.
        if (radService?.displayCharacteristic?.showChargingNotification == true) return
        showChargingNotification(batteryLevel)
    }

    override fun setVolumeLevel(volumeLevel: Int, autoPersist: Boolean, playTestTone: Boolean) {
        // Throws IllegalArgumentException before anything is written or persisted. Both 0 and 100
        // are allowed.
        require(volumeLevel <= maxVolumeLevel && minVolumeLevel <= volumeLevel) {
            "Permitted value only in range of $minVolumeLevel-$maxVolumeLevel (incl). Actual=$volumeLevel"
        }

        if (peripheralState is PeripheralState.Connected) {
            radService?.configurationCharacteristic?.toneVolumeLevel = volumeLevel
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.configurationCharacteristic,
                GattOperationPriorityLevel.HIGH
            )

            if (playTestTone) {
                playTestTone(UserTones.SolnoriaEvijaTone.Notification, false)
            }
        }

        // Persisting happens even when disconnected, while the device write only happens when
        // connected.
        if (autoPersist) {
            persistVolumeLevel(volumeLevel)
        }
    }

    override fun startDfuMode() {
        // Without a correctly initialised DFU service the update is not attempted and the link is
        // dropped instead.
        if (dfuService?.isInitializedCorrectly != true) {
            disconnect()
            return
        }

        val dfuCharacteristic = dfuService?.dfuCharacteristic
        // The DFU characteristic is registered with the queue before any write on it is queued.
        gattOperationQueue?.registerSolnoriaCharacteristic(dfuCharacteristic)
        bluetoothGatt?.setCharacteristicNotification(dfuCharacteristic?.bluetoothGattCharacteristic, true)
        // Enable indications on every descriptor of the DFU characteristic
        if (dfuCharacteristic?.bluetoothGattCharacteristic != null) {
            // The descriptor writes are queued before the enable write below. Indications are then
            // requested before the device is told to enter DFU.
            dfuCharacteristic.bluetoothGattCharacteristic.descriptors.forEach {
                it.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                gattOperationQueue?.addDescriptorWriteGattOperation(it, GattOperationPriorityLevel.HIGH)
            }
        }

        dfuService?.dfuCharacteristic?.enableDfu()
        gattOperationQueue?.addCharacteristicWriteGattOperation(dfuCharacteristic, GattOperationPriorityLevel.HIGH)
        logger.information(TAG, "Starting firmware update")
    }

    override fun subscribeToLowPowerModeBatteryLevelSubject(testLowPowerModeBatteryObservable: Observable<Int>) {
        // The level is flagged as emulated before the first emitted value arrives. Errors and
        // completion from the test observable are ignored. If batteryLevelSubject is not yet
        // initialised, onNext throws.
        setBatteryLevelBeingEmulated(true)
        testLowPowerModeBatteryObservable.subscribe(
            { batteryLevelSubject.onNext(it) },
            EmptyActions.onErrorAction,
            EmptyActions.onCompleteAction
        )
    }

    fun setPoiOnDevice(
        poiType: PoiType,
        solnoriaEvijaTone: UserTones.SolnoriaEvijaTone,
        flash: Boolean,
        showForMilliSeconds: Long,
    ) {
        // When not connected nothing is written and no tone is played.
        if (peripheralState !is PeripheralState.Connected) return
        // Several types collapse onto one Poi, for example DELAY and CONGESTION. Unlisted types
        // show Poi.None.
        val poi = when (poiType) {
            PoiType.ACCIDENT -> Poi.Accident
            PoiType.HELICOPTER_SPEED_CAMERA -> Poi.HelicopterSpeedCamera
            PoiType.SPOT_CHECK -> Poi.SpotCheck
            PoiType.DISTANCE_CONTROL_CAMERA -> Poi.DistanceControlCamera
            PoiType.MOBILE_SPEED_CAMERA -> Poi.CameraSpeedMobile
            PoiType.FIXED_SPEED_CAMERA -> Poi.CameraSpeedFixed
            PoiType.CAMERA -> Poi.CameraSpeedFixed
            PoiType.AVERAGE_SPEED_CAMERA -> Poi.CameraSpeedAverage
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> Poi.CameraSpeedAndRedLight
            PoiType.TRAFFIC_LIGHT_CAMERA -> Poi.CameraRedLight
            PoiType.CONGESTION -> Poi.Congestion
            PoiType.CAR_ON_SHOULDER -> Poi.ShoulderCar
            PoiType.ROAD_WORK -> Poi.RoadWork
            PoiType.ROAD_WORK_BLOCKED -> Poi.RoadWorkBlocked
            PoiType.ANIMAL_NEARBY -> Poi.AnimalOnRoad
            PoiType.SCHOOL_ROAD -> Poi.SchoolRoad
            PoiType.DANGER -> Poi.DangerOnTheRoad
            PoiType.UNKNOWN -> Poi.None
            PoiType.UNRECOGNIZED -> Poi.None
            PoiType.DELAY -> Poi.Congestion
            PoiType.LAW_ENFORCEMENT -> Poi.SpotCheck
            PoiType.SPEED_LIMITED_ROAD -> Poi.SpeedingVehicle
            else -> Poi.None
        }

        // Reset first, because only the speed-limit branch below sets PoiInfo2. Otherwise a
        // previous SpeedLimit value would stay on the characteristic.
        radService?.displayCharacteristic?.setPoiInfo2(PoiInfo2.None)
        radService?.displayCharacteristic?.setDisplayInfo(DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        when (poi) {
            Poi.Congestion, Poi.CameraSpeedFixed, Poi.SchoolRoad -> {
                radService?.displayCharacteristic?.setSpeedLimitValue(80)
                radService?.displayCharacteristic?.setPoiInfo2(PoiInfo2.SpeedLimit)
            }
            Poi.DistanceControlCamera -> {
                radService?.displayCharacteristic?.setPoiInfo1(PoiInfo1.Distance)
                radService?.displayCharacteristic?.setPoiDistanceIntegerPart(900)
                radService?.displayCharacteristic?.setPoiDistanceFractionalPart(0)
                radService?.displayCharacteristic?.setPoiDistanceUnit(DistanceUnit.Meter)
            }
            else -> {
                radService?.displayCharacteristic?.setSpeedLimitValue(1023)
            }
        }

        radService?.displayCharacteristic?.showingTestPoi = true
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )

        // Cancels the pending tone and hide callbacks of an earlier test POI, so its timer cannot
        // hide this one early. This clears everything queued on delayHandler, not just those two
        // callbacks.
        delayHandler.removeCallbacksAndMessages(null)

        // The tone runs 100 ms after the display write is queued. It runs on the main looper, as
        // does the hide callback.
        delayHandler.postDelayed(
            { playTestTone(solnoriaEvijaTone, flash) },
            100
        )

        // After showForMilliSeconds the test flag is cleared and the characteristic is written
        // again, so the device stops showing the POI.
        delayHandler.postDelayed(
            {
                radService?.displayCharacteristic?.showingTestPoi = false
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    radService?.displayCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            },
            showForMilliSeconds
        )
    }

    fun updateFeaturesForDevice(featureInfo: FeatureInfo, emergencyDrive: EmergencyDrive) {
        // Subscribers get the new features before the emergency setting is applied.
        featureSubject.onNext(featureInfo)
        setDeviceAsEmergencyDevice(featureInfo, emergencyDrive)
    }
}
