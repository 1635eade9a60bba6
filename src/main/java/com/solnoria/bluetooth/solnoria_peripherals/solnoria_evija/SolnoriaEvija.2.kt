package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.BatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.ExtendedBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.MotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.util.Locale
import org.koin.core.component.get

/**
 * Solnoria Evija peripheral. Each enable function creates one GATT service, registers its
 * characteristics with the operation queue, and queues notification and initial read or write
 * operations. Each returns null when there is no GATT connection or the service did not initialize
 * correctly.
 */
class SolnoriaEvija(
        gattOperationQueue: GattOperationQueue,
        bluetoothGatt: BluetoothGatt,
        logger: Logger,
        context: Context
): SolnoriaPeripheral(gattOperationQueue,bluetoothGatt, logger, context), BackendAuthenticatable, PeripheralAuthenticatable,
        FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable {
    //region Services
    private var batteryService: ExtendedBatteryService? = null
    private var gattOperationQueue: GattOperationQueue? = null
    private var lightService: LightService? = null
    private var radService: RadService? = null
    private var motionService: ExtendedMotionService? = null
    //endregion

    private fun enableBatteryServiceCharacteristicsAndNotification(): BatteryService? {
        // With no GATT connection nothing is created and the method returns null, leaving
        // batteryService unchanged.
        bluetoothGatt?.run {
            ExtendedBatteryService(context, logger,  this).also { s ->
                batteryService = s
                // The field keeps the service even when it failed to initialize; only the return
                // value tells the caller that setup failed.
                if (!s.isInitializedCorrectly) {
                    return null
                }

                s.voltageCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    // Enabling notifications takes two steps: this call routes incoming
                    // notifications locally, and the descriptor writes below switch them on at the
                    // peripheral.
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }

                s.batteryCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }
                return s
            }
        }
        return null
    }

    /**
     * Registers the brightness, backlight mode and threshold characteristics, queues reads of mode
     * and thresholds, and subscribes to backlight mode changes.
     */
    private fun enableLightService(): LightService? {
        bluetoothGatt?.run {
            LightService(context, logger, this, SolnoriaEvijaDataTypes.SOLNORIA_EVIJA_DEFAULT_BRIGHTNESS_RANGE).also { s ->
                lightService = s
                if (!s.isInitializedCorrectly) return null

                // Adjustable Light Brightness
                s.lightBrightnessCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                }

                // Light Backlight Mode
                val backlightCharacteristic = s.backlightModeCharacteristic.also { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    gattOperationQueue?.addCharacteristicReadGattOperation(c, GattOperationPriorityLevel.HIGH)
                }
                val backlightMode = backlightCharacteristic.backlightMode
                // Light Thresholds
                s.lightThresholdsCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    gattOperationQueue?.addCharacteristicReadGattOperation(c, GattOperationPriorityLevel.HIGH)
                }
                // With Locale.ENGLISH the mode is always written in ASCII hex, for example 3
                // becomes "0x03".
                logger.information(TAG, String.format(Locale.ENGLISH, "LightService Initialized Mode: 0x%02X", backlightMode))

                s.backlightModeCharacteristic.let { c ->
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }

                // Reached only when the light service initialized correctly.
                loadLocallyPersistedBrightnessLevel()

                return s
            }
        }

        return null
    }

    /**
     * Subscribes to the motion state and the three accelerometer axes, queuing one descriptor
     * write per descriptor at HIGH priority.
     */
    private fun enableMotionNotification(): MotionService? {
        bluetoothGatt?.run {
            ExtendedMotionService(context, logger, this).also { s ->
                motionService = s
                if (!s.isInitializedCorrectly) return null

                s.motionStateCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    // Seeds the previous motion state as PARKED before notifications are enabled,
                    // so the first motion report is compared against a parked baseline.
                    updatePreviousMotionState(solnoriaPeripheralInformation.serialNumber, MotionStateCharacteristic.MotionState.PARKED)
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }

                s.accelerometerXCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }
                s.accelerometerYCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }
                s.accelerometerZCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }

                return s
            }
        }
        return null
    }

    /**
     * Switches the device to power save mode, then clears the display info and hides the power
     * save notification.
     */
    private fun enablePowerSaveMode() {
        // This changes only the local characteristic value; the queued write below sends it to the
        // device.
        radService?.configurationCharacteristic?.enablePowerSaveMode(true)
        // The display update and setPowerSaveMode(true) run only in the callback, after the
        // configuration write has been processed.
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(radService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH, {
            radService?.displayCharacteristic?.setShowPowerSaveModeNotification(false)

            radService?.displayCharacteristic?.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.None)
            gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)

            setPowerSaveMode(true)
        })
    }

    /**
     * Creates the RAD service with buttons INACTIVE, registers the configuration, display and
     * alarm characteristics, and subscribes to reports.
     */
    private fun enableRadServiceCharacteristicsAndNotifications(): RadService? {
        bluetoothGatt?.run {
            radService =
                    RadService(
                            context,
                            logger,
                            this,
                            ConfigurationCharacteristic.ButtonConfiguration.INACTIVE,
                            deviceReportingFlowsHandler
                    ) { get<Preferences>().advisorySpeedLimitAlarmSetting.isEnabled && get<FeatureToggleRouter>().isAdvisorySpeedLimitsSupportEnabled }
            radService!!.run {
                gattOperationQueue?.addCharacteristicWriteGattOperation(configurationCharacteristic, GattOperationPriorityLevel.HIGH)
                if (!isInitializedCorrectly) return null

                gattOperationQueue?.registerSolnoriaCharacteristic(configurationCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(displayCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(alarmCharacteristic)

                reportCharacteristic.let { c ->
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }

                // Queued after the report notification descriptors, so this display write follows
                // notification setup in submission order.
                displayCharacteristic.setPoiDisableAutoCheckMark(true)
                gattOperationQueue?.addCharacteristicWriteGattOperation(displayCharacteristic, GattOperationPriorityLevel.HIGH)

                return this
            }
        }

        return null
    }

    /**
     * TAG is the class's simple name and is used as the log tag.
     */
    companion object {
        private val TAG: String = SolnoriaEvija::class.java.simpleName
    }
}
