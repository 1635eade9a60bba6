package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.RadService
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.tone.UserTones.SolnoriaLucidTone
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences
import unnamed.ac8
import unnamed.e
import unnamed.jb7
import unnamed.kf4
import unnamed.ny2
import unnamed.v

class SolnoriaLucid(
    solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
    luaSolnoriaPim: LuaSolnoriaPim,
    gattManager: GattManager
) :
    SolnoriaPeripheral(solnoriaPeripheralInformation, luaSolnoriaPim, gattManager), BackendAuthenticatable,
    PeripheralAuthenticatable,
    FirmwareUpdatableThroughBleTransporter,
    LowPowerModeDevice,
    VolumeAdjustable,
    BrightnessAdjustable,
    BatteryReadable {

    companion object {
        private val TAG: String = SolnoriaLucid::class.java.simpleName

        private const val AUTHENTICATED_POI_DELAY = 3L * 1000L
        private const val REJECTED_POI_DELAY = 3L * 1000L
    }

    /**
     * Every delayed display reset runs on the main thread. removeCallbacksAndMessages(null) on
     * this handler cancels all of its pending tasks, including a queued test tone and any pending
     * erase.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    private var connectionService: ConnectionService? = null
    private val appToPeripheralAuthChallengeResponseSubject =
        ac8<Pair<ByteArray, ByteArray>>()
    private var appToPeripheralVerifiedDisposable: ny2? = null
    private var peripheralToBackendResponseDisposable: ny2? = null
    private val peripheralToBackendCharacteristicReadSubject =
        ac8<ByteArray>()

    override val supportsPadlock = true

    override var powerSaveMode = false

    private var radService: RadService? = null

    override var isBatteryLevelBeingEmulated = false

    override val batteryLevelObservable: jb7<Int> = ac8()

    private var gattOperationQueue: GattOperationQueue? = null

    override val dfuFileIdentifier = BuildConfig.LUCID_DFU_FILE_TYPE_IDENTIFIER

    override fun disablePowerSaveMode(onComplete: () -> Unit) {
        // Nothing to do for this device
    }

    fun resetReporting() {
        radService?.displayCharacteristic?.setResetScreenValues()
        // deviceReportingFlowsHandler is reset only from this write's callback, not when
        // resetReporting is called.
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        ) {
            deviceReportingFlowsHandler.reset()
        }
    }

    fun setPoiOnDevice(
        poiType: PoiType,
        solnoriaLucidTone: SolnoriaLucidTone,
        flash: Boolean,
        showForMilliSeconds: Long = 3000L
    ) {
        // With isIOSVersion set, nothing is displayed or played and no pending erase is cancelled.
        if (gattManager.isIOSVersion) {
            return
        }

        // Unable to identify POI
        if (poiType == PoiType.Unknown) {
            return
        }

        // POI is about to be triggered; cancel current POI disappearance
        delayHandler.removeCallbacksAndMessages(null)

        // Playing tone and flashing brightness bar
        delayHandler.post { playTestTone(solnoriaLucidTone, flash) }

        // Hide current info screen
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.None)

        // Erase POI 2 and 1
        radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
        radService?.displayCharacteristic?.setPoiInfo1(LucidDataTypes.PoiInfo1.None)

        // PoiType.Unknown has already returned. Any other type not listed maps to Poi.None, so no
        // symbol is shown while the tone still plays.
        val poi = when (poiType) {
            PoiType.None0 -> NewSolnoriaDriveFamilyDataTypes.Poi.None0
            PoiType.Fuel -> NewSolnoriaDriveFamilyDataTypes.Poi.Fuel
            PoiType.SpeedCamera -> NewSolnoriaDriveFamilyDataTypes.Poi.SpeedCamera
            PoiType.TrafficLight0 -> NewSolnoriaDriveFamilyDataTypes.Poi.TrafficLight0
            PoiType.TrafficLight1 -> NewSolnoriaDriveFamilyDataTypes.Poi.TrafficLight1
            else -> NewSolnoriaDriveFamilyDataTypes.Poi.None
        }

        // Set POI on display
        radService?.displayCharacteristic?.setPoi(poi)

        // The same value is set again in the erase step, so the show and erase writes carry the
        // same speed limit field.
        radService?.displayCharacteristic?.setSpeedLimitValue(1023)

        // Turn on POI
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )

        // Update flag so we don't interrupt this POI with real POI from the driver
        radService?.displayCharacteristic?.setShowingTestPoi(true)

        // The first step of every call cancels this pending erase, so a new POI is never cleared
        // early by an older timer.
        delayHandler.postDelayed(
            {
                // Erase POI
                radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.None)
                radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
                radService?.displayCharacteristic?.setPoiInfo1(LucidDataTypes.PoiInfo1.None)
                radService?.displayCharacteristic?.setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)

                radService?.displayCharacteristic?.setSpeedLimitValue(1023)

                // Making sure we turn POI off before clearing the test flag
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    radService?.displayCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                // This runs showForMilliSeconds after the show write is queued. With the default
                // that is 3000 ms.
                radService?.displayCharacteristic?.setShowingTestPoi(false)
            }, showForMilliSeconds
        )
    }

    override fun disconnect() {
        // Services are reset only after the base disconnect has run.
        super.disconnect()
        resetBluetoothGattServices()
    }

    /**
     * The display characteristic and reporting state are cleared before the base class disposes.
     */
    override fun dispose() {
        radService?.displayCharacteristic?.dispose()
        deviceReportingFlowsHandler.reset()
        super.dispose()
    }

    /**
     * All display fields are set before the single write is queued, so the write carries them
     * together. The sound is then played without waiting for the write.
     */
    private fun showChargingNotification(batteryLevel: Int) {
        radService?.displayCharacteristic?.setShowChargingNotification(true)
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.FullScreenInfo)
        radService?.displayCharacteristic?.setFullScreenInformationScreen(
            getFsiScreenFromBatteryLevel(
                batteryLevel
            )
        )
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        playLowPowerModeNotificationSound()
    }

    private fun showCheckmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        // This also cancels a pending test POI erase, and with it that erase's
        // setShowingTestPoi(false), so the test flag stays as it was.
        delayHandler.removeCallbacksAndMessages(null)

        // Show the POI with a checkmark for AUTHENTICATED_POI_DELAY milliseconds
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        radService?.displayCharacteristic?.setPoiOnlyCheckmark(true)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        // Only the characteristic's fields are reset here. No write is queued in this block, and
        // the checkmark flag is left unchanged.
        delayHandler.postDelayed({
            radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.None)
            radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
            radService?.displayCharacteristic?.setPoiInfo1(LucidDataTypes.PoiInfo1.None)
        }, AUTHENTICATED_POI_DELAY)
    }

    private fun showRejectmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        delayHandler.removeCallbacksAndMessages(null)

        // Show the POI with a reject mark for REJECTED_POI_DELAY milliseconds
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        radService?.displayCharacteristic?.setPoiOnlyRejectmark(true)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        // Only the characteristic's fields are reset here. No write is queued in this block, and
        // the reject mark flag is left unchanged.
        delayHandler.postDelayed({
            radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.None)
            radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
            radService?.displayCharacteristic?.setPoiInfo1(LucidDataTypes.PoiInfo1.None)
        }, REJECTED_POI_DELAY)
    }

    override val brightnessLevel: Int
        get() {
            val brightnessValue = solnoriaPeripheralInformation.brightnessLevel
            // -1 means the peripheral information holds no brightness value.
            if (brightnessValue != -1) {
                return brightnessValue
            }

            // Fall back to the stored preference
            return e(context.applicationContext as Application)
                .i<Preferences>(Preferences::class, null, null).lucidBrightnessLevel
        }

    override val volumeLevel: Int
        get() {
            val volumeValue = solnoriaPeripheralInformation.volumeLevel
            // -1 means the peripheral information holds no volume value.
            if (volumeValue != -1) {
                return volumeValue
            }

            // Fall back to the stored preference
            return e(context.applicationContext as Application)
                .i<Preferences>(Preferences::class, null, null).lucidToneVolumeLevel
        }


    override fun initializeAuthenticateAppToPeripheral(
        challenge: ByteArray,
        appToPeripheralVerifiedObservable: jb7<Boolean>
    ): jb7<Pair<ByteArray, ByteArray>> {
        logger.information(
            TAG,
            "Challenge for peripheral ${ByteConverter.byteArrayToHex(challenge)}"
        )
        // The challenge is stored on the characteristic before the operations are queued, so the
        // queued writes carry it.
        connectionService?.clientAuthCharacteristic?.setChallenge(challenge)

        // This disposes the previous subscription, so repeated authentication attempts never leave
        // more than one verification handler active.
        appToPeripheralVerifiedDisposable?.dispose()
        appToPeripheralVerifiedDisposable = appToPeripheralVerifiedObservable.n6(
            {
                val macAddress = solnoriaPeripheralInformation.macAddress
                // A false result disconnects the peripheral. An error only logs and keeps the
                // connection.
                if (!it) {
                    logger.information(
                        TAG,
                        "Unable to authenticate Solnoria T from the app - $macAddress"
                    )
                    disconnect()
                    return@n6
                }

                logger.information(
                    TAG,
                    "Solnoria T authenticated from the app - $macAddress"
                )
            },
            {
                logger.warning(
                    TAG,
                    "Unable to authenticate Solnoria T from the app"
                )
            },
            kf4.c
        )

        queueAppAuthenticationOperations(
            gattOperationQueue, connectionService?.clientAuthCharacteristic
        )

        // Every call returns the same instance, so callers share one response stream across
        // attempts.
        return appToPeripheralAuthChallengeResponseSubject
    }

    override fun initializeAuthenticatePeripheralToBackend(
        peripheralToBackendAuthenticationMessageObservable:
        jb7<PeripheralToBackendAuthenticationMessage>
    ): jb7<ByteArray> {
        logger.information(
            TAG,
            "Requesting challenge from peripheral"
        )
        // Each message stores its signature and key on serverAuthCharacteristic. The subscription
        // exists before the read below is queued.
        peripheralToBackendResponseDisposable = peripheralToBackendAuthenticationMessageObservable
            .v(
                onError = {
                    logger.warning(TAG, "Unable to authenticate peripheral to backend")
                },
                onNext = {
                    connectionService?.serverAuthCharacteristic?.setSignedResponse(it.signature, it.key)
                }
            )
        gattOperationQueue?.addCharacteristicReadGattOperation(
            connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH
        )
        return peripheralToBackendCharacteristicReadSubject
    }
}
