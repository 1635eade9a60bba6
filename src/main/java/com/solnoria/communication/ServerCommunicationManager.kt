/*
 * Client side of the app's gRPC traffic to one gateway: a trip channel carries most requests and
 * the live trip stream, and a second channel carries post-trip uploads and is shut down once 60
 * seconds pass without its timer being reset. Requests are built as protobuf messages, wrapped in
 * retrying callables and run on a shared thread pool. Suspend functions turn a callable's success
 * and error callbacks into a cancellable continuation; the other calls report to Rx observers.
 * During a trip, four Rx triggers merge into the stream's condition observer, while pushed POIs,
 * checksums, tile versions and intervals leave through subjects. initialiseEmergencyVehicle must
 * run before startTripActual, which feeds initTripUpdate.
 */
package com.solnoria.communication

import com.solnoria.communication.DeviceConnection.Device
import android.content.Context
import android.location.Location

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.protobuf.ByteString
import com.google.protobuf.Int32Value
import com.google.protobuf.StringValue
import com.google.protobuf.Timestamp
import com.solnoria.communication.callable_grpc.ActivateDeviceCallable
import com.solnoria.communication.callable_grpc.CanUserObtainDeviceKeyForDeviceCallable
import com.solnoria.communication.callable_grpc.CancelSubscriptionCallable
import com.solnoria.communication.callable_grpc.ChangePaymentMethodCallable
import com.solnoria.communication.callable_grpc.ChangeSubscriptionPlanCallable
import com.solnoria.communication.callable_grpc.ConvertSubscriptionCallable
import com.solnoria.communication.callable_grpc.CreateSubscriptionCallable
import com.solnoria.communication.callable_grpc.DeviceValidationCallable
import com.solnoria.communication.callable_grpc.FeatureInfoCallable
import com.solnoria.communication.callable_grpc.GetAvailableSubscriptionOptionsCallable
import com.solnoria.communication.callable_grpc.GetDeviceSubscriptionStateCallable
import com.solnoria.communication.callable_grpc.GetMapTileCallable
import com.solnoria.communication.callable_grpc.GetOwnedSubscriptionsCallable
import com.solnoria.communication.callable_grpc.GetSubscriptionConversionCalculationsCallable
import com.solnoria.communication.callable_grpc.GetSubscriptionFirstOfferUrlCallable
import com.solnoria.communication.callable_grpc.GetUserSettingsCallable
import com.solnoria.communication.callable_grpc.LinkUserWithIdentityProviderCallable
import com.solnoria.communication.callable_grpc.ListDirectionsCallable
import com.solnoria.communication.callable_grpc.ReactivateSubscriptionCallable
import com.solnoria.communication.callable_grpc.RegisterAppInstallationCallable
import com.solnoria.communication.callable_grpc.RegisterCarDiagnosticDataCallable
import com.solnoria.communication.callable_grpc.RegisterPurchaseCallable
import com.solnoria.communication.callable_grpc.ReportPoiCallable
import com.solnoria.communication.callable_grpc.SendAnalyticsLogCallable
import com.solnoria.communication.callable_grpc.SetUserSettingsCallable
import com.solnoria.communication.callable_grpc.StoreLogCallable
import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult
import com.solnoria.communication.callable_grpc.UncancelSubscriptionCallable
import com.solnoria.communication.callable_grpc.UpdateTripCallable
import com.solnoria.communication.callable_grpc.ValidateAppInstallationCallable
import com.solnoria.communication.callable_grpc.ValidateVoucherCallable
import com.solnoria.communication.grpc_stubs.CarDiagnosticServiceGrpc
import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.DeviceReadDto
import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.ObdReadDto
import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform
import com.solnoria.communication.grpc_stubs.LoggerServiceGrpc
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticEvent
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticsRequestDto
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.GetUserSettingsRequestDto
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveUserSettingsRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.CancelSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.CreateSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ValidateVoucherRequest
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.GetTileRequestDto
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportPoiRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportSpeedLimitChangeDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportSpeedLimitChangeDto.SpeedLimitLifetimeClassification
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateResponseDto
import com.solnoria.communication.grpc_stubs.UserServiceOuterClass.LinkUserWithIdentityProviderRequest
import com.solnoria.communication.retry_grpc_executor.RetryGrpcExecutor
import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication.utility.BuilderUtility
import com.solnoria.communication.utility.GrpcUtils
import com.solnoria.communication.utility.HeaderAttachingClientInterceptor
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.communication.utility.OutgoingHeaderLoggingClientInterceptor
import com.solnoria.communication.utility.RefreshTokenClientInterceptor
import com.solnoria.communication.utility.TypeConverter
import com.solnoria.communication.utility.toGrpcModel
import com.solnoria.communication_types.dto.AppDtoOuterClass.AppDto
import com.solnoria.communication_types.dto.AppReleaseTypeOuterClass.AppReleaseType
import com.solnoria.communication_types.dto.AppVersionDtoOuterClass.AppVersionDto
import com.solnoria.communication_types.dto.CancellationReasonOuterClass
import com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto
import com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto
import com.solnoria.communication_types.dto.MobileDeviceDtoOuterClass.MobileDeviceDto
import com.solnoria.communication_types.dto.MobileDeviceModelDtoOuterClass.MobileDeviceModelDto
import com.solnoria.communication_types.dto.MobileOsDtoOuterClass.MobileOsDto
import com.solnoria.communication_types.dto.MobileOsFamilyOuterClass.MobileOsFamily
import com.solnoria.communication_types.dto.ReportDtoOuterClass
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto
import com.solnoria.communication_types.dto.ReportOriginOuterClass
import com.solnoria.communication_types.dto.UserSettingsDtoOuterClass.UserSettingsDto
import com.solnoria.cryptography.Encryption
import com.solnoria.geospatial.extensions.unifiedLogging
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.utility.PoiChecksumChecker
import com.solnoria.logging.AnalyticsError
import com.solnoria.logging.AnalyticsLogEvent
import com.solnoria.logging.Coordinate
import com.solnoria.logging.Logger
import com.solnoria.logging.logPoiChecksumEvent
import com.solnoria.logging.logPoiUpdateEvent

import io.grpc.ConnectivityState
import io.grpc.Grpc
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.TlsChannelCredentials
import io.grpc.android.AndroidChannelBuilder

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import solnoria.protobuf.AppServiceMethods
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationRequestDto
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationRequestDto
import solnoria.protobuf.DeviceServiceOuterClass

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.disposables.Disposable
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.withTimeout

/**
 * Implements MapTileProvider through getMapTile and relevantTiles. gatewayUrl and gatewayPort
 * address both channels. authTokenManagerProvider is called again on every read of
 * authTokenManager, so each callable gets whatever manager the provider returns at the moment its
 * request is built.
 */
