/*
 * Runs one Android for Cars session: it records which display the session belongs to, creates
 * per-session observer registries, a map controller and, for Mapbox controllers, a map and its
 * drawing surface. The owning session calls setup with a lifecycle owner, then start, and destroy
 * at the end, while handleIntent handles new intents. On the main display the map is only built
 * once the car-integration feature toggle emits, so the surface callback may reach the host from
 * start or later from that subscription. The top-level extensions store session info and the base
 * map screen manager per CarContext in weak maps so other code can read them back.
 */
package com.solnoria.auto.session

import android.content.Intent
import android.content.res.Configuration
import android.os.Build

import androidx.car.app.AppManager
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import androidx.car.app.SessionInfo
import androidx.car.app.SurfaceCallback
import androidx.car.app.connection.CarConnection

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.extension.androidauto.MapboxCarMap
import com.mapbox.maps.extension.androidauto.mapboxMapInstaller
import com.solnoria.AppHost
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.TripManager
import com.solnoria.auto.errors.ErrorScreen
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.map.controllers.MapboxCarMapController
import com.solnoria.auto.map.controllers.MapboxCarMapObserverManager
import com.solnoria.auto.map.controllers.SolnoriaSurfaceCallback
import com.solnoria.auto.routepreview.MapWithContentRoutePreview
import com.solnoria.auto.routepreview.RoutePreviewScreen
import com.solnoria.auto.screen.utils.CarBaseMapScreenManager
import com.solnoria.auto.screen.utils.CarScreenStateManager
import com.solnoria.auto.screen.utils.ScreenObserverManager
import com.solnoria.auto.AndroidAutoSettings
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.routing.NavigationIntentHandler
import com.solnoria.routing.NavigationManager
import com.solnoria.utility.Preferences
import com.solnoria.validation.AppInstallationDeviceValidationManager

import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import androidx.car.app.CarContext
import androidx.car.app.model.Template
import java.util.WeakHashMap

