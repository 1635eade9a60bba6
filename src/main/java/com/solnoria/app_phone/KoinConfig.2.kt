package com.solnoria.app_phone

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.net.Uri
import com.solnoria.ErrorNotificationManager
import com.solnoria.FeatureToggleRouter
import com.solnoria.FeatureToggleRouterImpl
import com.solnoria.IntentUtils
import com.solnoria.TripManager
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.location.FloatingCarData
import com.solnoria.location.FloatingCarDataCollector
import com.solnoria.location.LocationManager
import com.solnoria.location.MapLocationSource
import com.solnoria.location.ParkedLocation
import com.solnoria.map.alarm.BlackScreenAlarmManager
import com.solnoria.poi.NearestPoiCalculator
import com.solnoria.poi.NearestPoiCalculatorImpl
import com.solnoria.subscription.OwnedSubscriptionsRepository
import com.solnoria.subscription.OwnedSubscriptionsRepositoryImpl
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.subscription.SubscriptionOptionRepositoryImpl
import com.solnoria.ui.AlarmScreens
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.launch.OnboardingCoordinator
import com.solnoria.ui.launch.OnboardingCoordinatorImpl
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
import com.solnoria.ui.settingsalarm.SupportedPoiList
import com.solnoria.user.model.AuthInfoBundle
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserRepositoryImpl
import com.solnoria.utility.ActiveTripSettings
import com.solnoria.utility.AppOpenUtil
import com.solnoria.utility.BroadcastReceiverTimer
import com.solnoria.utility.MotionStateProvider
import com.solnoria.utility.MotionStateProviderImpl
import com.solnoria.utility.ParkingStateProvider
import com.solnoria.utility.ParkingStateProviderImpl
import com.solnoria.utility.PowerSaveModeListener
import java.time.Duration
import java.time.Instant
import unnamed.SchedulerProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf

/**
 * Each binding lives in its own private module value.
 */
abstract class KoinConfig {

    // Trivial constants
    private val versionNameModule = module {
        // Keeps only the text before the first hyphen, so "6.5.1-rc" would become "6.5.1". Without
        // a hyphen the whole string is returned, and split always yields at least one element, so
        // first() cannot throw.
        factory<String>(named(VERSION_NAME)) {
            "6.5.1".split("-").first()
        }
    }

    private val buildNumberModule = module {
        factory<String>(named(BUILD_NUMBER)) {
            "194940"
        }
    }

    private val powerSaveModeListenerModule = module {
        factory { PowerSaveModeListener(context = get()) }
    }

    private val activeTripSettingsModule = module {
        factory { ActiveTripSettings() }
    }

    private val floatingCarDataCollectorModule = module {
        factory {
            // Only valid configurations and connected peripheral states reach FloatingCarData.
            // Connection events are also moved to the main-thread scheduler before they are
            // delivered. Each resolution builds a new collector around these streams.
            FloatingCarDataCollector(
                floatingCarData = FloatingCarData(
                    logger = get(),
                    locationSubject = get<LocationManager>().unfilteredLocation,
                    createConfigurationSubject = get<CurrentAppConfiguration>().appConfiguration
                        .filter { configuration -> configuration.isValid }!!,
                    tripStatusSubject = get<TripManager>().tripStatusEmitter,
                    solnoriaPeripheralConnectionBehaviorSubject = get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject
                        .filter { connection -> connection.isConnected }
                        .observeOn2(SchedulerProvider.provideMainThreadScheduler())!!
                ),
                logger = get()
            )
        }
    }

    private val errorNotificationManagerModule = module {
        factory { ErrorNotificationManager(context = get(), logger = get()) }
    }

    private val viewModelFactoryModule = module {
        factory { AppViewModelFactory(application = get(), logger = get()) }
    }

    private val mapLocationSource = module {
        factory { MapLocationSource() }
    }

    private val alarmScreens = module {
        factory { AlarmScreens() }
    }

    private val appOpenUtil = module {
        factory {
            AppOpenUtil()
        }
    }

    private val intentUtils = module {
        factory {
            IntentUtils(
                context = androidContext(),
                activity = ActivityLaunch::class.java
            )
        }
    }

    private val supportedPoiList = module {
        factory {
            SupportedPoiList(
                featureToggleRouter = get(),
                userRepository = get(),
                preferences = get()
            )
        }
    }

    private val deeplinkComponentNameModule = module {
        factory {
            // Deep links are routed to ActivityDeeplinkRedirect rather than the launch activity.
            ComponentName(androidContext(), ActivityDeeplinkRedirect::class.java)
        }
    }


    private val blackScreenAlarmModule = module {
        // Callers must supply the root view first and the activity second. Only preferences comes
        // from the container.
        factory { parameters ->
            BlackScreenAlarmManager(rootView = parameters[0], activity = parameters[1],preferences = get())
        }
    }

    private val broadcastReceiverTimerModule = module {
        // Every caller must pass exactly four parameters in this order. Fewer makes parameters[i]
        // fail, and a wrong type fails when it is cast to the constructor argument.
        factory { parameters ->
            BroadcastReceiverTimer(
                context = androidContext(),
                logger = get(),
                startTime = parameters[0],
                updateInterval = parameters[1],
                action = parameters[2],
                shouldStartRightAway = parameters[3]
            )
        }
    }

    private val alarmSetterModule = module {
        factory {
            AlarmSetter(
                alarmTimHandler = get {
                    // The four values are read by position in broadcastReceiverTimerModule as
                    // startTime, updateInterval, action and shouldStartRightAway, so their order
                    // and types must match that factory exactly.
                    parametersOf(
                        AlarmSetter.ALARM_TICK_INTERVAL.toMillis(),
                        648,
                        "com.solnoria.ui.parkingwidget.PARKING_ALARM_TICK",
                        true
                    )
                }
            )
        }
    }

