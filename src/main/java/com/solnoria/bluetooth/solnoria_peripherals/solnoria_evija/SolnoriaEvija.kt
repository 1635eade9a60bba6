/*
 * Drives one Bluetooth LE Evija peripheral from service discovery through authentication to a
 * running session. onServicesDiscovered builds a GattOperationQueue and queues reads of serial,
 * model, boot loader and firmware revision. onCharacteristicRead records each value, and
 * readPeripheralAuthCharacteristics moves the device to Verifying once all four fetched flags are
 * set. The app-to-peripheral and peripheral-to-backend handshakes then run through the client and
 * server auth characteristics, whose read values are pushed into PublishSubjects returned to the
 * caller, and backend messages arrive in onPeripheralToBackendAuthenticationMessage. A successful
 * message enables the RAD, motion, light, watchdog, battery and temperature services, then the
 * admin service, which publishes Connected; every later read, write and notification goes through
 * the shared queue and the UUID routing in onCharacteristicChanged and onCharacteristicRead.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaDeviceVariants
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.LightService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.ExtendedAdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.CommandCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.ExtendedBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.RadService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.communication.DeviceInfo
import com.solnoria.devtools.DevTools
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.report.ReportReadyEventDispatcher
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Pair
import org.koin.core.component.get
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.BatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.MotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.utility.Preferences
import java.util.Locale
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.FeatureKey
import com.solnoria.utility.ByteConverter
import kotlin.Lazy
import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ResultCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic.ButtonConfiguration
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.isEligibleForRoadSideChoice
import com.solnoria.poi_view_model.SolnoriaEvijaPoiViewModel
import com.solnoria.tone.UserTones.SolnoriaEvijaTone
import org.koin.android.ext.android.get
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.communication.DriveType
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.services.Light.characteristics.BacklightMode
import com.solnoria.logging.logDeviceBatteryEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.utility.isAlpha
import com.solnoria.PoiUiEvent
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.DisplayInfo
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.DistanceUnit
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.PoiInfo1
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes.PoiInfo2
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.tone.UserTones
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.getKoin

/**
 * Service wrappers are nullable fields created against the current bluetoothGatt, and disconnect
 * clears them all, so nearly every use goes through ?. and simply does nothing while disconnected.
 */
class SolnoriaEvija : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable {

    // region Service definitions
    private var adminService: ExtendedAdminService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var batteryService: ExtendedBatteryService? = null
    private var temperatureService: TemperatureService? = null
    /**
     * dfuService is not created during discovery; it is built only when the firmware revision read
     * arrives in onCharacteristicRead, and startDfuMode depends on that having happened.
     */
    private var dfuService: DfuService? = null
    /**
     * Built in onServicesDiscovered; it supplies the client and server auth characteristics used
     * by both handshakes and the watchdog characteristic that enableWatchDogNotification reuses
     * instead of building a new service.
     */
    private var connectionService: ConnectionService? = null
    /**
     * Each enable method assigns its wrapper before checking isInitializedCorrectly, so a non-null
     * field does not by itself mean the service is usable.
     */
    private var radService: RadService? = null
    private var lightService: LightService? = null
    private var motionService: ExtendedMotionService? = null

    // endregion

    // region Other fields
    private var isBatteryLevelBeingEmulated = false
    /**
     * Set true only in the write callback of enablePowerSaveMode and false in
     * disablePowerSaveModeAction; onPoiUiEventReceived passes it on to the RAD service with every
     * POI event.
     */
    private var powerSaveMode: Boolean = false

    /**
     * Created in onServicesDiscovered and set to null by resetBluetoothGattServices, so any
     * operation requested after a disconnect is skipped through the safe calls rather than queued.
     */
    private var gattOperationQueue: GattOperationQueue? = null
    /**
     * Posts on the main looper. showCheckmarkWith, showRejectmarkWith and setPoiOnDevice each
     * clear all its pending callbacks first, so a new display action cancels a pending mark reset,
     * test tone or test POI end from an earlier one.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Set true only at the end of initializeServicesIfNeeded, after every service was enabled; a
     * failed step leaves it false, and nothing in this class sets it back to false.
     */
    @Volatile
    private var hasServicesBeenInitialized: Boolean = false

    /**
     * Assigned only by setDeviceAsEmergencyDevice for devices whose features include
     * DRIVE_EMERGENCY_VEHICLE. While it is non-null, onPoiReported ignores reports until the
     * button configuration is one of the two emergency values and drops reports without a POI.
     */
    @Volatile
    private var emergencyDrive: EmergencyDrive? = null

    /**
     * Changed only in the write callback of setButtonConfiguration, so it holds a configuration
     * the device write has completed for, not one that was merely requested.
     */
    @Volatile
    private var currentButtonConfiguration: ConfigurationCharacteristic.ButtonConfiguration? = null

    /**
     * Emits a pair of the challenge pending on the client auth characteristic and the value read
     * back, once per read of that characteristic. initializeAuthenticateAppToPeripheral returns
     * it; as a PublishSubject it replays nothing, so the caller has to subscribe before the queued
     * read completes.
     */
    private val appToPeripheralAuthChallengeResponseSubject = PublishSubject.create<Pair<ByteArray, ByteArray>>()

    /**
     * Carries each raw read of the server auth characteristic back to the caller of
     * initializeAuthenticatePeripheralToBackend, which answers with the next backend message.
     */
    private val peripheralToBackendCharacteristicReadSubject = PublishSubject.create<ByteArray>()
    /**
     * Subscription to the backend message stream; each new authentication round disposes the
     * previous one before subscribing again, so only one round's messages are handled.
     */
    private var peripheralToBackendResponseDisposable: Disposable? = null
    /**
     * incrementAndGet returns a distinct count per ongoing-processing message regardless of the
     * thread the message arrives on.
     */
    private val tokenReadAttemptCounter = AtomicInteger(0)

    /**
     * Subscription to the app's verification result; each call of
     * initializeAuthenticateAppToPeripheral disposes the old one first, and a false result
     * disconnects.
     */
    private var appToPeripheralVerifiedDisposable: Disposable? = null

    /**
     * Built on first use, so DeviceInfo holds the model, serial, bootloader and firmware values
     * solnoriaPeripheralInformation has at that moment, not later updates.
     */
    private val deviceReportingFlowsHandler by lazy {
        // Lazy yields one instance, so the RadService built in
        // enableRadServiceCharacteristicsAndNotifications and onPoiReported share the same
        // reporting state; the ReportReadyEventDispatcher is resolved only once, when the handler
        // is first built.
        DeviceReportingFlowsHandler(
            logger,
            reportEventEmitter,
            DeviceInfo(
                modelNumber = solnoriaPeripheralInformation.modelNumber,
                serialNumber = solnoriaPeripheralInformation.serialNumber,
                bootLoaderVersion = solnoriaPeripheralInformation.bootLoaderVersion,
                firmwareVersion = solnoriaPeripheralInformation.firmwareVersion,
            ),
            reportReadyEventDispatcher = getServiceScope().get<ReportReadyEventDispatcher>(),
        )
    }

    // Devices forced into a DFU update through the dev tools skip the motion notification
    private val shouldSkipMotionNotification: Boolean =
        solnoriaPeripheralInformation.firmwareVersion == "0.0.0" &&
            DevTools.isEnabled &&
            DevTools.getDeviceMacAddressesToForceDfuUpdate().contains(solnoriaPeripheralInformation.macAddress)

    /**
     * Fed by real battery readings while emulation is off and by the emulated stream from
     * subscribeToLowPowerModeBatteryLevelSubject; subscribers see it only through the hidden
     * batteryLevelObservable.
     */
    private var batteryLevelSubject = PublishSubject.create<Int>()

    /**
     * The observable allowing to be subscribed to battery udpates
     */
    private val batteryLevelObservable: Observable<Int> = batteryLevelSubject.hide()

    // endregion

    // region Constructors
    public constructor(context: Context, solnoriaPeripheralInformation: SolnoriaPeripheralInformation, logger: Logger) : super(
        context,
        solnoriaPeripheralInformation,
        logger,
    )

    /**
     * Used for a freshly scanned device: the variant's language and model IDs are written into the
     * peripheral info without committing to preferences.
     */
    public constructor(context: Context, device: BluetoothDevice, rssi: Int, logger: Logger, variant: SolnoriaDeviceVariants) : super(context, device, rssi, DeviceType.SolnoriaEvija, logger) {
        safeUpdatePeripheralInfo(false) {
            it.languageId = variant.languageId
            it.modelId = variant.modelId.toString()
        }
    }
    // endregion

    /**
     * A flag indicating if the peripheral supports padlock.
     */
    override val supportsPadlock = true


    /**
     * Clears the local flag only; the device-side change is the configuration write queued in
     * disablePowerSaveMode, whose completion callback calls this before onComplete.
     */
    private fun disablePowerSaveModeAction(solnoria: SolnoriaEvija) {
        solnoria.powerSaveMode = false
    }

