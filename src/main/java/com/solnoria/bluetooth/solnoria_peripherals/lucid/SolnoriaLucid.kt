package com.solnoria.bluetooth.solnoria_peripherals.lucid

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaDeviceVariants
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.AdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.ExtendedAdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.CommandCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.BatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.ExtendedBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.sharedvalues.SharedValuesService
import com.solnoria.communication.DeviceInfo
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.report.ReportReadyEventDispatcher
import java.util.concurrent.atomic.AtomicInteger
import unnamed.MessageFormatter
import unnamed.ac8
import unnamed.jb7
import unnamed.ny2

//region Solnoria Lucid
class SolnoriaLucid : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughBleTransporter, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable, BatteryReadable {
    //region Properties
    internal val deviceReportingFlowsHandler: DeviceReportingFlowsHandler by lazy {
        // Built on first access, so the DeviceInfo reflects the model number, serial, bootloader
        // and firmware versions known at that moment.
        val information = solnoriaPeripheralInformation
        DeviceReportingFlowsHandler(
            logger,
            reportEventEmitter,
            DeviceInfo(information.modelNumber, information.serialNumber, information.bootLoaderVersion, information.firmwareVersion),
            getServiceScope().get<ReportReadyEventDispatcher>()
        )
    }
    /**
     * postDelayed callbacks from this handler run on the main thread.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    private val appToPeripheralAuthChallengeResponseSubject = ac8<Pair<ByteArray, ByteArray>>()
    private val peripheralToBackendCharacteristicReadSubject = ac8<ByteArray>()
    private val tokenReadAttemptCounter = AtomicInteger(0)
    private var isBatteryLevelBeingEmulated: Boolean = false
    private var gattOperationQueue: GattOperationQueue? = null
    private var radService: RadService? = null
    private var motionService: ExtendedMotionService? = null
    private var connectionService: ConnectionService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var batteryService: ExtendedBatteryService? = null
    private var adminService: ExtendedAdminService? = null
    private var sharedValuesService: SharedValuesService? = null
    private var temperatureService: TemperatureService? = null
    private var lightService: LightService? = null
    private var powerSaveMode: Boolean = false
    private var batteryLevelSubject = ac8<Int>()
    private var peripheralToBackendResponseDisposable: ny2? = null
    private var appToPeripheralVerifiedDisposable: ny2? = null
    val supportsPadlock: Boolean = true
    /**
     * Public read-only view of batteryLevelSubject; both the battery read path and the emulation
     * relay into it.
     */
    override val batteryLevelObservable: jb7<Int> = batteryLevelSubject.x3()
    override val dfuFileIdentifier: Int = SolnoriaFirmwareInfo.lucidDfuFileIdentifier
    /**
     * Volume and brightness bounds are forwarded from the companion constants, both 0..15.
     */
    override val maxVolumeLevel: Int
        get() = Companion.maxVolumeLevel
    override val minVolumeLevel: Int
        get() = Companion.minVolumeLevel
    override val supportsRoadSideSelection: Boolean
        get() = Companion.supportsRoadSideSelection
    override val maxBrightnessLevel: Int
        get() = Companion.maxBrightnessLevel
    override val minBrightnessLevel: Int
        get() = Companion.minBrightnessLevel
    //endregion
    //region Constructor
    constructor(context: Context, solnoriaPeripheralInformation: SolnoriaPeripheralInformation, logger: Logger) : super(context, solnoriaPeripheralInformation, logger)

