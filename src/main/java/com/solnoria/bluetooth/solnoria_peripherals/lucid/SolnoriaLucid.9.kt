package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.os.Handler
import android.os.Looper
import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues.SharedValuesService
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.tone.UserTones
import unnamed.DispatchRunnable2
import unnamed.ErrorReporter2
import unnamed.TestPoiHideRunnable
import unnamed.ac8
import unnamed.jb7
import unnamed.kf4

class SolnoriaLucid: SolnoriaPeripheral(),
    BackendAuthenticatable,
    PeripheralAuthenticatable,
    FirmwareUpdatableThroughBleTransporter,
    LowPowerModeDevice,
    VolumeAdjustable,
    BrightnessAdjustable,
    BatteryReadable {
    /**
     * These stay null until set; every use goes through ?., so calls before that are no-ops.
     */
    private var gattOperationQueue: GattOperationQueue? = null

    private var radService: RadService? = null

    private var sharedValuesService: SharedValuesService? = null

    companion object {
        private val minVolumeLevel = 2

        public val maxVolumeLevel = 9

        public val maxBrightnessLevel = 15

        // Brightness steps map one-to-one onto brightness levels
        public fun brightnessStepToLevel(brightnessStep: Int): Int {
            return (brightnessStep)
        }

        public fun brightnessLevelToStep(brightnessLevel: Int): Int {
            return (brightnessLevel)
        }
        public fun getDefaultButtonConfiguration(router: FeatureToggleRouter): ConfigurationCharacteristic.ButtonConfiguration {
            val disallowedPois = PoiReportingViewModel.disallowedReportablePois(router)

            // Animal reporting disallowed by the router falls back to DEFAULT; otherwise the
            // animal-on-road button is enabled.
            return if (disallowedPois.contains(ReportablePoi.ANIMAL_NEARBY)) {
                ConfigurationCharacteristic.ButtonConfiguration.DEFAULT
            } else {
                ConfigurationCharacteristic.ButtonConfiguration.ANIMAL_ON_ROAD_ENABLED
            }
        }
    }

    fun setPoiOnDevice(poiType: PoiType, solnoriaLucidTone: UserTones.SolnoriaLucidTone, flash: Boolean,
                       showForMilliSeconds: Long) {
        // Nothing is written and no timers are posted unless the peripheral is connected.
        if (peripheralState !is PeripheralState.Connected) return

        // Several app types share one device POI, such as DELAY and CONGESTION. UNKNOWN,
        // UNRECOGNIZED and unlisted types show as None.
        val poi = when (poiType) {
            PoiType.ACCIDENT -> NewSolnoriaDriveFamilyDataTypes.Poi.Accident
            PoiType.MOBILE_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedMobile
            PoiType.FIXED_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedFixed
            PoiType.CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedFixed
            PoiType.AVERAGE_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAverage
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAndRedLight
            PoiType.TRAFFIC_LIGHT_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraRedLight
            PoiType.CONGESTION -> NewSolnoriaDriveFamilyDataTypes.Poi.Congestion
            PoiType.CAR_ON_SHOULDER -> NewSolnoriaDriveFamilyDataTypes.Poi.ShoulderCar
            PoiType.ROAD_WORK -> NewSolnoriaDriveFamilyDataTypes.Poi.RoadWork
            PoiType.ROAD_WORK_BLOCKED -> NewSolnoriaDriveFamilyDataTypes.Poi.RoadWorkBlocked
            PoiType.ANIMAL_NEARBY -> NewSolnoriaDriveFamilyDataTypes.Poi.AnimalOnRoad
            PoiType.SCHOOL_ROAD -> NewSolnoriaDriveFamilyDataTypes.Poi.SchoolRoad
            PoiType.HELICOPTER_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.HelicopterSpeedCamera
            PoiType.SPOT_CHECK -> NewSolnoriaDriveFamilyDataTypes.Poi.SpotCheck
            PoiType.DISTANCE_CONTROL_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.DistanceControlCamera
            PoiType.DANGER -> NewSolnoriaDriveFamilyDataTypes.Poi.DangerOnTheRoad
            PoiType.UNKNOWN -> NewSolnoriaDriveFamilyDataTypes.Poi.None
            PoiType.UNRECOGNIZED -> NewSolnoriaDriveFamilyDataTypes.Poi.None
            PoiType.DELAY -> NewSolnoriaDriveFamilyDataTypes.Poi.Congestion
            PoiType.LAW_ENFORCEMENT -> NewSolnoriaDriveFamilyDataTypes.Poi.SpotCheck
            PoiType.SPEED_LIMITED_ROAD -> NewSolnoriaDriveFamilyDataTypes.Poi.SpeedingVehicle
            else -> { NewSolnoriaDriveFamilyDataTypes.Poi.None }
        }

        // poiInfo2 is reset first because only the speed-limit cases below set it again; otherwise
        // a SpeedLimit value from a previous POI would stay on the display.
        radService?.displayCharacteristic?.poiInfo2 = LucidDataTypes.PoiInfo2.None
        radService?.displayCharacteristic?.displayInfo = LucidDataTypes.DisplayInfo.Poi
        radService?.displayCharacteristic?.poi = poi
        // The same fixed value is written for every test POI; only the speed-limit cases below
        // display it.
        radService?.displayCharacteristic?.speedLimitValue = 80

        when (poi) {
            NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedFixed,
            NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAverage,
            NewSolnoriaDriveFamilyDataTypes.Poi.SpeedingVehicle -> {
                radService?.displayCharacteristic?.poiInfo2 = LucidDataTypes.PoiInfo2.SpeedLimit
            }
            NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedMobile -> {
                radService?.displayCharacteristic?.poiInfo1 = LucidDataTypes.PoiInfo1.Distance
                radService?.displayCharacteristic?.poiDistanceIntegerPart = 900
                radService?.displayCharacteristic?.poiDistanceFractionalPart = 0
                radService?.displayCharacteristic?.poiDistanceUnit = LucidDataTypes.DistanceUnit.Meter
            }
            else -> {}
        }

        radService?.displayCharacteristic?.showingTestPoi = true

        // All display fields are set before this single queued write, so one HIGH-priority write
        // carries the whole POI, including showingTestPoi.
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )

        // This clears every pending runnable on delayHandler, including the hide from an earlier
        // test POI, so an older timer can't cut the new POI short or play a stale tone.
        delayHandler.removeCallbacksAndMessages(null)
        delayHandler.postDelayed(
            DispatchRunnable2(this, 2, solnoriaLucidTone, flash),
            100
        )

        // The hide delay counts from this call, not from the tone at 100 ms, so
        // showForMilliSeconds under 100 hides the POI before the tone runs.
        delayHandler.postDelayed(
            TestPoiHideRunnable(this, 0),
            showForMilliSeconds
        )
    }

    override fun setVolumeLevel(volumeLevel: Int, autoPersist: Boolean, playTestTone: Boolean) {
        val minVolume = minVolumeLevel
        val maxVolume = maxVolumeLevel
        // Range is inclusive, 2 to 9. Out-of-range values are only reported; nothing is written or
        // persisted.
        if (volumeLevel in minVolume..maxVolume) {
            if (peripheralState is PeripheralState.Connected) {
                sharedValuesService?.sharedValuesCharacteristic?.volume = volumeLevel
                if (playTestTone) {
                    playTestTone(UserTones.SolnoriaLucidTone.Notification, false)
                }
            }
            // Persisting happens even when not connected, so the level is stored while the device
            // is away; the write and test tone need a connection.
            if (autoPersist) {
                persistVolumeLevel(volumeLevel)
            }
            return
        }
        ErrorReporter2.reportOutOfRange(
            volumeLevel,
            "Permitted value only in range of $minVolume-$maxVolume (incl). Actual="
        )
    }

    private var batteryLevelSubject = ac8<Int>()

    /**
     * Posted runnables run on the main thread.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    override fun showEnablePowerSaveModeNotificationAndEnablePowerSaveMode() {
        // Do nothing
    }

    /**
     * A null service or flag counts as not shown, so the notification is still sent.
     */
    override fun showLowPowerModeChargingNotificationOnDevice(batteryLevel: Int) {
        // Don't show again notification if it's already pushed for Lucid
        val isShowChargingNotification = radService?.displayCharacteristic?.showChargingNotification
        if (isShowChargingNotification == true) {
            return
        }
        this.showChargingNotification(batteryLevel)
    }

    fun showPadlockScreenForDebugging() {
        updateAndPropagateState(PeripheralState.Connected(false))
    }


    override fun subscribeToLowPowerModeBatteryLevelSubject(testLowPowerModeBatteryObservable: jb7<Int>) {
        // Emulation is switched on before subscribing, so values from the test observable feed
        // batteryLevelSubject.
        setBatteryLevelBeingEmulated(true)
        testLowPowerModeBatteryObservable.n6(
            { batteryLevelSubject.onNext(it)
            },
            kf4.f,
            kf4.c
        )
    }

    fun updateFeaturesForDevice(featureInfo: FeatureInfo) {
        featureSubject.onNext(featureInfo)
    }

    fun updateRoadPricingData(
        totalCost: Double,
        zoneCost: Double,
        zoneDistanceMeters: Double,
        zone: Int
    ) {
        radService?.displayCharacteristic?.updateRoadPricingBytes(
            totalCost,
            zoneCost,
            zoneDistanceMeters,
            zone,
        )
    }
}
