/*
 * Runs the app's background trip lifecycle. It counts connected clients (phone, Android Auto and
 * peripherals), binds BackgroundService, and starts a trip once a client is present and a token
 * refresh succeeds. When the last client leaves, it schedules the trip to stop. Peripheral
 * connection states from solnoriaManager feed the client count and wire each device to data,
 * location, report and road-pricing streams. appSubscriptions live as long as the object, while
 * tripSubscriptions are cleared on every stop. onCreate must register the callbacks before any
 * foreground request can reach the hosting service.
 */
package com.solnoria

import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.BluetoothUtils
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeService
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.AppValidationResult
import com.solnoria.communication.DriveType
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.data.AnalyticsStatisticsHandler
import com.solnoria.data.DataManager
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.data.triphistory.TripHistoryManager
import com.solnoria.data.triphistory.TripTermination
import com.solnoria.devtools.MockPoiSource
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.host_test.TestManager
import com.solnoria.location.FloatingCarDataCollector
import com.solnoria.location.LocationManager
import com.solnoria.location.MostVisitedPlaces
import com.solnoria.location.ParkedLocation
import com.solnoria.location.WayNetworkManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.notifications.NotificationAlarmManager
import com.solnoria.notifications.NotificationInformation
import com.solnoria.notifications.NotificationWarning
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.poi.DynamicPoiProvider
import com.solnoria.poi.PoiManager
import com.solnoria.poi.PoiScheduler
import com.solnoria.poi.PoiStore
import com.solnoria.poi.StaticPoiProvider
import com.solnoria.poi_view_model.AlarmSettingsCollector
import com.solnoria.report.ReportManager
import com.solnoria.routing.MovingPoiSource
import com.solnoria.speedlimitreporting.PendingReportNotifier
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.ui.AlarmScreens
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.ui.usermanagment.TokenRefreshRequest
import com.solnoria.ui.usermanagment.TokenRefreshResult
import com.solnoria.utility.ActiveTripSettings
import com.solnoria.utility.MotionStateProvider
import com.solnoria.utility.PowerManagerCompat
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import com.solnoria.validation.AppInstallationDeviceValidationManager
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import kotlinx.coroutines.CoroutineScope
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.cancel
import unnamed.isPausedOrOutOfRange
import kotlinx.coroutines.Job
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.android.ext.android.getKoin
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Every collaborator is resolved while the object is being constructed, so the SERVICE scope must
 * be created first. Fields that read earlier fields, such as notificationAlarmManager and
 * tripTerminationScheduler, depend on the order in which the fields are declared.
 */
class AppHost : KoinComponent {

 //region Logging
 companion object {
  /**
   * Prefixes the simple class name, so the tag becomes "SolnoriaAppAppHost".
   */
  private val TAG: String = "SolnoriaApp${AppHost::class.simpleName}"
 }
 //endregion Logging

 private var delayedStart: (() -> Unit)? = null

 /**
  * Set in onCreate and cleared in onDestroy. While it is null, requestStartForeground and
  * requestStopForeground log an error and do nothing.
  */
 private var appHostCallbacks: AppHostCallbacks? = null

 /**
  * Taken from the binder in onServiceConnected. While it is null, attemptTripStartIfNeeded binds
  * and defers its work through delayedStart instead of acting at once.
  */
 private var service: BackgroundService? = null
 /**
  * Never drops below zero because decrementClientCount clamps it. Zero arms the stop timer in
  * disconnect, and shouldStartTrip needs it above zero.
  */
 private var clientCount = 0
 /**
  * Can hold the same type more than once. Because remove drops only one occurrence, two Phone
  * connects need two Phone disconnects before Phone stops counting in
  * guardDetectionForConnectedClient.
  */
 private val connectedClientTypes = mutableListOf<ClientType>()
 
 /**
  * Set to true only in performStartTrip, after a successful token refresh, and reset in stopTrip.
  * startTrip checks it so the refresh does not run again during a running trip.
  */
 private var isTripStarted = false
 /**
  * Changed only by the host's success replies to foreground requests. The network-state
  * subscription in init reads it to decide whether to promote the service.
  */
 private var isForeground = false

 /**
  * Disposed before each new road-pricing subscription and on disconnect, so at most one is active.
  */
 private var roadPricingLucidDisposable: Disposable? = null
 /**
  * Replaced on every Connected state and disposed on the main thread when the peripheral
  * disconnects.
  */
 private var userFeatureDisposable: Disposable? = null

 /**
  * Reuses the SERVICE scope if it already exists, or creates it; every dependency below is
  * resolved from this scope.
  */
 private val appScope: Scope = getKoin().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE"))

 /**
  * Cancelled together with its Job in onDestroy.
  */
 private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

