package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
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
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.logging.Logger
import com.solnoria.logging.logDeviceBatteryEvent
import unnamed.ValueSubject
import java.util.Locale

class SolnoriaEvija : SolnoriaPeripheral(), BackendAuthenticatable,
    PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, VolumeAdjustable,
    BrightnessAdjustable {

    companion object {
        private val TAG = SolnoriaEvija::class.java.simpleName
    }

    /**
     * This must be initialised before the first battery notification arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var batteryLevelSubject: ValueSubject<Int>
    private var isBatteryLevelBeingEmulated = false

    /**
     * Each service stays null until it is set, and its branches in onCharacteristicChanged can't
     * match until then.
     */
    private var batteryService: ExtendedBatteryService? = null
    private var temperatureService: TemperatureService? = null
    private var motionService: ExtendedMotionService? = null
    private var lightService: LightService? = null
    private var connectionService: ConnectionService? = null
    private var radService: RadService? = null

    // Routes each characteristic notification by its UUID to the matching handler.
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // A branch whose service is still null evaluates to a null UUID, which never equals a real
        // characteristic UUID, so that branch is skipped. The first matching branch wins, so
        // branch order decides which handler gets a UUID shared by two services.
        when (characteristic.uuid) {
            radService?.reportCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                onPoiReported(characteristic)
            }
            motionService?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The first byte must be a valid MotionState ordinal. An empty value or an
                // out-of-range index throws here.
                val motionState = MotionStateCharacteristic.MotionState.entries[characteristic.value[0].toInt()]
                // Formatter prints a negative Byte as its unsigned value, so -1 is logged as 0xFF,
                // not as a sign-extended number.
                logger.information(TAG, String.format(Locale.ENGLISH, "Device MotionState changed to 0x%02X", characteristic.value[0]))
                motionStatePublishSubject.onNext(motionState)
            }

            motionService?.accelerometerXCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // A zero pair is sent if the service or the conversion yields null, so the
                // callback always receives a value.
                deviceSensorsCallback?.onDeviceSensorUpdate(
                    Pair(
                        ExtendedMotionService.AccelerometerType.X,
                        motionService?.convertBytesToDoubles(characteristic.value) ?: Pair(0.0, 0.0)
                    )
                )
            }

            motionService?.accelerometerYCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                deviceSensorsCallback?.onDeviceSensorUpdate(
                    Pair(
                        ExtendedMotionService.AccelerometerType.Y,
                        motionService?.convertBytesToDoubles(characteristic.value) ?: Pair(0.0, 0.0)
                    )
                )
            }

            motionService?.accelerometerZCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                deviceSensorsCallback?.onDeviceSensorUpdate(
                    Pair(
                        ExtendedMotionService.AccelerometerType.Z,
                        motionService?.convertBytesToDoubles(characteristic.value) ?: Pair(0.0, 0.0)
                    )
                )
            }

            connectionService?.watchdogCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(
                    TAG,
                    String.format(
                        Locale.ENGLISH,
                        "Device says 0x%02X",
                        characteristic.value[0],
                    ),
                )
            }

            lightService?.backlightModeCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val mode = characteristic.value[0]
                // The byte is signed, so raw values 0x80 to 0xFF read as negative and fail the
                // first test. Out-of-range modes are dropped silently, with no log and no
                // ambient-light call.
                if (mode >= 0 && mode < BacklightMode.BacklightMode_2.entries.size) {
                    logger.information(
                        TAG,
                        String.format(
                            Locale.ENGLISH,
                            "Backlight mode changed to 0x%02X - %s",
                            mode.toInt(),
                            BacklightMode.BacklightMode_2.entries[mode.toInt()].name,
                        ),
                    )
                    // This is only reached for a recognised mode.
                    getAmbientlight()
                }
            }

            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(
                    TAG,
                    String.format(
                        Locale.ENGLISH,
                        "Device ALS Value changed 0x%02X",
                        characteristic.value[0],
                    ),
                )
            }

            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The value is formatted in the app's language, but the log line below uses
                // English.
                val voltage = batteryService?.voltageCharacteristic?.voltageToString(
                    characteristic.value,
                    Locale(context.getString(R.string.language_code))
                )
                logger.information(
                    TAG,
                    String.format(
                        Locale.ENGLISH,
                        "Device Battery Measurement voltage: %s",
                        voltage
                    )
                )
                safeUpdatePeripheralInfo(true) { it.voltage = voltage }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val batteryLevel = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(
                    TAG,
                    String.format(
                        Locale.ENGLISH,
                        "Device Current battery %s",
                        batteryLevel
                    )
                )
                // A null level skips the store, the log and the publish, but the diagnostics
                // callback below still fires.
                batteryLevel?.let {
                    safeUpdatePeripheralInfo(true) { info -> info.batteryLevel = it }
                    logger.logDeviceBatteryEvent(
                        Logger.LoggingSubsystem.APP,
                        TAG,
                        it,
                    )
                    // While emulation is on, real readings are still stored and logged but not
                    // published, so they don't overwrite the emulated level.
                    if (!isBatteryLevelBeingEmulated()) {
                        batteryLevelSubject.onNext(it)
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val temperature =
                    temperatureService?.temperatureCharacteristic?.temperatureToString(
                        characteristic.value,
                        Locale(context.getString(R.string.language_code))
                    )
                logger.information(
                    TAG,
                    "Device Temperature Measurement: $temperature"
                )
                safeUpdatePeripheralInfo(false) { it.temperature = temperature }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
        }
    }
}
