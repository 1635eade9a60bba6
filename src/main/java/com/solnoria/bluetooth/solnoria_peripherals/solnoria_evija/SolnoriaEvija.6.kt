package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences
import unnamed.SolnoriaEvijaCallback
import unnamed.SolnoriaEvijaDelayedTask
import unnamed.SolnoriaEvijaWriteCallback
import unnamed.ac8
import unnamed.d3a
import unnamed.eu1
import unnamed.ja2
import unnamed.jb7
import unnamed.kf4
import unnamed.ny2

/**
 * Solnoria Evija peripheral. Display, configuration and authentication changes are made by setting
 * fields on a characteristic and then queuing a GATT write or read for it.
 */
class SolnoriaEvija : SolnoriaPeripheral(), BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable {
    private val appToPeripheralAuthChallengeResponseSubject: ac8<Pair<ByteArray, ByteArray>> = ac8()
    private val batteryLevelObservable: jb7<Int>
    private var connectionService: ConnectionService? = null
    private var appToPeripheralVerifiedDisposable: ny2? = null
    private val delayHandler: Handler = Handler(Looper.getMainLooper())
    private var gattOperationQueue: GattOperationQueue? = null
    private val peripheralToBackendCharacteristicReadSubject: ac8<ByteArray> = ac8()
    private var peripheralToBackendResponseDisposable: ny2? = null
    private var radService: RadService? = null
    override val brightnessLevel: Int
        get() {
            val savedBrightnessLevel = this.solnoriaPeripheralInformation.brightnessLevel
            // -1 means no level is stored for this peripheral, so fall back to the app-wide
            // preference.
            if (savedBrightnessLevel != -1) {
                return savedBrightnessLevel
            }
            val preferences = ja2.e(context.applicationContext as Application).i(Preferences::class, null, null) as Preferences
            return preferences.solnoriaEvijaBrightnessLevel
        }

    var isBatteryLevelBeingEmulated: Boolean = false
        private set
    var powerSaveMode: Boolean = false
        private set
    /**
     * Padlock is not supported on this peripheral.
     */
    override val supportsPadlock: Boolean = false

    override fun disconnect() {
        super.disconnect()
        resetBluetoothGattServices()
    }

    override fun dispose() {
        val evijaDisplayCharacteristic = this.radService?.displayCharacteristic
        evijaDisplayCharacteristic?.dispose()
        this.deviceReportingFlowsHandler.reset()
        super.dispose()
    }

    override val volumeLevel: Int
        get() {
            val savedVolumeLevel = this.solnoriaPeripheralInformation.volumeLevel
            // -1 means no level is stored for this peripheral, so fall back to the app-wide
            // preference.
            if (savedVolumeLevel != -1) {
                return savedVolumeLevel
            }
            val preferences = ja2.e(context.applicationContext as Application).i(Preferences::class, null, null) as Preferences
            return preferences.solnoriaEvijaToneVolumeLevel
        }

    override fun getBatteryLevelObservable(): jb7<Int> {
        return this.batteryLevelObservable
    }

    override fun initializeAuthenticateAppToPeripheral(challenge: ByteArray, appToPeripheralVerifiedObservable: jb7<Boolean>): jb7<Pair<ByteArray, ByteArray>> {
        logger.information(TAG, String.format("Challenge for peripheral %s", ByteConverter.byteArrayToHex(challenge)))
        // The challenge must be on the characteristic before the authentication operations that
        // use it are queued below.
        this.connectionService?.clientAuthCharacteristic?.setChallenge(challenge)
        // Dispose any earlier subscription first, so a verification result for an older challenge
        // cannot log against or disconnect this session.
        this.appToPeripheralVerifiedDisposable?.dispose()
        this.appToPeripheralVerifiedDisposable = appToPeripheralVerifiedObservable.n6(eu1<Boolean> { verifyResult ->
            val macAddress = this.solnoriaPeripheralInformation.macAddress
            if (verifyResult) {
                logger.information(TAG, String.format("Solnoria Evija authenticated from the app - %s", macAddress))
            } else {
                logger.information(TAG, String.format("Unable to authenticate Solnoria Evija from the app - %s", macAddress))
                // A failed app-side verification always drops the connection.
                disconnect()
            }
        }, kf4.f, kf4.c)
        val queue = this.gattOperationQueue
        this.queueAppAuthenticationOperations(queue, connectionService?.clientAuthCharacteristic)
        // The same subject is returned on every call, so callers share one stream of challenge
        // responses.
        return this.appToPeripheralAuthChallengeResponseSubject
    }