 //region Dependencies
 private val context: Context = appScope.androidContext()
 /**
  * Moves peripheral-state handling onto the main thread and gives the termination scheduler its
  * delay queue.
  */
 private val mainThreadHandler = Handler(Looper.getMainLooper())
 /**
  * Each dependency is resolved eagerly with no qualifier and no parameters, so a missing
  * definition makes the construction of AppHost fail.
  */
 private val logger: Logger = appScope.get(Logger::class, null, null)
 private val loggerManager: LoggerManager = appScope.get(LoggerManager::class, null, null)
 private val emergencyDrive : EmergencyDrive = appScope.get(EmergencyDrive::class, null, null)
 private val serverCommunicationManager: ServerCommunicationManager = appScope.get(ServerCommunicationManager::class, null, null)
 private val appInstallationDeviceValidationManager : AppInstallationDeviceValidationManager = appScope.get(AppInstallationDeviceValidationManager::class, null, null)
 private val tripManager: TripManager = appScope.get(TripManager::class, null, null)
 private val poiStore : PoiStore = appScope.get(PoiStore::class, null, null)
 private val staticPoiProvider : StaticPoiProvider = appScope.get(StaticPoiProvider::class, null, null)
 private val dynamicPoiProvider : DynamicPoiProvider = appScope.get(DynamicPoiProvider::class, null, null)
 private val mockPoiSource: MockPoiSource = appScope.get(MockPoiSource::class, null, null)
 private val movingPoiSource: MovingPoiSource = appScope.get(MovingPoiSource::class, null, null)
 private val poiManager: PoiManager = appScope.get(PoiManager::class, null, null)
 private val solnoriaManager: SolnoriaManager = appScope.get(SolnoriaManager::class, null, null)
 private val locationManager: LocationManager = appScope.get(LocationManager::class, null, null)
 private val bluetoothManager: BluetoothManager = appScope.get(BluetoothManager::class, null, null)
 private val errorNotificationManager : ErrorNotificationManager = appScope.get(ErrorNotificationManager::class, null, null)
 private val motionStateProvider : MotionStateProvider= appScope.get(MotionStateProvider::class, null, null)
 private val logoutUseCase: LogoutUseCase = appScope.get(LogoutUseCase::class, null, null)
 private val tokenRefreshHandler: TokenRefreshHandler = appScope.get(TokenRefreshHandler::class, null, null)
 private val dataManager : DataManager = appScope.get(DataManager::class, null, null)
 private val reportManager: ReportManager = appScope.get(ReportManager::class, null, null)
 private val testManager: TestManager = appScope.get(TestManager::class, null, null)
 private val analyticsStatisticsHandler: AnalyticsStatisticsHandler = appScope.get(AnalyticsStatisticsHandler::class, null, null)
 private val floatingCarDataCollector: FloatingCarDataCollector = appScope.get(FloatingCarDataCollector::class, null, null)
 private val mapTileUpdater: MapTileUpdater = appScope.get(MapTileUpdater::class, null, null)
 private val parkedLocation: ParkedLocation = appScope.get(ParkedLocation::class, null, null)
 private val tts: TextToSpeechWrapper = appScope.get(TextToSpeechWrapper::class, null, null)
 private val alarmSettingsCollector: AlarmSettingsCollector = appScope.get(AlarmSettingsCollector::class, null, null)
 private val tripHistoryManager: TripHistoryManager = appScope.get(TripHistoryManager::class, null, null)
 private val pendingReportNotifier: PendingReportNotifier = appScope.get(PendingReportNotifier::class, null, null)
 private val wayNetworkManager: WayNetworkManager = appScope.get(WayNetworkManager::class, null, null)
 private val featureToggleRouter : FeatureToggleRouter = appScope.get(FeatureToggleRouter::class, null, null)
 private val mostVisitedPlaces: MostVisitedPlaces = appScope.get(MostVisitedPlaces::class, null, null)
 private val lowPowerModeService: LowPowerModeService = appScope.get(LowPowerModeService::class, null, null)
 private val activeTripSettings: ActiveTripSettings = appScope.get(ActiveTripSettings::class, null, null)
 private val roadPricingTracker: SimpleRoadPricingTracker = appScope.get(SimpleRoadPricingTracker::class, null, null)
 /**
  * Optional. runCatching turns a missing named definition into null, and init then skips the
  * invoke.
  */
 private val tripRecordingStart: (() -> Unit)? = runCatching { appScope.get<Function0<Unit>>(Function0::class, named("TRIP_RECORDING_START"), null) }.getOrNull()
 /**
  * Optional in the same way. onDestroy invokes it only if it resolved.
  */
 private val tripRecordingStop: (() -> Unit)? = runCatching { appScope.get<Function0<Unit>>(Function0::class, named("TRIP_RECORDING_STOP"), null) } .getOrNull()
 /**
  * Built here rather than resolved from the scope, and fed poiManager's POI UI event stream
  * together with the shared TTS wrapper.
  */
 private val notificationAlarmManager = NotificationAlarmManager(
  mContext = context,
  mLogger = logger,
  mAlarmScreens = appScope.get(AlarmScreens::class, null, null),
  mPoiUiEventObservable = poiManager.poiUiEventObservable,
  preferences = appScope.get(Preferences::class, null, null),
  errorReporter = appScope.get(ErrorReporter::class, null, null),
  solnoriaManager = solnoriaManager,
  mTts = tts,
  activeTripSettings = activeTripSettings,
 )
 /**
  * The !! throws during construction if the context has no application context. Its style fetch
  * runs only after a VALID or DEPRECATED validation result.
  */
 private val mapboxRepository = MapboxRepository(context.applicationContext!!, logger)
 /**
  * onDestroy unsubscribes it from its services.
  */
 private val solnoriaBrazeService: SolnoriaBrazeService = appScope.get(SolnoriaBrazeService::class, null, null)
 //endregion Dependencies

 private val tripSubscriptions = CompositeDisposable()
 /**
  * Holds subscriptions made in init, including the one returned by setupDetectors. stopTrip does
  * not clear it, unlike tripSubscriptions.
  */
 private val appSubscriptions = CompositeDisposable()
 /**
  * Starts as a no-op disposable so that performStartTrip can always dispose it before subscribing
  * again. This keeps at most one subscription to the validation events.
  */
 private var appValidationCheckSubscription: Disposable = Disposable.fromAction(Functions.EMPTY_ACTION)

 /**
  * A stored token that is still fresh is used as it is; only Success leads on to performStartTrip.
  */
 private val tokenRefreshRequest = TokenRefreshRequest(shouldForce = false) { result ->
  when (result) {
   is TokenRefreshResult.Success -> {
    // Only this branch reaches performStartTrip.
    logger.information(TAG, "Refreshed token successfully - starting trip normally")
    performStartTrip()
   }

   is TokenRefreshResult.Failure.UnrecoverableError -> {
    // In both failure branches isTripStarted stays false, so a later startTrip call tries the
    // refresh again.
    logger.warning(TAG, "Unrecoverable error encountered - not starting trip")
   }

   is TokenRefreshResult.Failure.Cancelled -> {
    logger.warning(TAG, "Token refresh cancelled - not starting trip")
   }
  }
 }

