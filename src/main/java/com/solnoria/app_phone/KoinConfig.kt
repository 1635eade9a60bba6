/*
 * Builds the phone app's Koin dependency graph. appModule registers app-wide singles and
 * factories, plus a SERVICE scope whose scoped managers and view models are built once per scope
 * instance. loggerModule registers the Logger that almost every definition asks for. The two
 * modules only work loaded together: the Logger resolves Preferences, ErrorReporter,
 * FeatureToggleRouter and the named version strings from appModule, while appModule's definitions
 * request the Logger. Most definitions hand the resolving Scope and the call's ParametersHolder to
 * a private provider, which builds the object from scope lookups. App-wide definitions reach
 * service managers through serviceScope, often inside lambdas so the lookup waits until use.
 * Because each manager resolves others, the first request for a high-level object can build a
 * large part of the graph.
 */
package com.solnoria.app_phone

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.car.app.CarContext
import androidx.car.app.hardware.info.Speed
import com.solnoria.AppHost
import com.solnoria.AuthTokenManagerImpl
import com.solnoria.DefaultAppDispatchers
import com.solnoria.ErrorNotificationManager
import com.solnoria.FeatureToggleRouter
import com.solnoria.FeatureToggleRouterImpl
import com.solnoria.IntentUtils
import com.solnoria.LoggerManager
import com.solnoria.LoggingGuards
import com.solnoria.LogoutUseCase
import com.solnoria.MapTileFetcher
import com.solnoria.MapTileUpdater
import com.solnoria.R
import com.solnoria.informationcenter.GetNewsArticlesUseCase
import com.solnoria.informationcenter.NewsArticleRepository
import com.solnoria.informationcenter.NewsNotifier
import com.solnoria.informationcenter.NewsSyncScheduler
import androidx.core.app.NotificationManagerCompat
import com.solnoria.TripManager
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.auto.cardata.CarDataService
import com.solnoria.auto.cardata.CarMonitor
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.map.controllers.CarMapControllerStub
import com.solnoria.auto.map.controllers.MapboxCarMapController
import com.solnoria.auto.AndroidAutoSettings
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.BluetoothScanner
import com.solnoria.bluetooth.DebugScanningLogger
import com.solnoria.bluetooth.ScanResultManager
import com.solnoria.bluetooth.ScanStartTracker
import com.solnoria.bluetooth.ScanningLogger
import com.solnoria.bluetooth.ScanningStrategies
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.AuthRepositoryDefinition
import com.solnoria.FirmwareUpdateViewModelDefinition
import com.solnoria.MessagesViewModelDefinition
import com.solnoria.ReportSpeedLimitViewModelDefinition
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.ThrottledScanningLogger
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeService
import com.solnoria.bluetooth.solnoria_peripherals.common.OppositeSideDetectionHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.VibrateOnDeviceConnection
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.MapTileProvider
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.data.AnalyticsStatisticsHandler
import com.solnoria.data.AppSettingsAnalyticsStatistics
import com.solnoria.data.DataManager
import com.solnoria.data.DegradingConditionsAnalyticsStatistics
import com.solnoria.data.DeviceAnalyticsStatistics
import com.solnoria.data.DeviceFirmwareUpdateStatistics
import com.solnoria.data.DevicePowerstateMeasurementsStatistics
import com.solnoria.data.DeviceSessionStatistics
import com.solnoria.data.EmergencyVehicleDetectionStatistics
import com.solnoria.data.LocationQualityAnalyticsCollector
import com.solnoria.data.PoiAnalyticsStatistics
import com.solnoria.data.PoiReportAnalyticsStatistics
import com.solnoria.data.ScreenViewAnalyticsStatistics
import com.solnoria.data.SlowMovingDetectionStatistics
import com.solnoria.data.SpeedingStatistics
import com.solnoria.data.TripAnalyticsStatistics
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.data.triphistory.TripHistoryManager
import com.solnoria.devtools.MockPoiSource
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.ext.serviceScope
import com.solnoria.host_test.TestManager
import com.solnoria.host_test.TestManagerImpl
import com.solnoria.host_test.TestManagerStub
import com.solnoria.location.FloatingCarData
import com.solnoria.location.FloatingCarDataCollector
import com.solnoria.location.LocationManager
import com.solnoria.location.MapLocationSource
import com.solnoria.location.MostVisitedPlaces
import com.solnoria.location.ParkedLocation
import com.solnoria.location.WayNetworkManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.FirebaseErrorReporterImpl
import com.solnoria.logging.Logger
import com.solnoria.login.LoginManager
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.login.WelcomeBackViewModel
import com.solnoria.login.credentialsbackup.ClearSavedCredentialsUseCase
import com.solnoria.login.credentialsbackup.FetchSavedCredentialsUseCase
import com.solnoria.login.credentialsbackup.SaveCredentialsUseCase
import com.solnoria.map.MapSnappingManager
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.map.MapboxMapController
import com.solnoria.map.alarm.BlackScreenAlarmManager
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.notifications.DisabledVoiceNavigationInstructions
import com.solnoria.notifications.NavigationNotifications
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.notifications.VoiceNavigationInstructions
import com.solnoria.notifications.VoiceNavigationInstructionsImpl
import com.solnoria.poi.DynamicPoiProvider
import com.solnoria.poi.NearestPoiCalculator
import com.solnoria.poi.NearestPoiCalculatorImpl
import com.solnoria.poi.PoiManager
import com.solnoria.poi.PoiStore
import com.solnoria.poi.PoiStoreInput
import com.solnoria.poi.StaticPoiProvider
import com.solnoria.poi_detector.map.ActiveWays
import com.solnoria.poi_detector.map_matching.SolnoriaMapMatchAlgorithm
import com.solnoria.poi_detector.map_snapping.NearbyWays
import com.solnoria.poi_detector.tiles.MapDatabase
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.poi_view_model.AlarmSettingsCollector
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportManager
import com.solnoria.report.ReportReadyEventDispatcher
import com.solnoria.report.ReportSender
import com.solnoria.report.ReportingFlowViewModel
import com.solnoria.report.SlowMovingTrafficCollector
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.MovingPoiSource
import com.solnoria.routing.NavigationIntentHandler
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.routeprovider.MapboxNavigationProvider
import com.solnoria.routing.routeprovider.MockNavigationProvider
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.routing.viewmodels.RoutingViewModel
import com.solnoria.search.MapboxSearchProvider
import com.solnoria.search.MockSearchProvider
import com.solnoria.search.SearchProvider
import com.solnoria.speedlimitreporting.MapSnappingViewModel
import com.solnoria.speedlimitreporting.PendingReportNotifier
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2Impl
import com.solnoria.speedlimitreporting.SendSpeedLimitReportUseCase
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import com.solnoria.speedlimitreporting.SpeedLimitReceiptViewModel
import com.solnoria.speedlimitreporting.SpeedLimitReportsListViewModel
import com.solnoria.subscription.CancelSubscriptionUseCase
import com.solnoria.subscription.GetDeviceSubscriptionStatesUseCase
import com.solnoria.subscription.GetSubscriptionFirstOfferUrlUseCase
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.OwnedSubscriptionsRepository
import com.solnoria.subscription.OwnedSubscriptionsRepositoryImpl
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCaseImpl
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.subscription.SubscriptionOptionRepositoryImpl
import com.solnoria.subscription.UncancelSubscriptionUseCase
import com.solnoria.subscription.ValidateVoucherUseCase
import com.solnoria.subscriptionconversion.ConversionFlowViewModel
import com.solnoria.subscriptionconversion.ConvertSubscriptionUseCase
import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import com.solnoria.ui.AlarmScreens
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.activatedevice.BuyOrActivateDeviceViewModel
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.devicesettings.DeviceSettingsViewModel
import com.solnoria.ui.launch.OnboardingCoordinator
import com.solnoria.ui.launch.OnboardingCoordinatorImpl
import com.solnoria.ui.launch.RegistrationViewModel
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.ToastViewModel
import com.solnoria.ui.main.ToastViewModelImpl
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.parkingwidget.AlarmSetter
import com.solnoria.ui.parkingwidget.ParkingAlarmStateProvider
import com.solnoria.ui.parkingwidget.ParkingAlarmStateProviderImpl
import com.solnoria.ui.parkingwidget.ParkingAlarmViewModel
import com.solnoria.ui.parkingwidget.ParkingTimeSpan
import com.solnoria.ui.parkingwidget.ParkingViewModel
import com.solnoria.ui.parkingwidget.ParkingWidgetController
import com.solnoria.ui.parkingwidget.ParkingWidgetControllerImpl
import com.solnoria.ui.parkingwidget.SoundParkingAlarm
import com.solnoria.ui.parkingwidget.WidgetButtonUpdateTicker
import com.solnoria.ui.parkingwidget.WidgetViewUpdater
import com.solnoria.ui.parkingwidget.WidgetViewUpdaterImpl
import com.solnoria.ui.search.FragmentSearchViewModel
import com.solnoria.ui.settingsalarm.AlarmsViewModel
import com.solnoria.ui.settingsalarm.SupportedPoiList
import com.solnoria.ui.settingsdisplay.SettingsDisplayViewModel
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.ui.snack_bar.SnackbarsViewModel
import com.solnoria.ui.soundsettings.SoundSettingsViewModel
import com.solnoria.ui.subscription.FragmentChooseDeviceViewModel
import com.solnoria.ui.subscription.SubscriptionCancellationViewModel
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel
import com.solnoria.ui.subscription.SubscriptionStatusViewModel
import com.solnoria.ui.subscription.VoucherInputScreenViewModel
import com.solnoria.ui.tripinfo.AllTripsViewModel
import com.solnoria.ui.tripinfo.SingleTripHistoryViewModel
import com.solnoria.ui.usermanagment.AutoActivateDeviceWithKeyUseCase
import com.solnoria.ui.usermanagment.MembershipViewModel
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.user.GetUserSettingsUseCase
import com.solnoria.user.LinkUserWithExternalIdentityProviderUseCase
import com.solnoria.user.SetUserSettingsUseCase
import com.solnoria.user.model.AuthInfoBundle
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserRepositoryImpl
import com.solnoria.user.viewmodels.Cleanable
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.ActiveTripSettings
import com.solnoria.utility.AppOpenUtil
import com.solnoria.utility.BroadcastReceiverTimer
import com.solnoria.utility.DeepLinkHandler
import com.solnoria.utility.MotionStateProvider
import com.solnoria.utility.MotionStateProviderImpl
import com.solnoria.utility.ParkingStateProvider
import com.solnoria.utility.ParkingStateProviderImpl
import com.solnoria.utility.PowerSaveModeListener
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import com.solnoria.utility.isBeta
import com.solnoria.utility.isProd
import com.solnoria.validation.AppInstallationDeviceValidationManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import androidx.lifecycle.SavedStateHandle

/**
 * Configures Koin instances: appModule holds the app-wide definitions and the SERVICE scope, whose
 * managers live as long as the service; loggerModule holds the Logger.
 */
object KoinConfig {

