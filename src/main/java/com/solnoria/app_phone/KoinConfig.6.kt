package com.solnoria.app_phone

import android.content.Context
import com.solnoria.FeatureToggleRouter
import com.solnoria.LogoutUseCase
import com.solnoria.MapTileFetcher
import com.solnoria.TripManager
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeService
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.MapTileProvider
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.data.DataManager
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.data.triphistory.TripHistoryManager
import com.solnoria.location.LocationManager
import com.solnoria.location.WayNetworkManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.login.LoginManager
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.login.WelcomeBackViewModel
import com.solnoria.login.credentialsbackup.ClearSavedCredentialsUseCase
import com.solnoria.login.credentialsbackup.FetchSavedCredentialsUseCase
import com.solnoria.poi.PoiManager
import com.solnoria.poi_detector.map.ActiveWays
import com.solnoria.poi_detector.map_matching.SolnoriaMapMatchAlgorithm
import com.solnoria.poi_detector.map_snapping.NearbyWays
import com.solnoria.poi_detector.tiles.MapDatabase
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportManager
import com.solnoria.report.ReportReadyEventDispatcher
import com.solnoria.report.ReportSender
import com.solnoria.report.ReportingFlowViewModel
import com.solnoria.report.SlowMovingTrafficCollector
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.viewmodels.RoutingViewModel
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.subscription.CancelSubscriptionUseCase
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.subscription.UncancelSubscriptionUseCase
import com.solnoria.ui.activatedevice.BuyOrActivateDeviceViewModel
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.devicesettings.DeviceSettingsViewModel
import com.solnoria.ui.launch.RegistrationViewModel
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.ToastViewModel
import com.solnoria.ui.main.ToastViewModelImpl
import com.solnoria.ui.subscription.SubscriptionCancellationViewModel
import com.solnoria.ui.tripinfo.SingleTripHistoryViewModel
import com.solnoria.ui.usermanagment.AutoActivateDeviceWithKeyUseCase
import com.solnoria.ui.usermanagment.MembershipViewModel
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.user.LinkUserWithExternalIdentityProviderUseCase
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.viewmodels.Cleanable
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences
import com.solnoria.validation.AppInstallationDeviceValidationManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Configures Koin instances.
 */
object KoinConfig {

    //region Private functions
    private fun provideUserViewModel(scope: Scope, params: ParametersHolder): UserViewModel {
        // None of these factories read params; every dependency comes from the scope, and a failed
        // lookup throws while the object is being built.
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

    /**
     * The model is nullable and the safe call makes a null a no-op, so this callback never throws
     * when no UserViewModel was created.
     */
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
     * The arguments are positional and follow the constructor's order, not the order of the
     * lookups above; userRepository goes second.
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
     * This depends on a SignInViewModel from the same scope, so the sign-in definition and all of
     * its dependencies must resolve first.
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
     * The UserViewModel passed in is whatever the UserViewModel definition returns in this scope.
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
            applicationContext = scope.get<Context>(),
            logger = scope.get<Logger>()
        )

    /**
     * Only poiUiEventObservable is used, but the whole PoiManager is resolved to reach it.
     */
    private fun provideReportManager(scope: Scope, params: ParametersHolder) =
        ReportManager(
            logger = scope.get<Logger>(),
            reportSender = scope.get<ReportSender>(),
            applicationContext = scope.get<Context>(),
            poiUiEventObservable = scope.get<PoiManager>().poiUiEventObservable,
            errorReporter =  scope.get<ErrorReporter>()
        )

    /**
     * Resolving this pulls in ReportManager and, through it, ReportSender, PoiManager and
     * ErrorReporter, so all of those must be registered.
     */
    private fun provideReportDispatcher(scope: Scope, params: ParametersHolder) =
        ReportDispatcher(
            logger = scope.get<Logger>(),
            reportManager = scope.get<ReportManager>(),
            reportReadyEventDispatcher = scope.get<ReportReadyEventDispatcher>()
        )

    private fun provideReportReadyEventDispatcher(scope: Scope, params: ParametersHolder) =
        ReportReadyEventDispatcher()

    /**
     * The trip status stream comes from TripManager, so building this tracker also resolves
     * TripManager.
     */
    private fun provideSimpleRoadPricingTracker(scope: Scope, params: ParametersHolder) =
        SimpleRoadPricingTracker(
            context = scope.androidContext(),
            logger = scope.get<Logger>(),
            preferences = scope.get<Preferences>(),
            tripStatusEmitter = scope.get<TripManager>().tripStatusEmitter
        )

