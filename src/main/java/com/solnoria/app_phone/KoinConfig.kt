package com.solnoria.app_phone

import com.solnoria.LoggerManager
import com.solnoria.TripManager
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.settings.AndroidAutoSettings
import com.solnoria.bluetooth.BluetoothScanner
import com.solnoria.data.DevicePowerstateMeasurementsStatistics
import com.solnoria.host_test.TestManager
import com.solnoria.location.ParkedLocation
import com.solnoria.logging.Logger
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.map.MapSnappingManager
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.poi.PoiStore
import com.solnoria.poi.StaticPoiProvider
import com.solnoria.poi_view_model.AlarmSettingsCollector
import com.solnoria.report.ReportManager
import com.solnoria.report.SlowMovingTrafficCollector
import com.solnoria.speedlimitreporting.SendSpeedLimitReportUseCase
import com.solnoria.speedlimitreporting.SpeedLimitReportsListViewModel
import com.solnoria.subscription.OwnedSubscriptionsRepository
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.devicesettings.DeviceSettingsViewModel
import com.solnoria.ui.launch.OnboardingCoordinator
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.ToastViewModel
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.settingsdisplay.SettingsDisplayViewModel
import com.solnoria.ui.soundsettings.SoundSettingsViewModel
import com.solnoria.ui.tripinfo.SingleTripHistoryViewModel
import com.solnoria.user.model.AuthInfoBundle
import com.solnoria.utility.Preferences
import com.solnoria.routing.viewmodels.RoutingViewModel
import unnamed.ModuleDefinition
import org.koin.dsl.module as createModule