    /**
     * Qualifier name of the app version string. ServerCommunicationManager's metadata and
     * loggerModule ask for named("APP_VERSION") with the literal instead of this constant.
     * Changing the value here without changing those literals leaves their lookups without a
     * matching definition.
     */
    private const val VERSION_NAME = "APP_VERSION"
    /**
     * Qualifier name of the build number string. The Logger's configMap requests it through the
     * literal named("VERSION_CODE"), so this value and that literal must stay identical for the
     * lookup to succeed.
     */
    private const val BUILD_NUMBER = "VERSION_CODE"

    /**
     * Every single is built once per Koin container, on first request; a factory is built anew on
     * each get.
     */
    val appModule: Module = module {

        // One gateway client for the whole container. The use cases, TripManager, the POI
        // providers and the map tile provider below all receive this instance. Both port resources
        // pass through toInt, so a non-numeric resource throws NumberFormatException the first
        // time this single is resolved. The auth token manager is passed as a lambda, so it is
        // looked up in the service scope each time the lambda runs, not when this single is built.
        // The service-scoped manager therefore does not have to exist yet.
        single {
            // Each metadata lambda ignores both of its arguments and is evaluated on every call.
            // The serial and model numbers come from whichever traffic peripheral SolnoriaManager
            // reports as connected at that moment. The safe calls yield null when no such
            // peripheral is connected or it carries no information. Calling either lambda resolves
            // SolnoriaManager from the service scope, so the first call can build that manager and
            // everything it depends on.
            ServerCommunicationManager(
                context = get(),
                logger = get(),
                gatewayUrl = androidApplication().getString(R.string.gateway_url),
                authenticationUrl = androidApplication().getString(R.string.authentication_url),
                gatewayPort = androidApplication().getString(R.string.gateway_port).toInt(),
                authenticationPort = androidApplication().getString(R.string.authentication_port).toInt(),
                buildFlavor = "prod",
                authTokenManagerProvider = { serviceScope.get<ServerCommunicationManager.AuthTokenManager>() },
                metaDataConfig = MetaDataConfig(
                    appVersion = get(named("APP_VERSION")),
                    osVersion = Build.VERSION.RELEASE,
                    appInstallationIdProvider = { _, _ ->
                        val preferences = get<Preferences>()
                        // Falls back to the Android ID when no installation UUID is stored
                        preferences.applicationInstallationUUID ?: preferences.phoneAndroidId
                    },
                    currentDeviceSerialNumberProvider = { _, _ ->
                        serviceScope.get<SolnoriaManager>().connectedPeripheralsHandler
                            .getPeripheralFromDeviceCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
                            ?.solnoriaPeripheralInformation?.serialNumber
                    },
                    currentDeviceModelProvider = { _, _ ->
                        serviceScope.get<SolnoriaManager>().connectedPeripheralsHandler
                            .getPeripheralFromDeviceCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
                            ?.solnoriaPeripheralInformation?.modelNumber
                    },
                )
            )
        }

        // One settings store shared by nearly every definition here, including the Logger's
        // configMap, its installation UUID lambda and the gateway metadata lambdas. It is built
        // from the single argument its constructor resolves.
        single {
            Preferences(get())
        }

        // Resolved once per container. It receives the shared ScanResultManager and Preferences,
        // and is handed to the scoped BluetoothScanner whenever that scanner is built.
        single {
            ScanningStrategies.ScanningStrategyResolver(
                logger = get(),
                context = androidApplication(),
                scanResultManager = get(),
                prefs = get()
            )
        }

        // One monitor: the car session sets it up as CarMonitor and the location manager reads it as
        // CarDataService.
        single {
            // Through bind, both LocationManager's speed stream and TripHistoryManager's car
            // sensor stream ask for CarDataService and reach this same monitor. A second
            // CarDataService definition would therefore split them from the car session's
            // CarMonitor.
            CarMonitor(get())
        } bind CarDataService::class

        // A single, so every SERVICE scope instance hands the same service to its UserViewModel.
        // It receives the shared user repository and the settings-writing use case.
        single {
            SolnoriaBrazeService(
                context = get(),
                preferences = get(),
                logger = get(),
                userRepository = get(),
                setUserSettingsUseCase = get(),
            )
        }

        // Registered under the interface type, which is the key that SolnoriaManager and the
        // subscription view models resolve. The three constructor arguments are inferred from the
        // implementation's parameter types.
        single<RefreshOwnedSubscriptionsUseCase> {
            RefreshOwnedSubscriptionsUseCaseImpl(get(), get(), get())
        }

        // bind makes this one store answer to both PoiStore and PoiStoreInput. PoiManager, both
        // map controllers, MovingPoiSource and MockPoiSource, which all ask for PoiStore
        // explicitly, therefore read and write the same data.
        single {
            PoiStore(get())
        } bind PoiStoreInput::class

        // Receives the gateway client's POI subject and its stream-termination event emitter, so
        // resolving this provider also builds ServerCommunicationManager if it does not exist yet.
        // The first two arguments are inferred from the constructor's parameter types.
        single {
            DynamicPoiProvider(
                get(),
                get(),
                get<ServerCommunicationManager>().poiSubject,
                get<ServerCommunicationManager>().streamTerminationStatusEventEmitter
            )
        }

        // An app-wide single that takes three values from the service scope: LocationManager's
        // unfiltered location stream, plus two instances whose types come from the constructor.
        // They are captured when this single is first built and kept for the container's lifetime.
        // The first resolution therefore has to happen while the service scope can supply them.
        single {
            StaticPoiProvider(
                get(),
                get(),
                serviceScope.get<LocationManager>().unfilteredLocation,
                serviceScope.get(),
                serviceScope.get()
            )
        }

        // This and the two credential use cases below are built on the Application, not on an
        // activity. As singles they are created once and shared.
        single {
            SaveCredentialsUseCase(androidApplication())
        }

        // LogoutUseCase looks this up and invokes it inside its clearCredentials lambda.
        // WelcomeBackViewModel also receives it.
        single {
            ClearSavedCredentialsUseCase(androidApplication())
        }

        // SignInViewModel receives this instance through provideSignInViewModel.
        single {
            FetchSavedCredentialsUseCase(androidApplication())
        }

        // A factory, so the split runs on every get. split("-") cuts the text at each hyphen and
        // first() keeps the leading piece. For example, 6.5.1-rc2 would become 6.5.1, while the
        // plain 6.5.1 here has no hyphen and comes back unchanged. The result is sent to the
        // gateway metadata, the Logger's configMap and the news requests.
        factory<String>(named(VERSION_NAME)) {
            "6.5.1".split("-").first()
        }

        // Kept as text under its qualifier. provideGetNewsArticlesUseCase converts it with toInt,
        // which gives 194940 here. It must stay a plain decimal integer, or that resolution throws
        // NumberFormatException.
        factory<String>(named(BUILD_NUMBER)) {
            "194940"
        }

        // From here on, factories build a new object on every get. PowerSaveModeListener is one of
        // them, so AnalyticsStatisticsHandler, for instance, ends up with a listener of its own
        // rather than a shared one.
        factory { PowerSaveModeListener(context = get()) }

        factory { ActiveTripSettings() }

        factory { ErrorNotificationManager(context = get(), logger = get()) }

        factory { AppViewModelFactory(app = get(), logger = get()) }

        factory { MapLocationSource() }

        // A factory, so the scoped LocationManager receives a fresh AlarmScreens each time a
        // SERVICE scope instance builds it.
        factory { AlarmScreens() }

        factory {
            AppOpenUtil()
        }

        // Launch intents target the ActivityLaunch class of this package. The helper is rebuilt
        // around the Android context on each request.
        factory {
            IntentUtils(
                context = androidContext(),
                activityLaunchIntentClass = ActivityLaunch::class.java
            )
        }

        factory {
            SupportedPoiList(
                featureToggleRouter = get(),
                userRepo = get(),
                preferences = get()
            )
        }

        // An unqualified ComponentName definition, so any plain get<ComponentName>() in the graph
        // receives the deep-link redirect activity's component. Another unqualified ComponentName
        // definition would compete for the same key.
        factory {
            ComponentName(androidContext(), ActivityDeeplinkRedirect::class.java)
        }

        // Parameters are read by position: index 0 is the root view and index 1 the activity.
        // Callers must therefore pass parametersOf(rootView, activity) in that order. A missing
        // index fails when the factory runs. Each request builds a new manager around the shared
        // Preferences.
        factory { parameters ->
            BlackScreenAlarmManager(rootView = parameters[0], activity = parameters[1],preferences = get())
        }

        // Four positional parameters, which every caller must supply in this order: the first
        // interval in milliseconds, a request code, the broadcast action string, and whether the
        // timer repeats. Their types are inferred from the constructor, so a value of the wrong
        // type at an index fails during resolution rather than at compile time.
        factory { parameters ->
            BroadcastReceiverTimer(
                context = androidContext(),
                logger = get(),
                millisecondsIntervalInitialValue = parameters[0],
                requestCode = parameters[1],
                receiveIntentAction = parameters[2],
                isRepeatedInitialValue = parameters[3]
            )
        }

        // Each AlarmSetter gets a new repeating timer. Its interval is
        // AlarmSetter.ALARM_TICK_INTERVAL converted to milliseconds, with request code 648 and the
        // parking alarm tick action. The widget ticker's timer uses request code 42367 and a
        // different action, so the two timers differ in both values.
        factory {
            AlarmSetter(
                broadcastReceiverTimer = get {
                    parametersOf(
                        AlarmSetter.ALARM_TICK_INTERVAL.toMillis(),
                        648,
                        "com.solnoria.ui.parkingwidget.PARKING_ALARM_TICK",
                        true
                    )
                }
            )
        }

        // One calculator for the app, configured from Preferences. PoiManager asks for it by this
        // interface type.
        single<NearestPoiCalculator> {
            NearestPoiCalculatorImpl(prefs = get())
        }

        // A new coordinator per request, built on the Android context, the shared UserRepository
        // and Preferences.
        factory<OnboardingCoordinator> {
            OnboardingCoordinatorImpl(
                context = androidContext(),
                userRepository = get(),
                preferences = get()
            )
        }

        // The single user repository. ParkingStateProvider observes its current-user stream, and
        // the subscription, sign-in and settings definitions receive this same instance.
        single<UserRepository> {
            UserRepositoryImpl(
                logger = get(),
                preferences = get()
            )
        }

        // The data source is built inline on the Android context, so it belongs to this repository
        // alone. Every other consumer reaches subscription options only through the repository.
        single<SubscriptionOptionRepository> {
            SubscriptionOptionRepositoryImpl(
                logger = get(),
                dataSource = SubscriptionOptionRepository.PreferencesDataSource(
                    context = androidContext()
                )
            )
        }

        single<OwnedSubscriptionsRepository> {
            OwnedSubscriptionsRepositoryImpl(
                logger = get()
            )
        }

        // One instance, shared by every AuthRepository request.
        single(definition = AuthRepositoryDefinition)

        // Built once and shared. The issuer is the identity server the resources name; the
        // redirect URIs use the app's custom scheme rather than https.
        single<AuthInfoBundle> {
            // The issuer is joined from the two authentication resources as https, host, a colon
            // and port. The port stays text here, while ServerCommunicationManager parses the same
            // resource with toInt. The client id is fixed to android for every bundle.
            AuthInfoBundle(
                issuerUri = Uri.parse(
                    "https://" + androidContext().getString(com.solnoria.R.string.authentication_url) +
                        ":" + androidContext().getString(com.solnoria.R.string.authentication_port)
                ),
                loginRedirectUri = Uri.parse("com.solnoria.saphelinkandroid:/loginredirect/auth-gateway.example"),
                logoutRedirectUri = Uri.parse("com.solnoria.saphelinkandroid:/logoutredirect/auth-gateway.example"),
                clientId = "android"
            )
        }

        // A factory, so each request creates a new router over the shared UserRepository and
        // SubscriptionOptionRepository. The Logger's guard lambda resolves a router on every
        // invocation, and ParkingWidgetController builds one just to read its features stream.
        factory<FeatureToggleRouter> {
            FeatureToggleRouterImpl(
                userRepository = get(),
                logger = get(),
                subscriptionOptionRepository = get()
            )
        }

        // A new search view model per request. Every one of them shares the SearchProvider of the
        // current service scope, which is the mock provider when IS_TEST is true.
        factory {
            FragmentSearchViewModel(searchProvider = serviceScope.get())
        }

        // Its feature stream comes from a freshly built FeatureToggleRouter and its parking state
        // from a freshly built ParkingStateProvider. The alarm time stream comes from the shared
        // ParkingAlarmStateProvider. The two view-model lambdas build a new ParkingAlarmViewModel
        // or ParkingViewModel on each call, each holding the Android context.
        single<ParkingWidgetController> {
            // The ticker's timer is resolved through broadcastReceiverTimerModule with the same
            // positional order: first-tick interval in milliseconds, then 42367, the broadcast
            // action and the start-right-away flag. The widgets and the click handler share this
            // one controller, its ticker and timer.
            ParkingWidgetControllerImpl(
                logger = get(),
                widgetViewUpdater = get(),
                eligibilityEmitter = get<FeatureToggleRouter>().features,
                parkingStateEmitter = get<ParkingStateProvider>().parkingStateEmitter,
                parkingAlarmStateEmitter = get<ParkingAlarmStateProvider>().parkingAlarmTimeEmitter,
                widgetButtonUpdateTicker = WidgetButtonUpdateTicker(
                    logger = get(),
                    broadcastReceiverTimer = get(
                        parameters = {
                            parametersOf(
                                WidgetButtonUpdateTicker.BUTTON_UPDATE_FIRST_TICK_INTERVAL.toMillis(),
                                42367,
                                "com.solnoria.widget.BUTTON_UPDATE_TIMER_TICK",
                                true
                            )
                        }
                    )
                ),
                parkingAlarmViewModelFactory = { span: ParkingTimeSpan, duration: Duration, start: Instant, end: Instant ->
                    ParkingAlarmViewModel(span, duration, start, end, androidContext())
                },
                parkingViewModelFactory = { start: Instant, end: Instant ->
                    ParkingViewModel(start, end, androidContext())
                }
            )
        }

        // AppWidgetManager.getInstance is queried on every resolution. The small and medium widget
        // component names are produced by WidgetViewUpdater's helpers from the same Android
        // context.
        factory<WidgetViewUpdater> {
            val widgetManager = AppWidgetManager.getInstance(androidContext()) !!
            WidgetViewUpdaterImpl(
                appWidgetManager = widgetManager,
                context = androidContext(),
                componentNameSmall = WidgetViewUpdater.createSmallWidgetComponentName(
                    androidContext()
                ),
                componentNameMedium = WidgetViewUpdater.createMediumWidgetComponentName(
                    androidContext()
                ),
            )
        }

        // A factory, so each ParkingStateProvider gets its own motion provider and therefore its
        // own motion stream.
        factory<MotionStateProvider> {
            MotionStateProviderImpl(
                logger = get()
            )
        }

        // ParkingWidgetController, ParkingAlarmStateProvider and ParkedLocation each build a
        // separate ParkingStateProvider. The peripheral input maps each emission of
        // SolnoriaManager's connection subject down to the peripheral's state alone. Resolving
        // this provider builds SolnoriaManager in the service scope if it is not built yet.
        factory<ParkingStateProvider> {
            ParkingStateProviderImpl(
                preferences = get(),
                logger = get(),
                motionStateEmitter = get<MotionStateProvider>().motionStateEmitter,
                userLoginStatusEmitter = get<UserRepository>().getCurrentUserObservable(),
                peripheralStateEmitter = serviceScope.get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject
                    .map { peripheral -> peripheral.peripheralState }
            )
        }

        // One alarm state provider for the app. It derives alarm behaviour from a
        // ParkingStateProvider built for it alone, and the parking widget controller reads its
        // alarm time emitter.
        single<ParkingAlarmStateProvider> {
            ParkingAlarmStateProviderImpl(
                logger = get(),
                preferences = get(),
                alarmSetter = get(),
                soundParkingAlarm = get(),
                parkingStateEmitter = get<ParkingStateProvider>().parkingStateEmitter,
            )
        }

        // A new sound alarm per request, tied to the Android context.
        factory {
            SoundParkingAlarm(
                context = androidContext(),
            )
        }

        // Each ParkedLocation combines LocationManager's unfiltered stream with a newly built
        // ParkingStateProvider. Both map controller providers resolve their own ParkedLocation and
        // read its parkedLocationState.
        factory {
            ParkedLocation(
                preferences = get(),
                location = serviceScope.get<LocationManager>().unfilteredLocation,
                parkingState = get<ParkingStateProvider>().parkingStateEmitter,
                logger = get()
            )
        }

        // Providers of the app-wide definitions
        single { provideRefreshUserFeatureInfoUseCase(this, it) }
        // In these one-line definitions, this is the Scope doing the resolution and it is the
        // call's ParametersHolder. The providers below mostly ignore the parameters and use the
        // scope only for get calls.
        single { provideAutoActivateDeviceWithKeyUseCase(this, it) }
        single { provideGetSubscriptionOptionsUseCase(this, it) }
        // A factory, so each settings screen gets a new view model. All of them share the same
        // user-settings reader and writer singles.
        factory { provideSettingsDisplayViewModel(this, it) }
        single { provideGetDeviceSubscriptionStatesUseCase(this, it) }
        single { provideCancelSubscriptionUseCase(this, it) }
        single { provideConvertSubscriptionUseCase(this, it) }
        single { provideGetSubscriptionConversionCalculationsUseCase(this, it) }
        single { provideGetSubscriptionFirstOfferUrlUseCase(this, it) }
        single { provideValidateVoucherUseCase(this, it) }
        single { provideUncancelSubscriptionUseCase(this, it) }
        single { provideDeepLinkHandler(this, it) }
        // provideErrorReporter declares ErrorReporter as its return type, so this single is keyed
        // by the interface that the Logger and the managers request.
        single { provideErrorReporter(this, it) }
        // An app-wide single built from the service scope's LocationManager. The fast location
        // stream it wraps is fixed at its first resolution.
        single { provideMapboxLocationProvider(this, it) }
        single { provideAppHost(this, it) }
        // The car controller expects a CarContext as parameter 0. The phone controller on the next
        // line takes no parameters. Both are factories, so each map surface gets its own
        // controller.
        factory { provideCarMapController(this, it) }
        factory { provideMapboxMapController(this, it) }
        single { provideOppositeSideDetectionHandler(this, it) }
        single { providePendingSpeedLimitReportDataSource(this, it) }
        single { providePendingSpeedLimitReportRepository(this, it) }
        single { provideSendSpeedLimitReportUseCase(this, it) }
        single { provideLinkUserWithExternalIdentityProviderUseCase(this, it) }
        single { provideUserSettingsReader(this, it) }
        single { provideSetUserSettingsUseCase(this, it) }
        single { provideScanResultManager(this, it) }
        single { provideNewsArticleRepository(this, it) }
        single { provideGetNewsArticlesUseCase(this, it) }
        single { provideNewsNotifier(this, it) }
        single { provideNewsSyncScheduler(this, it) }
        // LoggerManager lives at app level, yet needs the Logger from loggerModule and the gateway
        // client, so it cannot be resolved with appModule alone.
        single { createLoggerManager(this, it) }

        // Managers that live as long as the service. Managers here and the definitions above
        // that read them through serviceScope share one instance each.
        scope(named("SERVICE")) {
            // The coroutine scope of the service's managers, cancelled when the scope closes.
            scoped<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) } onClose { it?.cancel() }

