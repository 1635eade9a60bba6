/*
 * Builds the app's Koin dependency graph. The file-level vals hold the definition functions, and
 * invoke hands each one to the Module as a single, factory, viewModel or scope registration, which
 * sets how long its instance lives. Each val is typed (Scope, ParametersHolder) -> T, which Kotlin
 * accepts wherever Koin expects its Scope.(ParametersHolder) -> T definition type, so the stored
 * objects pass straight through unchanged. Registration builds nothing: Koin runs a definition
 * only when its type is first requested, except the parking widget controller, which is flagged to
 * be built at start. Scoped types live only inside SERVICE or TRIP scope instances.
 */
package com.solnoria

import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.billing.BillingManager
import com.solnoria.bluetooth.solnoria_peripherals.common.OppositeSideDetectionHandler
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.informationcenter.GetNewsArticlesUseCase
import com.solnoria.informationcenter.NewsArticleRepository
import com.solnoria.informationcenter.NewsNotifier
import com.solnoria.informationcenter.NewsSyncScheduler
import com.solnoria.location.FloatingCarDataCollector
import com.solnoria.location.MapLocationSource
import com.solnoria.location.ParkedLocation
import com.solnoria.logging.ErrorReporter
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.map.MapboxMapController
import com.solnoria.map.alarm.BlackScreenAlarmManager
import com.solnoria.news.ShouldShowNews
import com.solnoria.poi.NearestPoiCalculator
import com.solnoria.report.ReportSender
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository
import com.solnoria.speedlimitreporting.PreferencesBackedPendingSpeedLimitReportRepository
import com.solnoria.speedlimitreporting.RemoveOldReportsUseCase
import com.solnoria.speedlimitreporting.SendSpeedLimitReportUseCase
import com.solnoria.ui.AlarmScreens
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.launch.OnboardingCoordinator
import com.solnoria.ui.parkingwidget.AlarmSetter
import com.solnoria.ui.parkingwidget.ParkingAlarmStateProvider
import com.solnoria.ui.parkingwidget.ParkingWidgetController
import com.solnoria.ui.parkingwidget.SoundParkingAlarm
import com.solnoria.ui.parkingwidget.WidgetViewUpdater
import com.solnoria.ui.search.FragmentSearchViewModel
import com.solnoria.ui.usermanagment.MayUserBuyDeviceUseCase
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.model.AuthInfoBundle
import com.solnoria.user.repository.AuthRepository
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.BroadcastReceiverTimer
import com.solnoria.utility.DeepLinkHandler
import com.solnoria.utility.LegacyPreferences
import com.solnoria.utility.MotionStateProvider
import com.solnoria.utility.ParkingStateProvider
import com.solnoria.utility.PowerManagerBroadcastReceiver
import com.solnoria.utility.Preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

/**
 * Both version values are registered as String. Two String singles can only coexist because each
 * carries its own qualifier. Consumers must ask for a String with "VERSION_CODE" or "APP_VERSION";
 * an unqualified String request matches neither.
 */
private val versionCodeProvider: (Scope, ParametersHolder) -> String = BuildNumberDefinition

/**
 * Registered under the APP_VERSION qualifier in invoke; changing its type away from String would
 * also change which requests it can satisfy.
 */
private val appVersionProvider: (Scope, ParametersHolder) -> String = VersionNameDefinition

/**
 * Registered through viewModel, not single, so Koin's Android ViewModel support ties each instance
 * to the ViewModelStoreOwner that requests it instead of sharing one across the app.
 */
private val fragmentSearchViewModelProvider: (Scope, ParametersHolder) -> FragmentSearchViewModel = FragmentSearchViewModelProvider

/**
 * Registered as a single, so every component that injects ServerCommunicationManager shares one
 * instance and any state it holds.
 */
private val serverCommunicationManagerProvider: (Scope, ParametersHolder) -> ServerCommunicationManager = ServerCommunicationManagerDefinition