class ServerCommunicationManager(
    private val context: Context,
    internal val logger: Logger,
    gatewayUrl: String,
    private val authenticationUrl: String,
    gatewayPort: Int,
    private val authenticationPort: Int,
    private val buildFlavor: String?,
    private val authTokenManagerProvider: () -> AuthTokenManager,
    metaDataConfig: MetaDataConfig,
) : MapTileProvider {

    /**
     * Shared pool for the callables submitted here, created in init. Callers cast the Future that
     * submit returns to RetryGrpcFutureTask, so submit has to keep returning that type or those
     * casts throw ClassCastException.
     */
    internal val retryGrpcExecutor: RetryGrpcExecutor
    internal val serverCommunicationFailureDetector: ServerCommunicationFailureDetector = ServerCommunicationFailureDetector()

    /**
     * Emits each POI decoded from the trip stream, after it has been logged and added to the
     * checksum checker. As a PublishSubject it replays nothing, so a subscriber only sees POIs
     * that arrive after it subscribes.
     */
    val poiSubject: Subject<Poi> = PublishSubject.create<Poi>()

    /**
     * Source of location fixes for the trip conditions. The poll trigger samples it, and the
     * device-list and drive-type triggers take its latest value through withLatestFrom. Those two
     * triggers therefore emit nothing until at least one location has been pushed here after they
     * subscribed.
     */
    val locationUpdateSubject = PublishSubject.create<LocationUpdate>()

    /**
     * Each LocationUpdate pushed here yields one trip update condition ten seconds later. That
     * condition carries the device list and drive type that were current at the moment of the
     * push.
     */
    val slowMovingTrafficSubject = PublishSubject.create<LocationUpdate>()

    val serverCommunicationFailureSubject = PublishSubject.create<Boolean>()

    /**
     * Handed to each UpdateTripCallable, which pushes stream termination events into it. The
     * subscription made in init clears the checksum checker on every event, and outside code only
     * sees the hidden, read-only view below.
     */
    private val _streamTerminationStatusEventEmitter = PublishSubject.create<UpdateTripCallable.StreamTerminationStatusEvent>()
    val streamTerminationStatusEventEmitter: Observable<UpdateTripCallable.StreamTerminationStatusEvent> =
        _streamTerminationStatusEventEmitter.hide()

    /**
     * Carries one Boolean per checksum message of the trip stream, true when the checker accepted
     * the checksum. The public view delivers these values on the Android main thread.
     */
    private val _checksumValidityEmitter = PublishSubject.create<Boolean>()
    val checksumValidityEmitter: Observable<Boolean> = _checksumValidityEmitter
        .observeOn(AndroidSchedulers.mainThread()).hide()

    /**
     * Internal, so other code in this module can push connectivity values into it; subscribers of
     * the public view below receive them on the main thread.
     */
    internal val _tripChannelConnectivityStateEmitter = PublishSubject.create<Boolean>()
    val tripChannelConnectivityStateEmitter: Observable<Boolean> = _tripChannelConnectivityStateEmitter
        .observeOn(AndroidSchedulers.mainThread()).hide()

    internal val _tripChannelNetworkStateEmitter = PublishSubject.create<Boolean>()
    val tripChannelNetworkStateEmitter: Observable<Boolean> = _tripChannelNetworkStateEmitter
        .observeOn(AndroidSchedulers.mainThread()).hide()

    /**
     * Single permit that serializes the handling of one trip stream message with
     * clearChecksumChecker, so the checker is never cleared halfway through adding a POI or
     * validating a checksum. acquire blocks the calling thread while the other side holds the
     * permit.
     */
    private val poiProcessSemaphore = Semaphore(1)
    /**
     * Limit in milliseconds for the request-builder overload of reportMapChange. When 5 seconds
     * pass, withTimeout cancels the call and throws TimeoutCancellationException.
     */
    private val reportMapChangeCoroutineTimeoutMillis = 5000L

    /**
     * Channel for most requests and for the trip stream. initTripChannelIfNeeded creates it lazily
     * and replaces it once it is shut down; stopTrip and shutdownServerConnection shut it down.
     * Callers read it with !! after init, so if isAppVersionInvalid stops init before any channel
     * exists, those reads throw NullPointerException.
     */
    internal var tripChannel: ManagedChannel? = null

    internal val connectionStateLockObject = Any()

    /**
     * Future of the running UpdateTripCallable. cancel(true) on it interrupts the stream's thread
     * when a new trip update starts or the trip stops.
     */
    private var updateTripRunnableFuture: Future<out Any?>? = null
    /**
     * Must be set through initialiseEmergencyVehicle before initTripUpdate wires its triggers;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var driveType: BehaviorSubject<DriveType>

    /**
     * Set by startTripActual just before initTripUpdate reads it, under the same lateinit rule as
     * driveType.
     */
    private lateinit var connectedDevice: BehaviorSubject<List<Device>>

    /**
     * Second channel to the same gateway, used for car diagnostics, analytics and log uploads. It
     * is shut down when 60 seconds pass without initFinalizeTripChannel resetting its timer.
     */
    private var finalizeTripChannel: ManagedChannel? = null

    /**
     * Each emission restarts the 60-second countdown set up in init. The countdown does not use
     * the emitted channel: when it fires, it shuts down whatever finalizeTripChannel holds at that
     * moment.
     */
    private val finalizeTripChannelShutdownTimer = PublishSubject.create<ManagedChannel>()
    internal val TAG = "SolnoriaCommServerCommunicationManager"

    @Volatile
    private var tripId: String? = null

    /**
     * Observer of the current trip stream's messages, kept so that the next initTripUpdate can
     * dispose it before subscribing a new one.
     */
    private var poiDtoSubscription: Disposable? = null

    /**
     * Supplied through authTokenManagerProvider and passed to every callable built here.
     * ensureFreshTokensSync is a plain blocking call that returns a nullable String.
     */
    interface AuthTokenManager {
        fun ensureFreshTokensSync(): String?
    }

    /**
     * Returns the reported speed minus the speed implied by moving from previousLocation to
     * currentLocation, both in m/s. Example: fixes 2000 ms and 30 m apart give 30 / 2.0 = 15 m/s,
     * so a reported 17 m/s yields 2.0. Returns null when there is no previous fix, no usable
     * reported speed or no positive time gap. Each trip trigger calls it to fill
     * TripUpdateCondition.
     */
    internal fun calculateSpeedDifference(
        currentLocation: Location,
        previousLocation: Location?
    ): Float? {
        if (previousLocation == null) {
            return null
        }

        // Ensure speed is available and valid
        if (!currentLocation.hasSpeed() || currentLocation.speed < 0) {
            return null
        }

        // Calculate time difference in seconds
        val timeDiffMs = currentLocation.time - previousLocation.time
        // A zero or negative gap comes from duplicate or out-of-order fixes. Dividing by it would
        // give infinity or a negative speed, so no difference is reported.
        if (timeDiffMs <= 0) {
            return null
        }

        val timeDiffSeconds = timeDiffMs / 1000.0

        // Calculate distance difference in meters
        val distanceDiff = currentLocation.distanceTo(previousLocation)

        // Calculate speed from position difference (m/s)
        val calculatedSpeed = (distanceDiff / timeDiffSeconds).toFloat()

        // Positive when the reported speed is above the position-derived one, negative when it is
        // below.
        val speedDifference = currentLocation.speed - calculatedSpeed

        logger.debug(TAG, "Speed difference: reported=${currentLocation.speed}m/s, calculated=${calculatedSpeed}m/s, difference=${speedDifference}m/s")

        return speedDifference
    }

    /**
     * Sampling period in seconds for the poll trigger, starting at 0f. startTripActual sets the
     * trip's interval, and trip configuration messages from the server replace it later. Each new
     * value restarts sampling through switchMap.
     */
    private val syncIntervalSubject = BehaviorSubject.createDefault(0f)

    private val gatewayConnectionUrl = gatewayUrl
    private val gatewayPort = gatewayPort

    /**
     * Each channel gets its own header interceptor, built with its ChannelType and the same
     * metaDataConfig.
     */
    private val finalizeTripChannelInterceptor = HeaderAttachingClientInterceptor(logger, ChannelType.FINALIZE_TRIP_CHANNEL, metaDataConfig)
    private val tripChannelInterceptor = HeaderAttachingClientInterceptor(logger, ChannelType.TRIP_CHANNEL, metaDataConfig)

    /**
     * One token-refresh interceptor, shared by both channels, that gets the provider rather than a
     * fixed manager. The four methods listed (log storage, app installation validation, app
     * analytics and car diagnostic registration) are passed as methodsToIgnore. listOfNotNull
     * drops any bare name that comes back null.
     */
    private val refreshTokenClientInterceptor = RefreshTokenClientInterceptor(
        logger = logger,
        authTokenManagerProvider = authTokenManagerProvider,
        methodsToIgnore = listOfNotNull(
        LoggerServiceGrpc.getStoreLogMethod().bareMethodName,
        AppServiceMethods.getValidateAppInstallationMethod().bareMethodName,
        LoggerServiceGrpc.getLogAppAnalysticsMethod().bareMethodName,
        CarDiagnosticServiceGrpc.getRegisterCarDiagnosticDataMethod().bareMethodName
    )
    )

    @Volatile
    var isAppVersionInvalid = false

    /**
     * Subscription that feeds merged trip conditions to the current UpdateTripCallable. It is
     * disposed before a new one is made, so an old callable receives no more conditions.
     */
    private var tripUpdateConditionSubscription: Disposable? = null
    /**
     * Collects POIs from the trip stream and checks the server's checksums against them. Each
     * access here holds poiProcessSemaphore, and the checker is cleared on stream termination, on
     * each new trip update and on stopTrip.
     */
    private val poiChecksumChecker = PoiChecksumChecker(logger)

    /**
     * Receives the tile id and version from each relevant-tile message of the trip stream;
     * MapTileProvider subscribers read it through the hidden property below.
     */
    private val _relevantTiles = PublishSubject.create<MapTileVersionDto>()
    override val relevantTiles: Observable<MapTileVersionDto> =
        _relevantTiles.hide()

    init {
        // Core and maximum pool size both equal the processor count, idle threads end after 3
        // seconds, and the queue is unbounded. Example: on 8 cores at most 8 calls run at once,
        // and further submissions wait in the queue instead of being rejected.
        val processors = Runtime.getRuntime().availableProcessors()

        retryGrpcExecutor = RetryGrpcExecutor(
            processors,
            processors,
            3,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            logger
        ).apply {
            // Lets even core threads end after the 3-second keep-alive, so an idle manager holds
            // no pool threads.
            allowCoreThreadTimeOut(true)
        }

        // switchMap drops the pending timer whenever a new channel or a reset arrives, so the
        // shutdown below runs only after 60 seconds without any emission. Example: emissions at 0
        // s and 45 s shut the channel down at 105 s, not at 60 s.
        finalizeTripChannelShutdownTimer
            .switchMap {
                finalizeTripChannel?.apply {
                    logger.debug(
                        TAG,
                        "resetting ${ChannelType.FINALIZE_TRIP_CHANNEL} shutdown timer"
                    )
                }
                // The mapped value is ignored; only the firing of the timer matters.
                Observable.timer(60, TimeUnit.SECONDS)
                    .map { it; true }
            }.subscribe {
                // Shuts down the channel that is current when the timer fires. The isShutdown
                // check skips a second shutdown and log for a channel that is already closed.
                finalizeTripChannel?.apply {
                    if (!this.isShutdown) {
                        logger.information(
                            TAG,
                            "Shutting down $this (hash: ${this.hashCode()})"
                        )
                        shutdown()
                    }
                }
            }

        // Every stream termination event clears the checksum checker, so later checksums are
        // compared only against POIs received after that event. Errors of the emitter are only
        // logged.
        streamTerminationStatusEventEmitter.subscribeBy(
            onError = { logger.error(TAG, "Stream termination status event emitter failed!") },
            onNext = {
                logger.debug(
                    TAG,
                    "Stream termination event received: $it - clearing checksum checker"
                )
                clearChecksumChecker()
            }
        )
    }

    /**
     * Wraps the channel, this manager and the channel type into a ConnectionStateChangedRunnable
     * for notifyWhenStateChanged. gRPC runs such a callback once, at the first state change after
     * the state it was given.
     */
    private fun createConnectionStateChangedRunnable(
        managedChannel: ManagedChannel,
        channelType: ChannelType
    ): Runnable {
        return ConnectionStateChangedRunnable(managedChannel, this, channelType)
    }

    /**
     * Evaluated on every read, so each callable gets the manager that the provider returns when
     * the request is built.
     */
    internal val authTokenManager: AuthTokenManager get() = authTokenManagerProvider()

    /**
     * If the finalize channel is open, only restarts its idle timer. Otherwise it updates the
     * security provider, builds a TLS channel with keep-alive and its interceptors, and starts the
     * 60-second timer for the new channel. Does nothing while isAppVersionInvalid is set, leaving
     * finalizeTripChannel as it was.
     */
    private fun initFinalizeTripChannel() {
        if (isAppVersionInvalid) {
            logger.warning(
                TAG,
                "App version is too old - not creating new ${ChannelType.FINALIZE_TRIP_CHANNEL}"
            )
            return
        }

        // Reusing an open channel restarts its 60-second countdown, so uploads that follow each
        // other keep the channel alive.
        finalizeTripChannel?.let { channel ->
            if (!channel.isShutdown) {
                logger.information(
                TAG, "${ChannelType.FINALIZE_TRIP_CHANNEL} (hash: ${finalizeTripChannel?.hashCode()}) is available - not creating new channel")
                finalizeTripChannelShutdownTimer.onNext(finalizeTripChannel!!)
                return
            }
        }

        // Play services' ProviderInstaller updates the device's security provider before TLS is
        // used. A missing Play services install is ignored, and a repairable one shows Play
        // services' error notification; in both cases the channel is still built.
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // continue without an updated security provider
        } catch (e: GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance()
                .showErrorNotification(context, e.connectionStatusCode)
        }

        val managedChannelBuilder: ManagedChannelBuilder<*>

        // Default TLS channel credentials; host and port are the gateway values given to the
        // constructor.
        managedChannelBuilder = Grpc.newChannelBuilderForAddress(
            gatewayConnectionUrl,
            gatewayPort,
            TlsChannelCredentials.create()
        )

        // Keep-alive pings go out every 3 minutes, with 30 seconds to answer. gRPC runs
        // interceptors in reverse order of adding, so interceptCall reaches the token interceptor
        // first, then the header logger, then the header attacher.
        finalizeTripChannel = AndroidChannelBuilder.usingBuilder(managedChannelBuilder)
            .context(context)
            .keepAliveTime(3, TimeUnit.MINUTES)
            .keepAliveTimeout(30, TimeUnit.SECONDS)
            .intercept(
            finalizeTripChannelInterceptor, OutgoingHeaderLoggingClientInterceptor(logger),
            refreshTokenClientInterceptor,
        )
            .build()

        val type = ChannelType.FINALIZE_TRIP_CHANNEL
        logger.information(
            TAG,
            "New managed $type created (hash: ${finalizeTripChannel?.hashCode()})"
        )
        // Starts the idle countdown for the new channel right away, so the channel is shut down
        // after 60 seconds if no upload arrives.
        finalizeTripChannelShutdownTimer.onNext(finalizeTripChannel!!)
    }

    /**
     * Builds tripChannel the same way as initFinalizeTripChannel but without an idle timer, so
     * this channel stays open until stopTrip or shutdownServerConnection. It also registers a
     * connection-state listener on each new channel. Does nothing when the current channel is open
     * or isAppVersionInvalid is set.
     */
    private fun initTripChannelIfNeeded() {
        if (isAppVersionInvalid) {
            logger.warning(
                TAG,
                "App version is too old - not creating new ${ChannelType.TRIP_CHANNEL}"
            )
            return
        }

        tripChannel?.let { channel ->
            if (!channel.isShutdown) {
                logger.information(
                TAG,
                "${ChannelType.TRIP_CHANNEL} (hash: ${tripChannel?.hashCode()}) is available - not creating new channel"
            )
                return
            }
        }

        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // continue without an updated security provider
        } catch (e: GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance()
                .showErrorNotification(context, e.connectionStatusCode)
        }

        val managedChannelBuilder: ManagedChannelBuilder<*>

        managedChannelBuilder = Grpc.newChannelBuilderForAddress(
            gatewayConnectionUrl,
            gatewayPort,
            TlsChannelCredentials.create()
        )

        val channel = AndroidChannelBuilder.usingBuilder(managedChannelBuilder)
            .context(context)
            .keepAliveTime(3, TimeUnit.MINUTES)
            .keepAliveTimeout(30, TimeUnit.SECONDS)
            .intercept(
            tripChannelInterceptor, OutgoingHeaderLoggingClientInterceptor(logger),
            refreshTokenClientInterceptor,
        )
            .build()

        // Listen for connection state changes of the new channel
        val sourceState = channel.getState(true)
        val type = ChannelType.TRIP_CHANNEL
        // getState(true) above asks an idle channel to start connecting, and the state it returned
        // is the baseline: the runnable runs once the channel leaves that state.
        channel.notifyWhenStateChanged(
            sourceState,
            createConnectionStateChangedRunnable(channel, type)
        )

        tripChannel = channel

        logger.information(
            TAG,
            "New managed $type created (hash: ${tripChannel?.hashCode()})"
        )
    }

    /**
     * Sends one unified-log record per POI from the trip stream. A null version is logged as 0,
     * the coordinate gets y before x, and wayName is always empty.
     */
    private fun logUnifiedLogging(poi: Poi){
        logger.logPoiUpdateEvent(
            subSystem = Logger.LoggingSubsystem.COMMUNICATION,
            domain = TAG,
            poiUuid = poi.uuid,
            poiVersion = (poi.version ?: 0).toString(),
            poiType = poi.type.unifiedLogging,
            poiStatus = poi.status.unifiedLogging,
            poiCoordinate = Coordinate(poi.y, poi.x),
            firstPoiHeading = poi.geometry.firstHeading,
            lastPoiHeading = poi.geometry.lastHeading,
            speedLimit = poi.speedLimitInMs,
            wayName = ""
        )
    }

    /**
     * Builds an activation request, sends it on the trip channel with BackoffStrategy(4), and
     * suspends until the result or error callback resumes the coroutine. A null or empty
     * activation code fails require with IllegalArgumentException before any channel is created.
     * When buildDeviceDto returns null, the request carries no device.
     */
    suspend fun activateDevice(
        activationCode: String?,
        modelNumber: String?,
        serialNumber: String?,
        bootLoaderVersion: String?,
        firmwareVersion: String?
    ): ActivateDeviceResult {
        require(!activationCode.isNullOrEmpty())
        this.initTripChannelIfNeeded()
        val deviceDto = BuilderUtility.buildDeviceDto(
            firmwareVersion,
            bootLoaderVersion,
            modelNumber,
            serialNumber
        )
        val builder = DeviceServiceOuterClass.ActivateDeviceRequestDto.newBuilder()
        builder.setActivationCode(activationCode)
        if (deviceDto != null) builder.setDevice(deviceDto)
        val activateDeviceRequest = builder.build()
        // This is the pattern shared by the suspend calls. The callable gets callbacks that hold
        // the continuation and runs on the executor. Cancelling the coroutine hands the task and
        // this manager to the cancel handler.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<ActivateDeviceResult> ->
            val activateDeviceCallable = ActivateDeviceCallable(
                Objects.requireNonNull(activateDeviceRequest),
                ActivateDeviceResultCallback(continuation),
                ActivateDeviceErrorCallback(continuation),
                BackoffStrategy(4),
                tripChannel!!,
                logger,
                authTokenManager
            )
            val future = retryGrpcExecutor.submit(activateDeviceCallable)
            val activateDeviceTask = future as RetryGrpcFutureTask
            continuation.invokeOnCancellation(ActivateDeviceCancelHandler(activateDeviceTask, this))
        }
    }

    /**
     * Asks the backend whether the user may obtain a device key for [deviceInfo]'s device; the
     * answer, or a call error, goes to [resultObserver].
     */
    fun canUserObtainDeviceKeyForDevice(
        deviceInfo: DeviceInfo,
        resultObserver: Observer<Boolean>
    ) {
        // Fire-and-forget: nothing is returned, so the caller cannot cancel the call. A device
        // whose toDeviceDto is null is left out of the request.
        initTripChannelIfNeeded()

        val requestBuilder = CanUserObtainDeviceKeyForDeviceRequestDto.newBuilder()
        deviceInfo.toDeviceDto()?.let { requestBuilder.setDevice(it) }

        val canUserObtainDeviceKeyForDeviceCallable = CanUserObtainDeviceKeyForDeviceCallable(
            requestBuilder.build(),
            resultObserver,
            BackoffStrategy(4),
            tripChannel!!,
            logger,
            authTokenManager
        )
        retryGrpcExecutor.submit(canUserObtainDeviceKeyForDeviceCallable)
    }

    suspend fun cancelSubscription(
        subscriptionId: String,
        cancelSubscriptionReason: CancellationReason,
        cancelImmediately: Boolean,
        cancellationComment: String,
        phoneNumber: String
    ): Unit {
        // Only the empty string is rejected; an id made of whitespace passes.
        require(subscriptionId.isNotEmpty()) { "subscriptionId was empty" }

        initTripChannelIfNeeded()

        // Exhaustive when over the app's CancellationReason, so adding a constant there stops
        // compilation until it is mapped to a proto value here.
        val cancellationReason = when (cancelSubscriptionReason) {
            CancellationReason.TOO_EXPENSIVE -> CancellationReasonOuterClass.CancellationReason.CancellationReasonTooExpensive
            CancellationReason.NO_LONGER_USES -> CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerUses
            CancellationReason.NO_LONGER_WORKS -> CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerWorks
            CancellationReason.NO_LONGER_OWNS_CAR -> CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerOwnsCar
            CancellationReason.DID_NOT_MEET_EXPECTATIONS -> CancellationReasonOuterClass.CancellationReason.CancellationReasonDidNotMeetExpectations
            CancellationReason.CREATED_BY_MISTAKE -> CancellationReasonOuterClass.CancellationReason.CancellationReasonCreatedByMistake
            CancellationReason.OTHER -> CancellationReasonOuterClass.CancellationReason.CancellationReasonOther
            CancellationReason.MOVED_OUT_OF_COUNTRY -> CancellationReasonOuterClass.CancellationReason.CancellationReasonMovedOutOfCountry
            CancellationReason.NO_LONGER_HAS_SOLNORIA -> CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerHasSolnoria
            CancellationReason.CAR_WITH_SAME_FUNCTIONALITY -> CancellationReasonOuterClass.CancellationReason.CancellationReasonCarWithSameFunctionality
            CancellationReason.USES_OTHER_SOLNORIA -> CancellationReasonOuterClass.CancellationReason.CancellationReasonUsesOtherSolnoria
            CancellationReason.CHANGED_TO_COMPETITOR -> CancellationReasonOuterClass.CancellationReason.CancellationReasonChangedToCompetitor
            CancellationReason.DOES_NOT_WANT_TO_SAY -> CancellationReasonOuterClass.CancellationReason.CancellationReasonDoesNotWantToSay
        }

        // All five fields are set as given, so an empty comment or phone number is sent as an
        // empty string.
        return suspendCancellableCoroutine { continuation ->
            val dto = CancelSubscriptionRequestDto.newBuilder()
                .setSubscriptionId(subscriptionId)
                .setReason(cancellationReason)
                .setCancelImmediately(cancelImmediately)
                .setUserComment(cancellationComment)
                .setPhoneNumber(phoneNumber)
                .build()

            val callable = CancelSubscriptionCallable(
                dto,
                CancelSubscriptionSuccessCallback(continuation),
                CancelSubscriptionErrorCallback(continuation),
                BackoffStrategy(4),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(callable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(CancelSubscriptionCancelHandler(task, this))
        }
    }

    /**
     * Both inputs must be non-empty. Resumes with the nullable String that the result callback
     * delivers, or with the error from the error callback.
     */
    suspend fun changePaymentMethod(
        returnUrl: String,
        subscriptionId: String
    ): String? {
        require(returnUrl.isNotEmpty()) { "returnUrl was empty" }
        require(subscriptionId.isNotEmpty()) { "subscriptionId was empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val changePaymentMethodRequest = SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto.newBuilder()
                .setReturnUrl(returnUrl)
                .setSubscriptionId(subscriptionId)
                .build()

            val changePaymentMethodCallable = ChangePaymentMethodCallable(
                Objects.requireNonNull(changePaymentMethodRequest),
                ChangePaymentMethodResultCallback(continuation),
                ChangePaymentMethodErrorCallback(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(changePaymentMethodCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(ChangePaymentMethodCancelHandler(task, this))
        }
    }

    /**
     * Both arguments must be non-empty; the coroutine resumes with Unit once the success callback
     * runs.
     */
    suspend fun changeSubscriptionPlan(
        newSku: String,
        subscriptionId: String
    ): Unit {
        require(newSku.isNotEmpty()) { "newSku was empty" }
        require(subscriptionId.isNotEmpty()) { "subscriptionId was empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val changeSubscriptionPlanRequest = ChangeSubscriptionPlanRequestDto.newBuilder()
                .setNewSku(newSku)
                .setSubscriptionId(subscriptionId)
                .build()

            val changeSubscriptionPlanCallable = ChangeSubscriptionPlanCallable(
                Objects.requireNonNull(changeSubscriptionPlanRequest),
                ChangeSubscriptionPlanSuccessCallback(continuation),
                ChangeSubscriptionPlanErrorCallback(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(changeSubscriptionPlanCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(ChangeSubscriptionPlanCancelHandler(task, this))
        }
    }

    /**
     * Both ids must be non-empty before the trip channel is touched; the coroutine resumes with
     * Unit on success.
     */
    suspend fun convertSubscription(
        fromId: String,
        toId: String
    ): Unit {
        require(fromId.isNotEmpty()) { "fromId cannot be empty" }
        require(toId.isNotEmpty()) { "toId cannot be empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val convertSubscriptionRequest = ConvertSubscriptionRequestDto.newBuilder()
                .setFromId(fromId)
                .setToId(toId)
                .build()

            val convertSubscriptionCallable = ConvertSubscriptionCallable(
                Objects.requireNonNull(convertSubscriptionRequest),
                ConvertSubscriptionSuccessCallback(continuation),
                ConvertSubscriptionErrorCallback(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(convertSubscriptionCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(ConvertSubscriptionCancelHandler(task, this))
        }
    }

    /**
     * The voucher is set only when given, because protobuf setters throw on null; without it the
     * field stays at its default.
     */
    suspend fun createSubscription(
        returnUrl: String,
        sku: String,
        voucherCode: String?
    ): String? {
        require(returnUrl.isNotEmpty()) { "returnUrl was empty" }
        require(sku.isNotEmpty()) { "sku was empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val createSubscriptionRequestBuilder = CreateSubscriptionRequestDto.newBuilder()
                .setReturnUrl(returnUrl)
                .setSku(sku)
            
            if (voucherCode != null) {
                createSubscriptionRequestBuilder.setVoucherCode(voucherCode)
            }
            
            val createSubscriptionRequest = createSubscriptionRequestBuilder.build()

            val createSubscriptionCallable = CreateSubscriptionCallable(
                createSubscriptionRequest,
                CreateSubscriptionResultCallback(continuation),
                CreateSubscriptionErrorCallback(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(createSubscriptionCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(CreateSubscriptionCancelHandler(task, this))
        }
    }

    /**
     * Devices whose toDeviceDto returns null are skipped. When none remain, the request carries no
     * devices, and the feature info is still fetched for the user.
     */
    suspend fun fetchFeaturesForUser(devicesInfo: List<DeviceInfo>): FeatureInfo {
        initTripChannelIfNeeded()
        // Build the feature request
        val devicesDto: MutableList<DeviceDto?> = ArrayList<DeviceDto?>()
        for (deviceInfo in devicesInfo) {
            val deviceDto = deviceInfo.toDeviceDto()
            if (deviceDto != null) {
                devicesDto.add(deviceDto)
            }
        }

        val featureInfoRequest: FeatureInfoRequestDto
        if (!devicesDto.isEmpty()) {
            val builder = FeatureInfoRequestDto.newBuilder()
                .addAllDevices(devicesDto)
            featureInfoRequest = builder.build()
        } else {
            val builder = FeatureInfoRequestDto.newBuilder()
            featureInfoRequest = builder.build()
        }

        return suspendCancellableCoroutine { continuation ->
            val featureInfoCallable = FeatureInfoCallable(
                Objects.requireNonNull(featureInfoRequest),
                FetchFeaturesResultCallback(continuation),
                FetchFeaturesErrorCallback(continuation),
                BackoffStrategy(4),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(featureInfoCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(FetchFeaturesCancelHandler(task, this))
        }
    }

    /**
     * An empty list fails require before the channel is touched; otherwise all serial numbers go
     * out in a single request.
     */
    suspend fun getDeviceSubscriptionStates(
        serialNumbers: List<String>
    ): List<DeviceSubscriptionStateResult> {
        require(serialNumbers.isNotEmpty()) { "list of serial numbers cannot be empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val deviceSubscriptionStatesRequest = GetDeviceSubscriptionStatesRequestDto.newBuilder()
                .addAllDeviceSerialNumbers(serialNumbers)
                .build()

            val deviceSubscriptionStateCallable = GetDeviceSubscriptionStateCallable(
                deviceSubscriptionStatesRequest,
                GetDeviceSubscriptionStatesResultCallback(continuation),
                GetDeviceSubscriptionStatesErrorCallback(continuation),
                BackoffStrategy(4),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(deviceSubscriptionStateCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(GetDeviceSubscriptionStatesCancelHandler(task, this))
        }
    }

    /**
     * Asks MapService.ListDirections for the routes of a directions [query]; the answer (or the
     * error) reaches [responseObserver] on the main thread.
     */
    fun listDirections(
        token: String?,
        query: String,
        responseObserver: io.reactivex.Observer<ListDirectionsResponseDto>,
    ) {
        // The observer is the RxJava 2 io.reactivex.Observer, not the rxjava3 Observer used
        // elsewhere here. The nullable token is passed to the callable as given.
        initTripChannelIfNeeded()

        val listDirectionsCallable = ListDirectionsCallable(
            ListDirectionsRequestDto.newBuilder().setQuery(query).build(),
            responseObserver,
            token,
            BackoffStrategy(4),
            tripChannel!!,
            logger,
            authTokenManager
        )
        retryGrpcExecutor.submit(listDirectionsCallable)
    }

    /**
     * MapTileProvider entry point: sends one GetTile request per tile id and resumes with the
     * MapTileDto from the success callback.
     */
    override suspend fun getMapTile(tileId: String): MapTileDto {
        initTripChannelIfNeeded()

        val mapTileRequest = GetTileRequestDto.newBuilder()
            .setTileId(tileId)
            .build()

        return suspendCancellableCoroutine { continuation ->
            val mapTileCallable = GetMapTileCallable(
                Objects.requireNonNull(mapTileRequest),
                GetMapTileSuccessCallback(continuation),
                GetMapTileFailureCallback(continuation),
                BackoffStrategy(4),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(mapTileCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(GetMapTileCancelHandler(task, this))
        }
    }

    suspend fun getOwnedSubscriptions(): List<SubscriptionOwnership> {
        initTripChannelIfNeeded()
        // The request has no fields set.
        val subscriptionRequest = GetOwnedSubscriptionsRequestDto.newBuilder().build()

        return suspendCancellableCoroutine { continuation ->
            val ownedSubscriptionsCallable = GetOwnedSubscriptionsCallable(
                Objects.requireNonNull(subscriptionRequest),
                GetOwnedSubscriptionsSuccessCallback(continuation),
                GetOwnedSubscriptionsFailureCallback(continuation),
                BackoffStrategy(3),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future: Future<*> = retryGrpcExecutor.submit(ownedSubscriptionsCallable)
            val subscriptionTask = future as RetryGrpcFutureTask<*>

            continuation.invokeOnCancellation(GetOwnedSubscriptionsCancelHandler(subscriptionTask, this))
        }
    }

    suspend fun getSubscriptionConversionCalculations(
    ): List<SubscriptionConversionCalculation> {
        // The request carries no fields; the coroutine resumes with the list from the success
        // callback.
        initTripChannelIfNeeded()

        // Build request
        val request = GetSubscriptionConversionCalculationsRequestDto.newBuilder().build()

        return suspendCancellableCoroutine { continuation: CancellableContinuation<List<SubscriptionConversionCalculation>> ->
            val callable = GetSubscriptionConversionCalculationsCallable(
                Objects.requireNonNull(request),
                GetSubscriptionConversionCalculationsSuccessCallback(continuation),
                GetSubscriptionConversionCalculationsFailureCallback(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(callable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(
                GetSubscriptionConversionCalculationsCancelHandler(task, this)
            )
        }
    }

    suspend fun getSubscriptionFirstOfferUrl (
        returnUrl: String,
        serialNumber: String,
        bootLoaderVersion: String,
        firmwareVersion: String,
        modelNumber: String
    ): SubscriptionFirstOfferResult {
        // Unlike activateDevice, nothing is checked up front. A device that buildDeviceDto cannot
        // build is left out, and only returnUrl goes out.
        initTripChannelIfNeeded()
        val deviceDto = BuilderUtility.buildDeviceDto(
            firmwareVersion,
            bootLoaderVersion,
            modelNumber,
            serialNumber
        )

        val builder = GetSubscriptionFirstOfferUrlRequestDto.newBuilder().setReturnUrl(returnUrl)
        if (deviceDto != null) builder.setDevice(deviceDto)

        val subscriptionFirstOffer = builder.build()

        return suspendCancellableCoroutine { continuation: CancellableContinuation<SubscriptionFirstOfferResult> ->
            val subF = GetSubscriptionFirstOfferUrlCallable(
                Objects.requireNonNull(subscriptionFirstOffer),
                GetSubscriptionFirstOfferUrlSuccessCallback(continuation),
                GetSubscriptionFirstOfferUrlFailureCallback(continuation),
                BackoffStrategy(3),
                tripChannel!!,
                logger,
                authTokenManager
            )
            val future = retryGrpcExecutor.submit(subF)
            val subscriptionFirstOfferTaskFuture = future as RetryGrpcFutureTask
            continuation.invokeOnCancellation(
                GetSubscriptionFirstOfferUrlCancelHandler(
                    subscriptionFirstOfferTaskFuture,
                    this
                )
            )
        }
    }

    suspend fun getSubscriptionOptions(
        voucherCode: String?
    ): List<SubscriptionOption> {
        initTripChannelIfNeeded()

        // A null voucher leaves the field unset, and the options come back without one.
        return suspendCancellableCoroutine { continuation ->
            val builder = GetAvailableSubscriptionOptionsRequestDto.newBuilder()
            if (voucherCode != null) {
                builder.setVoucherCode(voucherCode)
            }
            val subscriptionOptionsRequest = builder.build()

            val subscriptionOptionsCallable = GetAvailableSubscriptionOptionsCallable(
                subscriptionOptionsRequest,
                GetSubscriptionOptionsSuccessCallback(continuation),
                GetSubscriptionOptionsFailureCallback(continuation),
                BackoffStrategy(3),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(subscriptionOptionsCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(GetSubscriptionOptionsCancelHandler(task, this))
        }
    }

    suspend fun getUserSettings(): UserSettings {
        initTripChannelIfNeeded()
        // The request is the message's default instance, with no fields set.
        val getUserSettingsRequest = GetUserSettingsRequestDto.getDefaultInstance()

        return suspendCancellableCoroutine { continuation: CancellableContinuation<UserSettings> ->
            val getUserSettingsCallable = GetUserSettingsCallable(
                requireNotNull(getUserSettingsRequest),
                GetUserSettingsSuccessCallback(continuation),
                GetUserSettingsFailureCallback(continuation),
                BackoffStrategy(4),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future: Future<*> = retryGrpcExecutor.submit(getUserSettingsCallable)
            val heartbeatTask = future as RetryGrpcFutureTask<*>

            continuation.invokeOnCancellation(GetUserSettingsCancelHandler(heartbeatTask, this))
        }
    }

    @Synchronized
    fun initTripUpdate() {
        val tripId = this.tripId
        if (tripId == null) {
            logger.warning(
                TAG,
                "tripId was null - not initializing new trip!"
            )
            return
        }
        clearChecksumChecker()
        // cancel(true) interrupts the old stream's thread; the old observer is disposed further
        // down.
        updateTripRunnableFuture?.let { it.cancel(true) }

        // Bridge between the callable and the observer: the callable pushes each server message
        // into this subject.
        val dataObservable = PublishSubject.create<TripUpdateResponseDto>()
        val updateCallable = UpdateTripCallable(
            dataObservable,
            _streamTerminationStatusEventEmitter,
            BackoffStrategy(6),
            tripChannel!!,
            logger,
            tripId,
            authTokenManager
        )

        // Disposing the previous observer means a stream that has not stopped yet can no longer
        // reach the subjects.
        poiDtoSubscription?.dispose()
        val tripUpdateObserver: DisposableObserver<TripUpdateResponseDto> = object : DisposableObserver<TripUpdateResponseDto>() {
            override fun onNext(tripUpdate: TripUpdateResponseDto) {
                // The permit is held for the whole message, so clearChecksumChecker cannot run
                // between adding a POI and publishing it, or during a checksum check.
                poiProcessSemaphore.acquire()
                try {
                    // The first payload found in this order is handled. A message that has none of
                    // the four payloads is ignored.
                    if (tripUpdate.hasPoiUpdate()) {
                        val poi = TypeConverter.dtoAsModel(tripUpdate.poiUpdate)
                        logUnifiedLogging(poi)

                        //add poi to checker for checksum validation
                        poiChecksumChecker.addPoiUpdate(poi)
                        // The checker has the POI before it is published, so a checksum that
                        // arrives next can already count it.
                        poiSubject.onNext(poi)
                    } else if (tripUpdate.hasPoiUpdateChecksum()) {
                        // The checksum is checked against the POIs collected since the last clear.
                        val isValidChecksum =
                            poiChecksumChecker.isCheckSumValidNew(
                                tripUpdate.poiUpdateChecksum.newValue
                            )
                        logger.debug(
                            TAG,
                            "New checksum: isValid: $isValidChecksum"
                        )
                        logger.logPoiChecksumEvent(
                            Logger.LoggingSubsystem.COMMUNICATION,
                            TAG,
                            isValidChecksum
                        )

                        // Subscribers receive this result on the main thread through
                        // checksumValidityEmitter.
                        _checksumValidityEmitter.onNext(isValidChecksum)
                    } else if (tripUpdate.hasRelevantTileVersion()) {
                        val tileVersionInfo = tripUpdate.relevantTileVersion
                        val relevantTileVersion = tileVersionInfo.versionModel

                        logger.information(
                            TAG,
                            "Got relevant tile: id ${relevantTileVersion.tileId}, version ${relevantTileVersion.tileVersion}"
                        )
                        // Feeds relevantTiles for MapTileProvider subscribers.
                        _relevantTiles.onNext(relevantTileVersion)
                    } else if (tripUpdate.hasTripConfigurationDto()) {
                        // A new interval restarts the poll trigger's sampling through switchMap.
                        // Example: 30 makes the poll trigger sample the latest location once every
                        // 30 seconds.
                        syncIntervalSubject.onNext(tripUpdate.tripConfigurationDto.tripUpdateIntervalSeconds.toFloat())
                        logger.information(
                            TAG,
                            "Trip update interval seconds changed to ${tripUpdate.tripConfigurationDto.tripUpdateIntervalSeconds}"
                        )
                    }
                } catch (e: InterruptedException) {
                    // An InterruptedException while waiting or processing is logged, and the rest
                    // of that message is skipped.
                    logger.error(
                        TAG,
                        "Observer notification of new event from UpdateTrip was interrupted: ${e.message}"
                    )
                } finally {
                    poiProcessSemaphore.release()
                }
            }

            override fun onError(throwable: Throwable) {
            }

            override fun onComplete() {
            }
        }
        // Subscribed before the callable is submitted, so the new stream cannot push a message
        // into the subject while nobody listens.
        dataObservable.subscribe(tripUpdateObserver)

        poiDtoSubscription = tripUpdateObserver

        // Condition 1: Poll-based updates driven by the sync interval
        tripUpdateConditionSubscription?.dispose()

        // Sample locations and combine them with the latest device list and drive type
        val pollBasedUpdates = syncIntervalSubject.switchMap { syncInterval ->
            locationUpdateSubject
                .sample(syncInterval.toLong(), TimeUnit.SECONDS)
                .doOnNext { locationUpdate ->
                    logger.information(
                        TAG,
                        "Polled location update for trip - " +
                            "targetTime: ${System.currentTimeMillis() - syncInterval * 1000}, actualTime: ${locationUpdate.location.time}"
                    )
                }
                .withLatestFrom(connectedDevice, driveType) { locationUpdate, deviceList, currentDriveType ->
                    val speedDifference = calculateSpeedDifference(locationUpdate.location, locationUpdate.previousLocation)
                    // The poll trigger's sample emits the latest location once per period, and
                    // only if a new one arrived since the last sample. withLatestFrom drops
                    // samples until connectedDevice and driveType hold values. In all four
                    // triggers the speed difference is null when the update has no previous
                    // location.
                    UpdateTripCallable.TripUpdateCondition(locationUpdate, speedDifference, deviceList, currentDriveType)
                }
                .doOnNext { condition ->
                    logger.information(
                        TAG,
                        "TripUpdate triggered from poll " +
                            "(syncInterval=${syncIntervalSubject.value}s): $condition"
                    )
                }
        }

        // Fires on every new device list. connectedDevice, a BehaviorSubject, replays its current
        // list on subscribe, but locationUpdateSubject replays nothing. withLatestFrom therefore
        // drops that first list, and only later changes, made after a location has arrived,
        // produce conditions.
        val deviceListChangeTrigger = connectedDevice
            .doOnNext { deviceList ->
                logger.information(
                    TAG,
                    "TripUpdateCondition: deviceList changed → "
                            + "$deviceList"
                )
            }
            .withLatestFrom(
                locationUpdateSubject,
                driveType,
                Function3<List<Device>, LocationUpdate, DriveType, UpdateTripCallable.TripUpdateCondition> { deviceList, locationUpdate, currentDriveType ->
                    val speedDifference = calculateSpeedDifference(locationUpdate.location, locationUpdate.previousLocation)

                    UpdateTripCallable.TripUpdateCondition(locationUpdate, speedDifference, deviceList, currentDriveType)
                })
            .doOnNext { condition ->
                logger.information(
                    TAG,
                    "TripUpdate triggered from deviceList changed → $condition"
                )
            }

        // flatMap delays every condition by 10 seconds without merging any of them. Three
        // slow-traffic pushes within those seconds give three conditions, each carrying the device
        // list and drive type from its own push time.
        val slowTrafficTrigger = slowMovingTrafficSubject
            .doOnNext { locationUpdate ->
                logger.information(
                    TAG,
                    "TripUpdateCondition: slowTraffic → $locationUpdate"
                )
            }
            .withLatestFrom(
                connectedDevice,
                driveType,
                Function3<LocationUpdate, List<Device>, DriveType, UpdateTripCallable.TripUpdateCondition> { locationUpdate, deviceList, currentDriveType ->
                    val speedDifference = calculateSpeedDifference(locationUpdate.location, locationUpdate.previousLocation)
                    UpdateTripCallable.TripUpdateCondition(locationUpdate, speedDifference, deviceList, currentDriveType)
                })
            .flatMap { condition ->
                Observable.timer(10, TimeUnit.SECONDS).map { condition }
            }
            .doOnNext { condition ->
                logger.information(
                    TAG,
                    "TripUpdate triggered from slowTrafficTrigger → $condition"
                )
            }

        // Update triggered by a driveType change
        val driveTypeTrigger = driveType
            .doOnNext { driveType ->
                logger.information(
                    TAG,
                    "TripUpdateCondition: driveType changed → "
                            + "$driveType"
                )
            }
            .withLatestFrom(
                locationUpdateSubject,
                connectedDevice,
                Function3<DriveType, LocationUpdate, List<Device>, UpdateTripCallable.TripUpdateCondition> { currentDriveType, locationUpdate, deviceList ->
                    val speedDifference = calculateSpeedDifference(locationUpdate.location, locationUpdate.previousLocation)
                    // As with the device list, the drive type replayed on subscribe is dropped
                    // while no location has arrived; each later change triggers a condition.
                    UpdateTripCallable.TripUpdateCondition(locationUpdate, speedDifference, deviceList, currentDriveType)
                })
            .doOnNext { condition ->
                logger.information(
                    TAG,
                    "TripUpdate triggered from driveTypeTrigger → $condition"
                )
            }

        // Any of the four triggers yields an update, and nothing here removes duplicates, so a
        // poll and a device change close together send two conditions.
        val flatObservable: Observable<UpdateTripCallable.TripUpdateCondition> =
            Observable.merge(
                pollBasedUpdates,
                deviceListChangeTrigger,
                slowTrafficTrigger,
                driveTypeTrigger
            )

        // The callable's condition observer is also the Disposable kept here, so the next
        // initTripUpdate can cut off the conditions going to this callable.
        tripUpdateConditionSubscription =
            updateCallable.getTripUpdateConditionObserver()
                .also(flatObservable::subscribe)

        // Submitted last, after both subscriptions exist. The future is kept so that stopTrip or
        // the next restart can interrupt the stream.
        updateTripRunnableFuture = retryGrpcExecutor.submit(updateCallable)
    }

    /**
     * The only setter of driveType. It must run before startTripActual, because initTripUpdate
     * reads the property when it wires its triggers.
     */
    fun initialiseEmergencyVehicle(driveType: BehaviorSubject<DriveType>) {
        this.driveType = driveType
    }

    /**
     * getState(false) reads the state without asking the channel to connect; the result is false
     * when no trip channel exists.
     */
    val isServerCommunicationEstablished: Boolean
        get() {
            return tripChannel?.getState(false) == ConnectivityState.READY
        }

    suspend fun linkExternalIdentityProvider(
        externalIdentityToken: String
    ): LinkUserWithIdentityProviderResult? {
        // A non-empty external token is required. The result may be null, as the success callback
        // delivers it.
        require(externalIdentityToken.isNotEmpty())
        this.initTripChannelIfNeeded()
        val linkUserWithIdentityProviderRequest =
            LinkUserWithIdentityProviderRequest.newBuilder()
                .setIdToken(externalIdentityToken)
                .build()
        return suspendCancellableCoroutine { continuation: CancellableContinuation<LinkUserWithIdentityProviderResult?> ->
            val linkUserWithIdentityProviderCallable =
                LinkUserWithIdentityProviderCallable(
                    Objects.requireNonNull(linkUserWithIdentityProviderRequest),
                    LinkExternalIdentityProviderSuccessCallback(continuation),
                    LinkExternalIdentityProviderFailureCallback(continuation),
                    BackoffStrategy(4),
                    tripChannel!!,
                    logger,
                    authTokenManager
                )
            val linkUserWithIdentityProviderFuture = retryGrpcExecutor.submit(linkUserWithIdentityProviderCallable)
            val linkUserWithIdentityProviderTaskFuture = linkUserWithIdentityProviderFuture as RetryGrpcFutureTask
            continuation.invokeOnCancellation(LinkExternalIdentityProviderCancelHandler(linkUserWithIdentityProviderTaskFuture, this))
        }
    }

    suspend fun reactivateSubscription(
        returnUrl: String,
        subscriptionId: String
    ): String? {
        // Both inputs must be non-empty; the coroutine resumes with the nullable String from the
        // success callback.
        require(returnUrl.isNotEmpty()) { "returnUrl was empty" }
        require(subscriptionId.isNotEmpty()) { "subscriptionId was empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val reactivateSubscriptionRequest = ReactivateSubscriptionRequestDto.newBuilder()
                .setReturnUrl(returnUrl)
                .setSubscriptionId(subscriptionId)
                .build()

            val reactivateSubscriptionCallable = ReactivateSubscriptionCallable(
                Objects.requireNonNull(reactivateSubscriptionRequest),
                ReactivateSubscriptionSuccessCallback(continuation),
                ReactivateSubscriptionErrorHandler(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(reactivateSubscriptionCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(ReactivateSubscriptionCancelHandler(task, this))
        }
    }

    /**
     * Registers this app installation: the server sends a challenge, [encryption] encrypts it and
     * the answer is sent back; the installation UUID the server then returns goes to
     * [appInstallationUuidObserver].
     */
    fun registerApplicationInstallation(
        deviceBluetoothName: String?,
        mobileDeviceID: String?,
        applicationName: String?,
        applicationVersion: String,
        applicationVersionCode: Int,
        mobileOSVersion: String?,
        mobileDeviceName: String?,
        mobileDeviceManufacturerName: String?,
        appInstallationUuidObserver: io.reactivex.Observer<String>,
        encryption: Encryption,
        backoff: Int
    ) {
        // Fire-and-forget through the observer, with the retry budget chosen by the caller through
        // backoff. Null text fields are sent as empty strings.
        initTripChannelIfNeeded()

        // BuilderUtility.buildVersionDtoFor turns applicationVersion into the semantic version,
        // and applicationVersionCode goes in as the build number.
        val app = AppDto.newBuilder()
            .setName(applicationName.orEmpty())
            .setOsFamily(MobileOsFamily.MobileOsFamilyAndroid)
            .setVersion(
                AppVersionDto.newBuilder()
                    .setSemanticVersion(BuilderUtility.buildVersionDtoFor(applicationVersion))
                    .setBuild(applicationVersionCode)
                    .build()
            )
            .build()

        val mobileDevice = MobileDeviceDto.newBuilder()
            .setDisplayName(deviceBluetoothName.orEmpty())
            .setIdentifier(mobileDeviceID.orEmpty())
            .setOs(
                MobileOsDto.newBuilder()
                    .setFamily(MobileOsFamily.MobileOsFamilyAndroid)
                    .setVersion(mobileOSVersion.orEmpty())
                    .build()
            )
            .setModel(
                MobileDeviceModelDto.newBuilder()
                    .setManufacturerName(mobileDeviceManufacturerName.orEmpty())
                    .setName(mobileDeviceName.orEmpty())
                    .build()
            )
            .build()

        val registerAppInstallationCallable = RegisterAppInstallationCallable(
            RegisterAppInstallationRequestDto.newBuilder().setApp(app).setMobileDevice(mobileDevice).build(),
            encryption,
            appInstallationUuidObserver,
            BackoffStrategy(backoff),
            tripChannel!!,
            logger,
            authTokenManager
        )
        retryGrpcExecutor.submit(registerAppInstallationCallable)
    }

    /**
     * Asks the gateway's notification service for the news articles of this installation; the
     * articles and the refresh interval (seconds) reach [observer] as one [NewsArticleRefreshResponse].
     */
    fun getNewsArticles(
        appInstallationId: String,
        phoneBluetoothId: String?,
        phoneAndroidId: String,
        applicationName: String,
        applicationVersion: String,
        applicationInternalVersion: Int,
        mobileOsVersion: String,
        mobileDeviceName: String,
        mobileDeviceManufacturerName: String,
        peripherals: List<DeviceInfo>,
        language: String,
        country: String,
        shouldPullByLanguageAndCountry: Boolean,
        observer: Observer<NewsArticleRefreshResponse>,
    ) {
        initTripChannelIfNeeded()

        val app = AppDto.newBuilder()
            .setName(applicationName)
            .setOsFamily(MobileOsFamily.MobileOsFamilyAndroid)
            .setVersion(
                AppVersionDto.newBuilder()
                    .setSemanticVersion(BuilderUtility.buildVersionDtoFor(applicationVersion))
                    .setBuild(applicationInternalVersion)
                    .build()
            )
            .build()

        val mobileDevice = MobileDeviceDto.newBuilder()
            .setDisplayName(phoneBluetoothId.orEmpty())
            .setIdentifier(phoneAndroidId)
            .setOs(
                MobileOsDto.newBuilder()
                    .setFamily(MobileOsFamily.MobileOsFamilyAndroid)
                    .setVersion(mobileOsVersion)
                    .build()
            )
            .setModel(
                MobileDeviceModelDto.newBuilder()
                    .setManufacturerName(mobileDeviceManufacturerName)
                    .setName(mobileDeviceName)
                    .build()
            )
            .setLanguage(language)
            .setCountry(country)
            .build()

        // Peripherals whose toDeviceDto is null are dropped. shouldPullByLanguageAndCountry is
        // sent as the marketing opt-in flag.
        val request = com.solnoria.communication.grpc_stubs.NotificationServiceOuterClass.GetNotificationsRequestDto.newBuilder()
            .setAppInstallationId(appInstallationId)
            .setApp(app)
            .setMobileDevice(mobileDevice)
            .addAllPairedDevices(peripherals.mapNotNull { it.toDeviceDto() })
            .setHasOptInMarketing(shouldPullByLanguageAndCountry)
            .build()

        // The lambda maps the raw response for the observer. refreshInterval seconds become a
        // Duration, so 3600 becomes one hour, and the seconds and nanos of each publication
        // Timestamp become an Instant.
        val getNotificationsCallable = com.solnoria.communication.callable_grpc.GetNotificationsCallable(
            request,
            observer,
            { response ->
                NewsArticleRefreshResponse(
                    java.time.Duration.ofSeconds(response.refreshInterval.toLong()),
                    response.notificationsList.map { notification ->
                        NewsArticleDto(
                            id = notification.id,
                            title = notification.title,
                            summary = notification.summary,
                            link = notification.link,
                            publicationDate = java.time.Instant.ofEpochSecond(
                                notification.publicationDate.seconds,
                                notification.publicationDate.nanos.toLong()
                            ),
                            tags = notification.tagsList,
                            thumbnailImageUrl = notification.thumbnailImageUrl,
                            showNotification = notification.showPushNotification,
                            isImportant = notification.isImportant,
                        )
                    }
                )
            },
            BackoffStrategy(2),
            tripChannel!!,
            logger,
            authTokenManager
        )
        retryGrpcExecutor.submit(getNotificationsCallable)
    }

    /**
     * Registers a Play purchase with the backend; the result goes to [responseEmitter]. The
     * returned task lets the caller cancel the call.
     */
    fun registerPurchase(
        responseEmitter: PublishSubject<RegisterPurchaseResult>,
        purchaseToken: String,
        orderId: String,
        sku: String
    ): RetryGrpcFutureTask<*> {
        // The purchase is always registered as a Google Play sale. Results go to responseEmitter,
        // and the returned task lets the caller cancel the call.
        initTripChannelIfNeeded()

        val registerPurchaseRequest = RegisterPurchaseRequestDto.newBuilder()
            .setPurchaseToken(purchaseToken)
            .setPlatform(SalesPlatform.SalesPlatformGooglePlay)
            .setSku(sku)
            .setOrderId(orderId)
            .build()

        val registerPurchaseCallable = RegisterPurchaseCallable(
            registerPurchaseRequest,
            responseEmitter,
            BackoffStrategy(2),
            tripChannel!!,
            logger,
            authTokenManager
        )
        return retryGrpcExecutor.submit(registerPurchaseCallable) as RetryGrpcFutureTask<*>
    }

    suspend fun registerCarDiagnosticData(
        carDiagnosticData: CarDiagnosticData
    ): Unit {
        // Uses the finalize channel, opening it or restarting its idle timer. This method is in
        // the token interceptor's ignore list.
        initFinalizeTripChannel()

        // The voltage and temperature bounds are wrapped in Int32Value, so a reading of 0 still
        // counts as present. startTime becomes a Timestamp built from its epoch seconds and nanos.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->

            val carDiagnosticDataRequestBuilder = RegisterCarDiagnosticDataRequestDto.newBuilder()
                .setVin(carDiagnosticData.vin)
                .setDeviceIdentificationNumber(carDiagnosticData.deviceSerialNumber)
                .setObdProtocol(carDiagnosticData.protocolUsed)
                .setReadTime(
                    Timestamp.newBuilder().setSeconds(carDiagnosticData.startTime.epochSecond)
                        .setNanos(carDiagnosticData.startTime.nano)
                )
                .setDeviceRead(
                    DeviceReadDto.newBuilder()
                        .setMillivoltMin(Int32Value.of(carDiagnosticData.deviceReads.minVolt))
                        .setMillivoltMax(Int32Value.of(carDiagnosticData.deviceReads.maxVolt))
                        .setTemperatureMax(Int32Value.of(carDiagnosticData.deviceReads.maxTemp))
                        .setTemperatureMin(Int32Value.of(carDiagnosticData.deviceReads.minTemp))
                )

            // Each OBD read becomes one ObdReadDto, with its values kept in order.
            carDiagnosticData.obdReads.forEach { obdRead ->
                carDiagnosticDataRequestBuilder.addObdReads(
                    ObdReadDto.newBuilder()
                        .setServiceId(obdRead.serviceId)
                        .setDescription(obdRead.description)
                        .setParameterId(obdRead.parameterId)
                        .addAllValues(obdRead.values)
                )
            }

            val carDiagnosticDataRequest = carDiagnosticDataRequestBuilder.build()

            val registerCarDiagnosticCallable = RegisterCarDiagnosticDataCallable(
                carDiagnosticDataRequest,
                RegisterCarDiagnosticDataSuccessHandler(continuation),
                RegisterCarDiagnosticDataErrorHandler(continuation),
                BackoffStrategy(4),
                finalizeTripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(registerCarDiagnosticCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(RegisterCarDiagnosticDataCancelHandler(task, this))
        }
    }

    /**
     * Unlike the other calls, this does not open a channel: with no trip channel, or a shut-down
     * one, it throws CHANNEL_SHUTDOWN_STATUS at once. Otherwise it clamps the inputs, builds the
     * request and waits at most 5 seconds for the request-builder overload.
     */
    suspend fun reportMapChange(
        uuid: String,
        reportHeading: Float,
        reportPlatform: MapChangeReportPlatform,
        deviceInfo: DeviceInfo?,
        speedLimitChange: SpeedLimitChange,
        speedLimitChangeClassification: SpeedLimitChangeClassification,
        longitude: Double,
        latitude: Double,
        comment: String
    ){
        // The check is synchronized on this, like initTripUpdate, stopTrip and
        // shutdownServerConnection, so it never runs in the middle of one of them.
        synchronized(this) {
            if (tripChannel == null || tripChannel!!.isShutdown) {
                logger.warning(
                    TAG,
                    "reportMapChange: Channel is unavailable - dropping call and propagating error"
                )
                throw GrpcUtils.CHANNEL_SHUTDOWN_STATUS
            }
        }
        // PERMANENT and ROADWORKS map directly; any other classification is sent as permanent.
        val speedLimitLifetimeClassification = when (speedLimitChangeClassification) {
            SpeedLimitChangeClassification.PERMANENT -> SpeedLimitLifetimeClassification.SpeedLimitLifetimeClassificationPermanent

            SpeedLimitChangeClassification.ROADWORKS -> SpeedLimitLifetimeClassification.SpeedLimitLifetimeClassificationRoadworks
            else -> SpeedLimitLifetimeClassification.SpeedLimitLifetimeClassificationPermanent
        }

        // The speed is clamped to the range 1.0 to 277.7 m/s: a reported 0 goes out as 1.0, and
        // 300 goes out as 277.7.
        val reportSpeedLimitChangeDto = ReportSpeedLimitChangeDto.newBuilder()
            .setIsSpeedLimitZone(speedLimitChange.isSpeedLimitZone)
            .setReportedSpeedLimitMs(speedLimitChange.reportedSpeedLimit.value.coerceIn(
                1.0f,
                277.7f
            ))
            .setReportedSpeedLimitType(speedLimitChange.reportedSpeedLimitType.grpc)
            .setSpeedLimitLifetimeClassification(speedLimitLifetimeClassification)

        // The heading is rounded and then clamped: 359.6 becomes 360, and -3.2 becomes -3 and then
        // 0.
        val reportMapChangeRequestDto = ReportMapChangeRequestDto.newBuilder()
            .setId(uuid)
            .setReportHeadingDegrees(reportHeading.roundToInt().coerceIn(0, 360))
            .setLocation(
                LocationDto.newBuilder().setLongitude(longitude).setLatitude(latitude)
            )
            .setReportSpeedLimitChange(reportSpeedLimitChangeDto)

        // An empty comment leaves the optional StringValue unset instead of sending an empty
        // string.
        if (comment.isNotEmpty()) {
            reportMapChangeRequestDto.setComment(StringValue.of(comment))
        }

        val deviceDto = deviceInfo?.let { it.toDeviceDto() }

        // reportPlatform.grpc is a builder. The device is added only when deviceInfo converts to a
        // non-null DeviceDto.
        reportMapChangeRequestDto.setReportOrigin(
            reportPlatform.grpc.let {
                if (deviceDto == null) it else it.setDevice(deviceDto)
            }.build()
        )

        logger.debug(
            TAG,
            "Sending speed limit report:\n${reportMapChangeRequestDto.build()}"
        )

        // Exceeding 5 seconds cancels the inner call and throws TimeoutCancellationException to
        // the caller.
        withTimeout(reportMapChangeCoroutineTimeoutMillis) {
            reportMapChange(reportMapChangeRequestDto)
        }
    }

    /**
     * Builds a ReportDto from the location, the POI type, the road side, the optional action, road
     * and detection data, and the report origin, then sends it on the trip channel with
     * BackoffStrategy(5). Like reportMapChange, it does not open a channel itself and reads
     * tripChannel with !!.
     */
    suspend fun reportPoi(
        location: GpsLocation,
        reportablePoi: ReportablePoi,
        roadSide: RoadSide,
        reportAction: ReportAction,
        detectionInfo: ReportEventDetectionInfo?,
        roadInfo: ReportEventRoadInfo?,
        reportOrigin: ReportOrigin
    ): Unit {
        // takeIf turns the undefined report type into null, so the check below returns without
        // sending anything.
        val reportType = reportablePoi.grpc.takeIf { it != ReportDto.ReportType.ReportTypeUndefined }

        // Validate that report type is defined
        if (reportType == null) {
            logger.warning(
                TAG,
                "Poi report has undefined type - not sending report"
            )
            return Unit
        }

        val locationInfo = BuilderUtility.buildLocationInfoFor(location)
        
        val reportBuilder = ReportDto.newBuilder()
            .setLocationInfo(locationInfo)
            .setReportType(reportType)
        
        // Add POI-specific information
        reportBuilder.setPoiRoadSide(roadSide.grpc.toValue())
        
        // An UNDEFINED action is left out, so the field keeps its default.
        if (reportAction != ReportAction.UNDEFINED) {
            reportBuilder.setReportAction(
                reportAction.grpc
            )
        }
        
        // Road info is optional. wayId goes in as the road segment id and wayName as the road
        // name.
        if (roadInfo != null) {
            val reportRoadInfoDto = ReportDtoOuterClass.ReportRoadInfoDto.newBuilder()
                .setCountryCode(roadInfo.countryCode)
                .setRouteNumber(roadInfo.routeNumber)
                .setRoadSegmentId(roadInfo.wayId)
                .setRoadName(roadInfo.wayName)
                .setIsMotorway(roadInfo.isMotorway)
            
            reportBuilder.setReportRoadInfo(reportRoadInfoDto)
        }
        
        // Add detection info
        if (detectionInfo != null) {
            // toInt truncates: a closest distance of 12.9 is sent as 12, and a duration in state
            // of 4.7 is sent as 4.
            val poiDetectionStateInfo = ReportDtoOuterClass.PoiDetectionStateInfo.newBuilder()
                .setNewPoiId(detectionInfo.poiUuid)
                .setPoiType(detectionInfo.poiType.toGrpcModel())
                .setDetectionState(detectionInfo.detectionState.grpc)
                .setClosestDistanceToPoiMeters(detectionInfo.shortestPoiDistance.toInt())
                .setDurationInStateSeconds(detectionInfo.durationInState.toInt())
                .setDetectionStrategy(detectionInfo.detectionStrategy.grpc)
            
            reportBuilder.setPoiDetectionStateInfo(poiDetectionStateInfo)
        }

        // Add report origin
        val reportOriginDto = ReportOriginOuterClass.ReportOrigin.newBuilder()

        // The platform comes from toReportPlatform, and the device is added below only when one is
        // given.
        reportOriginDto.reportPlatform = reportOrigin.toReportPlatform()

        if (reportOrigin.device != null) {
            // As for the activation and offer requests: a device whose versions or model number don't parse goes unset.
            BuilderUtility.buildDeviceDto(
                reportOrigin.device.firmwareVersion,
                reportOrigin.device.bootLoaderVersion,
                reportOrigin.device.modelNumber,
                reportOrigin.device.serialNumber
            )?.let { reportOriginDto.device = it }
        }
        
        reportBuilder.reportOrigin = reportOriginDto.build()
        
        val reportPoiRequest = ReportPoiRequestDto.newBuilder()
            .setReport(reportBuilder.build())
            .build()

        return suspendCancellableCoroutine { continuation ->
            val reportPoiCallable = ReportPoiCallable(
                Objects.requireNonNull(reportPoiRequest),
                ReportPoiSuccessHandler(continuation),
                ReportPoiErrorHandler(continuation),
                BackoffStrategy(5),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(reportPoiCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(ReportPoiCancelHandler(task, this))
        }
    }

    /**
     * Uploads analytics on the finalize channel and resumes with the Boolean from the success
     * callback. Each event becomes one AppAnalyticEvent with its timestamp, topic id and topic
     * data. The log line counts events and lists distinct topics, so topics a, a, b log as 3
     * events with topics [a, b].
     */
    suspend fun sendAnalyticsLogData(events: List<AnalyticsLogEvent>): Boolean {
        initFinalizeTripChannel()

        return suspendCancellableCoroutine { continuation ->
            val requestBuilder = AppAnalyticsRequestDto.newBuilder()

            val appAnalyticsRequestDto = requestBuilder.addAllEvents(
                events.map {
                    AppAnalyticEvent.newBuilder().setEventTimestamp(
                        Timestamp.newBuilder().setSeconds(it.timestamp.epochSecond)
                            .setNanos(it.timestamp.nano)
                            .build()
                    ).setTopicId(it.topic.value)
                        .putAllTopicData(it.topicData)
                        .build()
                }
            ).build()

            logger.information(
                TAG,
                "Uploading ${events.size} analytics events with topics ${events.map { it.topic.value }.toSet()}"
            )

            val deviceHeartbeatCallable = SendAnalyticsLogCallable(
                Objects.requireNonNull(appAnalyticsRequestDto),
                SendAnalyticsLogDataSuccessHandler(continuation),
                SendAnalyticsLogDataErrorHandler(continuation),
                BackoffStrategy(4),
                finalizeTripChannel!!,
                logger,
                authTokenManager
            )

            val deviceHeartbeatFuture = retryGrpcExecutor.submit(deviceHeartbeatCallable)
            val deviceHeartbeatTaskFuture = deviceHeartbeatFuture as RetryGrpcFutureTask
            continuation.invokeOnCancellation(
                SendAnalyticsLogDataCancelHandler(
                    deviceHeartbeatTaskFuture,
                    this
                )
            )
        }
    }

    /**
     * Sends the encrypted bytes unchanged, together with the installation id, on the finalize
     * channel. Log storage is in the token interceptor's ignore list.
     */
    suspend fun sendLogData(encryptedLogData: ByteArray, appInstallationId: String): Boolean {
        initFinalizeTripChannel()

        return suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
            val sendLogDataCallable = StoreLogCallable(
                encryptedLogData,
                SendLogDataSuccessHandler(continuation),
                SendLogDataErrorHandler(continuation),
                appInstallationId,
                BackoffStrategy(4),
                finalizeTripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(sendLogDataCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(SendLogDataCancelHandler(task, this))
        }
    }

    /**
     * Only marketingAccepted is mapped into the request, where it becomes the info-center
     * marketing flag.
     */
    suspend fun setUserSettings(userSettings: UserSettings): SetUserSettingsResult {
        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation: CancellableContinuation<SetUserSettingsResult> ->
            val setUserSettingsRequest = SaveUserSettingsRequestDto.newBuilder()
                .setUserSettings(
                    UserSettingsDto.newBuilder()
                        .setInfoCenterMarketingEnabled(userSettings.marketingAccepted)
                )
                .build()

            val setUserSettingsCallable = SetUserSettingsCallable(
                requireNotNull(setUserSettingsRequest),
                SetUserSettingsSuccessHandler(continuation),
                SetUserSettingsErrorHandler(continuation),
                BackoffStrategy(4),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future: Future<*> = retryGrpcExecutor.submit(setUserSettingsCallable)
            val heartbeatTask = future as RetryGrpcFutureTask<*>

            continuation.invokeOnCancellation(SetUserSettingsCancelHandler(heartbeatTask, this))
        }
    }

    /**
     * Shuts down only the trip channel, and does so gracefully. The stream future is not cancelled
     * here. Because isShutdown is then true, the next init creates a new channel.
     */
    @Synchronized
    fun shutdownServerConnection() {
        logger.information(
            TAG,
            "Attempting to shutdown ${ChannelType.TRIP_CHANNEL}..."
        )
        tripChannel?.shutdown()
    }

    /**
     * Order matters here. connectedDevice and tripId must be set before initTripUpdate reads them,
     * the interval is pushed first so sampling starts with it, and the channel must exist before
     * initTripUpdate reads tripChannel!!.
     */
    fun startTripActual(
        connectedDeviceSubject: BehaviorSubject<List<Device>>,
        tripId: String,
        tripIntervalSeconds: Float
    ) {
        connectedDevice = connectedDeviceSubject
        this.tripId = tripId

        syncIntervalSubject.onNext(tripIntervalSeconds)

        initTripChannelIfNeeded()
        initTripUpdate()
    }

    @Synchronized
    fun stopTrip() {
        logger.information(
            TAG,
            "stopping trip"
        )
        updateTripRunnableFuture?.cancel(true)
        tripChannel?.takeIf { !it.isShutdown }?.shutdown()

        clearChecksumChecker()

        // initFinalizeTripChannel checks the flag as well; returning here also skips its warning
        // log.
        if (isAppVersionInvalid) return
        initFinalizeTripChannel()
    }

    suspend fun uncancelSubscription(
        subscriptionId: String
    ): Unit {
        // A non-empty id is required; the coroutine resumes with Unit on success.
        require(subscriptionId.isNotEmpty()) { "subscriptionId was empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val uncancelSubscriptionRequest = UncancelSubsriptionRequestDto.newBuilder()
                .setSubscriptionId(subscriptionId)
                .build()

            val uncancelSubscriptionCallable = UncancelSubscriptionCallable(
                Objects.requireNonNull(uncancelSubscriptionRequest),
                UncancelSubscriptionSuccessHandler(continuation),
                UncancelSubscriptionErrorHandler(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(uncancelSubscriptionCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(UncancelSubscriptionCancelHandler(task, this))
        }
    }

    suspend fun validateApplicationInstallation(
        applicationUUID: String,
        deviceBluetoothName: String?,
        mobileDeviceID: String?,
        mobileDeviceLanguage: String?,
        mobileDeviceCountry: String?,
        applicationName: String?,
        applicationVersion: String,
        applicationVersionCode: Int,
        mobileOSVersion: String?,
        mobileDeviceName: String?,
        mobileDeviceManufacturerName: String?
    ): ValidateAppInstallationResponse {
        // Validates this installation with its app and device details on the trip channel, using
        // BackoffStrategy(5), and resumes with the server's response. A UUID made of whitespace
        // passes require.
        require(applicationUUID.isNotEmpty()) { "Application UUID cannot be empty" }
        this.initTripChannelIfNeeded()

        // App version
        val appVersion = AppVersionDto.newBuilder()
            .setSemanticVersion(BuilderUtility.buildVersionDtoFor(applicationVersion))
            .setBuild(applicationVersionCode)
            .build()

        // App release type
        val buildFlavorValue = when (buildFlavor) {
            "dev" -> AppReleaseType.AppReleaseTypeAlpha
            "beta" -> AppReleaseType.AppReleaseTypeBeta
            "prod" -> AppReleaseType.AppReleaseTypeProduction
            "alpha" -> AppReleaseType.AppReleaseTypeAlpha
            else -> AppReleaseType.UNRECOGNIZED
        }

        // App Dto
        val app = AppDto.newBuilder()
            .setName(applicationName.orEmpty())
            .setOsFamily(MobileOsFamily.MobileOsFamilyAndroid)
            .setVersion(appVersion)
            .apply { if (buildFlavorValue != AppReleaseType.UNRECOGNIZED) setReleaseType(buildFlavorValue) }
            .build()

        // Mobile Device Dto
        val mobileDevice = MobileDeviceDto.newBuilder()
            .setDisplayName(deviceBluetoothName.orEmpty())
            .setIdentifier(mobileDeviceID.orEmpty())
            .setOs(
                MobileOsDto.newBuilder()
                    .setFamily(MobileOsFamily.MobileOsFamilyAndroid)
                    .setVersion(mobileOSVersion.orEmpty())
                    .build()
            )
            .setModel(
                MobileDeviceModelDto.newBuilder()
                    .setManufacturerName(mobileDeviceManufacturerName.orEmpty())
                    .setName(mobileDeviceName.orEmpty())
                    .build()
            )
            .setLanguage(mobileDeviceLanguage.orEmpty())
            .setCountry(mobileDeviceCountry.orEmpty())
            .build()

        // The buildFlavor values dev and alpha both map to the alpha release type. Any other
        // value, null included, gives UNRECOGNIZED, and then the release type is left unset,
        // because protobuf enum setters throw IllegalArgumentException for UNRECOGNIZED.
        val validateAppInstallationRequest =
            ValidateAppInstallationRequestDto.newBuilder()
                .setApplicationUuid(applicationUUID)
                .setMobileDevice(mobileDevice)
                .setApp(app)
                .build()

        return suspendCancellableCoroutine { continuation: CancellableContinuation<ValidateAppInstallationResponse> ->
            val validateAppInstallationCallable = ValidateAppInstallationCallable(
                Objects.requireNonNull(validateAppInstallationRequest),
                ValidateApplicationInstallationResponseHandler(continuation),
                ValidateApplicationInstallationErrorHandler(continuation),
                BackoffStrategy(5),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(validateAppInstallationCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(
                ValidateApplicationInstallationCancel(
                    task,
                    this
                )
            )
        }
    }

    /**
     * Sends the device for validation, with the installation UUID (empty when null) and the
     * peripheral challenge (empty bytes when null). When toDeviceDto returns null, nothing is
     * sent: an analytics error is logged and IllegalArgumentException is thrown.
     */
    suspend fun validateDevice(
        appInstallationUUID: String?,
        deviceInfo: DeviceInfo,
        peripheralChallenge: ByteArray?
    ): ValidateDeviceResponse {
        initTripChannelIfNeeded()

        val deviceValidationRequest = DeviceServiceOuterClass.ValidateDeviceRequestDto.newBuilder()
        deviceValidationRequest.appInstallationUuid = appInstallationUUID.orEmpty()
        // ByteString.copyFrom copies the array, so later changes to peripheralChallenge do not
        // affect the request.
        deviceValidationRequest.peripheralChallenge = peripheralChallenge?.let { ByteString.copyFrom(it) } ?: ByteString.EMPTY

        // also sets the device on the builder when it is present, and keeps the DTO for the branch
        // below.
        val deviceDto = deviceInfo.toDeviceDto().also { deviceDto ->
            deviceDto?.let { deviceValidationRequest.setDevice(it) } ?: Unit
        }

        return if (deviceDto != null) {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<ValidateDeviceResponse> ->
                val deviceValidationCallable = DeviceValidationCallable(
                    deviceValidationRequest.build(),
                    ValidateDeviceResponseHandler(continuation),
                    ValidateDeviceErrorHandler(continuation),
                    BackoffStrategy(4),
                    tripChannel!!,
                    logger,
                    authTokenManager
                )

                val future = retryGrpcExecutor.submit(deviceValidationCallable)
                val task = future as RetryGrpcFutureTask

                continuation.invokeOnCancellation(ValidateDeviceCancel(task, this))
            }
        } else {
            logger.logErrorEvent(
                AnalyticsError.errorData(
                    code = "invalidValidateDeviceData",
                    domain = "deviceData",
                    detail = "$deviceInfo"
                )
            )
            throw IllegalArgumentException("$deviceInfo contains illegal values")
        }
    }

    suspend fun validateVoucher(
        code: String
    ): VoucherResponse? {
        // A non-empty code is required; the coroutine resumes with the nullable VoucherResponse
        // from the handler.
        require(code.isNotEmpty()) { "voucher code was empty" }

        initTripChannelIfNeeded()

        return suspendCancellableCoroutine { continuation ->
            val validateVoucherRequest = ValidateVoucherRequest.newBuilder()
                .setVoucherCode(code)
                .build()

            val validateVoucherCallable = ValidateVoucherCallable(
                Objects.requireNonNull(validateVoucherRequest),
                ValidateVoucherResponseHandler(continuation),
                ValidateVoucherErrorHandler(continuation),
                BackoffStrategy(2),
                tripChannel!!,
                logger,
                authTokenManager
            )

            val future = retryGrpcExecutor.submit(validateVoucherCallable)
            val task = future as RetryGrpcFutureTask

            continuation.invokeOnCancellation(ValidateVoucherCancel(task, this))
        }
    }

    /**
     * Takes the same single permit as trip message handling, so it blocks until any message in
     * progress is finished. It is called on stream termination, by initTripUpdate and by stopTrip.
     */
    private fun clearChecksumChecker(){
        poiProcessSemaphore.acquire()
        try {
            poiChecksumChecker.clear()
        } finally {
            poiProcessSemaphore.release()
        }
    }

    /**
     * Labels channels in log messages and is passed to the header interceptors and to the
     * connection-state runnable.
     */
    enum class ChannelType {
        TRIP_CHANNEL, AUTHENTICATION_CHANNEL, FINALIZE_TRIP_CHANNEL
    }
}
