/*
 * Drives one Lucid Bluetooth LE peripheral from service discovery to a connected, reporting
 * device. onServicesDiscovered creates the GattOperationQueue and queues device-information reads.
 * Each result lands in onCharacteristicRead, and once serial, model, bootloader and firmware are
 * all in, the state becomes Verifying and the app and backend handshakes exchange bytes through Rx
 * subjects. A successful backend verdict runs authenticationSucceeded, which enables eight
 * services in a fixed order and disconnects at the first one that fails. Every GATT request goes
 * through the queue, which is told of each finished read, write and descriptor write, and
 * notifications are routed by UUID in onCharacteristicChanged.
 */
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
import android.bluetooth.BluetoothGatt
import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.MotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.utility.Preferences
import java.util.Locale
import org.koin.core.component.get
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ResultCharacteristic
import com.solnoria.utility.ByteConverter
import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.isEligibleForRoadSideChoice
import com.solnoria.poi_view_model.SolnoriaTPoiViewModel
import com.solnoria.tone.UserTones.SolnoriaLucidTone
import org.koin.android.ext.android.get
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.characteristics.BacklightMode
import com.solnoria.logging.logDeviceBatteryEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService.DfuState
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuStateResolver
import com.solnoria.utility.isAlpha
import com.solnoria.PoiUiEvent
import com.solnoria.tone.UserTones
import io.reactivex.rxjava3.core.Observable
import com.solnoria.communication.FeatureInfo
import com.solnoria.report.PoiReportingViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.getKoin

//region Solnoria Lucid
class SolnoriaLucid : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughBleTransporter, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable, BatteryReadable {
    //region Properties
    internal val deviceReportingFlowsHandler: DeviceReportingFlowsHandler by lazy {
        // Built on first access from the peripheral information at that moment. When first reached
        // through authenticationSucceeded, that access is the RadService setup, which runs after
        // the four device-information reads have been stored, so the DeviceInfo carries those
        // values. DeviceInfo receives copies of the strings, so later changes to the peripheral
        // information do not reach this handler.
        val information = solnoriaPeripheralInformation
        DeviceReportingFlowsHandler(
            logger,
            reportEventEmitter,
            DeviceInfo(information.modelNumber, information.serialNumber, information.bootLoaderVersion, information.firmwareVersion),
            getServiceScope().get<ReportReadyEventDispatcher>()
        )
    }
    /**
     * Runs posted blocks on the main thread. The checkmark, reject-mark and test-POI timers and
     * the battery emulation posts all share it. Several callers use
     * removeCallbacksAndMessages(null), which cancels every pending block on this handler,
     * including blocks posted by the others.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Emits the pending challenge bytes paired with the bytes read back from the client auth
     * characteristic. Being a PublishSubject, it delivers only to observers already subscribed
     * when onCharacteristicRead emits. The caller of initializeAuthenticateAppToPeripheral must
     * therefore subscribe before that read completes, or the pair is lost.
     */
    private val appToPeripheralAuthChallengeResponseSubject = PublishSubject.create<Pair<ByteArray, ByteArray>>()
    /**
     * Carries each raw server auth read towards the backend side. The same PublishSubject rule
     * applies: values emitted before anyone subscribes are not replayed.
     */
    private val peripheralToBackendCharacteristicReadSubject = PublishSubject.create<ByteArray>()
    /**
     * Counts re-reads while the backend answers ONGOING_CHALLENGE_RESPONSE_PROCESSING. It is
     * zeroed at the start of each backend handshake and compared against TOKEN_READ_MAX_ATTEMPTS.
     */
    private val tokenReadAttemptCounter = AtomicInteger(0)
    /**
     * Once set, battery readings from reads and notifications are still stored and logged but no
     * longer pushed to batteryLevelSubject, so only the test observable feeds it. In the shown
     * code only subscribeToLowPowerModeBatteryLevelSubject sets it.
     */
    private var isBatteryLevelBeingEmulated: Boolean = false
    /**
     * Null until onServicesDiscovered runs and again after disconnect. Every use goes through ?.,
     * so any operation requested while it is null is simply not queued and raises no error.
     */
    private var gattOperationQueue: GattOperationQueue? = null
    /**
     * Service wrappers are created by onServicesDiscovered or the enable methods and read by the
     * two UUID routers. While a service is null, its branch value in onCharacteristicChanged and
     * onCharacteristicRead is null, which never equals a real characteristic UUID, so that
     * service's callbacks are ignored.
     */
    private var radService: RadService? = null
    private var motionService: ExtendedMotionService? = null
    private var connectionService: ConnectionService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var batteryService: ExtendedBatteryService? = null
    private var adminService: ExtendedAdminService? = null
    private var sharedValuesService: SharedValuesService? = null
    private var temperatureService: TemperatureService? = null
    private var lightService: LightService? = null
    /**
     * Passed to RadService with each POI UI event in onPoiUiEventReceived.
     */
    private var powerSaveMode: Boolean = false
    /**
     * Source of getBatteryLevelObservable. hide() keeps subscribers from casting the observable
     * back to the subject and pushing values into it.
     */
    private var batteryLevelSubject = PublishSubject.create<Int>()
    /**
     * Kept so that a new handshake can dispose the subscription from an earlier one, and so that
     * dispose() can release both through deleteSubscriptions.
     */
    private var peripheralToBackendResponseDisposable: Disposable? = null
    private var appToPeripheralVerifiedDisposable: Disposable? = null
    override fun getBatteryLevelObservable(): Observable<Int> = batteryLevelSubject.hide()
    override fun getDfuFileIdentifier(): Int = SolnoriaFirmwareInfo.lucidDfuFileIdentifier
    /**
     * Volume and brightness bounds are forwarded from the companion constants.
     */
    val maxVolumeLevel: Int
        get() = Companion.maxVolumeLevel
    val minVolumeLevel: Int
        get() = Companion.minVolumeLevel
    val supportsRoadSideSelection: Boolean
        get() = Companion.supportsRoadSideSelection
    val maxBrightnessLevel: Int
        get() = Companion.maxBrightnessLevel
    val minBrightnessLevel: Int
        get() = Companion.minBrightnessLevel
    //endregion
    //region Constructor
    constructor(context: Context, solnoriaPeripheralInformation: SolnoriaPeripheralInformation, logger: Logger) : super(context, solnoriaPeripheralInformation, logger)

    /**
     * Seeds the peripheral information with the variant's language id and the string form of its
     * model id before any GATT work starts.
     */
    constructor(context: Context, device: BluetoothDevice, rssi: Int, logger: Logger, variant: SolnoriaDeviceVariants) : super(context, device, rssi, DeviceType.SolnoriaLucid, logger) {
        safeUpdatePeripheralInfo(false) { information ->
            information.languageId = variant.languageId
            information.modelId = variant.modelId.toString()
        }
    }
    //endregion

    private fun deleteSubscriptions() {
        // RxJava dispose is idempotent, so calling it on an already disposed subscription does
        // nothing, and null entries are skipped by ?.. The fields keep their references; each
        // handshake method disposes the old one again before it assigns a new one.
        listOf(appToPeripheralVerifiedDisposable, peripheralToBackendResponseDisposable).forEach {
            it?.dispose()
        }
    }

    /**
     * Turns on watchdog notifications and queues a watchdog read. Both steps do nothing while
     * connectionService, the GATT or the queue is missing, so this is meaningful only after
     * service discovery.
     */
    fun prepareForLoggedInMode() {
        logger.information(TAG, "(SolnoriaLucid) Enabling and Updating Watchdog Status")
        enableWatchDogStateNotificationsAndUpdateStatus()
        logger.information(TAG, "(SolnoriaLucid) Subscribing to battery observable")

        logger.information(TAG, "auth> starting day one tasks")
    }

    /**
     * The notification descriptor writes are queued at HIGH priority and the watchdog read at LOW,
     * so the queue can serve the notification setup first.
     */
    private fun enableWatchDogStateNotificationsAndUpdateStatus() {
        enableWatchDogNotification()
        readWatchDogCharacteristic()
    }

    private fun readWatchDogCharacteristic() {
        // Without a queue or a connection service nothing is queued and no error is reported.
        val queue = gattOperationQueue ?: return
        connectionService?.let {
            queue.addCharacteristicReadGattOperation(it.watchdogCharacteristic, GattOperationPriorityLevel.LOW)
        }
    }

