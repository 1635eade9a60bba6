/*
 * Starts and stops trips by tying location updates and slow-moving traffic sampling to an
 * app-installation check, which must pass before a trip is started on the server. startTrip starts
 * location and sampling, then has the validation manager publish responses into a new subject.
 * Each response goes through handleAppValidationResponse, which either starts a trip with a fresh
 * ID or shuts the server connection, and then publishes the result. Trip state is published on
 * tripStatusEmitter. startTrip, stopTrip and terminationPendingTrip share one lock, and dispose
 * releases the location manager and the open subscriptions.
 */
package com.solnoria

import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.communication.AppValidationResult
import com.solnoria.communication.DeviceConnection.Device
import com.solnoria.communication.LocationUpdate
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.ValidateAppInstallationResponse
import com.solnoria.location.LocationManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.logging.Logger.LoggingSubsystem
import com.solnoria.logging.TripEvent
import com.solnoria.logging.logTripManagerEvent
import com.solnoria.report.SlowMovingEvent
import com.solnoria.report.SlowMovingTrafficCollector
import com.solnoria.report.sample
import com.solnoria.utility.Preferences
import com.solnoria.validation.AppInstallationDeviceValidationManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.UUID
import unnamed.MessageFormatter2
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable

/**
 * This class controls the high level design for managing and stopping all trips.
 */
