package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.bluetooth.BluetoothGattDescriptor
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ResultCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.utility.ByteConverter
import java.util.concurrent.atomic.AtomicInteger

class SolnoriaLucid(): SolnoriaPeripheral(), BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughBleTransporter, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable, BatteryReadable {
    companion object {
        private val TAG = SolnoriaLucid::class.java.simpleName
        private const val TOKEN_READ_MAX_ATTEMPTS = 3
    }

    private var connectionService: ConnectionService? = null
    private var gattOperationQueue: GattOperationQueue? = null
    private var lightService: LightService? = null
    /**
     * Atomic because authentication messages may be handled off the thread that created this
     * instance.
     */
    private val tokenReadAttemptCounter = AtomicInteger(0)

    /**
     * Created on first use, since it needs this instance.
     */
    private val deviceReportingFlowsHandler: DeviceReportingFlowsHandler by lazy { DeviceReportingFlowsHandler(this) }

    /**
     * Returns null when there is no GATT connection, no connection service or no watchdog
     * characteristic. Otherwise it returns the service after queuing the descriptor writes.
     */
    private fun enableWatchDogNotification(): ConnectionService? {
        if(bluetoothGatt == null) return null
        val connectionService = connectionService ?: return null
        if(!connectionService.watchdogCharacteristic.isCharacteristicAvailable) return null
        val watchdogCharacteristic: SolnoriaCharacteristic = connectionService.watchdogCharacteristic
        val characteristic = watchdogCharacteristic.bluetoothGattCharacteristic
        // This call only enables local delivery of notifications. The peripheral starts sending
        // them only after its descriptors are written below.
        bluetoothGatt?.setCharacteristicNotification(characteristic, true)

        if (characteristic != null) {
            // Every descriptor of the characteristic gets the enable-notification value, each as
            // its own HIGH priority write.
            characteristic.descriptors.forEach {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gattOperationQueue?.addDescriptorWriteGattOperation(
                    descriptor = it,
                    priority = GattOperationPriorityLevel.HIGH
                ) }
        }
        return connectionService
    }

    private fun getAmbientlight() {
        lightService?.alsValueCharacteristic?.ambientLightValue
        gattOperationQueue?.addCharacteristicReadGattOperation(
            characteristic = lightService?.alsValueCharacteristic,
            priority = GattOperationPriorityLevel.HIGH
        )
    }

    private fun getFsiScreenFromBatteryLevel(batteryLevel: Int) : LucidDataTypes.FullScreenInformationScreen {
        // 5 or below, including 0 and negative values, maps to Charge5. Anything higher maps to
        // Charge10, e.g. 5 gives Charge5 and 6 gives Charge10.
        if (batteryLevel <= 5) {
            return LucidDataTypes.FullScreenInformationScreen.Charge5
        } else {
            return LucidDataTypes.FullScreenInformationScreen.Charge10
        }
    }

    /**
     * Re-applies the stored brightness to the device. It does not persist the same value again and
     * does not show the demo POI.
     */
    private fun loadLocallyPersistedBrightnessLevel() {
        val locallyPersistedBrightnessLevel = brightnessLevel

        setBrightnessLevel(
            brightnessLevel = locallyPersistedBrightnessLevel,
            autoPersist = false,
            showDemoPoi = false
        )
    }

    /**
     * Re-applies the stored volume to the device. It does not persist the same value again and
     * does not play the test tone.
     */
    private fun loadLocallyPersistedVolumeLevel() {
        val locallyPersistedVolumeLevel = volumeLevel

        setVolumeLevel(
            volumeLevel = locallyPersistedVolumeLevel,
            autoPersist = false,
            playTestTone = false
        )
    }


    /**
     * Any error while waiting for peripheral-to-backend authentication ends the connection.
     */
    private fun onPeripheralToBackendError(lucid: SolnoriaLucid, error: Throwable) {
        lucid.logger.error(
            SolnoriaPeripheral.TAG,
            "Error while waiting for peripheralToBackendAuthentication: ${error.message}")
        lucid.disconnect()
    }

