package com.solnoria.app_phone

import android.content.Context
import com.solnoria.FeatureToggleRouter
import com.solnoria.LoggerManager
import com.solnoria.Scopes
import com.solnoria.TripManager
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.auto.cardata.CarDataService
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeService
import com.solnoria.bluetooth.solnoria_peripherals.common.OppositeSideDetectionHandler
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.data.triphistory.TripHistoryManager
import com.solnoria.devtools.MockPoiSource
import com.solnoria.location.LocationManager
import com.solnoria.location.MostVisitedPlaces
import com.solnoria.logging.Logger
import com.solnoria.login.LoginManager
import com.solnoria.login.credentialsbackup.SaveCredentialsUseCase
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.poi.NearestPoiCalculator
import com.solnoria.poi.PoiManager
import com.solnoria.poi.PoiStore
import com.solnoria.poi_detector.map_matching.SolnoriaMapMatchAlgorithm
import com.solnoria.report.ReportSender
import com.solnoria.speedlimitreporting.PendingReportNotifier
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.speedlimitreporting.SpeedLimitReportsListViewModel
import com.solnoria.subscription.GetDeviceSubscriptionStatesUseCase
import com.solnoria.subscription.GetSubscriptionFirstOfferUrlUseCase
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.OwnedSubscriptionsRepository
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.subscription.ValidateVoucherUseCase
import com.solnoria.subscriptionconversion.ConversionFlowViewModel
import com.solnoria.subscriptionconversion.ConvertSubscriptionUseCase
import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.subscription.FragmentChooseDeviceViewModel
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel
import com.solnoria.ui.subscription.SubscriptionStatusViewModel
import com.solnoria.ui.subscription.VoucherInputScreenViewModel
import com.solnoria.ui.usermanagment.AutoActivateDeviceWithKeyUseCase
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.AppOpenUtil
import com.solnoria.utility.Preferences
import unnamed.e1a
import unnamed.ms7
import unnamed.s39
import unnamed.tr6

/**
 * Factory functions for app_phone objects. Each builds one instance from values taken from its
 * koin argument, and every lookup passes null for both trailing arguments.
 */
object KoinConfig {

    // Scope shared by the dependencies that live as long as the service
    private val s39.serviceScope: s39
        get() = p().C(Scopes.SERVICE.id, e1a("SERVICE"))

    /**
     * Receives MostVisitedPlaces' isInMostVisitedPlace and SolnoriaManager's peripheral-connection
     * subject rather than those managers themselves. The last two arguments are named, so only the
     * first four depend on constructor position.
     */
    private fun createLowPowerModeService(koin: s39, params: ms7): LowPowerModeService {
        return LowPowerModeService(
                koin.i(Logger::class, null, null),
                koin.i<MostVisitedPlaces>(MostVisitedPlaces::class, null, null).isInMostVisitedPlace,
                koin.i<SolnoriaManager>(SolnoriaManager::class, null, null).solnoriaPeripheralConnectionBehaviourSubject,
                koin.i(Context::class, null, null),
                featureToggleRouter = koin.i(FeatureToggleRouter::class, null, null),
                appOpenUtil = koin.i(AppOpenUtil::class, null, null)
        )
    }

    /**
     * The three arguments are positional, so they must stay in LoginManager's constructor order:
     * UserViewModel, SaveCredentialsUseCase, Logger.
     */
    private fun createLoginManager(koin: s39, params: ms7): LoginManager {
        return LoginManager(
            koin.i(UserViewModel::class, null, null),
            koin.i(SaveCredentialsUseCase::class, null, null),
            koin.i(Logger::class, null, null)
        )
    }