/**
 * Preferences and LegacyPreferences are different types, so both singles can be injected side by
 * side without a qualifier.
 */
private val preferencesProvider: (Scope, ParametersHolder) -> Preferences = PreferencesFactory

private val legacyPreferencesProvider: (Scope, ParametersHolder) -> LegacyPreferences = LegacyPreferencesFactory

private val loggerManagerProvider: (Scope, ParametersHolder) -> LoggerManager = LoggerManagerFactory

private val reportSenderProvider: (Scope, ParametersHolder) -> ReportSender = ReportSenderFactory

private val powerManagerBroadcastReceiverProvider: (Scope, ParametersHolder) -> PowerManagerBroadcastReceiver = PowerManagerBroadcastReceiverFactory

private val floatingCarDataCollectorProvider: (Scope, ParametersHolder) -> FloatingCarDataCollector = FloatingCarDataCollectorDefinition

private val errorNotificationManagerProvider: (Scope, ParametersHolder) -> ErrorNotificationManager = ErrorNotificationManagerDefinition

private val appViewModelFactoryProvider: (Scope, ParametersHolder) -> AppViewModelFactory = AppViewModelFactoryDefinition

private val mapLocationSourceProvider: (Scope, ParametersHolder) -> MapLocationSource = MapLocationSourceDefinition

private val alarmScreensProvider: (Scope, ParametersHolder) -> AlarmScreens = AlarmScreensDefinition

/**
 * Registered as a factory in invoke, so each get returns a new BlackScreenAlarmManager and no
 * state is shared between callers.
 */
private val blackScreenAlarmManagerProvider: (Scope, ParametersHolder) -> BlackScreenAlarmManager = BlackScreenAlarmManagerFactory

/**
 * Also a factory: a caller that needs the same timer later must keep its own reference, because a
 * second get builds another one.
 */
private val broadcastReceiverTimerProvider: (Scope, ParametersHolder) -> BroadcastReceiverTimer = BroadcastReceiverTimerFactory

private val alarmSetterProvider: (Scope, ParametersHolder) -> AlarmSetter = AlarmSetterDefinition

private val nearestPoiCalculatorProvider: (Scope, ParametersHolder) -> NearestPoiCalculator = NearestPoiCalculatorDefinition

private val onboardingCoordinatorProvider: (Scope, ParametersHolder) -> OnboardingCoordinator = OnboardingCoordinatorDefinition

private val authRepositoryProvider: (Scope, ParametersHolder) -> AuthRepository = AuthRepositoryDefinition

private val userRepositoryProvider: (Scope, ParametersHolder) -> UserRepository = UserRepositoryDefinition

private val authInfoBundleProvider: (Scope, ParametersHolder) -> AuthInfoBundle = AuthInfoBundleProvider

private val featureToggleRouterProvider: (Scope, ParametersHolder) -> FeatureToggleRouter = FeatureToggleRouterProvider

/**
 * The only definition registered with createdAtStart, so Koin builds it while starting up instead
 * of on first request.
 */
private val parkingWidgetControllerProvider: (Scope, ParametersHolder) -> ParkingWidgetController = ParkingWidgetControllerProvider

private val widgetViewUpdaterProvider: (Scope, ParametersHolder) -> WidgetViewUpdater = WidgetViewUpdaterProvider

private val motionStateProviderProvider: (Scope, ParametersHolder) -> MotionStateProvider = MotionStateProviderProvider

private val parkingStateProviderProvider: (Scope, ParametersHolder) -> ParkingStateProvider = ParkingStateProviderProvider

private val parkingAlarmStateProviderProvider: (Scope, ParametersHolder) -> ParkingAlarmStateProvider = ParkingAlarmStateProviderProvider

private val soundParkingAlarmProvider: (Scope, ParametersHolder) -> SoundParkingAlarm = SoundParkingAlarmProvider