    /**
     * Copies the variant's language id and model id into the peripheral information, with the
     * model id stored as a string.
     */
    constructor(context: Context, device: BluetoothDevice, rssi: Int, logger: Logger, variant: SolnoriaDeviceVariants) : super(context, device, rssi, DeviceType.SolnoriaLucid, logger) {
        safeUpdatePeripheralInfo(false) { information ->
            information.languageId = variant.languageId
            information.modelId = variant.modelId.toString()
        }
    }
    //endregion
    //region SolnoriaPeripheral overrides
    override fun onBluetoothPeripheralConnected() {

        // Callbacks are registered only when a queue exists. Only string reads and string changes
        // are handled; every other callback is a no-op.
        gattOperationQueue?.let { queue ->
            queue.register(
                onCharacteristicReadString = SolnoriaLucid::handleSecondaryCharacteristicRead,
                onCharacteristicReadStringList = {_,_ -> } ,
                onCharacteristicReadInt = { _ ,_ -> },
                onCharacteristicReadIntList = { _ ,_->},
                onCharacteristicReadLong = { _ ,_-> },
                onCharacteristicChangedString = SolnoriaLucid::onCharacteristicChangedString,
                onCharacteristicChangedStringList = {_,_ -> },
                onCharacteristicChangedInt = {_,_ ->  },
                onCharacteristicChangedIntList = { _ ,_->  },
                onCharacteristicChangedLong = {  _ ,_-> },
                onCharacteristicWrite = { _ -> },
                updateDescriptor =  { _ ,_-> }
            )



        }

        // Moves the state to Authenticating while the bootstrap key credential message is sent;
        // the abort handler covers a failed send.
        trySendWithAbortHandler(connectionState = PeripheralState.Authenticating) {
            SolnoriaCredentialCache.bootstrapCredentialProvider.keyCredentialMessage()
        }
        // Reads of the peripheral-to-backend characteristic are relayed into this subject, so each
        // one reaches handleAuthenticationMessage; stream errors go to onAuthenticationError.
        // disconnect() disposes this subscription.
        peripheralToBackendResponseDisposable = peripheralToBackendCharacteristicReadSubject
            .subscribe(
                SolnoriaLucid::handleAuthenticationMessage, { throwable -> SolnoriaLucid.onAuthenticationError(this, throwable) }
                ,{ } )

    }
    /**
     * Dispatches on the characteristic UUID. A null value is ignored, and a characteristic with no
     * underlying GATT characteristic falls through to the error branch.
     */
    override fun onCharacteristicReadValue(valueBytes: ByteArray?, characteristic: SolnoriaCharacteristic) {
        val bytes = valueBytes ?: return
        when (characteristic.bluetoothGattCharacteristic?.uuid) {
            authentication_peripheral_to_backend_characteristic_uuid -> peripheralToBackendCharacteristicReadSubject.relay(bytes)
            device_information_manufacturer_name_string_characteristic_uuid -> updateAndPropagateManufacturerName(String(bytes))
            device_information_model_number_string_characteristic_uuid -> updateAndPropagateModelNumber(String(bytes))
            device_information_hardware_revision_string_characteristic_uuid -> updateAndPropagateHardwareRevision(String(bytes))
            device_information_firmware_revision_string_characteristic_uuid -> updateAndPropagateFirmwareRevision(String(bytes))
            device_information_software_revision_string_characteristic_uuid -> updateAndPropagateBootLoaderVersion(String(bytes))
            // Only the first byte is read here; any nonzero value counts as a set watchdog flag.
            connection_watch_dog_characteristic_uuid -> updateAndPropagateAppWatchDogState(bytes[0].toInt() != 0)
            admin_result_characteristic_uuid -> characteristic.getString()?.let { single -> characteristic.log(single) }
            admin_command_characteristic_uuid -> Logger.debug(tag, "COMMAND")
            admin_log_error_characteristic_uuid -> characteristic.getString()?.let {
                single -> characteristic.log(single)
            }
            sharedvalues_data_characteristic_uuid -> {
            }
            temperature_current_calibrated_temperature_characteristic_uuid -> {
                Logger.information(SolnoriaTemperature.Companion.tag, String.format("Temperature, Calibrated:%s", bytes))
            }
            temperature_max_temperature_characteristic_uuid -> {
                Logger.information(SolnoriaTemperature.Companion.tag, String.format("Temperature, Max:%s", bytes))
            }
            temperature_min_temperature_characteristic_uuid -> {
                Logger.information(SolnoriaTemperature.Companion.tag, ("Temperature, Min:$bytes"))
            }
            // Training variants skip voltage handling entirely.
            battery_voltage_service_characteristic_uuid -> if (solnoriaPeripheralInformation.isTrainingVariant()) {
                return
            } else {
                // Formats the first byte divided by 255 with two decimals, for example 51 gives
                // 0.20.
                val batteryValue = String.format(
                    "Battery Voltage: %.2f", bytes[0]
                        .toFloat() / 255.0f
                )
                // Starts the battery emulation only once per connection. disconnect() clears the
                // flag.
                if (!isBatteryLevelBeingEmulated) {
                    isBatteryLevelBeingEmulated = true
                    emulateBatteryAsLithiumRechargeableCell(bytes[0].toDouble())
                }
                Logger.information(tag, "(SolnoriaLucid) Voltage report status: $batteryValue")
            }
            battery_service_characteristic_uuid -> {
                // Timestamp in whole seconds since the epoch.
                val timeStamp: Long = System.currentTimeMillis() / 1000
                powerUtilizationJsonFileHandler.appendDeviceValues("battery:${bytes[0].toDouble().toInt()}", timeStamp)
                // Only updates the battery percentage and relays it when the value parses as an
                // int8.
                characteristic.getInt8()?.let { solnoriaPeripheralInformation.updateBatteryPercentageInternalSolnoriaPeripheral(it) { batteryLevelSubject.relay(it) } }
            }
            power_state_device_power_time_measurements_characteristic_uuid -> {

                Logger.information(SolnoriaSleepState.Companion.tag, String.format("Power, time measurement:%s", bytes))

            }
            connection_rssi_offsets_characteristic_uuid -> {
                Logger.information(SolnoriaRssi.Companion.tag, String.format("RSSI offsets from characteristics:%s", bytes))
            }
            //TRAINING VARIANT UUIDS
            training_led_characteristic_uuid -> Logger.information(tag, "Training: LED: Read: $bytes")
            training_matrix_rgb_characteristic_uuid -> {
                Logger.information(tag, "Training: Matrix: Read: $bytes")
            }
            training_mux_characteristic_uuid -> {
                Logger.information(tag, "Training: MUX: Read: $bytes")
            }
            rad_actuation_challenge_characteristic_uuid -> Logger.information(tag, "Rad Actuation Challenge from characteristic: $bytes")
            rad_black_slot_token_characteristic_uuid -> {
            }
            temperature_log_temperature_characteristic_uuid -> {
                Logger.information(tag, "Log temperature from characteristic: $bytes")
            }
            rad_public_key_characteristic_uuid -> {
                // Relays the pair (UUID string bytes, raw value) to the app-to-peripheral
                // challenge-response subject.
                appToPeripheralAuthChallengeResponseSubject.relay(Pair(characteristic.bluetoothGattCharacteristic!!.uuid.toString().toByteArray(), bytes))
            }
            rad_reed_count_characteristic_uuid -> {
                val reedValue = String.format(
                    "reed count: %x", bytes[0]
                        .toFloat() / 255.0f
                )
                Logger.information(tag, reedValue)
            }
            rad_reed_close_duration_characteristic_uuid -> Logger.information(tag, "reed close duration count: $bytes")
            rad_queue_status_characteristic_uuid -> {
                Logger.information(tag, "Lock Queue status: $bytes")
                // A queue-status read also triggers the RAD activation check.
                checkRadServiceActivated()
            }
            light_mode_characteristic_uuid -> {
                Logger.information(tag, "Light mode:$bytes")
            }
            light_intensity_characteristic_uuid -> {
                val intensity = bytes[0].toUInt8LittleEndian()
                Logger.information(tag, "Intensity: $intensity")
            }
            light_speed_characteristic_uuid -> {
                Logger.information(tag, "Speed: ${bytes[0]}")
            }
            light_blue_tooth_characteristic_uuid -> {
                val hardwareID = String(bytes)
                Logger.information(tag, "BLE lights: hardware id: $hardwareID")
            }
            else -> {
                Logger.error(tag, "Unsupported characteristic(${characteristic.bluetoothGattCharacteristic?.uuid}) - bytes: $bytes")
            }
        }
    }
    override fun onCharacteristicChangedValue(valueBytes: ByteArray?, characteristic: SolnoriaCharacteristic) {
        val bytes = valueBytes ?: return
        when (characteristic.bluetoothGattCharacteristic?.uuid) {
            // Notifications act only when the payload is exactly one byte; other lengths are
            // ignored.
            connection_watch_dog_characteristic_uuid -> if (bytes.size == 1) {
                updateAndPropagateAppWatchDogState(bytes[0].toInt() != 0)
            }
            connection_rssi_offsets_characteristic_uuid -> {
            }
            power_state_device_power_state_characteristic_uuid -> {
                Logger.information(tag, "(SolnoriaLucid) Power Event: $bytes [${bytes.toHumanString()}]")
            }
            else -> {
                Logger.warning(tag, "Unsupported characteristic(${characteristic.bluetoothGattCharacteristic?.uuid}) - bytes: $bytes")
            }
        }
    }
    override fun onMtuChanged(mtu: Int, status: Int) {
        notifyMtuChanged(mtu, status)
    }
    /**
     * Drops every service and the queue, so later calls that reach them through `?.` become
     * no-ops. Only the peripheral-to-backend subscription is unsubscribed here.
     */
    override fun onShutDown() {
        supervise {
            logger.information(tag, "On Shutdown")
            unsubscribeFrom(peripheralToBackendResponseDisposable)
            connectionService = null
            adminService = null
            radService = null
            motionService = null
            deviceInformationService = null
            batteryService = null
            lightService = null
            sharedValuesService = null
            temperatureService = null
            gattOperationQueue = null
        }
        Logger.instance.getLogger("SolnoriaLucid").information(tag, "Shutting down SolnoriaLucidAdapter")
    }