 // Handle onServiceConnected and onServiceDisconnected Callbacks for BackgroundService
 private val serviceConnection = object : ServiceConnection {

  // A binder of any other type leaves service null, but the deferred start still runs. Example:
  // attemptTripStartIfNeeded with no service binds and stores delayedStart, and this callback then
  // runs startTrip or a foreground request.
  override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
   logger.information(TAG, "Service connected - ${name?.shortClassName ?: "N/A"}")
   val binder = service as? BackgroundService.BackgroundServiceBinder
   this@AppHost.service = binder?.service
   // Runs the deferred start exactly once, because the field is cleared right after.
   consumeDelayedStartIfNeeded()
  }

  // Clearing service makes the next attempt rebind and defer again.
  override fun onServiceDisconnected(name: ComponentName?) {
   logger.information(TAG, "Service disconnected - ${name?.shortClassName ?: "N/A"}")
   service = null
  }
 }

 //region setup tripTerminationScheduler
 private val tripTerminationBehaviorSubject : BehaviorSubject<TripTermination> = BehaviorSubject.create()
 
 /**
  * The callback first emits TripTerminationCompleted on the subject shared with
  * tripHistoryManager, then calls stopTrip(true), which allows the log file to be sent.
  */
 private val tripTerminationScheduler = TripTerminationScheduler(
  logger = logger,
  handler = mainThreadHandler,
  tripTerminationBehaviorSubject = tripTerminationBehaviorSubject,
  tripManager = tripManager,
  tripTerminationCallback = {
   logger.information(TAG, "Triggering trip termination")
   tripTerminationBehaviorSubject.onNext(TripTermination.TripTerminationCompleted)
   stopTrip(true)
  }
 )
 //endregion setup tripTerminationScheduler

 init {
  // combineLatest emits only after both sources have produced a value, then again on every change
  // of either one.
  appSubscriptions.add(
   Observable.combineLatest(
    serverCommunicationManager.tripChannelNetworkStateEmitter,
    dataManager.dataRestricted
   ) {
    // The pair is then logged at most once every 600000 ms (10 minutes) when the network is up and
    // data is unrestricted, and otherwise once every 3000000 ms (50 minutes).
    networkState : Boolean,
    dataRestricted : Boolean
    -> networkState to dataRestricted
   }.subscribeBy(
   onNext = { (networkState, dataRestricted) ->
    // Interval for repeated logging of the network state
    val logIntervalMs = if (networkState && !dataRestricted) 600000L else 3000000L
    logger.information(TAG, "Server Connection Network state: $networkState, is background data restricted: $dataRestricted",
                       minIntervalMs = logIntervalMs)
    if (dataRestricted && !isForeground && clientCount > 0) {
     // Example: with clientCount 1 and a trip already running, shouldStartTrip is false, so this
     // leads to requestStartForeground.
     logger.information(TAG, "Restricted data, with a client connected, promoting to foreground")
     attemptTripStartIfNeeded()
    }
   })
  )
  // Gives tripHistoryManager the subject on which the termination scheduler publishes completion.
  tripHistoryManager.setTripTerminationBehaviorSubject(tripTerminationBehaviorSubject)
  // Peripheral states drive the client count, the device wiring and POI detection from here on.
  appSubscriptions += setupPeripheralConnectionObservation()

  // One observer is shared by two sources: the trip manager's validation state, and the validation
  // results of found peripherals.
  val appVersionInvalidObserver = errorNotificationManager.createAppVersionInvalidObserver()
  appSubscriptions.add(
    tripManager.appVersionValidationStateEmitter.subscribe(appVersionInvalidObserver))

  // Keeps only paired peripherals. throttleFirst lets the first result through and drops any
  // others for the next 8 hours.
  appSubscriptions.add(
   bluetoothManager.foundPeripheralWithAppValidationResult
    .filter { it.first.isPaired }
    .throttleFirst(8L, TimeUnit.HOURS)
    .map { it.second }
    .subscribe(appVersionInvalidObserver, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

  // Sign Out Event Emitter
  appSubscriptions.add(
    logoutUseCase.signOutEventEmitter
     .subscribeBy(
      onError = { error ->
       logger.error(TAG, "Error in SignOutEvent stream: ${error.message ?: "N/A"} - signing out is not functional!")
      },
      onNext = {
       tripTerminationScheduler.cancelPendingTripStop()
       stopTrip(false)
      }
     ))
  // The sign-out emitter has two subscribers. One cancels a pending stop and calls
  // stopTrip(false), so the log is trimmed rather than sent. This one shows the logged-out
  // notification.
  appSubscriptions.add(logoutUseCase.signOutEventEmitter.subscribe(errorNotificationManager.createUserLoggedOutConsumer()))

  // The 15 fixed detectors are added now; the returned subscription toggles the speed-limit
  // detectors.
  appSubscriptions += setupDetectors()
  // initialise internal data collections
  floatingCarDataCollector.start()
  // Skipped when no TRIP_RECORDING_START function is defined.
  tripRecordingStart?.invoke()

  // register test-broadcasting
  testManager.registerBroadcastReceiver(context)

  // Start MapTileUpdater
  mapTileUpdater.start()

  // Bind the service on creation
  bindService()
 }

 /**
  * Takes one of three paths: defer until the service connects, start the trip, or only request
  * foreground when a trip is already running or no client is counted.
  */
 private fun attemptTripStartIfNeeded() {

  // If the service is not bound yet, bind it and attempt to start the trip once it is connected
  if (service == null) {
   // Binds again even if a bind is already pending. The next line then replaces any earlier
   // deferred start.
   bindService()
   setupDelayedStart()
   return
  }

  // If service is created, startTrip or startForegroundService
  if (shouldStartTrip()) {
   // Runs only when at least one client is counted and no trip has started.
   startTrip()
  } else {
   // Reached when clientCount is 0 or a trip is already running.
   requestStartForeground()
  }
 }

 /**
  * BIND_AUTO_CREATE creates the service if it is not running. A SecurityException is logged and
  * followed by an unbind attempt.
  */
 private fun bindService() {
  try {
   context.bindService(Intent(context, BackgroundService::class.java), this.serviceConnection, Context.BIND_AUTO_CREATE)
   logger.information(TAG, message = "Binding to service")
  } catch (exception: SecurityException) {
   logger.error(TAG, message = "COULD NOT BIND SERVICE")
   // unbindService catches the IllegalStateException thrown when nothing was bound.
   unbindService()
  }
 }

 /**
  * Called from onServiceConnected, so the deferred work sees the counts as they are when the
  * connection arrives.
  */
 private fun consumeDelayedStartIfNeeded() {
  // If service-start has been delayed, run it now
  delayedStart?.invoke()
  delayedStart = null
 }

 private fun clearCallback() {
  appHostCallbacks = null
 }

 /**
  * Example: decrementing at 0 leaves 0 and logs "clientCount: 0 -> 0".
  */
 private fun decrementClientCount(clientType: ClientType) {
  val currentClientCount = clientCount
  val newClientCount = if (clientCount > 0) clientCount - 1 else clientCount
  clientCount = newClientCount
  connectedClientTypes.remove(clientType)
  // Reads the subject's current value, which can be null before any peripheral has emitted, hence
  // the nullable cast.
  guardDetectionForConnectedClient(solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject.getValue() as SolnoriaPeripheral?,
                                   connectedClientTypes)
  logger.information(TAG, "clientCount: $currentClientCount -> $newClientCount")
 }

 /**
  * && binds tighter than ||, so detection is disabled when no phone or AndroidAuto client is
  * listed and isPausedOrOutOfRange holds for the peripheral's state, or whenever the drive type is
  * EMERGENCY_VEHICLE. Example: Phone connected with a paused peripheral in a normal drive enables
  * detection.
  */
 private fun guardDetectionForConnectedClient(connectedPeripheral: SolnoriaPeripheral?, connectedClientTypes: List<ClientType>) {
  if (!connectedClientTypes.contains(ClientType.AndroidAuto) // No Android Auto client
   && !connectedClientTypes.contains(ClientType.Phone) // No Phone client
   && isPausedOrOutOfRange(false, connectedPeripheral?.peripheralState)
  //Emergency VEHICLE
   || emergencyDrive.getCurrentDriveType() == DriveType.EMERGENCY_VEHICLE) {

   poiManager.disablePoiDetection()
  } else poiManager.enablePoiDetection()
 }

 // Reacts to the result of the app version validation
 private fun handleAppValidationResult(appValidationResult: AppValidationResult) {
  // VALID and DEPRECATED do the same work and differ only in the log level. Each branch fetches
  // the use cases from the scope on every call.
  when(appValidationResult){
   AppValidationResult.VALID -> {
    logger.information(TAG, "App version is valid")

    appScope.get<RefreshUserFeatureInfoUseCase>(RefreshUserFeatureInfoUseCase::class, null, null).invokeAsync()
    appScope.get<GetSubscriptionOptionsUseCase>(GetSubscriptionOptionsUseCase::class, null, null).invokeAsync(null)
    appScope.get<RefreshOwnedSubscriptionsUseCase>(RefreshOwnedSubscriptionsUseCase::class, null, null).invokeAsync()
    // Adds to tripSubscriptions, which stopTrip clears, so these way-network subscriptions live
    // only as long as the trip.
    setupTripSubscriptions()
    mapboxRepository.fetchStandardStylesJsonAndSaveToFiles()
   }

   AppValidationResult.APP_NOT_SUPPORTED,
   AppValidationResult.VERSION_NOT_SUPPORTED -> {
    logger.warning(TAG, "App version is too old or not supported")
    // Stops the trip manager directly rather than through stopTrip, so isTripStarted and the
    // foreground state are left unchanged here.
    tripManager.stopTrip()
    solnoriaManager.disconnectFromAllDevices()
   }

   AppValidationResult.DEPRECATED -> {
    logger.warning(TAG, "App version is deprecated")
    appScope.get<RefreshUserFeatureInfoUseCase>(RefreshUserFeatureInfoUseCase::class, null, null).invokeAsync()
    appScope.get<GetSubscriptionOptionsUseCase>(GetSubscriptionOptionsUseCase::class, null, null).invokeAsync(null)
    appScope.get<RefreshOwnedSubscriptionsUseCase>(RefreshOwnedSubscriptionsUseCase::class, null, null).invokeAsync()
    setupTripSubscriptions()
    mapboxRepository.fetchStandardStylesJsonAndSaveToFiles()
   }

   // UNKNOWN is ignored.
   AppValidationResult.UNKNOWN -> {
    //Do nothing
   }
  }
 }

 // Keep track of how many clients are connected
 private fun incrementClientCount(clientType: ClientType) {
  // Mirrors decrementClientCount and re-evaluates POI detection with the new list of client types.
  val currentClientCount = clientCount
  // Pre-increment, so newClientCount already holds the incremented value.
  val newClientCount = ++clientCount
  connectedClientTypes.add(clientType)
  guardDetectionForConnectedClient(solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject.getValue() as SolnoriaPeripheral?,
                                   connectedClientTypes)
  logger.information(TAG, "clientCount: $currentClientCount -> $newClientCount")
 }

 /**
  *  Log all relevant power management stats that could adversely affect the background operations.
  */
 private fun logPowerManagementStats() {
  // Returns without logging if no PowerManager exists. Locale.ROOT keeps the text the same
  // whatever the user's locale.
  val powerManager = context.getSystemService(PowerManager::class.java) ?: return
  val message = StringBuilder().apply {
   append(
    String.format(
     Locale.ROOT,
     "Starting trip with the following PowerSaving info: deviceIdleMode=%s, interactive=%s, ignoringBatteryOpt=%s, powerSaveMode=%s",
     powerManager.isDeviceIdleMode, powerManager.isInteractive, powerManager.isIgnoringBatteryOptimizations(context.packageName),
     powerManager.isPowerSaveMode,
    )
   )
  }
  // From API 28 (P) the location power-save mode and the app standby bucket are appended as well.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
   message.append(", locationPowerSave=${powerManager.locationPowerSaveMode}")
   val usageStatsManager = context.getSystemService(UsageStatsManager::class.java)
   if (usageStatsManager != null) message.append(", standbyBucket=${usageStatsManager.appStandbyBucket}")
  }
  logger.information(TAG, message.toString())
 }

 /**
  * Returns without notifying if no PowerManager exists.
  */
 private fun notifyAboutPowerStateIfNeeded() {
  val powerManager = context.getSystemService(PowerManager::class.java) ?: return

  // Below API 28 this is false. Any mode other than NO_CHANGE or FOREGROUND_ONLY counts as active,
  // for example ALL_DISABLED_WHEN_SCREEN_OFF.
  val hasActiveLocationPowerSaveMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
   powerManager.locationPowerSaveMode.let { it != PowerManager.LOCATION_MODE_NO_CHANGE && it != PowerManager.LOCATION_MODE_FOREGROUND_ONLY } else false
  // Battery saver alone warns only for manufacturers listed, upper-cased, in
  // POWER_SAVE_MODE_VALUES. The location mode above warns on any device.
  val shouldNotify =
   (powerManager.isPowerSaveMode && Build.MANUFACTURER.uppercase(Locale.ROOT) in PowerManagerCompat.POWER_SAVE_MODE_VALUES.keys) ||
   hasActiveLocationPowerSaveMode

  if (shouldNotify) {
   // Posts the warning under id 110, and the else branch cancels the same id, so the warning is
   // replaced or removed rather than duplicated.
   NotificationWarning(context, context.getString(R.string.non_optimal_phone_settings), context.getString(R.string.power_saving_enabled_message))
    .send(110)
  } else NotificationManagerCompat.from(context).cancel(110)
 }

 /**
  * The count was already raised on Connecting, so Connected only attempts the start.
  */
 private fun onDeviceConnected() {
  attemptTripStartIfNeeded()
 }

 /**
  * Counts the peripheral as a client as soon as it begins connecting.
  */
 private fun onDeviceConnecting() {
  incrementClientCount(ClientType.Peripheral)
 }

 /**
  * Goes through the public disconnect, so the last departing peripheral arms the stop timer.
  */
 private fun onDeviceDisconnected() {
  disconnect(ClientType.Peripheral)
 }

 /**
  * Synchronized with stopTrip so that start and stop do not interleave. Steps that stopTrip
  * reverses, such as TTS, the SCO listener and the static POI provider, are set up here.
  */
 @Synchronized
 private fun performStartTrip() {
  logger.information(TAG, "Perform Start Trip")
  isTripStarted = true
  notifyAboutPowerStateIfNeeded()
  locationManager.notifyAboutBatteryOptimizationIfNeeded(context)
  logPowerManagementStats()
  // start listening to bluetooth SCO state changes
  BluetoothUtils.startListeningForScoState(context)
  // re-initialise the TTS engine, it is shut down when the trip is stopped
  tts.reinitialise { status ->
   logger.information(TAG, "TextToSpeech initialisation result: ${status.name}")
  }
  // Disposes the previous trip's validation subscription before subscribing again, so results are
  // not handled twice.
  appValidationCheckSubscription.dispose()
  appValidationCheckSubscription = tripManager.appVersionValidationEventEmitter
   .subscribe(Consumer { handleAppValidationResult(it) },
       Functions.ON_ERROR_MISSING,
       Functions.EMPTY_ACTION)

  // reset the trip update when the checksum is not valid
  tripSubscriptions += serverCommunicationManager.checksumValidityEmitter.subscribeBy(onNext = { isValid ->
   if (!isValid) {
    // An invalid checksum re-initialises the trip update on the server connection; a valid one is
    // ignored.
    logger.warning(TAG, "Checksum is NOT valid - resetting trip")
    serverCommunicationManager.initTripUpdate()
   }
  })

  // The trip manager starts after all listeners above are in place. POI minimum-speed state is
  // reset and static POIs begin loading.
  tripManager.startTrip()
  poiManager.resetReachedMinimumSpeed()
  staticPoiProvider.start()
 }

 /**
  * Stored only; onCreate calls this after bindService.
  */
 private fun registerCallback(callbacks: AppHostCallbacks) {
  appHostCallbacks = callbacks
 }

 /**
  * isForeground becomes true only when the host reports success. A failure leaves it unchanged.
  */
 private fun requestStartForeground() {
  logger.information(TAG, "Requesting start foreground")
  val callbacks = appHostCallbacks
  if (callbacks == null) {
   logger.error(TAG, "Callback is null! Call is made outside of service lifecycle - should not happen!")
   return
  }
  callbacks.onForegroundStartRequested(object : RequestResult {
   override fun onSuccess() {
    logger.information(TAG, "Start foreground request successful")
    isForeground = true
   }

   override fun onFailure() {
    logger.warning(TAG, "Start foreground request failed")
   }
  })
 }

 /**
  * isForeground becomes false only on a success reply.
  */
 private fun requestStopForeground() {
  logger.information(TAG, "Requesting stop foreground")
  val callbacks = appHostCallbacks
  if (callbacks == null) {
   logger.error(TAG, "Callback is null! Call is made outside of service lifecycle - should not happen!")
   return
  }
  callbacks.onForegroundStopRequested(object : RequestResult {
   override fun onSuccess() {
    logger.information(TAG, "Stop foreground request successful")
    isForeground = false
   }

   override fun onFailure() {
    logger.warning(TAG, "Stop foreground request failed")
   }
  })
 }

 /**
  * The condition is evaluated when the lambda runs, not when it is stored, so the client count at
  * connection time decides the path.
  */
 private fun setupDelayedStart() {
  delayedStart = {
   if (shouldStartTrip()) {
    logger.information(TAG, "Starting trip delayed")
    startTrip()
   } else {
    logger.information(TAG, "Requesting foreground delayed")
    requestStartForeground()
   }
  }
 }

 /**
  * Adds 15 POI detector types unconditionally. The speed-limit detectors depend on feature toggles
  * handled by the returned subscription.
  */
 private fun setupDetectors() : Disposable {
  val poiManager = this.poiManager
  poiManager.run {
   addPoiDetector(PoiType.FIXED_SPEED_CAMERA)
   addPoiDetector(PoiType.MOBILE_SPEED_CAMERA)
   addPoiDetector(PoiType.DANGER)
   addPoiDetector(PoiType.CAR_ON_SHOULDER)
   addPoiDetector(PoiType.ROAD_WORK)
   addPoiDetector(PoiType.ROAD_WORK_BLOCKED)
   addPoiDetector(PoiType.AVERAGE_SPEED_CAMERA)
   addPoiDetector(PoiType.SCHOOL_ROAD)
   addPoiDetector(PoiType.TRAFFIC_LIGHT_CAMERA)
   addPoiDetector(PoiType.ANIMAL_NEARBY)
   addPoiDetector(PoiType.HELICOPTER_SPEED_CAMERA)
   addPoiDetector(PoiType.SPOT_CHECK)
   addPoiDetector(PoiType.ACCIDENT)
   addPoiDetector(PoiType.DISTANCE_CONTROL_CAMERA)
   addPoiDetector(PoiType.CONGESTION)

  }

  // Runs on the POI single-thread scheduler and re-applies the speed-limit detectors on every
  // features emission.
  return featureToggleRouter.features.observeOn(PoiScheduler.singleThreadScheduler)
   .subscribeBy(onNext = { features ->
    if (features.isSpeedLimitsSupportEnabled()) {
     poiManager.addPoiDetector(PoiType.SPEED_LIMITED_ROAD)
     // Reads the preferences again on each emission, so a changed advisory setting takes effect
     // with the next features value.
     val preferences = (context.applicationContext as Application).getKoin()
      .get<Preferences>(Preferences::class, null, null)
     // The advisory detector needs both the SHOW_AND_ALERT setting and the advisory feature.
     // Example: speed limits on but setting not SHOW_AND_ALERT removes ADVISORY_SPEED_LIMITED_ROAD
     // while keeping SPEED_LIMITED_ROAD.
     if (preferences.advisorySpeedLimitAlarmSetting == AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT
      && features.isAdvisorySpeedLimitSupportEnabled()) {
      poiManager.addPoiDetector(PoiType.ADVISORY_SPEED_LIMITED_ROAD)
     } else {
      poiManager.removePoiDetector(PoiType.ADVISORY_SPEED_LIMITED_ROAD)
     }
    } else {
     poiManager.removePoiDetector(PoiType.SPEED_LIMITED_ROAD)
     poiManager.removePoiDetector(PoiType.ADVISORY_SPEED_LIMITED_ROAD)
    }
   })
 }


 /**
  * setupPeripheralConnectionObservation
  * @return Disposable
  */
 private fun setupPeripheralConnectionObservation(): Disposable {
  // Diagnostic peripherals, and Connected peripherals that are neither activated nor support
  // padlock, return early and skip the final detection check. Every other state ends by
  // re-evaluating POI detection with the current client types.
  return solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject.subscribeBy(onNext = { peripheral ->
   val peripheralState = peripheral.peripheralState
   // Diagnostic peripherals only trigger sending analytics data on disconnect
   if (SolnoriaPeripheralCategory.SolnoriaDiagnosticPeripheral.group.contains(peripheral.solnoriaPeripheralInformation.deviceType)) {
    // A diagnostic peripheral only flushes analytics on disconnect and never changes the client
    // count.
    if (peripheralState == PeripheralState.Disconnected) {
     loggerManager.sendAnalyticsDataIfNeeded()
    }
    return@subscribeBy
   }
   if (peripheralState is PeripheralState.Connecting) {
    // Runs on the main thread. It promotes to foreground under data restriction, cancels a pending
    // stop, then counts the client.
    mainThreadHandler.post {
     if (dataManager.isDataRestricted()) {
      logger.information(TAG, "Phone is subject to data restrictions on device connection - requesting foreground start")
      requestStartForeground()
     }
     tripTerminationScheduler.cancelPendingTripStop()
     onDeviceConnecting()
    }
   } else if (peripheralState is PeripheralState.Connected) {
    // Returns from the lambda, so report, motion and feature wiring and the final detection check
    // are all skipped.
    if (!peripheralState.activated && !peripheral.supportsPadlock) {
     return@subscribeBy
    }
    // Gives the device the POI UI events and routes its report events to reportManager.
    peripheral.observePoiUiEvent(poiManager.poiUiEventObservable)
    reportManager.setReachedMinimumSpeed(false)
    reportManager.setReportEventEmitter(peripheral.reportEventEmitter)
    // Drive, Titan, Evija and Lucid each receive the same data-state and location-quality sources.
    val drive = peripheral as? SolnoriaDrive
    if (drive != null) {
     drive.setDataStateObserver(dataManager.dataStateSource)
     drive.setLocationStateObserver(locationManager.locationQualityIsGood)
    }
    val titan = peripheral as? SolnoriaTitan
    if (titan != null) {
     titan.setDataStateObserver(dataManager.dataStateSource)
     titan.setLocationStateObserver(locationManager.locationQualityIsGood)
    }
    val evija = peripheral as? SolnoriaEvija
    if (evija != null) {
     evija.setDataStateObserver(dataManager.dataStateSource)
     evija.setLocationStateObserver(locationManager.locationQualityIsGood)
    }
    val lucid = peripheral as? SolnoriaLucid
    if (lucid != null) {
     lucid.setDataStateObserver(dataManager.dataStateSource)
     lucid.setLocationStateObserver(locationManager.locationQualityIsGood)
     // Road-pricing display is wired only in alpha builds with the proof-of-concept preference
     // enabled.
     if (isAlpha()) {
      val preferences = (lucid.context.applicationContext as Application).getKoin()
       .get<Preferences>(Preferences::class, null, null)
      if (preferences.roadPricingPocEnabled) {
       roadPricingLucidDisposable?.dispose()
       // Each emission pushes to the device the total price, the price of the last entry and the
       // summed distance. It also sends a zone from the last speed limit: 50 gives zone 1, 80
       // gives zone 2, 120 gives zone 3, and no entry uses limit 0 and zone 1.
       roadPricingLucidDisposable = roadPricingTracker.roadTypeInformationsStream
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onNext = { roadTypeInformations ->
         val lastInformation = roadTypeInformations.lastOrNull()
         val speedLimit = lastInformation?.speedLimit ?: 0
         val totalPrice = SimpleRoadPricingTracker.calculateTotalPrice(roadTypeInformations)
         val currentPrice = if (lastInformation != null) SimpleRoadPricingTracker.calculatePrice(lastInformation) else 0.0
         var distanceMeters = 0.0
         for (information in roadTypeInformations) {
          // Example: entries of 120.0 and 380.5 metres sum to 500.5, logged as "500.5".
          distanceMeters += information.totalWayDistance
         }
         val zone = if (speedLimit <= 60) 1 else if (speedLimit <= 100) 2 else 3
         val totalText = String.format("%.2f", totalPrice)
         val distanceText = String.format("%.1f", distanceMeters)
         lucid.logger.debug("RoadPricingPOC",
          "Pushing to SolnoriaLucid: total=$totalText speedLimit=$speedLimit zone=$zone distanceMeters=$distanceText")
         lucid.updateRoadPricingData(totalPrice, currentPrice, distanceMeters, zone)
        })
      }
     }
    }
    // Motion state now comes from this peripheral's subject.
    motionStateProvider.setDeviceMotionStateEmitter(peripheral.motionStatePublishSubject)
    mainThreadHandler.post {
     // Refreshes user features and updates Evija or Lucid on success; failure is ignored. The
     // disposable is replaced on each connect.
     userFeatureDisposable = rxSingle(EmptyCoroutineContext) {
      appScope.get<RefreshUserFeatureInfoUseCase>(RefreshUserFeatureInfoUseCase::class, null, null).invoke()
     }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onSuccess = { result ->
       when (result) {
        is RefreshUserFeatureInfoUseCase.Result.Success -> {
         (peripheral as? SolnoriaEvija)?.updateFeaturesForDevice(result.info, emergencyDrive)
         (peripheral as? SolnoriaLucid)?.updateFeaturesForDevice(result.info)
        }

        is RefreshUserFeatureInfoUseCase.Result.Failure -> {
        }
       }
      })
     // Called right after subscribing, without waiting for the feature refresh to finish.
     onDeviceConnected()
    }
   } else if (peripheralState is PeripheralState.Disconnected) {
    // The report observer and road-pricing stream are released on the emitting thread. Feature
    // disposal and the count decrement are posted to the main thread.
    reportManager.removeReportMessageObserver()
    roadPricingLucidDisposable?.dispose()
    mainThreadHandler.post {
     userFeatureDisposable?.dispose()
     onDeviceDisconnected()
    }
   } else if (peripheralState is PeripheralState.Locked) {
    // Fills the device type into the locked message and posts a notification, id 0, that opens the
    // devices screen.
    val message = String.format(context.getString(R.string.solnoria_device_locked_unpaired_param),
                                peripheral.solnoriaPeripheralInformation.deviceType)
    val actionMessage = context.getString(R.string.solnoria_device_locked_action_message)
    NotificationInformation(context, message, actionMessage).launchDevicesScreen().send(0)
   }
   guardDetectionForConnectedClient(peripheral, connectedClientTypes)
  })
 }

 /**
  * share() keeps one upstream subscription to the way network and multicasts it to four observers.
  * Each observer is a disposable that stopTrip releases by clearing tripSubscriptions.
  */
 private fun setupTripSubscriptions() {
  // Returns wayNetworkObserver on the background thread managed by single thread scheduler
  val wayNetworkObserverOnBgThread = wayNetworkManager
   .wayNetworkObserver
   .observeOn(PoiScheduler.singleThreadScheduler)
   .share()

  val poiWayNetworkObserver = poiManager.createWayNetworkObserver()
  wayNetworkObserverOnBgThread.subscribe(poiWayNetworkObserver)
  tripSubscriptions += poiWayNetworkObserver
  val locationWayNetworkObserver = locationManager.createWayNetworkObserver()
  wayNetworkObserverOnBgThread.subscribe(locationWayNetworkObserver)
  tripSubscriptions += locationWayNetworkObserver
  val analyticsWayNetworkObserver = analyticsStatisticsHandler.createWayNetworkObserver()
  wayNetworkObserverOnBgThread.subscribe(analyticsWayNetworkObserver)
  tripSubscriptions += analyticsWayNetworkObserver
  val loggingObserver = poiManager.createLoggingObserver()
  // The logging observer gets only the way and the unfiltered GPS location behind it.
  wayNetworkObserverOnBgThread
    .map { Pair(it.way, it.unfilteredGpsLocation.backingLocation) }
    .subscribe(loggingObserver)
  tripSubscriptions += loggingObserver


  // Server communication failures show an error notification; stopTrip cancels that notification.
  val serverCommunicationErrorConsumer = errorNotificationManager.createServerCommunicationFailureConsumer()
  tripSubscriptions += serverCommunicationManager.serverCommunicationFailureSubject.subscribe(serverCommunicationErrorConsumer)
 }

 /**
  * Example: clientCount 2 with a trip running gives false.
  */
 private fun shouldStartTrip(): Boolean {
  return clientCount > 0 && !isTripStarted
 }

 /**
  * Only an exact zero counts, which the clamp in decrementClientCount guarantees is reachable.
  */
 private fun shouldStopTrip(): Boolean {
  return clientCount == 0
 }

 /**
  * The scheduler's callback stops the trip unless connect, a Connecting peripheral, startTrip or
  * sign-out cancels it first.
  */
 @Synchronized
 private fun startStopTripTimer() {
  logger.information(TAG, "Starting stop trip timer - will trigger in ${TripTerminationScheduler.DEFAULT_STOP_TRIP_DELAY.seconds} seconds")
  tripTerminationScheduler.scheduleTripTermination()
 }

 /**
  * Foreground is requested and any pending stop cancelled even when the trip already runs. Only a
  * fresh trip goes through the token refresh to performStartTrip.
  */
 private fun startTrip() {
  logger.information(TAG, "Start Trip")
  requestStartForeground()
  tripTerminationScheduler.cancelPendingTripStop()
  if (isTripStarted) return

  tokenRefreshHandler(tokenRefreshRequest)
 }

 /**
  * Cancels any pending token refresh first. If no trip started, it only shuts the server
  * connection that may still be connecting; otherwise it tears down everything performStartTrip
  * set up.
  */
 @Synchronized
 private fun stopTrip(maySendLog : Boolean) {
  logger.information(TAG, "Stop Trip")
  tokenRefreshHandler.cancel()
  if (!isTripStarted) {
   // shut down the server connection, which may still be connecting
   serverCommunicationManager.shutdownServerConnection()
  } else {
   staticPoiProvider.stop()

   // clear all subscriptions on stop trip
   tripSubscriptions.clear()

   tripManager.stopTrip()
   tts.shutdown()
   poiStore.clearPois()
   poiManager.resetReachedMinimumSpeed()
   poiManager.clearPreviousDetection()
   activeTripSettings.resetSettings()
   errorNotificationManager.cancelServerCommunicationErrorNotification()

   // send or trim the log file when the trip ends
   if (maySendLog && loggerManager.shouldSendLog()) {
    // Sent only when stopped by the termination timer (maySendLog true) and loggerManager agrees.
    // Otherwise, for example on sign-out, the log is trimmed.
    loggerManager.sendLogFile()
   } else {
    loggerManager.trimLogFile()
   }
   loggerManager.sendAnalyticsDataIfNeeded()

   // stop listening for bluetooth SCO state changes
   BluetoothUtils.stopListeningForScoState(context, appScope.get(ErrorReporter::class, null, null))

   emergencyDrive.stopEmergencyDrive()
   logger.clearLastLogAtMsByKey()
  }

  // The TRIP scope is closed in both branches, whether or not a trip had started.
  getKoin().getScopeOrNull(Scopes.TRIP.id)?.close() //Scope Clean-up
  isTripStarted = false
  // Foreground is released in every stop path, paired with the request made in startTrip.
  requestStopForeground()
 }

 /**
  * An IllegalStateException, raised when nothing is bound, is logged as a warning.
  */
 private fun unbindService() {
  try {
   context.unbindService(serviceConnection)
   logger.information(TAG, "Unbinding from service")
  } catch (exception: IllegalStateException) {
   logger.warning(TAG, "Could not unbind service: ${exception.message ?: "N/A"}")
  }
 }

 /**
  * Cancels a pending stop before counting, so a reconnect within the stop delay keeps the running
  * trip.
  */
 fun connect(clientType: ClientType) {
  tripTerminationScheduler.cancelPendingTripStop()
  incrementClientCount(clientType)
  attemptTripStartIfNeeded()
 }

 /**
  * Only a count of zero arms the timer; the trip itself ends later in the scheduler's callback.
  */
 fun disconnect(clientType: ClientType) {
  decrementClientCount(clientType)
  // Schedule the trip stop once no client is connected
  if (shouldStopTrip()) startStopTripTimer()
 }

 /**
  * Only logs; binding is tracked through serviceConnection.
  */
 fun onBind() {
  logger.information(TAG, "onBind")
 }

 /**
  * Registers the callbacks needed for foreground requests, trims the log and validates the
  * installation.
  */
 fun onCreate(callbacks: AppHostCallbacks) {
  logger.information(TAG, "onCreate - registering callback")
  bindService()
  registerCallback(callbacks)
  loggerManager.trimLogFile()
  appInstallationDeviceValidationManager.validateAppInstallation()
 }

 /**
  * Releases the binding and callbacks, so later foreground requests only log an error.
  */
 fun onDestroy() {
  logger.information(TAG, "onDestroy - unregistering callback")
  unbindService()
  service = null
  clearCallback()
  coroutineScope.cancel(null)
  tripRecordingStop?.invoke()
  solnoriaBrazeService.unsubscribeToBrazeServices()
 }

 /**
  * Only logs.
  */
 fun onRebind() {
  logger.information(TAG, "onRebind")
 }

 /**
  * Only logs.
  */
 fun onUnbind() {
  logger.information(TAG, "onUnbind")
 }

 /**
  * Implemented by the hosting service, which must report through RequestResult so that
  * isForeground stays accurate.
  */
 interface AppHostCallbacks {
  fun onForegroundStartRequested(requestResult: RequestResult)
  fun onForegroundStopRequested(requestResult: RequestResult)
 }

 // Result of a foreground start or stop request
 interface RequestResult {
  fun onSuccess()
  fun onFailure()
 }

 /**
  * Phone and AndroidAuto keep POI detection enabled in guardDetectionForConnectedClient;
  * Peripheral is counted from connection states.
  */
 enum class ClientType {
  AndroidAuto,
  Phone,
  Peripheral
 }
}