    private fun onPeripheralToBackendMessage(
        lucid: SolnoriaLucid,
        message: PeripheralToBackendAuthenticationMessage
    ): Unit = when (message.peripheralToBackendAuthenticationMessageType) {
        PeripheralToBackendAuthenticationMessageType.TOKEN -> {
            val deviceToken = message.message
            // The token is stored even when empty. An empty token still counts as success but
            // marks the device as not activated (padlock mode).
            lucid.storeDeviceToken(deviceToken)
            if (deviceToken.isEmpty()) {
                lucid.logger.information(TAG, "Authentication succeeded with empty token - proceeding with padlock mode")
                lucid.authenticationSucceeded(isActivated = false)
            } else {
                lucid.logger.information(TAG, "Authentication succeeded")
                lucid.authenticationSucceeded(isActivated = true)
            }
        }
        // The challenge response arrives as hex text and is converted to bytes. The read is queued
        // after the write on the same characteristic so the token is fetched after the response
        // has been sent.
        PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE -> {
            // Without a correctly initialised connection service there is no characteristic to
            // write the response to, so the link is dropped.
            if (lucid.connectionService?.isInitializedCorrectly == true) {
                lucid.connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(message.message))
                lucid.gattOperationQueue?.addCharacteristicWriteGattOperation(
                    characteristic = lucid.connectionService?.serverAuthCharacteristic,
                    priority = GattOperationPriorityLevel.HIGH
                )
                lucid.gattOperationQueue?.addCharacteristicReadGattOperation(
                    characteristic = lucid.connectionService?.serverAuthCharacteristic,
                    priority = GattOperationPriorityLevel.HIGH
                )
            } else {
                lucid.disconnect()
            }
        }
        PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> lucid.authenticationSucceeded(isActivated = true)
        PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
            // The counter is incremented before the check, so with a limit of 3 the token is
            // re-read on counts 1, 2 and 3, and the fourth ONGOING event disconnects.
            val currentTokenReadAttemptCount = lucid.tokenReadAttemptCounter.incrementAndGet()
            if (currentTokenReadAttemptCount <= TOKEN_READ_MAX_ATTEMPTS) {
                lucid.logger.information(TAG, "Token read attempts: $currentTokenReadAttemptCount")
                lucid.gattOperationQueue?.addCharacteristicReadGattOperation(
                    characteristic = lucid.connectionService?.serverAuthCharacteristic,
                    priority = GattOperationPriorityLevel.HIGH
                )
            } else {
                lucid.logger.warning(TAG,
                    "Token read attempted a maximum of $TOKEN_READ_MAX_ATTEMPTS times - disconnecting from peripheral")
                lucid.disconnect()
            }
        }
        // A non-empty payload here is a challenge response for padlock mode and gets the same
        // write-then-read as CHALLENGE_RESPONSE. An empty payload leaves nothing to send, so the
        // device is disconnected.
        PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
            val challengeResponse = message.message
            if (challengeResponse.isNotEmpty()) {
                if (lucid.connectionService?.isInitializedCorrectly == true) {
                    lucid.logger.information(TAG,
                        "Received NOT ACTIVE event with challenge response, indicating padlock mode - writing challenge response to device and reading token back")
                    lucid.connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(challengeResponse))
                    lucid.gattOperationQueue?.addCharacteristicWriteGattOperation(
                        characteristic = lucid.connectionService?.serverAuthCharacteristic,
                        priority = GattOperationPriorityLevel.HIGH
                    )
                    lucid.gattOperationQueue?.addCharacteristicReadGattOperation(
                        characteristic = lucid.connectionService?.serverAuthCharacteristic,
                        priority = GattOperationPriorityLevel.HIGH
                    )
                } else {
                    lucid.logger.warning(TAG, "Received NOT ACTIVE event but service not initialized as we attempt to handle padlock mode - disconnecting")
                    lucid.disconnect()
                }
            } else {
                lucid.logger.information(TAG,
                    "Received NOT ACTIVE event with empty challenge response - disconnecting")
                lucid.disconnect()
            }
        }
        // These states are propagated to listeners. The two cases below are only logged here.
        PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> lucid.updateAndPropagateState(PeripheralState.Unsupported)
        PeripheralToBackendAuthenticationMessageType.LOCKED -> lucid.updateAndPropagateState(PeripheralState.Locked)
        PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> lucid.logger.warning(TAG, "Device validation failed.")
        PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH -> lucid.logger.warning(TAG, "Country for device does not match country of the user.")
    }

    /**
     * Public entry point. A null map leaves the previously stored measurements unchanged.
     */
    fun applyPowerstateTimeMeasurements(powerstateTimeMeasurements: Map<Powerstate, Int>?, pai: SolnoriaPeripheralInformation) {
        onPowerstateTimeMeasurementsRead(powerstateTimeMeasurements,pai)
    }

    fun applyBatteryLevel(batteryLevel: Int,pai: SolnoriaPeripheralInformation) {
        onBatteryLevelRead(batteryLevel,pai)
    }

    /**
     * A null reading keeps the last known millivolt value instead of clearing it.
     */
    private fun onBatteryLevelMvChanged(batteryLevelMV: String?,pai: SolnoriaPeripheralInformation) {
        batteryLevelMV?.run {
            pai.batteryLevelMV = this
        }
    }

    private fun onBatteryLevelChanged(batteryLevel: Int,pai: SolnoriaPeripheralInformation) {
        pai.batteryLevel = batteryLevel
    }

    /**
     * A null reading keeps the last known temperature.
     */
    private fun onTemperatureChanged(temperature: String?,pai: SolnoriaPeripheralInformation) {
        temperature?.run {
            pai.temperature = this
        }
    }

    private fun onSerialNumberRead(serialNumber: String?,pai: SolnoriaPeripheralInformation) {
        pai.serialNumber = serialNumber
    }

    private fun onModelNumberRead(modelNumber: String?,pai: SolnoriaPeripheralInformation) {
        pai.modelNumber = modelNumber
    }

    private fun onBootLoaderVersionRead(bootLoaderVersion: String?,pai: SolnoriaPeripheralInformation) {
        pai.bootLoaderVersion = bootLoaderVersion
    }

    private fun onFirmwareVersionRead(firmwareVersion: String?,pai: SolnoriaPeripheralInformation) {
        pai.firmwareVersion = firmwareVersion
    }

    private fun onBatteryLevelMvRead(batteryLevelMV: String?,solnoriaLucid: SolnoriaLucid,pai: SolnoriaPeripheralInformation) {
        batteryLevelMV?.run {
            solnoriaLucid.solnoriaPeripheralInformation.batteryLevelMV = this
        }
    }

    private fun onBatteryLevelRead(batteryLevel: Int,pai: SolnoriaPeripheralInformation) {
        pai.batteryLevel = batteryLevel
    }

    private fun onTemperatureRead(temperature: String?,pai: SolnoriaPeripheralInformation) {
        temperature?.run {
            pai.temperature = this
        }
    }

    private fun onRetainedLogItemRead(retainedLogItem: ResultCharacteristic.RetainedLogItem?,pai: SolnoriaPeripheralInformation) {
        // A missing log item yields empty strings rather than null.
        pai.type = retainedLogItem?.type?.toString() ?: ""
        pai.detail = retainedLogItem?.getDetailsText() ?: ""
    }

    private fun onPowerstateTimeMeasurementsRead(powerstateTimeMeasurements: Map<Powerstate, Int>?,pai: SolnoriaPeripheralInformation) {
        powerstateTimeMeasurements?.run {
            pai.powerstateTimeMeasurements = this
        }
    }
}
