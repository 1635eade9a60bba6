/*
 * Manages one Bluetooth LE link to a peripheral and the stored information about it, leaving the
 * service-specific protocol to abstract hooks that subclasses implement. connect() moves the state
 * from Disconnected to Connecting, posts connectGatt to a main-looper handler and arms a 20-second
 * timeout. The GATT callback then marks the link connected, starts service discovery and forwards
 * discovery, characteristic, descriptor and connection events to the subclass hooks, either inline
 * or reposted to the main looper depending on useExperimentalBluetoothCallbacks. disconnect()
 * closes the GATT and resets the state, and runs the teardown of subscriptions, notifications and
 * cached motion state only once per connection attempt. Peripheral information sits behind a
 * read/write lock and can be persisted to Preferences, and a companion cache keeps the last motion
 * state per serial number.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics.ClientAuthCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic.MotionState
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.communication.FeatureInfo
import com.solnoria.logging.AnalyticsError
import com.solnoria.logging.Logger
import com.solnoria.logging.logDeviceRssiEvent
import com.solnoria.report.ReportEvent
import com.solnoria.utility.isAlpha
import com.solnoria.utility.Preferences

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.component.KoinComponent

import java.time.Instant
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Base implementation for Solnoria peripherals.
 *
 * This class represents a connection to a Solnoria BLE device.
 */