    override fun initializeAuthenticatePeripheralToBackend(peripheralToBackendAuthenticationMessageObservable: jb7<PeripheralToBackendAuthenticationMessage>): jb7<ByteArray> {
        logger.information(TAG, "Requesting challenge from peripheral")
        this.peripheralToBackendResponseDisposable = d3a.v(peripheralToBackendAuthenticationMessageObservable, SolnoriaEvijaCallback(this, 0),
            null,
            SolnoriaEvijaCallback(this, 1), 2, null
        )
        // The read is queued with HIGH priority, after the subscription above has been set up.
        this.gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
        return this.peripheralToBackendCharacteristicReadSubject
    }

    private fun showCheckmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        // Cancels every pending task on delayHandler, including an earlier 3-second timer, so a
        // previous mark cannot cut this one short.
        this.delayHandler.removeCallbacksAndMessages(null)

        // All display fields are set before the write is queued, so the single write carries the
        // whole POI and checkmark state.
        this.radService?.displayCharacteristic?.displayInfo = SolnoriaEvijaDataTypes.DisplayInfo.Poi
        this.radService?.displayCharacteristic?.poi = poi
        this.radService?.displayCharacteristic?.setPoiOnlyCheckmark(true)

        this.gattOperationQueue?.addCharacteristicWriteGattOperation(
            this.radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        // The mark stays up for 3000 ms, that is 3 seconds, before the delayed task runs. A newer
        // mark restarts this delay.
        this.delayHandler.postDelayed(SolnoriaEvijaDelayedTask(this, 1), 3000)
    }

    private fun showPowerSaveModeNotification(onComplete: () -> Unit) {
        this.radService?.displayCharacteristic?.showPowerSaveModeNotification = true
        this.radService?.displayCharacteristic?.displayInfo = SolnoriaEvijaDataTypes.DisplayInfo.FullScreenInfo
        this.radService?.displayCharacteristic?.fullScreenInformationScreen = SolnoriaEvijaDataTypes.FullScreenInformationScreen.PowerSaveMode

        // Once written, play the sound and report completion after the notification has been shown for 5 seconds.
        this.gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
            this.radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        ) {
            playLowPowerModeNotificationSound()
            // This uses its own handler, not delayHandler, so the removeCallbacksAndMessages calls
            // in showCheckmarkWith and showRejectmarkWith cannot cancel onComplete.
            Handler(Looper.getMainLooper()).postDelayed({ onComplete() }, 5000)
        }
    }

    private fun showRejectmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        // Same as in showCheckmarkWith: any earlier pending timer is dropped before this mark is
        // shown.
        this.delayHandler.removeCallbacksAndMessages(null)

        this.radService?.displayCharacteristic?.displayInfo = SolnoriaEvijaDataTypes.DisplayInfo.Poi
        this.radService?.displayCharacteristic?.poi = poi
        this.radService?.displayCharacteristic?.setPoiOnlyRejectmark(true)

        this.gattOperationQueue?.addCharacteristicWriteGattOperation(
            this.radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        this.delayHandler.postDelayed(SolnoriaEvijaDelayedTask(this, 1), 3000)
    }

    override fun disablePowerSaveMode(onComplete: () -> Unit) {
        // The flag is changed on the characteristic first, and the queued write then sends it to
        // the peripheral.
        this.radService?.configurationCharacteristic?.enablePowerSaveMode(false)
        this.gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(this.radService?.configurationCharacteristic,
            GattOperationPriorityLevel.HIGH, SolnoriaEvijaWriteCallback(this, 1)
        )
    }

}