    /**
     * Queues four HIGH-priority reads. Their results come back through onCharacteristicRead,
     * which stores the serial number, model, bootloader and firmware versions.
     */
    private fun enableDeviceInformationService(): DeviceInformationService? {
        val gatt = bluetoothGatt ?: return null

        val service = DeviceInformationService(context, logger, gatt).also {
            deviceInformationService = it
        }
        if (!service.isInitializedCorrectly) return null

        with(service.serialNumberCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        with(service.modelNumberCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        with(service.bootLoaderCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        with(service.firmwareRevisionCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gattOperationQueue?.addCharacteristicReadGattOperation(this, GattOperationPriorityLevel.HIGH)
        }
        return service
    }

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

    private fun runEmulation(
        cycle: Int,
        percentage: Int
    ): Unit {
        for (number in 128 downTo 0) {
            delayHandler.postDelayed({
                batteryLevelSubject.onNext(percentage)
            }, (1000 / number).toLong())
        }
    }

    /**
     * A set watchdog flag is answered by two HIGH-priority writes of the watchdog
     * characteristic. A cleared flag is only logged as a timeout.
     */
    private fun updateAndPropagateAppWatchDogState(watchDogState: Boolean) {

        connectionService?.let {
            val queue = gattOperationQueue
            if (watchDogState) {
                queue?.addCharacteristicWriteGattOperation(it.watchdogCharacteristic, GattOperationPriorityLevel.HIGH)
                queue?.addCharacteristicWriteGattOperation(it.watchdogCharacteristic, GattOperationPriorityLevel.HIGH)
            }
            else {logger.warning(TAG, "A watchdog timeout has been detected.")}
        }

    }
    //region Authentication and device setup
    private fun authenticationSucceeded(isActivated: Boolean) {
        // Local helper so each failed step logs which service failed before disconnecting. Every
        // caller returns right after it, so no later service is enabled and the state never
        // reaches Connected.
        fun logAndDisconnect(serviceString: String) {
            logger.error(TAG, "Enabling $serviceString failed - disconnecting")
            disconnect()
        }

        // The steps run in a fixed order: RAD, motion, light, watchdog, admin, battery,
        // temperature, shared values. Each enable method returns null when the GATT is gone or the
        // service did not initialize correctly, and the ?: run block turns that null into a
        // disconnect.
        updateLastConnectDate()
        // isActivated picks the button configuration: false gives INACTIVE, true gives the default
        // from getDefaultButtonConfiguration.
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
        // The initial readings are queued only after every service has been created and its
        // characteristics registered; their results are handled in onCharacteristicRead. Connected
        // is propagated last, after these reads and the stored volume have been queued.
        checkVoltage()
        checkBattery()
        checkTemperature()
        checkPowerstateTimeMeasurements()
        loadLocallyPersistedVolumeLevel()
        // Connected carries isActivated, which is false for the padlock mode that an empty backend
        // token selects.
        updateAndPropagateState(PeripheralState.Connected(isActivated))
    }

    /**
     * These four helpers each queue HIGH-priority reads. The temperature helper also reads min and
     * max, and the handlers for those reads in onCharacteristicRead queue a reset write
     * afterwards.
     */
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
     * Creates the admin wrapper, registers its three characteristics and starts the retained-log
     * loop: a READ_LOG_ITEM command write followed by a read of the command characteristic.
     * onCharacteristicRead reads the result on SUCCESS and, after each result, queues the same
     * write and read again, so the loop continues until the command returns a code other than
     * SUCCESS.
     */
    private fun enableAdminService(): AdminService? {
        val gatt = bluetoothGatt ?: return null

        // The field is assigned before the initialization check, so a service that fails the check
        // still replaces any earlier adminService; the same order holds in the other enable
        // methods.
        val service = ExtendedAdminService(context, logger, gatt).also {
            adminService = it
        }
        if (!service.isInitializedCorrectly) return null

        service.let {
            gattOperationQueue?.registerSolnoriaCharacteristic(it.commandCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(it.resultCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(it.powerstateTimeMeasurementsCharacteristic)

            logger.information(TAG, "Admin:Sending read log item command to admin service")
            // The write sends the command, and the read queued right after it fetches the device's
            // return code for that command.
            it.commandCharacteristic.set(CommandCharacteristic.Command.READ_LOG_ITEM)
            gattOperationQueue?.addCharacteristicWriteGattOperation(it.commandCharacteristic, GattOperationPriorityLevel.HIGH)
            gattOperationQueue?.addCharacteristicReadGattOperation(it.commandCharacteristic, GattOperationPriorityLevel.HIGH)
        }
        return service
    }

    /**
     * Enables voltage and battery-level notifications in two parts each:
     * setCharacteristicNotification turns on delivery on the phone, and writing
     * ENABLE_NOTIFICATION_VALUE into the descriptors asks the device to send them.
     * onCharacteristicChanged fires only when both are done.
     */
    private fun enableBatteryServiceCharacteristicsAndNotification(): BatteryService? {
        val gatt = bluetoothGatt ?: return null

        val service = ExtendedBatteryService(context, logger, gatt).also {
            batteryService = it
        }
        if (!service.isInitializedCorrectly) return null

        with(service.voltageCharacteristic) {
            gattOperationQueue?.registerSolnoriaCharacteristic(this)
            gatt.setCharacteristicNotification(this.bluetoothGattCharacteristic, true)
            this.bluetoothGattCharacteristic?.apply {
                // Every descriptor of the characteristic gets the value, not only the client
                // configuration descriptor; a characteristic without descriptors queues no write.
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
    /**
     * Builds the light service with LUCID_DEFAULT_BRIGHTNESS_RANGE, registers brightness,
     * backlight-mode and threshold characteristics, queues reads of mode and thresholds, enables
     * backlight-mode notifications and finally pushes the stored brightness. It returns null when
     * there is no GATT or the service did not initialize.
     */
    private fun enableLightService(): LightService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // Instantiate the Light Service and initialize its fields
            this.lightService =
                LightService(context, logger, bluetoothGatt, LucidDataTypes.LUCID_DEFAULT_BRIGHTNESS_RANGE)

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
                    // The read above is only queued; its result arrives later through the GATT
                    // callback, so the value logged below is whatever the characteristic field
                    // holds at this point.
                    val backlightMode = it.backlightModeCharacteristic.backlightMode

                    // Register Light Threshold Characteristic and queue a read operation for it.
                    // This will initialize this characteristics value
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.lightThresholdsCharacteristic)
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
                    return null
                }
            }

            return lightService
        }

        return null
    }

    /**
     * Creates the motion service, seeds the previous motion state for this serial number as
     * PARKED, and enables notifications for motion state and the three accelerometer axes. Those
     * notifications are decoded in onCharacteristicChanged. It returns null when there is no GATT
     * or the service did not initialize.
     */
    private fun enableMotionNotification(): MotionService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // Instantiate the Motion Service and its fields
            this.motionService = ExtendedMotionService(context, logger, bluetoothGatt)

            // Continue only if the service initialized correctly
            motionService?.let {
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
                    // Each axis repeats the same three steps: register with the queue, enable
                    // delivery on the phone, and write ENABLE_NOTIFICATION_VALUE to every
                    // descriptor at HIGH priority.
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
     * enableSensors is the isActivated flag from authentication. false forces the INACTIVE button
     * configuration. true resolves the FeatureToggleRouter from Koin and uses
     * getDefaultButtonConfiguration.
     */
    private fun enableRadServiceCharacteristicsAndNotifications(enableSensors: Boolean): RadService? {
        bluetoothGatt?.let { bluetoothGatt ->

            // if we should enable sensors...
            val buttonConfig: ConfigurationCharacteristic.ButtonConfiguration = if (!enableSensors) {
                // go to the inactive state...
                ConfigurationCharacteristic.ButtonConfiguration.INACTIVE
            } else {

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
               // The lambda resolves Preferences and FeatureToggleRouter each time it runs, so its
               // result is true only when the advisory speed limit alarm setting is enabled and
               // the advisory speed limit feature is on at that moment.
               val preferences: Preferences = get()
                        preferences.advisorySpeedLimitAlarmSetting.isEnabled && get<FeatureToggleRouter>().isAdvisorySpeedLimitsSupportEnabled
            }

            radService?.let {

                if (it.isInitializedCorrectly) {

                    // Register Configuration, Display, and Alarm Characteristics
                    gattOperationQueue?.registerSolnoriaCharacteristic(it.configurationCharacteristic)
                    // Configuration, display and alarm are registered for writes only.
                    // Notifications are enabled just for the report characteristic, whose values
                    // onCharacteristicChanged passes to onPoiReported.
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
                    // When this display write completes, onCharacteristicWrite queues the
                    // configuration write if initialConfigurationSet is still false.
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
     * Registers the shared-values characteristic and hands it a callback that queues a
     * HIGH-priority write whenever the characteristic calls it. The shown callers of setVolume and
     * setBrightness queue no write themselves. Notifications are also enabled for it.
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
     * Registers current, min and max temperature characteristics but enables notifications only
     * for the current one; min and max are fetched by the reads in checkTemperature.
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

    /**
     * Unlike the other enable methods, this one does not create its service. It reuses the
     * connectionService built in onServicesDiscovered and returns null when that service or the
     * watchdog characteristic is missing, which makes authenticationSucceeded disconnect.
     */
    private fun enableWatchDogNotification(): ConnectionService? {
        if(bluetoothGatt == null) return null
        val connectionService = connectionService ?: return null
        if(!connectionService.watchdogCharacteristic.isCharacteristicAvailable) return null
        val watchdogCharacteristic: SolnoriaCharacteristic = connectionService.watchdogCharacteristic
        val characteristic = watchdogCharacteristic.bluetoothGattCharacteristic
        // A null underlying characteristic skips the descriptor writes below, but the method still
        // returns the service.
        bluetoothGatt?.setCharacteristicNotification(characteristic, true)

        if (characteristic != null) {
            characteristic.descriptors.forEach {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gattOperationQueue?.addDescriptorWriteGattOperation(
                    it,
                    GattOperationPriorityLevel.HIGH
                ) }
        }
        return connectionService
    }

    /**
     * Called when the backlight mode changes; queues a HIGH-priority ambient light read whose
     * result onCharacteristicRead only logs.
     */
    private fun getAmbientlight() {
        lightService?.alsValueCharacteristic?.getAmbientLightValue()
        gattOperationQueue?.addCharacteristicReadGattOperation(
            lightService?.alsValueCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Picks the full-screen charging screen: 5 or lower gives Charge5 and anything higher gives
     * Charge10. For example, 5 gives Charge5, 6 gives Charge10, and a negative level also gives
     * Charge5.
     */
    private fun getFsiScreenFromBatteryLevel(batteryLevel: Int) : LucidDataTypes.FullScreenInformationScreen {
        if (batteryLevel <= 5) {
            return LucidDataTypes.FullScreenInformationScreen.Charge5
        } else {
            return LucidDataTypes.FullScreenInformationScreen.Charge10
        }
    }

    /**
     * Replays the level already known for this device, meaning the peripheral information or, when
     * that is -1, the preference. It does not persist the level again and shows no demo POI. A
     * stored value outside 0 to 15 makes setBrightnessLevel throw. The value is sent only if
     * sharedValuesService is already initialized, and enableLightService runs before
     * enableSharedValueServiceAndNotification.
     */
    private fun loadLocallyPersistedBrightnessLevel() {
        val locallyPersistedBrightnessLevel = brightnessLevel

        setBrightnessLevel(
            brightnessLevel = locallyPersistedBrightnessLevel,
            autoPersist = false,
            showDemoPoi = false
        )
    }

    private fun loadLocallyPersistedVolumeLevel() {
        // Written directly, as setVolumeLevel writes only once the state is Connected.
        sharedValuesService?.sharedValuesCharacteristic?.setVolume(volumeLevel)
    }


    /**
     * Any error on the backend message stream ends the connection. An Rx stream delivers nothing
     * after onError, so a new exchange needs another call to
     * initializeAuthenticatePeripheralToBackend.
     */
    private fun onPeripheralToBackendError(lucid: SolnoriaLucid, error: Throwable) {
        lucid.logger.error(
            SolnoriaPeripheral.TAG,
            "Error while waiting for peripheralToBackendAuthentication: ${error.message}")
        lucid.disconnect()
    }

    /**
     * Handles one backend verdict. TOKEN and AUTHENTICATION_ALREADY_SUCCESS finish through
     * authenticationSucceeded. CHALLENGE_RESPONSE, and NOT_ACTIVE with data, write bytes to the
     * server auth characteristic and read it back. That read is emitted on
     * peripheralToBackendCharacteristicReadSubject and leads to the next message. ONGOING re-reads
     * until the attempt cap is reached.
     */
    private fun onPeripheralToBackendMessage(
        lucid: SolnoriaLucid,
        message: PeripheralToBackendAuthenticationMessage
    ): Unit? = when (message.peripheralToBackendAuthenticationMessageType) {
        PeripheralToBackendAuthenticationMessageType.TOKEN -> {
            val deviceToken = message.message
            // The token is stored even when empty. An empty token still counts as success, but in
            // padlock mode with isActivated false.
            lucid.storeDeviceToken(deviceToken)
            if (deviceToken.isEmpty()) {
                lucid.logger.information(TAG, "Authentication succeeded with empty token - proceeding with padlock mode")
                lucid.authenticationSucceeded(isActivated = false)
            } else {
                lucid.logger.information(TAG, "Authentication succeeded")
                lucid.authenticationSucceeded(isActivated = true)
            }
        }
        PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE -> {
            if (lucid.connectionService?.isInitializedCorrectly == true) {
                // The backend sends hex text, which is converted to bytes before the write. The
                // read queued right after the write returns the device's answer through
                // peripheralToBackendCharacteristicReadSubject.
                lucid.connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(message.message))
                lucid.gattOperationQueue?.addCharacteristicWriteGattOperation(
                    lucid.connectionService?.serverAuthCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                lucid.gattOperationQueue?.addCharacteristicReadGattOperation(
                    lucid.connectionService?.serverAuthCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            } else {
                lucid.disconnect()
            }
        }
        PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> lucid.authenticationSucceeded(isActivated = true)
        PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
            // The counter is incremented before the comparison. With the cap of 3, the first three
            // ONGOING messages (counts 1, 2 and 3) each queue another read, and the fourth (count
            // 4) disconnects.
            val currentTokenReadAttemptCount = lucid.tokenReadAttemptCounter.incrementAndGet()
            if (currentTokenReadAttemptCount <= TOKEN_READ_MAX_ATTEMPTS) {
                lucid.logger.information(TAG, "Token read attempts: $currentTokenReadAttemptCount")
                lucid.gattOperationQueue?.addCharacteristicReadGattOperation(
                    lucid.connectionService?.serverAuthCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            } else {
                lucid.logger.warning(TAG,
                    "Token read attempted a maximum of $TOKEN_READ_MAX_ATTEMPTS times - disconnecting from peripheral")
                lucid.disconnect()
            }
        }
        PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
            val challengeResponse = message.message
            // A non-empty challenge response means padlock mode. It is written and read back
            // exactly as in CHALLENGE_RESPONSE so that the device can return a token. An empty
            // response disconnects.
            if (challengeResponse.isNotEmpty()) {
                if (lucid.connectionService?.isInitializedCorrectly == true) {
                    lucid.logger.information(TAG,
                        "Received NOT ACTIVE event with challenge response, indicating padlock mode - writing challenge response to device and reading token back")
                    lucid.connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(challengeResponse))
                    lucid.gattOperationQueue?.addCharacteristicWriteGattOperation(
                        lucid.connectionService?.serverAuthCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                    lucid.gattOperationQueue?.addCharacteristicReadGattOperation(
                        lucid.connectionService?.serverAuthCharacteristic,
                        GattOperationPriorityLevel.HIGH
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
        // UNSUPPORTED and LOCKED change only the peripheral state and do not disconnect. The
        // validation and region failures below are only logged and leave the connection as it is.
        PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> lucid.updateAndPropagateState(PeripheralState.Unsupported)
        PeripheralToBackendAuthenticationMessageType.LOCKED -> lucid.updateAndPropagateState(PeripheralState.Locked)
        PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> lucid.logger.warning(TAG, "Device validation failed.")
        PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH -> lucid.logger.warning(TAG, "Country for device does not match country of the user.")
    }

    /**
     * Public entry that copies power-state measurements into the given information object; null
     * leaves its existing map untouched.
     */
    fun applyPowerstateTimeMeasurements(powerstateTimeMeasurements: Map<String, String>?, pai: SolnoriaPeripheralInformation) {
        onPowerstateTimeMeasurementsRead(powerstateTimeMeasurements,pai)
    }

    /**
     * Public entry that sets the level on the given information object only; nothing is emitted on
     * batteryLevelSubject.
     */
    fun applyBatteryLevel(batteryLevel: Int,pai: SolnoriaPeripheralInformation) {
        onBatteryLevelRead(batteryLevel,pai)
    }

    private fun onBatteryLevelMvChanged(batteryLevelMV: String?,pai: SolnoriaPeripheralInformation) {
        batteryLevelMV?.run {
            pai.batteryLevelMV = this
        }
    }

    private fun onBatteryLevelChanged(batteryLevel: Int,pai: SolnoriaPeripheralInformation) {
        pai.batteryLevel = batteryLevel
    }

    private fun onTemperatureChanged(temperature: String?,pai: SolnoriaPeripheralInformation) {
        temperature?.run {
            pai.temperature = this
        }
    }

    private fun onSerialNumberRead(serialNumber: String?,pai: SolnoriaPeripheralInformation) {
        pai.serialNumber = serialNumber ?: ""
    }

    private fun onModelNumberRead(modelNumber: String?,pai: SolnoriaPeripheralInformation) {
        pai.modelNumber = modelNumber ?: ""
    }

    private fun onBootLoaderVersionRead(bootLoaderVersion: String?,pai: SolnoriaPeripheralInformation) {
        pai.bootLoaderVersion = bootLoaderVersion ?: ""
    }

    private fun onFirmwareVersionRead(firmwareVersion: String?,pai: SolnoriaPeripheralInformation) {
        pai.firmwareVersion = firmwareVersion ?: ""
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

    /**
     * A null log item sets type and detail to empty strings rather than keeping the previous
     * values.
     */
    private fun onRetainedLogItemRead(retainedLogItem: ResultCharacteristic.RetainedLogItem?,pai: SolnoriaPeripheralInformation) {
        pai.type = retainedLogItem?.getType()?.toString() ?: ""
        pai.detail = retainedLogItem?.getDetailsText() ?: ""
    }

    /**
     * The map is copied with toMutableMap, so later edits to the stored map leave the caller's map
     * unchanged.
     */
    private fun onPowerstateTimeMeasurementsRead(powerstateTimeMeasurements: Map<String, String>?,pai: SolnoriaPeripheralInformation) {
        powerstateTimeMeasurements?.run {
            pai.powerstateTimeMeasurements = this.toMutableMap()
        }
    }
    /**
     * Handles one report notification from the device buttons. A notification that arrives while
     * the flow is finalizing is dropped before any state changes. Otherwise the method marks the
     * flow as reporting, decodes the POI and flags, and exits on a device timeout. It then shows a
     * reject mark or a checkmark and accepts the report, or prompts for a road side.
     */
    private fun onPoiReported(characteristic: BluetoothGattCharacteristic) {
        if (deviceReportingFlowsHandler.isFinalizing) {
            logger.warning(TAG, "Flow is finalizing - not handling device input at this time")
            return
        }

        deviceReportingFlowsHandler.isInReportingState = true
        radService?.reportCharacteristic?.setReportResponse(characteristic.value)
        // A missing RAD service or an unparsed POI is treated as Poi.None.
        val poi = radService?.reportCharacteristic?.poi ?: NewSolnoriaDriveFamilyDataTypes.Poi.None

        // Device initiated an operation timeout - reset reporting state
        if (poi == NewSolnoriaDriveFamilyDataTypes.Poi.DeviceFlowExit) {
            // DeviceFlowExit ends handling here. resetReporting queues a display reset and resets
            // the handler once that write completes.
            logger.information(TAG, "Timeout - reset reporting")
            resetReporting()
            return
        }

        // If any of the four report fields is null, handling stops here, before prepare() is
        // called.
        val isReject = radService?.reportCharacteristic?.isReject ?: return
        val isConfirm = radService?.reportCharacteristic?.isConfirm ?: return
        val reportType = radService?.reportCharacteristic?.reportType ?: return
        val useSavedLocation = radService?.reportCharacteristic?.useSavedLocation() ?: return

        deviceReportingFlowsHandler.prepare()

        logger.debug(
            TAG, "Report parameters from device:\n" +
                    "isReject=$isReject\n" +
                    "isConfirm=$isConfirm\n" +
                    "reportType=$reportType\n" +
                    "useSavedLocation=$useSavedLocation\n" +
                    "poi=$poi\n" +
                    "data=${ByteConverter.byteArrayToHex(characteristic.value)}"
        )

        // The view model is built from the POI's raw bytes and supplies the reportable type and
        // the road side used below.
        val solnoriaTPoiViewModel = SolnoriaTPoiViewModel(poi.byteArray)
        val reportablePoi = solnoriaTPoiViewModel.reportablePoi
        val poiRoadSide = solnoriaTPoiViewModel.getRoadSide()
        // supportsRoadSideSelection is false in the companion, so this value is false for every
        // POI. As a result poiRequiresSideChoice is also false and promptRoadSideChoice is not
        // reached.
        val isPoiEligibleForRoadSideChoice = supportsRoadSideSelection && reportablePoi.isEligibleForRoadSideChoice


        // These lines only call into the display characteristic; no write is queued here.
        if (isReject) radService?.displayCharacteristic?.rejectCurrentPoi()

        if (isConfirm) radService?.displayCharacteristic?.confirmCurrentPoi()

        logger.debug(
            TAG, "Extra reporting data -->\n" +
                    "reportablePoi: $reportablePoi\n" +
                    "poiRoadSide: $poiRoadSide\n" +
                    "isPoiEligibleForRoadSideChoice: $isPoiEligibleForRoadSideChoice"
        )

        // A new report without a saved location selects nothing: only useSavedLocation, confirm or
        // reject go further. For example, useSavedLocation true with an UNDEFINED POI and neither
        // flag set fails the first branch. Because poiRequiresSideChoice is false, nothing is
        // selected or accepted.
        if (useSavedLocation || isConfirm || isReject) {
            val hasValidReportedPoi = reportablePoi != ReportablePoi.UNDEFINED
            val poiRequiresSideChoice = poiRoadSide != null && isPoiEligibleForRoadSideChoice
            val roadSide = poiRoadSide ?: RoadSide.UNKNOWN

            when {
                // When both flags are set, setConfirm is chosen below because confirm is tested
                // first. The reject test after it still sends that report down the reject-mark
                // path.
                hasValidReportedPoi || isConfirm || isReject -> {
                    deviceReportingFlowsHandler.selectPoi(
                        DeviceReportingFlowsHandler.PoiSelection(reportablePoi, solnoriaTPoiViewModel.solnoriaTPoi)
                    )

                    if (isConfirm) {
                        deviceReportingFlowsHandler.setConfirm()
                    } else if (isReject) {
                        deviceReportingFlowsHandler.setReject()
                    } else {
                        deviceReportingFlowsHandler.setNew()
                    }

                    if (isReject) {
                        // The mark shows the handler's currentDevicePoi after selectPoi, not the
                        // raw poi decoded above.
                        showRejectmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
                        deviceReportingFlowsHandler.acceptReport()
                        return
                    }

                    if (supportsRoadSideSelection && deviceReportingFlowsHandler.shouldTriggerRoadSideChoice) {
                        promptRoadSideChoice()
                        return
                    }

                    // Every report that was not rejected ends here with a 3000 ms checkmark,
                    // followed by acceptReport.
                    showCheckmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
                    deviceReportingFlowsHandler.acceptReport()
                }
                poiRequiresSideChoice -> {
                    // Saved location for a POI eligible for side choice: accept it with its road side
                    deviceReportingFlowsHandler.selectRoadSide(roadSide)
                    val poiObject = deviceReportingFlowsHandler.currentDevicePoi
                    showCheckmarkWith(poiObject)
                    deviceReportingFlowsHandler.acceptReport()
                }

            }

        }
    }

    /**
     * Writes the preference first and then the peripheral information, so the brightnessLevel
     * getter returns the new value from either source.
     */
    private fun persistBrightnessLevel(brightnessLevel: Int) {
        (context.applicationContext as Application).get<Preferences>().lucidBrightnessLevel = brightnessLevel

        safeUpdatePeripheralInfo(true) { it.brightnessLevel = brightnessLevel }
    }

    /**
     * Same two writes for volume. The volumeLevel getter prefers the peripheral information and
     * falls back to lucidToneVolumeLevel when that is -1.
     */
    private fun persistVolumeLevel(volumeLevel: Int) {
        (context.applicationContext as Application).get<Preferences>().lucidToneVolumeLevel = volumeLevel

        safeUpdatePeripheralInfo(true) { it.volumeLevel = volumeLevel }
    }

    /**
     * Sets a single play of NotificationWarning2 and queues it at HIGH priority, right after the
     * charging screen write.
     */
    private fun playLowPowerModeNotificationSound() {
        radService?.alarmCharacteristic?.setTone(SolnoriaLucidTone.NotificationWarning2)
        radService?.alarmCharacteristic?.setTonePlayCount(1)

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Fills the alarm characteristic from the tone's own play count and, when flash is true, from
     * its flashing count, period and on time. Without flash the count is 0 and period and on time
     * are both 100. One HIGH-priority write sends all of it.
     */
    private fun playTestTone(
        solnoriaLucidTone: SolnoriaLucidTone,
        flash: Boolean
    ) {
        radService?.alarmCharacteristic?.setTone(solnoriaLucidTone)
        radService?.alarmCharacteristic?.setTonePlayCount(solnoriaLucidTone.playCount)

        if (flash) {
            radService?.alarmCharacteristic?.setLightFlashingCount(solnoriaLucidTone.lightFlashingCount)
            radService?.alarmCharacteristic?.setLightFlashingPeriod(solnoriaLucidTone.lightFlashingPeriod)
            radService?.alarmCharacteristic?.setLightFlashingOnTime(solnoriaLucidTone.lightFlashingOnTime)
        } else {
            radService?.alarmCharacteristic?.setLightFlashingCount(0)
            radService?.alarmCharacteristic?.setLightFlashingPeriod(100)
            radService?.alarmCharacteristic?.setLightFlashingOnTime(100)
        }

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Asks the user to choose a road side: the POI slot shows SideQuery with no secondary info and
     * confirmation turned off, sent in one HIGH-priority write.
     */
    private fun promptRoadSideChoice() {
        radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.SideQuery)
        radService?.displayCharacteristic?.setPoiConfirmable(false)

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Waits for all four device-information reads. Each read handler sets its flag and calls this
     * method, so the first three calls return early and the fourth proceeds. All four flags are
     * then cleared, so a later set of reads starts a new round. A serial number that fails the
     * pattern never sets its flag, so the check never passes.
     */
    private fun readPeripheralAuthCharacteristics() {
        if (!modelNumberFetched || !bootLoaderFetched || !firmwareVersionFetched || !serialNumberFetched) {
            return
        }

        // Without an initialized connection service the auth characteristics cannot be registered,
        // so the device is disconnected. Otherwise Verifying is propagated, and the authentication
        // handshakes start from there.
        if (connectionService == null || connectionService?.isInitializedCorrectly != true) {
            disconnect()
        } else {
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.clientAuthCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.serverAuthCharacteristic)
            updateAndPropagateState(PeripheralState.Verifying)
        }


        modelNumberFetched = false
        bootLoaderFetched = false
        firmwareVersionFetched = false
        serialNumberFetched = false
    }

    /**
     * Clears the queue and the listed service wrappers, so the UUID routers stop matching
     * characteristics from the old connection.
     */
    private fun resetBluetoothGattServices() {
        gattOperationQueue = null
        connectionService = null
        deviceInformationService = null
        lightService = null
        motionService = null
        adminService = null
        batteryService = null
        temperatureService = null
        radService = null
    }
    override val supportsPadlock = true

    override fun disablePowerSaveMode(onComplete: () -> Unit) {
        // Nothing to do for this device
        onComplete()
    }

    /**
     * The handler is reset only in the write's completion callback, so the flow stays in its
     * reporting state until the display reset has been written.
     */
    fun resetReporting() {
        radService?.displayCharacteristic?.setResetScreenValues()
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        ) {
            deviceReportingFlowsHandler.reset()
        }
    }

    /**
     * super.disconnect runs first, then the queue and wrappers are cleared; any operation
     * requested afterwards through ?. is not queued.
     */
    override fun disconnect() {
        super.disconnect()
        resetBluetoothGattServices()
    }

    /**
     * Runs in this order: display characteristic, reporting flow, subscriptions, base class.
     * Touching deviceReportingFlowsHandler here creates it if it was never used before.
     */
    override fun dispose() {
        radService?.displayCharacteristic?.dispose()
        deviceReportingFlowsHandler.reset()
        deleteSubscriptions()
        super.dispose()
    }

    /**
     * Sets showChargingNotification first; showLowPowerModeChargingNotificationOnDevice checks
     * that flag to avoid repeating the screen. The screen write and the warning tone write are
     * both HIGH priority, screen first.
     */
    private fun showChargingNotification(batteryLevel: Int) {
        radService?.displayCharacteristic?.showChargingNotification = true
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.FullScreenInfo)
        radService?.displayCharacteristic?.setFullScreenInformationScreen(
            getFsiScreenFromBatteryLevel(
                batteryLevel
            )
        )
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        playLowPowerModeNotificationSound()
    }

    /**
     * Cancels every pending delayHandler block first, including a test POI's tone and erase, then
     * shows the POI with a checkmark. After AUTHENTICATED_POI_DELAY (3000 ms) the display fields
     * are set back to None; that block queues no write of its own.
     */
    private fun showCheckmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        delayHandler.removeCallbacksAndMessages(null)

        // Show the POI with a checkmark for AUTHENTICATED_POI_DELAY milliseconds
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        radService?.displayCharacteristic?.setPoiOnlyCheckmark(true)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        delayHandler.postDelayed({
            radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.None)
            radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
            radService?.displayCharacteristic?.setPoiInfo1(LucidDataTypes.PoiInfo1.None)
        }, AUTHENTICATED_POI_DELAY)
    }

    /**
     * Same steps as showCheckmarkWith, using the reject mark and REJECTED_POI_DELAY, which is also
     * 3000 ms.
     */
    private fun showRejectmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        delayHandler.removeCallbacksAndMessages(null)

        // Show the POI with a reject mark for REJECTED_POI_DELAY milliseconds
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        radService?.displayCharacteristic?.setPoiOnlyRejectmark(true)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        delayHandler.postDelayed({
            radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.None)
            radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
            radService?.displayCharacteristic?.setPoiInfo1(LucidDataTypes.PoiInfo1.None)
        }, REJECTED_POI_DELAY)
    }

    /**
     * -1 in the peripheral information means no level is known for this device yet, so the stored
     * preference is returned instead.
     */
    override val brightnessLevel: Int
        get() {
            val brightnessValue = solnoriaPeripheralInformation.brightnessLevel
            if (brightnessValue != -1) {
                return brightnessValue
            }

            // Fall back to the stored preference
            return (context.applicationContext as Application).getKoin()
                .get<Preferences>(Preferences::class, null, null).lucidBrightnessLevel
        }

    /**
     * Same -1 rule as brightnessLevel, with lucidToneVolumeLevel as the fallback.
     */
    override val volumeLevel: Int
        get() {
            val volumeValue = solnoriaPeripheralInformation.volumeLevel
            if (volumeValue != -1) {
                return volumeValue
            }

            // Fall back to the stored preference
            return (context.applicationContext as Application).getKoin()
                .get<Preferences>(Preferences::class, null, null).lucidToneVolumeLevel
        }


    /**
     * Starts the app-side check. The challenge is placed in the client auth characteristic, the
     * verification stream is subscribed again, and queueAppAuthenticationOperations queues the
     * device operations. The later read of the client auth characteristic emits the challenge and
     * the device's answer on the returned subject. A false verification result disconnects; an
     * error is only logged.
     */
    override fun initializeAuthenticateAppToPeripheral(
        challenge: ByteArray,
        appToPeripheralVerifiedObservable: Observable<Boolean>
    ): Observable<Pair<ByteArray, ByteArray>> {
        logger.information(
            TAG,
            "Challenge for peripheral ${ByteConverter.byteArrayToHex(challenge)}"
        )
        connectionService?.clientAuthCharacteristic?.setChallenge(challenge)

        // Disposes any earlier subscription so that only one verification stream is active at a
        // time.
        appToPeripheralVerifiedDisposable?.dispose()
        appToPeripheralVerifiedDisposable = appToPeripheralVerifiedObservable.subscribe(
            {
                val macAddress = solnoriaPeripheralInformation.macAddress
                if (!it) {
                    logger.information(
                        TAG,
                        "Unable to authenticate Solnoria T from the app - $macAddress"
                    )
                    disconnect()
                    return@subscribe
                }

                logger.information(
                    TAG,
                    "Solnoria T authenticated from the app - $macAddress"
                )
            },
            {
                logger.warning(
                    TAG,
                    "Unable to authenticate Solnoria T from the app"
                )
            },
            Functions.EMPTY_ACTION
        )

        queueAppAuthenticationOperations(
            gattOperationQueue, connectionService?.clientAuthCharacteristic
        )

        return appToPeripheralAuthChallengeResponseSubject
    }

    override fun initializeAuthenticatePeripheralToBackend(
        peripheralToBackendAuthenticationMessageObservable:
        Observable<PeripheralToBackendAuthenticationMessage>
    ): Observable<ByteArray> {
        logger.information(
            TAG,
            "Requesting challenge from peripheral"
        )
        // Each message is handled by onPeripheralToBackendMessage. The subscription
        // exists before the read below is queued.
        tokenReadAttemptCounter.set(0)
        peripheralToBackendResponseDisposable?.dispose()
        peripheralToBackendResponseDisposable = peripheralToBackendAuthenticationMessageObservable
            .subscribeBy(
                onError = {
                    logger.warning(TAG, "Unable to authenticate peripheral to backend")
                    onPeripheralToBackendError(this, it)
                },
                onNext = {
                    onPeripheralToBackendMessage(this, it)
                }
            )
        // This read's value is emitted on peripheralToBackendCharacteristicReadSubject and starts
        // the backend exchange.
        gattOperationQueue?.addCharacteristicReadGattOperation(
            connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH
        )
        return peripheralToBackendCharacteristicReadSubject
    }
    // Routes a characteristic notification to the service characteristic it belongs to.
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {

        // when takes the first branch whose UUID equals the notified one. A null service gives a
        // null branch value, which never equals a real UUID, so notifications for it are ignored.
        when (characteristic.uuid) {
            radService?.reportCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                onPoiReported(characteristic)
            }

            motionService?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The first byte indexes MotionState.entries. Bytes are signed, so values of 0x80
                // and above become negative and give null, like values past the last entry, and
                // nothing is emitted. For example, 0x01 selects entries[1].
                val newMotionState = MotionStateCharacteristic.MotionState.entries.getOrNull(characteristic.value[0].toInt())

                logger.information(TAG, String.format(Locale.ENGLISH, "Device MotionState changed to 0x%02X", characteristic.value[0]))
                if (newMotionState != null) {
                    motionStatePublishSubject.onNext(newMotionState)
                }
            }

            motionService?.accelerometerXCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // A missing motionService yields (0.0, 0.0) for the axis rather than skipping the
                // update.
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
                // Because the byte is signed, only 0 up to entries.size - 1 is logged by name and
                // triggers an ambient light read. Other values are ignored.
                if (lightMode >= 0 && lightMode < BacklightMode.Mode.entries.size) {
                    logger.information(
                        TAG,
                        String.format(
                            Locale.ENGLISH,
                            "Backlight mode changed to 0x%02X - %s",
                            lightMode.toInt(),
                            BacklightMode.Mode.entries[lightMode.toInt()].name
                        )
                    )
                    getAmbientlight()
                }
            }

            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, String.format(Locale.ENGLISH, "Device ALS Value changed 0x%02X", characteristic.value[0]))
            }

            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val voltage = batteryService?.voltageCharacteristic?.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Battery Measurement voltage: %s", voltage))

                // The voltage is stored only when formatting produced a string, but diagnostics
                // receive a fresh copy of the information either way.
                safeUpdatePeripheralInfo(true) { info -> voltage?.let { info.batteryLevelMV = it } }

                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val batteryLevel = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Battery: %s", batteryLevel))

                if (batteryLevel != null) {
                    safeUpdatePeripheralInfo(true) { it.batteryLevel = batteryLevel }

                    logger.logDeviceBatteryEvent(
                        Logger.LoggingSubsystem.APP,
                        TAG,
                        batteryLevel
                    )

                    // While emulation is on, the real level is still stored and logged but not
                    // emitted.
                    if (!isBatteryLevelBeingEmulated) {
                        batteryLevelSubject.onNext(batteryLevel)
                    }
                }

                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val temperature = temperatureService?.temperatureCharacteristic?.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                logger.information(TAG, "Device Temperature Measurement: $temperature")

                safeUpdatePeripheralInfo(false) { info -> temperature?.let { info.temperature = it } }

                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
        }
    }
    /**
     * Gatt characteristic read callback handler
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // Read results are dispatched by UUID in the same way as notifications.
        // gattOperationQueue.onCharacteristicRead is called after the when for every read, whether
        // or not a branch matched, so the queue is always told that the read finished.
        when (characteristic.uuid) {
            deviceInformationService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The bytes are decoded with String's default charset and stored before the
                // pattern check.
                val serialNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(false) { it.serialNumber = serialNumber }

                // Requires exactly five hyphen-joined digit groups of 5, 5, 3, 8 and 10 digits.
                // For example, 12345-12345-123-12345678-1234567890 matches, while the same value
                // with a trailing space or null byte does not.
                val regex = Regex("^\\d{5}-\\d{5}-\\d{3}-\\d{8}-\\d{10}$")
                val isMatch = regex.matches(serialNumber)

                if (isMatch) {
                    logger.information(TAG, String.format(Locale.ENGLISH, "Serial Number: %s", solnoriaPeripheralInformation.serialNumber))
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
                    firmwareVersionString = firmware,
                    newestAvailableFirmwareVersion = SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.lucid,
                    solnoriaPeripheral = this,
                    logger = logger
                )

                // Update state
                safeUpdatePeripheralInfo(false) { it.firmwareVersion = firmware }
                this.firmwareVersionFetched = true

                // Handle state
                when (dfuState) {
                    // A required or optional update stores the peripheral information in
                    // preferences and moves the state to UpdateRequired. The check below still
                    // runs, so if the other three reads are already in, Verifying follows.
                    DfuState.UpdateRequired, DfuState.UpdateOptional -> {
                        logger.information(TAG, "Solnoria Lucid needs an update")
                        val preferences = (context.applicationContext as Application).getKoin()
                            .get(Preferences::class, null, null) as Preferences
                        preferences.setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
                        updateAndPropagateState(PeripheralState.UpdateRequired)
                    }
                    DfuState.UpToDate, DfuState.AppUpdateRequired, DfuState.Unknown -> {
                        logger.information(TAG, "Solnoria Lucid firmware is up to date")
                    }
                }

                readPeripheralAuthCharacteristics()
            }
            connectionService?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Pairs the challenge bytes held by the client auth characteristic with the
                // device's answer; the !! throws if that characteristic holds no pending bytes.
                appToPeripheralAuthChallengeResponseSubject.onNext(Pair(
                    connectionService?.clientAuthCharacteristic?.pendingCharacteristicByteArray!!,
                    characteristic.value
                ))
            }

            connectionService?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
            }
            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val voltageReading =
                    batteryService?.voltageCharacteristic?.let {
                        val locale = Locale(context.getString(R.string.language_code))
                        it.voltageToString(characteristic.value, locale)
                    }
                logger.information(TAG, String.format(Locale.ENGLISH, "Battery voltage: %s", voltageReading))
                safeUpdatePeripheralInfo(true) { info ->
                    voltageReading?.let { info.batteryLevelMV = it }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {

                val batteryReading = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Current battery %s", batteryReading))

                // If the battery read is valid then push the value to the subscribed observers
                if (batteryReading != null) {
                    safeUpdatePeripheralInfo(true) {
                        it.batteryLevel = batteryReading
                    }
                    logger.logDeviceBatteryEvent(
                        Logger.LoggingSubsystem.APP,
                        TAG,
                        batteryReading
                    )
                    // Device battery is not being emulated
                    if (!isBatteryLevelBeingEmulated) {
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
                safeUpdatePeripheralInfo(false) { info -> temperatureReading?.let { info.temperature = it } }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            temperatureService?.minTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Min and max readings are formatted with the current-temperature characteristic's
                // converter. Then resetMinTemperature prepares the min characteristic, and its
                // write is queued at HIGH priority; the max branch below follows the same steps.
                val minTemperatureReading = temperatureService?.temperatureCharacteristic?.let { temperatureCharacteristic ->
                    val locale = Locale(context.getString(R.string.language_code))
                    temperatureCharacteristic.temperatureToString(characteristic.value, locale)
                }
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Min Temperature %s", minTemperatureReading))
                temperatureService?.minTemperatureCharacteristic?.resetMinTemperature()

                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.minTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            temperatureService?.maxTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val maxTemperatureReading =
                    temperatureService?.temperatureCharacteristic?.let { temperatureCharacteristic ->
                        val locale = Locale(context.getString(R.string.language_code))
                        temperatureCharacteristic.temperatureToString(characteristic.value, locale)
                    }
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Max Temperature %s", maxTemperatureReading))
                temperatureService?.maxTemperatureCharacteristic?.resetMaxTemperature()

                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.maxTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            // This step belongs to the retained-log loop started in enableAdminService: SUCCESS
            // queues a read of the result characteristic. Any other code ends the loop, and in
            // alpha builds it also writes SET_DEBUG_PARAMETERS with the battery level, ALS value
            // and light mode parameters.
            adminService?.commandCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Command code received")
                // On success read the result; otherwise enable the debug screen in alpha builds
                val responseReturnCode =
                    adminService?.processCommandResponse(
                        characteristic.value,
                        solnoriaDevice = "SolnoriaT",
                    )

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
                    adminService?.commandCharacteristic?.setDebug(command = CommandCharacteristic.Command.SET_DEBUG_PARAMETERS, debugParameters = debugConfigurations)
                    gattOperationQueue?.addCharacteristicWriteGattOperation(adminService?.commandCharacteristic, GattOperationPriorityLevel.HIGH)
                }
            }

            // Response from the result characteristic
            adminService?.resultCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Stores the decoded log item, asks for the next item with the same
                // write-then-read pair, and sends a copy of the information to the log callback.
                logger.information(TAG, "Admin:Result characteristic data received")
                val retainedLogItem = adminService?.processResultResponse(characteristic.value, solnoriaDevice = "SolnoriaT")
                safeUpdatePeripheralInfo(false) { onRetainedLogItemRead(retainedLogItem, it) }
                // Ask the device for the next retained log item
                adminService?.commandCharacteristic?.set(CommandCharacteristic.Command.READ_LOG_ITEM)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                deviceDiagnosticsCallback?.onDeviceLogUpdate(safeCopyPeripheralInfo())
            }

            // Response from power state characteristic
            adminService?.powerstateTimeMeasurementsCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Power state Time Measurements characteristic data received")
                // A null decode leaves the stored map unchanged, but diagnostics are still sent a
                // copy.
                val powerstateTimeMeasurements = adminService?.processPowerstateTimeMeasurementResponse(characteristic.value)
                safeUpdatePeripheralInfo(false) { onPowerstateTimeMeasurementsRead(powerstateTimeMeasurements, it) }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            // Response from light threshold characteristics
            lightService?.lightThresholdsCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                lightService?.updateLightThresholds(characteristic.value)
            }
            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val alsValueReading = lightService?.alsValueCharacteristic?.AlsToString(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Als Value %s", alsValueReading))
            }
        }

        gattOperationQueue?.onCharacteristicRead(characteristic)
    }
    /**
     * The wrapped observable is attached only if radService exists when this is called. Before RAD
     * setup or after disconnect, the observable is not attached at all.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        // Every new data state value rewrites the display on the device
        radService?.setDataStateObserver(dataStateSource.doOnNext {
            gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        })
    }

    fun setLocationStateObserver(observable: Observable<Boolean>) {
        // Every new location state value rewrites the display on the device
        radService?.setLocationStateObserver(observable.doOnNext {
            gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        })
    }

    override fun setBrightnessLevel(brightnessLevel: Int, autoPersist: Boolean, showDemoPoi: Boolean) {
        // The range is inclusive at both ends; an out-of-range value throws and is neither sent
        // to the device nor persisted.
        if (brightnessLevel !in minBrightnessLevel..maxBrightnessLevel) {
            throw IllegalArgumentException("Permitted value only in range of $minBrightnessLevel-$maxBrightnessLevel (incl). Actual=$brightnessLevel")
        }

        // If device state is disconnected, no problem just persist the brightness

        if (sharedValuesService?.isInitializedCorrectly == true) {
            // The demo POI is a CAMERA shown for 5000 ms with no tone; setPoiOnDevice itself
            // returns unless the state is Connected.
            if (showDemoPoi) {
                setPoiOnDevice(PoiType.CAMERA, UserTones.SolnoriaLucidTone.None, false, 5000)
            }

            // Unlike setVolumeLevel, this sends the level whenever the shared-values service is
            // initialized, without checking for the Connected state.
            sharedValuesService?.sharedValuesCharacteristic?.setBrightness(brightnessLevel)
        }

        if (autoPersist) {
            persistBrightnessLevel(brightnessLevel)
        }
    }

    /**
     * Clearing the flag lets the next showLowPowerModeChargingNotificationOnDevice call show the
     * charging screen again; nothing is written to the device here.
     */
    override fun removeLowPowerModeChargingNotificationOnDevice() {
        radService?.displayCharacteristic?.showChargingNotification = false
    }

    /**
     * Forces Connected(true) locally without any authentication and clears the charging flag.
     */
    fun resetScreensForDebugging() {
        updateAndPropagateState(PeripheralState.Connected(true))
        radService?.displayCharacteristic?.showChargingNotification = false
    }

    /**
     * The first completed display write triggers a one-time configuration write. The flag is set
     * before that write is queued, so later display writes skip the block. After this block, the
     * queue is told about every completed write.
     */
    override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
    ) {
        if (characteristic.uuid == radService?.displayCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            if (radService?.configurationCharacteristic?.initialConfigurationSet == false) {
                radService?.configurationCharacteristic?.initialConfigurationSet = true

                // A null from isInLowPowerMode counts as false.
                radService?.configurationCharacteristic?.powerSaveMode = radService?.configurationCharacteristic?.isInLowPowerMode() == true

                gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH)
            }
        }

        gattOperationQueue?.onCharacteristicWrite(characteristic, status)
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {

    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        // Status 0 is BluetoothGatt.GATT_SUCCESS; any other status reports failure to the queue.
        gattOperationQueue?.onDescriptorWrite(status == 0)
    }

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
    }

    /**
     * Runs after service discovery. It builds a fresh queue and the two services needed before
     * authentication, then queues HIGH-priority reads of serial, model, bootloader and firmware,
     * whose handlers feed readPeripheralAuthCharacteristics. If device information is not
     * initialized, or model or bootloader is unavailable, the device is disconnected. Firmware
     * availability is not checked before its read is queued.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (bluetoothGatt == null) {
            logger.error(TAG, "BluetoothGatt is null")
            return
        }

        // The queue wraps the property value, while both services are built from the callback's
        // gatt argument.
        gattOperationQueue = GattOperationQueue(bluetoothGatt!!, false, logger, context)

        deviceInformationService = DeviceInformationService(context, logger, gatt)
        connectionService = ConnectionService(context, logger, gatt)

        if (deviceInformationService?.isInitializedCorrectly == true) {
            gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.serialNumberCharacteristic)
            gattOperationQueue?.addCharacteristicReadGattOperation(
                deviceInformationService?.serialNumberCharacteristic,
                GattOperationPriorityLevel.HIGH
            )

            // The serial read is already queued when this check fails; the disconnect below still
            // follows.
            if (
                    deviceInformationService?.modelNumberCharacteristic?.isCharacteristicAvailable == true &&
                    deviceInformationService?.bootLoaderCharacteristic?.isCharacteristicAvailable == true
            ) {
                gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.modelNumberCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    deviceInformationService?.modelNumberCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.bootLoaderCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    deviceInformationService?.bootLoaderCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.firmwareRevisionCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    deviceInformationService?.firmwareRevisionCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )

                return
            }
        }

        // Required device information is missing, so the device can't be used
        disconnect()
    }

    /**
     * RadService updates the display and alarm from the event, given whether the state is
     * Connected with activated true and the powerSaveMode field. The display is then written at
     * LOW priority, and the alarm at HIGH priority only when the event set showAlarm.
     */
    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        radService?.onPoiUiEventReceived(
            poiUiEvent,
            (peripheralState as? PeripheralState.Connected)?.activated == true,
            powerSaveMode
        )

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.LOW
        )

        if (radService?.alarmCharacteristic?.showAlarm == true) {
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.alarmCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        }
    }
    /**
     * Shows a test POI. It returns unless Connected, maps the app POI type to a device POI, and
     * fills the display with a fixed speed limit of 80 and per-type extras. It then writes the
     * display, plays the tone 100 ms later, and erases the POI after showForMilliSeconds.
     */
    fun setPoiOnDevice(poiType: PoiType, solnoriaLucidTone: UserTones.SolnoriaLucidTone, flash: Boolean,
                       showForMilliSeconds: Long) {
        if (peripheralState !is PeripheralState.Connected) return

        // Several app types share one device POI: CAMERA and FIXED_SPEED_CAMERA, CONGESTION and
        // DELAY, SPOT_CHECK and LAW_ENFORCEMENT. UNKNOWN, UNRECOGNIZED and any type not listed
        // become Poi.None.
        val poi = when (poiType) {
            PoiType.ACCIDENT -> NewSolnoriaDriveFamilyDataTypes.Poi.Accident
            PoiType.MOBILE_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedMobile
            PoiType.FIXED_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedFixed
            PoiType.CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedFixed
            PoiType.AVERAGE_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAverage
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAndRedLight
            PoiType.TRAFFIC_LIGHT_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraRedLight
            PoiType.CONGESTION -> NewSolnoriaDriveFamilyDataTypes.Poi.Congestion
            PoiType.CAR_ON_SHOULDER -> NewSolnoriaDriveFamilyDataTypes.Poi.ShoulderCar
            PoiType.ROAD_WORK -> NewSolnoriaDriveFamilyDataTypes.Poi.RoadWork
            PoiType.ROAD_WORK_BLOCKED -> NewSolnoriaDriveFamilyDataTypes.Poi.RoadWorkBlocked
            PoiType.ANIMAL_NEARBY -> NewSolnoriaDriveFamilyDataTypes.Poi.AnimalOnRoad
            PoiType.SCHOOL_ROAD -> NewSolnoriaDriveFamilyDataTypes.Poi.SchoolRoad
            PoiType.HELICOPTER_SPEED_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.HelicopterSpeedCamera
            PoiType.SPOT_CHECK -> NewSolnoriaDriveFamilyDataTypes.Poi.SpotCheck
            PoiType.DISTANCE_CONTROL_CAMERA -> NewSolnoriaDriveFamilyDataTypes.Poi.DistanceControlCamera
            PoiType.DANGER -> NewSolnoriaDriveFamilyDataTypes.Poi.DangerOnTheRoad
            PoiType.UNKNOWN -> NewSolnoriaDriveFamilyDataTypes.Poi.None
            PoiType.UNRECOGNIZED -> NewSolnoriaDriveFamilyDataTypes.Poi.None
            PoiType.DELAY -> NewSolnoriaDriveFamilyDataTypes.Poi.Congestion
            PoiType.LAW_ENFORCEMENT -> NewSolnoriaDriveFamilyDataTypes.Poi.SpotCheck
            PoiType.SPEED_LIMITED_ROAD -> NewSolnoriaDriveFamilyDataTypes.Poi.SpeedingVehicle
            else -> { NewSolnoriaDriveFamilyDataTypes.Poi.None }
        }

        radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.None)
        radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        radService?.displayCharacteristic?.setSpeedLimitValue(80)

        // Fixed, average and speeding-vehicle POIs show the speed limit as secondary info. A
        // mobile camera instead shows a distance with integer part 900, fractional part 0 and unit
        // meters.
        when (poi) {
            NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedFixed,
            NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAverage,
            NewSolnoriaDriveFamilyDataTypes.Poi.SpeedingVehicle -> {
                radService?.displayCharacteristic?.setPoiInfo2(LucidDataTypes.PoiInfo2.SpeedLimit)
            }
            NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedMobile -> {
                radService?.displayCharacteristic?.setPoiInfo1(LucidDataTypes.PoiInfo1.Distance)
                radService?.displayCharacteristic?.setPoiDistanceIntegerPart(900)
                radService?.displayCharacteristic?.setPoiDistanceFractionalPart(0)
                radService?.displayCharacteristic?.setPoiDistanceUnit(LucidDataTypes.DistanceUnit.Meter)
            }
            else -> {}
        }

        radService?.displayCharacteristic?.isShowingTestPoi = true

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )

        // Cancels every earlier block on the shared handler, such as a previous test POI's erase
        // or a checkmark reset, before scheduling the two new blocks.
        delayHandler.removeCallbacksAndMessages(null)
        delayHandler.postDelayed(
            { playTestTone(solnoriaLucidTone, flash) },
            100
        )

        // If showForMilliSeconds is below 100, the erase runs before the tone; the Handler orders
        // both blocks by their time.
        delayHandler.postDelayed(
            {
                // Erasing the test POI: the None screen also clears isShowingTestPoi.
                radService?.displayCharacteristic?.setDisplayInfo(LucidDataTypes.DisplayInfo.None)
                radService?.displayCharacteristic?.setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)
                gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
            },
            showForMilliSeconds
        )
    }

    /**
     * Values in range reach the device only while the state is Connected. With autoPersist, they
     * are persisted in any state. The test tone is the plain Notification tone without flashing.
     */
    override fun setVolumeLevel(volumeLevel: Int, autoPersist: Boolean, playTestTone: Boolean) {
        val minVolume = minVolumeLevel
        val maxVolume = maxVolumeLevel
        // Range is inclusive, 2 to 9. Out-of-range values throw; nothing is written or
        // persisted.
        if (volumeLevel in minVolume..maxVolume) {
            if (peripheralState is PeripheralState.Connected) {
                sharedValuesService?.sharedValuesCharacteristic?.setVolume(volumeLevel)
                if (playTestTone) {
                    playTestTone(UserTones.SolnoriaLucidTone.Notification, false)
                }
            }
            if (autoPersist) {
                persistVolumeLevel(volumeLevel)
            }
            return
        }
        throw IllegalArgumentException("Permitted value only in range of $minVolume-$maxVolume (incl). Actual=$volumeLevel")
    }

    override fun showEnablePowerSaveModeNotificationAndEnablePowerSaveMode() {
        // Do nothing
    }

    override fun showLowPowerModeChargingNotificationOnDevice(batteryLevel: Int) {
        // Don't show again notification if it's already pushed for Lucid
        val isShowChargingNotification = radService?.displayCharacteristic?.showChargingNotification
        if (isShowChargingNotification == true) {
            return
        }
        this.showChargingNotification(batteryLevel)
    }

    /**
     * Shows the padlock state locally as Connected(false) without any device traffic.
     */
    fun showPadlockScreenForDebugging() {
        updateAndPropagateState(PeripheralState.Connected(false))
    }


    /**
     * Switches the battery feed to the test stream: real readings stop being emitted, and every
     * test value is forwarded to batteryLevelSubject.
     */
    override fun subscribeToLowPowerModeBatteryLevelSubject(testLowPowerModeBatteryObservable: Observable<Int>) {
        isBatteryLevelBeingEmulated = true
        testLowPowerModeBatteryObservable.subscribe(
            { batteryLevelSubject.onNext(it)
            }
        )
    }

    fun updateFeaturesForDevice(featureInfo: FeatureInfo) {
        featureSubject.onNext(featureInfo)
    }

    /**
     * Updates only the road pricing bytes on the display characteristic; no write is queued here.
     */
    fun updateRoadPricingData(
        totalCost: Double,
        zoneCost: Double,
        zoneDistanceMeters: Double,
        zone: Int
    ) {
        radService?.displayCharacteristic?.updateRoadPricingBytes(
            totalCost,
            zoneCost,
            zoneDistanceMeters,
            zone,
        )
    }
    //endregion
    companion object {
        /**
         * The bounds are inclusive: brightness 0 to 15 and volume 2 to 9, as checked by
         * setBrightnessLevel and setVolumeLevel.
         */
        private const val minBrightnessLevel: Int = 0
        private const val supportsRoadSideSelection: Boolean = false
        /**
         * The tag joins the APP logging subsystem name with "SolnoriaLucid".
         */
        private val TAG: String = Logger.LoggingSubsystem.APP.subSystemName + "SolnoriaLucid"
        /**
         * Allows three ONGOING re-reads; the fourth ONGOING message disconnects.
         */
        private const val TOKEN_READ_MAX_ATTEMPTS = 3
        /**
         * Both marks stay on the display for 3000 ms before the reset block runs.
         */
        private const val AUTHENTICATED_POI_DELAY = 3L * 1000L
        private const val REJECTED_POI_DELAY = 3L * 1000L
        private val minVolumeLevel = 2

        public val maxVolumeLevel = 9

        public val maxBrightnessLevel = 15

        // Brightness steps map one-to-one onto brightness levels
        public fun brightnessStepToLevel(brightnessStep: Int): Int {
            return (brightnessStep)
        }

        public fun brightnessLevelToStep(brightnessLevel: Int): Int {
            return (brightnessLevel)
        }
        /**
         * The button enables animal-on-road reporting unless the feature toggles disallow
         * ANIMAL_NEARBY, in which case DEFAULT is returned.
         */
        public fun getDefaultButtonConfiguration(router: FeatureToggleRouter): ConfigurationCharacteristic.ButtonConfiguration {
            val disallowedPois = PoiReportingViewModel.disallowedReportablePois(router)

            return if (disallowedPois.contains(ReportablePoi.ANIMAL_NEARBY)) {
                ConfigurationCharacteristic.ButtonConfiguration.DEFAULT
            } else {
                ConfigurationCharacteristic.ButtonConfiguration.ANIMAL_ON_ROAD_ENABLED
            }
        }
    }
}

//endregion