    /**
     * The locals are looked up in a different order than they are passed. The constructor takes
     * serverCommunicationManager first and locationObservable last, so reordering the call to
     * match the locals would shift positional arguments.
     */
    private fun createEmergencyDrive(koin: s39, params: ms7): EmergencyDrive {
        val logger = koin.i<Logger>(Logger::class, null, null)
        val poiManager = koin.i<PoiManager>(PoiManager::class, null, null)
        val locationObservable = koin.i<LocationManager>(LocationManager::class, null, null).locationObservable
        val serverCommunicationManager = koin.i<ServerCommunicationManager>(ServerCommunicationManager::class, null, null)
        return EmergencyDrive(
                serverCommunicationManager,
                logger,
                poiManager,
                locationObservable
        )
    }

    /**
     * Location, POI UI events, sent reports, trip status and car sensor data arrive as streams
     * taken from their owners. This gives it no handle on LocationManager, PoiManager,
     * ReportSender, TripManager or CarDataService. All ten arguments are positional and must
     * follow the constructor order.
     */
    private fun createTripHistoryManager(koin: s39, params: ms7): TripHistoryManager {
        return TripHistoryManager(
            koin.i<LocationManager>(LocationManager::class, null, null).locationObservable,
            koin.i<PoiManager>(PoiManager::class, null, null).poiUiEventObservable,
            koin.i<ReportSender>(ReportSender::class, null, null).reportEmitter,
            koin.i<TripManager>(TripManager::class, null, null).tripStatusEmitter,
            koin.i(Logger::class, null, null),
            koin.i(Preferences::class, null, null),
            koin.i(Context::class, null, null),
            koin.i(SolnoriaManager::class, null, null),
            koin.i<CarDataService>(CarDataService::class, null, null).carSensorObservable,
            koin.i(UserRepository::class, null, null)
        )
    }

    /**
     * Shares PendingSpeedLimitReportRepository2 lookups with SpeedLimitReportsListViewModel and
     * ReportSender. It also takes TripManager's tripStatusEmitter rather than TripManager itself.
     */
    private fun createPendingReportNotifier(koin: s39, params: ms7): PendingReportNotifier {
        return PendingReportNotifier(
                koin.i(Logger::class, null, null),
                tr6.b(koin),
                koin.i<TripManager>(TripManager::class, null, null).tripStatusEmitter,
                koin.i(PendingSpeedLimitReportRepository2::class, null, null)
        )
    }

    /**
     * Needs only the pending-report repository, so it is built from that single lookup.
     */
    private fun createSpeedLimitReportsListViewModel(koin: s39, params: ms7): SpeedLimitReportsListViewModel {
        return SpeedLimitReportsListViewModel(
                koin.i(PendingSpeedLimitReportRepository2::class, null, null)
        )
    }

    /**
     * Eight positional arguments. Several share a type family (use cases, managers), so a swap
     * between two same-typed slots would not be caught by the compiler.
     */
    private fun createSubscriptionOverviewViewModel(koin: s39, params: ms7): SubscriptionOverviewViewModel {
        return SubscriptionOverviewViewModel(
                koin.i(Logger::class, null, null),
                tr6.b(koin),
                koin.i(Preferences::class, null, null),
                koin.i(RefreshOwnedSubscriptionsUseCase::class, null, null),
                koin.i(AutoActivateDeviceWithKeyUseCase::class, null, null),
                koin.i(ServerCommunicationManager::class, null, null),
                koin.i(GetSubscriptionOptionsUseCase::class, null, null),
                koin.i(GetSubscriptionConversionCalculationsUseCase::class, null, null)
        )
    }

    /**
     * Combines a refresh use case with the owned-subscription and subscription-option
     * repositories.
     */
    private fun createSubscriptionStatusViewModel(koin: s39, params: ms7): SubscriptionStatusViewModel {
        return SubscriptionStatusViewModel(
                koin.i(RefreshOwnedSubscriptionsUseCase::class, null, null),
                koin.i(OwnedSubscriptionsRepository::class, null, null),
                koin.i(SubscriptionOptionRepository::class, null, null)
        )
    }

