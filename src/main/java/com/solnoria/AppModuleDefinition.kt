package com.solnoria

import com.solnoria.auto.map.CarMapController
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
import org.koin.dsl.ScopeDSL as ScopeSet

/**
 * BuildConfig.VERSION_CODE is an Int, converted here so both version values are registered as
 * String. Two String singles can only coexist because each carries its own qualifier. Consumers
 * must ask for a String with "VERSION_CODE" or "APP_VERSION"; an unqualified String request
 * matches neither.
 */
private val versionCodeProvider: (Scope, ParametersHolder) -> String = { _, _ -> BuildConfig.VERSION_CODE.toString() }

private val appVersionProvider: (Scope, ParametersHolder) -> String = { _, _ -> BuildConfig.VERSION_NAME }

private val fragmentSearchViewModelProvider: (Scope, ParametersHolder) -> FragmentSearchViewModel = { scope, _ -> FragmentSearchViewModel(scope.get(), scope.get()) }

private val serverCommunicationManagerProvider: (Scope, ParametersHolder) -> ServerCommunicationManager = { scope, _ -> ServerCommunicationManager(scope.get()) }

/**
 * androidContext() throws if Koin was started without an Android context, so every provider that
 * calls it depends on that startup setup.
 */
private val preferencesProvider: (Scope, ParametersHolder) -> Preferences = { scope, _ -> Preferences(scope.androidContext()) }

private val legacyPreferencesProvider: (Scope, ParametersHolder) -> LegacyPreferences = { scope, _ -> LegacyPreferences(scope.androidContext()) }

private val loggerManagerProvider: (Scope, ParametersHolder) -> LoggerManager = { scope, _ -> LoggerManager(scope.androidContext()) }

/**
 * Positional get() calls resolve by each constructor parameter's type. Each such type needs
 * exactly one unqualified definition, and reordering constructor parameters of distinct types
 * needs no change here. A parameter typed String would need an explicit named qualifier, because
 * the only String definitions here are qualified.
 */
private val reportSenderProvider: (Scope, ParametersHolder) -> ReportSender = { scope, _ ->
    ReportSender(scope.get(), scope.get(), scope.get())
}

private val powerManagerBroadcastReceiverProvider: (Scope, ParametersHolder) -> PowerManagerBroadcastReceiver = { scope, _ -> PowerManagerBroadcastReceiver(scope.get(), scope.get()) }

private val floatingCarDataCollectorProvider: (Scope, ParametersHolder) -> FloatingCarDataCollector = { scope, _ -> FloatingCarDataCollector(scope.androidContext(), scope.get(), scope.get(), scope.get()) }

/**
 * Named arguments keep this construction correct if the ErrorNotificationManager constructor
 * reorders these parameters.
 */
private val errorNotificationManagerProvider: (Scope, ParametersHolder) -> ErrorNotificationManager =
    { scope, _ ->
        ErrorNotificationManager(
            context = scope.androidContext(),
            dataManager = scope.get(),
            logger = scope.get(),
            reportSender = scope.get(),
        )
    }

/**
 * getAll() takes its element type from the AppViewModelFactory constructor parameter and gathers
 * every definition bound to that type. Because the factory is a single, the list is fixed at first
 * resolution; definitions loaded after that are not included.
 */
private val appViewModelFactoryProvider: (Scope, ParametersHolder) -> AppViewModelFactory = { scope, _ -> AppViewModelFactory(scope.getAll()) }

private val mapLocationSourceProvider: (Scope, ParametersHolder) -> MapLocationSource =
    { scope, _ ->
        MapLocationSource(
            scope.androidContext(),
            scope.get(),
        )
    }

private val alarmScreensProvider: (Scope, ParametersHolder) -> AlarmScreens =
    { scope, _ ->
        AlarmScreens(
            scope.androidContext(),
        )
    }

private val blackScreenAlarmManagerProvider: (Scope, ParametersHolder) -> BlackScreenAlarmManager =
    { scope, _ ->
        BlackScreenAlarmManager(
            scope.androidContext(),
            scope.get(),
            scope.get(),
        )
    }

private val broadcastReceiverTimerProvider: (Scope, ParametersHolder) -> BroadcastReceiverTimer =
    { scope, _ ->
        BroadcastReceiverTimer(
            scope.androidContext(),
            scope.get(),
            scope.get(),
        )
    }

private val alarmSetterProvider: (Scope, ParametersHolder) -> AlarmSetter =
    { scope, _ ->
        AlarmSetter(
            scope.androidContext(),
            scope.get(),
        )
    }