    /**
     * Final step of a successful authentication; does nothing without a live GATT. If the admin
     * service fails to initialize, the device is disconnected and Connected is never published.
     */
    private fun enableAdminServiceAndPropagateState(isActivated: Boolean) {
        val gatt = bluetoothGatt ?: return

        val service = ExtendedAdminService(context, logger, gatt)
        adminService = service
        service.apply {
            if (this.isInitializedCorrectly) {
                gattOperationQueue?.registerSolnoriaCharacteristic(commandCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(resultCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(powerstateTimeMeasurementsCharacteristic)

                // With testMode set the device is put into testmode; otherwise the read-log
                // command starts the loop that onCharacteristicRead continues through the command
                // and result characteristics.
                if (testMode) {
                    logger.information(TAG, "Admin:Sending set testmode to admin service")
                    commandCharacteristic.set(CommandCharacteristic.Command.SET_TESTMODE)
                } else {
                    logger.information(TAG, "Admin:Sending read log item command to admin service")
                    commandCharacteristic.set(CommandCharacteristic.Command.READ_LOG_ITEM)
                }

                // The write sends the command and the read returns its return code, which the
                // admin command branch of onCharacteristicRead checks to decide whether to read
                // the result characteristic.
                gattOperationQueue?.addCharacteristicWriteGattOperation(commandCharacteristic, GattOperationPriorityLevel.HIGH)
                gattOperationQueue?.addCharacteristicReadGattOperation(commandCharacteristic, GattOperationPriorityLevel.HIGH)

                // Connected carries isActivated; onPoiUiEventReceived reads it back as the
                // activated flag, and setVolumeLevel only writes to the device while this state is
                // current.
                updateAndPropagateState(PeripheralState.Connected(isActivated))
            } else {
                logger.information(TAG, "Admin service not initialized - disconnecting")
                disconnect()
            }
        }
    }

    /**
     * Queues a one-off read at HIGH priority; the value is handled in the battery branch of
     * onCharacteristicRead, which stores it, logs it and emits it on batteryLevelSubject unless
     * emulation is on.
     */
    private fun checkBattery() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            batteryService?.batteryCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * The reply arrives in the powerstate time measurements branch of onCharacteristicRead, which
     * stores the parsed map and sends a diagnostics update.
     */
    private fun checkPowerstateTimeMeasurements() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            adminService?.powerstateTimeMeasurementsCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * Three reads queued in order: current, minimum, maximum. The minimum and maximum replies are
     * only logged in onCharacteristicRead, and each then queues a write that resets that value on
     * the device.
     */
    private fun checkTemperature() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.temperatureCharacteristic, GattOperationPriorityLevel.HIGH
        )

        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.minTemperatureCharacteristic, GattOperationPriorityLevel.HIGH
        )

        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.maxTemperatureCharacteristic, GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * The reply lands in the voltage branch of onCharacteristicRead, which formats it with the
     * app's language locale, stores it as batteryLevelMV and commits it.
     */
    private fun checkVoltage() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            batteryService?.voltageCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * Called from the TOKEN and AUTHENTICATION_ALREADY_SUCCESS messages, always after
     * initializeServicesIfNeeded; isActivated is false only for an empty token, which means
     * padlock mode.
     */
    private fun authenticationSucceeded(isActivated: Boolean) {
        logger.information(TAG, "authenticationSucceeded $isActivated")

        updateLastConnectDate()

        // Only an activated device gets the default button configuration, which depends on whether
        // SPEED_LIMIT_ERROR reporting is disallowed by the feature toggles (see
        // getDefaultButtonConfiguration).
        if (isActivated) {
            setButtonConfiguration(getDefaultButtonConfiguration(get<FeatureToggleRouter>()))
        }

        // Enable admin service, propagate state
        enableAdminServiceAndPropagateState(isActivated)
    }

    // endregion
    //endregion

    private fun enableBatteryServiceCharacteristicsAndNotification(): BatteryService? {
        // Returns null when there is no GATT or the wrapper did not initialize; batteryService is
        // assigned before that check. Voltage and battery level both get notifications enabled
        // locally, and every descriptor of each is written with ENABLE_NOTIFICATION_VALUE through
        // the queue.
        bluetoothGatt?.run {
            ExtendedBatteryService(context, logger,  this).also { s ->
                batteryService = s
                // A return inside also and run leaves the whole function, so
                // initializeServicesIfNeeded receives null and disconnects.
                if (!s.isInitializedCorrectly) {
                    return null
                }

                s.voltageCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    // setCharacteristicNotification only changes the local Android stack; the
                    // device starts sending notifications after the descriptor write queued below
                    // completes.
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
     * Same pattern for light, built with the Evija brightness range. Backlight mode and thresholds
     * reads are queued at HIGH priority, and the thresholds reply is applied by
     * updateLightThresholds in onCharacteristicRead. lightService must be assigned before
     * loadLocallyPersistedBrightnessLevel, because setBrightnessLevel checks it before writing.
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
                // The read above is only queued, so this value is taken from the wrapper as it
                // stands at this moment; it is used only in the log line below.
                val backlightMode = backlightCharacteristic.backlightMode
                // Light Thresholds
                s.lightThresholdsCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    gattOperationQueue?.addCharacteristicReadGattOperation(c, GattOperationPriorityLevel.HIGH)
                }
                logger.information(TAG, String.format(Locale.ENGLISH, "LightService Initialized Mode: 0x%02X", backlightMode))

                // Backlight mode notifications lead, in onCharacteristicChanged, to an ambient
                // light read when the mode byte is a known mode.
                s.backlightModeCharacteristic.let { c ->
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }

                // Re-sends the saved brightness without persisting it again and without a demo
                // POI; a saved level outside minBrightnessLevel..maxBrightnessLevel throws from
                // setBrightnessLevel here.
                loadLocallyPersistedBrightnessLevel()

                return s
            }
        }