    //endregion
    //region BackendAuthenticatable overrides
    override fun handleAuthenticationMessage(authenticationMessage: PeripheralToBackendAuthenticationMessage) {
        // A message without a solnoria alias is logged and ignored. Runtime and credential errors are
        // logged, not rethrown.
        try {
            logger.debug(tag, "cli<auth> > handleAuthenticationMessage with message: $authenticationMessage")
            authenticationMessage.solnoriaAlias ?: run {
                logger.debug(tag, "cli<auth> > error:unable to read solnoria alias from message $authenticationMessage")
                return
            }
        } catch (error: RuntimeException) {
            logger.warning(tag, "cli<auth> > runtime error $error")
        } catch (error: CredentialError) {
            logger.warning(tag, "cli<auth> > credential error $error")
        }
    }
    override fun onAuthenticationStateChanged(authenticationDeviceState: AuthenticationDeviceState) {
    }
    //endregion
    //region PeripheralAuthenticatable overrides
    override val authenticationPeripheralChallengeCharacteristicUuid
        get() = authentication_peripheral_challenge_characteristic_uuid
    override fun onPeripheralAuthenticationSucceeded(authenticationDeviceState: AuthenticationDeviceState) {
    }
    /**
     * A failed peripheral authentication always ends the connection.
     */
    override fun onPeripheralAuthenticationFailed(authenticationDeviceState: AuthenticationDeviceState) {
        disconnect()
    }
    //endregion
    //region Peripheral Authentication
    private fun initializeAuthenticatePeripheralToBackend() {
    }
    //endregion
    public override fun prepareForLoggedInMode() {
        Logger.instance.information(tag, "(SolnoriaLucid) Enabling and Updating Watchdog Status")
        enableWatchDogStateNotificationsAndUpdateStatus()
        Logger.instance.information(tag, "(SolnoriaLucid) Subscribing to battery observable")

        Logger.information(tag, "auth> starting day one tasks")
    }