    /**
     * Voucher checks go through ValidateVoucherUseCase, with Logger passed first.
     */
    private fun createVoucherInputScreenViewModel(koin: s39, params: ms7): VoucherInputScreenViewModel {
        return VoucherInputScreenViewModel(
                koin.i(Logger::class, null, null),
                koin.i(ValidateVoucherUseCase::class, null, null)
        )
    }

    /**
     * Uses the same refresh and options use cases as SubscriptionOverviewViewModel, plus the
     * first-offer URL use case.
     */
    private fun createSubFlowViewModel(koin: s39, params: ms7): SubFlowViewModel {
        return SubFlowViewModel(
                koin.i(Logger::class, null, null),
                koin.i(RefreshOwnedSubscriptionsUseCase::class, null, null),
                koin.i(GetSubscriptionOptionsUseCase::class, null, null),
                koin.i(GetSubscriptionFirstOfferUrlUseCase::class, null, null)
        )
    }

    /**
     * Preferences is passed last here but third in SubscriptionOverviewViewModel. Each call
     * follows its own constructor's order.
     */
    private fun createFragmentChooseDeviceViewModel(koin: s39, params: ms7): FragmentChooseDeviceViewModel {
        return FragmentChooseDeviceViewModel(
                tr6.b(koin),
                koin.i(GetDeviceSubscriptionStatesUseCase::class, null, null),
                koin.i(Preferences::class, null, null)
        )
    }

    /**
     * Shares RefreshOwnedSubscriptionsUseCase and GetSubscriptionConversionCalculationsUseCase
     * with the overview and sub-flow view models.
     */
    private fun createConversionFlowViewModel(koin: s39, params: ms7): ConversionFlowViewModel {
        return ConversionFlowViewModel(
                koin.i(Logger::class, null, null),
                koin.i(RefreshOwnedSubscriptionsUseCase::class, null, null),
                koin.i(GetSubscriptionConversionCalculationsUseCase::class, null, null),
                koin.i(ConvertSubscriptionUseCase::class, null, null)
        )
    }

    /**
     * The final argument is CurrentAppConfiguration's appConfiguration property as read when this
     * factory runs, not the CurrentAppConfiguration instance.
     */
    private fun createPoiManager(koin: s39, params: ms7): PoiManager {
        return PoiManager(
                tr6.b(koin),
                koin.i(Logger::class, null, null),
                koin.i(PoiStore::class, null, null),
                koin.i(NearestPoiCalculator::class, null, null),
                koin.i(FeatureToggleRouter::class, null, null),
                koin.i(OppositeSideDetectionHandler::class, null, null),
                koin.i(MockPoiSource::class, null, null),
                koin.i(Preferences::class, null, null),
                koin.i<CurrentAppConfiguration>(CurrentAppConfiguration::class, null, null).appConfiguration
        )
    }

    /**
     * Needs only a Logger.
     */
    private fun createSolnoriaMapMatchAlgorithm(koin: s39, params: ms7): SolnoriaMapMatchAlgorithm {
        return SolnoriaMapMatchAlgorithm(koin.i(Logger::class, null, null))
    }

    /**
     * Preferences comes before Logger here, unlike most factories in this object.
     */
    private fun createLoggerManager(koin: s39, params: ms7): LoggerManager {
        return LoggerManager(
                koin.i(Preferences::class, null, null),
                koin.i(Logger::class, null, null),
                koin.i(ServerCommunicationManager::class, null, null)
        )
    }

    /**
     * Takes the same pending-report repository as PendingReportNotifier. TripHistoryManager
     * depends on this sender's reportEmitter.
     */
    private fun createReportSender(koin: s39, params: ms7): ReportSender {
        return ReportSender(
                koin.i(Logger::class, null, null),
                koin.i(ServerCommunicationManager::class, null, null),
                koin.i(PendingSpeedLimitReportRepository2::class, null, null)
        )
    }
}