        return null
    }

    /**
     * Enables the motion state notification and the three accelerometer notifications, each
     * through a local notification switch and a queued descriptor write; returns null when there
     * is no GATT or the service did not initialize.
     */
    private fun enableMotionNotification(): MotionService? {
        bluetoothGatt?.run {
            ExtendedMotionService(context, logger, this).also { s ->
                motionService = s
                if (!s.isInitializedCorrectly) return null

                s.motionStateCharacteristic.let { c ->
                    gattOperationQueue?.registerSolnoriaCharacteristic(c)
                    // Before notifications are turned on, the previous motion state recorded for
                    // this serial number is set to PARKED.
                    updatePreviousMotionState(solnoriaPeripheralInformation.serialNumber, MotionStateCharacteristic.MotionState.PARKED)
                    setCharacteristicNotification(c.bluetoothGattCharacteristic, true)
                    c.bluetoothGattCharacteristic?.descriptors?.forEach { d ->
                        d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(d, GattOperationPriorityLevel.HIGH)
                    }
                }

                // Each axis notification is converted in onCharacteristicChanged by
                // convertBytesToDoubles and passed to deviceSensorsCallback together with its
                // axis.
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
     * Order matters: the configuration write turns power save on, and only after that write
     * completes does the callback hide the power save notification, blank the display and set
     * powerSaveMode.
     */
    private fun enablePowerSaveMode() {
        radService?.configurationCharacteristic?.enablePowerSaveMode(true)
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(radService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH, {
            radService?.displayCharacteristic?.setShowPowerSaveModeNotification(false)

            radService?.displayCharacteristic?.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.None)
            gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)

            powerSaveMode = true
        })
    }

    /**
     * Builds the RAD service with the INACTIVE button configuration and the shared reporting
     * handler. The trailing lambda answers whether advisory speed limit alarms are on: both the
     * preference and the feature toggle must be enabled.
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

                // Only configuration, display and alarm are registered with the queue; the report
                // characteristic is set up for notifications only, and its values reach
                // onPoiReported through onCharacteristicChanged.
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

                // Writing the display characteristic triggers onCharacteristicWrite, which, while
                // initialConfigurationSet is false, marks it set, keeps the current low power flag
                // and queues another configuration write.
                displayCharacteristic.setPoiDisableAutoCheckMark(true)
                gattOperationQueue?.addCharacteristicWriteGattOperation(displayCharacteristic, GattOperationPriorityLevel.HIGH)

                return this
            }
        }

        return null
    }

    private lateinit var deviceReportingFlowsHandlerDelegate: Lazy<DeviceReportingFlowsHandler>

    /**
     * Handles an error while waiting for the peripheral to backend authentication by disconnecting.
     */
    private fun onPeripheralToBackendAuthenticationError(e: Throwable) {
        logger.error(SolnoriaPeripheral.TAG, "Error while waiting for peripheralToBackendAuthentication: " + e.message)
        // disconnect also clears every service field, so messages that still arrive afterwards
        // find null services and queue nothing.
        disconnect()
    }

    /**
     * Reacts to a message of the peripheral to backend authentication.
     */
    private fun onPeripheralToBackendAuthenticationMessage(message: PeripheralToBackendAuthenticationMessage) {
        // The message type picks the next step: a token or AUTHENTICATION_ALREADY_SUCCESS finishes
        // authentication, a challenge response is written to the server auth characteristic and
        // read back, repeated ongoing-processing messages re-read it, and NOT_ACTIVE with a
        // challenge response takes the padlock path.
        when(message.peripheralToBackendAuthenticationMessageType) {
            PeripheralToBackendAuthenticationMessageType.TOKEN -> {
                // The token is stored even when empty; an empty token then means padlock mode and
                // leads to authenticationSucceeded(false).
                val deviceToken = message.message
                storeDeviceToken(deviceToken)
                val isPadlockMode = deviceToken.isEmpty()
                // Services are initialized before authenticationSucceeded so that
                // setButtonConfiguration and the admin setup find radService and the queue; on
                // failure initializeServicesIfNeeded has already disconnected.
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
                // The challenge response is written and read back only inside the callback of a
                // configuration write queued after the service setup, so it follows the setup
                // operations already queued at HIGH priority.
                if (connectionService?.isInitializedCorrectly == true) {
                    initializeServicesIfNeeded()
                    gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
                        radService?.configurationCharacteristic,
                        GattOperationPriorityLevel.HIGH) {
                        logger.information(TAG, "Services have been initialized - sending challenge response")
                        // The backend sends the response as hex text, converted to bytes before
                        // the write; the read queued after it sends the device's reply into
                        // peripheralToBackendCharacteristicReadSubject for the next round trip.
                        connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(message.message))
                        gattOperationQueue?.addCharacteristicWriteGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                        gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                    }
                } else {
                    // Without a usable connection service there is no characteristic to write the
                    // response to, so the device is dropped.
                    disconnect()
                }
            }
            // Treated as activated, and no token is stored on this path.
            PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> {
                initializeServicesIfNeeded()
                authenticationSucceeded(true)
            }
            PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
                // The counter is reset when an authentication round starts. Reads 1, 2 and 3
                // re-read the server auth characteristic, and the fourth ongoing-processing message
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
            // NOT_ACTIVE with a challenge response is handled like CHALLENGE_RESPONSE, writing it
            // and reading back, but without initializing services first or waiting for a
            // configuration write.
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
            // Unsupported and Locked are only published as peripheral states; this class neither
            // initializes services nor disconnects for them.
            PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> updateAndPropagateState(PeripheralState.Unsupported)
            PeripheralToBackendAuthenticationMessageType.LOCKED -> updateAndPropagateState(PeripheralState.Locked)
            // Validation failure and region mismatch are only logged; no state change or
            // disconnect follows here.
            PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> logger.warning(TAG, "Device validation failed.")
            PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH -> logger.warning(TAG, "Country for device does not match country of the user.")
        }
    }

    /// Enables all services of the Evija once; disconnects as soon as one of them cannot be enabled.
    private fun initializeServicesIfNeeded() {
        // Setup order is RAD, motion (unless skipped), light, watchdog, battery, temperature; each
        // step queues its descriptor writes before the next starts, so the queue receives them in
        // this order, and the first failure disconnects and stops the rest.
        if (hasServicesBeenInitialized) return

        val radService = enableRadServiceCharacteristicsAndNotifications()
        if (radService == null) {
            initializeServicesIfNeededLogAndDisconnect("RadService")
            return
        }
        if (!shouldSkipMotionNotification) {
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

        // The watchdog step reuses connectionService from discovery and fails when the device has
        // no watchdog characteristic.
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

        // These one-off reads and the volume write are queued only after every notification setup
        // above succeeded.
        checkVoltage()
        checkBattery()
        checkTemperature()
        checkPowerstateTimeMeasurements()

        // Sends the persisted volume to the device; unlike setVolumeLevel it checks neither the
        // range nor the connected state.
        loadLocallyPersistedVolumeLevel()

        hasServicesBeenInitialized = true
    }

    private fun initializeServicesIfNeededLogAndDisconnect(service: String){
        logger.error(TAG, "Enabling $service failed - disconnecting")
        disconnect()
    }

    /**
     * A null activationKeys or featureKeys gives false, so such a device is treated as a regular
     * one.
     */
    private fun isDeviceEmergencyDevice(deviceInformation: FeatureInfo): Boolean {
        return deviceInformation.activationKeys?.featureKeys?.contains(FeatureKey.DRIVE_EMERGENCY_VEHICLE)
            ?: false
    }

    /**
     * Registers current, minimum and maximum temperature, but only the current temperature gets
     * notifications; minimum and maximum are only read through checkTemperature.
     */
    private fun enableTemperatureServiceAndNotification(): TemperatureService? {
        val gatt = bluetoothGatt ?: return null
        val service = TemperatureService(context, logger, gatt)
        temperatureService = service
        if (service.isInitializedCorrectly) {
            val temperatureCharacteristic = service.temperatureCharacteristic
            gattOperationQueue?.registerSolnoriaCharacteristic(temperatureCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(service.minTemperatureCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(service.maxTemperatureCharacteristic)
            gatt.setCharacteristicNotification(temperatureCharacteristic.bluetoothGattCharacteristic, true)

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
     * Returns null when there is no GATT, no connection service or no watchdog characteristic; on
     * success the returned value is the existing connectionService.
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

    /**
     * Called when a known backlight mode is notified; the read queued here delivers its value to
     * the ALS branch of onCharacteristicRead, which only logs it.
     */
    private fun getAmbientlight() {
        lightService?.alsValueCharacteristic?.getAmbientLightValue()
        gattOperationQueue?.addCharacteristicReadGattOperation(
            lightService?.alsValueCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Passes autoPersist false so re-sending does not write the same level back to preferences,
     * and showDemoPoi false so nothing appears on the display.
     */
    private fun loadLocallyPersistedBrightnessLevel() {
        setBrightnessLevel(brightnessLevel, false, false)
    }

    private fun loadLocallyPersistedVolumeLevel() {
        radService?.configurationCharacteristic?.setToneVolumeLevel(volumeLevel)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.configurationCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * A level of 5 or less gives Charge5 and anything above gives Charge10; e.g. 5 gives Charge5,
     * 6 gives Charge10, and a negative level also gives Charge5.
     */
    private fun getFsiScreenFromBatteryLevel(batteryLevel: Int): SolnoriaEvijaDataTypes.FullScreenInformationScreen {
        return if (batteryLevel <= 5) SolnoriaEvijaDataTypes.FullScreenInformationScreen.Charge5 else SolnoriaEvijaDataTypes.FullScreenInformationScreen.Charge10
    }

    private fun updateBatteryLevelMV(value: String?, peripheralInformation: SolnoriaPeripheralInformation) {
        if (value != null) {
            peripheralInformation.batteryLevelMV = value
        }
    }

    private fun updateBatteryLevel(value: Int, peripheralInformation: SolnoriaPeripheralInformation) {
        peripheralInformation.batteryLevel = value
    }

    private fun updateTemperature(value: String?, peripheralInformation: SolnoriaPeripheralInformation) {
        if (value != null) {
            peripheralInformation.temperature = value
        }
    }
    /**
     * Handles a button report from the device. It ignores reports while the reporting handler is
     * finalizing, and on an emergency device until the button configuration has been acknowledged.
     * Emergency start and stop POIs switch the drive and device configuration; otherwise the
     * reject, confirm, type and saved-location bits choose between a new POI, a confirm, a reject
     * or a road side answer, each ending in a mark plus acceptReport or in a road side prompt.
     */
    private fun onPoiReported(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
        if (deviceReportingFlowsHandler.isFinalizing) {
            logger.warning(TAG, "Flow is finalizing - not handling device input at this time")
            return
        }
        // For an emergency device, reports are dropped until setButtonConfiguration's write
        // callback has stored one of the two emergency configurations.
        emergencyDrive?.let {
            if (currentButtonConfiguration != ButtonConfiguration.EMERGENCY_DRIVE_DISABLED
                && currentButtonConfiguration != ButtonConfiguration.EMERGENCY_DRIVE_ENABLED
            ) {
                logger.information(
                    TAG,
                    "Emergency device but button configuration has not been updated yet - returning"
                )
                return
            }
        }
        // Set before any parsing, so even a report that returns early below leaves the handler in
        // reporting state.
        deviceReportingFlowsHandler.isInReportingState = true

        // The report wrapper's getters read from the value stored here, so this has to come before
        // getPoi and the flag getters.
        radService?.reportCharacteristic?.setReportResponse(bluetoothGattCharacteristic.value)

        val poi = radService?.reportCharacteristic?.getPoi() ?: Poi.None
        // On an emergency device a report without a POI is ignored; on a regular device it
        // continues with Poi.None.
        if (poi == Poi.None && emergencyDrive != null){
            logger.information(TAG, "Poi is None and emergency drive is not null, returning")
            return
        }
        // EmergencyDriveStart starts the drive under this device's serial and EmergencyDriveStop
        // stops it; both change the button configuration and the display, and return before the
        // regular reporting flow.
        if (poi == Poi.EmergencyDriveStart) {
            emergencyDrive?.startEmergencyDrive(solnoriaPeripheralInformation.serialNumber)
            setButtonConfiguration(ButtonConfiguration.EMERGENCY_DRIVE_ENABLED)
            setEmergencyDeviceFullScreen()
            return
        } else if (poi == Poi.EmergencyDriveStop) {
            emergencyDrive?.stopEmergencyDrive()
            setButtonConfiguration(ButtonConfiguration.EMERGENCY_DRIVE_DISABLED)
            resetScreen()
            resetReporting()
            return
        }

        // If the RAD service is gone, for example after a disconnect, any of these returns and the
        // report is dropped.
        val isReject = radService?.reportCharacteristic?.isReject ?: return
        val isConfirm = radService?.reportCharacteristic?.isConfirm ?: return
        val reportType = radService?.reportCharacteristic?.getReportType() ?: return
        val useSavedLocation = radService?.reportCharacteristic?.useSavedLocation() ?: return

        // The handler is prepared for each report that gets this far, before any selection is
        // made.
        deviceReportingFlowsHandler.prepare()

        logger.debug(
            TAG,
            "Report parameters from device:\nisReject=$isReject\nisConfirm=$isConfirm\nreportType=$reportType\nuseSavedLocation=$useSavedLocation\npoi=$poi\ndata=${
                ByteConverter.byteArrayToHex(
                    bluetoothGattCharacteristic.value
                )
            }"
        )

        // The view model decodes the POI bytes into a ReportablePoi, an optional road side and the
        // device POI later passed to selectPoi.
        val evijaViewModel = SolnoriaEvijaPoiViewModel(poi.byteArray)
        val poiReportableType = evijaViewModel.reportablePoi
        val poiRoadSide = evijaViewModel.getRoadSide()
        val isPoiEligibleForRoadSideChoice = poiReportableType.isEligibleForRoadSideChoice

        // The display's own POI is confirmed or rejected before the reporting handler is updated.
        if (isReject) radService?.displayCharacteristic?.rejectCurrentPoi()
        if (isConfirm) radService?.displayCharacteristic?.confirmCurrentPoi()

        logger.debug(
            TAG,
            "Extra reporting data -->\nreportablePoi: $poiReportableType\npoiRoadSide: $poiRoadSide\nisPoiEligibleForRoadSideChoice: $isPoiEligibleForRoadSideChoice"
        )

        // A report with none of saved location, confirm or reject stops here after the display
        // update; for example a new POI with useSavedLocation false does nothing more.
        if (!(useSavedLocation || isConfirm || isReject)) return

        val poiTypeReceived = poiReportableType != ReportablePoi.UNDEFINED
        val poiRoadSideReceived = poiRoadSide != null
        val actualRoadSide = poiRoadSide ?: RoadSide.UNKNOWN

        // Case choice, e.g.: a known POI type with useSavedLocation set and no confirm or reject
        // is a new report; any report with confirm set is a confirm even without a POI type; no
        // type, no confirm or reject, but a road side answers a pending road side question.
        if (poiTypeReceived || isConfirm || isReject) {
            deviceReportingFlowsHandler.selectPoi(
                DeviceReportingFlowsHandler.PoiSelection(
                    reportablePoi = poiReportableType,
                    devicePoi = evijaViewModel.evijaPoi
                )
            )
            // Exactly one of confirm, reject or new is recorded, checked in that order.
            if (isConfirm) deviceReportingFlowsHandler.setConfirm()
            else if (isReject) deviceReportingFlowsHandler.setReject()
            else deviceReportingFlowsHandler.setNew()

            // A reject is accepted at once and never prompts for a road side.
            if (isReject) {
                showRejectmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
                deviceReportingFlowsHandler.acceptReport()
                return
            }

            // When the handler asks for a road side, the device shows the side query and the
            // report is not accepted yet; the later report carrying only a road side takes the
            // else-if branch below.
            if (deviceReportingFlowsHandler.shouldTriggerRoadSideChoice) {
                promptRoadSideChoice()
                return
            }

            showCheckmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
            deviceReportingFlowsHandler.acceptReport()
        } else if (poiRoadSideReceived) {
            // actualRoadSide is never UNKNOWN here, since this branch needs poiRoadSide to be
            // non-null.
            deviceReportingFlowsHandler.selectRoadSide(actualRoadSide)
            showCheckmarkWith(deviceReportingFlowsHandler.currentDevicePoi)
            deviceReportingFlowsHandler.acceptReport()
        }
    }

    /**
     * Writes the level to the app preferences and to the peripheral info, committing the latter;
     * the brightnessLevel getter then prefers the peripheral info value.
     */
    private fun persistBrightnessLevel(level: Int) {
        val preferences: Preferences = (context.applicationContext as Application).get()
        preferences.solnoriaEvijaBrightnessLevel = level
        safeUpdatePeripheralInfo(true) {
            it.brightnessLevel = level
        }
    }

    /**
     * Same as persistBrightnessLevel for volume; volumeLevel reads the peripheral info value first
     * and falls back to preferences.
     */
    private fun persistVolumeLevel(level: Int) {
        val preferences: Preferences = (context.applicationContext as Application).get()
        preferences.solnoriaEvijaToneVolumeLevel = level
        safeUpdatePeripheralInfo(true) {
            it.volumeLevel = level
        }
    }

    /**
     * Plays NotificationWarning2 once; shared by the power save notification and the charging
     * notification.
     */
    private fun playLowPowerModeNotificationSound() {
        radService?.alarmCharacteristic?.setTone(SolnoriaEvijaTone.NotificationWarning2)
        radService?.alarmCharacteristic?.setTonePlayCount(1)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Tone, play count and flash parameters are set on the alarm wrapper and sent in one write;
     * with isFlash false all three flash values are zeroed so earlier flash settings on the
     * wrapper are not sent again.
     */
    private fun playTestTone(solnoriaEvijaTone: SolnoriaEvijaTone, isFlash: Boolean = false) {
        radService?.alarmCharacteristic?.setTone(solnoriaEvijaTone)
        radService?.alarmCharacteristic?.setTonePlayCount(solnoriaEvijaTone.playCount)
        if (isFlash) {
            radService?.alarmCharacteristic?.setLightFlashingCount(solnoriaEvijaTone.lightFlashingCount)
            radService?.alarmCharacteristic?.setLightFlashingPeriod(solnoriaEvijaTone.lightFlashingPeriod)
            radService?.alarmCharacteristic?.setLightFlashingOnTime(solnoriaEvijaTone.lightFlashingOnTime)
        } else {
            radService?.alarmCharacteristic?.setLightFlashingCount(0)
            radService?.alarmCharacteristic?.setLightFlashingPeriod(0)
            radService?.alarmCharacteristic?.setLightFlashingOnTime(0)
        }

        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.alarmCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    private fun applySerialNumber(value: String, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.serialNumber = value
    }

    private fun applyModelNumber(value: String, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.modelNumber = value
    }

    private fun applyBootLoaderVersion(value: String, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.bootLoaderVersion = value
    }

    private fun applyFirmwareVersion(device: SolnoriaEvija, peripheralInfo: SolnoriaPeripheralInformation){
        val value = device.dfuService?.firmwareVersionString ?: ""
        peripheralInfo.firmwareVersion = value
    }

    private fun applyBatteryLevelMv(value: String?, device: SolnoriaEvija, peripheralInfo: SolnoriaPeripheralInformation){
        value?.let { device.solnoriaPeripheralInformation.batteryLevelMV = value }
    }

    private fun applyBatteryLevel(value: Int, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.batteryLevel = value
    }

    private fun applyTemperature(value: String?, peripheralInfo: SolnoriaPeripheralInformation){
        value?.let { peripheralInfo.temperature = value }
    }

    /**
     * A log item without a type stores an empty string as the type.
     */
    private fun applyLogItem(logItem: ResultCharacteristic.RetainedLogItem, peripheralInfo: SolnoriaPeripheralInformation){
        peripheralInfo.type = logItem.getType()?.toString() ?: ""
        peripheralInfo.detail = logItem.getDetailsText()
    }

    /**
     * A null map leaves the previous measurements in place; otherwise a mutable copy is stored.
     */
    private fun applyPowerstateTimeMeasurements(powerstateTimeMeasurements: Map<String, String>?, peripheralInfo: SolnoriaPeripheralInformation){
        powerstateTimeMeasurements?.let { peripheralInfo.powerstateTimeMeasurements = powerstateTimeMeasurements.toMutableMap() }
    }


    /**
     * Shows the SideQuery POI on the display, not confirmable and without secondary info; the
     * driver's answer comes back as a road side in a later report handled by onPoiReported.
     */
    private fun promptRoadSideChoice() {
        radService?.displayCharacteristic?.let {
            it.setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.None)
            it.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.Poi)
            it.setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.SideQuery)
            it.setPoiConfirmable(false)
        }
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
    }



    // AUTHENTICATION

    private fun readPeripheralAuthCharacteristics() {
        // Only continue once every field needed for authentication has been fetched
        if (!modelNumberFetched || !bootLoaderFetched || !firmwareVersionFetched || !serialNumberFetched) {
            return
        }

        // Reached once all four device information reads have arrived. An unusable connection
        // service drops the device; otherwise both auth characteristics are registered and
        // Verifying is published. The flags are then cleared, so another discovery round must read
        // all four values again before this continues.
        if (connectionService?.isInitializedCorrectly != true) {
            disconnect()
        } else {
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.clientAuthCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.serverAuthCharacteristic)

            peripheralState = PeripheralState.Verifying
            solnoriaPeripheralBehaviourSubject.onNext(this)
        }

        // Reset the fetched flags
        modelNumberFetched = false
        bootLoaderFetched = false
        firmwareVersionFetched = false
        serialNumberFetched = false
    }


    /**
     * Clears every service wrapper and the queue, so later ?. calls do nothing until
     * onServicesDiscovered runs again; hasServicesBeenInitialized and the fetched flags are not
     * touched here.
     */
    private fun resetBluetoothGattServices() {
        gattOperationQueue = null
        connectionService = null
        deviceInformationService = null
        lightService = null
        dfuService = null
        motionService = null
        adminService = null
        batteryService = null
        temperatureService = null
        radService = null
    }

    // RAD

    fun resetReporting() {
        // Resets the display values and resets the reporting handler only after that display write
        // completes.
        radService?.displayCharacteristic?.setResetScreenValues()

        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
                radService?.displayCharacteristic,
                GattOperationPriorityLevel.HIGH,
                {
                    deviceReportingFlowsHandler.reset()
                }
        )
    }

    /**
     * Same display reset as resetReporting, but leaves the reporting handler as it is.
     */
    private fun resetScreen() {
        radService?.displayCharacteristic?.setResetScreenValues()
        gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.displayCharacteristic,
                GattOperationPriorityLevel.HIGH
        )
    }

    // EV, Emergency device

    private fun setButtonConfiguration(buttonConfiguration: ConfigurationCharacteristic.ButtonConfiguration) {
        // The wrapper value changes at once, but currentButtonConfiguration changes only in the
        // write callback; onPoiReported relies on that for emergency devices.
        logger.information(TAG, "Updating button configuration ${buttonConfiguration.name}")
        radService?.configurationCharacteristic?.let {
            it.setButtonConfiguration(buttonConfiguration)
        }
        gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
                radService?.configurationCharacteristic,
                GattOperationPriorityLevel.HIGH,
                {
                    logger.information(TAG, "Device has updated button configuration ${buttonConfiguration.name}")
                    currentButtonConfiguration = buttonConfiguration
                }
        )
    }

    /**
     * Only devices with the DRIVE_EMERGENCY_VEHICLE feature key keep emergencyDrive. If this
     * device already owns the running emergency drive, it is put back into active mode; if another
     * device owns it, that drive is stopped and this one starts disabled. For other devices a
     * running emergency drive is stopped.
     */
    private fun setDeviceAsEmergencyDevice(featureInfo: FeatureInfo, emergencyDrive: EmergencyDrive) {
        if (isDeviceEmergencyDevice(featureInfo)) {
            this.emergencyDrive = emergencyDrive

            // Emergency drive already running for this very device
            if (emergencyDrive.getCurrentDriveType() == DriveType.EMERGENCY_VEHICLE && emergencyDrive.deviceSerialNumber == solnoriaPeripheralInformation.serialNumber) {
                logger.information(TAG, "Emergency drive already active - setting device into active emergency drive mode")
                setButtonConfiguration(ConfigurationCharacteristic.ButtonConfiguration.EMERGENCY_DRIVE_ENABLED)
                deviceReportingFlowsHandler.isInReportingState = true
                setEmergencyDeviceFullScreen()
            } else {
                if (emergencyDrive.getCurrentDriveType() == DriveType.EMERGENCY_VEHICLE) {
                    logger.information(TAG, "Emergency drive was already active but was activated from another device")
                    emergencyDrive.stopEmergencyDrive()
                }
                logger.information(TAG, "Setting EV button configuration")
                setButtonConfiguration(ConfigurationCharacteristic.ButtonConfiguration.EMERGENCY_DRIVE_DISABLED)
            }

            // Any drive type other than EMERGENCY_VEHICLE passes the filter, but only UNDEFINED
            // disables the buttons and resets display and reporting; the subscription is kept in
            // deviceSubscriptions.
            deviceSubscriptions.add(emergencyDrive.driveType
                    .filter { it != DriveType.EMERGENCY_VEHICLE }
                    .subscribeBy {
                        if (it == DriveType.UNDEFINED) {
                            setButtonConfiguration(ConfigurationCharacteristic.ButtonConfiguration.EMERGENCY_DRIVE_DISABLED)
                            resetScreen()
                            resetReporting()
                        }
                    })
        } else {
            // Stop emergency drive if we just connected a non emergency device
            if (emergencyDrive.getCurrentDriveType() == DriveType.EMERGENCY_VEHICLE) {
                emergencyDrive.stopEmergencyDrive()
            }
        }
    }

    /**
     * Full screen EmergencyModeOn; used on EmergencyDriveStart and when reconnecting to the device
     * that owns the running drive.
     */
    private fun setEmergencyDeviceFullScreen() {
        radService?.displayCharacteristic?.let {
            it.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.FullScreenInfo)
            it.setFullScreenInformationScreen(SolnoriaEvijaDataTypes.FullScreenInformationScreen.EmergencyModeOn)
        }
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
    }

    /**
     * Sets showChargingNotification on the wrapper, which
     * showLowPowerModeChargingNotificationOnDevice checks so the notification is not repeated
     * until removeLowPowerModeChargingNotificationOnDevice clears it.
     */
    private fun showChargingNotification(batteryLevel: Int) {
        radService?.displayCharacteristic?.let {
            it.showChargingNotification = true
            it.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.FullScreenInfo)
            it.setFullScreenInformationScreen(getFsiScreenFromBatteryLevel(batteryLevel))
        }
        gattOperationQueue?.addCharacteristicWriteGattOperation(radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
        playLowPowerModeNotificationSound()
    }

    /**
     * -1 in the peripheral info means no saved level, and the app preference is used; e.g. info
     * 175 returns 175, info -1 returns the stored preference.
     */
    override val brightnessLevel: Int
        get() {
            val savedBrightnessLevel = this.solnoriaPeripheralInformation.brightnessLevel
            if (savedBrightnessLevel != -1) {
                return savedBrightnessLevel
            }
            val preferences = (context.applicationContext as Application).getKoin().get(Preferences::class, null, null) as Preferences
            return preferences.solnoriaEvijaBrightnessLevel
        }

    /**
     * After the base disconnect, all service wrappers and the queue are dropped.
     */
    override fun disconnect() {
        super.disconnect()
        resetBluetoothGattServices()
    }

    /**
     * The display wrapper and reporting handler are released before the base dispose; reading
     * deviceReportingFlowsHandler here builds it if it was never used.
     */
    override fun dispose() {
        val evijaDisplayCharacteristic = this.radService?.displayCharacteristic
        evijaDisplayCharacteristic?.dispose()
        this.deviceReportingFlowsHandler.reset()
        super.dispose()
    }

    /**
     * Same rule as brightnessLevel: -1 in the peripheral info falls back to the app preference.
     */
    override val volumeLevel: Int
        get() {
            val savedVolumeLevel = this.solnoriaPeripheralInformation.volumeLevel
            if (savedVolumeLevel != -1) {
                return savedVolumeLevel
            }
            val preferences = (context.applicationContext as Application).getKoin().get(Preferences::class, null, null) as Preferences
            return preferences.solnoriaEvijaToneVolumeLevel
        }

    override fun getBatteryLevelObservable(): Observable<Int> {
        return this.batteryLevelObservable
    }

    /**
     * Puts the challenge into the client auth wrapper, replaces any earlier verification
     * subscription and queues the app authentication operations; the client auth read then emits
     * the challenge with the device response on the returned subject. A false verification
     * disconnects; errors go to RxJava's missing-error handler.
     */
    override fun initializeAuthenticateAppToPeripheral(challenge: ByteArray, appToPeripheralVerifiedObservable: Observable<Boolean>): Observable<Pair<ByteArray, ByteArray>> {
        logger.information(TAG, String.format("Challenge for peripheral %s", ByteConverter.byteArrayToHex(challenge)))
        this.connectionService?.clientAuthCharacteristic?.setChallenge(challenge)
        this.appToPeripheralVerifiedDisposable?.dispose()
        this.appToPeripheralVerifiedDisposable = appToPeripheralVerifiedObservable.subscribe(Consumer<Boolean> { verifyResult ->
            val macAddress = this.solnoriaPeripheralInformation.macAddress
            if (verifyResult) {
                logger.information(TAG, String.format("Solnoria Evija authenticated from the app - %s", macAddress))
            } else {
                logger.information(TAG, String.format("Unable to authenticate Solnoria Evija from the app - %s", macAddress))
                disconnect()
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        val queue = this.gattOperationQueue
        this.queueAppAuthenticationOperations(queue, connectionService?.clientAuthCharacteristic)
        return this.appToPeripheralAuthChallengeResponseSubject
    }

    /**
     * Starts a backend authentication round: resets the ongoing-processing counter, swaps the
     * message subscription, then queues a server auth read whose value is emitted on the returned
     * subject. The subscription is made before the read is queued, so a message prompted by that
     * read finds a subscriber.
     */
    override fun initializeAuthenticatePeripheralToBackend(peripheralToBackendAuthenticationMessageObservable: Observable<PeripheralToBackendAuthenticationMessage>): Observable<ByteArray> {
        logger.information(TAG, "Requesting challenge from peripheral")
        this.tokenReadAttemptCounter.set(0)
        this.peripheralToBackendResponseDisposable?.dispose()
        this.peripheralToBackendResponseDisposable = peripheralToBackendAuthenticationMessageObservable.subscribeBy(
            onError = { onPeripheralToBackendAuthenticationError(it) },
            onNext = { onPeripheralToBackendAuthenticationMessage(it) }
        )
        this.gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
        return this.peripheralToBackendCharacteristicReadSubject
    }

    /**
     * Clears pending delayed actions, shows the POI with only a check mark and schedules
     * resetPoiOnDevice 3000 ms later.
     */
    private fun showCheckmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        this.delayHandler.removeCallbacksAndMessages(null)

        this.radService?.displayCharacteristic?.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.Poi)
        this.radService?.displayCharacteristic?.setPoi(poi)
        this.radService?.displayCharacteristic?.setPoiOnlyCheckmark(true)

        this.gattOperationQueue?.addCharacteristicWriteGattOperation(
            this.radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        this.delayHandler.postDelayed({ resetPoiOnDevice(this) }, 3000)
    }

    /**
     * Uses a new main-looper Handler instead of delayHandler, so the clears done by
     * showCheckmarkWith, showRejectmarkWith and setPoiOnDevice cannot cancel the 5000 ms
     * onComplete.
     */
    private fun showPowerSaveModeNotification(onComplete: () -> Unit) {
        this.radService?.displayCharacteristic?.setShowPowerSaveModeNotification(true)
        this.radService?.displayCharacteristic?.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.FullScreenInfo)
        this.radService?.displayCharacteristic?.setFullScreenInformationScreen(SolnoriaEvijaDataTypes.FullScreenInformationScreen.PowerSaveMode)

        // Once written, play the sound and report completion after the notification has been shown for 5 seconds.
        this.gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(
            this.radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        ) {
            playLowPowerModeNotificationSound()
            Handler(Looper.getMainLooper()).postDelayed({ onComplete() }, 5000)
        }
    }

    /**
     * Reject counterpart of showCheckmarkWith: same cancel, display write and 3000 ms reset.
     */
    private fun showRejectmarkWith(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        this.delayHandler.removeCallbacksAndMessages(null)

        this.radService?.displayCharacteristic?.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.Poi)
        this.radService?.displayCharacteristic?.setPoi(poi)
        this.radService?.displayCharacteristic?.setPoiOnlyRejectmark(true)

        this.gattOperationQueue?.addCharacteristicWriteGattOperation(
            this.radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        this.delayHandler.postDelayed({ resetPoiOnDevice(this) }, 3000)
    }

    /**
     * onComplete runs only after the configuration write completes and the local flag has been
     * cleared.
     */
    override fun disablePowerSaveMode(onComplete: () -> Unit) {
        this.radService?.configurationCharacteristic?.enablePowerSaveMode(false)
        this.gattOperationQueue?.addCharacteristicWriteGattOperationWithCallback(this.radService?.configurationCharacteristic,
            GattOperationPriorityLevel.HIGH, {
                disablePowerSaveModeAction(this)
                onComplete()
            }
        )
    }

    // Routes each characteristic notification by its UUID to the matching handler.
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // Each branch compares against the UUID of a wrapper that may be null; a missing service
        // gives a null branch value, which the incoming UUID does not match. when takes the first
        // matching branch only.
        when (characteristic.uuid) {
            radService?.reportCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                onPoiReported(characteristic)
            }
            motionService?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // The first byte is used as the MotionState ordinal, e.g. value[0] = 0 gives
                // entries[0]; the state is pushed to motionStatePublishSubject.
                val motionState = MotionStateCharacteristic.MotionState.entries[characteristic.value[0].toInt()]
                logger.information(TAG, String.format(Locale.ENGLISH, "Device MotionState changed to 0x%02X", characteristic.value[0]))
                motionStatePublishSubject.onNext(motionState)
            }

            motionService?.accelerometerXCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // A missing motion service gives (0.0, 0.0) instead of skipping the sensor update.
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
                // Bytes outside 0 until the number of Mode entries are ignored entirely, including
                // the ambient light read.
                if (mode >= 0 && mode < BacklightMode.Mode.entries.size) {
                    logger.information(
                        TAG,
                        String.format(
                            Locale.ENGLISH,
                            "Backlight mode changed to 0x%02X - %s",
                            mode.toInt(),
                            BacklightMode.Mode.entries[mode.toInt()].name,
                        ),
                    )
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
                // Formatted with the app's language_code locale; a null voltage leaves the stored
                // value unchanged, but diagnostics are still sent.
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
                safeUpdatePeripheralInfo(true) { info -> voltage?.let { info.batteryLevelMV = it } }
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
                // While emulation is on, the real level is still stored and logged but not
                // emitted, so the emulated stream alone drives the subject.
                batteryLevel?.let {
                    safeUpdatePeripheralInfo(true) { info -> info.batteryLevel = it }
                    logger.logDeviceBatteryEvent(
                        Logger.LoggingSubsystem.APP,
                        TAG,
                        it,
                    )
                    if (!isBatteryLevelBeingEmulated) {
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
                // Temperature is stored without committing to preferences, unlike voltage and
                // battery level.
                safeUpdatePeripheralInfo(false) { info -> temperature?.let { info.temperature = it } }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
        }
    }
    // Routes the read value by characteristic UUID to the matching handler, then passes the read on to the GATT queue.
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        when (characteristic.uuid) {
            deviceInformationService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // Device information values are decoded with String(ByteArray), which uses the
                // platform default charset, UTF-8 on Android.
                val serialNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) {
                    it.serialNumber = serialNumber
                }
                logger.information(TAG, "Serial Number: ${solnoriaPeripheralInformation.serialNumber}")
                // Each fetched flag is followed by readPeripheralAuthCharacteristics, which
                // returns early until all four are set, so whichever read arrives last continues
                // authentication.
                serialNumberFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.modelNumberCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val modelNumber = String(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) {
                    it.modelNumber = modelNumber
                }
                logger.information(TAG, "Model Number: ${solnoriaPeripheralInformation.modelNumber}")
                modelNumberFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.bootLoaderCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val bootLoaderVersion = String(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) {
                    it.bootLoaderVersion = bootLoaderVersion
                }
                logger.information(TAG, "Boot loader version: ${solnoriaPeripheralInformation.bootLoaderVersion}")
                bootLoaderFetched = true
                readPeripheralAuthCharacteristics()
            }
            deviceInformationService?.firmwareRevisionCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                // DfuService is built from this device when the firmware reply arrives; if it
                // cannot initialize, the device is dropped before the firmware flag is set.
                dfuService = DfuService(
                    context,
                    logger,
                    this,
                    SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.evija
                )
                if (dfuService?.isInitializedCorrectly == false) {
                    disconnect()
                    return
                }
                dfuService?.setDfuState(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) {
                    // The DFU wrapper's version string replaces the stored one only when it is
                    // non-null.
                    it.firmwareVersion = dfuService?.firmwareVersionString ?: it.firmwareVersion
                }
                // Both update states save the peripheral info to preferences and publish
                // UpdateRequired; neither sets firmwareVersionFetched, so
                // readPeripheralAuthCharacteristics does not proceed for such a device in this
                // round.
                when (dfuService?.dfuState) {
                    DfuService.DfuState.UpdateRequired -> {
                        logger.information(TAG, "Solnoria Evija requires an update!")
                        (context.applicationContext as Application).getKoin()
                            .get<Preferences>(Preferences::class, null, null)
                            .setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
                        peripheralState = PeripheralState.UpdateRequired
                        solnoriaPeripheralBehaviourSubject.onNext(this)
                    }
                    DfuService.DfuState.UpdateOptional -> {
                        logger.information(TAG, "Solnoria Evija requires an update!")
                        (context.applicationContext as Application).getKoin()
                            .get<Preferences>(Preferences::class, null, null)
                            .setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
                        peripheralState = PeripheralState.UpdateRequired
                        solnoriaPeripheralBehaviourSubject.onNext(this)
                    }
                    else -> {
                        logger.information(TAG, "firmware version: ${solnoriaPeripheralInformation.firmwareVersion}")
                        firmwareVersionFetched = true
                        readPeripheralAuthCharacteristics()
                    }
                }
            }
            // Pairs the challenge the app wrote with the device's response; the pending challenge
            // must have been set by initializeAuthenticateAppToPeripheral before this read
            // arrives, or !! throws.
            connectionService?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                appToPeripheralAuthChallengeResponseSubject.onNext(Pair(
                    connectionService?.clientAuthCharacteristic?.pendingCharacteristicByteArray!!,
                    characteristic.value
                ))
            }
            connectionService?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
            }
            // Same handling as the voltage notification: formatted with the app locale, stored
            // when non-null and committed, then diagnostics sent.
            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val deviceCurrentBatteryVoltage = batteryService?.voltageCharacteristic?.let {
                    it.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                }
                logger.information(TAG, "Battery voltage: $deviceCurrentBatteryVoltage")
                safeUpdatePeripheralInfo(autoCommitToPreferences = true) { info ->
                    deviceCurrentBatteryVoltage?.let { info.batteryLevelMV = it }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            batteryService?.batteryCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val deviceCurrentBattery = batteryService?.batteryCharacteristic?.batteryLevel(characteristic.value)
                logger.information(TAG, "Device Current battery %s".format(Locale.ENGLISH, deviceCurrentBattery))
                // Same as the battery notification: stored and committed, logged as a battery
                // event, and emitted unless emulation is on.
                deviceCurrentBattery?.let { currentBattery ->
                    safeUpdatePeripheralInfo(autoCommitToPreferences = true) {
                        it.batteryLevel = currentBattery
                    }
                    logger.logDeviceBatteryEvent(Logger.LoggingSubsystem.APP, TAG, currentBattery)
                    if (!isBatteryLevelBeingEmulated) {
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
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) {
                    deviceCurrentTemperature?.let { temperature -> it.temperature = temperature }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            // The minimum is only logged, not stored; the device's minimum is then reset by a
            // queued write.
            temperatureService?.minTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                val deviceCurrentMinTemperature = temperatureService?.temperatureCharacteristic?.let {
                    it.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
                }
                logger.information(TAG, "Device Min Temperature %s".format(Locale.ENGLISH, deviceCurrentMinTemperature))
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
                temperatureService?.maxTemperatureCharacteristic?.resetMaxTemperature()
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    temperatureService?.maxTemperatureCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            // SUCCESS leads to reading the result characteristic; any other code ends the log
            // loop, and on alpha builds then enables the debug screen showing battery level, ALS
            // value and light mode.
            adminService?.commandCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Command code received")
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
            // Each result stores the log item, then asks for the next one by writing READ_LOG_ITEM
            // and reading the command again; the loop continues until the command read returns
            // something other than SUCCESS.
            adminService?.resultCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Result characteristic data received")
                val retainedLogItem = adminService?.processResultResponse(characteristic.value, "SolnoriaEvija")
                if (retainedLogItem != null) {
                    safeUpdatePeripheralInfo(autoCommitToPreferences = false) {
                        applyLogItem(retainedLogItem, it)
                    }
                }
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
            adminService?.powerstateTimeMeasurementsCharacteristic?.bluetoothGattCharacteristic?.uuid -> {
                logger.information(TAG, "Admin:Power state Time Measurements characteristic data received")
                val powerstateTimeMeasurement =
                    adminService?.processPowerstateTimeMeasurementResponse(characteristic.value)
                safeUpdatePeripheralInfo(autoCommitToPreferences = false) {
                    applyPowerstateTimeMeasurements(powerstateTimeMeasurement, it)
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            }
            // The thresholds read queued in enableLightService is applied to the light wrapper
            // here.
            lightService?.lightThresholdsCharacteristic?.bluetoothGattCharacteristic?.uuid-> {
                lightService?.updateLightThresholds(characteristic.value)
            }
            lightService?.alsValueCharacteristic?.bluetoothGattCharacteristic?.uuid-> {
                val deviceCurrentAlsValue = lightService?.alsValueCharacteristic?.let {
                    it.AlsToString(characteristic.value)
                }
                logger.information(TAG, "Device Als Value %s".format(Locale.ENGLISH, deviceCurrentAlsValue))
            }
        }
        // Called for every read, matched or not, after the branch handling, so the queue is told
        // of each completed read even for unknown UUIDs.
        gattOperationQueue?.onCharacteristicRead(characteristic)
    }

    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) = Unit

    /**
     * Builds the queue and the two services needed before authentication. It disconnects if device
     * information is unusable or lacks model or boot loader, and queues the reads in serial,
     * model, boot loader, firmware order.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        bluetoothGatt?.let {
            gattOperationQueue = GattOperationQueue(it, false, logger, context)
            deviceInformationService = DeviceInformationService(context, logger, gatt)
            connectionService = ConnectionService(context, logger, gatt)

            if (deviceInformationService?.isInitializedCorrectly != true) {
                disconnect()
                return
            } else {
                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.serialNumberCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.serialNumberCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }

            // The serial read is already queued when this check disconnects.
            if (deviceInformationService?.modelNumberCharacteristic?.isCharacteristicAvailable != true ||
                    deviceInformationService?.bootLoaderCharacteristic?.isCharacteristicAvailable != true) {
                disconnect()
                return
            }
            // We have made sure that modelNumber and bootLoaderCharacteristic are not null with the above check.
            @Suppress("UNNECESSARY_SAFE_CALL")
            run {
                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.modelNumberCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.modelNumberCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )

                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.bootLoaderCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.bootLoaderCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )

                gattOperationQueue?.registerSolnoriaCharacteristic(
                        deviceInformationService?.firmwareRevisionCharacteristic
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                        deviceInformationService?.firmwareRevisionCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // When a display write completes and the initial configuration is not yet marked set, it
        // is marked set with the current low power flag and the configuration is written again.
        if (characteristic.uuid == radService?.displayCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            if (radService?.configurationCharacteristic?.initialConfigurationSet == false) {
                radService?.configurationCharacteristic?.setInitialConfigurationSet(
                        true, (radService?.configurationCharacteristic?.isInLowPowerMode == true)
                )

                gattOperationQueue?.addCharacteristicWriteGattOperation(
                        radService?.configurationCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }
        }
        // Every write, display or not, is handed to the queue with its status.
        gattOperationQueue?.onCharacteristicWrite(characteristic, status)
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // The queue receives only a success flag, not the descriptor itself.
        gattOperationQueue?.onDescriptorWrite(status == BluetoothGatt.GATT_SUCCESS)
    }

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = Unit

    /**
     * Only clears the flag on the wrapper; no write is queued, so the device screen changes only
     * with a later display write.
     */
    override fun removeLowPowerModeChargingNotificationOnDevice() {
        radService?.displayCharacteristic?.showChargingNotification = false
    }

    /**
     * While true, real battery readings are stored but not emitted on batteryLevelSubject.
     */
    fun setBatteryLevelBeingEmulated(isBatteryLevelBeingEmulated: Boolean) {
        this.isBatteryLevelBeingEmulated = isBatteryLevelBeingEmulated
    }

    override fun setBrightnessLevel(
            brightnessLevel: Int,
            autoPersist: Boolean,
            showDemoPoi: Boolean
    ) {
        val minValue = minBrightnessLevel
        val maxValue = maxBrightnessLevel

        // The range is inclusive: 101 and 200 are accepted, 100 or 201 throw
        // IllegalArgumentException.
        if (brightnessLevel in minValue..maxValue) {
            // Without an initialized light service the level is not sent to the device, but it is
            // still persisted when autoPersist is true.
            if (lightService?.isInitializedCorrectly == true) {
                if (showDemoPoi) {
                    // The demo POI is a fixed speed camera with no tone shown for 5000 ms, and
                    // setPoiOnDevice shows it only while Connected.
                    setPoiOnDevice(PoiType.CAMERA, SolnoriaEvijaTone.None, false, 5000)
                }
                lightService?.lightBrightnessCharacteristic?.setDisplayLightBrightnessValue(
                        brightnessLevel
                )
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                        lightService?.lightBrightnessCharacteristic,
                        GattOperationPriorityLevel.HIGH
                )
            }
            if (autoPersist) {
                persistBrightnessLevel(brightnessLevel)
            }
        } else {
            throw IllegalArgumentException("Permitted value only in range of $minValue-$maxValue (incl). Actual=$brightnessLevel")
        }
    }

    /**
     * Activated comes from the Connected state and is false in any other state; the display is
     * written at LOW priority, and the alarm at HIGH only when the RAD service has an alarm to
     * show.
     */
    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        radService?.onPoiUiEventReceived(
                poiUiEvent,
                ((peripheralState as? PeripheralState.Connected)?.activated
                        ?: false),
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
     * Each emitted value re-sends the display characteristic; the RAD service receives the wrapped
     * observable.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        radService?.setDataStateObserver(
                dataStateSource.doOnNext {
                    gattOperationQueue?.addCharacteristicWriteGattOperation(
                            radService?.displayCharacteristic,
                            GattOperationPriorityLevel.HIGH
                    )
                }
        )
    }

    /**
     * Same as setDataStateObserver for the location state: every emitted value re-sends the
     * display.
     */
    fun setLocationStateObserver(observable: Observable<Boolean>) {
        radService?.setLocationStateObserver(
                observable.doOnNext {
                    gattOperationQueue?.addCharacteristicWriteGattOperation(
                            radService?.displayCharacteristic,
                            GattOperationPriorityLevel.HIGH
                    )
                }
        )
    }

    /**
     * Sequence: notification write, then the tone and a 5000 ms wait, then the power save
     * configuration write, then the display is blanked.
     */
    override fun showEnablePowerSaveModeNotificationAndEnablePowerSaveMode() {
        showPowerSaveModeNotification {
            // Power save mode is enabled only inside the notification callback, not when the
            // notification is requested.
            enablePowerSaveMode()
        }
    }

    override fun showLowPowerModeChargingNotificationOnDevice(batteryLevel: Int) {
        // While a charging notification is already marked as shown, repeated calls do nothing.
        if (radService?.displayCharacteristic?.showChargingNotification == true) return
        showChargingNotification(batteryLevel)
    }

    /**
     * The range is checked first and require throws IllegalArgumentException; e.g. 100 passes and
     * 101 throws. The device is written only while Connected, but persisting happens in any state.
     */
    override fun setVolumeLevel(volumeLevel: Int, autoPersist: Boolean, playTestTone: Boolean) {
        require(volumeLevel <= maxVolumeLevel && minVolumeLevel <= volumeLevel) {
            "Permitted value only in range of $minVolumeLevel-$maxVolumeLevel (incl). Actual=$volumeLevel"
        }

        if (peripheralState is PeripheralState.Connected) {
            radService?.configurationCharacteristic?.setToneVolumeLevel(volumeLevel)
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                radService?.configurationCharacteristic,
                GattOperationPriorityLevel.HIGH
            )

            if (playTestTone) {
                playTestTone(UserTones.SolnoriaEvijaTone.Notification, false)
            }
        }

        if (autoPersist) {
            persistVolumeLevel(volumeLevel)
        }
    }

    /**
     * Needs the DFU wrapper from the firmware read; without it the device is dropped. Indications,
     * not notifications, are enabled on each DFU descriptor, then the enable-DFU command is
     * written, all queued at HIGH priority in that order.
     */
    override fun startDfuMode() {
        if (dfuService?.isInitializedCorrectly != true) {
            disconnect()
            return
        }

        val dfuCharacteristic = dfuService?.dfuCharacteristic
        gattOperationQueue?.registerSolnoriaCharacteristic(dfuCharacteristic)
        bluetoothGatt?.setCharacteristicNotification(dfuCharacteristic?.bluetoothGattCharacteristic, true)
        // Enable indications on every descriptor of the DFU characteristic
        if (dfuCharacteristic?.bluetoothGattCharacteristic != null) {
            dfuCharacteristic.bluetoothGattCharacteristic.descriptors.forEach {
                it.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                gattOperationQueue?.addDescriptorWriteGattOperation(it, GattOperationPriorityLevel.HIGH)
            }
        }

        dfuService?.dfuCharacteristic?.enableDfu()
        gattOperationQueue?.addCharacteristicWriteGattOperation(dfuCharacteristic, GattOperationPriorityLevel.HIGH)
        logger.information(TAG, "Starting firmware update")
    }

    /**
     * Turns emulation on, so from then on only the given observable's values reach
     * batteryLevelSubject.
     */
    override fun subscribeToLowPowerModeBatteryLevelSubject(testLowPowerModeBatteryObservable: Observable<Int>) {
        setBatteryLevelBeingEmulated(true)
        testLowPowerModeBatteryObservable.subscribe(
            { batteryLevelSubject.onNext(it) }
        )
    }

    /**
     * Shows a POI of the given type for showForMilliSeconds, then clears the test POI flag; does
     * nothing unless Connected. Several types share a device POI, e.g. CAMERA and
     * FIXED_SPEED_CAMERA both give CameraSpeedFixed, and UNKNOWN, UNRECOGNIZED and unlisted types
     * give Poi.None.
     */
    fun setPoiOnDevice(
        poiType: PoiType,
        solnoriaEvijaTone: UserTones.SolnoriaEvijaTone,
        flash: Boolean,
        showForMilliSeconds: Long,
    ) {
        if (peripheralState !is PeripheralState.Connected) return
        val poi = when (poiType) {
            PoiType.ACCIDENT -> Poi.Accident
            PoiType.HELICOPTER_SPEED_CAMERA -> Poi.HelicopterSpeedCamera
            PoiType.SPOT_CHECK -> Poi.SpotCheck
            PoiType.DISTANCE_CONTROL_CAMERA -> Poi.DistanceControlCamera
            PoiType.MOBILE_SPEED_CAMERA -> Poi.CameraSpeedMobile
            PoiType.FIXED_SPEED_CAMERA -> Poi.CameraSpeedFixed
            PoiType.CAMERA -> Poi.CameraSpeedFixed
            PoiType.AVERAGE_SPEED_CAMERA -> Poi.CameraSpeedAverage
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> Poi.CameraSpeedAndRedLight
            PoiType.TRAFFIC_LIGHT_CAMERA -> Poi.CameraRedLight
            PoiType.CONGESTION -> Poi.Congestion
            PoiType.CAR_ON_SHOULDER -> Poi.ShoulderCar
            PoiType.ROAD_WORK -> Poi.RoadWork
            PoiType.ROAD_WORK_BLOCKED -> Poi.RoadWorkBlocked
            PoiType.ANIMAL_NEARBY -> Poi.AnimalOnRoad
            PoiType.SCHOOL_ROAD -> Poi.SchoolRoad
            PoiType.DANGER -> Poi.DangerOnTheRoad
            PoiType.UNKNOWN -> Poi.None
            PoiType.UNRECOGNIZED -> Poi.None
            PoiType.DELAY -> Poi.Congestion
            PoiType.LAW_ENFORCEMENT -> Poi.SpotCheck
            PoiType.SPEED_LIMITED_ROAD -> Poi.SpeedingVehicle
            else -> Poi.None
        }

        radService?.displayCharacteristic?.setPoiInfo2(PoiInfo2.None)
        radService?.displayCharacteristic?.setDisplayInfo(DisplayInfo.Poi)
        radService?.displayCharacteristic?.setPoi(poi)
        // Congestion, fixed camera and school road get a speed limit of 80, distance control a
        // distance of 900 m, and every other POI gets 1023 as the speed limit value.
        when (poi) {
            Poi.Congestion, Poi.CameraSpeedFixed, Poi.SchoolRoad -> {
                radService?.displayCharacteristic?.setSpeedLimitValue(80)
                radService?.displayCharacteristic?.setPoiInfo2(PoiInfo2.SpeedLimit)
            }
            Poi.DistanceControlCamera -> {
                radService?.displayCharacteristic?.setPoiInfo1(PoiInfo1.Distance)
                radService?.displayCharacteristic?.setPoiDistanceIntegerPart(900)
                radService?.displayCharacteristic?.setPoiDistanceFractionalPart(0)
                radService?.displayCharacteristic?.setPoiDistanceUnit(DistanceUnit.Meter)
            }
            else -> {
                radService?.displayCharacteristic?.setSpeedLimitValue(1023)
            }
        }

        radService?.displayCharacteristic?.setShowingTestPoi(true)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            radService?.displayCharacteristic,
            GattOperationPriorityLevel.HIGH
        )

        // Cancels earlier delayed actions, such as a pending mark reset, before scheduling; e.g.
        // with 5000 the tone plays at 100 ms and the test POI ends at 5000 ms.
        delayHandler.removeCallbacksAndMessages(null)

        delayHandler.postDelayed(
            { playTestTone(solnoriaEvijaTone, flash) },
            100
        )

        delayHandler.postDelayed(
            {
                radService?.displayCharacteristic?.setShowingTestPoi(false)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    radService?.displayCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            },
            showForMilliSeconds
        )
    }

    /**
     * Publishes the feature info first, then applies the emergency device rules.
     */
    internal fun updateFeaturesForDevice(featureInfo: FeatureInfo, emergencyDrive: EmergencyDrive) {
        featureSubject.onNext(featureInfo)
        setDeviceAsEmergencyDevice(featureInfo, emergencyDrive)
    }

    // region Companion object
    public companion object {
        /**
         * minVolumeLevel and maxVolumeLevel (0 and 100) bound setVolumeLevel; minBrightnessLevel
         * and maxBrightnessLevel (101 and the last step, 200) bound setBrightnessLevel.
         */
        private val minVolumeLevel = 0
        private val minBrightnessLevel = 101
        /**
         * The tag is the APP logging subsystem name followed by "SolnoriaEvija".
         */
        private val TAG = "${Logger.LoggingSubsystem.APP.subSystemName}SolnoriaEvija"
        private fun setPoiOnDeviceTestTone(
                evija: SolnoriaEvija,
                solnoriaEvijaTone: SolnoriaEvijaTone,
                playPoiAnimation: Boolean
        ) {
            // This is a static entry point that forwards to the instance, so callers only need a
            // SolnoriaEvija reference.
            evija.playTestTone(solnoriaEvijaTone, playPoiAnimation)
        }

        // Clears the shown test POI from the display
        private fun resetPoiOnDevice(evija: SolnoriaEvija) {
            // Called 3000 ms after a check or reject mark; clears POI, secondary info and display
            // mode and queues one display write.
            evija.let {
                it.radService?.displayCharacteristic?.setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.None)
                it.radService?.displayCharacteristic?.setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.None)
                it.radService?.displayCharacteristic?.setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)
                it.radService?.displayCharacteristic?.setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)
                it.radService?.displayCharacteristic?.setSpeedLimitValue(1023)
                it.gattOperationQueue?.addCharacteristicWriteGattOperation(it.radService?.displayCharacteristic, GattOperationPriorityLevel.HIGH)
                it.radService?.displayCharacteristic?.setShowingTestPoi(false)
            }
        }
        val maxVolumeLevel = 100
        // The device takes 101..200 (SOLNORIA_EVIJA_DEFAULT_BRIGHTNESS_RANGE); 130 is the stored default.
        private val brightnessLevelSteps = intArrayOf(101, 130, 175, 200)
        /**
         * Taken from the last step, so adding a higher step raises the maximum that
         * setBrightnessLevel accepts.
         */
        val maxBrightnessLevel = brightnessLevelSteps.last()

        /**
         * Maps the user friendly [brightnessLevel] to a format used by the Solnoria Evija family firmware.
         */
        fun brightnessLevelToStep(brightnessLevel: Int): Int {
            // Returns -1 for a level that is not one of the steps, so 175 maps to 2 but 150 maps to
            // -1. Callers must pass a value from brightnessLevelSteps.
            return brightnessLevelSteps.indexOf(brightnessLevel)
        }

        /**
         * Maps from the Solnoria Evija family firmware format [brightnessStep] to a brightness level.
         */
        fun brightnessStepToLevel(brightnessStep: Int): Int {
            // Only steps 0 to 3 are valid. 3 maps to 200, and anything outside that range throws
            // ArrayIndexOutOfBoundsException.
            return brightnessLevelSteps[brightnessStep]
        }

        /**
         * SPEED_LIMIT_REPORT_ENABLED unless SPEED_LIMIT_ERROR is among the POIs the feature
         * toggles disallow, in which case DEFAULT.
         */
        fun getDefaultButtonConfiguration(router: FeatureToggleRouter): ConfigurationCharacteristic.ButtonConfiguration {
            val disallowedReportablePois = PoiReportingViewModel.disallowedReportablePois(router)
            return if (disallowedReportablePois.contains(ReportablePoi.SPEED_LIMIT_ERROR)) {
                ConfigurationCharacteristic.ButtonConfiguration.DEFAULT
            } else {
                ConfigurationCharacteristic.ButtonConfiguration.SPEED_LIMIT_REPORT_ENABLED
            }
        }
    }
}