    /**
     * Notifications are enabled before the first read is queued, so changes after that read are
     * not missed.
     */
    private fun enableWatchDogStateNotificationsAndUpdateStatus() {
        enableWatchDogNotification()
        readWatchDogCharacteristic()
    }

    private fun readWatchDogCharacteristic() {
        // Does nothing when either the queue or the connection service is absent.
        val queue = gattOperationQueue ?: return
        connectionService?.let {
            queue.addCharacteristicReadGattOperation(it.watchDogCharacteristic, GattOperationPriorityLevel.NORMAL)
        }
    }

    /**
     * The field is assigned before the initialization check, so connectionService holds the new
     * service even when null is returned. Null is also returned when there is no GATT connection.
     */
    private fun enableWatchDogNotification(): ConnectionService? {
        val gatt = bluetoothGatt ?: return null

        val service = ConnectionService(context, logger, gatt).also {
            connectionService = it
        }
        if (!service.isInitializedCorrectly()) return null

        // Android needs both the local setCharacteristicNotification call and a descriptor write
        // before the peripheral sends notifications. The descriptor writes go through the queue at
        // HIGH priority.
        with(service.watchDogCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gatt.setCharacteristicNotification(this.bluetoothGattCharacteristic, true)
            this.bluetoothGattCharacteristic?.apply {
                descriptors.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }
            }
        }
        return service
    }

    /**
     * Queues five HIGH-priority reads. Their results come back through onCharacteristicReadValue,
     * which stores the manufacturer name, model, hardware, firmware and bootloader versions.
     */
    private fun enableDeviceInformationService(): DeviceInformationService? {
        val gatt = bluetoothGatt ?: return null

        val service = DeviceInformationService(context, logger, gatt).also {
            deviceInformationService = it
        }
        if (!service.isInitializedCorrectly()) return null

        with(service.manufacturerNameCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        with(service.modelNumberCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        with(service.hardwareRevisionCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        with(service.firmwareRevisionCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        with(service.softwareRevisionCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        return service
    }

    /**
     * Falls back to volume level 0 when no persisted level can be loaded.
     */
    private fun loadLocallyPersistedVolumeLevel() =
        context.loadLocallyPersistedPeripheralInfo()
            .map { it.volumeLevel }
            .ifNotNull {
                logger.information("SolnoriaLucid", "Successfully restored persisted volume level: $volumeLevel")
                updateAndPropagateVolumeLevel(it)
            } ?:
            run {
                logger.information("SolnoriaLucid", "Was unable to restore persisted volume level - setting it to 0")
                updateAndPropagateVolumeLevel(0)
            }

    /**
     * Order: the emulation flag is cleared first so the next connection can start emulation again.
     * Then the base disconnect runs, both subscriptions are disposed, BLE DFU is disarmed, and the
     * backend link is closed.
     */
    override fun disconnect() {
        isBatteryLevelBeingEmulated = false
        super.disconnect()
        deleteSubscriptions()
        disarmDfuThroughBle()
        disconnectFromBackendIfPossible()
    }

    /**
     * Only disconnects the backend handler when it reports being connected; a missing handler is
     * skipped.
     */
    private fun disconnectFromBackendIfPossible() {
        val backendHandler = SolnoriaPeripheralRegistry.instance.backendHandler
        if (backendHandler?.peripheralState?.isConnected == true) {
            backendHandler.disconnect()
        }
    }

    private fun deleteSubscriptions() {
        listOf(appToPeripheralVerifiedDisposable, peripheralToBackendResponseDisposable).forEach {
            it?.dispose()
        }
    }

    /**
     * Scales the raw voltage byte by 1/255 and picks a percentage bucket for a 128-cycle
     * emulation. A value outside every bucket returns without the second run.
     */
    private fun emulateBatteryAsLithiumRechargeableCell(voltage: Double) {
        val batteryPercentage = voltage.toFloat() / 255.0F
        var batteryValue = 0
        if (batteryPercentage >= 1.0F) {
            runEmulation(128, 99)
        }
        when (batteryPercentage) {
            in 1.0F..6.1F -> {
                batteryValue = 99
            }
            in 6.1F..6.0933332F -> {
                batteryValue = 90
            }
            in 6.0933332F..5.9266667F -> {
                batteryValue = 80
            }
            in 5.9266667F..5.8F -> {
                batteryValue = 70
            }
            in 5.8F..5.6433334F -> {
                batteryValue = 60
            }
            in 5.6433334F..5.4366665F -> {
                batteryValue = 50
            }
            in 5.4366665F..5.0966664F -> {
                batteryValue = 40
            }
            in 5.0966664F..4.8133335F -> {
                batteryValue = 30
            }
            in 4.8133335F..3.89F -> {
                batteryValue = 20
            }
            else -> return
        }
        runEmulation(128, batteryValue)
    }

    /**
     * Posts 129 callbacks on the main looper, for numbers 128 down to 0, each delayed 1000 /
     * number ms (128 gives 7 ms, 10 gives 100 ms, 1 gives 1000 ms). Every callback relays the same
     * percentage.
     */
    private fun runEmulation(
        cycle: Int,
        percentage: Int
    ): Unit {
        for (number in 128 downTo 0) {
            delayHandler.postDelayed({
                solnoriaPeripheralInformation.updateBatteryPercentageInternalSolnoriaPeripheral(number, cycle) {
                    batteryLevelSubject.relay(percentage)
                }
            }, (1000 / number).toLong())
        }
    }

    /**
     * A set watchdog flag is answered by writeThenDisableWatchDog and then two HIGH-priority
     * writes of the watchdog characteristic. A cleared flag is only logged as a timeout.
     */
    private fun updateAndPropagateAppWatchDogState(watchDogState: Boolean) {

        connectionService?.let {
            val queue = gattOperationQueue
            if (watchDogState) {
                it.writeThenDisableWatchDog()
                queue?.addCharacteristicWriteGattOperation(it.watchDogCharacteristic, GattOperationPriorityLevel.HIGH)
                queue?.addCharacteristicWriteGattOperation(it.watchDogCharacteristic, GattOperationPriorityLevel.HIGH)
            }
            else {logger.warning(tag, "A watchdog timeout has been detected.")}
        }

    }
    //region Authentication and device setup
    private fun authenticationSucceeded(isActivated: Boolean) {
        // Logs which service failed, then disconnects.
        fun logAndDisconnect(serviceString: String) {
            logger.error(TAG, "Enabling $serviceString failed - disconnecting")
            disconnect()
        }

        // Services are enabled in a fixed order and each must succeed. The first failure logs,
        // disconnects and returns, so later services stay unset and the state never reaches
        // Connected.
        updateLastConnectDate()
        enableRadServiceCharacteristicsAndNotifications(isActivated) ?: run {
                logAndDisconnect("RadService")
                return
            }
        enableMotionNotification() ?: run {
                logAndDisconnect("MotionService")
                return
            }
        enableLightService() ?: run {
                logAndDisconnect("LightService")
                return
            }
        enableWatchDogNotification() ?: run {
                logAndDisconnect("WatchDog")
                return
            }
        enableAdminService() ?: run {
                logAndDisconnect("AdminService")
                return
            }
        enableBatteryServiceCharacteristicsAndNotification() ?: run {
            logAndDisconnect("BatteryService")
            return
        }
        enableTemperatureServiceAndNotification() ?: run {
                logAndDisconnect("TemperatureService")
                return
            }
        enableSharedValueServiceAndNotification() ?: run {
                logAndDisconnect("SharedValueService")
                return
            }
        // These reads run only after every service above is enabled, because they take their
        // characteristics from the service fields.
        checkVoltage()
        checkBattery()
        checkTemperature()
        checkPowerstateTimeMeasurements()
        // The volume level is restored before Connected is published, so observers of the new
        // state already see a volume level.
        loadLocallyPersistedVolumeLevel()
        // Published last, after every setup step has been queued.
        updateAndPropagateState(PeripheralState.Connected(isActivated))
    }

    private fun checkVoltage() {
        gattOperationQueue?.addCharacteristicReadGattOperation(batteryService?.voltageCharacteristic, GattOperationPriorityLevel.HIGH)
    }
    private fun checkBattery(){
        gattOperationQueue?.addCharacteristicReadGattOperation(batteryService?.batteryCharacteristic, GattOperationPriorityLevel.HIGH)
    }

    private fun checkTemperature() {
        gattOperationQueue?.addCharacteristicReadGattOperation(temperatureService?.temperatureCharacteristic, GattOperationPriorityLevel.HIGH)
        gattOperationQueue?.addCharacteristicReadGattOperation(temperatureService?.minTemperatureCharacteristic, GattOperationPriorityLevel.HIGH)
        gattOperationQueue?.addCharacteristicReadGattOperation(temperatureService?.maxTemperatureCharacteristic, GattOperationPriorityLevel.HIGH)
    }

    private fun checkPowerstateTimeMeasurements() {
        gattOperationQueue?.addCharacteristicReadGattOperation(adminService?.powerstateTimeMeasurementsCharacteristic, GattOperationPriorityLevel.HIGH)
    }

    /**
     * Registers the command, result and power-state characteristics. It then queues a write of
     * READ_LOG_ITEM followed by a read of the command characteristic, at the same priority and in
     * that order.
     */
    private fun enableAdminService(): AdminService? {
        val gatt = bluetoothGatt ?: return null

        val service = ExtendedAdminService(context, logger, gatt).also {
            adminService = it
        }
        if (!service.isInitializedCorrectly()) return null

        service.let {
            gattOperationQueue?.registerSolnoriaCharacteristic(it.commandCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(it.resultCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(it.powerstateTimeMeasurementsCharacteristic)

            logger.information(TAG, "Admin:Sending read log item command to admin service")
            it.commandCharacteristic.set(CommandCharacteristic.Command.READ_LOG_ITEM)
            gattOperationQueue?.addCharacteristicWriteGattOperation(it.commandCharacteristic, GattOperationPriorityLevel.HIGH)
            gattOperationQueue?.addCharacteristicReadGattOperation(it.commandCharacteristic, GattOperationPriorityLevel.HIGH)
        }
        return service
    }

    /**
     * Enables notifications for both the voltage and the battery-level characteristic, in the same
     * way as the watchdog.
     */
    private fun enableBatteryServiceCharacteristicsAndNotification(): BatteryService? {
        val gatt = bluetoothGatt ?: return null

        val service = ExtendedBatteryService(context, logger, gatt).also {
            batteryService = it
        }
        if (!service.isInitializedCorrectly()) return null

        with(service.voltageCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gatt.setCharacteristicNotification(this.bluetoothGattCharacteristic, true)
            this.bluetoothGattCharacteristic?.apply {
                descriptors.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }
            }

        }
        with(service.batteryCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gatt.setCharacteristicNotification(this.bluetoothGattCharacteristic, true)
            this.bluetoothGattCharacteristic?.apply {
                descriptors.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }
            }

        }
        return service
    }
    //endregion
    companion object {
        private const val minBrightnessLevel: Int = 0
        private const val minVolumeLevel: Int = 0
        private const val supportsRoadSideSelection: Boolean = false
        /**
         * The tag joins the APP logging subsystem name with "SolnoriaLucid".
         */
        private val TAG: String = MessageFormatter.joinTag(Logger.LoggingSubsystem.APP.subSystemName, "SolnoriaLucid")
        private const val maxBrightnessLevel: Int = 15
        private const val maxVolumeLevel: Int = 15
    }
}

//endregion
