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
import unnamed.Disposable
import unnamed.Observable
import unnamed.Subject

class SolnoriaEvija : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, VolumeAdjustable, BrightnessAdjustable {

    // region Service definitions
    private var adminService: ExtendedAdminService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var batteryService: ExtendedBatteryService? = null
    private var temperatureService: TemperatureService? = null
    private var dfuService: DfuService? = null
    private var connectionService: ConnectionService? = null
    private var radService: RadService? = null
    private var lightService: LightService? = null
    private var motionService: ExtendedMotionService? = null

    // endregion

    // region Other fields
    private var isBatteryLevelBeingEmulated = false
    private var powerSaveMode: Boolean = false

    private var gattOperationQueue: GattOperationQueue? = null
    /**
     * Work posted through this handler runs on the main thread.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Marked volatile because it may be read and written from different threads.
     */
    @Volatile
    private var hasServicesBeenInitialized: Boolean = false

    @Volatile
    private var emergencyDrive: EmergencyDrive? = null

    @Volatile
    private var currentButtonConfiguration: ConfigurationCharacteristic.ButtonConfiguration? = null

    private val appToPeripheralAuthChallengeResponseSubject = Subject<Pair<ByteArray, ByteArray>>()

    private val peripheralToBackendCharacteristicReadSubject = Subject<ByteArray>()
    private var peripheralToBackendResponseDisposable: Disposable? = null
    private val tokenReadAttemptCounter = AtomicInteger(0)

    private var appToPeripheralVerifiedDisposable: Disposable? = null

    /**
     * Built on first use, so DeviceInfo holds the model, serial, bootloader and firmware values
     * solnoriaPeripheralInformation has at that moment, not later updates.
     */
    private val deviceReportingFlowsHandler by lazy {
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
            DevTools.deviceMacAddressesToForceDfuUpdate.contains(solnoriaPeripheralInformation.macAddress)

    /**
     * batteryLevelObservable wraps this instance once at construction; assigning a new subject
     * here would leave existing subscribers on the old one.
     */
    private var batteryLevelSubject = Subject<Int>()

    /**
     * The observable allowing to be subscribed to battery udpates
     */
    override val batteryLevelObservable: Observable<Int> = batteryLevelSubject.hide()

    // endregion

    // region Constructors
    public constructor(context: Context, solnoriaPeripheralInformation: SolnoriaPeripheralInformation, logger: Logger) : super(
        context,
        solnoriaPeripheralInformation,
        logger,
    )

    /**
     * Constructor for a scanned BluetoothDevice: the variant's language and model ids are copied
     * into the peripheral info, with modelId stored as a string.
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


    private fun disablePowerSaveModeAction(solnoria: SolnoriaEvija) {
        solnoria.setPowerSaveMode(false)
    }

    /**
     * Only runs once bluetoothGatt exists; with no GATT it returns without creating the service,
     * changing state or disconnecting.
     */
    private fun enableAdminServiceAndPropagateState(isActivated: Boolean) {
        val gatt = bluetoothGatt ?: return

        val service = ExtendedAdminService(context, logger, gatt)
        adminService = service
        service.apply {
            if (this.isInitializedCorrectly) {
                // The characteristics are registered with the queue before any operation on them
                // is queued below.
                gattOperationQueue?.registerSolnoriaCharacteristic(commandCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(resultCharacteristic)
                gattOperationQueue?.registerSolnoriaCharacteristic(powerstateTimeMeasurementsCharacteristic)

                // Exactly one command is sent per connection: SET_TESTMODE in test mode,
                // READ_LOG_ITEM otherwise.
                if (testMode) {
                    logger.information(TAG, "Admin:Sending set testmode to admin service")
                    commandCharacteristic.set(CommandCharacteristic.Command.SET_TESTMODE)
                } else {
                    logger.information(TAG, "Admin:Sending read log item command to admin service")
                    commandCharacteristic.set(CommandCharacteristic.Command.READ_LOG_ITEM)
                }

                // The write is queued before the read, both at HIGH priority, so the read of
                // commandCharacteristic is queued after the command value set above.
                gattOperationQueue?.addCharacteristicWriteGattOperation(commandCharacteristic, GattOperationPriorityLevel.HIGH)
                gattOperationQueue?.addCharacteristicReadGattOperation(commandCharacteristic, GattOperationPriorityLevel.HIGH)

                // Connected is propagated only when the admin service initialized correctly;
                // otherwise the peripheral is disconnected and no Connected state is sent.
                updateAndPropagateState(PeripheralState.Connected(isActivated))
            } else {
                logger.information(TAG, "Admin service not initialized - disconnecting")
                disconnect()
            }
        }
    }

    private fun checkBattery() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            batteryService?.batteryCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    private fun checkPowerstateTimeMeasurements() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            adminService?.powerstateTimeMeasurementsCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * Current, minimum and maximum temperature are queued as three separate HIGH priority reads,
     * in that order.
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

    private fun checkVoltage() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            batteryService?.voltageCharacteristic,
            GattOperationPriorityLevel.HIGH,
        )
    }

    /**
     * On an activated device the button configuration is set before the admin service is enabled,
     * so it happens before Connected is propagated.
     */
    private fun authenticationSucceeded(isActivated: Boolean) {
        logger.information(TAG, "authenticationSucceeded $isActivated")

        updateLastConnectDate()

        if (isActivated) {
            setButtonConfiguration(getDefaultButtonConfiguration(get<FeatureToggleRouter>()))
        }

        // Enable admin service, propagate state
        enableAdminServiceAndPropagateState(isActivated)
    }

    // region Companion object
    public companion object {
        private val minVolumeLevel = 0
        /**
         * The volume range is 0 to 15.
         */
        private val maxVolumeLevel = 15
        private val minBrightnessLevel = 101
        private val maxBrightnessLevel = 200
        /**
         * The allowed brightness levels run in ascending order; the first and last equal
         * minBrightnessLevel and maxBrightnessLevel.
         */
        private val brightnessLevelSteps = intArrayOf(101, 130, 175, 200)

        /**
         * The tag is the APP logging subsystem name followed by "SolnoriaEvija".
         */
        private val TAG = "${Logger.LoggingSubsystem.APP.subSystemName}SolnoriaEvija"
    }
    // endregion
}
