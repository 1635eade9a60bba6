/*
 * Drives one OBD-II dongle over Bluetooth GATT through authentication to reading vehicle data. All
 * reads, writes and descriptor writes go through one GattOperationQueue. The platform callbacks
 * route each result by comparing its UUID with the characteristics of services held in nullable
 * fields. Four device-information reads must all arrive before authentication can start. A TOKEN
 * or already-authenticated backend reply then enables temperature, battery, watchdog, OBD-II and
 * admin services in that order. After protocol identification, each OBD-II notification sends the
 * next queued obdCommands entry; with no protocol, or when an error buffer is needed, the
 * collector takes over through admin object transfers.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider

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
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SampleDataCollectionHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaDeviceVariants
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.AdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.ExtendedAdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.CommandCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.temperature.TemperatureService
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.battery.SpiderBatteryService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.ObdIIService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.SolnoriaSpiderDataTypes.CmdStatus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.SolnoriaSpiderDataTypes.ObdIICmd
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.data.CarDiagnosticHandler
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationWarning
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ObjectTransferCommand
import io.reactivex.rxjava3.core.Observable
import unnamed.ResponseStatus
import org.koin.android.ext.android.get
import org.koin.core.component.get
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Implements the peripheral, authentication and DFU contracts for one dongle. Every service field
 * below stays null until service discovery or authentication creates it, and disconnect() nulls
 * the queue and most services again.
 */
