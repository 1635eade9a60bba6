package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.ExtendedAdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.CommandCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.ExtendedBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.logging.Logger
import com.solnoria.logging.logDeviceBatteryEvent
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import java.util.Locale
import kotlin.Pair
import unnamed.ac8
import unnamed.ja2

/**
 * Evija peripheral. It reads device information, checks for a firmware update, then runs auth,
 * battery, temperature, admin and light reads through one GATT operation queue.
 */
class SolnoriaEvija : SolnoriaPeripheral(),
    BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice,
    VolumeAdjustable, BrightnessAdjustable {

    /**
     * Class which has connectionService and characteristic for establishing peripheral - backend communication
     *
     */
    private var connectionService: ConnectionService? = null

    /**
     * Provides device related information according to the gatt server
     *
     */
    private var deviceInformationService: DeviceInformationService? = null

    /**
     * Device firmware update service, created once the firmware revision has been read
     *
     */
    private var dfuService: DfuService? = null

    /**
     * Battery level and voltage related information according to the gatt server
     *
     */
    private var batteryService: ExtendedBatteryService? = null

    /**
     * Read and write operations to the characteristics of the peripheral are added to this queue
     *
     */
    private var gattOperationQueue: GattOperationQueue? = null

    /**
     * Emits the pending client auth challenge together with the response read from the peripheral
     *
     */
    private val appToPeripheralAuthChallengeResponseSubject: ac8<Pair<ByteArray, ByteArray>> = ac8()

    /**
     * Emits the values read from the server auth characteristic
     *
     */
    private val peripheralToBackendCharacteristicReadSubject: ac8<ByteArray> = ac8()
    private var isBatteryLevelBeingEmulated: Boolean = false
    private var adminService: ExtendedAdminService? = null
    private var lightService: LightService? = null
    private var temperatureService: TemperatureService? = null
    private var batteryLevelSubject: ac8<Int>

    // Routes the read value by characteristic UUID to the matching handler, then passes the read on to the GATT queue.
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        // Branch keys are looked up on each read; while a service is still null its key is null
        // and can never equal the non-null characteristic UUID, so reads for services not yet set
        // up fall through to the queue call at the end. The first matching branch wins.
        when (characteristic.uuid) {
            deviceInformationService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Kotlin's String(ByteArray) decodes as UTF-8. Every byte is kept, including any
                // trailing padding.
                val serialNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(isEventType = false) {
                    it.serialNumber = serialNumber
                }
                logger.information(TAG, "Serial Number: ${solnoriaPeripheralInformation.serialNumber}")
                serialNumberFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.modelNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val modelNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(isEventType = false) {
                    it.modelNumber = modelNumber
                }
                logger.information(TAG, "Model Number: ${solnoriaPeripheralInformation.modelNumber}")
                modelNumberFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.bootLoaderCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val bootLoaderVersion = String(characteristic.value)
                safeUpdatePeripheralInfo(isEventType = false) {
                    it.bootLoaderVersion = bootLoaderVersion
                }
                logger.information(TAG, "Boot loader version: ${solnoriaPeripheralInformation.bootLoaderVersion}")
                bootLoaderFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.firmwareRevisionCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The DFU service is only created here, once the firmware revision is known, and
                // is replaced on every read of this characteristic.
                dfuService = DfuService(
                    context,
                    logger,
                    this,
                    SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.evija
                )
                // A failed setup disconnects and returns at once, so no firmware version is stored
                // and the GATT queue is not told about this read.
                if (dfuService?.isInitializedCorrectly() == false) {
                    disconnect()
                    return
                }
                dfuService?.setDfuState(characteristic.value)
                safeUpdatePeripheralInfo(isEventType = false) {
                    it.firmwareVersion = dfuService?.firmwareVersion
                }
                // UPDATE and AUTHORIZED are handled the same way. The device info is saved to
                // preferences and the state becomes UpdateRequired. firmwareVersionFetched stays
                // false and the auth reads are not continued.
                when (dfuService?.dfuState) {
                    DfuService.DfuState.UPDATE -> {
                        logger.information(TAG, "Solnoria Evija requires an update!")
                        ja2.e(context.applicationContext as Application)
                            .i<Preferences>(Preferences::class, null, null)
                            .solnoriaPeripheralInformation = solnoriaPeripheralInformation
                        peripheralState = PeripheralState.UpdateRequired
                        solnoriaPeripheralBehaviourSubject.onNext(this)
                    }
                    DfuService.DfuState.AUTHORIZED -> {
                        logger.information(TAG, "Solnoria Evija requires an update!")
                        ja2.e(context.applicationContext as Application)
                            .i<Preferences>(Preferences::class, null, null)
                            .solnoriaPeripheralInformation = solnoriaPeripheralInformation
                        peripheralState = PeripheralState.UpdateRequired
                        solnoriaPeripheralBehaviourSubject.onNext(this)
                    }
                    else -> {
                        logger.information(TAG, "firmware version: ${solnoriaPeripheralInformation.firmwareVersion}")
                        // The flag is set before the call so that
                        // readPeripheralAuthCharacteristics sees this read as done. The same order
                        // is kept for serial number, model number and boot loader.
                        firmwareVersionFetched = true
                        readPeripheralAuthCharacteristics()
                    }
                }
            }
            connectionService?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // This pairs the challenge this app sent with the peripheral's answer. It throws
                // if no challenge is pending or the connection service is gone.
                appToPeripheralAuthChallengeResponseSubject.onNext(Pair(
                    connectionService?.clientAuthCharacteristic?.getPendingCharacteristicByteArray()!!,
                    characteristic.value
                ))
            }
            connectionService?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
            }
            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val deviceCurrentBatteryVoltage = batteryService?.voltageCharacteristic?.let {
                    // User-facing values use the locale of the app's language_code resource, not
                    // the device locale.
                    it.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                }
                logger.information(TAG, "Battery voltage: $deviceCurrentBatteryVoltage")
                safeUpdatePeripheralInfo(isEventType = true) {
                    it.batteryVoltage = deviceCurrentBatteryVoltage
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val deviceCurrentBattery = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                // Log lines are formatted with Locale.ENGLISH so they read the same on every
                // device. A null level prints as "null" and skips everything in the let block.
                logger.information(TAG, "Device Current battery %s".format(Locale.ENGLISH, deviceCurrentBattery))
                deviceCurrentBattery?.let { currentBattery ->
                    safeUpdatePeripheralInfo(isEventType = true) {
                        it.batteryLevel = currentBattery
                    }
                    logDeviceBatteryEvent(logger, Logger.LoggingSubsystem.APP, TAG, currentBattery)
                    // While the battery level is emulated, the real reading is still stored and
                    // logged, but it is not emitted to subscribers.
                    if (!isBatteryLevelBeingEmulated()) {
                        batteryLevelSubject.onNext(currentBattery)
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val deviceCurrentTemperature = temperatureService?.temperatureCharacteristic?.let {
                    it.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                }
                logger.information(TAG, "Device Temperature Measurement: $deviceCurrentTemperature")
                safeUpdatePeripheralInfo(isEventType = false) {
                    it.temperature = deviceCurrentTemperature
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            temperatureService?.minTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The min value is decoded with the regular temperature characteristic's converter
                // and is only logged, never stored in the peripheral info.
                val deviceCurrentMinTemperature = temperatureService?.temperatureCharacteristic?.let {
                    it.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                }
                logger.information(TAG, "Device Min Temperature %s".format(Locale.ENGLISH, deviceCurrentMinTemperature))
                // After each read the minimum is reset and written back with HIGH priority.
                temperatureService?.minTemperatureCharacteristic?.resetMinTemperature()
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.minTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            temperatureService?.maxTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val deviceCurrentMaxTemperature = temperatureService?.temperatureCharacteristic?.let {
                    it.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                }
                logger.information(TAG, "Device Max Temperature %s".format(Locale.ENGLISH, deviceCurrentMaxTemperature))
                // As with the minimum, the maximum is reset and written back with HIGH priority
                // after each read.
                temperatureService?.maxTemperatureCharacteristic?.resetMaxTemperature()
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.maxTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            adminService?.commandCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Command code received")
                // SUCCESS triggers a high-priority read of the result characteristic. Any other
                // code only leads to a write on alpha builds, where the peripheral is asked to
                // show battery level, ALS value and light mode.
                if (adminService?.processCommandResponse(characteristic.value, "SolnoriaEvija") == CommandCharacteristic.CommandReturnCode.SUCCESS) {
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        adminService?.resultCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                } else {
                    if (isAlpha()) {
                        logger.information(TAG, "Admin:Sending enable debug screen to admin service")
                        val displayOnDiagnostics = listOf(
                            CommandCharacteristic.DebugParameters.DisplayBatterylevel,
                            CommandCharacteristic.DebugParameters.DisplayAlsValue,
                            CommandCharacteristic.DebugParameters.DisplayLightmode
                        )
                        adminService?.commandCharacteristic?.setDebug(
                            CommandCharacteristic.Command.SET_DEBUG_PARAMETERS,
                            displayOnDiagnostics
                        )
                        gattOperationQueue?.addCharacteristicWriteGattOperation(
                            adminService?.commandCharacteristic,
                            GattOperationPriorityLevel.HIGH
                        )
                    }
                }
            }
            adminService?.resultCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Result characteristic data received")
                val retainedLogItem = adminService?.processResultResponse(characteristic.value, "SolnoriaEvija")
                // A null result adds nothing, but the next log item is still requested below.
                if (retainedLogItem != null) {
                    safeUpdatePeripheralInfo(isEventType = false) {
                        it.retainedLogItems.add(retainedLogItem)
                    }
                }
                // Writing READ_LOG_ITEM and then reading the command characteristic sends the
                // reply back into the command branch, which reads the result again on SUCCESS.
                // This repeats, one retained log item per round, until the command reply is no
                // longer SUCCESS.
                adminService?.commandCharacteristic?.set(CommandCharacteristic.Command.READ_LOG_ITEM)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                // Listeners get a copy of the info, so later changes do not show up in what they
                // hold.
                deviceDiagnosticsCallback?.onDeviceLogUpdate(safeCopyPeripheralInfo())
            }
            adminService?.powerstateTimeMeasurementsCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Power state Time Measurements characteristic data received")
                val powerstateTimeMeasurement =
                    adminService?.processPowerstateTimeMeasurementResponse(characteristic.value)
                safeUpdatePeripheralInfo(isEventType = false) {
                    it.powerstateTimeMeasurements = powerstateTimeMeasurement
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            lightService?.lightThresholdsCharacteristic?.bluetoothGattCharacteristic?.uuid-> {
                // Thresholds are handed to the light service as raw bytes. Nothing is logged or
                // stored in the peripheral info.
                lightService?.updateLightThresholds(characteristic.value)
            }
            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid-> {
                val deviceCurrentAlsValue = lightService?.alsValueCharacteristic?.let {
                    it.AlsToString(characteristic.value)
                }
                logger.information(TAG, "Device Als Value %s".format(Locale.ENGLISH, deviceCurrentAlsValue))
            }
        }
        // Every read reaches the queue, matched or not, so the queue can move on to its next
        // operation. The only path that skips this is the early return after a failed DFU service
        // setup.
        gattOperationQueue?.onCharacteristicRead(characteristic)
    }

    companion object {
        private val TAG = SolnoriaEvija::class.java.simpleName
    }
}
