/*
 * Turns validated scan results into peripheral connections and reacts to each connected
 * peripheral's state changes. The observer from createPeripheralScanResultObserver drops results
 * while the app is locked down or inside the post-disconnection window, and passes DFU-mode or
 * paired devices to connect. connect reserves the device's category in connectedPeripheralsHandler
 * under a lock and attaches a per-connection observer. That observer's onNext runs authentication,
 * firmware update start, the inactive-device notification and Braze pairing events. Results go out
 * through Rx subjects: firmware update state merged from two handlers, connection and auth status,
 * validation results and conversion opportunities.
 */
package com.solnoria.bluetooth

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.solnoria.DefaultAppDispatchers
import com.solnoria.R
import com.solnoria.authentication.AppToPeripheralAuthentication
import com.solnoria.authentication.PeripheralToBackendAuthentication
import com.solnoria.bluetooth.firmwareupdate.DfuModeFirmwareUpdateHandler
import com.solnoria.bluetooth.firmwareupdate.bletransport.BleTransportFirmwareUpdateHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.DfuFirmwareUpdatable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughBleTransporter
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VibrateOnDeviceConnection
import com.solnoria.communication.AppValidationResult
import com.solnoria.communication.DeviceValidationResult
import com.solnoria.communication.SubscriptionOption
import com.solnoria.cryptography.Ecdsa
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.ext.initialsOrNull
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationWarning
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.UsecaseResult
import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.AppOpenUtil
import com.solnoria.utility.Preferences
import com.solnoria.validation.AppInstallationDeviceValidationManager
import org.koin.android.ext.android.getKoin
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.kotlin.plusAssign
import java.io.InputStream
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair

/**
 * Returns the given address with its last byte incremented by one (wrapping from FF to 00).
 */