/**
 * A single, so the parked location is read and written through one shared instance across the app.
 */
private val parkedLocationProvider: (Scope, ParametersHolder) -> ParkedLocation = ParkedLocationProvider

private val refreshUserFeatureInfoUseCaseProvider: (Scope, ParametersHolder) -> RefreshUserFeatureInfoUseCase = RefreshUserFeatureInfoUseCaseDefinition

private val billingManagerProvider: (Scope, ParametersHolder) -> BillingManager = BillingManagerDefinition

private val mayUserBuyDeviceUseCaseProvider: (Scope, ParametersHolder) -> MayUserBuyDeviceUseCase = MayUserBuyDeviceUseCaseDefinition

private val deepLinkHandlerProvider: (Scope, ParametersHolder) -> DeepLinkHandler = DeepLinkHandlerDefinition

private val errorReporterProvider: (Scope, ParametersHolder) -> ErrorReporter = ErrorReporterDefinition

private val mapboxLocationProviderProvider: (Scope, ParametersHolder) -> MapboxLocationProvider = MapboxLocationProviderDefinition

/**
 * CarMapController and the MapboxMapController below are factories, so each caller gets its own
 * controller instance.
 */
private val carMapControllerProvider: (Scope, ParametersHolder) -> CarMapController = CarMapControllerDefinition

/**
 * The definition object keeps its name as it stands; only its declared return type,
 * MapboxMapController, ties it to this registration.
 */
private val mapboxMapControllerProvider: (Scope, ParametersHolder) -> MapboxMapController = KoinConfigAppModule38

private val shouldShowNewsProvider: (Scope, ParametersHolder) -> ShouldShowNews = ShouldShowNewsDefinition

private val newsArticleRepositoryProvider: (Scope, ParametersHolder) -> NewsArticleRepository = NewsArticleRepositoryDefinition

private val getNewsArticlesUseCaseProvider: (Scope, ParametersHolder) -> GetNewsArticlesUseCase = GetNewsArticlesUseCaseDefinition

private val newsNotifierProvider: (Scope, ParametersHolder) -> NewsNotifier = NewsNotifierDefinition

private val newsSyncSchedulerProvider: (Scope, ParametersHolder) -> NewsSyncScheduler = NewsSyncSchedulerDefinition

/**
 * A factory, so each caller gets its own handler and any detection state stays with that caller.
 */
private val oppositeSideDetectionHandlerProvider: (Scope, ParametersHolder) -> OppositeSideDetectionHandler = OppositeSideDetectionHandlerDefinition

/**
 * This is the sole definition of PreferencesDataSource, and the repository's get() for it resolves
 * to it. As a single, all report reads and writes go through one instance.
 */
private val preferencesDataSourceProvider: (Scope, ParametersHolder) -> PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource = PreferencesDataSourceDefinition

/**
 * A single that, when it resolves PreferencesDataSource, gets the one shared data source declared
 * above, so its state and the stored reports stay consistent.
 */
private val pendingSpeedLimitReportRepositoryProvider: (Scope, ParametersHolder) -> PendingSpeedLimitReportRepository = PendingSpeedLimitReportRepositoryDefinition

/**
 * Sending and cleanup use cases are singles, so both reach the same repository instance when they
 * resolve it through Koin.
 */
private val sendSpeedLimitReportUseCaseProvider: (Scope, ParametersHolder) -> SendSpeedLimitReportUseCase = SendSpeedLimitReportUseCaseDefinition

private val removeOldReportsUseCaseProvider: (Scope, ParametersHolder) -> RemoveOldReportsUseCase = RemoveOldReportsUseCaseDefinition

/**
 * Runs against the ScopeDSL of the SERVICE scope. Every entry is scoped, so Koin builds at most
 * one instance of each type per open SERVICE scope instance and drops it when that scope closes;
 * two separate SERVICE scope instances hold separate copies.
 */
