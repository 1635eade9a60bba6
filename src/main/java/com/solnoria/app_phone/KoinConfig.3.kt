package com.solnoria.app_phone

import android.content.Context
import androidx.car.app.CarContext
import com.solnoria.AppHost
import com.solnoria.DefaultAppDispatchers
import com.solnoria.FeatureToggleRouter
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.map.controllers.CarMapControllerStub
import com.solnoria.auto.map.controllers.MapboxCarMapController
import com.solnoria.bluetooth.DebugScanningLogger
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.ScanResultManager
import com.solnoria.bluetooth.ScanningLogger
import com.solnoria.bluetooth.ThrottledScanningLogger
import com.solnoria.bluetooth.solnoria_peripherals.common.OppositeSideDetectionHandler
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.host_test.TestManager
import com.solnoria.location.LocationManager
import com.solnoria.location.ParkedLocation
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.FirebaseErrorReporterImpl
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.map.MapboxMapController
import com.solnoria.poi.PoiManager
import com.solnoria.poi.PoiStore
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2Impl
import com.solnoria.speedlimitreporting.SendSpeedLimitReportUseCase
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import com.solnoria.subscription.CancelSubscriptionUseCase
import com.solnoria.subscription.GetDeviceSubscriptionStatesUseCase
import com.solnoria.subscription.GetSubscriptionFirstOfferUrlUseCase
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.subscription.UncancelSubscriptionUseCase
import com.solnoria.subscription.ValidateVoucherUseCase
import com.solnoria.subscriptionconversion.ConvertSubscriptionUseCase
import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import com.solnoria.ui.settingsdisplay.SettingsDisplayViewModel
import com.solnoria.ui.usermanagment.AutoActivateDeviceWithKeyUseCase
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.GetUserSettingsUseCase
import com.solnoria.user.LinkUserWithExternalIdentityProviderUseCase
import com.solnoria.user.SetUserSettingsUseCase
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.DeepLinkHandler
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import com.solnoria.utility.isBeta
import com.solnoria.utility.isProd
import kotlinx.coroutines.CoroutineName
import unnamed.CoroutineScopes
import unnamed.InstanceScope
import org.koin.core.parameter.ParametersHolder
import unnamed.logError
import unnamed.newJob
import unnamed.storage

/**
 * Providers for the dependency graph. Each takes the instance scope and the call parameters,
 * though only the car map controller reads the parameters. Managers that live with the service,
 * such as SolnoriaManager, LocationManager, PoiManager and TestManager, are fetched through
 * serviceScope rather than the instance scope.
 */
abstract class KoinConfig {
    companion object {
        /**
         * SolnoriaManager is passed as a lambda, so it is looked up in the service scope each time
         * the use case calls it, not when the use case is built.
         */
        private fun provideRefreshUserFeatureInfoUseCase(
            scope: InstanceScope,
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
            scope: InstanceScope,
            params: ParametersHolder
        ) = AutoActivateDeviceWithKeyUseCase(
            scope.get<ServerCommunicationManager>(),
            { scope.serviceScope.get<SolnoriaManager>() },
            scope.get<Logger>(),
            scope.get<GetSubscriptionConversionCalculationsUseCase>(),
        )

        private fun provideGetSubscriptionOptionsUseCase(
            scope: InstanceScope,
            params: ParametersHolder
        ) = GetSubscriptionOptionsUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
            scope.get<SubscriptionOptionRepository>(),
        )

        private fun provideSettingsDisplayViewModel(
            scope: InstanceScope,
            params: ParametersHolder
        ) = SettingsDisplayViewModel(
            scope.get<GetUserSettingsUseCase>(),
            scope.get<SetUserSettingsUseCase>(),
        )

        private fun provideGetDeviceSubscriptionStatesUseCase(
            scope: InstanceScope,
            params: ParametersHolder,
        ) = GetDeviceSubscriptionStatesUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideCancelSubscriptionUseCase(
            scope: InstanceScope,
            params: ParametersHolder,
        ) = CancelSubscriptionUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideConvertSubscriptionUseCase(
            scope: InstanceScope,
            params: ParametersHolder,
        ) = ConvertSubscriptionUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideGetSubscriptionConversionCalculationsUseCase(
            scope: InstanceScope,
            params: ParametersHolder,
        ) = GetSubscriptionConversionCalculationsUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideGetSubscriptionFirstOfferUrlUseCase(
            scope: InstanceScope,
            params: ParametersHolder,
        ) = GetSubscriptionFirstOfferUrlUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideValidateVoucherUseCase(
            scope: InstanceScope,
            params: ParametersHolder
        ) = ValidateVoucherUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideUncancelSubscriptionUseCase(
            scope: InstanceScope,
            params: ParametersHolder
        ) = UncancelSubscriptionUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        /**
         * TestManager comes from the service scope, not the instance scope.
         */
        private fun provideDeepLinkHandler(
            scope: InstanceScope,
            params: ParametersHolder
        ) = DeepLinkHandler(
            scope.get<Logger>(),
            scope.serviceScope.get<TestManager>(),
        )