internal fun calculateDfuAddress(address: String): String
{
    // Splitting on ":" and dropping trailing empty pieces makes "AA:BB:CC:DD:EE:0F:" behave like
    // the same address without the trailing colon. An empty string leaves no pieces, and the index
    // lookup below throws.
    val addressAsList = ArrayList(listOf(*address.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
    // The last group is parsed as hex and narrowed to a signed byte, so "7F" becomes 127 and "FF"
    // becomes -1. A group that is not hex throws NumberFormatException.
    val lastByte = Integer.parseInt(addressAsList[addressAsList.size - 1], 16).toByte()
    // No carry reaches the other groups: "AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC:DD:EE:00". For
    // "…:7F", 127+1 = 128 narrows to -128, which %02X prints as "80".
    val incrementedByte = if (lastByte == (-1).toByte()) 0.toByte() else (lastByte + 1).toByte()
    addressAsList.removeAt(addressAsList.size - 1)
    // Only the replaced group is rewritten as two uppercase hex digits; the other groups are
    // copied unchanged.
    addressAsList.add(String.format(Locale.ENGLISH, "%02X", incrementedByte))

    // Rejoins the groups with ":" between them and none at the end.
    val builder = StringBuilder()
    for (i in 0 until addressAsList.size)
    {
        builder.append(addressAsList[i])
        if (i < addressAsList.size - 1)
        {
            builder.append(":")
        }
    }
    return builder.toString()
}

class SolnoriaManager(
    private val context: Context,
    private val logger: Logger,
    private val userRepository: UserRepository,
    private val preferences: Preferences,
    private val appInstallationDeviceValidationManager: AppInstallationDeviceValidationManager,
    private val refreshUserFeatureInfoUseCase: RefreshUserFeatureInfoUseCase,
    private val refreshOwnedSubscriptionsUseCase: RefreshOwnedSubscriptionsUseCase,
    private val vibrateOnDeviceConnection: VibrateOnDeviceConnection,
    private val appOpenUtil: AppOpenUtil,
    private val getSubscriptionOptionsUseCase: GetSubscriptionOptionsUseCase,
    private val getSubscriptionConversionCalculationsUseCase: GetSubscriptionConversionCalculationsUseCase,
) {
    /**
     * Holds the current scan-result subscription. Each new onSubscribe disposes the one stored
     * before it, so subscribing another observer ends the previous one.
     */
    private var solnoriaPeripheralScanResultDisposable: Disposable? = null
    /**
     * MAC addresses marked by trackDeviceForBrazeEvent. Every access synchronizes on the set
     * itself, and an entry is removed once a DevicePaired event has been logged for it.
     */
    private val recentlyTappedDevicesForPairing = mutableSetOf<String>()
    /**
     * Receives disconnectFromDeviceByMacAddress as a callback, so the handler can drop a
     * connection by MAC address.
     */
    private val dfuModeFirmwareUpdateHandler = DfuModeFirmwareUpdateHandler(
        context, logger, ::disconnectFromDeviceByMacAddress
    )
    private val bleTransportFirmwareUpdateHandler = BleTransportFirmwareUpdateHandler(
        context, logger, preferences
    )
    /**
     * Starts at Uninitialized, then holds the latest state from either firmware update handler.
     */
    private val _firmwareUpdateState = BehaviorSubject.createDefault<FirmwareUpdateProcessState>(
        FirmwareUpdateProcessState.Uninitialized
    )
    /**
     * Holds the deadline until which scan results are dropped, not the disconnection instant.
     * Instant.MIN means nothing is dropped before the first disconnection.
     */
    private val lastDisconnectionTimestamp = AtomicReference(Instant.MIN)

    /**
     * Kotlin runs initializers in text order, so this block must stay after _firmwareUpdateState
     * is created. An error or completion on the merged stream terminates the subject; after that
     * its value reads as null.
     */
    init {
        Observable.merge(
            dfuModeFirmwareUpdateHandler.firmwareUpdateProcessState,
            bleTransportFirmwareUpdateHandler.firmwareUpdateProcessState
        ).subscribe(_firmwareUpdateState)
    }

    /**
     * hide() lets callers observe without pushing into the subject. A new subscriber first
     * receives the current state.
     */
    val firmwareUpdateProcessStateEmitter = _firmwareUpdateState.hide()

    /**
     * Receives the peripheral again after every state change the connection observer handles;
     * getLastEmittedPeripheral reads its latest value.
     */
    val solnoriaPeripheralConnectionBehaviourSubject = BehaviorSubject.create<SolnoriaPeripheral>()
    /**
     * connect synchronizes on this handler for its check-then-set of the connecting flag.
     */
    val connectedPeripheralsHandler = ConnectedPeripheralsHandler(preferences)

    /**
     * True while the connected device is treated as lacking a subscription. It is set only after a
     * Connected state and cleared on Connecting, on UserCanNotBuyCurrentDevice, in
     * reconnectToActivatedDevice and in disconnectFromAllDevices.
     */
    private val _connectedToInactiveDevice = BehaviorSubject.createDefault(false)

    /**
     * Fed by each PeripheralToBackendAuthentication created in the Verifying branch.
     */
    private val _deviceAuthStatusEmitter = PublishSubject.create<PeripheralToBackendAuthentication.DeviceAuthStatus>()
    val deviceAuthStatusEmitter: Observable<PeripheralToBackendAuthentication.DeviceAuthStatus> = _deviceAuthStatusEmitter

    /**
     * Receives subscription ids from emitConversionOpportunity and from the backend
     * authentication.
     */
    private val _conversionOpportunityEmitter = PublishSubject.create<String>()
    val conversionOpportunityEmitter: Observable<String> = _conversionOpportunityEmitter

    /**
     * Receives the validation results of each backend authentication.
     */
    val validateDeviceResultEmitter = PublishSubject.create<DeviceValidationResult>()

    /**
     * Emits true on Connecting and false on Disconnected; a Connected state emits nothing here.
     */
    val deviceConnectedEmitter = PublishSubject.create<Boolean>()

    /**
     * Latest backend auth status, read when a Connected state decides about the inactive-device
     * notification. It stays empty until the first status arrives.
     */
    private val _latestDeviceAuthState = BehaviorSubject.create<PeripheralToBackendAuthentication.DeviceAuthStatus>()

    val latestDeviceAuthState = _latestDeviceAuthState.hide()

    /**
     * Both subscriptions are made once, at construction. Subscribing the subject as an observer
     * returns nothing, so the field holds only the second subscription's Disposable. A
     * UserCanNotBuyCurrentDevice status clears the inactive-device flag.
     */
    private val deviceAuthStatusSubscription: Disposable = run {
        deviceAuthStatusEmitter.subscribe(_latestDeviceAuthState)
        deviceAuthStatusEmitter.subscribe(Consumer {
            when (it) {
                is PeripheralToBackendAuthentication.DeviceAuthStatus.UserCanNotBuyCurrentDevice -> _connectedToInactiveDevice.onNext(
                    false
                )
                else -> Unit
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    private var counter = 0
    /**
     * Logs only every fifth call: the counter reads 0, 5 and 10 on the 1st, 6th and 11th messages,
     * so only those are written.
     */
    private fun logIfNeeded(message: String) {
        if (counter++ % 5 == 0) logger.information(TAG, message)
    }

    companion object {
        private val TAG = "SolnoriaApp" + SolnoriaManager::class.simpleName
        /**
         * One fixed id is used both to post the inactive-device notification and to check whether
         * it is already showing.
         */
        private const val NOTIFICATION_ID_DEVICE_INACTIVE = 113
    }

    /**
     * Returns without action when the handler reports the category as already connected or
     * connecting. The check and setPeripheralConnecting share one synchronized block, so two
     * concurrent calls cannot both pass.
     */
    fun connect(solnoriaPeripheral: SolnoriaPeripheral) {
        synchronized(connectedPeripheralsHandler) {
            if (connectedPeripheralsHandler.isSamePeripheralCategoryAlreadyConnectedOrIsPeripheralConnecting(
                    solnoriaPeripheral.solnoriaPeripheralInformation.deviceType
                )
            ) {
                logger.information(TAG, "(BT) Already connecting or connected")
                return
            }

            connectedPeripheralsHandler.setPeripheralConnecting(true)
        }

        val deviceSubscriptions = solnoriaPeripheral.deviceSubscriptions
        // A fresh observer is attached before connect() and added to the peripheral's
        // deviceSubscriptions, so disposing those subscriptions also stops the state handling.
        val peripheralObserver = createSolnoriaPeripheralConnectionObserver()
        solnoriaPeripheral.solnoriaPeripheralBehaviourSubject.subscribe(peripheralObserver)
        deviceSubscriptions += peripheralObserver
        logger.information(TAG, "Connect to ${solnoriaPeripheral.solnoriaPeripheralInformation.deviceType}")
        // For DFU-updatable peripherals, the handler starts waiting for a DFU device before the
        // connection begins.
        if (solnoriaPeripheral is DfuFirmwareUpdatable) {
            dfuModeFirmwareUpdateHandler.initiateAndWaitForDfuDevice()
        }

        solnoriaPeripheral.connect()
    }

    /**
     * Each scan result, paired with the app validation result, passes these checks in order: app
     * lockdown, the disconnection deadline, the DFU path, then the paired path. Any result that
     * reaches none of the connect calls is dropped silently.
     */
    fun createPeripheralScanResultObserver(): Observer<Pair<SolnoriaScanResult, AppValidationResult>> {
        return object : Observer<Pair<SolnoriaScanResult, AppValidationResult>> {
            private fun copyFirmwareVersion(
                from: SolnoriaPeripheralInformation,
                to: SolnoriaPeripheralInformation
            ) {
                to.firmwareVersion = from.firmwareVersion
            }

            /**
             * Disposes the previously stored subscription, so only the newest subscription stays
             * active.
             */
            override fun onSubscribe(d: Disposable) {
                solnoriaPeripheralScanResultDisposable.disposeIfNeeded()
                solnoriaPeripheralScanResultDisposable = d
            }

            override fun onNext(t: Pair<SolnoriaScanResult, AppValidationResult>) {
                val scanResult = t.first
                val appValidationResult = t.second
                // Lockdown is checked first, so an out-of-date app never connects, not even to DFU
                // devices.
                if (AppInstallationDeviceValidationManager.shouldLockDownApp(appValidationResult)) {
                    logger.debug(TAG, "(BT) App is out of date - dropping scan result")
                    return
                }

                // Scan results are dropped until the deadline set on the last disconnection has passed
                val currentTimestamp = Instant.now()
                val disconnectTimestamp = lastDisconnectionTimestamp.get()
                // Drops the result when now is at or before the deadline. A disconnect at t sets
                // the deadline to t+4 s, and a result arriving exactly at t+4 s is still dropped.
                if (currentTimestamp.isBefore(disconnectTimestamp)
                    || currentTimestamp == disconnectTimestamp
                ) {
                    logIfNeeded("(BT) not enough time passed since last disconnect - dropping scan result")
                    return
                }

                val isDfu = scanResult.isDfu()
                // A DFU result connects only if its category is free and its MAC matches a stored
                // peripheral's DFU address; pairing is not checked on this path.
                if (isDfu && !connectedPeripheralsHandler.isSamePeripheralCategoryAlreadyConnectedOrIsPeripheralConnecting(
                        scanResult.deviceType
                    )
                ) {
                    // The stored peripherals are read from the Preferences instance that Koin
                    // resolves from the application context.
                    val storedPeripheralsInformation =
                        (context.applicationContext as Application).getKoin().get<Preferences>(
                            Preferences::class,
                            null, null
                        ).solnoriaPeripheralsInformation
                    // The getter builds a new peripheral on each access, so it is read once here.
                    // An unknown model gives null, and the result is dropped.
                    val solnoriaPeripheral = scanResult.solnoriaPeripheral ?: run {
                        logger.warning(TAG, "(BT) solnoriaPeripheral is null - $scanResult")
                        return
                    }
                    val macAddress = solnoriaPeripheral.solnoriaPeripheralInformation.macAddress
                    // Matches when a stored MAC with its last byte raised by one equals the
                    // scanned address. For example, stored "AA:BB:CC:DD:EE:41" matches scanned
                    // "AA:BB:CC:DD:EE:42" by exact string comparison, and the first match wins.
                    val storedPeripheralInfo = storedPeripheralsInformation.firstOrNull {
                        val calculateDfuAddress = calculateDfuAddress(it.macAddress)
                        macAddress == calculateDfuAddress
                    }

                    if (storedPeripheralInfo == null) {
                        logger.debug(TAG, "(BT) No stored devices matching DFU address found - dropping scan result")
                        return
                    } else {
                        logger.warning(TAG, "(BT) Local stored info of scanned DFU device: $storedPeripheralInfo")
                    }

                    // Carries only the stored firmware version into the fresh peripheral's info,
                    // before connecting.
                    solnoriaPeripheral.safeUpdatePeripheralInfo(false) {
                        copyFirmwareVersion(storedPeripheralInfo, it)
                    }
                    connect(solnoriaPeripheral)
                } else if (scanResult.isPaired && !connectedPeripheralsHandler.isSamePeripheralCategoryAlreadyConnectedOrIsPeripheralConnecting(
                        scanResult.deviceType
                    )
                ) {
                    // Reached only for non-DFU results whose MAC preferences report as paired and
                    // whose category is free.
                    val solnoriaPeripheral = scanResult.solnoriaPeripheral ?: run {
                        logger.warning(TAG, "(BT) solnoriaPeripheral is null - $scanResult")
                        return
                    }
                    connect(solnoriaPeripheral)
                }
            }

            /**
             * Errors and completion of the scan stream are ignored; the stored disposable stays
             * until the next onSubscribe replaces it.
             */
            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        }
    }

    /**
     * Clears the inactive-device flag first, then disconnects each non-null listed peripheral by
     * its device type.
     */
    fun disconnectFromAllDevices() {
        logger.information(TAG, "(BT) disconnect from all devices")
        _connectedToInactiveDevice.onNext(false)
        connectedPeripheralsHandler.getConnectedPeripherals().forEach { peripheral ->
            if (peripheral != null) disconnectFromDevice(peripheral.solnoriaPeripheralInformation.deviceType)
        }
    }

    /**
     * Looks up the connected peripheral through getConnectedSolnoriaPeripheralWithSameCategory. A
     * null type or no match only logs a warning.
     */
    fun disconnectFromDevice(deviceType: DeviceType?) {
        if (deviceType == null) {
            logger.warning(
                TAG, "(BT) Device type is null"
            )
            return
        }
        val currentPeripheral = connectedPeripheralsHandler.getConnectedSolnoriaPeripheralWithSameCategory(deviceType)
        if (currentPeripheral == null) {
            logger.warning(
                TAG,
                "(BT) Disconnect: Peripheral is null - skipping disconnect"
            )
            return
        }

        logger.information(TAG, "(BT) Disconnect from ${currentPeripheral.javaClass.simpleName}")
        // Any Disconnected state the peripheral emits afterwards is handled by the connection
        // observer, which sets the scan deadline.
        currentPeripheral.disconnect()
    }

    fun emitConversionOpportunity(subscriptionId: String) {
        _conversionOpportunityEmitter.onNext(subscriptionId)
    }

    fun getConnectedToInactiveDevice(): Observable<Boolean> {
        return _connectedToInactiveDevice.hide()
    }

    /**
     * createDefault keeps a value until the subject terminates; after that value is null, and
     * Uninitialized is returned.
     */
    fun getCurrentFirmwareUpdateProcessState() =
        _firmwareUpdateState.value ?: FirmwareUpdateProcessState.Uninitialized

    /**
     * A peripheral the handler still holds in the Disconnected state is reported as null.
     */
    fun getCurrentPeripheralFromCategory(deviceCategory: SolnoriaPeripheralCategory): SolnoriaPeripheral? {
        val peripheral =
            connectedPeripheralsHandler.getPeripheralFromDeviceCategory(deviceCategory)
        return if (peripheral?.peripheralState == PeripheralState.Disconnected) null
        else peripheral
    }

    /**
     * Null until a connection observer has emitted.
     */
    fun getLastEmittedPeripheral(): SolnoriaPeripheral? = solnoriaPeripheralConnectionBehaviourSubject.value

    /**
     * If we've just bought/activated a padlocked device, disconnect
     * so that we can reconnect to it for the first time
     */
    fun reconnectToActivatedDevice(solnoriaPeripheral: SolnoriaPeripheral?) {
        // The flag is cleared for any argument, null included; only padlock-capable peripherals
        // are disconnected.
        _connectedToInactiveDevice.onNext(false)
        if (solnoriaPeripheral?.supportsPadlock == true) {
            solnoriaPeripheral.disconnect()
        }
    }

    /**
     * Removing a MAC that was never tracked has no effect.
     */
    fun removeDeviceFromBrazeTracking(macAddress: String) {
        synchronized(recentlyTappedDevicesForPairing) {
            recentlyTappedDevicesForPairing.remove(macAddress)
        }
    }

    /**
     * Peripherals that support neither update path are ignored. startDfuForPeripheral applies the
     * same dispatch from the connection observer.
     */
    fun startDfuModeForPeripheral(peripheral: SolnoriaPeripheral) {
        if (peripheral is FirmwareUpdatableThroughDfuDevice) {
            peripheral.startDfuMode()
        } else if (peripheral is FirmwareUpdatableThroughBleTransporter) {
            val dfuImageFile = peripheral.getDfuFileIdentifier()
            bleTransportFirmwareUpdateHandler.startDfuUpdate(peripheral, dfuImageFile)
        }
    }

    /**
     * Marks the MAC so its next Connected state logs one DevicePaired event; adding it twice keeps
     * a single entry.
     */
    fun trackDeviceForBrazeEvent(macAddress: String) {
        synchronized(recentlyTappedDevicesForPairing) {
            recentlyTappedDevicesForPairing.add(macAddress)
        }
    }

    // Scan results are ignored until four seconds after the disconnection
    private fun computeDisconnectionDeadline(previousDeadline: Instant): Instant {
        // Each disconnection sets the deadline from its own time, so the latest disconnection
        // decides when scan results are accepted again.
        val now = Instant.now()
        return run {
            now.plusSeconds(4)
        }
    }

    /**
     * One observer is made per connect call, and each owns its own coroutine scope. After
     * Disconnected, onError or onComplete, that scope is cancelled for good.
     */
    private fun createSolnoriaPeripheralConnectionObserver(): DisposableObserver<SolnoriaPeripheral> {
        return object : DisposableObserver<SolnoriaPeripheral>() {
            /**
             * Scope for work bound to the connected device; cancelled on disconnection,
             * error or completion of the peripheral's events.
             */
            private val deviceLifecycleBoundScope = CoroutineScope(
                (DefaultAppDispatchers.main as MainCoroutineDispatcher).immediate + Job()
            )

            /**
             * Wraps the subscription-option use case in an Observable that either emits the list
             * once and completes, or errors. It errors on failure, on timeout, or on any exception
             * thrown, cancellation included. subscribeOn moves only the launch call onto the io
             * scheduler; the coroutine runs on the scope's main dispatcher.
             */
            private fun createSubscriptionOptionSingle(): Observable<List<SubscriptionOption>> {
                return Observable.create<List<SubscriptionOption>> { emitter ->
                    deviceLifecycleBoundScope.launch {
                        // If the scope was cancelled before launch, this block does not run, and
                        // the Observable neither emits nor terminates.
                        try {
                            when (val result = getSubscriptionOptionsUseCase.invoke(voucherCode = null)) {
                                is UsecaseResult.Success -> {
                                    emitter.onNext(result.value)
                                    emitter.onComplete()
                                }
                                is UsecaseResult.Failure, is UsecaseResult.Timeout -> throw IllegalStateException(
                                    "Error fetching subscriptionOptions"
                                )
                            }
                        } catch (e: Exception) {
                            emitter.onError(e)
                        }
                    }
                }.subscribeOn(Schedulers.io())
            }

            /**
             * processPeripheral runs first, so the handler's record is current before any branch
             * runs or any subscriber sees the peripheral.
             */
            override fun onNext(solnoriaPeripheral: SolnoriaPeripheral) {
                connectedPeripheralsHandler.processPeripheral(solnoriaPeripheral)

                val peripheralInfo = solnoriaPeripheral.solnoriaPeripheralInformation

                when (val newPeripheralState = solnoriaPeripheral.peripheralState) {
                    is PeripheralState.Connected -> {
                        // Falls back to "--" when there is no current user or initialsOrNull
                        // returns null.
                        val userInitials = userRepository.getCurrentUser()?.let {
                            it.initialsOrNull()
                        } ?: "--"
                        solnoriaPeripheral.setUserInitials(userInitials)
                        vibrateOnDeviceConnection()

                        val macAddress = solnoriaPeripheral.solnoriaPeripheralInformation.macAddress
                        // The set is shared with the tracking methods, so each access takes its
                        // lock; the check and the removal below are separate locked steps.
                        val wasRecentlyTappedForBraze = synchronized(recentlyTappedDevicesForPairing) {
                            recentlyTappedDevicesForPairing.contains(macAddress)
                        }

                        // Logs DevicePaired once per tap. The MAC is removed right after the
                        // event, so a later Connected state for it logs nothing until it is
                        // tracked again.
                        if (wasRecentlyTappedForBraze && solnoriaPeripheral.peripheralState is PeripheralState.Connected) {
                            val brazeEventProperties = BrazeProperties(
                                mapOf(
                                    "timestamp" to Instant.now().toString(),
                                    "serialNumber" to peripheralInfo.serialNumber,
                                    "modelNumber" to peripheralInfo.modelNumber
                                )
                            )

                            Braze.getInstance(context).logCustomEvent("DevicePaired", brazeEventProperties)

                            synchronized(recentlyTappedDevicesForPairing) {
                                recentlyTappedDevicesForPairing.remove(macAddress)
                            }
                        }

                        // The work is posted to the main looper, so the auth status is read when
                        // the runnable runs, not when the state arrived.
                        val state = solnoriaPeripheral.peripheralState
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            // gotConnected compares the state with Connected(false) through
                            // equals. With no auth status yet, the value is null, and that counts
                            // as valid auth here.
                            val gotConnected = state == PeripheralState.Connected(false)
                            val hasValidAuth = _latestDeviceAuthState.value !is PeripheralToBackendAuthentication.DeviceAuthStatus.UserCanNotBuyCurrentDevice

                            val userHasNoSubscription = gotConnected && hasValidAuth

                            // The flag is true only when both conditions hold. With the app not
                            // open, a notification is also posted, unless one with the same id is
                            // already showing.
                            _connectedToInactiveDevice.onNext(userHasNoSubscription)
                            if (userHasNoSubscription && !appOpenUtil.appOpen()) {
                                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // activeNotifications lists only this app's notifications that are
                                // still showing.
                                val hasExistingNotification = notificationManager.activeNotifications.any { notification ->
                                    notification.id == NOTIFICATION_ID_DEVICE_INACTIVE
                                }

                                if (hasExistingNotification) return@post

                                // UserMustBuyOrActivate with a vacant licence picks the activate
                                // texts. Any other status, no status at all, or no vacant licence
                                // picks the subscription-needed texts.
                                val (headerTextRes, subtextRes) = (_latestDeviceAuthState.value as? PeripheralToBackendAuthentication.DeviceAuthStatus.UserMustBuyOrActivate)?.let {
                                    if (it.hasVacantLicence) {
                                        R.string.activate_device_push_header to R.string.activate_device_push_header_subtext
                                    } else null
                                } ?: run {
                                    R.string.device_subscription_needed to R.string.buy_or_renew_now
                                }
                                NotificationWarning(
                                    context,
                                    context.getString(headerTextRes),
                                    context.getString(subtextRes)
                                ).apply {
                                    // Tapping it opens the app at its launcher activity.
                                    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { setIntent(it) }
                                }
                                    .send(NOTIFICATION_ID_DEVICE_INACTIVE)
                            }
                        }
                        logger.information(
                            TAG, "(BT) The ${peripheralInfo.deviceType} with the mac address ${peripheralInfo.macAddress} is connected"
                        )
                    }

                    is PeripheralState.Disconnected -> {
                        // Any BLE-transport firmware update is cancelled before the scan deadline
                        // is set.
                        if (solnoriaPeripheral is FirmwareUpdatableThroughBleTransporter) {
                            bleTransportFirmwareUpdateHandler.attemptCancel()
                        }

                        // updateAndGet replaces the deadline atomically, since the scan-result
                        // observer reads it from its own callbacks.
                        lastDisconnectionTimestamp.updateAndGet {
                            computeDisconnectionDeadline(it)
                        }
                        // Cancelling ends any subscription-option work launched for this
                        // connection.
                        deviceLifecycleBoundScope.cancel(
                            CancellationException("Scope cancelled due to device disconnection")
                        )
                        deviceConnectedEmitter.onNext(false)
                        logger.information(
                            TAG, "(BT) The ${peripheralInfo.deviceType} with the mac address ${peripheralInfo.macAddress} is disconnected"
                        )
                    }

                    is PeripheralState.Connecting -> {
                        // Connecting counts as true for this emitter and also clears the
                        // inactive-device flag.
                        deviceConnectedEmitter.onNext(true)

                        _connectedToInactiveDevice.onNext(false)
                        logger.information(
                            TAG, "(BT) The ${peripheralInfo.deviceType} with the mac address ${peripheralInfo.macAddress} is connecting"
                        )
                    }

                    is PeripheralState.UpdateRequired -> {
                        // The firmware update is started on the main thread
                        val handler = Handler(Looper.getMainLooper())
                        // startDfuForPeripheral picks the DFU-device path or the BLE-transport
                        // path; a peripheral that supports neither is left alone.
                        handler.post {
                            startDfuForPeripheral(solnoriaPeripheral, this@SolnoriaManager)
                        }

                        logger.information(
                            TAG, "(BT) The ${peripheralInfo.deviceType} with the mac address ${peripheralInfo.macAddress} requires firmware update"
                        )
                    }

                    // Locked and Unsupported are matched by value and only logged.
                    PeripheralState.Locked, PeripheralState.Unsupported -> {
                        logger.information(
                            TAG, "(BT) The ${peripheralInfo.deviceType} with the mac address ${peripheralInfo.macAddress} is upsupported/locked"
                        )
                    }

                    is PeripheralState.Verifying -> {
                        peripheralInfo.run {
                            // Any character other than a digit or a hyphen flags the serial.
                            // "1234-5678" passes, while "12A4-5678" logs a serialNumberCorruption
                            // event carrying the whole info's toString.
                            if (serialNumber.contains(Regex("[^0-9-]"))) logger.logErrorEvent(
                                mutableMapOf(
                                    "code" to "serialNumberCorruption",
                                    "domain" to "device",
                                    "detail" to this.toString()
                                )
                            )
                        }

                        logger.information(
                            TAG, "(BT) The ${peripheralInfo.deviceType} with the mac address ${peripheralInfo.macAddress} is verifying peripheral"
                        )
                        // A challenge is built from the public key in the raw resource and sent
                        // through the peripheral, and the reply goes to the signing consumer. The
                        // subscription joins deviceSubscriptions, so it ends with the device.
                        if (solnoriaPeripheral is PeripheralAuthenticatable) {
                            val inputStream: InputStream =
                                context.resources.openRawResource(R.raw.app_to_peripheral_public)
                            val ecdsa = Ecdsa(inputStream)
                            val appToPeripheralAuth = AppToPeripheralAuthentication(ecdsa, logger)
                            val authChallenge = appToPeripheralAuth.generateAuthChallenge()
                            val appToPeripheralVerifiedObservable = appToPeripheralAuth.appToPeripheralVerifiedObservable
                            solnoriaPeripheral.deviceSubscriptions += solnoriaPeripheral.initializeAuthenticateAppToPeripheral(
                                authChallenge, appToPeripheralVerifiedObservable
                            ).subscribe(appToPeripheralAuth.createVerifySigningConsumer())
                        } else {
                            logger.warning(
                                TAG, "(BT) No authenticatable device detected - skipping device auth"
                            )
                        }
                        // Backend auth runs independently of the check above, so a peripheral may
                        // run both, either or neither. The auth object is built with this
                        // manager's emitters and the subscription-options Observable, and is
                        // itself added to deviceSubscriptions as a Disposable.
                        if (solnoriaPeripheral is BackendAuthenticatable) {
                            val peripheralToBackendAuth = PeripheralToBackendAuthentication(
                                preferences,
                                solnoriaPeripheral,
                                logger,
                                appInstallationDeviceValidationManager,
                                refreshUserFeatureInfoUseCase,
                                refreshOwnedSubscriptionsUseCase,
                                getSubscriptionConversionCalculationsUseCase,
                                _deviceAuthStatusEmitter,
                                _conversionOpportunityEmitter,
                                createSubscriptionOptionSingle()
                            )
                            solnoriaPeripheral.deviceSubscriptions += peripheralToBackendAuth
                            // Validation results are forwarded to validateDeviceResultEmitter for
                            // as long as the device's subscriptions live.
                            solnoriaPeripheral.deviceSubscriptions += peripheralToBackendAuth.validationResultSubject.subscribe(
                                Consumer {
                                    validateDeviceResultEmitter.onNext(it)
                                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                            )

                            // The auth's message subject goes to the peripheral, and the
                            // peripheral's replies feed the challenge observer's methods; that
                            // observer's own onSubscribe is never called.
                            val peripheralToBackendAuthenticationMessageSubject =
                                peripheralToBackendAuth.getDeviceToBackendAuthenticationMessageSubject()
                            val peripheralToBackendAuthenticationMessageObserver =
                                peripheralToBackendAuth.createChallengeObserver()
                            // The observer's callbacks are subscribed as a Disposable, which the
                            // device's subscriptions track.
                            solnoriaPeripheral.deviceSubscriptions += solnoriaPeripheral
                                .initializeAuthenticatePeripheralToBackend(peripheralToBackendAuthenticationMessageSubject)
                                .subscribe(
                                    peripheralToBackendAuthenticationMessageObserver::onNext,
                                    peripheralToBackendAuthenticationMessageObserver::onError,
                                    peripheralToBackendAuthenticationMessageObserver::onComplete
                                )
                        } else {
                            logger.warning(
                                TAG, "(BT) No authenticatable device detected - skipping backend auth"
                            )
                        }
                    }
                }
                // Subscribers see the peripheral only after its branch has run, while work posted
                // to the main looper may still be pending.
                solnoriaPeripheralConnectionBehaviourSubject.onNext(solnoriaPeripheral)
            }

            /**
             * Ends this connection's coroutine work; no other state changes.
             */
            override fun onError(e: Throwable) {
                deviceLifecycleBoundScope.cancel(
                    CancellationException("Scope cancelled due to error in lifecycle observer")
                )
            }

            override fun onComplete() {
                deviceLifecycleBoundScope.cancel(
                    CancellationException("Scope cancelled due to completion of events in lifecycle observer")
                )
            }
        }
    }

    /**
     * Callback for the DFU mode handler. An unknown MAC, or a peripheral without a device type, is
     * ignored; otherwise the disconnect goes through disconnectFromDevice.
     */
    private fun disconnectFromDeviceByMacAddress(macAddress: String) {
        val peripheral = connectedPeripheralsHandler.getPeripheralFromMacAddress(macAddress)
        val deviceType = peripheral?.solnoriaPeripheralInformation?.deviceType
        if (deviceType != null) {
            disconnectFromDevice(deviceType)
        }
    }

    /**
     * Reaches the BLE-transport handler through the manager passed in, which is this same
     * instance, since the observer passes this@SolnoriaManager.
     */
    private fun startDfuForPeripheral(peripheral: SolnoriaPeripheral, solnoriaManagerObject: SolnoriaManager) {
        if (peripheral is FirmwareUpdatableThroughDfuDevice) {
            peripheral.startDfuMode()
        } else if (peripheral is FirmwareUpdatableThroughBleTransporter) {
            val dfuImageFile = peripheral.getDfuFileIdentifier()
            solnoriaManagerObject.bleTransportFirmwareUpdateHandler.startDfuUpdate(peripheral, dfuImageFile)
        }
    }
}