    /**
     * The with block makes SlowMovingTrafficCollector's companion the receiver, which the
     * getSloMoCandidateObservable and getSloMoConfigObservable calls below resolve against;
     * removing it leaves those calls unresolved.
     */
    private fun provideSlowMovingTrafficCollector(scope: Scope, params: ParametersHolder) =
        with(SlowMovingTrafficCollector) {
            SlowMovingTrafficCollector(
                sloMoCandidateObservable = scope
                    .get<PoiManager>()
                    .poiUiEventObservable
                    .getSloMoCandidateObservable(),
                sloMoConfigEvent = scope
                    .get<CurrentAppConfiguration>()
                    .appConfiguration
                    .getSloMoConfigObservable(),
                logger = scope.get<Logger>()
            )
        }

    /**
     * The declared type is the ToastViewModel interface, so lookups must ask for ToastViewModel,
     * not ToastViewModelImpl.
     */
    private fun provideToastViewModel(scope: Scope, params: ParametersHolder): ToastViewModel = ToastViewModelImpl()

    /**
     * ToastViewModel itself has no cleanup; only instances that also implement Cleanable are
     * cleaned, and any other implementation is left untouched.
     */
    private fun cleanupToastViewModel(model: ToastViewModel) {
        (model as? Cleanable)?.cleanup()
    }

    /**
     * MainViewModel draws on the same UserViewModel, ReportDispatcher and SimpleRoadPricingTracker
     * definitions used elsewhere in this file, so it has the longest chain of lookups here.
     */
    private fun provideMainViewModel(scope: Scope, params: ParametersHolder) =
        MainViewModel(
            applicationContext = scope.get<Context>(),
            logger = scope.get<Logger>(),
            solnoriaManager = scope.get<SolnoriaManager>(),
            locationManager = scope.get<LocationManager>(),
            poiManager = scope.get<PoiManager>(),
            tripManager = scope.get<TripManager>(),
            userViewModel = scope.get<UserViewModel>(),
            reportDispatcher = scope.get<ReportDispatcher>(),
            featureToggleRouter = scope.get<FeatureToggleRouter>(),
            preferences = scope.get<Preferences>(),
            pendingSpeedLimitReportRepository = scope.get<PendingSpeedLimitReportRepository2>(),
            lowPowerModeService = scope.get<LowPowerModeService>(),
            simpleRoadPricingTracker = scope.get<SimpleRoadPricingTracker>(),
        )

    /**
     * Every call to this factory opens a new database through MapDatabase.createDb, so how many
     * databases exist depends on how often MapTileManager is resolved.
     */
    private fun provideMapTileManager(scope: Scope, params: ParametersHolder) =
        MapTileManager(
            logger = scope.get<Logger>(),
            mapDatabase = MapDatabase.createDb(scope.androidContext())
        )

    /**
     * Unlike ActiveWays and MainViewModel, both location streams here come from the
     * LocationManager in serviceScope, not the one in the given scope, so a LocationManager must
     * be resolvable there before this factory runs.
     */
    private fun provideWayNetworkManager(scope: Scope, params: ParametersHolder): WayNetworkManager =
        WayNetworkManager(
            logger = scope.get<Logger>(),
            activeWays = scope.get<ActiveWays>(),
            fullLocationObservable = scope
                .serviceScope
                .get<LocationManager>()
                .unfilteredLocation,
            onRequestLocationFilterObserver = scope
                .serviceScope
                .get<LocationManager>()
                .fastLocationObservable,
            locationUpdateSubject = scope
                .get<ServerCommunicationManager>()
                .locationUpdateSubject,
            solnoriaMapMatchAlgorithm = scope.get<SolnoriaMapMatchAlgorithm>(),
            simpleRoadPricingTracker = scope.get<SimpleRoadPricingTracker>()
        )

    /**
     * ActiveWays follows the filtered locationObservable, while WayNetworkManager uses the
     * unfiltered stream.
     */
    private fun provideActiveWays(scope: Scope, params: ParametersHolder) =
        ActiveWays(
            locationObservable = scope.get<LocationManager>().locationObservable,
            mapTileManager = scope.get<MapTileManager>(),
            logger = scope.get<Logger>()
        )

    /**
     * NearbyWays and ActiveWays both read tiles through the MapTileManager definition.
     */
    private fun provideNearbyWays(scope: Scope, params: ParametersHolder) =
        NearbyWays(
            mapTileManager = scope.get<MapTileManager>(),
            logger = scope.get<Logger>()
        )

    private fun provideRoutingViewModel(scope: Scope, params: ParametersHolder) =
        RoutingViewModel(
            navigationManager = scope.get<NavigationManager>()
        )

    private fun provideMapTileFetcher(scope: Scope, params: ParametersHolder): MapTileFetcher =
        MapTileFetcher(
            communicationManager = scope.get<MapTileProvider>()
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
}
