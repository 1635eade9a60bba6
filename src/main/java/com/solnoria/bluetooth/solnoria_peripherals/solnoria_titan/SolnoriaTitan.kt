/*
 * Runs one Titan Bluetooth LE peripheral over GATT, from service discovery through identity reads
 * and two-way authentication to live POI display, alarms, button reports, battery, temperature and
 * diagnostics. All reads, writes and descriptor writes go through one GattOperationQueue, and the
 * GATT callbacks forward results to it so the next operation can start. Discovery queues four
 * identity reads. Their callbacks set flags until the state becomes Verifying. A backend token
 * then leads to authenticationSucceeded, which creates the remaining services. Service fields stay
 * null until created, so most calls do nothing earlier.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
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
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService.DfuState
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.MotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic.MotionState
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.battery.SpiderBatteryService
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.logging.Logger.LoggingSubsystem
import com.solnoria.logging.logDeviceBatteryEvent
import com.solnoria.notifications.NotificationWarning
import com.solnoria.poi_view_model.SolnoriaTitanPoiViewModel
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.report.ReportReadyEventDispatcher
import com.solnoria.tone.UserTones.SolnoriaTitanTone
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import org.koin.android.ext.android.getKoin
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Adds authentication in both directions, firmware update, tone volume and display brightness to
 * SolnoriaPeripheral for this device type.
 */