        /**
         * The return type is fixed to the ErrorReporter interface, so dependents see only the
         * interface and not the Firebase implementation.
         */
        private fun provideErrorReporter(
            scope: InstanceScope,
            params: ParametersHolder
        ): ErrorReporter = FirebaseErrorReporterImpl()

        /**
         * Wraps the fast location stream of the service-scoped LocationManager. Both map
         * controllers resolve this provider.
         */
        private fun provideMapboxLocationProvider(
            scope: InstanceScope,
            params: ParametersHolder
        ) = MapboxLocationProvider(
            scope.serviceScope.get<LocationManager>().fastLocationObservable,
        )

        private fun provideAppHost(
            scope: InstanceScope,
            params: ParametersHolder
        ) = AppHost()

        private fun provideCarMapController(
            scope: InstanceScope,
            params: ParametersHolder
        ): CarMapController {
            // The first parameter is read as a CarContext before the test check, so it is fetched
            // even when the stub is returned. Callers must pass it at position 0.
            val context = params.elementAt<CarContext>(0, CarContext::class)
            // A stub controller is used when the IS_TEST property is set
            if (scope.getProperty<Boolean>("IS_TEST") == true) {
                // A missing property and a false value both fall through to the Mapbox controller.
                // Only an explicit true selects the stub.
                return CarMapControllerStub()
            }
            // Uses the same location, POI, parked-location and speed-limit sources as the mobile
            // map controller. It also receives the car context.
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
         * The MOBILE platform type separates this controller from the car map controller, which is
         * built by its own provider.
         */
        private fun provideMapboxMapController(
            scope: InstanceScope,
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
            scope: InstanceScope,
            params: ParametersHolder
        ) = OppositeSideDetectionHandler(
            scope.get<Preferences>(),
            scope.get<FeatureToggleRouter>(),
        )

        /**
         * Declared as the DataSource interface and backed by the scope's storage. The repository
         * provider below resolves it by that type.
         */
        private fun providePendingSpeedLimitReportDataSource(
            scope: InstanceScope,
            params: ParametersHolder
        ): PendingSpeedLimitReportRepository2.DataSource = PendingSpeedLimitReportRepository2.PreferencesDataSource(
            storage = scope.storage(),
        )

        /**
         * Every call builds a new coroutine scope with its own job on the IO dispatcher. Nothing
         * in this provider cancels that scope.
         */
        private fun providePendingSpeedLimitReportRepository(
            scope: InstanceScope,
            params: ParametersHolder
        ): PendingSpeedLimitReportRepository2 = PendingSpeedLimitReportRepository2Impl(
            logger = scope.get<Logger>(),
            coroutineScope = CoroutineScopes.create(
                context = newJob() + DefaultAppDispatchers.io + CoroutineName("external_repo_scope"),
            ),
            dataSource = scope.get<PendingSpeedLimitReportRepository2.DataSource>(),
        )

        private fun provideSendSpeedLimitReportUseCase(
            scope: InstanceScope,
            params: ParametersHolder
        ) = SendSpeedLimitReportUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideLinkUserWithExternalIdentityProviderUseCase(
            scope: InstanceScope,
            params: ParametersHolder
        ) : LinkUserWithExternalIdentityProviderUseCase {
            return LinkUserWithExternalIdentityProviderUseCase(
                scope.get<Logger>(),
                scope.get<ServerCommunicationManager>(),
            )
        }

        private fun provideUserSettingsReader(
            scope: InstanceScope,
            params: ParametersHolder
        ) = GetUserSettingsUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        private fun provideSetUserSettingsUseCase(
            scope: InstanceScope,
            params: ParametersHolder
        ) = SetUserSettingsUseCase(
            scope.get<Logger>(),
            scope.get<ServerCommunicationManager>(),
        )

        /**
         * The nullable return type is needed because an unrecognised environment yields no manager
         * at all. Callers must handle null.
         */
        private fun provideScanResultManager(
            scope: InstanceScope,
            params: ParametersHolder
        ): ScanResultManager? {
            // Scan logging detail depends on the build environment
            val scanningLogger: ScanningLogger =
                if (isAlpha()) {
                    // Alpha is checked first and is the only environment that gets the unthrottled
                    // debug logger.
                    DebugScanningLogger(scope.get<Logger>())
                } else if (isBeta()) {
                    ThrottledScanningLogger(scope.get<Logger>())
                } else if (isProd()) {
                    ThrottledScanningLogger(scope.get<Logger>())
                } else {
                    logError("Unknown environment")
                    // This returns from the whole provider, so no ScanResultManager is built and
                    // only the error log remains.
                    return null
                }

            return ScanResultManager(
              storage = scope.storage(),
              logger = scope.get<Logger>(),
              scanningLogger = scanningLogger,
              preferences = scope.get<Preferences>(),
            )
        }
    }
}