private val serviceScopeProvider: ScopeDSL.() -> Unit =
    {
        scoped(definition = TripManagerDefinition)
        scoped(definition = SolnoriaManagerDefinition)
        scoped(definition = LocationManagerDefinition)
        scoped(definition = AppInstallationDeviceValidationManagerDefinition)
        scoped(definition = CurrentAppConfigurationDefinition)
        scoped(definition = AuthTokenManagerDefinition)
        scoped(definition = TokenRefreshHandlerDefinition)
        scoped(definition = LogoutUseCaseDefinition)
        scoped(definition = UserViewModelDefinition)
        scoped(definition = TestManagerDefinition)
        scoped(definition = PoiManagerDefinition)
        scoped(definition = MockPoisDefinition)
        scoped(definition = SolnoriaMapMatchAlgorithmDefinition)
        scoped(definition = ActiveWaysDefinition)
        scoped(definition = MapTileManagerDefinition)
        scoped(definition = MapTileFetcherDefinition)
        scoped(definition = MapTileProviderFactory)
        scoped(definition = MapTileUpdaterFactory)
        scoped(definition = AnalyticsStatisticsHandlerDefinition)
        scoped(definition = LocationSimulatorDefinition)
        scoped(definition = NavigationProviderDefinition)
        scoped(definition = NavigationNotificationsDefinition)
        scoped(definition = NavigationIntentHandlerDefinition)
        scoped(definition = NavigationManagerFactory)
        scoped(definition = SearchProviderDefinition)
        scoped(definition = BluetoothManagerFactory)
        scoped(definition = DataManagerFactory)
        scoped(definition = ReportManagerFactory)
        scoped(definition = ReportDispatcherFactory)
        scoped(definition = SlowMovingTrafficCollectorFactory)
        scoped(definition = PoiClusterManagerFactory)
        scoped(definition = AndroidAutoSettingsFactory)
        scoped(definition = MainViewModelDefinition)
        scoped(definition = MenuViewModelDefinition)
        scoped(definition = MessagesViewModelDefinition)
        scoped(definition = MembershipViewModelDefinition)
        scoped(definition = RegistrationViewModelDefinition)
        scoped(definition = RoutingViewModelDefinition)
        scoped(definition = ReportingFlowViewModelDefinition)
        scoped(definition = ReportSpeedLimitViewModelDefinition)
        scoped(definition = BuyOrActivateDeviceViewModelDefinition)
        scoped(definition = BuySubscriptionViewModelDefinition)
        scoped(definition = FirmwareUpdateViewModelDefinition)
        scoped(definition = AlarmsViewModelFactory)
        scoped(definition = DevicesViewModelFactory)
        scoped(definition = DeviceSettingsViewModelFactory)
        scoped(definition = SoundSettingsViewModelFactory)
        // The scanner is disposed with the scope.
        scoped(definition = BluetoothScannerFactory) onClose { it?.let(BluetoothScannerDisposer) }
    }

/**
 * Passed to module.scope under the TRIP qualifier in invoke; any scoped entries it declares exist
 * once per TRIP scope instance and are released when that instance is closed.
 */
private val tripScopeProvider: ScopeDSL.() -> Unit = ScopedServiceDefinitions