class TripManager(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val locationManager: LocationManager?,
    connectedPeripherals: BehaviorSubject<List<SolnoriaPeripheral?>>,
    private val preferences: Preferences,
    private val appInstallationDeviceValidationManager: AppInstallationDeviceValidationManager,
    private val slowMovingTrafficCollector: SlowMovingTrafficCollector,
    private val slowMovingTrafficSubject: PublishSubject<LocationUpdate>,
    private val errorReporter: ErrorReporter
) : Disposable {
    /**
     * Subscription to the validation responses of the current start; it is replaced by each
     * startTrip call and disposed in stopTrip.
     */
    private var validateAppDisposable: Disposable? = null
    /**
     * Subscription that forwards collector samples to slowMovingTrafficSubject; it is made in init
     * and ends only in dispose.
     */
    private var slomoDisposable: Disposable
    /**
     * Holds the latest connected-device list, and this subject is what the server receives when a
     * trip starts.
     */
    private val connectedDevices: BehaviorSubject<List<Device>>

    /**
     * Starts as TripStopped, so a subscriber sees a stopped trip before any start; TripStarted
     * carries the ID made in setupAndEmitTripStart.
     */
    val tripStatusEmitter: BehaviorSubject<TripStatus> = BehaviorSubject.createDefault(TripStatus.TripStopped)

    /**
     * hide() hands out the server's POI stream as a plain Observable, so callers can read it but
     * cannot push items into it.
     */
    @JvmField
    val poiEmitter = serverCommunicationManager.poiSubject.hide()

    /**
     * Emits every validation result as it arrives; subscribers see only results emitted after they
     * subscribe.
     */
    val appVersionValidationEventEmitter = PublishSubject.create<AppValidationResult>()
    /**
     * Replays the latest validation result to new subscribers, beginning with UNKNOWN until a
     * response is handled.
     */
    val appVersionValidationStateEmitter = BehaviorSubject.createDefault(AppValidationResult.UNKNOWN)

    init {
        connectedDevices = getConnectedDevices(connectedPeripherals)
        // Subscribing the state subject to the event subject keeps the state equal to the last
        // event without a separate update call.
        appVersionValidationEventEmitter.subscribe(appVersionValidationStateEmitter)
        // Each sample becomes a LocationUpdate built from the sample's location, the event's
        // previous location and the sample's way ID.
        slomoDisposable = slowMovingTrafficCollector.samples.subscribe(
            Consumer<SlowMovingEvent> { event ->
                slowMovingTrafficSubject.onNext(
                    LocationUpdate(event.sample.location.backingLocation, event.previousLocation, event.sample.wayId)
                )
            }
        )
    }

    /**
     * Maps the peripheral lists into device lists and relays them through a subject whose default
     * is an empty list. Because the source is a BehaviorSubject, the relay receives its current
     * list at once if it has one.
     */
    private fun getConnectedDevices(connectedPeripherals: BehaviorSubject<List<SolnoriaPeripheral?>>): BehaviorSubject<List<Device>> {
        val relay = BehaviorSubject.createDefault(emptyList<Device>())
        // Null or disconnected peripherals are left out, so each list holds the devices that are
        // connected now.
        connectedPeripherals.map { solnoriaPeripherals ->
            solnoriaPeripherals.mapNotNull { solnoriaPeripheral ->
                if (solnoriaPeripheral !== null && solnoriaPeripheral.peripheralState !is PeripheralState.Disconnected) Device(
                    firmwareVersion = solnoriaPeripheral.solnoriaPeripheralInformation.firmwareVersion,
                    bootLoaderVersion = solnoriaPeripheral.solnoriaPeripheralInformation.bootLoaderVersion,
                    modelNumber = solnoriaPeripheral.solnoriaPeripheralInformation.modelNumber,
                    serialNumber = solnoriaPeripheral.solnoriaPeripheralInformation.serialNumber
                ) else null
            }
        }.subscribe(relay)

        return relay
    }

    private val isDisposed = AtomicBoolean()
    override fun isDisposed(): Boolean = isDisposed.get()

    @Synchronized
    fun startTrip() {
        logger.information(TAG, "Starting communication layer")
        slowMovingTrafficCollector.start()

        // The !! means startTrip and stopTrip throw NullPointerException if the manager was built
        // with a null locationManager.
        locationManager!!.startLocationUpdates()

        // The subject is subscribed before validateAppInstallation is called, because a
        // PublishSubject drops anything emitted before a subscriber exists.
        val validationResponses = PublishSubject.create<ValidateAppInstallationResponse>()
        // The first positional argument of subscribeBy is the error handler, so failures go to
        // onValidateAppInstallationError and normal results go to onNext.
        validateAppDisposable = validationResponses.subscribeBy(::onValidateAppInstallationError, onNext = ::onValidateAppInstallationResult
        )
        appInstallationDeviceValidationManager.validateAppInstallation(validationResponses)
    }

    @Synchronized
    fun stopTrip() {
        logger.information(TAG, "Stopping communication layer")
        // Disposing first stops a response that arrives late from starting a new trip after this
        // stop.
        validateAppDisposable?.dispose()

        locationManager!!.stopLocationUpdates()
        slowMovingTrafficCollector.stop()

        serverCommunicationManager.stopTrip()

        logger.logTripManagerEvent(LoggingSubsystem.APP, TAG, TripEvent.Stop)
        tripStatusEmitter.onNext(TripStatus.TripStopped)
    }

    @Synchronized
    fun terminationPendingTrip() {
        // Only publishes the pending state; location, sampling and the server trip keep running
        // until stopTrip.
        tripStatusEmitter.onNext(TripStatus.TripTerminationPending)
    }

    /**
     * VALID and DEPRECATED start a trip, the two unsupported results shut the server connection,
     * and UNKNOWN only logs. Any trip start is published before the validation event, so
     * TripStarted comes first.
     */
    private fun handleAppValidationResponse(response: AppValidationResult) {
        when (response) {
            AppValidationResult.VALID -> {
                setupAndEmitTripStart()
                logger.information(TAG, "App valid")
            }

            AppValidationResult.APP_NOT_SUPPORTED -> {
                serverCommunicationManager.shutdownServerConnection()
                logger.error(TAG, "App not supported")
            }

            AppValidationResult.VERSION_NOT_SUPPORTED -> {
                serverCommunicationManager.shutdownServerConnection()
                logger.error(TAG, "App version not supported")
            }

            AppValidationResult.DEPRECATED -> {
                setupAndEmitTripStart()
                logger.information(TAG, "App version deprecated")
            }

            AppValidationResult.UNKNOWN -> {
                logger.warning(TAG, "Unknown app validation response!")
            }
        }

        appVersionValidationEventEmitter.onNext(response)

        // The lock-down flag is derived by the validation manager from the same result and is
        // stored on the server manager.
        val shouldLockDownApp = AppInstallationDeviceValidationManager.shouldLockDownApp(response)
        serverCommunicationManager.isAppVersionInvalid = shouldLockDownApp
    }

    private fun setupAndEmitTripStart() {
        // A new random ID is made on every valid or deprecated response, so each one starts a trip
        // under its own ID.
        val tripId = UUID.randomUUID().toString()
        serverCommunicationManager.startTripActual(
            connectedDevices,
            tripId,
            preferences.tripIntervalSeconds
        )
        logger.logTripManagerEvent(LoggingSubsystem.APP, TAG, TripEvent.Start)
        tripStatusEmitter.onNext(TripStatus.TripStarted(tripId))
    }

    /**
     * Errors are logged and reported only: no trip starts, the status is unchanged, and the error
     * ends that start's subscription.
     */
    private fun onValidateAppInstallationError(error: Throwable) {
        logger.error(TAG, "Error triggered in validateAppInstallation call: $error")
        errorReporter.reportError(error, "Error triggered in validateAppInstallation call")
    }

    private fun onValidateAppInstallationResult(validateAppInstallationResult: ValidateAppInstallationResponse) {
        handleAppValidationResponse(validateAppInstallationResult.appValidationResult)
    }

    /**
     * Each resource is disposed only if it is not already disposed, and a null location manager is
     * skipped; this does not run stopTrip.
     */
    override fun dispose() {
        if (locationManager != null && !locationManager.isDisposed()) locationManager.dispose()

        if (validateAppDisposable?.isDisposed == false) validateAppDisposable?.dispose()

        if (!slomoDisposable.isDisposed) slomoDisposable.dispose()

        isDisposed.set(true)
    }

    companion object {
        /**
         * Log tag made from the APP subsystem name and the class name.
         */
        private val TAG =
            MessageFormatter2.joinTag(LoggingSubsystem.APP.subSystemName, TripManager::class.simpleName)
    }
}