@Suppress("TooManyFunctions", "LargeClass")
class SolnoriaTitan : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable,
    FirmwareUpdatableThroughDfuDevice, VolumeAdjustable, BrightnessAdjustable {
    /**
     * Rebuilds a peripheral from stored information, so no scan data or variant is needed.
     */
    constructor(
        context: Context,
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        logger: Logger,
    ) : super(context, solnoriaPeripheralInformation, logger)

    /**
     * Builds a peripheral from a scan result; the variant supplies the language and model ids.
     */
    constructor(
        context: Context,
        device: BluetoothDevice,
        rssi: Int,
        logger: Logger,
        variant: SolnoriaDeviceVariants,
    ) : super(context, device, rssi, DeviceType.SolnoriaTitan, logger) {
        // autoCommitToPreferences false keeps these values in memory without committing them to
        // preferences.
        safeUpdatePeripheralInfo(autoCommitToPreferences = false) { solnoriaPeripheral ->
            solnoriaPeripheral.languageId = variant.languageId
            // The model id is stored in its string form.
            solnoriaPeripheral.modelId = variant.modelId.toString()
        }
    }

    /**
     * Created on first access, not at construction. DeviceInfo receives the model, serial, boot
     * loader and firmware values as they are at that moment, so later changes to the peripheral
     * information do not reach this handler. The first access is in onPoiReported or in the
     * resetReporting callback.
     */
    private val deviceReportingFlowsHandler by lazy {
        DeviceReportingFlowsHandler(
            logger,
            reportEventEmitter,
            DeviceInfo(
                solnoriaPeripheralInformation.modelNumber,
                solnoriaPeripheralInformation.serialNumber,
                solnoriaPeripheralInformation.bootLoaderVersion,
                solnoriaPeripheralInformation.firmwareVersion,
            ),
            getServiceScope().get(ReportReadyEventDispatcher::class, null, null) as ReportReadyEventDispatcher,
        )
    }

    /**
     * The service fields below stay null until created: deviceInformationService and
     * connectionService in onServicesDiscovered, dfuService on the firmware revision read, and the
     * rest in authenticationSucceeded. Every use goes through ?., so earlier calls have no effect.
     */
    private var adminService : ExtendedAdminService? = null
    private var batteryService : ExtendedBatteryService? = null
    private var connectionService: ConnectionService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var dfuService: DfuService? = null
    /**
     * Rebuilt on each onServicesDiscovered; each GATT callback reports back to it so the next
     * queued operation can run.
     */
    private var gattOperationQueue: GattOperationQueue? = null
    private var lightService : LightService? = null
    private var motionService : MotionService? = null
    private var radService: RadService? = null
    private var temperatureService : TemperatureService? = null

    /**
     * Bound to the main looper, so the delayed test tone, test POI clearing and reporting reset
     * all run on the main thread. removeCallbacksAndMessages(null) cancels all of them at once,
     * whichever method posted them.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Emits (challenge placed on the client auth characteristic, value read back). A
     * PublishSubject hands each value only to subscribers present when it is emitted.
     */
    private val appToPeripheralAuthChallengeResponseSubject = PublishSubject.create<Pair<ByteArray, ByteArray>>()
    /**
     * Emits each raw read of the server auth characteristic for the backend authentication path.
     */
    private val peripheralToBackendCharacteristicReadSubject = PublishSubject.create<ByteArray>()

    /**
     * Only the latest round's verdict subscription is kept; a new round disposes the old one
     * first.
     */
    private var appToPeripheralVerifiedDisposable: Disposable? = null

    /**
     * Counts ONGOING_CHALLENGE_RESPONSE_PROCESSING messages within the current backend round.
     */
    private val tokenReadAttemptCounter = AtomicInteger(0)

    private var peripheralToBackendResponseDisposable: Disposable? = null

    override val supportsPadlock: Boolean = true

    /**
     * Starts true, so padlock checks pass before authentication; authenticationSucceeded sets it,
     * and it becomes false only after a TOKEN message with an empty token.
     */
    private var isActivated: Boolean = true

    /**
     * Read from app preferences on each access, not from the peripheral information.
     */
    val doubleTapEnabled: Boolean
        get() = ((context.applicationContext as Application).getKoin()
            .get(Preferences::class, null, null) as Preferences).solnoriaTitanDoubleTapEnabled

    /**
     * Has an effect only once authenticationSucceeded has created radService.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        radService?.setDataStateObserver(dataStateSource)
    }

    fun setLocationStateObserver(observable: Observable<Boolean>) {
        radService?.setLocationStateObserver(observable)
    }

    /**
     * Shows a test POI and is ignored unless connected. The display write is queued at once, the
     * tone follows 100 ms later and the clearing after showForMilliSeconds, both timed from this
     * call. With the 3000 ms default the POI stays about three seconds; a value under 100 would
     * clear before the tone plays.
     */
    fun setPoiOnDevice(poiType: PoiType, solnoriaTitanTone: SolnoriaTitanTone, flash: Boolean, showForMilliSeconds: Long = 3000L) {
        if (peripheralState !is PeripheralState.Connected) {
            return
        }

        // The when is exhaustive, so a new PoiType constant fails compilation until it is mapped
        // here. Several types share one device Poi (CAMERA and FIXED_SPEED_CAMERA both give
        // CameraSpeedFixed) and several have none and give Poi.None.
        val toneOnPoi: Poi = when (poiType) {
            PoiType.ACCIDENT -> Poi.Accident
            PoiType.MOBILE_SPEED_CAMERA -> Poi.CameraSpeedMobile
            PoiType.FIXED_SPEED_CAMERA -> Poi.CameraSpeedFixed
            PoiType.CAMERA -> Poi.CameraSpeedFixed
            PoiType.AVERAGE_SPEED_CAMERA -> Poi.CameraSpeedAverage
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> Poi.CameraSpeedAndRedLight
            PoiType.SPEED_LIMITED_ROAD -> Poi.SpeedingVehicle
            PoiType.SPEED_LIMIT_CHANGE -> Poi.None
            PoiType.TRAFFIC_LIGHT_CAMERA -> Poi.CameraRedLight
            PoiType.CONGESTION -> Poi.Congestion
            PoiType.CAR_ON_SHOULDER -> Poi.ShoulderCar
            PoiType.ROAD_WORK -> Poi.RoadWork
            PoiType.ROAD_WORK_BLOCKED -> Poi.RoadWorkBlocked
            PoiType.ANIMAL_NEARBY -> Poi.AnimalOnRoad
            PoiType.SCHOOL_ROAD -> Poi.SchoolRoad
            PoiType.EMERGENCY_VEHICLE -> Poi.None
            PoiType.HELICOPTER_SPEED_CAMERA -> Poi.HelicopterSpeedCamera
            PoiType.SPOT_CHECK -> Poi.SpotCheck
            PoiType.DISTANCE_CONTROL_CAMERA -> Poi.DistanceControlCamera
            PoiType.DANGER -> Poi.DangerOnTheRoad
            PoiType.UNKNOWN -> Poi.None
            PoiType.UNRECOGNIZED -> Poi.None
            PoiType.DELAY -> Poi.Congestion
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> Poi.None
            PoiType.LAW_ENFORCEMENT -> Poi.SpotCheck
            PoiType.ROAD -> Poi.None
        }

        // The display fields are all set first and then sent in the single write below.
        radService?.displayCharacteristic?.setPoiInfo2(SolnoriaTitanDataTypes.PoiInfo2.None)
        radService?.displayCharacteristic?.setDisplayInfo(SolnoriaTitanDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(toneOnPoi)
        // Only these two camera Poi values get 80. CAMERA maps to CameraSpeedFixed and so also
        // gets 80. Every other Poi gets 1023.
        if (toneOnPoi == Poi.CameraSpeedFixed || toneOnPoi == Poi.CameraSpeedAverage) {
            radService?.displayCharacteristic?.setPoiSpeedLimit(80)
        } else {
            radService?.displayCharacteristic?.setPoiSpeedLimit(1023)
        }

        // The test flag stays set until clearTestPoiOnDevice turns it off.
        radService?.displayCharacteristic?.setShowTestPoi(true)
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        // Cancels any pending tone, clearing or reporting reset, so a timer from a previous test
        // POI or checkmark cannot end this one early.
        delayHandler.removeCallbacksAndMessages(null)
        delayHandler.postDelayed({ playTestTone(solnoriaTitanTone, flash) }, 100)
        delayHandler.postDelayed({ clearTestPoiOnDevice() }, showForMilliSeconds)
    }

    /**
     * Runs from the delayed callback posted in setPoiOnDevice, on the main thread.
     */
    private fun clearTestPoiOnDevice() {
        radService?.displayCharacteristic?.setDisplayInfo(SolnoriaTitanDataTypes.DisplayInfo.None)
        radService?.displayCharacteristic?.setPoi(Poi.None)
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        radService?.displayCharacteristic?.setShowTestPoi(false)
    }

    /**
     * The display characteristic is disposed before the base class disposal.
     */
    override fun dispose() {
        radService?.displayCharacteristic?.dispose()
        super.dispose()
    }

    /**
     * Places the challenge on the client auth characteristic, subscribes to the verdict and queues
     * the app authentication operations. When the client auth characteristic is later read,
     * onCharacteristicRead emits the (challenge, response) pair on the returned subject. A
     * subscriber that attaches after that read misses the pair.
     */
    override fun initializeAuthenticateAppToPeripheral(
        challenge: ByteArray,
        appToPeripheralVerifiedObservable: Observable<Boolean>,
    ): Observable<Pair<ByteArray, ByteArray>> {
        logger.information(TAG, "Challenge for peripheral ${ByteConverter.byteArrayToHex(challenge)}")
        connectionService?.apply {
            clientAuthCharacteristic?.setChallenge(challenge)
        }
        // Disposing first keeps a verdict from an earlier round from disconnecting after a new
        // round has started.
        appToPeripheralVerifiedDisposable?.dispose()
        appToPeripheralVerifiedDisposable = appToPeripheralVerifiedObservable.subscribe(
            { isVerified ->
                val macAddress = solnoriaPeripheralInformation.macAddress
                // A true verdict only logs; the state change to Connected comes from the backend
                // path through authenticationSucceeded.
                if (isVerified) {
                    logger.information(TAG, "Solnoria Titan authenticated from the app - $macAddress")
                } else {
                    logger.information(TAG, "Unable to authenticate Solnoria Titan from the app - $macAddress")
                    disconnect()
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
        )

        queueAppAuthenticationOperations(
            gattOperationQueue,
            connectionService?.clientAuthCharacteristic,
        )

        return appToPeripheralAuthChallengeResponseSubject
    }

    /**
     * Starts the backend path by reading the server auth characteristic, whose value
     * onCharacteristicRead pushes to the returned subject. Backend messages are then handled by
     * handlePeripheralMessage, and any error on their stream disconnects.
     */
    override fun initializeAuthenticatePeripheralToBackend(
        peripheralToBackendAuthenticationMessageObservable: Observable<PeripheralToBackendAuthenticationMessage>,
    ): Observable<ByteArray> {
        logger.information(TAG, "Requesting challenge from peripheral")

        // Reset first so retries from an earlier round do not count against this one.
        tokenReadAttemptCounter.set(0)
        peripheralToBackendResponseDisposable?.dispose()
        peripheralToBackendResponseDisposable = peripheralToBackendAuthenticationMessageObservable.subscribeBy(
            onError = { onAuthenticationError(it) },
            onNext = { handlePeripheralMessage(it) },
        )
        // This read starts the exchange; its result reaches the caller through the returned
        // subject.
        gattOperationQueue?.addCharacteristicReadGattOperation(
            connectionService?.serverAuthCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        return peripheralToBackendCharacteristicReadSubject
    }

    /**
     * Dispatches notifications by UUID. A service still null gives a null branch value, which
     * never equals the UUID of a delivered characteristic, so that branch is skipped. Branches are
     * tried in order and the first match wins. Unlike onCharacteristicRead, notifications are not
     * passed on to the queue.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        when (characteristic.uuid) {
            radService?.reportCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Button reports are handled in onPoiReported.
                onPoiReported(characteristic)
                return
            }

            motionService?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The first byte is used as an ordinal into MotionState.entries, so the device's
                // byte values must follow the enum's declaration order.
                val motionState = MotionStateCharacteristic.MotionState.entries[characteristic.value[0].toInt()]
                logger.information(TAG, String.format(Locale.ENGLISH, "Device MotionState changed to 0x%02X", characteristic.value[0]))
                val serialNumber = solnoriaPeripheralInformation.serialNumber

                // Voltage and temperatures are read when the stored previous state for this serial
                // is PARKED or absent, for example on the first notification with nothing stored,
                // or PARKED followed by PARKED. A notification whose stored previous state is
                // anything else reads nothing.
                if (getPreviousMotionStateForDevice(serialNumber) == MotionState.PARKED ||
                    getPreviousMotionStateForDevice(serialNumber) == null
                ) {
                    checkVoltage()
                    checkTemperature()
                }

                // Stored only after the check above, so the check sees the state from before this
                // notification.
                updatePreviousMotionState(serialNumber, motionState)
                motionStatePublishSubject.onNext(motionState)
            }

            // Watchdog notifications are only logged.
            connectionService?.watchdogCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Device says ${String.format(Locale.ENGLISH, "0x%02X", characteristic.value[0])}")
                return
            }

            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val temperatureCharacteristic = temperatureService?.temperatureCharacteristic
                // The language_code string resource picks the locale used to format the value.
                val value = temperatureCharacteristic?.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                logger.information(TAG, "Device Temperature Measurement: $value")
                // A notified temperature is kept without committing to preferences, while the
                // voltage and battery branches commit.
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) { solnoriaPeripheral ->
                    if (value != null) {
                        solnoriaPeripheral.temperature = value
                    }
                }
                // Listeners receive a copy, not the live information object.
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            // Voltage notifications update batteryLevelMV but do not raise the low battery
            // notification; only the read branch does.
            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val voltageCharacteristic = batteryService?.voltageCharacteristic
                val value = voltageCharacteristic?.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Battery Measurement voltage: %s", value))
                safeUpdatePeripheralInfo(autoCommitToPreferences = true) { solnoriaPeripheral ->
                    if (value != null) {
                        solnoriaPeripheral.batteryLevelMV = value
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val batteryLevel = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Battery: %s", batteryLevel))

                // A null level skips the update and the battery log, yet listeners are still
                // notified.
                batteryLevel?.apply {
                    safeUpdatePeripheralInfo(autoCommitToPreferences = true) { solnoriaPeripheral ->
                        solnoriaPeripheral.batteryLevel = this
                    }
                    logger.logDeviceBatteryEvent(LoggingSubsystem.APP, TAG, this)
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
        }
    }

    /**
     * Dispatches read results by UUID with the same matching rules as onCharacteristicChanged.
     * Every path except the failed DFU setup reaches the queue notification at the end, which lets
     * the next queued operation run.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        when (characteristic.uuid) {
            deviceInformationService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The bytes are decoded with the platform default charset.
                val serialNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) { solnoriaPeripheral ->
                    solnoriaPeripheral.serialNumber = serialNumber
                }
                logger.information(TAG, String.format(Locale.ENGLISH, "Serial Number: %s", solnoriaPeripheralInformation.serialNumber))
                // Each of the four identity reads sets its flag and calls
                // readPeripheralAuthCharacteristics; only the call made once all four are set does
                // anything.
                serialNumberFetched = true
                readPeripheralAuthCharacteristics()
            }

            deviceInformationService?.modelNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val modelNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) { solnoriaPeripheral ->
                    solnoriaPeripheral.modelNumber = modelNumber
                }
                logger.information(TAG, String.format(Locale.ENGLISH, "Model Number: %s", solnoriaPeripheralInformation.modelNumber))
                modelNumberFetched = true
                readPeripheralAuthCharacteristics()
            }

            deviceInformationService?.bootLoaderCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val bootLoaderVersion = String(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) { solnoriaPeripheral ->
                    solnoriaPeripheral.bootLoaderVersion = bootLoaderVersion
                }
                logger.information(TAG, String.format(Locale.ENGLISH, "Boot loader version: %s", solnoriaPeripheralInformation.bootLoaderVersion))
                bootLoaderFetched = true
                readPeripheralAuthCharacteristics()
            }

            // The threshold bytes are handed to LightService.
            lightService?.lightThresholdsCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                lightService?.updateLightThresholds(characteristic.value)
            }

            // The ALS value is only logged.
            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val alsValue = lightService?.alsValueCharacteristic?.AlsToString(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Als Value %s", alsValue))
            }

            deviceInformationService?.firmwareRevisionCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // A new DfuService is built on every firmware revision read, replacing any earlier
                // one.
                dfuService =
                    DfuService(
                        context,
                        logger,
                        this,
                        SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.titan,
                    )

                // If it failed, the return also skips the queue notification at the end of this
                // method.
                if (dfuService?.isInitializedCorrectly != true) {
                    this.disconnect()
                    return
                }

                // setDfuState receives the revision bytes before dfuState and
                // firmwareVersionString are read below.
                dfuService?.setDfuState(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) { solnoriaPeripheral ->
                    solnoriaPeripheral.firmwareVersion = dfuService?.firmwareVersionString ?: ""
                }

                when (dfuService?.dfuState) {
                    // When an update is available the information is saved to preferences and the
                    // state becomes UpdateRequired; firmwareVersionFetched stays unset, so this
                    // path never reaches Verifying.
                    DfuState.UpdateOptional, DfuState.UpdateRequired -> {
                        logger.information(TAG, "Solnoria Titan requires an update!")
                        ((context.applicationContext as Application).getKoin()
                            .get(Preferences::class, null, null) as Preferences).setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
                        peripheralState = PeripheralState.UpdateRequired
                        solnoriaPeripheralBehaviourSubject.onNext(this)
                    }

                    else -> {
                        // No update: the flag is set and the identity gate is tried.
                        logger.information(TAG, String.format(Locale.ENGLISH, "firmware version: %s", solnoriaPeripheralInformation.firmwareVersion))
                        firmwareVersionFetched = true
                        readPeripheralAuthCharacteristics()
                    }
                }
            }
            // Pairs the challenge pending on the characteristic with the device's response; this
            // read completes the app-to-peripheral step.
            connectionService?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                appToPeripheralAuthChallengeResponseSubject.onNext(
                    Pair(
                        connectionService?.clientAuthCharacteristic?.pendingCharacteristicByteArray!!,
                        characteristic.value,
                    ),
                )
            }

            // Every server auth read, including re-reads after a challenge response or ONGOING
            // message, is forwarded to the backend path.
            connectionService?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
            }

            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val voltage = batteryService?.voltageCharacteristic?.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                logger.information(TAG, String.format(Locale.ENGLISH, "Battery voltage: %s", voltage))

                // Passed to isVoltageLow as the threshold in millivolts; what counts as low is
                // decided there.
                val lowBatteryVoltageInMillivolt = 3600
                // Stays false when there is no battery service, so then no notification is sent.
                var isVoltageLowFromCharacteristic: Boolean? = false
                batteryService?.voltageCharacteristic?.let { voltageCharacteristic ->
                    isVoltageLowFromCharacteristic = voltageCharacteristic.isVoltageLow(characteristic.value, lowBatteryVoltageInMillivolt)
                }

                // The flag is checked first and set after sending, so the notification is sent at
                // most once while the flag stays set.
                if (isVoltageLowFromCharacteristic == true && !hasSentLowBatteryNotificationOnCurrentConnectionToDevice) {
                    val message =
                        context.getString(R.string.battery_charge_for).format(context.getString(R.string.solnoria_titan))
                    NotificationWarning(
                        context,
                        context.getString(R.string.battery_low),
                        message,
                    ).send(SpiderBatteryService.LOW_BATTERY_NOTIFICATION_ID)
                    hasSentLowBatteryNotificationOnCurrentConnectionToDevice = true
                }
                // The voltage is written to this peripheral's own information, not to the passed-in copy
                safeUpdatePeripheralInfo(autoCommitToPreferences = true) { _ ->
                    if (voltage != null) {
                        solnoriaPeripheralInformation.batteryLevelMV = voltage
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val batteryLevel = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Battery: %s", batteryLevel))

                batteryLevel?.apply {
                    safeUpdatePeripheralInfo(autoCommitToPreferences = true) { solnoriaPeripheral ->
                        solnoriaPeripheral.batteryLevel = this
                    }
                    logger.logDeviceBatteryEvent(LoggingSubsystem.APP, TAG, this)
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            // Reads come from checkTemperature and are committed to preferences, unlike the
            // notified value.
            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val temperature =
                    temperatureService?.temperatureCharacteristic?.temperatureToString(
                        characteristic.value,
                        Locale(context.getString(R.string.language_code)),
                    )
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Current Temperature %s", temperature))
                safeUpdatePeripheralInfo(autoCommitToPreferences = true) { solnoriaPeripheral ->
                    if (temperature != null) {
                        solnoriaPeripheral.temperature = temperature
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }

            // Reached through checkTemperature; the value is only logged, then the characteristic
            // is reset and written back.
            temperatureService?.minTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val minTemperature =
                    temperatureService?.temperatureCharacteristic?.temperatureToString(
                        characteristic.value,
                        Locale(context.getString(R.string.language_code)),
                    )
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Min Temperature %s", minTemperature))

                // Resetting Min temperature
                temperatureService?.minTemperatureCharacteristic?.resetMinTemperature()
                // The reset value is queued as a write behind the current read.
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.minTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )
            }

            temperatureService?.maxTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val maxTemperature =
                    temperatureService?.temperatureCharacteristic?.temperatureToString(
                        characteristic.value,
                        Locale(context.getString(R.string.language_code)),
                    )
                logger.information(TAG, String.format(Locale.ENGLISH, "Device Max Temperature %s", maxTemperature))

                // Resetting Max temperature
                temperatureService?.maxTemperatureCharacteristic?.resetMaxTemperature()
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.maxTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )
            }

            // Part of the admin log loop: a SUCCESS return queues a read of the result
            // characteristic, and any other return ends the loop.
            adminService?.commandCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Command code received")
                val commandResponse = adminService?.processCommandResponse(characteristic.value, "SolnoriaTitan")
                if (commandResponse == CommandCharacteristic.CommandReturnCode.SUCCESS) {
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        adminService?.resultCharacteristic,
                        GattOperationPriorityLevel.HIGH,
                    )
                }
            }

            // Each result read is one log item. Its type and details are stored, then
            // READ_LOG_ITEM is written and the command read again, so items keep arriving until
            // the command read returns something other than SUCCESS. Listeners get each item
            // through onDeviceLogUpdate.
            adminService?.resultCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Result characteristic data received")
                val retainedLogItem = adminService?.processResultResponse(characteristic.value, "SolnoriaTitan")
                retainedLogItem?.apply {
                    safeUpdatePeripheralInfo(autoCommitToPreferences = false) { solnoriaPeripheral ->
                        solnoriaPeripheral.type = this.getType()?.toString() ?: ""
                        solnoriaPeripheral.detail = this.getDetailsText()
                    }
                }
                adminService?.commandCharacteristic?.set(CommandCharacteristic.Command.READ_LOG_ITEM)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )

                gattOperationQueue?.addCharacteristicReadGattOperation(
                    adminService?.commandCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )
                deviceDiagnosticsCallback?.onDeviceLogUpdate(safeCopyPeripheralInfo())
            }
        }
        // Runs after every handled or unmatched read, letting the queue move on.
        gattOperationQueue?.onCharacteristicRead(characteristic)
    }

    /**
     * The first display write after RadService is enabled also sends the configuration once,
     * carrying the current volume level and the double-tap value set during the RadService setup.
     * initialConfigurationSet stops later display writes from repeating it.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        if (characteristic.uuid == radService?.displayCharacteristic?.bluetoothGattCharacteristic?.uuid &&
            radService?.configurationCharacteristic?.getInitialConfigurationSet() == false
        ) {
            radService?.configurationCharacteristic?.setInitialConfigurationSet(true)
            radService?.configurationCharacteristic?.setToneVolumeLevel(volumeLevel)
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.configurationCharacteristic,
                GattOperationPriorityLevel.HIGH,
            )
        }
        // The queue is told only after any extra write has been queued.
        gattOperationQueue?.onCharacteristicWrite(characteristic, status)
    }

    override fun onConnectionStateChanged(
        gatt: BluetoothGatt,
        status: Int,
        newState: Int,
    ) {
        // Nothing to handle here
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        // Nothing to handle here
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        // The queue receives only success or failure, not the status code.
        gattOperationQueue?.onDescriptorWrite(status == BluetoothGatt.GATT_SUCCESS)
    }

    /**
     * In padlock mode every event just redraws the padlock. Otherwise radService turns the event
     * into display data, the display is written at LOW priority, and the alarm is written at HIGH
     * priority only when showAlarm is set.
     */
    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        if (!isActivated) {
            radService?.displayCharacteristic?.setPadlockDisplay()
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.displayCharacteristic,
                GattOperationPriorityLevel.LOW,
            )
            return
        }

        radService?.onPoiUiEventReceived(poiUiEvent)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.LOW,
        )
        if (radService?.alarmCharacteristic?.showAlarm == true) {
            gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
        }
    }

    /**
     * Only the device information and connection services are created here. The serial read is
     * queued first, model and boot loader must both be present or the peripheral disconnects, and
     * the firmware revision read is queued last. The four read callbacks drive the rest.
     */
    override fun onServicesDiscovered(
        gatt: BluetoothGatt,
        status: Int,
    ) {
        // The base class bluetoothGatt backs the queue, not the callback's gatt; without it
        // nothing is set up.
        val bluetoothGatt = bluetoothGatt ?: return
        gattOperationQueue = GattOperationQueue(bluetoothGatt, false, logger, context)

        deviceInformationService = DeviceInformationService(context, logger, gatt)
        connectionService = ConnectionService(context, logger, gatt)

        // Without device information nothing further is queued and the peripheral disconnects.
        if (deviceInformationService?.isInitializedCorrectly != true) {
            disconnect()
            return
        }

        // Here and in every enable step, a characteristic is registered with the queue before its
        // operations are queued.
        gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.serialNumberCharacteristic)
        gattOperationQueue?.addCharacteristicReadGattOperation(
            deviceInformationService?.serialNumberCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        if (deviceInformationService?.modelNumberCharacteristic?.isCharacteristicAvailable == true &&
            deviceInformationService?.bootLoaderCharacteristic?.isCharacteristicAvailable == true
        ) {
            gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.modelNumberCharacteristic)
            gattOperationQueue?.addCharacteristicReadGattOperation(
                deviceInformationService?.modelNumberCharacteristic,
                GattOperationPriorityLevel.HIGH,
            )

            gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.bootLoaderCharacteristic)
            gattOperationQueue?.addCharacteristicReadGattOperation(
                deviceInformationService?.bootLoaderCharacteristic,
                GattOperationPriorityLevel.HIGH,
            )
        } else {
            disconnect()
            return
        }
        gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.firmwareRevisionCharacteristic)
        gattOperationQueue?.addCharacteristicReadGattOperation(
            deviceInformationService?.firmwareRevisionCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * Re-sends the stored brightness whenever LightService is enabled, without persisting again
     * and without a demo POI.
     */
    private fun loadLocallyPersistedBrightnessLevel() {
        setBrightnessLevel(brightnessLevel, false, false)
    }

    /**
     * Writes the alarm characteristic once; without flash all three flashing fields are zero.
     */
    private fun playTestTone(
        solnoriaTitanTone: SolnoriaTitanTone,
        flash: Boolean,
    ) {
        radService?.alarmCharacteristic?.setTone(solnoriaTitanTone)
        radService?.alarmCharacteristic?.setTonePlayCount(solnoriaTitanTone.playCount)
        if (flash) {
            radService?.alarmCharacteristic?.setLightFlashingCount(solnoriaTitanTone.lightFlashingCount)
            radService?.alarmCharacteristic?.setLightFlashingPeriod(solnoriaTitanTone.lightFlashingPeriod)
            radService?.alarmCharacteristic?.setLightFlashingOnTime(solnoriaTitanTone.lightFlashingOnTime)
        } else {
            radService?.alarmCharacteristic?.setLightFlashingCount(0)
            radService?.alarmCharacteristic?.setLightFlashingPeriod(0)
            radService?.alarmCharacteristic?.setLightFlashingOnTime(0)
        }

        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
    }

    /**
     * Saves both to the app-wide preference and to the peripheral information; the brightnessLevel
     * getter prefers the latter.
     */
    private fun persistBrightnessLevel(brightnessLevel: Int) {
        ((context.applicationContext as Application).getKoin()
            .get(Preferences::class, null, null) as Preferences).solnoriaTitanBrightnessLevel = brightnessLevel
        safeUpdatePeripheralInfo(autoCommitToPreferences = true) { info ->
            info.brightnessLevel = brightnessLevel
        }
    }

    /**
     * Saves the tone volume in the same two places as brightness.
     */
    private fun persistVolumeLevel(volumeLevel: Int) {
        ((context.applicationContext as Application).getKoin()
            .get(Preferences::class, null, null) as Preferences).solnoriaTitanToneVolumeLevel = volumeLevel
        safeUpdatePeripheralInfo(autoCommitToPreferences = true) { info ->
            info.volumeLevel = volumeLevel
        }
    }

    /**
     * The local copy gives one reference for all the checks. With no DfuService yet, or one that
     * failed, the peripheral disconnects. Otherwise indications are enabled locally, each
     * descriptor gets an indication write, and the DFU enable write is queued after them.
     */
    override fun startDfuMode() {
        val dfuService = dfuService
        if (dfuService?.isInitializedCorrectly != true) {
            this.disconnect()
            return
        }

        gattOperationQueue?.registerSolnoriaCharacteristic(dfuService?.dfuCharacteristic)
        // Enabling locally and writing the descriptors are both needed for indications to arrive;
        // the descriptor writes go through the queue.
        bluetoothGatt?.setCharacteristicNotification(dfuService?.dfuCharacteristic?.bluetoothGattCharacteristic, true)
        dfuService?.dfuCharacteristic?.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor ->
            descriptor.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
        }
        dfuService?.dfuCharacteristic?.enableDfu()
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            dfuService?.dfuCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        logger.information(TAG, "Starting firmware update")
    }

    /**
     * The result is handled in the voltage branch of onCharacteristicRead, which may raise the low
     * battery notification.
     */
    private fun checkVoltage() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            batteryService?.voltageCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * Three reads; the min and max results are reset and written back when they arrive.
     */
    private fun checkTemperature() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.temperatureCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.minTemperatureCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.maxTemperatureCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * Handled in the battery branch of onCharacteristicRead.
     */
    private fun checkBattery() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            batteryService?.batteryCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * -1 in the peripheral information means unset, and then the app-wide preference is used.
     * Example: info 175 gives 175; info -1 gives the preference value.
     */
    override val brightnessLevel: Int
        get() {
            val brightnessLevel = solnoriaPeripheralInformation.brightnessLevel
            if (brightnessLevel != -1) {
                return brightnessLevel
            }
            return ((context.applicationContext as Application).getKoin()
                .get(Preferences::class, null, null) as Preferences).solnoriaTitanBrightnessLevel
        }

    /**
     * Same -1 fallback as brightnessLevel, for the tone volume.
     */
    override val volumeLevel: Int
        get() {
            val volumeLevel = solnoriaPeripheralInformation.volumeLevel
            if (volumeLevel != -1) {
                return volumeLevel
            }
            return ((context.applicationContext as Application).getKoin()
                .get(Preferences::class, null, null) as Preferences).solnoriaTitanToneVolumeLevel
        }

    /**
     * Accepts 101 to 200 inclusive: 150 passes, 100 or 201 throws IllegalArgumentException. The
     * device is written only when LightService is ready, but persistence follows autoPersist
     * either way, so a level can be saved before LightService exists.
     */
    override fun setBrightnessLevel(
        brightnessLevel: Int,
        autoPersist: Boolean,
        showDemoPoi: Boolean,
    ) {
        val brightnessLevelMin = minBrightnessLevel
        val brightnessLevelMax = maxBrightnessLevel
        if (brightnessLevel in brightnessLevelMin..brightnessLevelMax) {
            if (lightService?.isInitializedCorrectly == true) {
                // The demo shows CAMERA, which setPoiOnDevice draws with the limit 80, for 5000 ms
                // with no tone; it is skipped there unless connected.
                if (showDemoPoi) {
                    setPoiOnDevice(
                        poiType = PoiType.CAMERA,
                        solnoriaTitanTone = SolnoriaTitanTone.None,
                        flash = false,
                        showForMilliSeconds = 5000,
                    )
                }
                // Queued after the demo POI write.
                lightService?.lightBrightnessCharacteristic?.setDisplayLightBrightnessValue(brightnessLevel)
                gattOperationQueue?.addCharacteristicWriteGattOperation(lightService?.lightBrightnessCharacteristic, GattOperationPriorityLevel.HIGH)
            }

            if (autoPersist) {
                persistBrightnessLevel(brightnessLevel)
            }
        } else {
            throw IllegalArgumentException("Permitted value only in range of $brightnessLevelMin-$brightnessLevelMax (incl). Actual=$brightnessLevel")
        }
    }

    /**
     * Ignored unless RadService is ready; then the configuration is written and the choice stored
     * in the peripheral information.
     */
    fun setDoubleTapEnabled(enabled: Boolean) {
        if (radService?.isInitializedCorrectly != true) {
            return
        }

        radService?.configurationCharacteristic?.enableDoubleTap(enabled)

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.configurationCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        safeUpdatePeripheralInfo(autoCommitToPreferences = true) { solnoriaPeripheral ->
            solnoriaPeripheral.doubleTapEnabled = enabled
        }
    }

    /**
     * Accepts 0 to 15 inclusive; 16 or -1 throws IllegalArgumentException. The device is written
     * only while Connected, while persistence follows autoPersist regardless. The test tone is the
     * Notification tone without flashing, queued after the volume write.
     */
    override fun setVolumeLevel(
        volumeLevel: Int,
        autoPersist: Boolean,
        playTestTone: Boolean,
    ) {
        val volumeLevelMin = minVolumeLevel
        val volumeLevelMax = maxVolumeLevel
        if (volumeLevel in volumeLevelMin..volumeLevelMax) {
            if (peripheralState is PeripheralState.Connected) {
                radService?.configurationCharacteristic?.setToneVolumeLevel(volumeLevel)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    radService?.configurationCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )
                if (playTestTone) {
                    this.playTestTone(solnoriaTitanTone = SolnoriaTitanTone.Notification, flash = false)
                }
            }

            if (autoPersist) {
                persistVolumeLevel(volumeLevel)
            }
        } else {
            throw IllegalArgumentException("Permitted value only in range of $volumeLevelMin-$volumeLevelMax (incl). Actual=$volumeLevel")
        }
    }

    /**
     * Gate for the identity phase: acts only when all four reads have reported. With a ready
     * connection service it registers both auth characteristics and moves to Verifying, otherwise
     * it disconnects. In both cases the flags are cleared, so a later round needs all four reads
     * again.
     */
    private fun readPeripheralAuthCharacteristics() {
        if (modelNumberFetched && bootLoaderFetched && firmwareVersionFetched && serialNumberFetched) {
            if (connectionService?.isInitializedCorrectly == true) {
                gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.clientAuthCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.serverAuthCharacteristic)
                peripheralState = PeripheralState.Verifying
                solnoriaPeripheralBehaviourSubject.onNext(this)
            } else {
                this.disconnect()
            }
            modelNumberFetched = false
            bootLoaderFetched = false
            firmwareVersionFetched = false
            serialNumberFetched = false
        }
    }

    /**
     * Handles a button report notification. It is ignored in padlock mode or while the reporting
     * flow is finalizing. Otherwise the display enters reporting state, the flow is prepared and
     * the report decoded; only reports that use a saved location or confirm go on to
     * handleReporting.
     */
    private fun onPoiReported(characteristic: BluetoothGattCharacteristic) {
        if (!isActivated) {
            logger.information(TAG, "Button press ignored - device in padlock mode")
            return
        }

        if (deviceReportingFlowsHandler.isFinalizing) {
            logger.warning(TAG, "Flow is finalizing - not handling device input at this time")
            return
        }

        // Set before any check below, and cleared only in the resetReporting write callback.
        radService?.displayCharacteristic?.setInReportingState(true)

        deviceReportingFlowsHandler.prepare()

        radService?.reportCharacteristic?.setReportResponse(characteristic.value)

        // A missing service or report POI becomes Poi.None.
        val poi = radService?.reportCharacteristic?.poi ?: Poi.None
        // The POI is turned into bytes for the view model, which derives the reportable POI and
        // road side from them.
        val poiByteArray = SolnoriaTitanDataTypes().getPoiByteArrayFromPoi(poi)
        val poiViewModel = SolnoriaTitanPoiViewModel(poiByteArray)
        val reportablePoi = poiViewModel.getReportablePoi()
        val useSavedLocation = radService?.reportCharacteristic?.useSavedLocation()
        // Road side and eligibility are computed only for the log; handleReporting derives its own
        // values.
        val poiRoadSide = poiViewModel.getRoadSide()
        val isPoiEligibleForRoadSideChoice = PoiReportingViewModel.isPoiEligibleForRoadSideChoice(reportablePoi)

        val isConfirm = radService?.reportCharacteristic?.isConfirm ?: false

        // Confirm is marked on the display before the flow decides anything.
        if (isConfirm) {
            radService?.displayCharacteristic?.confirmCurrentPoi()
        }

        logger.debug(TAG,
            "onPoiReported data:\n" +
                "POI: $poi\n" +
                "reportablePoi: $reportablePoi\n" +
                "useSavedLocation: $useSavedLocation\n" +
                "poiRoadSide: $poiRoadSide\n" +
                "isPoiEligibleForRoadSideChoice: $isPoiEligibleForRoadSideChoice\n" +
                "isConfirm: $isConfirm")

        if (useSavedLocation == true || isConfirm) {
            handleReporting(poiViewModel, isConfirm)
        }
    }

    /**
     * A reportable POI, or any confirm, selects the POI, marks it confirm or new, and then either
     * asks for a road side or shows a checkmark and accepts. Otherwise a report that carries a
     * road side selects it, shows the checkmark and accepts. A report with neither does nothing,
     * and the display stays in reporting state.
     */
    private fun handleReporting(
        poiViewModel: SolnoriaTitanPoiViewModel,
        isConfirm: Boolean,
    ) {
        val deviceReportingFlowsHandler = this.deviceReportingFlowsHandler
        val poi = poiViewModel.getReportablePoi()
        val isPoiReportable = poi != ReportablePoi.UNDEFINED
        val viewModelRoadSide = poiViewModel.getRoadSide()
        // UNKNOWN is only a fallback; the else-if branch that uses roadSide runs only when a road
        // side is present.
        val roadSide = viewModelRoadSide ?: RoadSide.UNKNOWN
        val isRoadSideAvailable = viewModelRoadSide != null

        if (isPoiReportable || isConfirm) {
            deviceReportingFlowsHandler.selectPoi(DeviceReportingFlowsHandler.PoiSelection(poi, poiViewModel.titanPoi))

            if (isConfirm) {
                deviceReportingFlowsHandler.setConfirm()
            } else {
                deviceReportingFlowsHandler.setNew()
            }

            // Asking for a road side postpones acceptance; a later report whose POI is not
            // reportable but carries a road side completes it through the else-if branch.
            if (deviceReportingFlowsHandler.shouldTriggerRoadSideChoice) {
                promptRoadSideChoice()
            } else {
                showCheckmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
                deviceReportingFlowsHandler.acceptReport()
            }
        } else if (isRoadSideAvailable) {
            deviceReportingFlowsHandler.selectRoadSide(roadSide)
            showCheckmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
            deviceReportingFlowsHandler.acceptReport()
        }
    }

    /**
     * Remaps four of the five buttons to side-query POIs, leaving the center one, and shows
     * SideQuery as not confirmable. No reset is scheduled here; resetReporting follows only a
     * later showCheckmarkWith.
     */
    private fun promptRoadSideChoice() {
        radService?.configurationCharacteristic?.setReportablePoiLeft1(Poi.SideQueryBoth)
        radService?.configurationCharacteristic?.setReportablePoiLeft2(Poi.SideQueryRight)
        radService?.configurationCharacteristic?.setReportablePoiRight1(Poi.SideQueryLeft)
        radService?.configurationCharacteristic?.setReportablePoiRight2(Poi.SideQueryBoth)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.configurationCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        radService?.displayCharacteristic?.setPoiInfo2(SolnoriaTitanDataTypes.PoiInfo2.None)
        radService?.displayCharacteristic?.setDisplayInfo(SolnoriaTitanDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(Poi.SideQuery)
        radService?.displayCharacteristic?.setPoiConfirmable(false)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * Handles backend verdicts for the peripheral-to-backend path. CHALLENGE_RESPONSE and
     * non-empty NOT_ACTIVE both write the response to the server auth characteristic and read it
     * back, which produces the next message. TOKEN or AUTHENTICATION_ALREADY_SUCCESS ends in
     * authenticationSucceeded; UNSUPPORTED and LOCKED only change state; validation and region
     * failures only log and keep the connection.
     */
    private fun handlePeripheralMessage(peripheralToBackendAuthenticationMessage: PeripheralToBackendAuthenticationMessage) {
        val message = peripheralToBackendAuthenticationMessage.message
        when (peripheralToBackendAuthenticationMessage.peripheralToBackendAuthenticationMessageType) {
            PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE -> {
                val responseObject = connectionService
                if (responseObject?.isInitializedCorrectly == true) {
                    // The message is hex text, converted to bytes before writing.
                    responseObject.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(message))
                    gattOperationQueue?.addCharacteristicWriteGattOperation(
                        responseObject.serverAuthCharacteristic,
                        GattOperationPriorityLevel.HIGH,
                    )
                    // Queued right after the write, so the device's answer returns through
                    // peripheralToBackendCharacteristicReadSubject.
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        responseObject.serverAuthCharacteristic,
                        GattOperationPriorityLevel.HIGH,
                    )
                } else {
                    disconnect()
                }
            }
            PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> {
                authenticationSucceeded()
            }
            PeripheralToBackendAuthenticationMessageType.TOKEN -> {
                // The token is stored even when empty.
                storeDeviceToken(message)

                // An empty token means padlock mode: authentication still succeeds, with
                // isActivated false.
                if (message.isEmpty()) {
                    logger.information(TAG, "Authentication succeeded with empty token - proceeding with padlock mode")
                    authenticationSucceeded(isActivated = false)
                } else {
                    logger.information(TAG, "Authentication succeeded")
                    authenticationSucceeded(isActivated = true)
                }
            }
            PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
                // tokenReadAttemptCounter is reset when an authentication round starts, so the
                // fourth ONGOING message of one round disconnects.
                val attemptCount = tokenReadAttemptCounter.incrementAndGet()
                if (attemptCount <= 3) {
                    logger.information(TAG, "Token read attempts: $attemptCount")
                    // Re-reading emits on the read subject again, giving the backend another
                    // chance to return a token.
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        connectionService?.serverAuthCharacteristic,
                        GattOperationPriorityLevel.HIGH,
                    )
                } else {
                    logger.warning(TAG, "Token read attempted a maximum of 3 times - disconnecting from peripheral")
                    disconnect()
                }
            }
            PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
                // A non-empty message is handled like a challenge response, so the following
                // TOKEN, possibly empty, decides padlock mode; an empty message disconnects.
                if (message.isNotEmpty()) {
                    val responseObject = connectionService
                    if (responseObject?.isInitializedCorrectly == true) {
                        logger.information(TAG, "Received NOT ACTIVE event with challenge response, indicating padlock mode - writing challenge response to device and reading token back")
                        responseObject.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(message))
                        gattOperationQueue?.addCharacteristicWriteGattOperation(
                            responseObject.serverAuthCharacteristic,
                            GattOperationPriorityLevel.HIGH,
                        )
                        gattOperationQueue?.addCharacteristicReadGattOperation(
                            responseObject.serverAuthCharacteristic,
                            GattOperationPriorityLevel.HIGH,
                        )
                    } else {
                        logger.warning(TAG, "Received NOT ACTIVE event but service not initialized as we attempt to handle padlock mode - disconnecting")
                        disconnect()
                    }
                } else {
                    logger.information(TAG, "Received NOT ACTIVE event with empty challenge response - disconnecting")
                    disconnect()
                }
            }

            PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> {
                updateAndPropagateState(PeripheralState.Unsupported)
            }

            PeripheralToBackendAuthenticationMessageType.LOCKED -> {
                updateAndPropagateState(PeripheralState.Locked)
            }

            PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> {
                logger.warning(TAG, "Device validation failed.")
            }

            PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH -> {
                logger.warning(TAG, "Country for device does not match country of the user.")
            }
        }
    }

    /**
     * Cancels all pending delayed tasks, shows the POI with only a checkmark and schedules
     * resetReporting 3000 ms later; that reset, not this method, ends the reporting state.
     */
    private fun showCheckmarkWith(poi: Poi) {
        delayHandler.removeCallbacksAndMessages(null)
        radService?.displayCharacteristic?.setDisplayInfo(SolnoriaTitanDataTypes.DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        radService?.displayCharacteristic?.setPoiOnlyCheckmark(true)
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        delayHandler.postDelayed({ resetReporting() }, 3000)
    }

    /**
     * Runs after the backend accepts the peripheral. Services are enabled in a fixed order, and
     * the first failure logs, disconnects and skips the rest, leaving later fields null.
     * RadService comes first, and its display write triggers the one-time configuration write in
     * onCharacteristicWrite. Then voltage and battery are read, padlock mode applied if needed,
     * and the Connected state carries isActivated.
     */
    private fun authenticationSucceeded(isActivated: Boolean = true) {
        fun logAndDisconnect(serviceName: String) {
            logger.error(TAG, "Enabling $serviceName failed - disconnecting")
            disconnect()
        }

        // Set before enabling services, so report and UI handlers already see padlock mode while
        // the services come up.
        this.isActivated = isActivated
        updateLastConnectDate()

        if (enableRadServiceCharacteristicsAndNotifications() == null) {
            logAndDisconnect("RadService")
            return
        }
        if (enableMotionNotification() == null) {
            logAndDisconnect("MotionService")
            return
        }
        if (enableLightService() == null) {
            logAndDisconnect("LightService")
            return
        }
        if (enableWatchDogNotification() == null) {
            logAndDisconnect("WatchDog")
            return
        }
        if (enableAdminService() == null) {
            logAndDisconnect("AdminService")
            return
        }

        if (enableBatteryServiceCharacteristicsAndNotification() == null) {
            logAndDisconnect("BatteryService")
            return
        }
        if (enableTemperatureServiceAndNotification() == null) {
            logAndDisconnect("TemperatureService")
            return
        }

        checkVoltage()
        checkBattery()

        // Padlock mode: buttons configured inactive and the padlock drawn, both written at HIGH
        // priority.
        if (!isActivated) {
            logger.information(TAG, "Configuring padlock mode - disabling buttons and showing padlock display")
            radService?.configurationCharacteristic?.setButtonConfigurationInactive()
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.configurationCharacteristic,
                GattOperationPriorityLevel.HIGH,
            )

            radService?.displayCharacteristic?.setPadlockDisplay()
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.displayCharacteristic,
                GattOperationPriorityLevel.HIGH,
            )
        }

        // The Connected state carries isActivated, so listeners can tell padlock mode apart.
        updateAndPropagateState(PeripheralState.Connected(isActivated))
    }

    /**
     * Every enable method follows one pattern: build the service, store it in its field even if it
     * failed, register characteristics, queue setup operations and return it. Because apply is
     * inline, the return null inside it leaves the whole function. Here the setup starts the admin
     * log loop with a READ_LOG_ITEM write followed by a command read.
     */
    private fun enableAdminService(): AdminService? {
        val bluetoothGatt = bluetoothGatt ?: return null
        return ExtendedAdminService(context, logger, bluetoothGatt).apply {
            adminService = this
            if (isInitializedCorrectly) {
                gattOperationQueue?.registerSolnoriaCharacteristic(commandCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(resultCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(powerstateTimeMeasurementsCharacteristic)
                logger.information(TAG, "Sending read log item command to admin service")
                commandCharacteristic?.set(CommandCharacteristic.Command.READ_LOG_ITEM)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    commandCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )
            } else {
                return null
            }

            // Reached only after successful initialisation, since the else branch has already
            // returned.
            gattOperationQueue?.addCharacteristicReadGattOperation(
                commandCharacteristic,
                GattOperationPriorityLevel.HIGH,
            )
        }
    }

    /**
     * Notifications are enabled only for voltage; the battery level is read through checkBattery.
     */
    private fun enableBatteryServiceCharacteristicsAndNotification(): BatteryService? {
        val bluetoothGatt = bluetoothGatt ?: return null
        return ExtendedBatteryService(context, logger, bluetoothGatt).apply {
            batteryService = this
            if (isInitializedCorrectly) {
                val voltageCharacteristic = voltageCharacteristic
                gattOperationQueue?.registerSolnoriaCharacteristic(batteryCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(voltageCharacteristic)

                // The local enable and the descriptor writes are both needed for notifications to
                // arrive; the descriptor writes go through the queue.
                bluetoothGatt.setCharacteristicNotification(voltageCharacteristic.bluetoothGattCharacteristic, true)
                voltageCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }
            } else {
                return null
            }
        }
    }

    /**
     * Reads backlight mode and thresholds, enables backlight mode notifications and then re-sends
     * the stored brightness. Threshold results are applied in onCharacteristicRead.
     */
    private fun enableLightService(): LightService? {
        val bluetoothGatt = bluetoothGatt ?: return null
        return LightService(
            context,
            logger,
            bluetoothGatt,
            SolnoriaTitanDataTypes.SOLNORIA_TITAN_DEFAULT_BRIGHTNESS_RANGE,
        ).apply {
            lightService = this
            if (isInitializedCorrectly) {
                gattOperationQueue?.registerSolnoriaCharacteristic(lightBrightnessCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(backlightModeCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    backlightModeCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )
                val mode = backlightModeCharacteristic?.backlightMode
                gattOperationQueue?.registerSolnoriaCharacteristic(lightThresholdsCharacteristic)
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    lightThresholdsCharacteristic,
                    GattOperationPriorityLevel.HIGH,
                )
                logger.information(TAG, String.format(Locale.ENGLISH, "LightService Initialized Mode: 0x%02X", mode))

                // Enabling backlight mode characteristic for notification
                bluetoothGatt.setCharacteristicNotification(backlightModeCharacteristic?.bluetoothGattCharacteristic, true)
                backlightModeCharacteristic?.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }

                // Runs after lightService is assigned, so setBrightnessLevel finds it ready and
                // queues the write.
                loadLocallyPersistedBrightnessLevel()
            } else {
                return null
            }
        }
    }

    /**
     * Enables only motion-state notifications; their handler drives the voltage and temperature
     * checks.
     */
    private fun enableMotionNotification(): MotionService? {
        val bluetoothGatt = bluetoothGatt ?: return null
        return MotionService(context, logger, bluetoothGatt).apply {
            motionService = this
            if (isInitializedCorrectly) {
                gattOperationQueue?.registerSolnoriaCharacteristic(motionStateCharacteristic)

                bluetoothGatt.setCharacteristicNotification(motionStateCharacteristic?.bluetoothGattCharacteristic, true)
                motionStateCharacteristic?.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }
            } else {
                return null
            }
        }
    }

    /**
     * Registers configuration, display and alarm, enables report notifications and writes the
     * display with the auto checkmark disabled.
     */
    private fun enableRadServiceCharacteristicsAndNotifications(): RadService? {
        val bluetoothGatt = bluetoothGatt ?: return null
        return RadService(context, logger, bluetoothGatt).apply {
            radService = this
            if (isInitializedCorrectly) {
                gattOperationQueue?.registerSolnoriaCharacteristic(configurationCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(displayCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(alarmCharacteristic)

                bluetoothGatt.setCharacteristicNotification(reportCharacteristic?.bluetoothGattCharacteristic, true)
                reportCharacteristic?.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }

                displayCharacteristic?.setPoiDisableAutoCheckMark(true)
                gattOperationQueue?.addCharacteristicWriteGattOperation(displayCharacteristic, GattOperationPriorityLevel.HIGH)

                // Set on the configuration without a write of its own; the configuration write
                // triggered by the first display write in onCharacteristicWrite carries it.
                configurationCharacteristic?.enableDoubleTap(
                    ((context.applicationContext as Application).getKoin()
                        .get(Preferences::class, null, null) as Preferences).solnoriaTitanDoubleTapEnabled,
                )
            } else {
                return null
            }
        }
    }

    /**
     * Notifications only for the current temperature; min and max are only read through
     * checkTemperature.
     */
    private fun enableTemperatureServiceAndNotification(): TemperatureService? {
        val bluetoothGatt = bluetoothGatt ?: return null
        return TemperatureService(context, logger, bluetoothGatt).apply {
            temperatureService = this
            if (isInitializedCorrectly) {
                val temperatureCharacteristic = temperatureCharacteristic
                gattOperationQueue?.registerSolnoriaCharacteristic(temperatureCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(minTemperatureCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(maxTemperatureCharacteristic)

                bluetoothGatt.setCharacteristicNotification(temperatureCharacteristic.bluetoothGattCharacteristic, true)
                temperatureCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor ->
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
                }
            } else {
                return null
            }
        }
    }

    /**
     * Uses the connection service from discovery and returns null when the watchdog characteristic
     * is missing, which makes authenticationSucceeded disconnect.
     */
    private fun enableWatchDogNotification(): ConnectionService? {
        val bluetoothGatt = bluetoothGatt ?: return null
        val connectionService = connectionService ?: return null
        if (!connectionService.watchdogCharacteristic.isCharacteristicAvailable) return null

        bluetoothGatt.setCharacteristicNotification(connectionService.watchdogCharacteristic.bluetoothGattCharacteristic, true)
        connectionService.watchdogCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach { descriptor ->
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gattOperationQueue?.addDescriptorWriteGattOperation(descriptor, GattOperationPriorityLevel.HIGH)
        }
        return connectionService
    }

    /**
     * Any error on the backend message stream ends the connection.
     */
    private fun onAuthenticationError(error: Throwable) {
        logger.error(SolnoriaPeripheral.TAG, "Error while waiting for peripheralToBackendAuthentication: ${error.message}")
        disconnect()
    }

    /**
     * Runs 3000 ms after a checkmark. Restores the five default button POIs and clears the
     * display; only in the display write's completion callback are the reporting state and the
     * flow reset.
     */
    private fun resetReporting() {
        radService?.configurationCharacteristic?.setReportablePoiLeft2(Poi.CameraSpeedMobile)
        radService?.configurationCharacteristic?.setReportablePoiLeft1(Poi.CameraSpeedFixed)
        radService?.configurationCharacteristic?.setReportablePoiCenter(Poi.None)
        radService?.configurationCharacteristic?.setReportablePoiRight1(Poi.DangerOnTheRoad)
        radService?.configurationCharacteristic?.setReportablePoiRight2(Poi.ShoulderCar)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.configurationCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )

        radService?.displayCharacteristic?.setDisplayInfo(SolnoriaTitanDataTypes.DisplayInfo.None)
        radService?.displayCharacteristic?.setPoiInfo1(SolnoriaTitanDataTypes.PoiInfo1.None)
        radService?.displayCharacteristic?.setPoiInfo2(SolnoriaTitanDataTypes.PoiInfo2.None)
        radService?.displayCharacteristic?.setPoi(Poi.None)
        radService?.displayCharacteristic?.setSpeedLimitValue(1023)
        radService?.displayCharacteristic?.setPoiOnlyCheckmark(false)
        radService?.displayCharacteristic?.setPoiProgress(255)
        // The callback runs once this display write completes, not when it is queued.
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH,
        ) {
            radService?.displayCharacteristic?.setInReportingState(false)
            deviceReportingFlowsHandler.reset()
        }
    }

    /**
     * Ranges used by the setters; only the maximums are public.
     */
    companion object {
        private val minVolumeLevel = 0
        val maxVolumeLevel = 15
        private val minBrightnessLevel = 101
        val maxBrightnessLevel = 200

        /**
         * Four steps, index 0 to 3: 101, 130, 175 and 200.
         */
        private val brightnessLevelSteps: IntArray =
            intArrayOf(
                minBrightnessLevel,
                130,
                175,
                maxBrightnessLevel,
            )

        /**
         * Example: step 2 gives 175; an index outside 0 to 3 throws
         * ArrayIndexOutOfBoundsException.
         */
        fun brightnessStepToLevel(brightnessStep: Int): Int {
            return brightnessLevelSteps[brightnessStep]
        }

        /**
         * Returns -1 for a level that is not one of the four steps, such as 150.
         */
        fun brightnessLevelToStep(brightnessLevel: Int): Int {
            return brightnessLevelSteps.indexOf(brightnessLevel)
        }

        /**
         * Prefixed with the APP subsystem name.
         */
        private val TAG: String = "${LoggingSubsystem.APP.subSystemName}SolnoriaTitan"
    }
}