abstract class SolnoriaPeripheral(
    val context: Context,
    val bluetoothDevice: BluetoothDevice,
    val logger: Logger,
    private val useExperimentalBluetoothCallbacks: Boolean = false
) : Disposable, KoinComponent {

    /**
     * Volatile because it is set true on the GATT callback thread in onConnectionStateChange and
     * read by timeOutRunnable on the main looper; only disconnect() sets it back to false.
     */
    @Volatile
    var connected: Boolean = false
        private set

    /**
     * Plain flags with no locking, and nothing in this class resets them between connections.
     */
    var hasSentLowBatteryNotificationOnCurrentConnectionToDevice: Boolean = false

    var firmwareVersionFetched = false

    var modelNumberFetched = false

    var serialNumberFetched = false

    /**
     * Changed only through setDeviceTestMode, which ignores the call unless isAlpha() returns
     * true.
     */
    @Volatile
    var testMode: Boolean = false
        private set

    /**
     * Cleared by dispose() on each disconnect, unlike deviceSensorsCallback, which stays set
     * across connections.
     */
    var deviceDiagnosticsCallback: DeviceDiagnosticsCallback? = null
    var deviceSensorsCallback: DeviceSensorsCallback? = null
    var bootLoaderFetched = false

    // Read/Write lock for syncing access to peripheral information.
    private val peripheralInfoLock = ReentrantReadWriteLock()
    /**
     * The live information object; reads and reference swaps go through peripheralInfoLock, and
     * the solnoriaPeripheralInformation getter hands out this same instance rather than a copy.
     */
    private var _safeSolnoriaPeri: SolnoriaPeripheralInformation = SolnoriaPeripheralInformation()
    /**
     * Holds per-connection Rx subscriptions such as the one from observePoiUiEvent; dispose()
     * clears it rather than disposing it, so it still accepts new subscriptions after a reconnect.
     */
    val deviceSubscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * Null until connectRunnable gets a GATT from connectGatt, and swapped back to null by
     * disconnect(), so only one caller closes a given GATT.
     */
    private val _bluetoothGatt = AtomicReference<BluetoothGatt?>(null)
    /**
     * Main-looper handler that runs connectRunnable, timeOutRunnable and service discovery, and
     * also every forwarded GATT event when useExperimentalBluetoothCallbacks is set.
     */
    private val connectionHandler = Handler(Looper.getMainLooper())
    /**
     * Atomic so that connect() can claim the Disconnected to Connecting step with compareAndSet
     * and disconnect() can detect a repeat call with getAndSet.
     */
    private val _peripheralState = AtomicReference<PeripheralState>(PeripheralState.Disconnected)
    /**
     * Read once from pairedStatus during construction, before the secondary constructors fill in
     * the peripheral information, so pairedStatus falls back to bluetoothDevice.address if the
     * default macAddress is empty; afterwards only setPaired changes it, and Preferences is not
     * read again.
     */
    private var paired = pairedStatus
    /**
     * This subject can be subscribed to in order to be informed when the peripheral is connected/disconnected
     */
    val solnoriaPeripheralBehaviourSubject: BehaviorSubject<SolnoriaPeripheral> =
        BehaviorSubject.create()
    // Emitter for report events
    val reportEventEmitter: PublishSubject<ReportEvent> = PublishSubject.create()
    /**
     * A BehaviorSubject, so each new subscriber first receives the most recent motion state.
     */
    val motionStatePublishSubject: BehaviorSubject<MotionState> =
        BehaviorSubject.create()

    /**
     * Outside code should subscribe through featureObservable; hide() wraps the subject so it
     * cannot be cast back and fed with onNext.
     */
    val featureSubject: BehaviorSubject<FeatureInfo> = BehaviorSubject.create()
    val featureObservable: Observable<FeatureInfo> = featureSubject.hide()

    /**
     * Emits the peripheral itself rather than a state value, so subscribers read peripheralState
     * or connected when they handle it; called on connect attempts, on disconnects and from
     * updateAndPropagateState.
     */
    private fun propagateState() {
        solnoriaPeripheralBehaviourSubject.onNext(this)
    }

    /**
     * Volatile so a value set by setUserInitials on one thread is seen by readers on another;
     * starts as "--".
     */
    @Volatile
    private var userInitials: String = "--"
    abstract val supportsPadlock: Boolean

    /**
     * Creates a Solnoria Peripheral from stored peripheral information.
     */
    constructor(
        context: Context,
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        logger: Logger
    ) : this(
        context,
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            .getRemoteDevice(solnoriaPeripheralInformation.macAddress),
        logger
    ) {
        // The primary constructor has already run with a default information object, so this
        // replaces it wholesale under the write lock through the property setter.
        this.solnoriaPeripheralInformation = solnoriaPeripheralInformation
    }

    /**
     * Constructor with bluetooth device and additional information from advertising.
     * Stored information for the device is loaded from [Preferences].
     */
    constructor(
        context: Context,
        bluetoothDevice: BluetoothDevice,
        rssi: Int,
        deviceType: DeviceType,
        logger: Logger
    ) : this(context, bluetoothDevice, logger) {
        // Stored information is fetched by MAC address through Koin, then the advertising data
        // overwrites MAC, RSSI and device type before the result becomes the live object under the
        // write lock.
        val preferences =
            (context.applicationContext as Application).get<Preferences>()
        val savedPeripheralInformation =
            preferences.getSolnoriaPeripheralInformation(bluetoothDevice.address)
        peripheralInfoLock.write {
            savedPeripheralInformation.macAddress = this.bluetoothDevice.address
            savedPeripheralInformation.rssi = rssi
            savedPeripheralInformation.deviceType = deviceType
            _safeSolnoriaPeri = savedPeripheralInformation
        }
    }

    /**
     * Setting this does not notify subscribers; updateAndPropagateState sets and emits in one
     * step.
     */
    var peripheralState: PeripheralState
        get() {
            return _peripheralState.get()
        }
        set(state) {
            _peripheralState.set(state)
        }

    val bluetoothGatt: BluetoothGatt?
        get() {
            return _bluetoothGatt.get()
        }

    /**
     * Can be reached several times: from the timeout, a failed connect, the GATT disconnected
     * event or outside callers. The GATT is closed on every call, but the teardown below runs only
     * for the first call after a connection attempt.
     */
    open fun disconnect() {
        // Cancels a pending timeout so it cannot run disconnect() again after this teardown.
        connectionHandler.removeCallbacks(timeOutRunnable)
        connected = false
        try {
            _bluetoothGatt.getAndSet(null)?.close()
        } catch (securityException: SecurityException) {
            logger.error(
                TAG,
                "(BT) Could not close bluetooth gatt: ${securityException.message ?: "N/A"}"
            )
        }
        // getAndSet returns the previous state, so only the first caller after a connection
        // attempt sees a value other than Disconnected and goes on to the teardown.
        val alreadyDisconnected =
            _peripheralState.getAndSet(PeripheralState.Disconnected) == PeripheralState.Disconnected
        if (alreadyDisconnected) {
            logger.warning(TAG, "(BT) Already disconnected - returning")
            return
        }
        logger.information(TAG, "(BT) Disconnect from ${solnoriaPeripheralInformation.deviceType}")

        // dispose() runs each subclass's teardown; it clears deviceSubscriptions but leaves them
        // usable, so subscriptions added for a later connection are kept.
        runOrQueue {
            // Subscribers are told first, then subscriptions and the diagnostics callback are
            // dropped, the firmware update notification is cancelled and this serial number's
            // cached motion state is removed; with useExperimentalBluetoothCallbacks the block
            // runs later on the main looper.
            propagateState()
            dispose()
            removeNotifications()
            updatePreviousMotionState(solnoriaPeripheralInformation.serialNumber, null)
        }
    }

    /**
     * Cancels the notification whose ID FirmwareUpdateCapabilityOwner defines, so it does not
     * outlive the connection.
     */
    private fun removeNotifications() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(FirmwareUpdateCapabilityOwner.FIRMWARE_UPDATE_NOTIFICATION_ID)
    }

    fun connect() {
        // Guard against running in parallel
        if (!_peripheralState.compareAndSet(PeripheralState.Disconnected, PeripheralState.Connecting)) {
            logger.warning(TAG, "(BT) Multiple connection attempts - returning")
            return
        }

        logger.information(TAG, "(BT) Connecting to ${solnoriaPeripheralInformation.deviceType}")
        // Removing before posting keeps at most one pending connect and one pending timeout on the
        // handler.
        connectionHandler.removeCallbacks(connectRunnable)
        connectionHandler.post(connectRunnable)
        connectionHandler.removeCallbacks(timeOutRunnable)
        // Start timeout
        connectionHandler.postDelayed(timeOutRunnable, CONNECTION_TIMEOUT)
    }

    // CONNECTION
    private val connectRunnable = Runnable {
        // Rechecked because disconnect() may run between the post and this run, for example from
        // the timeout.
        if (_peripheralState.get() != PeripheralState.Connecting) {
            return@Runnable
        }
        // Lets subscribers observe the Connecting state before the GATT call.
        propagateState()
        try {
            // Note: autoConnect is true
            val gatt =
                bluetoothDevice.connectGatt(context, true, bluetoothGattCallback)
            // With autoConnect the system keeps waiting for the device instead of failing fast, so
            // an unanswered attempt ends only through timeOutRunnable; a null GATT means nothing
            // started, so the attempt is torn down at once.
            if (gatt == null) {
                logger.error(
                    TAG,
                    "(BT) Connection initialization failed: connectGatt returned null - disconnecting"
                )
                disconnect()
                return@Runnable
            }
            // Stored only on success, so bluetoothGatt stays null after a failed start.
            _bluetoothGatt.set(gatt)
        } catch (securityException: SecurityException) {
            // The SecurityException comes from a missing Bluetooth permission; disconnect()
            // returns the state to Disconnected, so connect() can be called again.
            logger.error(
                TAG,
                "(BT) Connection initialization failed: ${securityException.message ?: "N/A"} - disconnecting"
            )
            disconnect()
        }
    }

    /**
     * Runs 20 seconds after connect() unless a STATE_CONNECTED event has removed it first; if
     * connected is already true, it does nothing.
     */
    private val timeOutRunnable = Runnable {
        if (!connected) {
            logger.warning(
                TAG, String.format(
                    Locale.ENGLISH,
                    "Connection to %s timed out after 20 seconds",
                    this::class.java.simpleName,
                )
            )
            disconnect()
        }
    }

    /**
     * All events except the connection-state handling go through runOrQueue, so the subclass hooks
     * run either on the delivering Bluetooth thread or on the main looper.
     */
    private val bluetoothGattCallback: BluetoothGattCallback =
        object : BluetoothGattCallback() {
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
                runOrQueue { this@SolnoriaPeripheral.onServicesDiscovered(gatt, status) }


            @Deprecated("Deprecated in Java")
            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) = runOrQueue { this@SolnoriaPeripheral.onCharacteristicRead(gatt, characteristic, status) }


            override fun onCharacteristicWrite(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) = runOrQueue { this@SolnoriaPeripheral.onCharacteristicWrite(gatt, characteristic, status) }


            @Deprecated("Deprecated in Java")
            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic
            ) = runOrQueue {
                // When isAlpha() is true, every notification also requests an RSSI reading, which
                // arrives in onReadRemoteRssi and is logged as a device RSSI event.
                if (isAlpha()) {
                    try {
                        gatt.readRemoteRssi()
                    } catch (securityException: SecurityException) {
                        logger.error(
                            TAG,
                            "Could not read remote RSSI: ${securityException.message ?: "N/A"}"
                        )
                    }
                }
                this@SolnoriaPeripheral.onCharacteristicChanged(gatt, characteristic)
            }


            @Deprecated("Deprecated in Java")
            override fun onDescriptorRead(
                gatt: BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status: Int
            ) = runOrQueue { this@SolnoriaPeripheral.onDescriptorRead(gatt, descriptor, status) }


            override fun onDescriptorWrite(
                gatt: BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status: Int
            ) = runOrQueue { this@SolnoriaPeripheral.onDescriptorWrite(gatt, descriptor, status) }


            override fun onConnectionStateChange(
                gatt: BluetoothGatt,
                status: Int,
                newState: Int
            ) {
                logger.information(
                    TAG,
                    "Connection state change: newState=$newState, status=$status"
                )
                when (newState) {
                    // Setting the flag and removing the timeout happen inline on the callback
                    // thread, not through runOrQueue, so the timeout is cancelled even when
                    // forwarded events are queued.
                    BluetoothProfile.STATE_CONNECTED -> {
                        connected = true
                        connectionHandler.removeCallbacks(timeOutRunnable)
                        // The result of discoverServices arrives in onServicesDiscovered and from
                        // there reaches the subclass hook.
                        connectionHandler.post {
                            try {
                                gatt.discoverServices()
                            } catch (securityException: SecurityException) {
                                logger.error(
                                    TAG,
                                    "(BT) Could not discover services: ${securityException.message ?: "N/A"} - disconnecting"
                                )
                                disconnect()
                            }
                        }
                    }
                    // A disconnection reported by the stack runs the full disconnect() teardown,
                    // including closing the GATT.
                    BluetoothProfile.STATE_DISCONNECTED -> disconnect()
                }
                // Runs for every newState after the base handling, so on STATE_DISCONNECTED the
                // subclass sees the event after disconnect() has already reset the state.
                runOrQueue { this@SolnoriaPeripheral.onConnectionStateChanged(gatt, status, newState) }
            }

            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) =
                runOrQueue { logger.information(TAG, "MTU changed: mtu=$mtu, status=$status") }


            override fun onPhyRead(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) =
                runOrQueue { logger.information(TAG, "Phy read: tx=$txPhy, rx=$rxPhy, status=$status") }


            override fun onPhyUpdate(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) =
                runOrQueue { logger.information(TAG, "Phy update: tx=$txPhy, rx=$rxPhy, status=$status") }


            override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) =
                runOrQueue {
                    logger.information(TAG, "Read Remote RSSI: rssi=$rssi, status=$status")
                    logger.logDeviceRssiEvent(Logger.LoggingSubsystem.APP, TAG, rssi)
                }


            override fun onReliableWriteCompleted(gatt: BluetoothGatt?, status: Int) =
                runOrQueue { logger.information(TAG, "Reliable write complete: status=$status") }

        }

    /**
     * Called only while peripheralState is Connected, for events that arrive through
     * observePoiUiEvent.
     */
    internal abstract fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent)

    /**
     * Reached after the discoverServices call that is posted on STATE_CONNECTED.
     */
    abstract fun onServicesDiscovered(gatt: BluetoothGatt, status: Int)

    abstract fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    )

    abstract fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    )

    abstract fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    )

    abstract fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int)
    abstract fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    )

    abstract fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    )

    /**
     * The getter returns the live shared instance, and field changes made through it bypass the
     * lock; safeUpdatePeripheralInfo changes fields under the lock and safeCopyPeripheralInfo
     * gives a snapshot.
     */
    var solnoriaPeripheralInformation: SolnoriaPeripheralInformation
        get() {
            return peripheralInfoLock.read {
                _safeSolnoriaPeri
            }
        }
        set(peripheralInformation) {
            peripheralInfoLock.write {
                _safeSolnoriaPeri = peripheralInformation
            }
        }

    /**
     * Receives updated peripheral information; dispose() drops the reference, so it has to be set
     * again after each disconnect.
     */
    interface DeviceDiagnosticsCallback {
        fun onDiagnosticsUpdate(solnoriaPeripheralInformation: SolnoriaPeripheralInformation)
        fun onDeviceLogUpdate(solnoriaPeripheralInformation: SolnoriaPeripheralInformation)
    }

    interface DeviceSensorsCallback {
        fun onDeviceSensorUpdate(accelerometerValues: Pair<ExtendedMotionService.AccelerometerType, Pair<Double, Double>>)
    }

    /**
     * Stores the token string as given and persists the whole information object to Preferences at
     * once.
     */
    fun storeDeviceToken(tokenAsHex: String) {
        safeUpdatePeripheralInfo(true) {
            it.deviceToken = tokenAsHex
        }
    }

    fun setUserInitials(userInitials: String) {
        this.userInitials = userInitials
    }

    fun setDeviceTestMode(value: Boolean) {
        if (isAlpha()) {
            testMode = value
        }
    }

    /**
     * Builds a new object through the copy constructor while holding the read lock, so no write
     * can interleave with the copy.
     */
    fun safeCopyPeripheralInfo(): SolnoriaPeripheralInformation {
        return peripheralInfoLock.read {
            SolnoriaPeripheralInformation(_safeSolnoriaPeri)
        }
    }

    /**
     * Applies [mutator] to the peripheral information under the write lock. A serial or model
     * number that the mutator clears is restored, and changes to either are logged. If
     * [autoCommitToPreferences] is set, the result is stored in [Preferences].
     */
    fun safeUpdatePeripheralInfo(
        autoCommitToPreferences: Boolean,
        mutator: (SolnoriaPeripheralInformation) -> Unit
    ): SolnoriaPeripheralInformation {
        // The mutator runs while the write lock is held, so all other readers and writers block
        // until it returns.
        return peripheralInfoLock.write {
            // Keep the previous serial and model number if the mutator cleared them
            val previousSerialNumber = _safeSolnoriaPeri.serialNumber
            val previousModelNumber = _safeSolnoriaPeri.modelNumber
            mutator(_safeSolnoriaPeri)
            // For example, a previous "A1" that the mutator sets to "" is restored to "A1" and
            // logged as "A1 => SERIAL NUMBER EMPTY"; "A1" to "B2" keeps "B2" and logs the change;
            // "" to "B2" is kept without logging.
            if (_safeSolnoriaPeri.serialNumber != previousSerialNumber) {
                if (_safeSolnoriaPeri.serialNumber.isNotEmpty()) {
                    if (previousSerialNumber.isNotEmpty()) {
                        logger.logErrorEvent(
                            AnalyticsError.errorData(
                                "serialNumberChanged",
                                "deviceData",
                                "$previousSerialNumber => ${_safeSolnoriaPeri.serialNumber}"
                            )
                        )
                    }
                } else {
                    if (previousSerialNumber.isNotEmpty()) {
                        _safeSolnoriaPeri.serialNumber = previousSerialNumber
                        logger.logErrorEvent(
                            AnalyticsError.errorData(
                                "serialNumberChanged",
                                "deviceData",
                                "$previousSerialNumber => SERIAL NUMBER EMPTY"
                            )
                        )
                    }
                }
            }
            // Same rules for the model number: an empty value never replaces a stored one, and
            // only a change between two non-empty values or an attempt to clear one is logged.
            if (_safeSolnoriaPeri.modelNumber != previousModelNumber) {
                if (_safeSolnoriaPeri.modelNumber.isNotEmpty()) {
                    if (previousModelNumber.isNotEmpty()) {
                        logger.logErrorEvent(
                            AnalyticsError.errorData(
                                "modelNumberChanged",
                                "deviceData",
                                "$previousModelNumber => ${_safeSolnoriaPeri.modelNumber}"
                            )
                        )
                    }
                } else {
                    if (previousModelNumber.isNotEmpty()) {
                        _safeSolnoriaPeri.modelNumber = previousModelNumber
                        logger.logErrorEvent(
                            AnalyticsError.errorData(
                                "modelNumberChanged",
                                "deviceData",
                                "$previousModelNumber => MODEL NUMBER EMPTY"
                            )
                        )
                    }
                }
            }
            // Persisting happens inside the write lock, so the saved object matches the one
            // returned.
            if (autoCommitToPreferences) {
                (context.applicationContext as Application).getKoin().get<Preferences>()
                    .setSolnoriaPeripheralInformation(
                        _safeSolnoriaPeri
                    )
            }
            // Returns the live instance, not a copy, so later changes by other callers show
            // through it.
            _safeSolnoriaPeri
        }
    }

    internal fun queueAppAuthenticationOperations(
        gattOperationQueue: GattOperationQueue?,
        clientAuthCharacteristic: ClientAuthCharacteristic?
    ) {
        // When the manufacturer string matches, the read is queued only from the write's
        // completion callback after a 100 ms pause; otherwise the write and read are queued back
        // to back at HIGH priority.
        if (Build.MANUFACTURER.lowercase().contains("xiaomi")) {
            logger.information(TAG, "Queuing app authentication operations with Xiaomi compatibility")
            if (gattOperationQueue != null) {
                // Read the authentication result only after the write has completed
                gattOperationQueue.addCharacteristicWriteGattOperationWithCallback(
                    clientAuthCharacteristic,
                    GattOperationPriorityLevel.HIGH
                ) {
                    // Blocks whatever thread runs the write callback for 100 ms before the read is
                    // queued.
                    Thread.sleep(100L)
                    gattOperationQueue.addCharacteristicReadGattOperation(
                        clientAuthCharacteristic,
                        GattOperationPriorityLevel.HIGH
                    )
                }
                // A non-null queue returns here; with a null queue this branch queues nothing.
                return
            }
        } else {
            logger.information(TAG, "Queuing app authentication operations")
            gattOperationQueue?.addCharacteristicWriteGattOperation(
                clientAuthCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
            gattOperationQueue?.addCharacteristicReadGattOperation(
                clientAuthCharacteristic,
                GattOperationPriorityLevel.HIGH
            )
        }
    }

    /**
     * The state is stored before the emission, so subscribers reading peripheralState see the new
     * value.
     */
    fun updateAndPropagateState(state: PeripheralState) {
        peripheralState = state
        propagateState()
    }

    /**
     * Records the current time and persists it along with the rest of the information.
     */
    fun updateLastConnectDate() {
        safeUpdatePeripheralInfo(true) {
            val instant = Instant.now()
            it.lastConnectionDate = instant
        }
    }

    /**
     * Updates only the in-memory field; Preferences is not written, and pairedStatus still reads
     * the stored value.
     */
    fun setPaired(value: Boolean) {
        paired = value
    }

    /**
     * Checks the persisted paired state of the peripheral
     */
    val pairedStatus: Boolean
        get() = (context.applicationContext as Application).get<Preferences>()
            .isPaired(
                solnoriaPeripheralInformation.macAddress.ifEmpty { null } ?: bluetoothDevice.address
            )

    // OTHER

    internal fun observePoiUiEvent(poiUiEvent: Observable<PoiUiEvent>) {
        val preferences =
            (context.applicationContext as Application).get<Preferences>()
        // The subscription belongs to deviceSubscriptions, so it is cancelled at the next
        // disconnect; events that arrive while the state is not Connected are dropped, not
        // buffered.
        deviceSubscriptions += poiUiEvent.subscribe { event ->
            val state = peripheralState
            if (state is PeripheralState.Connected) onPoiUiEventReceived(event)
        }
    }

    /**
     * Only deviceDiagnosticsCallback is cleared; deviceSensorsCallback stays set. clear() leaves
     * deviceSubscriptions usable for the next connection.
     */
    override fun dispose() {
        deviceDiagnosticsCallback = null
        deviceSubscriptions.clear()
    }

    /**
     * dispose() only clears deviceSubscriptions, so calling it does not make this return true.
     */
    override fun isDisposed(): Boolean = deviceSubscriptions.isDisposed

    // UTIL / EXTENSIONS

    private fun runOrQueue(callback: () -> Unit) {
        // When the flag is off, the callback runs on the thread that invoked it, such as the
        // Bluetooth callback thread; when it is on, callbacks run one at a time on the main looper
        // in posting order.
        if (useExperimentalBluetoothCallbacks) {
            // Run on the connection handler's main looper instead of the calling thread
            connectionHandler.post { callback() }
        } else {
            callback()
        }
    }

    companion object {
        val TAG = Logger.LoggingSubsystem.APP.subSystemName + "SolnoriaPeripheral"

        /**
         * 20000 ms, the 20 seconds named in timeOutRunnable's log message.
         */
        private const val CONNECTION_TIMEOUT: Long = 20000

        // Cache of previous motion states per serial number
        private val motionStatesLock = ReentrantReadWriteLock()
        /**
         * Insertion-ordered, so keys.first() is the oldest inserted serial number; overwriting an
         * existing key keeps its original position.
         */
        private val previousMotionStatesMap: LinkedHashMap<String, MotionState> = LinkedHashMap()

        /**
         * Returns the previous motion state for the given serial number.
         */
        fun getPreviousMotionStateForDevice(serialNumber: String): MotionState? {
            motionStatesLock.readLock().lock()
            val state = previousMotionStatesMap[serialNumber]
            motionStatesLock.readLock().unlock()
            return state
        }

        /**
         * Thread-safe method to update the previous motion state cache. A null state removes the entry.
         */
        fun updatePreviousMotionState(serialNumber: String, currentMotionState: MotionState?) {
            motionStatesLock.writeLock().lock()
            // For example, with 11 entries cached, a new serial number evicts the oldest one
            // before insertion, so the map stays at 11; an existing serial number is overwritten
            // without eviction.
            if (currentMotionState != null) {
                // Evict the oldest entry once more than 10 states are cached
                if (previousMotionStatesMap[serialNumber] == null &&
                    previousMotionStatesMap.size > 10) {
                    previousMotionStatesMap.remove(previousMotionStatesMap.keys.first())
                }
                previousMotionStatesMap[serialNumber] = currentMotionState
            } else {
                // A null state, as disconnect() passes, removes the serial number's entry
                // entirely.
                previousMotionStatesMap.remove(serialNumber)
            }
            motionStatesLock.writeLock().unlock()
        }
    }
}