/** Declares the application-wide Koin definitions and the SERVICE and TRIP scopes. */
internal object AppModuleDefinition : Function1<Module, Unit> {
    /**
     * Because the object implements Function1<Module, Unit>, it can be passed wherever a (Module)
     * -> Unit or Module.() -> Unit block is expected. The calls below only record definitions, so
     * their order does not affect how dependencies between types resolve; that happens later, at
     * get time.
     */
    override fun invoke(module: Module) {
        // Two String singles can only coexist when each has its own qualifier, as here. A lookup
        // such as get<String>(named("VERSION_CODE")) selects this one.
        val versionCodeFun: (Scope, ParametersHolder) -> String = versionCodeProvider
        module.single(named("VERSION_CODE"), definition = versionCodeFun)

        // A plain get<String>() matches neither this nor VERSION_CODE; the named qualifier is
        // required.
        val appVersionFun: (Scope, ParametersHolder) -> String = appVersionProvider
        module.single(named("APP_VERSION"), definition = appVersionFun)

        // viewModel registration ties the instance to the requesting owner's ViewModelStore; it is
        // not shared app-wide like the singles below.
        val fragmentSearchViewModelFun: (Scope, ParametersHolder) -> FragmentSearchViewModel = fragmentSearchViewModelProvider
        module.viewModel(definition = fragmentSearchViewModelFun)

        // From here, single means one instance for the whole Koin container, created the first
        // time any caller resolves the type.
        val serverCommunicationManagerFun: (Scope, ParametersHolder) -> ServerCommunicationManager = serverCommunicationManagerProvider
        module.single(definition = serverCommunicationManagerFun)

        val preferencesFun: (Scope, ParametersHolder) -> Preferences = preferencesProvider
        module.single(definition = preferencesFun)

        val legacyPreferencesFun: (Scope, ParametersHolder) -> LegacyPreferences = legacyPreferencesProvider
        module.single(definition = legacyPreferencesFun)

        // One LoggerManager instance is shared by every consumer.
        val loggerManagerFun: (Scope, ParametersHolder) -> LoggerManager = loggerManagerProvider
        module.single(definition = loggerManagerFun)

        val reportSenderFun: (Scope, ParametersHolder) -> ReportSender = reportSenderProvider
        module.single(definition = reportSenderFun)

        val powerManagerBroadcastReceiverFun: (Scope, ParametersHolder) -> PowerManagerBroadcastReceiver = powerManagerBroadcastReceiverProvider
        module.single(definition = powerManagerBroadcastReceiverFun)

        val floatingCarDataCollectorFun: (Scope, ParametersHolder) -> FloatingCarDataCollector = floatingCarDataCollectorProvider
        module.single(definition = floatingCarDataCollectorFun)

        // Shared single: every consumer reports through the same ErrorNotificationManager.
        val errorNotificationManagerFun: (Scope, ParametersHolder) -> ErrorNotificationManager = errorNotificationManagerProvider
        module.single(definition = errorNotificationManagerFun)

        val appViewModelFactoryFun: (Scope, ParametersHolder) -> AppViewModelFactory = appViewModelFactoryProvider
        module.single(definition = appViewModelFactoryFun)

        val mapLocationSourceFun: (Scope, ParametersHolder) -> MapLocationSource = mapLocationSourceProvider
        module.single(definition = mapLocationSourceFun)

        val alarmScreensFun: (Scope, ParametersHolder) -> AlarmScreens = alarmScreensProvider
        module.single(definition = alarmScreensFun)

        // Factory: each get runs the definition again and returns a new BlackScreenAlarmManager.
        val blackScreenAlarmManagerFun: (Scope, ParametersHolder) -> BlackScreenAlarmManager = blackScreenAlarmManagerProvider
        module.factory(definition = blackScreenAlarmManagerFun)

        // Factory, so two callers never share timer state through Koin.
        val broadcastReceiverTimerFun: (Scope, ParametersHolder) -> BroadcastReceiverTimer = broadcastReceiverTimerProvider
        module.factory(definition = broadcastReceiverTimerFun)

        val alarmSetterFun: (Scope, ParametersHolder) -> AlarmSetter = alarmSetterProvider
        module.single(definition = alarmSetterFun)

        // Factory: a NearestPoiCalculator is built fresh for every request and holds nothing
        // between calls made by different callers.
        val nearestPoiCalculatorFun: (Scope, ParametersHolder) -> NearestPoiCalculator = nearestPoiCalculatorProvider
        module.factory(definition = nearestPoiCalculatorFun)

        // Factory: each request builds a new OnboardingCoordinator.
        val onboardingCoordinatorFun: (Scope, ParametersHolder) -> OnboardingCoordinator = onboardingCoordinatorProvider
        module.factory(definition = onboardingCoordinatorFun)

        // AuthRepository and UserRepository are singles, so login state held in them is shared by
        // every consumer.
        val authRepositoryFun: (Scope, ParametersHolder) -> AuthRepository = authRepositoryProvider
        module.single(definition = authRepositoryFun)

        val userRepositoryFun: (Scope, ParametersHolder) -> UserRepository = userRepositoryProvider
        module.single(definition = userRepositoryFun)

        val authInfoBundleFun: (Scope, ParametersHolder) -> AuthInfoBundle = authInfoBundleProvider
        module.single(definition = authInfoBundleFun)

        // Single: every consumer reads feature toggles from one router instance.
        val featureToggleRouterFun: (Scope, ParametersHolder) -> FeatureToggleRouter = featureToggleRouterProvider
        module.single(definition = featureToggleRouterFun)

        // createdAtStart makes Koin build this controller when it creates eager instances at
        // start. Any type its definition resolves must then already be resolvable, otherwise
        // startup fails instead of the first later use.
        val parkingWidgetControllerFun: (Scope, ParametersHolder) -> ParkingWidgetController = parkingWidgetControllerProvider
        module.single(createdAtStart = true, definition = parkingWidgetControllerFun)

        val widgetViewUpdaterFun: (Scope, ParametersHolder) -> WidgetViewUpdater = widgetViewUpdaterProvider
        module.single(definition = widgetViewUpdaterFun)

        // Motion, parking and parking-alarm state providers are singles, so every observer sees
        // the same state object.
        val motionStateProviderFun: (Scope, ParametersHolder) -> MotionStateProvider = motionStateProviderProvider
        module.single(definition = motionStateProviderFun)

        val parkingStateProviderFun: (Scope, ParametersHolder) -> ParkingStateProvider = parkingStateProviderProvider
        module.single(definition = parkingStateProviderFun)

        val parkingAlarmStateProviderFun: (Scope, ParametersHolder) -> ParkingAlarmStateProvider = parkingAlarmStateProviderProvider
        module.single(definition = parkingAlarmStateProviderFun)

        // Factory: each request gets a new SoundParkingAlarm, unlike the alarm state provider
        // above, which is shared.
        val soundParkingAlarmFun: (Scope, ParametersHolder) -> SoundParkingAlarm = soundParkingAlarmProvider
        module.factory(definition = soundParkingAlarmFun)

        // Single: the parked location is one shared instance.
        val parkedLocationFun: (Scope, ParametersHolder) -> ParkedLocation = parkedLocationProvider
        module.single(definition = parkedLocationFun)

        val refreshUserFeatureInfoUseCaseFun: (Scope, ParametersHolder) -> RefreshUserFeatureInfoUseCase = refreshUserFeatureInfoUseCaseProvider
        module.single(definition = refreshUserFeatureInfoUseCaseFun)

        // Single: one BillingManager instance for the whole container.
        val billingManagerFun: (Scope, ParametersHolder) -> BillingManager = billingManagerProvider
        module.single(definition = billingManagerFun)

        val mayUserBuyDeviceUseCaseFun: (Scope, ParametersHolder) -> MayUserBuyDeviceUseCase = mayUserBuyDeviceUseCaseProvider
        module.single(definition = mayUserBuyDeviceUseCaseFun)

        val deepLinkHandlerFun: (Scope, ParametersHolder) -> DeepLinkHandler = deepLinkHandlerProvider
        module.single(definition = deepLinkHandlerFun)

        // Single: all code reports errors through one ErrorReporter.
        val errorReporterFun: (Scope, ParametersHolder) -> ErrorReporter = errorReporterProvider
        module.single(definition = errorReporterFun)

        // Single: the map location provider is shared by all map consumers.
        val mapboxLocationProviderFun: (Scope, ParametersHolder) -> MapboxLocationProvider = mapboxLocationProviderProvider
        module.single(definition = mapboxLocationProviderFun)

        // Factory: each map surface that requests a CarMapController gets its own.
        val carMapControllerFun: (Scope, ParametersHolder) -> CarMapController = carMapControllerProvider
        module.factory(definition = carMapControllerFun)

        // Factory: a new MapboxMapController is built on every request.
        val mapboxMapControllerFun: (Scope, ParametersHolder) -> MapboxMapController = mapboxMapControllerProvider
        module.factory(definition = mapboxMapControllerFun)

        // Factory: the news check is rebuilt per request rather than cached.
        val shouldShowNewsFun: (Scope, ParametersHolder) -> ShouldShowNews = shouldShowNewsProvider
        module.factory(definition = shouldShowNewsFun)

        // The news repository, its use case, the notifier and the sync scheduler are singles, so
        // all four share the same instances.
        val newsArticleRepositoryFun: (Scope, ParametersHolder) -> NewsArticleRepository = newsArticleRepositoryProvider
        module.single(definition = newsArticleRepositoryFun)

        val getNewsArticlesUseCaseFun: (Scope, ParametersHolder) -> GetNewsArticlesUseCase = getNewsArticlesUseCaseProvider
        module.single(definition = getNewsArticlesUseCaseFun)

        val newsNotifierFun: (Scope, ParametersHolder) -> NewsNotifier = newsNotifierProvider
        module.single(definition = newsNotifierFun)

        val newsSyncSchedulerFun: (Scope, ParametersHolder) -> NewsSyncScheduler = newsSyncSchedulerProvider
        module.single(definition = newsSyncSchedulerFun)

        // Factory: a new OppositeSideDetectionHandler for each request.
        val oppositeSideDetectionHandlerFun: (Scope, ParametersHolder) -> OppositeSideDetectionHandler = oppositeSideDetectionHandlerProvider
        module.factory(definition = oppositeSideDetectionHandlerFun)

        // Single, so the pending-report repository and anything else that resolves this data
        // source share one instance.
        val preferencesDataSourceFun: (Scope, ParametersHolder) -> PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource = preferencesDataSourceProvider
        module.single(definition = preferencesDataSourceFun)

        // Single: the pending-report repository is one instance for the whole container.
        val pendingSpeedLimitReportRepositoryFun: (Scope, ParametersHolder) -> PendingSpeedLimitReportRepository = pendingSpeedLimitReportRepositoryProvider
        module.single(definition = pendingSpeedLimitReportRepositoryFun)

        // Single: the send use case is shared by every caller.
        val sendSpeedLimitReportUseCaseFun: (Scope, ParametersHolder) -> SendSpeedLimitReportUseCase = sendSpeedLimitReportUseCaseProvider
        module.single(definition = sendSpeedLimitReportUseCaseFun)

        // Single: the cleanup use case is shared as well.
        val removeOldReportsUseCaseFun: (Scope, ParametersHolder) -> RemoveOldReportsUseCase = removeOldReportsUseCaseProvider
        module.single(definition = removeOldReportsUseCaseFun)

        // Scoped types registered here are found only through a scope instance created with the
        // SERVICE qualifier; asking the root scope for them does not find them. Closing that
        // instance releases its objects and runs the scanner's onClose cleanup.
        val serviceScopeFun: ScopeDSL.() -> Unit = serviceScopeProvider
        module.scope(named("SERVICE"), serviceScopeFun)

        // TRIP scope instances are separate from SERVICE ones; objects scoped here live only as
        // long as the TRIP scope instance that created them.
        val tripScopeFun: ScopeDSL.() -> Unit = tripScopeProvider
        module.scope(named("TRIP"), tripScopeFun)
    }
}