class SolnoriaSpider : SolnoriaPeripheral, BackendAuthenticatable,
    PeripheralAuthenticatable,
    FirmwareUpdatableThroughDfuDevice {

    /**
     * Builds the object from stored peripheral information, so no variant data is applied here.
     */
    constructor(
        context: Context,
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        logger: Logger
    ) : super(context, solnoriaPeripheralInformation, logger)

    /**
     * Builds the object from a scan result typed as DeviceType.SolnoriaSpider. It then copies the
     * variant's language id and model id into the peripheral info, storing the model id in its
     * string form.
     */
    constructor(
        context: Context,
        device: BluetoothDevice,
        rssi: Int,
        logger: Logger,
        variant: SolnoriaDeviceVariants
    ) : super(context, device, rssi, DeviceType.SolnoriaSpider, logger) {
        safeUpdatePeripheralInfo(false) { information ->
            information.languageId = variant.languageId
            information.modelId = variant.modelId.toString()
        }
    }

    /**
     * Bound to the main looper, so the delayed first OBD-II command posted in
     * enableOBDIIServiceCharacteristicsAndNotifications runs on the main thread.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    override val supportsPadlock: Boolean = false

    /**
     * Created in onServicesDiscovered and shared by every method here; every GATT operation goes
     * through it. disconnect() nulls it, and after that every ?. call on it is skipped.
     */
    internal var gattOperationQueue: GattOperationQueue? = null
    private var connectionService: ConnectionService? = null
    private var deviceInformationService: DeviceInformationService? = null
    private var dfuService: DfuService? = null
    /**
     * Internal, like gattOperationQueue, obdiiService and lastBluetoothCharacteristic, so other
     * code in the module can reach it. enableAdminService assigns it even when the service did not
     * initialize correctly.
     */
    internal var adminService: ExtendedAdminService? = null
    private var batteryService: SpiderBatteryService? = null
    private var temperatureService: TemperatureService? = null

    /**
     * Subscriptions to the caller's verification stream and backend-message stream. Each is
     * disposed before it is replaced, so a repeated authentication round keeps only one live
     * subscription per stream.
     */
    private var appToPeripheralVerifiedDisposable: Disposable? = null
    private var peripheralToBackendResponseDisposable: Disposable? = null

    /**
     * Holds the OBD-II characteristic handed to sendRequestErrorBufferCode; that method is the
     * only place in this class that writes it.
     */
    internal var lastBluetoothCharacteristic: BluetoothGattCharacteristic? = null
    internal var obdiiService: ObdIIService? = null
    /**
     * Service and parameter bytes of the last command sent from onOBDIIData, reported by
     * sendErrorLogToAnalytics. Both stay 0 until the first send, so a report made earlier shows
     * 0x00 for each.
     */
    private var lastSentPid: Byte = 0
    private var lastSentSid: Byte = 0
    /**
     * The callback is given this peripheral. onOBDIIData and sendRequestErrorBufferCode start the
     * collector, and the object-transfer branch of onCharacteristicChanged feeds it data or asks
     * it to retry. disconnect() clears its pending delayed work.
     */
    private val cb = SolnoriaSpiderCollectorCallback(this)
    private val collector = SampleDataCollectionHandler(logger, cb)

    /**
     * This is the command sequence walked in order by onOBDIIData after the protocol is
     * identified. It has 19 entries. After the first two entries, each request is followed by an
     * entry noted "Read Solnoria Error Code". The note strings are never passed to sendCmd.
     */
    internal var obdCommands: MutableList<ObdIICmd> = mutableListOf(
            ObdIICmd(64, 1, note = "Read Used Protocol"),
            ObdIICmd(9, 0, note = "Discover Service 9"),
            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(3, 0),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(7, 0),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(10, 0),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(1, 49),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(1, 33),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(1, 1),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(9, 2),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code"),

            ObdIICmd(9, 10),

            ObdIICmd(64, 0, note = "Read Solnoria Error Code")
    )

    /**
     * Emits a pair: the challenge bytes pending on the client auth characteristic and the bytes
     * read back from it. As a PublishSubject it delivers only pairs emitted after a caller has
     * subscribed.
     */
    private val appToPeripheralAuthChallengeResponseSubject =
        PublishSubject.create<Pair<ByteArray, ByteArray>>()
    /**
     * Emits every raw value read from the server auth characteristic, from the first read as well
     * as from any re-read queued by handleAuthenticationMessage.
     */
    private val peripheralToBackendCharacteristicReadSubject =
        PublishSubject.create<ByteArray>()
    /**
     * This counts ONGOING_CHALLENGE_RESPONSE_PROCESSING replies. Attempts 1 to 3 re-read the
     * server auth characteristic, and attempt 4 disconnects. The counter is reset when an
     * authentication round starts.
     */
    private val tokenReadAttemptCounter = AtomicInteger(0)

    /**
     * Runs once GATT services are known. It builds the operation queue on the stored connection,
     * and the device information and connection services on the callback's connection. It then
     * queues high-priority reads of serial number, firmware revision, model number and boot
     * loader; onCharacteristicRead sets one fetched flag per result. If bluetoothGatt is null it
     * returns before anything is created.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val _bluetoothGatt = this.bluetoothGatt ?: return
        gattOperationQueue = GattOperationQueue(_bluetoothGatt, false, logger, context)
        deviceInformationService = DeviceInformationService(context, logger, gatt)
        connectionService = ConnectionService(context, logger, gatt)

        val deviceInfoService = deviceInformationService
        // Without usable device information none of the four reads can be routed, so the
        // connection is dropped. The connection service is checked later, in
        // readPeripheralAuthCharacteristics.
        if (deviceInfoService == null || !deviceInfoService.isInitializedCorrectly) {
            disconnect()
            return
        }

        // Each characteristic is registered with the queue before its read is queued; every
        // characteristic in this class follows the same register-then-queue pattern.
        gattOperationQueue?.registerSolnoriaCharacteristic(deviceInfoService.serialNumberCharacteristic)
        gattOperationQueue?.addCharacteristicReadGattOperation(
            deviceInfoService.serialNumberCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        gattOperationQueue?.registerSolnoriaCharacteristic(deviceInfoService.firmwareRevisionCharacteristic)
        gattOperationQueue?.addCharacteristicReadGattOperation(
            deviceInfoService.firmwareRevisionCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        gattOperationQueue?.registerSolnoriaCharacteristic(deviceInfoService.modelNumberCharacteristic)
        gattOperationQueue?.addCharacteristicReadGattOperation(
            deviceInfoService.modelNumberCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        gattOperationQueue?.registerSolnoriaCharacteristic(deviceInfoService.bootLoaderCharacteristic)
        gattOperationQueue?.addCharacteristicReadGattOperation(
            deviceInfoService.bootLoaderCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Used by authenticationSucceeded when a service cannot be enabled; the text names that
     * service in the error log.
     */
    private fun logAndDisconnect(text: String) {
        logger.error(TAG, "Enabling $text failed - disconnecting")
        disconnect()
    }

    /**
     * Runs after the backend sends a token or reports earlier success. Each enable step returns
     * null when there is no GATT connection or its service is unusable. The first null logs,
     * disconnects and skips every later step, so a missing watchdog characteristic, for example,
     * leaves OBD-II and admin unstarted. Only when all five succeed are the voltage and
     * temperature reads queued and Connected(true) published.
     */
    private fun authenticationSucceeded() {
        updateLastConnectDate()

        if (enableTemperatureServiceAndNotification() == null) {
            logAndDisconnect("TemperatureService")
            return
        }

        if (enableBatteryServiceCharacteristicsAndNotification() == null) {
            logAndDisconnect("BatteryService")
            return
        }

        if (enableWatchDogServiceCharacteristicsNotification() == null) {
            logAndDisconnect("ConnectionService")
            return
        }

        // Enabling OBD-II also posts the first OBD-II command on delayHandler, to run 2000 ms
        // later.
        if (enableOBDIIServiceCharacteristicsAndNotifications() == null) {
            logAndDisconnect("OBDIIService")
            return
        }

        if (enableAdminService() == null) {
            logAndDisconnect("AdminService")
            return
        }

        // These reads are queued after the notification descriptor writes queued by the enable
        // steps above. Their results are handled by UUID in onCharacteristicRead.
        checkVoltage()
        checkTemperature()

        updateAndPropagateState(PeripheralState.Connected(true))
    }

    /**
     * Queues high-priority reads of the current, minimum and maximum temperature.
     * onCharacteristicRead routes each result by UUID, and the minimum and maximum go on to the
     * OBD-II characteristic.
     */
    private fun checkTemperature() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.temperatureCharacteristic,
            GattOperationPriorityLevel.HIGH
        )

        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.minTemperatureCharacteristic,
            GattOperationPriorityLevel.HIGH
        )

        gattOperationQueue?.addCharacteristicReadGattOperation(
            temperatureService?.maxTemperatureCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
    }

    /**
     * Queues reads of the current, minimum and maximum voltage. Only the minimum and maximum reads
     * are wrapped in try blocks. An exception while queuing either one is logged and the next read
     * is still queued. Each finally block logs its end marker whether or not it threw.
     */
    private fun checkVoltage() {
        gattOperationQueue?.addCharacteristicReadGattOperation(
            batteryService?.voltageCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        try {
            gattOperationQueue?.addCharacteristicReadGattOperation(
                batteryService?.minVoltageCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        } catch (e: Exception) {
            logger.error(TAG, e.message.toString())
        } finally {
            logger.debug(TAG, "check min voltage end")
        }

        try {
            gattOperationQueue?.addCharacteristicReadGattOperation(
                batteryService?.maxVoltageCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        } catch (e: Exception) {
            logger.error(TAG, e.message.toString())
        } finally {
            logger.debug(TAG, "check max voltage end")
        }
    }

    /**
     * Creates the admin service and stores it in adminService before checking it. Returns null
     * when there is no GATT connection or the service did not initialize. On success it registers
     * four characteristics and enables notifications on the object transfer command
     * characteristic. It then starts the log read loop by writing READ_LOG_ITEM and reading the
     * command characteristic back.
     */
    private fun enableAdminService(): AdminService? { // if bluetooth gatt service is absent
        val gatt = bluetoothGatt ?: return null
        // Fetch admin service
        val _adminService =
            ExtendedAdminService(context, logger, gatt)
        adminService = _adminService
        if (_adminService.isInitializedCorrectly) {
            // Register admin service characteristics
            gattOperationQueue?.registerSolnoriaCharacteristic(_adminService.commandCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(_adminService.resultCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(_adminService.objectTransferCommandCharacteristic)
            gattOperationQueue?.registerSolnoriaCharacteristic(_adminService.objectTransferDataCharacteristic)
            // get ObjectTransfer command characteristic and setup notification and descriptor
            val objTransfCommandChar = _adminService.objectTransferCommandCharacteristic
            // Notifications on this characteristic drive the object-transfer branch of
            // onCharacteristicChanged. Enabling them takes both the local
            // setCharacteristicNotification call and the descriptor writes queued below.
            gatt.setCharacteristicNotification(
                objTransfCommandChar.bluetoothGattCharacteristic,
                true
            )
            val descriptors = objTransfCommandChar.bluetoothGattCharacteristic?.descriptors!!
            for (descriptor in descriptors) {
                // Every descriptor of the characteristic gets the enable-notification value, not
                // only the client configuration one; each enable method in this class uses the
                // same loop.
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gattOperationQueue?.addDescriptorWriteGattOperation(
                    descriptor,
                    GattOperationPriorityLevel.HIGH
                )
            }
            logger.information(TAG, "ADMIN Sending read log item command to admin service")
            val cmdChar = _adminService.commandCharacteristic
            // This write-then-read pair is the first step of a loop. The read lands in
            // onCharacteristicRead's command branch, where SUCCESS queues a read of the result
            // characteristic. Each result read writes READ_LOG_ITEM and reads the command again.
            // The loop runs until a command read returns anything but SUCCESS.
            cmdChar.set(CommandCharacteristic.Command.READ_LOG_ITEM)
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                cmdChar,
                GattOperationPriorityLevel.HIGH
            )
            gattOperationQueue?.addCharacteristicReadGattOperation(
                cmdChar,
                GattOperationPriorityLevel.HIGH
            )
            return _adminService
        }
        return null
    }

    /**
     * Works like enableAdminService: it stores the battery service before checking it, and returns
     * null when there is no GATT connection or the service did not initialize. It registers the
     * current, minimum and maximum voltage characteristics, but enables notifications only on the
     * current voltage, whose updates reach onCharacteristicChanged.
     */
    private fun enableBatteryServiceCharacteristicsAndNotification(): SpiderBatteryService? { // if bluetooth gatt service is absent
        val gatt = bluetoothGatt ?: return null
        // Fetch battery service
        val spiderBatteryService = SpiderBatteryService(context, logger, gatt).apply {
            batteryService = this
        }
        if (spiderBatteryService.isInitializedCorrectly) {
            // Register battery service characteristics
            spiderBatteryService.voltageCharacteristic.let {
                val voltageCharacteristic = it
                gattOperationQueue?.registerSolnoriaCharacteristic(voltageCharacteristic)
            }
            spiderBatteryService.minVoltageCharacteristic.let {
                val minVoltageCharacteristic = it
                gattOperationQueue?.registerSolnoriaCharacteristic(minVoltageCharacteristic)
            }
            spiderBatteryService.maxVoltageCharacteristic.let {
                val maxVoltageCharacteristic = it
                gattOperationQueue?.registerSolnoriaCharacteristic(maxVoltageCharacteristic)
            }
            spiderBatteryService.voltageCharacteristic.let { voltageCharacteristic -> // Setup battery service notification
                gatt.setCharacteristicNotification(
                    voltageCharacteristic.bluetoothGattCharacteristic,
                    true
                )
                // Setup battery service descriptor
                if (voltageCharacteristic.bluetoothGattCharacteristic != null) {
                    val descriptors =
                        voltageCharacteristic.bluetoothGattCharacteristic?.descriptors!!
                    for (descriptor in descriptors) {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(
                            descriptor,
                            GattOperationPriorityLevel.HIGH
                        )
                    }
                }
            }
            return spiderBatteryService
        }
        return null
    }

    /**
     * Creates the OBD-II service with a CarDiagnosticHandler built on the
     * ServerCommunicationManager resolved through Koin, and stores it. If the service initialized,
     * it registers the OBD-II characteristic and enables its notifications. It then resets the
     * shown diagnostic and protocol texts and posts the first command with a 2000 ms delay.
     * onOBDIIData drives all later commands as notifications arrive.
     */
    private fun enableOBDIIServiceCharacteristicsAndNotifications(): ObdIIService? { // if bluetooth gatt service is absent
        val gatt = bluetoothGatt ?: return null
        val obdiiService =
            ObdIIService(
                context,
                logger,
                gatt,
                CarDiagnosticHandler(logger, get<ServerCommunicationManager>())
            ).apply {
                this@SolnoriaSpider.obdiiService = this
            }
        if (obdiiService.isInitializedCorrectly) {
            obdiiService.obdIICharacteristic.let { obdIICharacteristic -> // Register OBDII characteristic
                gattOperationQueue?.registerSolnoriaCharacteristic(obdIICharacteristic)
                // Setup OBDII characteristic notification
                gatt.setCharacteristicNotification(
                    obdIICharacteristic.bluetoothGattCharacteristic,
                    true
                )
                // Setup OBDII characteristic descriptor
                if (obdIICharacteristic.bluetoothGattCharacteristic != null) {
                    val descriptors = obdIICharacteristic.bluetoothGattCharacteristic?.descriptors!!
                    for (descriptor in descriptors) {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(
                            descriptor,
                            GattOperationPriorityLevel.HIGH
                        )
                    }
                }
                // Remove old tasks
                delayHandler.removeCallbacksAndMessages(null)
                solnoriaPeripheralInformation.obdIIdiaginfo =
                    "Reading Engine data"
                solnoriaPeripheralInformation.obdIIProtocol = "Identifying"
                logger.information(TAG, "OBDII Init Started - wait 5000ms")
                delayHandler.postDelayed({
                    // Send the first queued command
                    logger.information(TAG, "OBDII Init CMD Sent")
                    // Picks the earliest entry in list order still marked queued. If no entry is
                    // queued, nothing is written.
                    val command = obdCommands.firstOrNull { it.status == CmdStatus.queued }
                    if (command != null) {
                        // The command is set on the characteristic, then a write of that
                        // characteristic is queued. Notifications on this characteristic are
                        // routed to onOBDIIData.
                        obdiiService.obdIICharacteristic.sendCmd(command.PID, command.service)
                        gattOperationQueue?.addCharacteristicWriteGattOperation(
                            obdiiService.obdIICharacteristic,
                            GattOperationPriorityLevel.HIGH
                        )
                    }
                }, 2000)
            }
            return obdiiService
        }
        return null
    }

    /**
     * Write results are only reported to the queue; this class checks no write outcome itself.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        gattOperationQueue?.onCharacteristicWrite(characteristic, status)
    }

    /**
     * Routes notifications by UUID. OBD-II data goes to onOBDIIData and watchdog bytes are only
     * logged. Voltage and temperature updates refresh the peripheral info, the OBD-II
     * characteristic and the diagnostics callback. Object transfer status drives the admin
     * transfer. A service not yet created, or already reset, compares as null and never matches a
     * platform UUID.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        val obdiiCharacteristic = obdiiService?.obdIICharacteristic
            if (characteristic.uuid == obdiiCharacteristic?.bluetoothGattCharacteristic?.uuid) {
                onOBDIIData(characteristic)
            } else if (characteristic.uuid == connectionService?.watchdogCharacteristic?.bluetoothGattCharacteristic?.uuid) {
                // Only the first byte is logged, as two upper-case hex digits; a watchdog value
                // whose first byte is 10 logs "Device says 0x0A".
                logger.information(
                    TAG,
                    String.format(Locale.ENGLISH, "Device says 0x%02X", characteristic.value[0])
                )
            } else if (characteristic.uuid == batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid) {
                // The text is formatted for the locale named by the language_code string resource.
                // A null result leaves the peripheral info and the OBD-II characteristic
                // unchanged, but the diagnostics callback below still runs.
                val text = batteryService?.voltageCharacteristic?.voltageToString(
                    characteristic.value,
                    Locale(context.getString(R.string.language_code))
                )
                logger.information(
                    TAG,
                    String.format(Locale.ENGLISH, "Device Battery Measurement voltage: %s", text)
                )
                safeUpdatePeripheralInfo(true) { information ->
                    if (text != null) {
                        information.batteryLevelMV = text
                        obdiiService?.obdIICharacteristic?.updateCarVoltage(text)
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            } else if (characteristic.uuid == temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid) {
                val text =
                    temperatureService?.temperatureCharacteristic?.temperatureToString(
                        characteristic.value,
                        Locale(context.getString(R.string.language_code))
                    )
                logger.information(TAG,"Device Temperature Measurement: $text")
                // Handled the same way as the voltage branch, except that the temperature text is
                // stored and passed to updateCarTemperature.
                safeUpdatePeripheralInfo(false) { information ->
                    if (text != null) {
                        information.temperature = text
                        obdiiService?.obdIICharacteristic?.updateCarTemperature(text)
                    }
                }
                deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
            } else if (characteristic.uuid == adminService?.objectTransferCommandCharacteristic?.bluetoothGattCharacteristic?.uuid) {
                logger.information(TAG, "ObjectTransfer NOTIFY recieved status on cmd")
                // The returned status decides the next step. START_OBJECT_TRANSFER queues a read
                // of the data characteristic, which continues in onCharacteristicRead's data
                // branch. END_OF_OBJECT hands the gathered buffer to the collector. Any other
                // status does nothing here.
                val ret = adminService?.processObjectTransferResponse(
                    characteristic.value,
                    "SolnoriaSpider"
                )
                if (ret == ResponseStatus.START_OBJECT_TRANSFER) {
                    logger.information(
                        TAG,
                        "ObjectTransfer send read data from connect dongle initiated by dongle"
                    )
                    // read next bytes
                    logger.information(TAG, "ObjectTransfer send read next data")
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        adminService?.objectTransferDataCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                } else if (ret == ResponseStatus.END_OF_OBJECT) {
                    // When the transfer's hash is valid, the received buffer goes to collect, or
                    // an empty array if there is no buffer; otherwise the collector is told to
                    // retry.
                    val isValid = adminService?.objectTransferDataCharacteristic!!.hashValid
                    if (isValid) {
                        val data = adminService?.objectTransferDataCharacteristic?.rxResultBuffer
                            ?: ByteArray(0)
                        collector.collect(data)
                    } else {
                        collector.retry()
                    }
                }
            }
    }

    /**
     * Called for each OBD-II notification. A pending error-buffer request takes precedence over
     * everything else. Otherwise the reply is processed; while identification is still under way,
     * the next identification command is written and the method returns. With a valid protocol,
     * each call sends the earliest queued obdCommands entry and marks it sent: with all 19 entries
     * queued, the 19th such call sends the last one and the 20th finishes the reading. Without a
     * valid protocol, the collector starts.
     */
    internal fun onOBDIIData(characteristic: BluetoothGattCharacteristic) { // We need to request an error code
        if (obdiiService?.obdIICharacteristic?.shouldRequestErrorBufferCode == true) {
            sendRequestErrorBufferCode(characteristic)
            return
        }

        // Update the protocol identification status & protocol found
        obdiiService?.obdIICharacteristic?.processCommandResponse(characteristic.value)
        // As long as it is identifying
        if (obdiiService?.obdIICharacteristic?.sendNextCommandCommand() == true) {
            // A true result means identification has not finished; the write sends the
            // characteristic in whatever state sendNextCommandCommand left it.
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                obdiiService?.obdIICharacteristic,
                GattOperationPriorityLevel.HIGH
            )
            return
        }
        // We have found the protocol and initialized properly.
        // We are now waiting to receive results from the dongle.

        if (obdiiService?.obdIICharacteristic?.isCurrentProtocolValid() == true) {
            // Its return value is ignored here.
            obdiiService?.obdIICharacteristic?.sendNextCommandCommand()
            val command = obdCommands.firstOrNull { it.status == CmdStatus.queued }
            if (command != null) {
                logger.information(
                    TAG,
                    "OBDII - Sending CMD with PID ${command.PID} & SID ${command.service}"
                )
                // Recorded before sending, so sendErrorLogToAnalytics can name the command sent
                // last.
                lastSentPid = command.PID
                lastSentSid = command.service
                obdiiService?.obdIICharacteristic?.sendCmd(command.PID, command.service)
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    obdiiService?.obdIICharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                // Marking the entry sent is what advances the walk, because the next call's
                // firstOrNull skips it. Nothing in this class sets an entry back to queued.
                command.status = CmdStatus.sent
            }
            else {
                // Results are handed over and OBD-II notifications stopped only when a serial
                // number was read. With an empty serial number that step is skipped, but the
                // reading still ends below.
                val serialnumber = solnoriaPeripheralInformation.serialNumber
                if (serialnumber.isNotEmpty()) {
                    obdiiService?.obdIICharacteristic?.finishedReading(this)
                    logger.information(
                        TAG,
                        "ODBII - Queue All cmds sent:${obdCommands.size} "
                    )
                    logger.information(TAG, "Reading done - disconnecting")
                    bluetoothGatt?.setCharacteristicNotification(
                        obdiiService?.obdIICharacteristic?.bluetoothGattCharacteristic,
                        false
                    )
                }

                // If the finished reading asks for the error buffer, the collector takes over
                // instead of disconnecting; otherwise the connection is closed.
                if (obdiiService?.obdIICharacteristic?.shouldRequestErrorBufferCode == true) {
                    sendRequestErrorBufferCode(characteristic)
                } else {
                    // Disconnect from Solnoria Connect - we are done.
                    disconnect()
                }
            }

        } else { // Start the ADMIN service.
            // Only the local notification switch is turned off for the OBD-II, voltage and
            // temperature characteristics, and no descriptor writes are queued. Object transfer
            // notifications stay on for the collector's transfer.
            bluetoothGatt?.setCharacteristicNotification(
                obdiiService?.obdIICharacteristic?.bluetoothGattCharacteristic,
                false
            )
            bluetoothGatt?.setCharacteristicNotification(
                batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic,
                false
            )
            bluetoothGatt?.setCharacteristicNotification(
                temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic,
                false
            )
            logger.information(TAG, "No protocol found - starting admin service")
            collector.start()
        }
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        // Do nothing
    }

    /**
     * Passes only whether the write succeeded so the queue can move on; which descriptor was
     * written is not passed on.
     */
    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        gattOperationQueue?.onDescriptorWrite(status == BluetoothGatt.GATT_SUCCESS)
    }

    /**
     * Empty: this peripheral takes no action on these UI events.
     */
    override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    }

    /**
     * Called after each of the four device-information reads. It acts only once all four flags are
     * set, so whichever read lands last triggers it. A firmware read that needs an update never
     * sets its flag, so this check never passes on that connection. On success it registers both
     * auth characteristics and publishes Verifying; with an unusable connection service it
     * disconnects.
     */
    private fun readPeripheralAuthCharacteristics() { // Verify that all characteristics that we need for peripheral authentication
            // have been fetched, before starting the process
        if (modelNumberFetched &&
            bootLoaderFetched &&
            firmwareVersionFetched &&
            serialNumberFetched
        ) {
            val connService = connectionService
            if (connService?.isInitializedCorrectly == true) {
                gattOperationQueue?.registerSolnoriaCharacteristic(
                    connService.clientAuthCharacteristic
                )
                gattOperationQueue?.registerSolnoriaCharacteristic(
                    connService.serverAuthCharacteristic
                )
                peripheralState = PeripheralState.Verifying
                solnoriaPeripheralBehaviourSubject.onNext(this)
            } else {
                disconnect()
            }

            // The flags are cleared in both outcomes, so a later round needs four fresh reads
            // before this acts again.
            modelNumberFetched = false
            bootLoaderFetched = false
            firmwareVersionFetched = false
            serialNumberFetched = false
        }
    }

    /**
     * Connection state changes are not acted on in this class.
     */
    override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Do nothing
    }

    /**
     * Nulls the queue and services, so callbacks after a disconnect fall through their ?. checks.
     */
    private fun resetBluetoothGattServices() {
        gattOperationQueue = null
        connectionService = null
        deviceInformationService = null
        dfuService = null
        adminService = null
        batteryService = null
        temperatureService = null
    }

    /**
     * Routes each read result by UUID to its branch. Afterwards it always reports the read to the
     * queue, after any follow-up operations the branch has queued. If a branch disconnected, the
     * queue is already null and that report is skipped.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        // A firmware revision read creates the DFU service and chooses one of two paths. An
        // optional or required update stores the peripheral information in Preferences, resolved
        // through Koin on the application context, and publishes UpdateRequired. Any other state
        // marks the firmware as fetched and may start authentication. A DFU service that fails to
        // initialize drops the connection.
        if (characteristic.uuid == deviceInformationService?.firmwareRevisionCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            val spiderFirmwareVersion = SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.spider
            dfuService = DfuService(
                context,
                logger,
                this,
                spiderFirmwareVersion
            )
            if (dfuService?.isInitializedCorrectly == true) {
                dfuService?.setDfuState(characteristic.value)
                safeUpdatePeripheralInfo(false) { information ->
                    information.firmwareVersion = dfuService?.firmwareVersionString ?: ""
                }
                val dfuState = dfuService?.dfuState
                if (dfuState == DfuService.DfuState.UpdateOptional || dfuState == DfuService.DfuState.UpdateRequired) {
                    logger.information(TAG, "Solnoria Spider requires an update!")
                    (context.applicationContext as Application).get<Preferences>()
                        .setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
                    peripheralState = PeripheralState.UpdateRequired
                    solnoriaPeripheralBehaviourSubject.onNext(this)
                } else {
                    logger.information(
                        TAG,
                        String.format(
                            Locale.ENGLISH,
                            "firmware version: %s",
                            solnoriaPeripheralInformation.firmwareVersion
                        )
                    )
                    firmwareVersionFetched = true
                    readPeripheralAuthCharacteristics()
                }
            } else {
                disconnect()
            }
        } else if (characteristic.uuid == deviceInformationService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            // Decoded as UTF-8 by Kotlin's String(ByteArray); the log below reads the value back
            // from the peripheral info after the update.
            val serialNumber = String(characteristic.value)
            safeUpdatePeripheralInfo(false) { information ->
                information.serialNumber = serialNumber
            }
            logger.information(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Serial Number: %s",
                    solnoriaPeripheralInformation.serialNumber
                )
            )
            serialNumberFetched = true
            readPeripheralAuthCharacteristics()
        } else if (characteristic.uuid == deviceInformationService?.bootLoaderCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            val bootLoader = String(characteristic.value)
            safeUpdatePeripheralInfo(false) { information ->
                information.bootLoaderVersion = bootLoader
            }
            logger.information(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Boot loader version: %s",
                    solnoriaPeripheralInformation.bootLoaderVersion
                )
            )
            bootLoaderFetched = true
            readPeripheralAuthCharacteristics()
        } else if (characteristic.uuid == deviceInformationService?.modelNumberCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            val modelNumber = String(characteristic.value)
            safeUpdatePeripheralInfo(false) { information ->
                information.modelNumber = modelNumber
            }
            logger.information(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Model Number: %s",
                    solnoriaPeripheralInformation.modelNumber
                )
            )
            modelNumberFetched = true
            readPeripheralAuthCharacteristics()
        } else if (characteristic.uuid == connectionService?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            // Emits the challenge still pending on the characteristic together with the bytes just
            // read, on the subject that initializeAuthenticateAppToPeripheral returned.
            appToPeripheralAuthChallengeResponseSubject.onNext(
                Pair(
                    connectionService?.clientAuthCharacteristic?.pendingCharacteristicByteArray!!,
                    characteristic.value
                )
            )
        } else if (characteristic.uuid == connectionService?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            // The raw bytes go out unchanged on the subject returned by
            // initializeAuthenticatePeripheralToBackend.
            peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
        } else if (characteristic.uuid == batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid
        ) {
            val batteryVoltage =
                batteryService?.voltageCharacteristic?.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
            logger.information(
                TAG,
                String.format(Locale.ENGLISH, "Battery voltage: %s", batteryVoltage)
            )
            // isVoltageLow gets the raw value and the threshold 11500. A low reading sends the
            // warning only while the flag is unset, and the flag set below blocks any further send
            // while it stays set.
            val isVoltageLow =
                batteryService?.voltageCharacteristic?.isVoltageLow(characteristic.value, 11500)
            if (
                isVoltageLow == true && !hasSentLowBatteryNotificationOnCurrentConnectionToDevice
            ) {
                val messageDescription = String.format(
                    context.getString(R.string.battery_change_for),
                    context.getString(R.string.solnoria_connect)
                )
                NotificationWarning(
                    context, context.getString(R.string.battery_low),
                    messageDescription
                )
                    .send(SpiderBatteryService.LOW_BATTERY_NOTIFICATION_ID)
                hasSentLowBatteryNotificationOnCurrentConnectionToDevice = true
            }
            // A null voltage text leaves the stored level and the OBD-II characteristic unchanged.
            safeUpdatePeripheralInfo(true) {
                if (batteryVoltage != null) {
                    solnoriaPeripheralInformation.batteryLevelMV = batteryVoltage
                    obdiiService?.obdIICharacteristic?.updateCarVoltage(batteryVoltage)
                }
            }
            deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
        } else if (characteristic.uuid == temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic?.uuid
        ) {
            // Formatted with the same locale rule as voltage. A null text changes nothing stored,
            // but the diagnostics callback still runs.
            val cST = temperatureService?.temperatureCharacteristic?.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
            logger.information(
                TAG,
                String.format(Locale.ENGLISH, "Device Current Temperature %s", cST)
            )
            safeUpdatePeripheralInfo(true) { information ->
                if (cST != null) {
                    information.temperature = cST
                    obdiiService?.obdIICharacteristic?.updateCarTempMin(cST)
                }
            }
            deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
        } else if (characteristic.uuid == temperatureService?.minTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid
        ) {
            // The minimum is converted with the current-temperature converter and passed to the
            // OBD-II characteristic when not null; then a write of the minimum characteristic is
            // queued. The maximum branch below works the same way.
            val min = temperatureService?.temperatureCharacteristic?.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
            logger.information(TAG, String.format(Locale.ENGLISH, "Device Min Temperature %s", min))
            min?.let { obdiiService?.obdIICharacteristic?.updateCarTempMin(it) }
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                temperatureService?.minTemperatureCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        } else if (characteristic.uuid == temperatureService?.maxTemperatureCharacteristic?.bluetoothGattCharacteristic?.uuid
        ) {
            val max = temperatureService?.temperatureCharacteristic?.temperatureToString(characteristic.value, Locale(context.getString(R.string.language_code)))
            logger.information(TAG, String.format(Locale.ENGLISH, "Device Max Temperature %s", max))
            max?.let { obdiiService?.obdIICharacteristic?.updateCarTempMax(it) }
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                temperatureService?.maxTemperatureCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        } else if (characteristic.uuid == batteryService?.minVoltageCharacteristic?.bluetoothGattCharacteristic?.uuid
        ) {
            // Voltage minimum and maximum are converted to Double, not text, with the
            // current-voltage converter. Each is followed by a queued write of its own
            // characteristic.
            val min = batteryService?.voltageCharacteristic?.voltageToDouble(characteristic.value)
            logger.information(TAG, String.format(Locale.ENGLISH, "Device Min Voltage %s", min))
            min?.let { obdiiService?.obdIICharacteristic?.updateCarVoltMin(it) }
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                batteryService?.minVoltageCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        } else if (characteristic.uuid == batteryService?.maxVoltageCharacteristic?.bluetoothGattCharacteristic?.uuid
        ) {
            val max = batteryService?.voltageCharacteristic?.voltageToDouble(characteristic.value)
            logger.information(TAG, String.format(Locale.ENGLISH, "Device Max Voltage %s", max))
            max?.let { obdiiService?.obdIICharacteristic?.updateCarVoltMax(it) }
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                batteryService?.maxVoltageCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        } else if (characteristic.uuid == adminService?.commandCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            // Part of the log read loop begun in enableAdminService. Only a SUCCESS return queues
            // a read of the result characteristic, so any other code ends the loop.
            logger.information(TAG, "ADMIN Commmand code received")
            val ret = adminService?.processCommandResponse(characteristic.value, "SolnoriaSpider")
            if (ret == CommandCharacteristic.CommandReturnCode.SUCCESS) {
                // Read back the retained log item.
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    adminService?.resultCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }

        } else if (characteristic.uuid == adminService?.resultCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            logger.information(TAG, "ADMIN Result characteristic data received")
            // A parsed log item updates type and detail, with an empty type when getType() returns
            // null. Whether or not it parsed, READ_LOG_ITEM is written, the command is read again,
            // and the log callback receives the current info.
            val retainedLogItem =
                adminService?.processResultResponse(characteristic.value, "SolnoriaSpider")
            if (retainedLogItem != null) {
                safeUpdatePeripheralInfo(false) { information ->
                    information.type = retainedLogItem.getType()?.toString() ?: ""
                    information.detail = retainedLogItem.getDetailsText()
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
        } else if (characteristic.uuid == adminService?.objectTransferCommandCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            // Reads of the object transfer command characteristic only pass through
            // processCommandResponse; its return value is not used.
            logger.information(TAG, "ObjectTransfer recieved status on cmd")
            adminService?.processCommandResponse(characteristic.value, "SolnoriaSpider")
        } else if (characteristic.uuid == adminService?.objectTransferDataCharacteristic?.bluetoothGattCharacteristic?.uuid) {
            // A true return means more data remains. READ_NEXT_DATA is written to the command
            // characteristic and the data characteristic is read again, repeating until
            // processDebugDataResponse returns false.
            if (adminService?.processDebugDataResponse(characteristic.value) == true) {
                // If there are still more data to be read, read next data
                val objTransferCommandChar = adminService?.objectTransferCommandCharacteristic
                // The command code is sent as two little-endian bytes: ByteBuffer writes the short
                // big-endian and reversedArray swaps the bytes, so a code of 0x0102 becomes 0x02,
                // 0x01.
                objTransferCommandChar?.pendingCharacteristicByteArray =
                    ByteBuffer.allocate(Short.SIZE_BYTES)
                        .putShort(ObjectTransferCommand.READ_NEXT_DATA.code).array()
                        .reversedArray()
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    adminService?.objectTransferCommandCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    adminService?.objectTransferDataCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
        }
        gattOperationQueue?.onCharacteristicRead(characteristic)
    }

    /**
     * Starts the app-to-peripheral round. It sets the challenge on the client auth characteristic,
     * watches the caller's verification stream, and queues the auth operations. The returned
     * subject later carries the challenge and read-back bytes from onCharacteristicRead. A false
     * verification logs and disconnects; a true one only logs.
     */
    override fun initializeAuthenticateAppToPeripheral(
        challenge: ByteArray,
        appToPeripheralVerifiedObservable: Observable<Boolean>
    ): Observable<Pair<ByteArray, ByteArray>> {
        logger.information(
            TAG,
            String.format("Challenge for peripheral %s", ByteConverter.byteArrayToHex(challenge))
        )
        connectionService?.clientAuthCharacteristic?.setChallenge(challenge)
        // Disposing first keeps only the newest verification subscription. Errors on that stream
        // go to RxJava's ON_ERROR_MISSING consumer rather than to a disconnect, and completion
        // does nothing.
        appToPeripheralVerifiedDisposable?.dispose()
        appToPeripheralVerifiedDisposable = appToPeripheralVerifiedObservable.subscribe(
            { isVerified ->
                val macAddress = solnoriaPeripheralInformation.macAddress
                if (isVerified) {
                    logger.information(
                        TAG,
                        String.format("Solnoria Connect authenticated from the app - %s", macAddress)
                    )
                } else {
                    logger.information(
                        TAG,
                        String.format(
                            "Unable to authenticate Solnoria Connect from the app - %s",
                            macAddress
                        )
                    )
                    disconnect()
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        queueAppAuthenticationOperations(
            gattOperationQueue,
            connectionService?.clientAuthCharacteristic
        )
        return appToPeripheralAuthChallengeResponseSubject
    }

    /**
     * Error path of the backend message stream: a failed exchange is logged and ends the
     * connection.
     */
    private fun initializeAuthenticatePeripheralToBackendError(throwable: Throwable) {
        logger.error(TAG, "Error while waiting for peripheralToBackendAuthentication: ${throwable.message}")
        disconnect()
    }

    /**
     * Starts the backend round. It resets the retry counter, replaces any earlier message
     * subscription, and queues a read of the server auth characteristic.
     */
    override fun initializeAuthenticatePeripheralToBackend(
        peripheralToBackendAuthenticationMessageObservable: Observable<PeripheralToBackendAuthenticationMessage>
    ): Observable<ByteArray> {
        logger.information(TAG, "Requesting challenge from peripheral")
        tokenReadAttemptCounter.set(0)
        peripheralToBackendResponseDisposable?.dispose()
        peripheralToBackendResponseDisposable = peripheralToBackendAuthenticationMessageObservable.subscribeBy(
            onError = this::initializeAuthenticatePeripheralToBackendError,
            onNext = this::handleAuthenticationMessage
        )
        // onCharacteristicRead emits this read's bytes on the subject returned below. A
        // PublishSubject does not replay, so a caller that subscribes after the read completes
        // misses them.
        gattOperationQueue?.addCharacteristicReadGattOperation(
            connectionService?.serverAuthCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        return peripheralToBackendCharacteristicReadSubject
    }

    /**
     * Acts on each backend message. TOKEN stores the token before enabling services; an
     * already-authenticated reply enables them directly. A challenge response is written as bytes
     * and the characteristic read again, so the next result goes out on
     * peripheralToBackendCharacteristicReadSubject. NOT_ACTIVE, UNSUPPORTED and LOCKED only
     * publish a state. The two failure types only log and leave the connection open.
     */
    private fun handleAuthenticationMessage(message: PeripheralToBackendAuthenticationMessage) {
        when (message.peripheralToBackendAuthenticationMessageType) {
            PeripheralToBackendAuthenticationMessageType.TOKEN -> {
                storeDeviceToken(message.message)
                authenticationSucceeded()
            }
            PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE -> {
                // The message text is converted from hex to bytes before it is set on the
                // characteristic.
                connectionService?.serverAuthCharacteristic?.setChallengeResponse(
                    ByteConverter.hexToByteArray(message.message)
                )
                gattOperationQueue?.addCharacteristicWriteGattOperation(
                    connectionService?.serverAuthCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
                gattOperationQueue?.addCharacteristicReadGattOperation(
                    connectionService?.serverAuthCharacteristic,
                    GattOperationPriorityLevel.HIGH
                )
            }
            PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> {
                authenticationSucceeded()
            }
            PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
                // incrementAndGet returns the new count. Replies 1, 2 and 3 each queue one more
                // read and the fourth disconnects, so a round allows at most three re-reads.
                val attempts = tokenReadAttemptCounter.incrementAndGet()
                if (attempts <= 3) {
                    logger.information(TAG, "Token read attempts: $attempts")
                    // Attempt to read the token again by just reading the characteristic again.
                    gattOperationQueue?.addCharacteristicReadGattOperation(
                        connectionService?.serverAuthCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                } else {
                    logger.warning(
                        TAG,
                        "Token read attempted a maximum of 3 times - disconnecting from peripheral"
                    )
                    disconnect()
                }
            }
            PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
                // NOT_ACTIVE still publishes a connected state, with false where success publishes
                // true.
                updateAndPropagateState(PeripheralState.Connected(false))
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
                logger.warning(TAG, "Device region mismatch - should not happen on Solnoria One Plus")
            }
        }
    }


    /**
     * Maps the OBD-II characteristic's current status code to an error key for the analytics log.
     * Codes 1 to 5 each have a key; anything else gives an empty string, including the 0xFF used
     * when no OBD-II service exists. For example, a status of 2 yields obd2_error_ecu_nak.
     */
    private fun getErrorCode(): String {
        val status = obdiiService?.obdIICharacteristic?.currentStatusCode ?: 0xFF
        return if (status == 1) {
            "obd2_error_timeout"
        } else if (status == 2) {
            "obd2_error_ecu_nak"
        } else if (status == 3) {
            "obd2_error_unknown_header"
        } else if (status == 4) {
            "obd2_error_collision"
        } else if (status == 5) {
            "obd2_error_unsupported_pid"
        } else ""
    }

    /**
     * Nulls the queue and services first, then clears the collector's pending delayed work, then
     * lets the base class close the connection.
     */
    override fun disconnect() {
        resetBluetoothGattServices()
        collector.delayHandler.removeCallbacksAndMessages(null)
        super.disconnect()
    }

    /**
     * Same pattern as the battery enable method. It stores the service before checking it,
     * registers the current, minimum and maximum temperature characteristics, and enables
     * notifications only on the current temperature, which reaches onCharacteristicChanged.
     */
    private fun enableTemperatureServiceAndNotification(): TemperatureService? { // if bluetooth gatt service is absent
        val gatt = bluetoothGatt ?: return null
        // Fetch temperature service
        val temperatureService =
            TemperatureService(context, logger, gatt)
        this.temperatureService = temperatureService
        if (temperatureService.isInitializedCorrectly) {
            // Register temperature service characteristics
            temperatureService.temperatureCharacteristic.let {
                val temperatureCharacteristic = it
                gattOperationQueue?.registerSolnoriaCharacteristic(temperatureCharacteristic)
            }
            temperatureService.minTemperatureCharacteristic.let {
                val minTemperatureCharacteristic = it
                gattOperationQueue?.registerSolnoriaCharacteristic(minTemperatureCharacteristic)
            }
            temperatureService.maxTemperatureCharacteristic.let {
                val maxTemperatureCharacteristic = it
                gattOperationQueue?.registerSolnoriaCharacteristic(maxTemperatureCharacteristic)
            }
            temperatureService.temperatureCharacteristic.let { temperatureCharacteristic -> // Setup temperature service notification
                gatt.setCharacteristicNotification(
                    temperatureCharacteristic.bluetoothGattCharacteristic,
                    true
                )
                // Setup temperature service descriptor
                if (temperatureCharacteristic.bluetoothGattCharacteristic != null) {
                    val descriptors = temperatureCharacteristic.bluetoothGattCharacteristic?.descriptors!!
                    for (descriptor in descriptors) {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(
                            descriptor,
                            GattOperationPriorityLevel.HIGH
                        )
                    }
                }
            }
            return temperatureService
        }
        return null
    }

    /**
     * Unlike the other enable methods, this reuses the connection service created at service
     * discovery. It returns null when the watchdog characteristic is unavailable, which makes
     * authenticationSucceeded disconnect. Watchdog notifications are only logged in
     * onCharacteristicChanged.
     */
    private fun enableWatchDogServiceCharacteristicsNotification(): ConnectionService? {
        val gatt = bluetoothGatt ?: return null
        val connService = connectionService ?: return null

        if (connService.watchdogCharacteristic.isCharacteristicAvailable) {
            connService.watchdogCharacteristic.let { watchdogCharacteristic ->
                gatt.setCharacteristicNotification(
                    watchdogCharacteristic.bluetoothGattCharacteristic,
                    true
                )
                if (watchdogCharacteristic.bluetoothGattCharacteristic != null) {
                    val descriptors =
                        watchdogCharacteristic.bluetoothGattCharacteristic?.descriptors!!
                    for (descriptor in descriptors) {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gattOperationQueue?.addDescriptorWriteGattOperation(
                            descriptor,
                            GattOperationPriorityLevel.HIGH
                        )
                    }
                }
            }
            return connService
        }
        return null
    }

    /**
     * Puts the dongle into DFU mode: it registers the DFU characteristic, enables indications on
     * it, then sets the enable command and queues its write. Without an initialized DFU service,
     * which the firmware revision read creates, it disconnects instead.
     */
    override fun startDfuMode() {
        val dfuService = dfuService
        if (dfuService == null || !dfuService.isInitializedCorrectly) {
            disconnect()
            return
        }

        val dfuCharacteristic = dfuService.dfuCharacteristic
        gattOperationQueue?.registerSolnoriaCharacteristic(dfuCharacteristic)
        val bluetoothGatt = bluetoothGatt
        bluetoothGatt?.setCharacteristicNotification(
            dfuCharacteristic?.bluetoothGattCharacteristic,
            true
        )
        if (dfuCharacteristic?.bluetoothGattCharacteristic != null) {
            val descriptors = dfuCharacteristic.bluetoothGattCharacteristic?.descriptors!!
            for (descriptor in descriptors) {
                // DFU uses indications, which the client must acknowledge, instead of the
                // notifications enabled elsewhere.
                descriptor.value =
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                gattOperationQueue?.addDescriptorWriteGattOperation(
                    descriptor,
                    GattOperationPriorityLevel.HIGH
                )
            }
        }
        dfuService.dfuCharacteristic?.enableDfu()
        gattOperationQueue?.addCharacteristicWriteGattOperation(
            dfuCharacteristic,
            GattOperationPriorityLevel.HIGH
        )
        logger.information(TAG, "Starting firmware update")
    }

    /**
     * Records one OBD-II debug entry and pushes it through the log callback. The command entry
     * shows each byte as two upper-case hex digits, so a service byte of 9 and a parameter byte of
     * 10 read "serviceID: 0x09, parameterID: 0x0A". The error text is keyed by the protocol's
     * string form, which is "null" when no OBD-II service exists. A null error is stored as an
     * empty string.
     */
    @OptIn(ExperimentalStdlibApi::class)
    internal fun sendErrorLogToAnalytics(error: String?) {
        safeUpdatePeripheralInfo(false) { information ->
            information.obdDebugData["obdCommand"] =
                "serviceID: 0x${lastSentSid.toHexString(HexFormat.UpperCase)}, parameterID: 0x${lastSentPid.toHexString(HexFormat.UpperCase)}"
            information.obdDebugData[obdiiService?.obdIICharacteristic?.getOBDProtocol().toString()] =
                error ?: ""
            information.obdDebugData["errorCode"] = getErrorCode()
            information.detail = "DEVICE_DEBUG"
            information.type = "sapheConnectObd2Service"
        }
        deviceDiagnosticsCallback?.onDeviceLogUpdate(safeCopyPeripheralInfo())
    }

    /**
     * Hands over to the collector in error-buffer mode and keeps the triggering characteristic in
     * lastBluetoothCharacteristic. It then switches off the OBD-II, voltage and temperature
     * notifications locally, so none of them reach onCharacteristicChanged while the transfer
     * runs.
     */
    private fun sendRequestErrorBufferCode(characteristic: BluetoothGattCharacteristic?) {
        logger.information(TAG, "Requesting error buffer code")
        lastBluetoothCharacteristic = characteristic
        collector.start(true)
        bluetoothGatt?.setCharacteristicNotification(
            obdiiService?.obdIICharacteristic?.bluetoothGattCharacteristic,
            false
        )
        bluetoothGatt?.setCharacteristicNotification(
            batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic,
            false
        )
        bluetoothGatt?.setCharacteristicNotification(
            temperatureService?.temperatureCharacteristic?.bluetoothGattCharacteristic,
            false
        )
    }
}