abstract class BaseCarSession(
    private val sessionInfo: SessionInfo,
    private val logger: Logger
) : Session(), KoinComponent {
    /**
     * Assigned in setup; onCarConfigurationChanged and the surface tap handler use it, so calling
     * them before setup throws UninitializedPropertyAccessException.
     */
    lateinit var mapController: CarMapController
    /**
     * Holds the feature-toggle subscription, which only the main display creates; it stays null on
     * other displays.
     */
    private var disposable: Disposable? = null
    private var mapboxCarMap: MapboxCarMap? = null
    /**
     * Both stay null if the controller is not a Mapbox one or map creation throws, which turns
     * setSurfaceCallback into a no-op.
     */
    private var surfaceCallback: SurfaceCallback? = null

    val preferences: Preferences by getServiceScope().inject()
    val navigationIntentHandler: NavigationIntentHandler by getServiceScope().inject()
    private val androidAutoSettings: AndroidAutoSettings by getServiceScope().inject()
    /**
     * Resolved when the session is constructed, unlike the lazily injected fields around it.
     */
    private val tripManager: TripManager = getServiceScope().get()
    /**
     * Only assigned on the main display, which is why destroy checks isInitialized before
     * disposing.
     */
    lateinit var appVersionValidationStateDisposable: Disposable
    private val errorReporter: ErrorReporter by getServiceScope().inject()
    val appHost: AppHost by inject()
    private val TAG = "${Logger.LoggingSubsystem.AUTO.subSystemName}${BaseCarSession::class.simpleName}"

    /**
     * Unregisters every callback before dropping the providers for this session id, then resets
     * the shared screen state manager; both setup and destroy call it, so it must tolerate
     * providers that were never registered.
     */
    private fun cleanUp() {
        logger.information(TAG, "Unregistering all callbacks and Providers")
        MapboxCarMapObserverManager.getMapboxCarMapObserverProvider(sessionInfo.sessionId)
            ?.unregisterAllCallbacks()
        ScreenObserverManager.getScreenObserverProvider(sessionInfo.sessionId)
            ?.unregisterAllCallbacks()
        ScreenObserverManager.unregisterScreenObserverProvider(sessionInfo.sessionId, logger)
        MapboxCarMapObserverManager.unregisterMapboxCarMapObserverProvider(sessionInfo.sessionId, logger)
        CarScreenStateManager.resetInstance(carContext, logger)
    }


    /**
     * Clears the map observers before dropping the map, switches raw GPS off whatever the setting
     * says, then releases the registries and both subscriptions.
     */
    fun destroy() {
        logger.information(TAG, "Session: onDestroy")
        mapboxCarMap?.clearObservers()
        mapboxCarMap = null
        val locationManager = getServiceScope().get<LocationManager>()
        locationManager.setUseRawGps(false)
        cleanUp()
        disposable?.dispose()
        if (::appVersionValidationStateDisposable.isInitialized) appVersionValidationStateDisposable.dispose()
    }

    fun handleIntent(intent: Intent) {
        val top = carContext.getCarService(ScreenManager::class.java).top
        // A route preview already on top is popped first, so the handler's new preview replaces it
        // instead of stacking on it.
        if (top is MapWithContentRoutePreview || top is RoutePreviewScreen) {
            logger.information(
                TAG,
                "Already showing a route preview, popping screen to create new route preview"
            )
            (top as BaseMapScreen).carScreenStateManager.pop()
        }
        super.onNewIntent(intent)
        navigationIntentHandler.handleIntent(intent)
    }

    /**
     * The map controller is told about the change before the base Session handles it.
     */
    override fun onCarConfigurationChanged(newConfiguration: Configuration) {
        logger.information(TAG, "Configuration changed")
        mapController.carConfigurationChanged()
        super.onCarConfigurationChanged(newConfiguration)
    }

    /**
     * Only a MapboxCarMapController gets a map; the camera starts at the last stored location and
     * bearing with the stored zoom, and Point.fromLngLat takes longitude before latitude.
     */
    private fun setupMap(mapCtl: CarMapController) {
        if (mapCtl is MapboxCarMapController) {
            val mapInitOptions = MapInitOptions(
                context = carContext,
                cameraOptions = CameraOptions.Builder()
                    .center(
                        Point.fromLngLat(
                            preferences.lastKnownLocation.longitude,
                            preferences.lastKnownLocation.latitude
                        )
                    )
                    .bearing(preferences.lastKnownLocation.bearing.toDouble())
                    .zoom(preferences.androidAutoPersonalZoom.toDouble())
                    .build()
            )
            // A failure is logged and reported, and the session carries on without a map or
            // surface callback.
            try {
                logger.debug(TAG, "Creating mapbox map for ${carContext.sessionDisplayType}")

                mapboxCarMap = mapboxMapInstaller()
                    .onCreated(mapCtl)
                    .install { mapInitOptions }
                    .setGestureHandler(mapCtl.createGestureHandler())
                surfaceCallback = mapboxCarMap?.prepareSurfaceCallback(carContext, mapInitOptions)
            } catch (e: Exception) {
                logger.error(TAG, "Error creating map - ${e.message}")
                get<ErrorReporter>().reportError(e, e.message ?: "")
            }
        }
    }

    /**
     * Order matters: the session info is stored first so sessionDisplayType in the logs below can
     * read it, and stale registries for this session id are cleared before new ones are
     * registered.
     */
    fun setup(owner: LifecycleOwner) {
        carContext.setCarSessionInfo(sessionInfo)
        logger.information(TAG, "BaseCarSession: onCreate for screen type ${carContext.sessionDisplayType}")
        logger.information(TAG, "DisplayMetrics ${carContext.resources.displayMetrics}")
        logger.information(TAG, "Orientation ${carContext.resources.configuration}")
        // Context.getDisplay exists from API 30 on; any exception it raises is ignored because the
        // line only logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                logger.information(TAG, "Display ${carContext.display}")
            } catch (_: Exception) {
            }
        }
        cleanUp()
        ScreenObserverManager.registerScreenObserverProvider(sessionInfo.sessionId, logger)
        MapboxCarMapObserverManager.registerMapboxCarMapObserverProvider(sessionInfo.sessionId, logger)
        val mapCtl = get<CarMapController> {
            parametersOf(carContext)
        }
        mapController = mapCtl
        // Raw GPS follows the setting only while the owner's lifecycle is active.
        androidAutoSettings.useRawGpsInAndroidAutoObservable.observe(owner, { useRawGps ->
            getServiceScope().get<LocationManager>().setUseRawGps(useRawGps)
        })
        // Only the main display waits for the feature toggle and watches the app version check;
        // other displays build their map straight away.
        if (sessionInfo.displayType == SessionInfo.DISPLAY_TYPE_MAIN) {
            appVersionValidationStateDisposable = tripManager.appVersionValidationStateEmitter
                .subscribe { appVersionValidationResult ->
                    if (AppInstallationDeviceValidationManager.shouldLockDownApp(appVersionValidationResult)) {
                        CarScreenStateManager(carContext, logger, errorReporter)
                            .popToRoot()
                    }
                }
            // Acts on the first feature set that enables car integration, then completes, so later
            // toggle changes neither rebuild the map nor add observers.
            disposable = get<FeatureToggleRouter>().features
                .filter { it.isCarIntegrationSupportEnabled() }
                .take(1)
                .subscribe {
                    // The host connection is only opened when not running on an automotive head
                    // unit.
                    if (!CarUtils.isAutomotive) {
                        appHost.connect(AppHost.ClientType.AndroidAuto)
                    }
                    // Each navigation error returns to the map screen and pushes an error screen
                    // on top of it.
                    navigationIntentHandler.errors.observe(owner) { navigationError ->
                        logger.error(
                            TAG,
                            "Navigation intent handler error ${navigationError.name} ${navigationError.code}"
                        )
                        CarScreenStateManager(carContext, logger, errorReporter).apply {
                            popToMap()
                            push(
                                ErrorScreen(
                                    carContext,
                                    R.string.destination_not_found,
                                    R.string.routing_unknown_error_title
                                )
                            )
                        }
                    }
                    setupMap(mapCtl)
                    // The toggle emits after onStart, so the new map's surface callback goes to the host here.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) setSurfaceCallback()
                }
        } else {
            // Here the map exists before start runs, so start hands its surface callback to the
            // host.
            setupMap(mapCtl)
        }
        // Kept per CarContext so updateScreenDimensions can reach it later.
        carContext.setCarBaseMapScreenManager(
            CarBaseMapScreenManager(
                carContext,
                logger,
                get<Preferences>()
            )
        )
        // Connection type changes are forwarded to CarUtils while the owner is active.
        CarConnection(carContext).type.observe(owner, CarUtils::onConnectionStateUpdated)
    }

    /**
     * Resumes navigation if needed and gives the host the map surface; on the main display the
     * surface may not exist yet.
     */
    fun start() {
        logger.information(TAG, "Session: onStart")
        getServiceScope().get<NavigationManager>().resumeNavigationIfNeeded()
        setSurfaceCallback()
    }

    /**
     * Does nothing while no map has been created yet, for example on the main display before the
     * toggle emits; setup hands the callback over once the map is made.
     */
    private fun setSurfaceCallback() {
        // The wrapper routes taps on the surface, given as x and y, to the map controller.
        surfaceCallback?.run {
            carContext
                .getCarService(AppManager::class.java)
                .setSurfaceCallback(SolnoriaSurfaceCallback(this) { x, y -> mapController.onClick(x, y) })
        }
    }
}

