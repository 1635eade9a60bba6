package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.characteristics.BacklightMode
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.ExtendedBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.RadService
import com.solnoria.logging.Logger
import com.solnoria.logging.logDeviceBatteryEvent
import java.util.Locale
import unnamed.ValueSubject

class SolnoriaLucid: SolnoriaPeripheral,
    BackendAuthenticatable,
    PeripheralAuthenticatable,
    FirmwareUpdatableThroughBleTransporter,
    LowPowerModeDevice,
    VolumeAdjustable,
    BrightnessAdjustable,
    BatteryReadable {

    /**
     * Each service stays null until it is assigned, and until then its notifications are ignored.
     */
    private var batteryService: ExtendedBatteryService? = null
    private var connectionService: ConnectionService? = null
    private var lightService: LightService? = null
    private var motionService: ExtendedMotionService? = null
    private var radService: RadService? = null
    private var temperatureService: TemperatureService? = null

    /**
     * Must be initialised before the first battery notification; onNext on an unset lateinit
     * throws.
     */
    private lateinit var batteryLevelSubject: ValueSubject<Int>

    private var isBatteryLevelBeingEmulated = false

    // Routes a characteristic notification to the service characteristic it belongs to.
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {

        // Each branch compares against a uuid that is null while its service is null, so that
        // branch can never match. The first matching branch wins if two services share a uuid.
        when (characteristic.uuid) {
            radService?.reportCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                onPoiReported(characteristic)
            }

            motionService?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The byte is signed, so codes 0x80 to 0xFF give a negative index. getOrNull
                // returns null for these and for codes past the last entry, and nothing is
                // published.
                val newMotionState = MotionStateCharacteristic.MotionState.entries.getOrNull(characteristic.value[0].toInt())

                // The raw code is logged before it is checked. With %02X a Byte prints unsigned,
                // so -1 shows as FF.
                logger.information(TAG, String.format(Locale.ENGLISH, "Device MotionState changed to 0x%02X", characteristic.value[0]))
                if (newMotionState != null) {
                    motionStatePublishSubject.onNext(newMotionState)
                }
            }

            motionService?.accelerometerXCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The zero pair only applies if motionService became null after the branch
                // matched.
                val accelerometerData = motionService?.convertBytesToDoubles(characteristic.value) ?: Pair(0.0, 0.0)
                deviceSensorsCallback?.onDeviceSensorUpdate(Pair(ExtendedMotionService.AccelerometerType.X, accelerometerData))
            }

            motionService?.accelerometerYCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val accelerometerData = motionService?.convertBytesToDoubles(characteristic.value) ?: Pair(0.0, 0.0)
                deviceSensorsCallback?.onDeviceSensorUpdate(Pair(ExtendedMotionService.AccelerometerType.Y, accelerometerData))
            }

            motionService?.accelerometerZCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val accelerometerData = motionService?.convertBytesToDoubles(characteristic.value) ?: Pair(0.0, 0.0)
                deviceSensorsCallback?.onDeviceSensorUpdate(Pair(ExtendedMotionService.AccelerometerType.Z, accelerometerData))
            }

            connectionService?.watchdogCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, String.format(Locale.ENGLISH, "Device says 0x%02X", characteristic.value[0]))
            }

            lightService?.backlightModeCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val lightMode = characteristic.value[0]
                // The byte is signed, so ">= 0" rejects 0x80 to 0xFF. Only known modes are logged
                // and cause an ambient light read. Other values are dropped.
                if (lightMode >= 0 && lightMode < BacklightMode.BacklightMode_2.entries.size) {
                    logger.information(
                        TAG,
                        String.format(
                            Locale.ENGLISH,
                            "Backlight mode changed to 0x%02X - %s",
                            lightMode.toInt(),
                            BacklightMode.BacklightMode_2.entries[lightMode.toInt()].name
                        )
                    )
                    getAmbientlight()
                }
            }

            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, String.format(Locale.ENGLISH, "Device ALS Value changed 0x%02X", characteristic.value[0]))
            }

            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The voltage text uses the app's language_code resource as its locale, not the
                // device locale.
                val voltage = batteryService?.voltageCharacteristic?.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Battery Measurement voltage: %s", voltage))

                safeUpdatePeripheralInfo(true) { it.batteryVoltage = voltage }

                // Diagnostics are sent even when the voltage could not be formatted to a value.
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val batteryLevel = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Battery: %s", batteryLevel))

                // A null level is neither stored nor published, but diagnostics still go out
                // below.
                if (batteryLevel != null) {
                    safeUpdatePeripheralInfo(true) { it.batteryLevel = batteryLevel }

                    logger.logDeviceBatteryEvent(
                        Logger.LoggingSubsystem.APP,
                        TAG,
                        batteryLevel
                    )

                    // While a level is being emulated, real readings are still stored and logged
                    // but not pushed, so they do not replace the emulated value.
                    if (!isBatteryLevelBeingEmulated()) {
                        batteryLevelSubject.onNext(batteryLevel)
                    }
                }

                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val temperature = temperatureService?.temperatureCharacteristic?.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                logger.information(TAG, "Device Temperature Measurement: $temperature")

                safeUpdatePeripheralInfo(false) { it.temperature = temperature }

                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
        }
    }
}

/**
 * Must be assigned before any notification is logged, because reading an unset lateinit throws.
 */
private lateinit var TAG:String
