package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.MotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues.SharedValuesService
import com.solnoria.utility.Preferences
import java.util.Locale
import org.koin.core.component.get

/**
 * Each enable method builds a service on the current bluetoothGatt and registers its
 * characteristics with the queue. It then turns on the needed notifications. It returns null when
 * bluetoothGatt is null or the service did not initialise.
 */
class SolnoriaLucid : SolnoriaPeripheral(), BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughBleTransporter, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable, BatteryReadable {

    /**
     * Every registration and queued operation goes through ?., so while this is null the enable
     * methods still build the service objects but queue nothing.
     */
    private var gattOperationQueue: GattOperationQueue? = null

    private var motionService: ExtendedMotionService? = null
    private var radService: RadService? = null
    private var sharedValuesService: SharedValuesService? = null
    private var temperatureService: TemperatureService? = null
    private var lightService: LightService? = null

    private fun enableLightService(): LightService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // Instantiate the Light Service and initialize its fields
            this.lightService =
                LightService(context, logger, bluetoothGatt, LucidDataTypes.LUCID_DEFAULT_BRIGHTNESS_RANGE)

            // lightService was just assigned, so this block runs for the new instance. The field
            // keeps that instance even when null is returned below.
            lightService?.let {
                if (it.isInitializedCorrectly) {

                    // Register Light Brightness Characteristic and Backlight Mode Characteristic
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.lightBrightnessCharacteristic)
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.backlightModeCharacteristic)

                    // Queue backlight mode read operation. This will initialize a backlight mode value
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        it.backlightModeCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                    val backlightMode = it.backlightModeCharacteristic.getBacklightMode()

