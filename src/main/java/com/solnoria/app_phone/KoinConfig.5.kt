package com.solnoria.app_phone

import androidx.car.app.hardware.info.Speed
import com.solnoria.FeatureToggleRouter
import com.solnoria.LogoutUseCase
import com.solnoria.MapTileUpdater
import com.solnoria.TripManager
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.auto.cardata.CarDataService
import com.solnoria.auto.settings.AndroidAutoSettings
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.BluetoothScanner
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.ScanStartTracker
import com.solnoria.bluetooth.solnoria_peripherals.common.VibrateOnDeviceConnection
import com.solnoria.communication.MapTileProvider
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.devtools.MockPoiSource
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.host_test.TestManager
import com.solnoria.host_test.TestManagerImpl
import com.solnoria.host_test.TestManagerStub
import com.solnoria.location.LocationManager
import com.solnoria.notifications.DisabledVoiceNavigationInstructions
import com.solnoria.notifications.NavigationNotifications
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.notifications.VoiceNavigationInstructions
import com.solnoria.notifications.VoiceNavigationInstructionsImpl
import com.solnoria.poi_view_model.AlarmSettingsCollector
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.MovingPoiSource
import com.solnoria.routing.NavigationIntentHandler
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.routeprovider.MapboxNavigationProvider
import com.solnoria.routing.routeprovider.MockNavigationProvider
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.search.MapboxSearchProvider
import com.solnoria.search.MockSearchProvider
import com.solnoria.search.SearchProvider
import com.solnoria.ui.settingsalarm.AlarmsViewModel
import com.solnoria.ui.settingsalarm.SupportedPoiList
import com.solnoria.ui.soundsettings.SoundSettingsViewModel
import com.solnoria.ui.tripinfo.AllTripsViewModel
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.isAlpha
import com.solnoria.validation.AppInstallationDeviceValidationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.coroutineScope

abstract class KoinConfig {

    private fun provideTripManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = TripManager(
        logger = scope.get(),
        serverCommunicationManager = scope.get(),
        locationManager = scope.get(),
        solnoriaConnectionStateFlow = scope.get<SolnoriaManager>().connectedPeripheralsHandler.peripheralConnectedOrDisconnectedBehaviorSubject,
        preferences = scope.get(),
        trustedDeviceManager = scope.get(),
        slowMovingTrafficCollector = scope.get(),
        slowMovingTrafficReportFlow = scope.get<ServerCommunicationManager>().slowMovingTrafficSubject,
        errorReporter = scope.get(),
    )

    private fun provideMapTileUpdater(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MapTileUpdater(
        logger = scope.get(),
        mapTileManager = scope.get(),
        mapTileFetcher = scope.get(),
        mapTileProvider = scope.get(),
    )

    private fun provideBluetoothScanner(
        scope: Scope,
        parameters: ParametersHolder,
    ) = BluetoothScanner(
        context = scope.get(),
        logger = scope.get(),
        scanResultManager = scope.get(),
        scanningStrategyResolver = scope.get(),
        scanStateFor = scope.get(),
    )

    private fun provideScanStartTracker(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ScanStartTracker(
        logger = scope.get(),
        dataSource = ScanStartTracker.ScanStartTrackerDataSource(
            preferences = scope.get()
        ),
        errorReporter = scope.get()
    )

    private fun provideBluetoothManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = BluetoothManager(
        context = scope.get(),
        logger = scope.get(),
        peripheralsConnectionHandler = scope.get<SolnoriaManager>(),
        bluetoothScanner = scope.get(),
        preferences = scope.get(),
        appVersionValidationStateEmitter = scope.get<TripManager>().appVersionValidationStateEmitter,
        locationInformationProvider = scope.get<UserRepository>(),
    )

    private fun provideSolnoriaManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = SolnoriaManager(
        context = scope.get(),
        logger = scope.get(),
        userRepository = scope.get(),
        preferences = scope.get(),
        deviceValidationManager = scope.get(),
        userFeatureInfoUseCase = scope.get(),
        ownedSubscriptionsUseCase = scope.get(),
        vibrateOnDeviceConnection = VibrateOnDeviceConnection(scope.get(), scope = scope.coroutineScope, preferences = scope.get()),
        appOpenUtil = scope.get(),
        getSubscriptionOptionsUseCase = scope.get(),
        getSubscriptionConversionCalculationsUseCase = scope.get()
    )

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
            movingPoiSource = scope.get(),
            mockPoiSource = scope.get(),
        )
    } else {
        TestManagerStub()
    }

    private fun provideAppInstallationDeviceValidationManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AppInstallationDeviceValidationManager(
        serverCommunicationManager = scope.get(),
        currentAppConfiguration = scope.get(),
        logger = scope.get(),
        preferences = scope.get(),
        coroutineScope = scope.coroutineScope,
    )

    private fun provideCurrentAppConfiguration(
        scope: Scope,
        parameters: ParametersHolder,
    ) = CurrentAppConfiguration(
        preferences = scope.get(),
        logger = scope.get(),
    )

    private fun provideNavigationProvider(
        scope: Scope,
        parameters: ParametersHolder,
    ): NavigationProvider = if (scope.getProperty<Boolean>("IS_TEST") == true) {
        MockNavigationProvider()
    } else {
        MapboxNavigationProvider(
            scope.coroutineScope,
            logger = scope.get(),
        )
    }

    private fun provideSearchProvider(
        scope: Scope,
        parameters: ParametersHolder,
    ): SearchProvider = if (scope.getProperty<Boolean>("IS_TEST") == true) {
        MockSearchProvider()
    } else {
        MapboxSearchProvider(
            locationManager = scope.serviceScope.get(),
            onClearState = scope.get<LogoutUseCase>().signOutEventEmitter
        )
    }

    // The server communication manager also serves map tiles
    private fun provideMapTileProvider(
        scope: Scope,
        parameters: ParametersHolder,
    ): MapTileProvider = scope.get<ServerCommunicationManager>()

    private fun provideVoiceNavigationInstructions(
        scope: Scope,
        parameters: ParametersHolder,
    ): VoiceNavigationInstructions {
        // Checked each time this definition is invoked; a disabled result yields the no-op
        // variant, and the text to speech wrapper is then not resolved.
        return if (VoiceNavigationInstructions.isEnabled()) {
            VoiceNavigationInstructionsImpl(
                logger = scope.get(),
                errorReporter = scope.get(),
                textToSpeechWrapper = scope.get(),
                preferences = scope.get(),
                coroutineScope = scope.coroutineScope,
            )
        } else {
            DisabledVoiceNavigationInstructions()
        }
    }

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
        searchManager = scope.get(),
        featureToggleRouter = scope.get<FeatureToggleRouter>(),
    )

    private fun provideLocationSimulator(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LocationSimulator(
        locationManager = scope.get(),
    )

    private fun provideMovingPoiSource(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MovingPoiSource(
        poiDao = scope.get(),
    )

    private fun provideMockPoiSource(
        scope: Scope,
        parameters: ParametersHolder,
    ) = MockPoiSource(
        poiDao = scope.get(),
    )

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

    private fun provideLocationManager(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LocationManager(
        context = scope.get(),
        logger = scope.get(),
        preferences = scope.get(),
        alarmScreens = scope.get(),
        speedSource = scope.get<CarDataService>()
            .carInfoObservable
            .ofType(Speed::class.java),
    )

    private fun provideAlarmsViewModel(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AlarmsViewModel(
        peripheralsConnectionHandler = scope.get(),
        toggleRouter = scope.get(),
        userFeatureInfoUseCase = scope.get(),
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

    private fun provideAlarmSettingsCollector(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AlarmSettingsCollector(
        coroutineScope = scope.coroutineScope,
        availablePoiList = scope.get<SupportedPoiList>().availablePoiList,
        preferences = scope.get(),
        logger = scope.get(),
        featureToggleRouter = scope.get()
    )

    private fun disposeBluetoothScanner(
        scanner: BluetoothScanner,
    ) {
        // Delegates to disposeIfNeeded rather than disposing unconditionally.
        scanner.disposeIfNeeded()
    }
}