/**
 * Weak keys let an entry vanish once its CarContext is no longer referenced; the map has no
 * synchronization.
 */
private val carSessionInfoMap = WeakHashMap<CarContext, SessionInfo>()
val CarContext.carSessionInfo: SessionInfo?
    get() = carSessionInfoMap[this]

/**
 * True when the session id contains "test"; false before setup stores any session info.
 */
val CarContext.isTest: Boolean
    get() = carSessionInfo?.sessionId?.contains("test") ?: false

val CarContext.isMainDisplay: Boolean
    get() = carSessionInfo?.displayType == SessionInfo.DISPLAY_TYPE_MAIN

val CarContext.sessionId: String?
    get() = carSessionInfo?.sessionId

val CarContext.sessionDisplayType: Int?
    get() = carSessionInfo?.displayType

/**
 * Null until setup has stored session info for this context.
 */
fun CarContext.supportedTemplateTypes(): Set<Class<out Template?>>? =
    carSessionInfo?.getSupportedTemplates(carAppApiLevel)

fun CarContext.setCarSessionInfo(sessionInfo: SessionInfo) {
    carSessionInfoMap[this] = sessionInfo
}

private val carBaseMapScreenManagerMap = WeakHashMap<CarContext, CarBaseMapScreenManager>()

fun CarContext.setCarBaseMapScreenManager(carBaseMapScreenManager: CarBaseMapScreenManager) {
    carBaseMapScreenManagerMap[this] = carBaseMapScreenManager
}

/**
 * Does nothing if setup has not stored a manager for this context.
 */
internal fun CarContext.updateScreenDimensions() {
    carBaseMapScreenManagerMap[this]?.updateDisplayWidthAndHeight(this)
}