                    // Register Light Threshold Characteristic and queue a read operation for it.
                    // This will initialize this characteristics value
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.lightThresholdsCharacteristic)
                    // Both reads are queued at HIGH priority, alongside the descriptor writes that
                    // follow.
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        it.lightThresholdsCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                    logger.information(
                        TAG,
                        String.format(
                            Locale.ENGLISH,
                            "LightService Initialized Mode: 0x%02X",
                            backlightMode
                        )
                    )

                    // Enable backlight mode notifications
                    bluetoothGatt.setCharacteristicNotification(
                        it.backlightModeCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    // setCharacteristicNotification only turns on delivery on the Android side;
                    // the peripheral starts sending once these descriptor writes reach it. Every
                    // descriptor of the characteristic gets the enable value, not just one.
                    it.backlightModeCharacteristic.bluetoothGattCharacteristic?.let { alarmCharacteristic ->
                        for (descriptor in alarmCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }

                    // Load the locally persisted brightness level
                    loadLocallyPersistedBrightnessLevel()
                } else {
                    // Null here means the service could not be initialised; no characteristic has
                    // been registered and no operation queued.
                    return null
                }
            }

            return lightService
        }

        // With no bluetoothGatt nothing is created and lightService keeps its earlier value.
        return null
    }

    private fun enableMotionNotification(): MotionService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // Instantiate the Motion Service and its fields
            this.motionService = ExtendedMotionService(context, logger, bluetoothGatt)

            // Continue only if the service initialized correctly
            motionService?.let {
                // The previous motion state is reset to PARKED for this serial number before
                // notifications start, so the first notification is compared against PARKED.
                if (it.isInitializedCorrectly) {

                    // Register Motion State Characteristic.
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.motionStateCharacteristic)

                    // Initialize previous motion state for this Lucid
                    updatePreviousMotionState(
                        solnoriaPeripheralInformation.serialNumber,
                        MotionStateCharacteristic.MotionState.PARKED
                    )

                    // Register motion state notifications
                    bluetoothGatt.setCharacteristicNotification(
                        it.motionStateCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    it.motionStateCharacteristic.bluetoothGattCharacteristic?.let { stateCharacteristic ->
                        for (descriptor in stateCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }

                    // Register acceleration characteristics and notifications
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.accelerometerXCharacteristic)
                    // Each accelerometer axis follows the same three steps: register, enable
                    // delivery locally, write the enable value to its descriptors.
                    bluetoothGatt.setCharacteristicNotification(
                        it.accelerometerXCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    it.accelerometerXCharacteristic.bluetoothGattCharacteristic?.let { stateCharacteristic ->
                        for (descriptor in stateCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.accelerometerYCharacteristic)
                    bluetoothGatt.setCharacteristicNotification(
                        it.accelerometerYCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    it.accelerometerYCharacteristic.bluetoothGattCharacteristic?.let { stateCharacteristic ->
                        for (descriptor in stateCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.accelerometerZCharacteristic)
                    bluetoothGatt.setCharacteristicNotification(
                        it.accelerometerZCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    it.accelerometerZCharacteristic.bluetoothGattCharacteristic?.let { stateCharacteristic ->
                        for (descriptor in stateCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }
                } else {
                    return null
                }
            }

            return motionService
        }

        return null
    }

    /**
     * With enableSensors false the button configuration is INACTIVE and the feature toggles are
     * not consulted.
     */
    private fun enableRadServiceCharacteristicsAndNotifications(enableSensors: Boolean): RadService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // if we should enable sensors...
            val buttonConfig: ConfigurationCharacteristic.ButtonConfiguration = if (!enableSensors) {
                // go to the inactive state...
                ConfigurationCharacteristic.ButtonConfiguration.INACTIVE
            } else {

                // Resolved from Koin only on the path that enables sensors.
                val featureToggleRouter: FeatureToggleRouter =
                    get()

                // otherwise get the button config we want...
                getDefaultButtonConfiguration(featureToggleRouter)
            }

            // Instantiate RAD Service and its fields
            this.radService = RadService(
                context,
                logger,
                bluetoothGatt,
                buttonConfig,
                deviceReportingFlowsHandler
            ) {
               // Runs each time RadService invokes it, so a changed alarm setting or toggle is
               // seen on the next call. True only when the advisory speed limit alarm setting is
               // enabled and the toggle supports it.
               val perferences: Preferences = get()
                        perferences.advisorySpeedLimitAlarmSetting.isEnabled && get<FeatureToggleRouter>().isAdvisorySpeedLimitsSupportEnabled
            }

            radService?.let {

                // Configuration, display and alarm characteristics are only registered;
                // notifications are enabled for the report characteristic alone.
                if (it.isInitializedCorrectly) {

                    // Register Configuration, Display, and Alarm Characteristics
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.configurationCharacteristic)
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.displayCharacteristic)
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.alarmCharacteristic)

                    // Register RAD Report Notification
                    bluetoothGatt.setCharacteristicNotification(
                        it.reportCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    it.reportCharacteristic.bluetoothGattCharacteristic?.let { reportCharacteristic ->
                        for (descriptor in reportCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }

                    // Set POI Disable Auto Check Mark to selected state
                    it.displayCharacteristic.setPoiDisableAutoCheckMark(true)
                    // The flag is set on the characteristic before the write is queued, so the
                    // queued write carries it.
                    gattOperationQueue?.addCharacteristicWriteGattOperation(
                        it.displayCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )

                } else {
                    return null
                }
            }

            return radService
        }

        return null
    }

    /**
     * Returns null when bluetoothGatt is null or the service did not initialise;
     * sharedValuesService keeps the new instance in the second case.
     */
    private fun enableSharedValueServiceAndNotification(): SharedValuesService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // Instantiate Shared Value Service and its fields
            this.sharedValuesService = SharedValuesService(context, logger, bluetoothGatt)

            sharedValuesService?.let {
                if (it.isInitializedCorrectly) {

                    // Register Shared Value Characteristic
                    val sharedValuesCharacteristic = it.sharedValuesCharacteristic
                    gattOperationQueue?.registerSolnoriaCharacteristic(sharedValuesCharacteristic)

                    // Shared Value Characteristic require the following lambda to be called to indicate they are ready to write
                    sharedValuesCharacteristic.setOnPendingCharacteristicReady {
                        // Called by the characteristic each time it has a pending value, so every
                        // pending value becomes its own HIGH priority write. The queue is looked
                        // up when the callback runs; if it is null then, the write is dropped.
                        gattOperationQueue?.addCharacteristicWriteGattOperation(
                            sharedValuesCharacteristic,
                            GattOperationPriorityLevel.HIGH
                        )
                    }

                    // Register notification for Shared Value Characteristic
                    bluetoothGatt.setCharacteristicNotification(
                        sharedValuesCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    sharedValuesCharacteristic.bluetoothGattCharacteristic?.let { stateCharacteristic ->
                        for (descriptor in stateCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }
                } else {
                    return null
                }
            }

            return sharedValuesService
        }

        return null
    }

    /**
     * Same contract as the other enable methods: null when bluetoothGatt is null or the service
     * did not initialise, otherwise the new service.
     */
    private fun enableTemperatureServiceAndNotification(): TemperatureService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // Instantiate the Temperature Service and its fields
            this.temperatureService = TemperatureService(context, logger, bluetoothGatt)

            temperatureService?.let {

                if (it.isInitializedCorrectly) {

                    // Register Temperature Characteristic
                    val temperatureCharacteristic = it.temperatureCharacteristic
                    gattOperationQueue?.registerSolnoriaCharacteristic(temperatureCharacteristic)
                    // Min and max temperature are registered but get neither a read nor a
                    // notification here; only the main temperature characteristic notifies.
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.minTemperatureCharacteristic)
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.maxTemperatureCharacteristic)

                    // Register Temperature Notification
                    bluetoothGatt.setCharacteristicNotification(
                        temperatureCharacteristic.bluetoothGattCharacteristic,
                        true
                    )
                    temperatureCharacteristic.bluetoothGattCharacteristic?.let { alarmCharacteristic ->
                        for (descriptor in alarmCharacteristic.descriptors) {
                            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            gattOperationQueue?.addDescriptorWriteGattOperation(
                                descriptor,
                                GattOperationPriorityLevel.HIGH
                            )
                        }
                    }
                } else {
                    return null
                }
            }

            return temperatureService
        }

        return null
    }

    companion object {
        private val TAG: String = SolnoriaLucid::class.java.simpleName

        /**
         * Public on the companion so the default can be obtained without a SolnoriaLucid instance.
         */
        fun getDefaultButtonConfiguration(featureToggleRouter: FeatureToggleRouter): ConfigurationCharacteristic.ButtonConfiguration {
            return if (featureToggleRouter.isLateralShiftMovement) {
                ConfigurationCharacteristic.ButtonConfiguration.RAP
            } else {
                ConfigurationCharacteristic.ButtonConfiguration.RAP
            }
        }
    }
}
