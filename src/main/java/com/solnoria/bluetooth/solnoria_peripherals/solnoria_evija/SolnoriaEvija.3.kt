package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.bluetooth.BluetoothGattDescriptor
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.FeatureKey
import com.solnoria.utility.ByteConverter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Lazy

@Suppress("unused")
class SolnoriaEvija:
    SolnoriaPeripheral(),
    BackendAuthenticatable,
    PeripheralAuthenticatable,
    FirmwareUpdatableThroughDfuDevice,
    LowPowerModeDevice,
    VolumeAdjustable,
    BrightnessAdjustable {

    private var connectionService: ConnectionService? = null
    private var lightService: LightService? = null
    private var temperatureService: TemperatureService? = null
    private var radService: RadService? = null
    private var gattOperationQueue: GattOperationQueue? = null
    private val tokenReadAttemptCounter = AtomicInteger(0)

    private val shouldSkipMotionNotification: Boolean

    @Volatile private var hasServicesBeenInitialized = false

    /**
     * The lazy delegate must be assigned before the first access, or the lateinit property throws.
     */
    private val deviceReportingFlowsHandler: DeviceReportingFlowsHandler get() = deviceReportingFlowsHandlerDelegate.value
    private lateinit var deviceReportingFlowsHandlerDelegate: Lazy<DeviceReportingFlowsHandler>

    companion object {
        private val TAG: String = SolnoriaEvija::class.java.simpleName
    }

    /**
     * Handles an error while waiting for the peripheral to backend authentication by disconnecting.
     */
    private fun onPeripheralToBackendAuthenticationError(e: Throwable) {
        logger.error(SolnoriaPeripheral.TAG, "Error while waiting for peripheralToBackendAuthentication: " + e.message)
        disconnect()
    }

    /**
     * Reacts to a message of the peripheral to backend authentication.
     */
    private fun onPeripheralToBackendAuthenticationMessage(message: PeripheralToBackendAuthenticationMessage) {
        when(message.peripheralToBackendAuthenticationMessageType) {
            PeripheralToBackendAuthenticationMessageType.TOKEN -> {
                val deviceToken = message.message
                storeDeviceToken(deviceToken)
                // An empty token means padlock mode, and success is reported with false instead of
                // true.
                val isPadlockMode = deviceToken.isEmpty()
                // Services are enabled before success is reported, both for a normal token and for
                // the empty-token padlock case.
                initializeServicesIfNeeded()
                if (isPadlockMode) {
                    logger.information(TAG, "Authentication succeeded with empty token - proceeding with padlock mode")
                    authenticationSucceeded(false)
                } else {
                    logger.information(TAG, "Authentication succeeded")
                    authenticationSucceeded(true)
                }
            }
            PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE -> {
                // A challenge response is only handled while the connection service is
                // initialized; otherwise the peripheral is disconnected.
                if (connectionService?.isInitializedCorrectly == true) {
                    initializeServicesIfNeeded()
                    // The challenge response is written only from the callback of the
                    // configuration write. The write and the read of the server auth
                    // characteristic are queued in that order, so the read follows the write.
                    gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
                        radService?.configurationCharacteristic,
                        GattOperationPriorityLevel.HIGH) {
                        logger.information(TAG, "Services have been initialized - sending challenge response")
                        connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(message.message))
                        gattOperationQueue?.addCharacteristicWriteGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                        gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                    }
                } else {
                    disconnect()
                }
            }
            PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> {
                initializeServicesIfNeeded()
                authenticationSucceeded(true)
            }
            PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
                // The counter is not reset anywhere in this class. Reads 1, 2 and 3 re-read the
                // server auth characteristic, and the fourth ongoing-processing message
                // disconnects.
                val readCount = tokenReadAttemptCounter.incrementAndGet()
                if (readCount <= 3) {
                    logger.information(TAG, "Token read attempts: $readCount")
                    gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                } else {
                    logger.warning(TAG, "Token read attempted a maximum of 3 times - disconnecting from peripheral")
                    disconnect()
                }
            }
            // Unlike CHALLENGE_RESPONSE, this path writes immediately. It does not enable the
            // services or wait for the configuration write.
            PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
                val challengeResponse = message.message
                if (challengeResponse.isNotEmpty()) {
                    if (connectionService?.isInitializedCorrectly == true) {
                        logger.information(TAG, "Received NOT ACTIVE event with challenge response, indicating padlock mode - writing challenge response to device and reading token back")
                        connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(challengeResponse))
                        gattOperationQueue?.addCharacteristicWriteGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                        gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                    } else {
                        logger.warning(TAG, "Received NOT ACTIVE event but service not initialized as we attempt to handle padlock mode - disconnecting")
                        disconnect()
                    }
                } else {
                    logger.information(TAG, "Received NOT ACTIVE event with empty challenge response - disconnecting")
                    disconnect()
                }
            }
            // Unsupported and locked only change the propagated state; the connection is left
            // open.
            PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> updateAndPropagateState(PeripheralState.Unsupported)
            PeripheralToBackendAuthenticationMessageType.LOCKED -> updateAndPropagateState(PeripheralState.Locked)
            // Validation and region failures are only logged and do not change state or
            // disconnect.
            PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> logger.warning(TAG, "Device validation failed.")
            PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH -> logger.warning(TAG, "Country for device does not match country of the user.")
        }
    }

    /// Enables all services of the Evija once; disconnects as soon as one of them cannot be enabled.
    private fun initializeServicesIfNeeded() {
        // Guard so the services are enabled at most once per instance. The flag is only set after
        // every step succeeds, so a failed run leaves it false and the next call starts again from
        // the first service. It is volatile so a run on another thread sees the result.
        if (hasServicesBeenInitialized) return

        // Services are enabled in a fixed order. The first one that cannot be enabled disconnects
        // and returns, so the services after it are not set up and the checks below do not run.
        val radService = enableRadServiceCharacteristicsAndNotifications()
        if (radService == null) {
            initializeServicesIfNeededLogAndDisconnect("RadService")
            return
        }
        // When shouldSkipMotionNotification is true, the motion step is skipped and cannot trigger
        // a disconnect.
        val motionService = if (!shouldSkipMotionNotification) {
            val service = enableMotionNotification()
            if (service == null)  {
                initializeServicesIfNeededLogAndDisconnect("MotionService")
                return
            }
        } else {
            logger.information(TAG, "Skipping motion notification given dfu reset")
        }

        val lightService = enableLightService()
        if (lightService == null) {
            initializeServicesIfNeededLogAndDisconnect("LightService")
            return
        }

        val watchdogService = enableWatchDogNotification()
        if (watchdogService == null) {
            initializeServicesIfNeededLogAndDisconnect("WatchDog")
            return
        }

        val batteryService = enableBatteryServiceCharacteristicsAndNotification()
        if (batteryService == null) {
            initializeServicesIfNeededLogAndDisconnect("BatteryService")
            return
        }

        val temperatureService = enableTemperatureServiceAndNotification()
        if (temperatureService == null) {
            initializeServicesIfNeededLogAndDisconnect("TemperatureService")
            return
        }

        // Voltage, battery, temperature and power-state checks run only once every required
        // service has been enabled.
        checkVoltage()
        checkBattery()
        checkTemperature()
        checkPowerstateTimeMeasurements()

        loadLocallyPersistedVolumeLevel()

        hasServicesBeenInitialized = true
    }

    private fun initializeServicesIfNeededLogAndDisconnect(service: String){
        logger.error(TAG, "Enabling $service failed - disconnecting")
        disconnect()
    }

    /**
     * Returns false when the activation keys or their feature keys are null.
     */
    private fun isDeviceEmergencyDevice(deviceInformation: FeatureInfo): Boolean {
        return deviceInformation.activationKeys?.featureKeys?.contains(FeatureKey.DRIVE_EMERGENCY_VEHICLE)
            ?: false
    }

    private fun enableTemperatureServiceAndNotification(): TemperatureService? {
        // Without a GATT connection this returns null, and the caller disconnects.
        val gatt = bluetoothGatt ?: return null
        val service = TemperatureService(context, logger, gatt)
        // The service is stored even when it is not initialized correctly.
        temperatureService = service
        if (service.isInitializedCorrectly) {
            val temperatureCharacteristic = service.temperatureCharacteristic
            // The temperature characteristics are registered with the queue before notifications
            // are enabled.
            gattOperationQueue?.registerSolnoriaCharacteristic(temperatureCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(service.minTemperatureCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(service.maxTemperatureCharacteristic)
            gatt.setCharacteristicNotification(temperatureCharacteristic.bluetoothGattCharacteristic, true)

            // ENABLE_NOTIFICATION_VALUE is written to every descriptor of the characteristic at
            // high priority. With no descriptors nothing is written, but the service is still
            // returned as success.
            temperatureCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor: BluetoothGattDescriptor ->
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
            }

            return service
        } else {
            return null
        }
    }

    /**
     * Returns the connection service itself as the success marker. Returns null when there is no
     * GATT connection, no connection service, or no watchdog characteristic.
     */
    private fun enableWatchDogNotification(): ConnectionService?  {
        if (bluetoothGatt == null) return null
        val connectionService = connectionService
        if (connectionService != null) {
            if (connectionService.watchdogCharacteristic.isCharacteristicAvailable) {
                val watchDogCharacteristic = connectionService.watchdogCharacteristic
                bluetoothGatt?.setCharacteristicNotification(watchDogCharacteristic.bluetoothGattCharacteristic, true)

                watchDogCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor: BluetoothGattDescriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }

                return connectionService
            } else {
                return null
            }
        } else {
            return null
        }
    }

    private fun getAmbientlight() {
        lightService?.alsValueCharacteristic?.ambientLightValue
        gattOperationQueue?.addCharacteristicReadGattOperation(
            lightService?.alsValueCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    private fun loadLocallyPersistedBrightnessLevel() {
        setBrightnessLevel(brightnessLevel, false, false)
    }

    private fun loadLocallyPersistedVolumeLevel() {
        setVolumeLevel(volumeLevel, false, false)
    }

    private fun getFsiScreenFromBatteryLevel(batteryLevel: Int): SolnoriaEvijaDataTypes.FullScreenInformationScreen {
        // A level of 5 or less, including zero and negative values, gives Charge5; a level of 6
        // gives Charge10.
        return if (batteryLevel <= 5) SolnoriaEvijaDataTypes.FullScreenInformationScreen.Charge5 else SolnoriaEvijaDataTypes.FullScreenInformationScreen.Charge10
    }

    private fun updateBatteryLevelMV(value: String?, peripheralInformation: SolnoriaPeripheralInformation) {
        // A null value keeps the previous millivolt reading.
        if (value != null) {
            peripheralInformation.batteryLevelMV = value
        }
    }

    private fun updateBatteryLevel(value: Int, peripheralInformation: SolnoriaPeripheralInformation) {
        peripheralInformation.batteryLevel = value
    }

    private fun updateTemperature(value: String?, peripheralInformation: SolnoriaPeripheralInformation) {
        // A null value keeps the previous temperature.
        if (value != null) {
            peripheralInformation.temperature = value
        }
    }
}