                // Although it sits in the SERVICE scope, this is a factory. Each request wraps the
                // scoped LocationManager, CurrentAppConfiguration, TripManager and SolnoriaManager
                // of the current scope instance in a new FloatingCarData.
                factory {
                    // Only connected peripheral states reach FloatingCarData; it checks the
                    // configurations itself. Connection events are also moved to the main-thread
                    // scheduler before they are delivered. Each resolution builds a new collector around these streams.
                    FloatingCarDataCollector(
                        floatingCarData = FloatingCarData(
                            logger = get(),
                            locationObservable = get<LocationManager>().unfilteredLocation,
                            configObservable = get<CurrentAppConfiguration>().appConfiguration
                                .map { configuration -> configuration.floatingCarData },
                            tripObservable = get<TripManager>().tripStatusEmitter,
                            connectedDeviceInfoObservable = get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject
                                .filter { peripheral -> peripheral.peripheralState is PeripheralState.Connected }
                                .map { peripheral -> peripheral.solnoriaPeripheralInformation }
                                .observeOn(AndroidSchedulers.mainThread())
                        ),
                        logger = get()
                    )
                }

            // Each scoped definition from here is built once per SERVICE scope instance and reused
            // until the scope closes. A scope.get inside these providers looks in this scope first
            // and then in the root scope, where the app-wide singles live. Building TripManager
            // resolves SolnoriaManager explicitly, so that manager is created first if needed.
            scoped { provideTripManager(this, it) }
            scoped { provideMapTileUpdater(this, it) }
            // When the scope closes, onClose hands the scanner to disposeBluetoothScanner. The let
            // skips a null instance.
            scoped { provideBluetoothScanner(this, it) } onClose { it?.let { scanner -> disposeBluetoothScanner(scanner) } }
            scoped { provideScanStartTracker(this, it) }
            // BluetoothManager reads TripManager's app-version validation emitter, so building it
            // also builds TripManager and the definitions TripManager needs.
            scoped { provideBluetoothManager(this, it) }
            scoped { provideSolnoriaManager(this, it) }
            // The registered type is TestManager, the declared return type of provideTestManager.
            // The alpha implementation and the stub are both found under that key.
            scoped { provideTestManager(this, it) }
            scoped { provideAppInstallationDeviceValidationManager(this, it) }
            scoped { provideCurrentAppConfiguration(this, it) }
            scoped { provideNavigationProvider(this, it) }
            scoped { provideSearchProvider(this, it) }
            // provideMapTileProvider returns the app-wide gateway client typed as MapTileProvider.
            // MapTileFetcher, which asks for this type, therefore fetches tiles through
            // ServerCommunicationManager.
            scoped { provideMapTileProvider(this, it) }
            // Registered as the VoiceNavigationInstructions interface. Which implementation is
            // used is decided once per SERVICE scope instance.
            scoped { provideVoiceNavigationInstructions(this, it) }
            scoped { provideNavigationNotifications(this, it) }
            scoped { provideNavigationIntentHandler(this, it) }
            scoped { provideLocationSimulator(this, it) }
            scoped { provideMovingPoiSource(this, it) }
            scoped { provideMockPoiSource(this, it) }
            scoped { provideNavigationManager(this, it) }
            scoped { provideAndroidAutoSettings(this, it) }
            scoped { provideSoundSettingsViewModel(this, it) }
            scoped { provideAllTripsViewModel(this, it) }
            scoped { provideLocationManager(this, it) }
            scoped { provideAlarmsViewModel(this, it) }
            scoped { provideTextToSpeechWrapper(this, it) }
            scoped { provideAlarmSettingsCollector(this, it) }
            // On close, cleanupUserViewModel calls cleanup on the built view model and does
            // nothing when it receives null.
            scoped { provideUserViewModel(this, it) } onClose { cleanupUserViewModel(it) }
            scoped { provideSignupViewModel(this, it) }
            scoped { provideSignInViewModel(this, it) }
            scoped { getWelcomeBackViewModel(this, it) }
            scoped { provideMembershipViewModel(this, it) }
            scoped { provideDevicesViewModel(this, it) }
            scoped { provideSingleTripHistoryViewModel(this, it) }
            scoped { provideDeviceSettingsViewModel(this, it) }
            scoped { dataManager(this, it) }
            scoped { provideReportManager(this, it) }
            scoped { provideReportDispatcher(this, it) }
            scoped { provideReportReadyEventDispatcher(this, it) }
            scoped { provideSimpleRoadPricingTracker(this, it) }
            scoped { provideSlowMovingTrafficCollector(this, it) }
            // cleanupToastViewModel casts with as? and calls cleanup only when the instance
            // implements Cleanable.
            scoped { provideToastViewModel(this, it) } onClose { it?.let { model -> cleanupToastViewModel(model) } }
            scoped { provideMainViewModel(this, it) }
            scoped { provideMapTileManager(this, it) }
            scoped { provideWayNetworkManager(this, it) }
            scoped { provideActiveWays(this, it) }
            scoped { provideNearbyWays(this, it) }
            scoped { provideRoutingViewModel(this, it) }
            scoped { provideMapTileFetcher(this, it) }
            scoped { provideRegistrationViewModel(this, it) }
            scoped { provideSubscriptionCancellationViewModel(this, it) }
            // A factory inside the scope: each request builds a new view model. Its validation
            // manager, activation use case and UserViewModel are shared with the rest of the
            // scope.
            factory { provideBuyOrActivateDeviceViewModel(this, it) }
            scoped { provideReportingFlowViewModel(this, it) }
            // MapSnappingViewModel is a factory that needs a SavedStateHandle as parameter 0. The
            // MapSnappingManager and the receipt view model beside it are scoped. The create
            // functions in this block are Scope extensions, so the scope is their receiver and
            // only the parameters are passed.
            factory { createMapSnappingViewModel(it) }
            scoped { createMapSnappingManager(it) }
            scoped { createSpeedLimitReceiptViewModel(it) }
            scoped { createPermissionsAndStatusViewModel(it) }
            scoped { createSnackbarsViewModel(it) }
            scoped { createLogoutUseCase(it) }
            scoped { createTokenRefreshHandler(it) }
            scoped { createAuthTokenManager(it) }
            scoped { createDevicePowerstateMeasurementsStatistics(it) }
            scoped { createAnalyticsStatisticsHandler(it) }
            scoped { createMostVisitedPlaces(it) }
            // From here the create functions take the scope as an explicit argument again, as the
            // provider functions do.
            scoped { createLowPowerModeService(this, it) }
            scoped { createLoginManager(this, it) }
            scoped { createEmergencyDrive(this, it) }
            scoped { createTripHistoryManager(this, it) }
            scoped { createPendingReportNotifier(this, it) }
            scoped { createSpeedLimitReportsListViewModel(this, it) }
            scoped { createSubscriptionOverviewViewModel(this, it) }
            scoped { createSubscriptionStatusViewModel(this, it) }
            scoped { createVoucherInputScreenViewModel(this, it) }
            scoped { createSubFlowViewModel(this, it) }
            scoped { createFragmentChooseDeviceViewModel(this, it) }
            scoped { createConversionFlowViewModel(this, it) }
            scoped { createPoiManager(this, it) }
            scoped { createSolnoriaMapMatchAlgorithm(this, it) }
            scoped { createReportSender(this, it) }
            // These three pass a prepared definition value directly as the definition, so their
            // types and construction come from those values, not from this file.
            scoped(definition = FirmwareUpdateViewModelDefinition)
            scoped(definition = MessagesViewModelDefinition)
            scoped(definition = ReportSpeedLimitViewModelDefinition)
        }
    }

    /**
     * Its own module, but it cannot be loaded alone: the Logger resolves ErrorReporter, both named
     * version strings and Preferences from appModule while it is being built, and
     * FeatureToggleRouter whenever its guard lambda runs. FeatureToggleRouterImpl itself takes a
     * logger argument. Looking the router up only on invocation means this happens after the
     * Logger exists.
     */
    val loggerModule: Module = module {
        single<Logger> {
            // configMap is evaluated once, when this Logger is built, so its values stay fixed.
            // The two lambdas below read Preferences and FeatureToggleRouter each time they are
            // invoked, and a missing installation UUID becomes an empty string.
            Logger(
                fileLoggingEnabled = true,
                context = androidContext(),
                encryption = null,
                errorReporter = get<ErrorReporter>(),
                configMap = mapOf(
                    "appName" to androidContext().getString(com.solnoria.R.string.app_name),
                    "appVersion" to get<String>(qualifier = named("APP_VERSION")),
                    "appVersionCode" to get<String>(qualifier = named("VERSION_CODE")),
                    "sdkVersion" to Build.VERSION.SDK_INT.toString(),
                    "phoneId" to get<Preferences>().phoneAndroidId,
                    "phoneModel" to Build.MODEL,
                    "phoneManufacturer" to Build.MANUFACTURER
                ),
                appInstallationUUID = { get<Preferences>().applicationInstallationUUID ?: "" },
                // True while emergency vehicle drive logging is not allowed
                fileLoggingPreventedByEmergencyVehicleDrive = {
                    !LoggingGuards.isEmergencyVehicleDriveLoggingAllowed(get<FeatureToggleRouter>())
                },
            )
        }
    }

    /**
     * Resolves the CoroutineScope definition seen from the receiver. Called from SERVICE-scoped
     * providers, it returns the scoped SupervisorJob scope on the main dispatcher.
     * AppInstallationDeviceValidationManager and NavigationNotifications share that scope, and it
     * is cancelled when the SERVICE scope closes.
     */
    private val Scope.coroutineScope: CoroutineScope
        get() = get()

    //region Providers
    /**
     * SolnoriaManager is passed as a lambda, so it is looked up in the service scope each time
     * the use case calls it, not when the use case is built.
     */
    private fun provideRefreshUserFeatureInfoUseCase(
        scope: Scope,
        params: ParametersHolder
    ) = RefreshUserFeatureInfoUseCase(
        scope.get<ServerCommunicationManager>(),
        scope.get<UserRepository>(),
        { scope.serviceScope.get<SolnoriaManager>() },
        scope.get<Logger>(),
    )

    /**
     * As with the feature info use case, SolnoriaManager is resolved lazily from the service
     * scope through the lambda.
     */
    private fun provideAutoActivateDeviceWithKeyUseCase(
        scope: Scope,
        params: ParametersHolder
    ) = AutoActivateDeviceWithKeyUseCase(
        scope.get<ServerCommunicationManager>(),
        { scope.serviceScope.get<SolnoriaManager>() },
        scope.get<Logger>(),
        scope.get<GetSubscriptionConversionCalculationsUseCase>(),
    )

    /**
     * Besides the Logger and the gateway client, the options use case reads the persisted
     * SubscriptionOptionRepository. SolnoriaManager, UserViewModel and the subscription view
     * models get this same single.
     */
    private fun provideGetSubscriptionOptionsUseCase(
        scope: Scope,
        params: ParametersHolder
    ) = GetSubscriptionOptionsUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
        scope.get<SubscriptionOptionRepository>(),
    )

    /**
     * The reader is registered by provideUserSettingsReader under GetUserSettingsUseCase. The
     * writer is the same single that SolnoriaBrazeService receives.
     */
    private fun provideSettingsDisplayViewModel(
        scope: Scope,
        params: ParametersHolder
    ) = SettingsDisplayViewModel(
        scope.get<GetUserSettingsUseCase>(),
        scope.get<SetUserSettingsUseCase>(),
    )

    /**
     * This and the following use cases share one shape: the Logger, then the gateway client,
     * passed by position. Each is a single, so the view models that take them share one instance
     * per container.
     */
    private fun provideGetDeviceSubscriptionStatesUseCase(
        scope: Scope,
        params: ParametersHolder,
    ) = GetDeviceSubscriptionStatesUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideCancelSubscriptionUseCase(
        scope: Scope,
        params: ParametersHolder,
    ) = CancelSubscriptionUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideConvertSubscriptionUseCase(
        scope: Scope,
        params: ParametersHolder,
    ) = ConvertSubscriptionUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideGetSubscriptionConversionCalculationsUseCase(
        scope: Scope,
        params: ParametersHolder,
    ) = GetSubscriptionConversionCalculationsUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideGetSubscriptionFirstOfferUrlUseCase(
        scope: Scope,
        params: ParametersHolder,
    ) = GetSubscriptionFirstOfferUrlUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideValidateVoucherUseCase(
        scope: Scope,
        params: ParametersHolder
    ) = ValidateVoucherUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideUncancelSubscriptionUseCase(
        scope: Scope,
        params: ParametersHolder
    ) = UncancelSubscriptionUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideDeepLinkHandler(
        scope: Scope,
        params: ParametersHolder
    ) = DeepLinkHandler(
        scope.get<Logger>(),
    )

    /**
     * The explicit return type sets the registered key. Without it the single would be keyed by
     * FirebaseErrorReporterImpl, and get<ErrorReporter>() in the Logger, TripManager and the
     * speech classes would find no definition.
     */
    private fun provideErrorReporter(
        scope: Scope,
        params: ParametersHolder
    ): ErrorReporter = FirebaseErrorReporterImpl()

    /**
     * Wraps only LocationManager's fast location stream. Being app-wide, it keeps the stream from
     * the service scope that existed at its first resolution.
     */
    private fun provideMapboxLocationProvider(
        scope: Scope,
        params: ParametersHolder
    ) = MapboxLocationProvider(
        scope.serviceScope.get<LocationManager>().fastLocationObservable,
    )

    private fun provideAppHost(
        scope: Scope,
        params: ParametersHolder
    ) = AppHost()

    /**
     * Parameter 0 must be a CarContext. elementAt runs before the IS_TEST check, so the stub path
     * also needs the caller to pass one. IS_TEST is a Koin property: null or false selects the
     * full controller, which builds a new ParkedLocation and SpeedLimitBitmapFactory and reads POI
     * and location streams from the service scope.
     */
    private fun provideCarMapController(
        scope: Scope,
        params: ParametersHolder
    ): CarMapController {
        val context = params.elementAt<CarContext>(0, CarContext::class)
        // A stub controller is used when the IS_TEST property is set
        if (scope.getPropertyOrNull<Boolean>("IS_TEST") == true) {
            return CarMapControllerStub()
        }
        return MapboxCarMapController(
            scope.get<Logger>(),
            scope.get<PoiStore>(),
            scope.serviceScope.get<LocationManager>().locationObservable,
            scope.serviceScope.get<LocationManager>().fastLocationObservable,
            scope.get<ParkedLocation>().parkedLocationState,
            scope.get<MapboxLocationProvider>(),
            scope.get<FeatureToggleRouter>(),
            scope.get<Preferences>(),
            scope.serviceScope.get<PoiManager>().poiUiEventObservable,
            scope.serviceScope.get<PoiManager>().supplementaryPoiDetections,
            scope.get<PendingSpeedLimitReportRepository2>().reportEmitterState,
            SpeedLimitBitmapFactory(scope.get<Logger>()),
            context,
        )
    }

    /**
     * The phone counterpart of the car controller: the same location, POI, parked-location and
     * speed-limit report streams, in a different argument order. The Context comes from the graph
     * instead of a parameter, and the platform is MOBILE. Each request builds a new controller, a
     * new ParkedLocation and a new bitmap factory.
     */
    private fun provideMapboxMapController(
        scope: Scope,
        params: ParametersHolder
    ) = MapboxMapController(
        scope.get<Context>(),
        scope.get<PoiStore>(),
        scope.serviceScope.get<PoiManager>().poiUiEventObservable,
        scope.serviceScope.get<PoiManager>().supplementaryPoiDetections,
        scope.serviceScope.get<LocationManager>().locationObservable,
        scope.serviceScope.get<LocationManager>().fastLocationObservable,
        scope.get<ParkedLocation>().parkedLocationState,
        scope.get<MapboxLocationProvider>(),
        scope.get<Logger>(),
        scope.get<Preferences>(),
        scope.get<PendingSpeedLimitReportRepository2>().reportEmitterState,
        SpeedLimitBitmapFactory(scope.get<Logger>()),
        scope.get<FeatureToggleRouter>(),
        MapboxMapController.PlatformType.MOBILE,
    )

    private fun provideOppositeSideDetectionHandler(
        scope: Scope,
        params: ParametersHolder
    ) = OppositeSideDetectionHandler(
        scope.get<Preferences>(),
        scope.get<FeatureToggleRouter>(),
    )

    /**
     * Typed as the DataSource interface so the repository below can request it. The implementation
     * is built on the Android context.
     */
    private fun providePendingSpeedLimitReportDataSource(
        scope: Scope,
        params: ParametersHolder
    ): PendingSpeedLimitReportRepository2.DataSource = PendingSpeedLimitReportRepository2.PreferencesDataSource(
        context = scope.androidContext(),
    )

    /**
     * The repository owns a CoroutineScope created here on the shared IO dispatcher. It uses a
     * plain Job, under which an uncaught failure in one child cancels the whole scope, whereas
     * SupervisorJob would isolate that failure. The coroutine name labels this scope's coroutines.
     * MainViewModel, ReportSender, PendingReportNotifier, both map controllers and
     * SpeedLimitReportsListViewModel share this single.
     */
    private fun providePendingSpeedLimitReportRepository(
        scope: Scope,
        params: ParametersHolder
    ): PendingSpeedLimitReportRepository2 = PendingSpeedLimitReportRepository2Impl(
        logger = scope.get<Logger>(),
        externalScope = CoroutineScope(
            context = Job() + DefaultAppDispatchers.io + CoroutineName("external_repo_scope"),
        ),
        dataSource = scope.get<PendingSpeedLimitReportRepository2.DataSource>(),
    )

    private fun provideSendSpeedLimitReportUseCase(
        scope: Scope,
        params: ParametersHolder
    ) = SendSpeedLimitReportUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideLinkUserWithExternalIdentityProviderUseCase(
        scope: Scope,
        params: ParametersHolder
    ) : LinkUserWithExternalIdentityProviderUseCase {
        return LinkUserWithExternalIdentityProviderUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )
    }

    /**
     * Despite the provider's name, this registers GetUserSettingsUseCase, the type
     * SettingsDisplayViewModel asks for.
     */
    private fun provideUserSettingsReader(
        scope: Scope,
        params: ParametersHolder
    ) = GetUserSettingsUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    private fun provideSetUserSettingsUseCase(
        scope: Scope,
        params: ParametersHolder
    ) = SetUserSettingsUseCase(
        scope.get<Logger>(),
        scope.get<ServerCommunicationManager>(),
    )

    /**
     * One repository for news, built on Preferences. The news use case and notifier below both
     * receive this instance.
     */
    private fun provideNewsArticleRepository(scope: Scope, params: ParametersHolder) =
        NewsArticleRepository(
            logger = scope.get<Logger>(),
            preferences = scope.get<Preferences>(),
        )

    /**
     * The app and device details go with each news request; the version and build number are the
     * same named definitions the gateway metadata reads.
     */
    private fun provideGetNewsArticlesUseCase(scope: Scope, params: ParametersHolder) =
        GetNewsArticlesUseCase(
            logger = scope.get<Logger>(),
            preferences = scope.get<Preferences>(),
            newsArticleRepository = scope.get<NewsArticleRepository>(),
            serverCommunicationManager = scope.get<ServerCommunicationManager>(),
            newsSyncScheduler = scope.get<NewsSyncScheduler>(),
            applicationName = scope.androidContext().getString(R.string.app_base_name),
            applicationVersion = scope.get<String>(named(VERSION_NAME)),
            applicationVersionCode = scope.get<String>(named(BUILD_NUMBER)).toInt(),
            mobileOsVersion = Build.VERSION.RELEASE,
            mobileDeviceName = Build.DEVICE,
            mobileDeviceManufacturerName = Build.MANUFACTURER,
        )

    /**
     * NotificationManagerCompat.from wraps the Android context once, when this single is built,
     * and the notifier keeps that wrapper.
     */
    private fun provideNewsNotifier(scope: Scope, params: ParametersHolder) =
        NewsNotifier(
            logger = scope.get<Logger>(),
            context = scope.androidContext(),
            preferences = scope.get<Preferences>(),
            newsArticleRepository = scope.get<NewsArticleRepository>(),
            notificationManagerCompat = NotificationManagerCompat.from(scope.androidContext()),
        )

    private fun provideNewsSyncScheduler(scope: Scope, params: ParametersHolder) =
        NewsSyncScheduler(
            logger = scope.get<Logger>(),
            context = scope.androidContext(),
        )

    /**
     * The environment checks run in order, so alpha wins if more than one reports true. Alpha gets
     * the debug logger; beta and prod both get the throttled one. When none matches, the error is
     * logged and null is returned in place of a manager, which is why the declared type is
     * nullable.
     */
    private fun provideScanResultManager(
        scope: Scope,
        params: ParametersHolder
    ): ScanResultManager? {
        // Scan logging detail depends on the build environment
        val scanningLogger: ScanningLogger =
            if (isAlpha()) {
                DebugScanningLogger(scope.get<Logger>())
            } else if (isBeta()) {
                ThrottledScanningLogger(scope.get<Logger>())
            } else if (isProd()) {
                ThrottledScanningLogger(scope.get<Logger>())
            } else {
                scope.get<Logger>().error("SolnoriaAppKoinConfig", "Unknown environment")
                return null
            }

        return ScanResultManager(
          context = scope.androidContext(),
          logger = scope.get<Logger>(),
          scanningLogger = scanningLogger,
          preferences = scope.get<Preferences>(),
        )
    }


    /**
     * Location, Preferences, validation and slow-moving inputs are inferred from the constructor
     * by type. Only SolnoriaManager, for its connect-or-disconnect subject, and
     * ServerCommunicationManager, for its slow-moving traffic subject, are requested by explicit
     * type. Building TripManager therefore also builds SolnoriaManager in this scope.
     */
    private fun provideTripManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = TripManager(
        logger = scope.get(),
        serverCommunicationManager = scope.get(),
        locationManager = scope.get(),
        connectedPeripherals = scope.get<SolnoriaManager>().connectedPeripheralsHandler.peripheralConnectedOrDisconnectedBehaviorSubject,
        preferences = scope.get(),
        appInstallationDeviceValidationManager = scope.get(),
        slowMovingTrafficCollector = scope.get(),
        slowMovingTrafficSubject = scope.get<ServerCommunicationManager>().slowMovingTrafficSubject,
        errorReporter = scope.get(),
    )

    /**
     * Combines the tile manager, the fetcher and the tile provider, all resolved by the types in
     * MapTileUpdater's constructor. It is built once per SERVICE scope.
     */
    private fun provideMapTileUpdater(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MapTileUpdater(
        logger = scope.get(),
        mapTileManager = scope.get(),
        mapTileFetcher = scope.get(),
        mapTileProvider = scope.get(),
    )

    /**
     * Every argument is inferred from the scanner's constructor. The result is disposed through
     * disposeBluetoothScanner when the scope closes.
     */
    private fun provideBluetoothScanner(
        scope: Scope,
        parameters: ParametersHolder,
    ) = BluetoothScanner(
        context = scope.get(),
        logger = scope.get(),
        scanResultManager = scope.get(),
        scanningStrategyResolver = scope.get(),
        scanStartTracker = scope.get(),
    )

    /**
     * The tracker's data source is built inline over the resolved Preferences, so it belongs to
     * this tracker alone.
     */
    private fun provideScanStartTracker(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ScanStartTracker(
        logger = scope.get(),
        dataSource = ScanStartTracker.ScanStartTrackerDataSource(
            prefs = scope.get()
        ),
        errorReporter = scope.get()
    )

    /**
     * appInvalidEmitter reads TripManager explicitly, so TripManager and SolnoriaManager are in
     * place before the BluetoothManager constructor runs.
     */
    private fun provideBluetoothManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = BluetoothManager(
        context = scope.get(),
        logger = scope.get(),
        solnoriaManager = scope.get<SolnoriaManager>(),
        bluetoothScanner = scope.get(),
        preferences = scope.get(),
        appInvalidEmitter = scope.get<TripManager>().appVersionValidationStateEmitter,
        userRepository = scope.get<UserRepository>(),
    )

    /**
     * The VibrateOnDeviceConnection is built inline for this manager. Its first argument is
     * unnamed and inferred from that constructor; the other two are the Context and Preferences.
     * Many definitions read SolnoriaManager's streams, so it tends to be built early in a scope's
     * life.
     */
    private fun provideSolnoriaManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = SolnoriaManager(
        context = scope.get(),
        logger = scope.get(),
        userRepository = scope.get(),
        preferences = scope.get(),
        appInstallationDeviceValidationManager = scope.get(),
        refreshUserFeatureInfoUseCase = scope.get(),
        refreshOwnedSubscriptionsUseCase = scope.get(),
        vibrateOnDeviceConnection = VibrateOnDeviceConnection(scope.get(), context = scope.get(), preferences = scope.get()),
        appOpenUtil = scope.get(),
        getSubscriptionOptionsUseCase = scope.get(),
        getSubscriptionConversionCalculationsUseCase = scope.get()
    )

    /**
     * isAlpha decides once, when the scope builds this instance. In alpha, the full manager
     * resolves the arguments named for navigation, location simulation and the two POI simulators.
     * Other environments get the stub, which resolves nothing.
     */
    private fun provideTestManager(
        scope: Scope,
        parameters: ParametersHolder,
    ): TestManager = if (isAlpha()) {
        TestManagerImpl(
            context = scope.get(),
            logger = scope.get(),
            preferences = scope.get(),
            locationManager = scope.get(),
            navigationProvider = scope.get(),
            locationSimulator = scope.get(),
            movingPoiSimulator = scope.get(),
            mockPoiSource = scope.get(),
        )
    } else {
        TestManagerStub()
    }

    /**
     * Receives the SERVICE scope's CoroutineScope through the coroutineScope extension, so its
     * coroutines end when this scope closes.
     */
    private fun provideAppInstallationDeviceValidationManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AppInstallationDeviceValidationManager(
        serverCommunicationManager = scope.get(),
        appConfiguration = scope.get(),
        logger = scope.get(),
        preferences = scope.get(),
        context = scope.androidContext(),
        scope = scope.coroutineScope,
    )

    private fun provideCurrentAppConfiguration(
        scope: Scope,
        parameters: ParametersHolder,
    ) = CurrentAppConfiguration(
        preferences = scope.get(),
        logger = scope.get(),
    )

    /**
     * getPropertyOrNull makes a missing IS_TEST property count as false and select the real
     * provider. Only an explicit true switches to the mock.
     */
    private fun provideNavigationProvider(
        scope: Scope,
        parameters: ParametersHolder,
    ): NavigationProvider = if (scope.getPropertyOrNull<Boolean>("IS_TEST") == true) {
        MockNavigationProvider()
    } else {
        MapboxNavigationProvider(
            scope.get(),
            logger = scope.get(),
        )
    }

    /**
     * In the real branch, signOut is LogoutUseCase's sign-out emitter, so resolving the search
     * provider also builds LogoutUseCase with everything its constructor resolves.
     */
    private fun provideSearchProvider(
        scope: Scope,
        parameters: ParametersHolder,
    ): SearchProvider = if (scope.getPropertyOrNull<Boolean>("IS_TEST") == true) {
        MockSearchProvider()
    } else {
        MapboxSearchProvider(
            locationManager = scope.serviceScope.get(),
            signOut = scope.get<LogoutUseCase>().signOutEventEmitter
        )
    }

    // The server communication manager also serves map tiles
    private fun provideMapTileProvider(
        scope: Scope,
        parameters: ParametersHolder,
    ): MapTileProvider = scope.get<ServerCommunicationManager>()

    /**
     * VoiceNavigationInstructions.isEnabled is read once per scope build. When it is false, the
     * disabled implementation is used and this path never resolves TextToSpeechWrapper.
     */
    private fun provideVoiceNavigationInstructions(
        scope: Scope,
        parameters: ParametersHolder,
    ): VoiceNavigationInstructions {
        return if (VoiceNavigationInstructions.isEnabled) {
            VoiceNavigationInstructionsImpl(
                logger = scope.get(),
                errorReporter = scope.get(),
                textToSpeechWrapper = scope.get(),
                preferences = scope.get(),
                context = scope.get(),
            )
        } else {
            DisabledVoiceNavigationInstructions()
        }
    }

    /**
     * Runs on the SERVICE CoroutineScope. Its voice dependency is inferred by type, which makes it
     * the implementation chosen in provideVoiceNavigationInstructions.
     */
    private fun provideNavigationNotifications(
        scope: Scope,
        parameters: ParametersHolder,
    ) = NavigationNotifications(
        coroutineScope = scope.coroutineScope,
        voiceNavigationInstructions = scope.get(),
    )

    private fun provideNavigationIntentHandler(
        scope: Scope,
        parameters: ParametersHolder,
    ) = NavigationIntentHandler(
        searchProvider = scope.get(),
        featureToggleRouter = scope.get<FeatureToggleRouter>(),
    )

    /**
     * Its location manager is inferred by type. NavigationManager and, in alpha builds,
     * TestManagerImpl take the same scoped simulator.
     */
    private fun provideLocationSimulator(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LocationSimulator(
        locationManager = scope.get(),
    )

    /**
     * This source and the MockPoiSource below both write into the single app-wide PoiStore.
     */
    private fun provideMovingPoiSource(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MovingPoiSource(
        poiStore = scope.get<PoiStore>(),
    )

    private fun provideMockPoiSource(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MockPoiSource(
        poiStore = scope.get<PoiStore>(),
    )

    /**
     * Follows LocationManager's filtered location stream rather than the fast one, and drives the
     * scoped navigation notifications.
     */
    private fun provideNavigationManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = NavigationManager(
        locationObservable = scope.get<LocationManager>().locationObservable,
        navigationProvider = scope.get(),
        navigationNotifications = scope.get(),
        logger = scope.get(),
        locationSimulator = scope.get(),
    )

    private fun provideAndroidAutoSettings(
        scope: Scope,
        parameters: ParametersHolder,
    ): AndroidAutoSettings = AndroidAutoSettings(preferences = scope.get())

    private fun provideSoundSettingsViewModel(
        scope: Scope,
        parameters: ParametersHolder,
    ) = SoundSettingsViewModel()

    private fun provideAllTripsViewModel(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AllTripsViewModel()

    /**
     * speedObservable keeps only Speed items from CarDataService's car info stream, because ofType
     * drops every other item. If the car data never includes Speed, this stream stays silent.
     */
    private fun provideLocationManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LocationManager(
        context = scope.get(),
        logger = scope.get(),
        preferences = scope.get(),
        alarmScreens = scope.get(),
        speedObservable = scope.get<CarDataService>()
            .carInfoObservable
            .ofType(Speed::class.java),
    )

    private fun provideAlarmsViewModel(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AlarmsViewModel(
        solnoriaManager = scope.get(),
        featureToggleRouter = scope.get(),
        refreshUserFeatureInfoUseCase = scope.get(),
        userRepository = scope.get(),
        preferences = scope.get(),
    )

    private fun provideTextToSpeechWrapper(
        scope: Scope,
        parameters: ParametersHolder,
    ) = TextToSpeechWrapper(
        logger = scope.get(),
        context = scope.get(),
        errorReporter = scope.get(),
    )

    /**
     * poiList is availablePoiList from a freshly built SupportedPoiList, which reads the shared
     * feature router dependencies, user repository and preferences.
     */
    private fun provideAlarmSettingsCollector(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AlarmSettingsCollector(
        context = scope.get(),
        poiList = scope.get<SupportedPoiList>().availablePoiList,
        preferences = scope.get(),
        logger = scope.get(),
        featureToggleRouter = scope.get()
    )

    private fun disposeBluetoothScanner(
        scanner: BluetoothScanner,
    ) {
        scanner.disposeIfNeeded()
    }


    //region Private functions
    private fun provideUserViewModel(scope: Scope, params: ParametersHolder): UserViewModel {
        // Ten positional arguments in constructor order. LogoutUseCase, ToastViewModel and
        // TokenRefreshHandler come from this scope; the rest are app-wide singles.
        return UserViewModel(
            scope.get<UserRepository>(),
            scope.get<Logger>(),
            scope.get<Preferences>(),
            scope.get<LogoutUseCase>(),
            scope.get<ToastViewModel>(),
            scope.get<LinkUserWithExternalIdentityProviderUseCase>(),
            scope.get<SolnoriaBrazeService>(),
            scope.get<RefreshUserFeatureInfoUseCase>(),
            scope.get<GetSubscriptionOptionsUseCase>(),
            scope.get<TokenRefreshHandler>()
        )
    }

    private fun cleanupUserViewModel(model: UserViewModel?) {
        model?.cleanup()
    }

    private fun provideSignupViewModel(scope: Scope, params: ParametersHolder): SignupViewModel {
        return SignupViewModel(
            scope.get<LoginManager>(),
            scope.get<Logger>()
        )
    }

    /**
     * The dependencies are resolved into locals first, but the constructor takes them in a
     * different order, with UserRepository second and before the Logger. Keep that order when
     * changing the call.
     */
    private fun provideSignInViewModel(scope: Scope, params: ParametersHolder): SignInViewModel {
        val loginManager = scope.get<LoginManager>()
        val logger = scope.get<Logger>()
        val userRepository = scope.get<UserRepository>()
        val toastViewModel = scope.get<ToastViewModel>()
        val fetchSavedCredentialsUseCase = scope.get<FetchSavedCredentialsUseCase>()
        return SignInViewModel(
            loginManager,
            userRepository,
            logger,
            toastViewModel,
            fetchSavedCredentialsUseCase
        )
    }

    /**
     * Receives the scoped SignInViewModel, so the welcome-back and sign-in screens share one
     * SignInViewModel within a scope instance.
     */
    private fun getWelcomeBackViewModel(scope: Scope, params: ParametersHolder): WelcomeBackViewModel {
        return WelcomeBackViewModel(
            scope.get<UserRepository>(),
            scope.get<SignInViewModel>(),
            scope.get<ClearSavedCredentialsUseCase>(),
            scope.get<Logger>()
        )
    }

    /**
     * The membership, registration and device activation view models all wrap the same scoped
     * UserViewModel.
     */
    private fun provideMembershipViewModel(scope: Scope, params: ParametersHolder) =
        MembershipViewModel(
            scope.get<Logger>(),
            scope.get<UserViewModel>(),
            scope.get<SubscriptionOptionRepository>()
        )

    private fun provideDevicesViewModel(scope: Scope, params: ParametersHolder) =
        DevicesViewModel(
            scope.get<SolnoriaManager>(),
            scope.get<BluetoothManager>(),
            scope.get<Logger>()
        )

    private fun provideSingleTripHistoryViewModel(scope: Scope, params: ParametersHolder): SingleTripHistoryViewModel {
        return SingleTripHistoryViewModel(
            scope.get<TripHistoryManager>(),
        )
    }

    private fun provideDeviceSettingsViewModel(scope: Scope, params: ParametersHolder) =
        DeviceSettingsViewModel(
            scope.get<SolnoriaManager>(),
            scope.get<Logger>()
        )

    private fun dataManager(scope: Scope, params: ParametersHolder) =
        DataManager(
            context = scope.get<Context>(),
            logger = scope.get<Logger>()
        )

    /**
     * Reports are triggered from PoiManager's UI event stream and sent through the scoped
     * ReportSender.
     */
    private fun provideReportManager(scope: Scope, params: ParametersHolder) =
        ReportManager(
            logger = scope.get<Logger>(),
            reportSender = scope.get<ReportSender>(),
            context = scope.get<Context>(),
            poiUiEventEmitter = scope.get<PoiManager>().poiUiEventObservable,
            errorReporter =  scope.get<ErrorReporter>()
        )

    /**
     * Links the scoped ReportManager and ReportReadyEventDispatcher. MainViewModel and
     * ReportingFlowViewModel resolve this same dispatcher.
     */
    private fun provideReportDispatcher(scope: Scope, params: ParametersHolder) =
        ReportDispatcher(
            logger = scope.get<Logger>(),
            reportManager = scope.get<ReportManager>(),
            reportReadyEventDispatcher = scope.get<ReportReadyEventDispatcher>()
        )

    private fun provideReportReadyEventDispatcher(scope: Scope, params: ParametersHolder) =
        ReportReadyEventDispatcher()

    private fun provideSimpleRoadPricingTracker(scope: Scope, params: ParametersHolder) =
        SimpleRoadPricingTracker(
            context = scope.androidContext(),
            logger = scope.get<Logger>(),
            preferences = scope.get<Preferences>(),
            tripStatusObservable = scope.get<TripManager>().tripStatusEmitter
        )

    /**
     * The with block makes SlowMovingTrafficCollector's companion the receiver, which the
     * sloMoCandidateObservable and sloMoConfigObservable properties below resolve against;
     * removing it leaves those calls unresolved.
     */
    private fun provideSlowMovingTrafficCollector(scope: Scope, params: ParametersHolder) =
        with(SlowMovingTrafficCollector) {
            SlowMovingTrafficCollector(
                locationAndWayObservable = scope
                    .get<PoiManager>()
                    .poiUiEventObservable
                    .sloMoCandidateObservable,
                configObservable = scope
                    .get<CurrentAppConfiguration>()
                    .appConfiguration
                    .sloMoConfigObservable,
                logger = scope.get<Logger>()
            )
        }

    /**
     * Declared as ToastViewModel so the scoped instance is keyed by the interface. UserViewModel
     * and SignInViewModel request that type.
     */
    private fun provideToastViewModel(scope: Scope, params: ParametersHolder): ToastViewModel = ToastViewModelImpl()

    private fun cleanupToastViewModel(model: ToastViewModel) {
        (model as? Cleanable)?.cleanup()
    }

    /**
     * Resolving MainViewModel builds most of the service graph: SolnoriaManager, LocationManager,
     * PoiManager, TripManager, UserViewModel, report dispatching, the low-power service and the
     * road pricing tracker.
     */
    private fun provideMainViewModel(scope: Scope, params: ParametersHolder) =
        MainViewModel(
            context = scope.get<Context>(),
            logger = scope.get<Logger>(),
            solnoriaManager = scope.get<SolnoriaManager>(),
            locationManager = scope.get<LocationManager>(),
            poiManager = scope.get<PoiManager>(),
            tripManager = scope.get<TripManager>(),
            userViewModel = scope.get<UserViewModel>(),
            reportDispatcher = scope.get<ReportDispatcher>(),
            featureToggleRouter = scope.get<FeatureToggleRouter>(),
            preferences = scope.get<Preferences>(),
            pendingSpeedLimitReportRepository2 = scope.get<PendingSpeedLimitReportRepository2>(),
            lowPowerModeService = scope.get<LowPowerModeService>(),
            roadPricingTracker = scope.get<SimpleRoadPricingTracker>(),
        )

    /**
     * MapDatabase.createDb runs once per SERVICE scope instance, when the tile manager is first
     * requested. ActiveWays and NearbyWays then share that manager.
     */
    private fun provideMapTileManager(scope: Scope, params: ParametersHolder) =
        MapTileManager(
            logger = scope.get<Logger>(),
            database = MapDatabase.createDb(scope.androidContext())
        )

    /**
     * Wires map matching together. It takes the scoped ActiveWays and match algorithm, the
     * unfiltered and fast location streams from the service scope, the gateway's trip location
     * update subject, and the road pricing tracker.
     */
    private fun provideWayNetworkManager(scope: Scope, params: ParametersHolder): WayNetworkManager =
        WayNetworkManager(
            logger = scope.get<Logger>(),
            activeWays = scope.get<ActiveWays>(),
            locationObservable = scope
                .serviceScope
                .get<LocationManager>()
                .unfilteredLocation,
            fastLocationObservable = scope
                .serviceScope
                .get<LocationManager>()
                .fastLocationObservable,
            tripLocationUpdateSubject = scope
                .get<ServerCommunicationManager>()
                .locationUpdateSubject,
            mapMatchAlgorithm = scope.get<SolnoriaMapMatchAlgorithm>(),
            roadPricingTracker = scope.get<SimpleRoadPricingTracker>()
        )

    /**
     * Follows LocationManager's filtered stream and reads tiles from the scoped MapTileManager.
     */
    private fun provideActiveWays(scope: Scope, params: ParametersHolder) =
        ActiveWays(
            locationObservable = scope.get<LocationManager>().locationObservable,
            tileManager = scope.get<MapTileManager>(),
            logger = scope.get<Logger>()
        )

    private fun provideNearbyWays(scope: Scope, params: ParametersHolder) =
        NearbyWays(
            tileManager = scope.get<MapTileManager>(),
            logger = scope.get<Logger>()
        )

    private fun provideRoutingViewModel(scope: Scope, params: ParametersHolder) =
        RoutingViewModel(
            navigationManager = scope.get<NavigationManager>()
        )

    private fun provideMapTileFetcher(scope: Scope, params: ParametersHolder): MapTileFetcher =
        MapTileFetcher(
            mapTileProvider = scope.get<MapTileProvider>()
        )

    private fun provideRegistrationViewModel(scope: Scope, params: ParametersHolder) =
        RegistrationViewModel(
            logger = scope.get<Logger>(),
            userViewModel = scope.get<UserViewModel>()
        )

    private fun provideSubscriptionCancellationViewModel(scope: Scope, params: ParametersHolder) =
        SubscriptionCancellationViewModel(
            cancelSubscriptionUseCase = scope.get<CancelSubscriptionUseCase>(),
            uncancelSubscriptionUseCase = scope.get<UncancelSubscriptionUseCase>(),
            currentAppConfiguration = scope.get<CurrentAppConfiguration>()
        )

    private fun provideBuyOrActivateDeviceViewModel(scope: Scope, params: ParametersHolder) =
        BuyOrActivateDeviceViewModel(
            logger = scope.get<Logger>(),
            appInstallationDeviceValidationManager = scope.get<AppInstallationDeviceValidationManager>(),
            autoActivateDeviceWithKeyUseCase = scope.get<AutoActivateDeviceWithKeyUseCase>(),
            userViewModel = scope.get<UserViewModel>()
        )

    private fun provideReportingFlowViewModel(scope: Scope, params: ParametersHolder) =
        ReportingFlowViewModel(
            logger = scope.get<Logger>(),
            reportDispatcher = scope.get<ReportDispatcher>(),
            featureToggleRouter = scope.get<FeatureToggleRouter>(),
            poiManager = scope.get<PoiManager>()
        )
    //endregion

    // Definition factories of the app module: each builds one dependency and
    // resolves what it needs from the scope it is created in.

    private fun Scope.createMapSnappingViewModel(parameters: ParametersHolder): MapSnappingViewModel {
        // The saved state handle is passed in as the first definition parameter.
        val (savedStateHandle: SavedStateHandle) = parameters
        // Every other argument is resolved by type from this scope; only the handle comes from the
        // caller.
        return MapSnappingViewModel(
            mapSnappingManager = get(),
            logger = get(),
            savedStateHandle = savedStateHandle,
            sendSpeedLimitReportUseCase = get(),
            repository = get(),
        )
    }

    private fun Scope.createMapSnappingManager(parameters: ParametersHolder) =
        MapSnappingManager(
            logger = get(),
            nearbyWays = get(),
            algorithm = get(),
        )

    private fun Scope.createSpeedLimitReceiptViewModel(parameters: ParametersHolder) = SpeedLimitReceiptViewModel(
        repo = get(),
    )

    /**
     * Every argument is inferred by type. The parameter named powerSaveModeListener, if it is the
     * factory type, is a new instance for this view model.
     */
    private fun Scope.createPermissionsAndStatusViewModel(parameters: ParametersHolder) =
        PermissionsAndStatusViewModel(
            context = get(),
            serverCommunicationManager = get(),
            locationManager = get(),
            bluetoothManager = get(),
            powerSaveModeListener = get(),
            dataManager = get(),
        )
    private fun Scope.createSnackbarsViewModel(parameters: ParametersHolder) =
        SnackbarsViewModel()

    /**
     * clearCredentials resolves ClearSavedCredentialsUseCase and invokes it only when
     * LogoutUseCase calls the lambda, not while this use case is built.
     */
    private fun Scope.createLogoutUseCase(parameters: ParametersHolder) =
        LogoutUseCase(
            logger = get(),
            solnoriaManager = get(),
            bluetoothManager = get(),
            preferences = get(),
            userRepository = get(),
            clearCredentials = { get<ClearSavedCredentialsUseCase>()() },
        )

    /**
     * storeToken is a function reference to CredentialsBackupHandler's saveCredentials, passed
     * rather than called.
     */
    private fun Scope.createTokenRefreshHandler(parameters: ParametersHolder) =
        TokenRefreshHandler(
            logger = get(),
            logOutUseCase = get(),
            storeToken = CredentialsBackupHandler::saveCredentials,
        )

    /**
     * Typed as ServerCommunicationManager.AuthTokenManager, the key that the gateway's
     * authTokenManagerProvider lambda requests from the service scope.
     */
    private fun Scope.createAuthTokenManager(parameters: ParametersHolder): ServerCommunicationManager.AuthTokenManager =
        AuthTokenManagerImpl(
            tokenRefreshHandler = get(),
            logger = get(),
        )

    /**
     * Scoped. It is the one statistics object that the analytics handler takes from the scope
     * instead of building inline.
     */
    private fun Scope.createDevicePowerstateMeasurementsStatistics(parameters: ParametersHolder) =
        DevicePowerstateMeasurementsStatistics(
            logger = get(),
        )

    /**
     * Building the handler forces resolution of LocationManager, SolnoriaManager, PoiManager,
     * ReportSender, TripManager, PowerSaveModeListener, NavigationManager and EmergencyDrive,
     * because their streams are read here at creation. Every statistics object except the
     * power-state one is constructed inline, so it belongs to this handler alone and cannot be
     * obtained from the scope.
     */
    private fun Scope.createAnalyticsStatisticsHandler(parameters: ParametersHolder) =
        AnalyticsStatisticsHandler(
            locationObservable = get<LocationManager>().locationObservable,
            locationServiceModeObservable = get<LocationManager>().locationServiceModeObservable,
            deviceObserver = get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject,
            poiUiEventObservable = get<PoiManager>().poiUiEventObservable,
            poiReportObservable = get<ReportSender>().reportEmitter,
            tripStatusObservable = get<TripManager>().tripStatusEmitter,
            powerSaveModeObservable = get<PowerSaveModeListener>().getPowerSaveModeBehaviorSubject(),
            navigationStateObservable = get<NavigationManager>().navigationState,
            deviceFirmWareUpdateObservable = get<SolnoriaManager>().firmwareUpdateProcessStateEmitter,
            deviceFirmwareUpdateStatistics = DeviceFirmwareUpdateStatistics(
                logger = get(),
                solnoriaManager = get()
            ),
            deviceAnalyticsStatistics = DeviceAnalyticsStatistics(
                logger = get(),
            ),
            poiAnalyticsStatistics = PoiAnalyticsStatistics(
                logger = get(),
                preferences = get(),
            ),
            poiReportAnalyticsStatistics = PoiReportAnalyticsStatistics(
                logger = get(),
            ),
            tripAnalyticsStatistics = TripAnalyticsStatistics(
                logger = get(),
                context = get(),
            ),
            degradingConditionsAnalyticsStatistics = DegradingConditionsAnalyticsStatistics(
                logger = get(),
            ),
            screenViewAnalyticsStatistics = ScreenViewAnalyticsStatistics(
                logger = get(),
            ),
            devicePowerstateMeasurementsStatistics = get(),
            appSettingsAnalyticsStatistics = AppSettingsAnalyticsStatistics(
                preferences = get(),
                logger = get(),
                context = get(),
                userRepository = get(),
            ),
            speedingStatistics = SpeedingStatistics(
                context = get(),
                preferences = get(),
                logger = get(),
                featureToggleRouter = get(),
            ),
            deviceSessionStatistics = DeviceSessionStatistics(
                logger = get(),
            ),
            slowMovingDetectionStatistics = SlowMovingDetectionStatistics(
                logger = get(),
                preferences = get(),
                context = get(),
                featureToggleRouter = get(),
            ),
            deviceValidationObservable = get<SolnoriaManager>().validateDeviceResultEmitter,
            deviceConnectedObservable = get<SolnoriaManager>().deviceConnectedEmitter,
            emergencyVehicleDetectionStatistics = EmergencyVehicleDetectionStatistics(
                logger = get(),
                featureToggleRouter = get(),
            ),
            poiSubject = get<TripManager>().poiEmitter,
            driveTypeObservable = get<EmergencyDrive>().driveType,
            locationQualityAnalyticsCollector = LocationQualityAnalyticsCollector(
                get<LocationManager>().locationAccuracyState,
                logger = get(),
            ),
        )

    /**
     * Combines the location and trip status streams. LowPowerModeService reads its
     * isInMostVisitedPlace.
     */
    private fun Scope.createMostVisitedPlaces(parameters: ParametersHolder) = MostVisitedPlaces(
        locationObservable = get<LocationManager>().locationObservable,
        tripStatusObservable = get<TripManager>().tripStatusEmitter,

        logger = get(),
        context = get(),
        preferences = get(),
        featureToggleRouter = get(),
    )


    /**
     * Receives MostVisitedPlaces' isInMostVisitedPlace and SolnoriaManager's peripheral-connection
     * subject rather than those managers themselves. The last two arguments are named, so only the
     * first four depend on constructor position.
     */
    private fun createLowPowerModeService(scope: Scope, params: ParametersHolder): LowPowerModeService {
        // The three-argument get takes the class, no qualifier and no parameters. It performs the
        // same lookup as get<T>() without arguments.
        return LowPowerModeService(
                scope.get(Logger::class, null, null),
                scope.get<MostVisitedPlaces>(MostVisitedPlaces::class, null, null).isInMostVisitedPlace,
                scope.get<SolnoriaManager>(SolnoriaManager::class, null, null).solnoriaPeripheralConnectionBehaviourSubject,
                scope.get(Context::class, null, null),
                featureToggleRouter = scope.get(FeatureToggleRouter::class, null, null),
                appOpenUtil = scope.get(AppOpenUtil::class, null, null)
        )
    }

    /**
     * The four arguments are positional, so they must stay in LoginManager's constructor order:
     * UserViewModel, SaveCredentialsUseCase, Logger, Context.
     */
    private fun createLoginManager(scope: Scope, params: ParametersHolder): LoginManager {
        return LoginManager(
            scope.get(UserViewModel::class, null, null),
            scope.get(SaveCredentialsUseCase::class, null, null),
            scope.get(Logger::class, null, null),
            scope.get(Context::class, null, null)
        )
    }

    /**
     * All four values are resolved into locals first, then passed by position as gateway client,
     * Logger, PoiManager and location stream. The analytics handler reads driveType from the
     * result.
     */
    private fun createEmergencyDrive(scope: Scope, params: ParametersHolder): EmergencyDrive {
        val logger = scope.get<Logger>(Logger::class, null, null)
        val poiManager = scope.get<PoiManager>(PoiManager::class, null, null)
        val locationObservable = scope.get<LocationManager>(LocationManager::class, null, null).locationObservable
        val serverCommunicationManager = scope.get<ServerCommunicationManager>(ServerCommunicationManager::class, null, null)
        return EmergencyDrive(
                serverCommunicationManager,
                logger,
                poiManager,
                locationObservable
        )
    }

    /**
     * Ten positional arguments that must stay in TripHistoryManager's constructor order. The
     * CarDataService here is the app-wide CarMonitor single, which supplies the car sensor stream.
     */
    private fun createTripHistoryManager(scope: Scope, params: ParametersHolder): TripHistoryManager {
        return TripHistoryManager(
            scope.get<LocationManager>(LocationManager::class, null, null).locationObservable,
            scope.get<PoiManager>(PoiManager::class, null, null).poiUiEventObservable,
            scope.get<ReportSender>(ReportSender::class, null, null).reportEmitter,
            scope.get<TripManager>(TripManager::class, null, null).tripStatusEmitter,
            scope.get(Logger::class, null, null),
            scope.get(Preferences::class, null, null),
            scope.get(Context::class, null, null),
            scope.get(SolnoriaManager::class, null, null),
            scope.get<CarDataService>(CarDataService::class, null, null).carSensorObservable,
            scope.get(UserRepository::class, null, null)
        )
    }

    private fun createPendingReportNotifier(scope: Scope, params: ParametersHolder): PendingReportNotifier {
        return PendingReportNotifier(
                scope.get(Logger::class, null, null),
                scope.androidContext(),
                scope.get<TripManager>(TripManager::class, null, null).tripStatusEmitter,
                scope.get(PendingSpeedLimitReportRepository2::class, null, null)
        )
    }

    private fun createSpeedLimitReportsListViewModel(scope: Scope, params: ParametersHolder): SpeedLimitReportsListViewModel {
        return SpeedLimitReportsListViewModel(
                scope.get(PendingSpeedLimitReportRepository2::class, null, null)
        )
    }

    /**
     * Eight positional arguments. The subscription view models below reuse the same shared use
     * cases in differing orders, each matching its own constructor.
     */
    private fun createSubscriptionOverviewViewModel(scope: Scope, params: ParametersHolder): SubscriptionOverviewViewModel {
        return SubscriptionOverviewViewModel(
                scope.get(Logger::class, null, null),
                scope.androidContext(),
                scope.get(Preferences::class, null, null),
                scope.get(RefreshOwnedSubscriptionsUseCase::class, null, null),
                scope.get(AutoActivateDeviceWithKeyUseCase::class, null, null),
                scope.get(ServerCommunicationManager::class, null, null),
                scope.get(GetSubscriptionOptionsUseCase::class, null, null),
                scope.get(GetSubscriptionConversionCalculationsUseCase::class, null, null)
        )
    }

    private fun createSubscriptionStatusViewModel(scope: Scope, params: ParametersHolder): SubscriptionStatusViewModel {
        return SubscriptionStatusViewModel(
                scope.get(RefreshOwnedSubscriptionsUseCase::class, null, null),
                scope.get(OwnedSubscriptionsRepository::class, null, null),
                scope.get(SubscriptionOptionRepository::class, null, null)
        )
    }

    private fun createVoucherInputScreenViewModel(scope: Scope, params: ParametersHolder): VoucherInputScreenViewModel {
        return VoucherInputScreenViewModel(
                scope.get(Logger::class, null, null),
                scope.get(ValidateVoucherUseCase::class, null, null)
        )
    }

    private fun createSubFlowViewModel(scope: Scope, params: ParametersHolder): SubFlowViewModel {
        return SubFlowViewModel(
                scope.get(Logger::class, null, null),
                scope.get(RefreshOwnedSubscriptionsUseCase::class, null, null),
                scope.get(GetSubscriptionOptionsUseCase::class, null, null),
                scope.get(GetSubscriptionFirstOfferUrlUseCase::class, null, null)
        )
    }

    private fun createFragmentChooseDeviceViewModel(scope: Scope, params: ParametersHolder): FragmentChooseDeviceViewModel {
        return FragmentChooseDeviceViewModel(
                scope.androidContext(),
                scope.get(GetDeviceSubscriptionStatesUseCase::class, null, null),
                scope.get(Preferences::class, null, null)
        )
    }

    private fun createConversionFlowViewModel(scope: Scope, params: ParametersHolder): ConversionFlowViewModel {
        return ConversionFlowViewModel(
                scope.get(Logger::class, null, null),
                scope.get(RefreshOwnedSubscriptionsUseCase::class, null, null),
                scope.get(GetSubscriptionConversionCalculationsUseCase::class, null, null),
                scope.get(ConvertSubscriptionUseCase::class, null, null)
        )
    }

    /**
     * Receives the shared PoiStore, the nearest-POI calculator, the opposite-side handler, the
     * scoped MockPoiSource and the configuration stream. Many definitions read its event streams,
     * so its first request also builds CurrentAppConfiguration and MockPoiSource.
     */
    private fun createPoiManager(scope: Scope, params: ParametersHolder): PoiManager {
        return PoiManager(
                scope.androidContext(),
                scope.get(Logger::class, null, null),
                scope.get(PoiStore::class, null, null),
                scope.get(NearestPoiCalculator::class, null, null),
                scope.get(FeatureToggleRouter::class, null, null),
                scope.get(OppositeSideDetectionHandler::class, null, null),
                scope.get(MockPoiSource::class, null, null),
                scope.get(Preferences::class, null, null),
                scope.get<CurrentAppConfiguration>(CurrentAppConfiguration::class, null, null).appConfiguration
        )
    }

    private fun createSolnoriaMapMatchAlgorithm(scope: Scope, params: ParametersHolder): SolnoriaMapMatchAlgorithm {
        return SolnoriaMapMatchAlgorithm(scope.get(Logger::class, null, null))
    }

    /**
     * Called from an app-wide single, so the scope is the root scope. Only root definitions and
     * loggerModule's Logger can be resolved here.
     */
    private fun createLoggerManager(scope: Scope, params: ParametersHolder): LoggerManager {
        return LoggerManager(
                scope.get(Preferences::class, null, null),
                scope.get(Logger::class, null, null),
                scope.get(ServerCommunicationManager::class, null, null)
        )
    }

    /**
     * One sender per SERVICE scope. ReportManager, TripHistoryManager and the analytics handler
     * all read its reportEmitter, so they observe the same reports.
     */
    private fun createReportSender(scope: Scope, params: ParametersHolder): ReportSender {
        return ReportSender(
                scope.get(Logger::class, null, null),
                scope.get(ServerCommunicationManager::class, null, null),
                scope.get(PendingSpeedLimitReportRepository2::class, null, null)
        )
    }
    //endregion
}
