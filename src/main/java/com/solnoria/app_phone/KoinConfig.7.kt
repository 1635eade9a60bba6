package com.solnoria.app_phone

import com.solnoria.AuthTokenManagerImpl
import com.solnoria.LogoutUseCase
import com.solnoria.TripManager
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.data.AnalyticsStatisticsHandler
import com.solnoria.data.AppSettingsAnalyticsStatistics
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
import com.solnoria.location.LocationManager
import com.solnoria.location.MostVisitedPlaces
import com.solnoria.login.credentialsbackup.ClearSavedCredentialsUseCase
import com.solnoria.map.MapSnappingManager
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.poi.PoiManager
import com.solnoria.report.ReportSender
import com.solnoria.routing.NavigationManager
import com.solnoria.speedlimitreporting.MapSnappingViewModel
import com.solnoria.speedlimitreporting.SpeedLimitReceiptViewModel
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.ui.snack_bar.SnackbarsViewModel
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.utility.PowerSaveModeListener
import org.koin.core.parameter.ParametersHolder
import unnamed.SavedStateHandleWrapper
import org.koin.core.scope.Scope

abstract class KoinConfig() {
    private companion object {
        // Definition factories of the app module: each builds one dependency and
        // resolves what it needs from the scope it is created in.

        private fun Scope.createMapSnappingViewModel(parameters: ParametersHolder): MapSnappingViewModel {
            // The saved state handle is passed in as the first definition parameter.
            val (savedStateHandle: SavedStateHandleWrapper) = parameters
            // The handle comes from the caller's parameters instead of get(), so each view model
            // gets the one supplied with its own request.
            return MapSnappingViewModel(
                mapSnappingManager = get(),
                logger = get(),
                savedStateHandle = savedStateHandle,
                sendSpeedLimitReport = get(),
                pendingSpeedLimitReportRepository = get(),
            )
        }

        private fun Scope.createMapSnappingManager(parameters: ParametersHolder) =
            MapSnappingManager(
                logger = get(),
                nearbyWays = get(),
                algorithm = get(),
            )

        private fun Scope.createSpeedLimitReceiptViewModel(parameters: ParametersHolder) = SpeedLimitReceiptViewModel(
            pendingSpeedLimitReportRepository = get(),
        )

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
         * The lambda looks up ClearSavedCredentialsUseCase only when logout calls it, not when
         * LogoutUseCase is built. That use case therefore need not be resolvable at creation time,
         * and each call does a fresh lookup.
         */
        private fun Scope.createLogoutUseCase(parameters: ParametersHolder) =
            LogoutUseCase(
                logger = get(),
                solnoriaManager = get(),
                bluetoothManager = get(),
                preferences = get(),
                userRepository = get(),
                clearSavedCredentials = { get<ClearSavedCredentialsUseCase>()() },
            )

        /**
         * saveCredentials is bound directly to CredentialsBackupHandler rather than resolved from
         * the scope, so it cannot be replaced through a definition.
         */
        private fun Scope.createTokenRefreshHandler(parameters: ParametersHolder) =
            TokenRefreshHandler(
                logger = get(),
                logoutUseCase = get(),
                saveCredentials = CredentialsBackupHandler::saveCredentials,
            )

        /**
         * The declared return type is the interface, so this definition's type is
         * ServerCommunicationManager.AuthTokenManager, not AuthTokenManagerImpl.
         */
        private fun Scope.createAuthTokenManager(parameters: ParametersHolder): ServerCommunicationManager.AuthTokenManager =
            AuthTokenManagerImpl(
                tokenRefreshHandler = get(),
                logger = get(),
            )

        /**
         * This is a separate definition because the analytics handler gets it through get()
         * instead of constructing it inline like the other statistics objects, so it can also be
         * resolved outside that handler.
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
                locationEmitter = get<LocationManager>().locationObservable,
                locationServiceModeEmitter = get<LocationManager>().locationServiceModeObservable,
                solnoriaPeripheralEmitter = get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject,
                poiEventEmitter = get<PoiManager>().poiUiEventObservable,
                poiReportEventEmitter = get<ReportSender>().reportEmitter,
                tripStatusEmitter = get<TripManager>().tripStatusEmitter,
                powerSaveModeStatusEmitter = get<PowerSaveModeListener>().powerSaveModeBehaviorSubject,
                navigationModeEmitter = get<NavigationManager>().navigationState,
                firmwareUpdateStateEmitter = get<SolnoriaManager>().firmwareUpdateProcessStateEmitter,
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
                appViewAnalyticsStatistics = ScreenViewAnalyticsStatistics(
                    logger = get(),
                ),
                devicePowerstateMeasurementsStatistics = get(),
                appSettingsAnalyticsStatistics = AppSettingsAnalyticsStatistics(
                    preferences = get(),
                    logger = get(),
                    context = get(),
                    userRepository = get(),
                ),
                speedingAnalyticsStatisticsHandler = SpeedingStatistics(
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
                validateDeviceResult = get<SolnoriaManager>().validateDeviceResultEmitter,
                deviceConnectedEmitter = get<SolnoriaManager>().deviceConnectedEmitter,
                emergencyVehicleDetectionStatistics = EmergencyVehicleDetectionStatistics(
                    logger = get(),
                    featureToggleRouter = get(),
                ),
                poiEmitter = get<TripManager>().poiEmitter,
                driveTypeEmitter = get<EmergencyDrive>().driveType,
                analyticsLocationQualityCollector = LocationQualityAnalyticsCollector(
                    get<LocationManager>().locationAccuracyState,
                    logger = get(),
                ),
            )

        /**
         * Reads the same location and trip status streams as the analytics handler, taken from the
         * resolved LocationManager and TripManager.
         */
        private fun Scope.createMostVisitedPlaces(parameters: ParametersHolder) = MostVisitedPlaces(
            locationEmitter = get<LocationManager>().locationObservable,
            tripStatusEmitter = get<TripManager>().tripStatusEmitter,
            logger = get(),
            context = get(),
            preferences = get(),
            featureToggleRouter = get(),
        )

    }
}