private val nearestPoiCalculatorProvider: (Scope, ParametersHolder) -> NearestPoiCalculator =
    { scope, _ ->
        NearestPoiCalculator(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

private val onboardingCoordinatorProvider: (Scope, ParametersHolder) -> OnboardingCoordinator =
    { scope, _ ->
        OnboardingCoordinator(scope.get())
    }

private val authRepositoryProvider: (Scope, ParametersHolder) -> AuthRepository =
    { scope, _ ->
        AuthRepository(scope.get(), scope.get(), scope.get())
    }

private val userRepositoryProvider: (Scope, ParametersHolder) -> UserRepository =
    { scope, _ ->
        UserRepository(scope.androidContext(), scope.get())
    }

private val authInfoBundleProvider: (Scope, ParametersHolder) -> AuthInfoBundle =
    { scope, _ ->
        AuthInfoBundle(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

/**
 * FeatureToggle.entries hands the router every enum constant, so a constant added to FeatureToggle
 * is routed without any change here.
 */
private val featureToggleRouterProvider: (Scope, ParametersHolder) -> FeatureToggleRouter =
    { scope, _ ->
        FeatureToggleRouter(
            FeatureToggle.entries,
            scope.get(),
        )
    }

/**
 * Each call builds a fresh CoroutineScope on Dispatchers.Default, owned by the controller. Because
 * the controller is a single, there is one such scope for the process. The Job is a plain Job, not
 * a SupervisorJob, so one failing child cancels the scope and every later launch in it.
 */
private val parkingWidgetControllerProvider: (Scope, ParametersHolder) -> ParkingWidgetController =
    { scope, _ ->
        ParkingWidgetController(
            scope.androidContext(),
            CoroutineScope(Job() + Dispatchers.Default),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

private val widgetViewUpdaterProvider: (Scope, ParametersHolder) -> WidgetViewUpdater =
    { scope, _ ->
        WidgetViewUpdater(
            scope.androidContext(),
            scope.get(),
            scope.get(),
        )
    }

private val motionStateProviderProvider: (Scope, ParametersHolder) -> MotionStateProvider =
    { scope, _ ->
        MotionStateProvider(
            scope.androidContext(),
            scope.get(),
        )
    }

private val parkingStateProviderProvider: (Scope, ParametersHolder) -> ParkingStateProvider =
    { scope, _ ->
        ParkingStateProvider(
            scope.androidContext(),
            scope.get(),
        )
    }

private val parkingAlarmStateProviderProvider: (Scope, ParametersHolder) -> ParkingAlarmStateProvider =
    { scope, _ ->
        ParkingAlarmStateProvider(scope.get())
    }

private val soundParkingAlarmProvider: (Scope, ParametersHolder) -> SoundParkingAlarm =
    { scope, _ ->
        SoundParkingAlarm(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

/**
 * ParkedLocation is a single, so every reader and writer of the parked position shares one
 * instance.
 */
private val parkedLocationProvider: (Scope, ParametersHolder) -> ParkedLocation =
    { scope, _ ->
        ParkedLocation(
            scope.androidContext(),
        )
    }

private val refreshUserFeatureInfoUseCaseProvider: (Scope, ParametersHolder) -> RefreshUserFeatureInfoUseCase =
    { scope, _ ->
        RefreshUserFeatureInfoUseCase(scope.get())
    }

private val billingManagerProvider: (Scope, ParametersHolder) -> BillingManager =
    { scope, _ ->
        BillingManager(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

private val mayUserBuyDeviceUseCaseProvider: (Scope, ParametersHolder) -> MayUserBuyDeviceUseCase =
    { scope, _ ->
        MayUserBuyDeviceUseCase(
            scope.androidContext(),
            scope.get(),
            scope.get(),
        )
    }

private val deepLinkHandlerProvider: (Scope, ParametersHolder) -> DeepLinkHandler =
    { scope, _ ->
        DeepLinkHandler(
            scope.androidContext(),
            scope.get(),
        )
    }

private val errorReporterProvider: (Scope, ParametersHolder) -> ErrorReporter =
    { scope, _ ->
        ErrorReporter(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

private val mapboxLocationProviderProvider: (Scope, ParametersHolder) -> MapboxLocationProvider =
    { scope, _ ->
        MapboxLocationProvider(scope.get())
    }

private val carMapControllerProvider: (Scope, ParametersHolder) -> CarMapController =
    { scope, _ ->
        CarMapController(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.androidContext(),
        )
    }

private val mapboxMapControllerProvider: (Scope, ParametersHolder) -> MapboxMapController =
    { scope, _ ->
        MapboxMapController(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.androidContext(),
        )
    }

private val shouldShowNewsProvider: (Scope, ParametersHolder) -> ShouldShowNews =
    { scope, _ ->
        ShouldShowNews(scope.get())
    }

private val newsArticleRepositoryProvider: (Scope, ParametersHolder) -> NewsArticleRepository =
    { scope, _ ->
        NewsArticleRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

private val getNewsArticlesUseCaseProvider: (Scope, ParametersHolder) -> GetNewsArticlesUseCase =
    { scope, _ ->
        GetNewsArticlesUseCase(scope.get())
    }

private val newsNotifierProvider: (Scope, ParametersHolder) -> NewsNotifier =
    { scope, _ ->
        NewsNotifier(
            scope.get(),
            scope.get(),
            scope.androidContext(),
        )
    }

private val newsSyncSchedulerProvider: (Scope, ParametersHolder) -> NewsSyncScheduler =
    { scope, _ ->
        NewsSyncScheduler(
            scope.get(),
            scope.get(),
        )
    }

private val oppositeSideDetectionHandlerProvider: (Scope, ParametersHolder) -> OppositeSideDetectionHandler =
    { scope, _ ->
        OppositeSideDetectionHandler(
            scope.androidContext(),
        )
    }

/**
 * This is the sole definition of PreferencesDataSource, and the repository's single get() resolves
 * to it. As a single, all report reads and writes go through one instance.
 */
private val preferencesDataSourceProvider: (Scope, ParametersHolder) -> PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource =
    { scope, _ ->
        PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource(
            scope.androidContext(),
        )
    }

/**
 * The definition is registered under the PendingSpeedLimitReportRepository interface only.
 * Consumers must inject the interface; asking for
 * PreferencesBackedPendingSpeedLimitReportRepository directly finds no definition.
 */
private val pendingSpeedLimitReportRepositoryProvider: (Scope, ParametersHolder) -> PendingSpeedLimitReportRepository =
    { scope, _ ->
        PreferencesBackedPendingSpeedLimitReportRepository(
            scope.get(),
        )
    }

private val sendSpeedLimitReportUseCaseProvider: (Scope, ParametersHolder) -> SendSpeedLimitReportUseCase =
    { scope, _ ->
        SendSpeedLimitReportUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

private val removeOldReportsUseCaseProvider: (Scope, ParametersHolder) -> RemoveOldReportsUseCase =
    { scope, _ ->
        RemoveOldReportsUseCase(scope.get())
    }

private val serviceScopeProvider: ScopeSet.() -> Unit =
    {
    }

private val tripScopeProvider: ScopeSet.() -> Unit =
    {
    }

/** Declares the application-wide Koin definitions and the SERVICE and TRIP scopes. */
internal object AppModuleDefinition : Function1<Module, Unit> {
    /**
     * Each definition registers under its declared type. A second unqualified registration of the
     * same type in this module would clash with the first.
     */
    override fun invoke(module: Module) {
        // The declared function type fixes the reified type argument of single, factory and
        // viewModel. The key Koin registers is that return type, not the concrete class. Changing
        // a provider's declared return type changes what every consumer must request.
        val versionCodeFun: (Scope, ParametersHolder) -> String = versionCodeProvider
        module.single(named("VERSION_CODE"), definition = versionCodeFun)

        val appVersionFun: (Scope, ParametersHolder) -> String = appVersionProvider
        module.single(named("APP_VERSION"), definition = appVersionFun)

        val fragmentSearchViewModelFun: (Scope, ParametersHolder) -> FragmentSearchViewModel = fragmentSearchViewModelProvider
        // viewModel ties the instance to the requesting ViewModelStoreOwner. It survives
        // configuration changes there and is not shared between different owners.
        module.viewModel(definition = fragmentSearchViewModelFun)

        val serverCommunicationManagerFun: (Scope, ParametersHolder) -> ServerCommunicationManager = serverCommunicationManagerProvider
        module.single(definition = serverCommunicationManagerFun)

        val preferencesFun: (Scope, ParametersHolder) -> Preferences = preferencesProvider
        module.single(definition = preferencesFun)

        val legacyPreferencesFun: (Scope, ParametersHolder) -> LegacyPreferences = legacyPreferencesProvider
        module.single(definition = legacyPreferencesFun)

        val loggerManagerFun: (Scope, ParametersHolder) -> LoggerManager = loggerManagerProvider
        module.single(definition = loggerManagerFun)

        val reportSenderFun: (Scope, ParametersHolder) -> ReportSender = reportSenderProvider
        module.single(definition = reportSenderFun)

        val powerManagerBroadcastReceiverFun: (Scope, ParametersHolder) -> PowerManagerBroadcastReceiver = powerManagerBroadcastReceiverProvider
        module.single(definition = powerManagerBroadcastReceiverFun)

        val floatingCarDataCollectorFun: (Scope, ParametersHolder) -> FloatingCarDataCollector = floatingCarDataCollectorProvider
        module.single(definition = floatingCarDataCollectorFun)

        val errorNotificationManagerFun: (Scope, ParametersHolder) -> ErrorNotificationManager = errorNotificationManagerProvider
        module.single(definition = errorNotificationManagerFun)

        val appViewModelFactoryFun: (Scope, ParametersHolder) -> AppViewModelFactory = appViewModelFactoryProvider
        module.single(definition = appViewModelFactoryFun)

        val mapLocationSourceFun: (Scope, ParametersHolder) -> MapLocationSource = mapLocationSourceProvider
        module.single(definition = mapLocationSourceFun)

        val alarmScreensFun: (Scope, ParametersHolder) -> AlarmScreens = alarmScreensProvider
        module.single(definition = alarmScreensFun)

        val blackScreenAlarmManagerFun: (Scope, ParametersHolder) -> BlackScreenAlarmManager = blackScreenAlarmManagerProvider
        // factory gives every injection point its own BlackScreenAlarmManager, so instances share
        // no state. The same holds for the other factory definitions below.
        module.factory(definition = blackScreenAlarmManagerFun)

        val broadcastReceiverTimerFun: (Scope, ParametersHolder) -> BroadcastReceiverTimer = broadcastReceiverTimerProvider
        module.factory(definition = broadcastReceiverTimerFun)

        val alarmSetterFun: (Scope, ParametersHolder) -> AlarmSetter = alarmSetterProvider
        module.single(definition = alarmSetterFun)

        val nearestPoiCalculatorFun: (Scope, ParametersHolder) -> NearestPoiCalculator = nearestPoiCalculatorProvider
        // NearestPoiCalculator is a factory, so each caller gets an instance built from current
        // dependencies rather than one cached for the process.
        module.factory(definition = nearestPoiCalculatorFun)

        val onboardingCoordinatorFun: (Scope, ParametersHolder) -> OnboardingCoordinator = onboardingCoordinatorProvider
        module.factory(definition = onboardingCoordinatorFun)

        val authRepositoryFun: (Scope, ParametersHolder) -> AuthRepository = authRepositoryProvider
        module.single(definition = authRepositoryFun)

        val userRepositoryFun: (Scope, ParametersHolder) -> UserRepository = userRepositoryProvider
        module.single(definition = userRepositoryFun)

        val authInfoBundleFun: (Scope, ParametersHolder) -> AuthInfoBundle = authInfoBundleProvider
        module.single(definition = authInfoBundleFun)

        val featureToggleRouterFun: (Scope, ParametersHolder) -> FeatureToggleRouter = featureToggleRouterProvider
        module.single(definition = featureToggleRouterFun)

        val parkingWidgetControllerFun: (Scope, ParametersHolder) -> ParkingWidgetController = parkingWidgetControllerProvider
        // createdAtStart makes Koin build this controller when the module loads, not on first
        // injection. Its whole dependency graph is therefore resolved at startup, so a missing or
        // failing definition among its inputs fails app start, not a later screen.
        module.single(createdAtStart = true, definition = parkingWidgetControllerFun)

        val widgetViewUpdaterFun: (Scope, ParametersHolder) -> WidgetViewUpdater = widgetViewUpdaterProvider
        module.single(definition = widgetViewUpdaterFun)

        val motionStateProviderFun: (Scope, ParametersHolder) -> MotionStateProvider = motionStateProviderProvider
        module.single(definition = motionStateProviderFun)

        val parkingStateProviderFun: (Scope, ParametersHolder) -> ParkingStateProvider = parkingStateProviderProvider
        module.single(definition = parkingStateProviderFun)

        val parkingAlarmStateProviderFun: (Scope, ParametersHolder) -> ParkingAlarmStateProvider = parkingAlarmStateProviderProvider
        module.single(definition = parkingAlarmStateProviderFun)

        val soundParkingAlarmFun: (Scope, ParametersHolder) -> SoundParkingAlarm = soundParkingAlarmProvider
        module.factory(definition = soundParkingAlarmFun)

        val parkedLocationFun: (Scope, ParametersHolder) -> ParkedLocation = parkedLocationProvider
        module.single(definition = parkedLocationFun)

        val refreshUserFeatureInfoUseCaseFun: (Scope, ParametersHolder) -> RefreshUserFeatureInfoUseCase = refreshUserFeatureInfoUseCaseProvider
        module.single(definition = refreshUserFeatureInfoUseCaseFun)

        val billingManagerFun: (Scope, ParametersHolder) -> BillingManager = billingManagerProvider
        module.single(definition = billingManagerFun)

        val mayUserBuyDeviceUseCaseFun: (Scope, ParametersHolder) -> MayUserBuyDeviceUseCase = mayUserBuyDeviceUseCaseProvider
        module.single(definition = mayUserBuyDeviceUseCaseFun)

        val deepLinkHandlerFun: (Scope, ParametersHolder) -> DeepLinkHandler = deepLinkHandlerProvider
        module.single(definition = deepLinkHandlerFun)

        val errorReporterFun: (Scope, ParametersHolder) -> ErrorReporter = errorReporterProvider
        module.single(definition = errorReporterFun)

        val mapboxLocationProviderFun: (Scope, ParametersHolder) -> MapboxLocationProvider = mapboxLocationProviderProvider
        module.single(definition = mapboxLocationProviderFun)

        val carMapControllerFun: (Scope, ParametersHolder) -> CarMapController = carMapControllerProvider
        // Both map controllers are factories, so each map surface gets its own controller instead
        // of sharing camera or layer state with another.
        module.factory(definition = carMapControllerFun)

        val mapboxMapControllerFun: (Scope, ParametersHolder) -> MapboxMapController = mapboxMapControllerProvider
        module.factory(definition = mapboxMapControllerFun)

        val shouldShowNewsFun: (Scope, ParametersHolder) -> ShouldShowNews = shouldShowNewsProvider
        module.factory(definition = shouldShowNewsFun)

        val newsArticleRepositoryFun: (Scope, ParametersHolder) -> NewsArticleRepository = newsArticleRepositoryProvider
        module.single(definition = newsArticleRepositoryFun)

        val getNewsArticlesUseCaseFun: (Scope, ParametersHolder) -> GetNewsArticlesUseCase = getNewsArticlesUseCaseProvider
        module.single(definition = getNewsArticlesUseCaseFun)

        val newsNotifierFun: (Scope, ParametersHolder) -> NewsNotifier = newsNotifierProvider
        module.single(definition = newsNotifierFun)

        val newsSyncSchedulerFun: (Scope, ParametersHolder) -> NewsSyncScheduler = newsSyncSchedulerProvider
        module.single(definition = newsSyncSchedulerFun)

        val oppositeSideDetectionHandlerFun: (Scope, ParametersHolder) -> OppositeSideDetectionHandler = oppositeSideDetectionHandlerProvider
        module.factory(definition = oppositeSideDetectionHandlerFun)

        val preferencesDataSourceFun: (Scope, ParametersHolder) -> PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource = preferencesDataSourceProvider
        module.single(definition = preferencesDataSourceFun)

        val pendingSpeedLimitReportRepositoryFun: (Scope, ParametersHolder) -> PendingSpeedLimitReportRepository = pendingSpeedLimitReportRepositoryProvider
        module.single(definition = pendingSpeedLimitReportRepositoryFun)

        val sendSpeedLimitReportUseCaseFun: (Scope, ParametersHolder) -> SendSpeedLimitReportUseCase = sendSpeedLimitReportUseCaseProvider
        module.single(definition = sendSpeedLimitReportUseCaseFun)

        val removeOldReportsUseCaseFun: (Scope, ParametersHolder) -> RemoveOldReportsUseCase = removeOldReportsUseCaseProvider
        module.single(definition = removeOldReportsUseCaseFun)

        val serviceScopeFun: ScopeSet.() -> Unit = serviceScopeProvider
        // The qualifier strings here must match those used when SERVICE or TRIP scopes are
        // created. A mismatch makes scope creation fail at runtime rather than at compile time.
        module.scope(named("SERVICE"), serviceScopeFun)

        val tripScopeFun: ScopeSet.() -> Unit = tripScopeProvider
        module.scope(named("TRIP"), tripScopeFun)
    }
}
