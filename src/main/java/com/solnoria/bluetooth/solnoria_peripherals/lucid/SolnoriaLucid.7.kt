package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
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
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService.DfuState
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuStateResolver
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.logging.Logger
import com.solnoria.logging.logDeviceBatteryEvent
import com.solnoria.utility.isAlpha
import com.solnoria.utility.Preferences
import java.util.Locale
import unnamed.ac8
import unnamed.ja2

// Solnoria Lucid peripheral. Characteristic reads are matched by UUID against the known
// service characteristics; the decoded values update the auth, battery, temperature,
// admin and light state.
class SolnoriaLucid :
    SolnoriaPeripheral(), BackendAuthenticatable, PeripheralAuthenticatable,
    FirmwareUpdatableThroughBleTransporter, VolumeAdjustable, LowPowerModeDevice,
    BrightnessAdjustable, BatteryReadable {

    companion object {
        /************* Logging parameters *************/
        private val TAG = SolnoriaLucid::class.java.simpleName
    }

    /************* MARK:- Gatt service parameters *************/
    private var temperatureService: TemperatureService? = null
    private var batteryService: ExtendedBatteryService? = null
    private var adminService: ExtendedAdminService? = null
    private var connectionService: ConnectionService? = null
    private var lightService: LightService? = null
    private var deviceInformationService: DeviceInformationService? = null

    /************* MARK:- Device information parameters *************/
    private var isBatteryLevelBeingEmulated: Boolean = false

    /************* MARK:- Gatt Event handlers *************/
    private var gattOperationQueue: GattOperationQueue? = null

    /************* MARK:- Authentication handlers *************/
    private val appToPeripheralAuthChallengeResponseSubject = ac8<Pair<ByteArray, ByteArray>>()

    /************* MARK:- Gatt handler parameters *************/
    private var batteryLevelSubject: ac8<Int>? = null
    private val peripheralToBackendCharacteristicReadSubject = ac8<ByteArray>()

    /**
     * Gatt characteristic read callback handler
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // Branch values are null while their service is absent, and the read UUID is never null,
        // so a branch for a missing service never matches. The first branch whose UUID equals the
        // read one wins.
        when (characteristic.uuid) {
            deviceInformationService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The raw bytes are decoded with the platform default charset, UTF-8 on Android.
                val serialNumber = String(characteristic.value)
                // The serial number is stored even when it fails the pattern. Only a match sets
                // serialNumberFetched and moves on to the auth reads.
                safeUpdatePeripheralInfo(false) { it.serialNumber = serialNumber }

                // Serial numbers are five digit groups of lengths 5, 5, 3, 8 and 10 joined by
                // hyphens, e.g. "12345-12345-123-12345678-1234567890". Anything else, including
                // extra whitespace, fails.
                val regex = Regex("^\\d{5}-\\d{5}-\\d{3}-\\d{8}-\\d{10}$")
                val isMatch = regex.matches(serialNumber)

                if (isMatch) {
                    logger.information(TAG, String.format(Locale.ENGLISH, "Serial Number: %s", solnoriaPeripheralInformation.serialNumber))
                    // The fetched flag is set before readPeripheralAuthCharacteristics runs, so
                    // that call sees this read as done. The same order holds in the model, boot
                    // loader and firmware branches.
                    this.serialNumberFetched = true
                    readPeripheralAuthCharacteristics()
                } else {
                    logger.error(TAG, "Invalid serial number: $serialNumber")
                }
            }
            deviceInformationService?.modelNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val modelNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(false) { it.modelNumber = modelNumber }
                logger.information(TAG, String.format(Locale.ENGLISH, "Model Number: %s", solnoriaPeripheralInformation.modelNumber))
                this.modelNumberFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.bootLoaderCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val bootLoaderVersion = String(characteristic.value)
                safeUpdatePeripheralInfo(false) { it.bootLoaderVersion = bootLoaderVersion }
                logger.information(TAG, String.format(Locale.ENGLISH, "Boot loader version: %s", solnoriaPeripheralInformation.bootLoaderVersion))
                this.bootLoaderFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.firmwareRevisionCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val firmware = String(characteristic.value)

                // Use helper to resolve DFU state
                val dfuState = DfuStateResolver.resolveDfuState(
                    firmwareVersion = firmware,
                    currentFirmwareVersion = SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.lucid,
                    firmwareUpdatableDevice = this,
                    logger = logger
                )

                // Update state
                safeUpdatePeripheralInfo(false) { it.firmware = firmware }
                this.firmwareVersionFetched = true

                // Handle state
                when (dfuState) {
                    // Optional updates are treated like required ones: the info is persisted and
                    // the state becomes UpdateRequired.
                    DfuState.UpdateRequired, DfuState.UpdateOptional -> {
                        logger.information(TAG, "Solnoria Lucid needs an update")
                        val hydratedframePreferences = ja2.e(context.applicationContext as Application)
                            .i(Preferences::class, null, null) as Preferences
                        hydratedframePreferences.setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
                        updateAndPropagateState(PeripheralState.UpdateRequired)
                    }
                    // Only a required or optional update changes the peripheral state. These
                    // states are only logged.
                    DfuState.UpToDate, DfuState.AppUpdateRequired, DfuState.Unknown -> {
                        logger.information(TAG, "Solnoria Lucid firmware is up to date")
                    }
                }

                readPeripheralAuthCharacteristics()
            }
            connectionService?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Pairs the pending client challenge with the peripheral's reply. The !! throws if
                // no challenge is pending when this read arrives.
                appToPeripheralAuthChallengeResponseSubject.onNext(Pair(
                    connectionService?.clientAuthCharacteristic?.getPendingCharacteristicByteArray()!!,
                    characteristic.value
                ))
            }

            connectionService?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
            }
            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Null if the voltage characteristic is gone. The null is still logged and stored.
                val voltageReading =
                    batteryService?.voltageCharacteristic?.let {
                        // The locale comes from the app's language_code resource, so readings
                        // follow the UI language. Log text itself uses Locale.ENGLISH.
                        val locale = Locale(context.getString(R.string.language_code))
                        it.voltageToString(characteristic.value, locale)
                    }
                logger.information(TAG, String.format(Locale.ENGLISH, "Battery voltage: %s", voltageReading))
                safeUpdatePeripheralInfo(true) {
                    it.batteryVoltage = voltageReading
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {

                // A null reading (no battery service or no decoded level) skips the store, the log
                // event and the observer push. Diagnostics are still sent.
                val batteryReading = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Current battery %s", batteryReading))

                // If the battery read is valid then push the value to the subscribed observers
                if (batteryReading != null) {
                    safeUpdatePeripheralInfo(true) {
                        it.batteryRemaining = batteryReading
                    }
                    logger.logDeviceBatteryEvent(
                        Logger.LoggingSubsystem.APP,
                        TAG,
                        batteryReading
                    )
                    // Device battery is not being emulated
                    if (!isBatteryLevelBeingEmulated()) {
                        // Observers get real readings only while emulation is off. The !! throws
                        // if batteryLevelSubject was never set.
                        batteryLevelSubject!!.onNext(batteryReading)
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val temperatureReading =
                    temperatureService?.temperatureCharacteristic?.let {
                        val locale = Locale(context.getString(R.string.language_code))
                        it.temperatureToString(characteristic.value, locale)
                    }
                logger.information(TAG, "Device Temperature Measurement: $temperatureReading")
                safeUpdatePeripheralInfo(false) { it.temperature = temperatureReading }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            temperatureService?.minTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The min value is decoded with the live temperature characteristic's formatter.
                // If that characteristic is absent the reading is null.
                val minTemperatureReading = temperatureService?.temperatureCharacteristic?.let { temperatureCharacteristic ->
                    val locale = Locale(context.getString(R.string.language_code))
                    temperatureCharacteristic.temperatureToString(characteristic.value, locale)
                }
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Min Temperature %s", minTemperatureReading))
                // The reset happens before the write is queued. The write goes out at HIGH
                // priority, ahead of lower-priority queued work.
                temperatureService?.minTemperatureCharacteristic?.resetMinTemperature()

                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.minTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            temperatureService?.maxTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Decoded with the live temperature characteristic's formatter, like the min
                // value.
                val maxTemperatureReading =
                    temperatureService?.temperatureCharacteristic?.let { temperatureCharacteristic ->
                        val locale = Locale(context.getString(R.string.language_code))
                        temperatureCharacteristic.temperatureToString(characteristic.value, locale)
                    }
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Max Temperature %s", maxTemperatureReading))
                // The same reset-then-write order as the min branch.
                temperatureService?.maxTemperatureCharacteristic?.resetMaxTemperature()

                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.maxTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            adminService?.commandCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Command code received")
                // On success read the result; otherwise enable the debug screen in alpha builds
                val responseReturnCode =
                    adminService?.processCommandResponse(
                        characteristic.value,
                        className = "SolnoriaT",
                    )

                // A null code (no admin service) and every other non-SUCCESS code fall to the
                // alpha check. In other builds a failed command is only logged.
                if (responseReturnCode == CommandCharacteristic.CommandReturnCode.SUCCESS) {
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        adminService?.resultCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                } else if (isAlpha()) {
                    logger.information(TAG, "Admin:Sending enable debug screen to admin service")

                    val debugConfigurations = listOf(
                        CommandCharacteristic.DebugParameters.DisplayBatterylevel,
                        CommandCharacteristic.DebugParameters.DisplayAlsValue,
                        CommandCharacteristic.DebugParameters.DisplayLightmode
                    )
                    // The debug parameters are set on the characteristic before its write is
                    // queued.
                    adminService?.commandCharacteristic?.setDebug(command = CommandCharacteristic.Command.SET_DEBUG_PARAMETERS, debugParameters = debugConfigurations)
                    gattOperationQueue?.addCharacteristicWriteGattOperation(adminService?.commandCharacteristic, GattOperationPriorityLevel.HIGH)
                }
            }

            // Response from the result characteristic
            adminService?.resultCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Result characteristic data received")
                val retainedLogItem = adminService?.processResultResponse(characteristic.value, className = "SolnoriaT")
                // Stores the latest item even when processing returns null.
                safeUpdatePeripheralInfo(false) { it.latestRetainedLogItem = retainedLogItem }
                // Ask the device for the next retained log item
                adminService?.commandCharacteristic?.set(CommandCharacteristic.Command.READ_LOG_ITEM)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                // Reading the command characteristic back lands in the command branch above, which
                // queues another result read on SUCCESS. Result reads and READ_LOG_ITEM commands
                // therefore repeat until the device stops returning SUCCESS.
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                deviceDiagnosticsCallback?.onDeviceLogUpdate(safeCopyPeripheralInfo())
            }

            // Response from power state characteristic
            adminService?.powerstateTimeMeasurementsCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Power state Time Measurements characteristic data received")
                val powerstateTimeMeasurements = adminService?.processPowerstateTimeMeasurementResponse(characteristic.value)
                safeUpdatePeripheralInfo(false) { it.powerStateTimeMeasurements = powerstateTimeMeasurements }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            // Response from light threshold characteristics
            lightService?.lightThresholdsCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Thresholds are applied to the light service without logging or a diagnostics
                // update.
                lightService?.updateLightThresholds(characteristic.value)
            }
            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // ALS values are only logged, not stored in the peripheral info.
                val alsValueReading = lightService?.alsValueCharacteristic?.AlsToString(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Als Value %s", alsValueReading))
            }
        }

        // This runs after every read, including UUIDs no branch matched, so the operation queue
        // always learns the read finished.
        gattOperationQueue?.onCharacteristicRead(characteristic)
    }
}