    private val nearestPoiCalculatorModule = module {
        // This is single, so one calculator is shared by every consumer. Most other bindings here
        // are factory and build a new instance on every get.
        single<NearestPoiCalculator> {
            NearestPoiCalculatorImpl(preferences = get())
        }
    }

    private val onboardingCoordinatorModule = module {
        factory<OnboardingCoordinator> {
            OnboardingCoordinatorImpl(
                context = androidContext(),
                userRepository = get(),
                preferences = get()
            )
        }
    }

    private val userRepository = module {
        factory<UserRepository> {
            UserRepositoryImpl(
                logger = get(),
                preferences = get()
            )
        }
    }

    private val subscriptionOptionRepository = module {
        factory<SubscriptionOptionRepository> {
            SubscriptionOptionRepositoryImpl(
                logger = get(),
                dataSource = SubscriptionOptionRepository.PreferencesDataSource(
                    context = androidContext()
                )
            )
        }
    }

    private val ownedSubscriptionsRepository = module {
        factory<OwnedSubscriptionsRepository> {
            OwnedSubscriptionsRepositoryImpl(
                logger = get()
            )
        }
    }

    private val authInfoBundleModule = module {
        // Built once and shared. The redirect URIs use the app's custom scheme rather than https.
        single<AuthInfoBundle> {
            AuthInfoBundle(
                authGateWayUri = Uri.parse("https://auth-gateway.example"),
                loginRedirectUri = Uri.parse("com.solnoria.saphelinkandroid:/loginredirect/auth-gateway.example"),
                logoutRedirectUri = Uri.parse("com.solnoria.saphelinkandroid:/logoutredirect/auth-gateway.example"),
                fcmTokenSubDirectory = "android"
            )
        }
    }

    private val featureToggleRouter = module {
        factory<FeatureToggleRouter> {
            FeatureToggleRouterImpl(
                userRepository = get(),
                logger = get(),
                subscriptionStatusRepository = get()
            )
        }
    }

    private val fragmentSearchViewModel = module {
        factory {
            // The search provider is resolved from serviceScope, so it must be registered there
            // before this view model is requested.
            FragmentSearchViewModel(searchProvider = serviceScope.get())
        }
    }

    private val parkingWidgetController = module {
        factory<ParkingWidgetController> {
            // The ticker's timer is resolved through broadcastReceiverTimerModule with the same
            // positional order: first-tick interval in milliseconds, then 42367, the broadcast
            // action and the start-right-away flag. Each controller built here gets its own ticker
            // and timer.
            ParkingWidgetControllerImpl(
                logger = get(),
                widgetUpdater = get(),
                features = get<FeatureToggleRouter>().features,
                parkingStateSubject = get<ParkingStateProvider>().parkingStateEmitter,
                parkingAlarmTimeSubject = get<ParkingAlarmStateProvider>().parkingAlarmTimeEmitter,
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
                onActivateAlarmAt = { span: ParkingTimeSpan, duration: Duration, start: Instant, end: Instant ->
                    ParkingAlarmViewModel(span, duration, start, end, androidContext())
                },
                onCreateViewModel = { start: Instant, end: Instant ->
                    ParkingViewModel(start, end, androidContext())
                }
            )
        }
    }

    private val widgetViewUpdater = module {
        factory<WidgetViewUpdater> {
            // The result is asserted non-null, so resolution throws if no widget manager is
            // available.
            val widgetManager = AppWidgetManager.getInstance(androidContext()) !!
            WidgetViewUpdaterImpl(
                widgetManager = widgetManager,
                context = androidContext(),
                smallWidgetComponentName = WidgetViewUpdater.createSmallWidgetComponentName(
                    androidContext()
                ),
                mediumWidgetComponentName = WidgetViewUpdater.createMediumWidgetComponentName(
                    androidContext()
                ),
            )
        }
    }

    private val motionStateProvider = module {
        factory<MotionStateProvider> {
            MotionStateProviderImpl(
                logger = get()
            )
        }
    }

    private val parkingStateProvider = module {
        // As a factory, every consumer of ParkingStateProvider gets its own
        // ParkingStateProviderImpl with its own subscriptions to the motion, user and peripheral
        // streams.
        factory<ParkingStateProvider> {
            ParkingStateProviderImpl(
                preferences = get(),
                logger = get(),
                motionStateObservable = get<MotionStateProvider>().motionStateEmitter,
                currentUserTokenSubject = get<UserRepository>().currentUserObservable,
                peripheralConnectionSubject = serviceScope.get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject
                    .filter { connection -> connection.isConnected }!!
            )
        }
    }

    private val parkingAlarmStateProvider = module {
        factory<ParkingAlarmStateProvider> {
            ParkingAlarmStateProviderImpl(
                logger = get(),
                preferences = get(),
                alarmSetter = get(),
                soundAlarm = get(),
                parkingStateSubject = get<ParkingStateProvider>().parkingStateEmitter,
            )
        }
    }

    private val soundParkingAlarm = module {
        factory {
            SoundParkingAlarm(
                context = androidContext(),
            )
        }
    }

    private val parkedLocationModule = module {
        factory {
            ParkedLocation(
                preferences = get(),
                locationSubject = serviceScope.get<LocationManager>().unfilteredLocation,
                parkingStateSubject = get<ParkingStateProvider>().parkingStateEmitter,
                logger = get()
            )
        }
    }
}