val appModule: ModuleDefinition = createModule {

    single<SignupViewModel> {
        SignupViewModel(
            serverCommunicationProtocol = get(),
            fetchSavedCredentialsUseCase = get(),
        )
    }

    single<SignInViewModel> {
        SignInViewModel(
            serverNameResolver = get(),
            fetchSavedCredentialsUseCase = get(),
        )
    }

    // ViewModels
    single<RoutingViewModel> {
        RoutingViewModel(
            devicePositioning = get(),
            devicePowerstateMeasurements = get(),
            context = get(),
            authInfoRepository = get(),
            serverCommunicationProtocol = get(),
            preferences = get(),
            httpRequestsStatistics = get(),
            errorReporter = get(),
            mapSnappingManager = get(),
        )
    }

    single<MainViewModel> {
        MainViewModel(
            context = get(),
            mapSnappingManager = get(),
            preferences = get(),
            errorReporter = get(),
            authInfoRepository = get(),
        )
    }

    single<ToastViewModel> {
        ToastViewModel(
            context = get(),
            deviceIdRepository = get(),
            serverCommunicationProtocol = get(),
            sleepLogger = get(),
        )
    }

    // ReportManager receives this same PoiStore.
    single<PoiStore> {
        PoiStore(context = get())
    }



    // One MapSnappingManager is shared by RoutingViewModel and MainViewModel, so snapping state
    // set through one is seen by the other.
    single<MapSnappingManager> {
        MapSnappingManager(mapProjectionViewModel = get(), mapMatching = get(), context = get())
    }



    // SoundSettingsViewModel, CarMapController and AlarmSettingsCollector receive this same
    // instance, so a change made through any of them reaches all three.
    single<AndroidAutoSettings> {
        AndroidAutoSettings(context = get())
    }

    single<SettingsDisplayViewModel> {
        SettingsDisplayViewModel(preferences = get())
    }

    single<SoundSettingsViewModel> {
        SoundSettingsViewModel(androidAutoSettings = get())
    }

    // carContext is resolved from the container. If nothing supplies it yet, the first request for
    // CarMapController fails.
    single<CarMapController> {
        CarMapController(
            carContext = get(),
            androidAutoSettings = get(),
            mapProjection = get(),
            stringsRepository = get(),
            mapTileProvider = get(),
        )
    }

    // The first argument is positional and resolved only by its parameter type, so it must stay
    // first in the argument list.
    single<AlarmSettingsCollector> {
        AlarmSettingsCollector(
            get(),
            preferences = get(),
            specialLocationAlarms = get(),
            solnoriaPlusManager = get(),
            androidAutoSettings = get(),
        )
    }

    single<DevicesViewModel> {
        // As in AlarmSettingsCollector, the leading positional get() has to remain the first
        // argument.
        DevicesViewModel(
            get(),
            devicePositioning = get(),
            deviceManager = get(),
            devicePowerstateMeasurements = get(),
            preferences = get(),
            errorReporter = get(),
            bluetoothStateManager = get(),
            permissionsManager = get(),
            solnoriaPlusManager = get(),
            authInfoRepository = get(),
        )
    }

    single<SingleTripHistoryViewModel> {
        SingleTripHistoryViewModel(
            preferences = get(),
            tripAnalytics = get(),
            errorReporter = get(),
            roadDataCoverage = get(),
            deviceSpeedLimitInfo = get(),
            authInfoRepository = get(),
        )
    }

    single<DeviceSettingsViewModel> {
        DeviceSettingsViewModel(
            serverCommunicationProtocol = get(),
            preferences = get(),
            errorReporter = get(),
            authInfoRepository = get(),
        )
    }

    single<StaticPoiProvider> {
        StaticPoiProvider(context = get())
    }

    // Any scope resolved here is the container's shared scope, so work launched by ReportManager
    // follows that scope's lifetime, not a screen's.
    single<ReportManager> {
        ReportManager(
            context = get(),
            mapMatcher = get(),
            mapProjection = get(),
            scope = get(),
            congestionTracker = get(),
            poiStore = get()
        )
    }

    single<SlowMovingTrafficCollector> {
        SlowMovingTrafficCollector(
            mapProjectionViewModel = get(),
            mapMatcher = get(),
            devicePositioning = get(),
            scope = get()
        )
    }

    single<OwnedSubscriptionsRepository> {
        OwnedSubscriptionsRepository(
            context = get(),
            errorReporter = get(),
            authInfoRepository = get(),
            serverCommunicationProtocol = get(),
        )
    }

    single<SendSpeedLimitReportUseCase> {
        SendSpeedLimitReportUseCase(
            serverCommunicationProtocol = get(),
            scope = get(),
        )
    }

    single<OnboardingCoordinator> {
        OnboardingCoordinator(
            context = get(),
            preferences = get(),
            authInfoRepository = get(),
            bluetoothActiveCheck = get(),
            errorReporter = get(),
        )
    }

    single<SpeedLimitReportsListViewModel> {
        SpeedLimitReportsListViewModel(
            pendingReportRepository = get(),
            mapProjection = get(),
        )
    }

    // Preferences is declared after many definitions that take it. Order inside the block does not
    // matter because each get() resolves when the instance is first requested.
    single<Preferences> {
        Preferences(context = get())
    }

    single<TestManager> {
        TestManager(
            context = get(),
            deviceNetwork = get(),
            currentLocationProvider = get(),
            bluetoothScanner = get<BluetoothScanner>()
        )
    }

    single<AuthInfoBundle> {
        AuthInfoBundle(
            authInfoRepository = get(),
            sleepLogger = get(),
            errorReporter = get()
        )
    }

    single<SubFlowViewModel> {
        SubFlowViewModel(
            subscriptionOptionsRepository = get(),
            getDeviceSubscriptionStatesUseCase = get(),
            subscriptionStateRepository = get(),
            getSubscriptionConversionCalculations = get(),
            refreshOwnedSubscriptionsUseCase = get(),
            serverCommunicationProtocol = get(),
            errorReporter = get(),
            authInfoRepository = get(),
        )
    }

    single<TripManager> {
        TripManager(
            context = get(),
            scope = get(),
            loggerManager = get(),
            errorReporter = get(),
            preferences = get(),
            mapMatcher = get(),
            mapProjection = get(),
            devicePositioning = get(),
            devicePowerstateMeasurements = get(),
            tripAnalytics = get(),
            deviceSpeedLimitInfo = get(),
            mapProjectionViewModel = get(),
            sleepLogger = get(),
            roadDataCoverage = get()
        )
    }

    single<ParkedLocation> {
        // The explicit type argument ties ParkedLocation to the Preferences single declared above,
        // so it reads the same stored values as every other Preferences user.
        ParkedLocation(prefs = get<Preferences>())
    }

    single<DevicePowerstateMeasurementsStatistics> {
        DevicePowerstateMeasurementsStatistics(
            context = get(),
            locationProvider = get(),
            scope = get(),
            deviceBatteryChargeProvider = get(),
            devicePositioning = get()
        )
    }

    single<MapboxLocationProvider> {
        MapboxLocationProvider(
            rateLimitedLocationProvider = get(),
            scope = get(),
            loggerManager = get()
        )
    }


}



val loggerModule: ModuleDefinition = createModule {
    single<Logger> {
        // Logger has no instance of its own: it resolves to the LoggerManager instance, so both
        // types share one object. Resolving Logger fails unless LoggerManager is also bound in the
        // same container.
        get<LoggerManager>()
    }
}
