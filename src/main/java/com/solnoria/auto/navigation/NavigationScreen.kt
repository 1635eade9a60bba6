/*
 * Turns the car map into a navigation view: the template comes from a NavigationTemplateHelper
 * given a set of action buttons, and it is rebuilt whenever the NavigationViewModel publishes a
 * new screen state. Map gestures from the car map controller and clicks on the zoom, follow and
 * reset buttons emit interaction events into a PublishSubject that the view model receives, and
 * they also switch the camera's follow-location mode. On create the screen starts observing
 * navigation intents and screen state. On resume it fetches the MapController, which is null until
 * then, so every camera call before that is a no-op. Search, route preview and reporting are
 * pushed as child screens, and their results can start navigation or show a thank-you toast.
 */
package com.solnoria.auto.navigation

import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.R
import com.solnoria.auto.BaseMapScreen
import com.solnoria.auto.alerts.alarm.AlarmAlertManager
import com.solnoria.auto.alerts.confirm.ConfirmAlertManager
import com.solnoria.auto.cardata.CarInfoScreen
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.map.MapboxCarMapController
import com.solnoria.auto.reporting.CarReportingScreen
import com.solnoria.auto.reporting.CarToastHelper
import com.solnoria.auto.routepreview.RoutePreviewScreen
import com.solnoria.auto.search.SearchScreen
import com.solnoria.ext.getServiceScope
import com.solnoria.map.MapController
import com.solnoria.map.MapboxMapController
import com.solnoria.map.alarm.CarAlarmManager
import com.solnoria.map.camera.HeadingMode
import com.solnoria.report.ReportDispatcher
import com.solnoria.routing.NavigationIntentHandler
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.RouteDisplaySettings
import com.solnoria.ui.AlarmScreens
import com.solnoria.ui.main.Tracker
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Primary navigation screen shown on top of the car map.
 *
 * Features:
 * - Search functionality
 * - Route preview
 * - Active navigation with alerts
 * - Map interaction controls (zoom, pan)
 */
class NavigationScreen(
    carContext: CarContext,
    carMapController: CarMapController,
    alarmManager: CarAlarmManager
) : BaseMapScreen(carContext, carMapController) {

    companion object {
        /**
         * Log tag passed to every logger call in this screen.
         */
        val TAG = "SolnoriaAppNavigationScreen"
    }

    /**
     * NavigationIntentHandler and ReportDispatcher are resolved lazily from this scope, and
     * AlarmScreens and the template helper's preferences from rootScope below.
     */
    private val serviceScope = getServiceScope()
    private val rootScope = getKoin().rootScope

    /**
     * Lazy, so it is first resolved inside onCreate, when the intent observer is registered.
     */
    private val navigationIntentHandler: NavigationIntentHandler by lazy {
        serviceScope.get()
    }

    // Map action types
    enum class MapActionType {
        /**
         * Each constant keys one entry of the mapActions map built in init, so a new constant
         * needs a matching Action there.
         */
        ZOOM_IN,
        ZOOM_OUT,
        FOLLOW_MODE,
        RESET_ZOOM,
        PAN
    }

    // Map actions
    private val zoomInAction = Action.Builder()
        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_plusbuttonthemed)).build())
        .setOnClickListener { zoomIn() }
        .build()

    private val zoomOutAction = Action.Builder()
        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_minusbuttonthemed)).build())
        .setOnClickListener { zoomOut() }
        .build()

    private val followModeAction = Action.Builder()
        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_follow_mode)).build())
        .setOnClickListener { followMode() }
        .build()

    private val resetZoomAction = Action.Builder()
        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.location_zoom)).build())
        .setOnClickListener { resetZoomToDefault() }
        .build()

    /**
     * Built on the library's Action.PAN type with no click listener; the host handles the pan
     * interaction itself.
     */
    private val panAction = Action.Builder(Action.PAN)
        .setIcon(CarIcon.PAN)
        .build()

    /**
     * Used to push the search, route preview, reporting and car info screens as children of this
     * one.
     */
    private val screenManager = carContext.getCarService(ScreenManager::class.java)
    /**
     * Both alert managers are also handed to navViewModel, so the screen and the view model share
     * the same instances.
     */
    private val confirmAlertManager = ConfirmAlertManager(carContext, carMapController, logger)
    private val alarmAlertManager = AlarmAlertManager(carContext, logger)

    /**
     * Assigned at the start of init, before the lifecycle observers that call showScreenState are
     * registered and before onGetTemplate can run.
     */
    private lateinit var navTemplateHelper: NavigationTemplateHelper

    /**
     * Emits only to subscribers already listening. It is fed by gestures and button clicks, and
     * navViewModel consumes it.
     */
    private val screenInteractionObservable = PublishSubject.create<ScreenInteractionListener.InteractionHandling>()
    private val navViewModel = NavigationViewModel(
        alarmManager, screenInteractionObservable, lifecycle,
        confirmAlertManager, alarmAlertManager, carContext
    )
    private val alarmScreens: AlarmScreens by lazy { rootScope.get() }
    private val reportDispatcher: ReportDispatcher by lazy { serviceScope.get() }

    /**
     * Stays null until the getMapController callback in onResume assigns it.
     */
    private var mapController: MapController? = null
    /**
     * Main-looper handler used only to debounce the end of a scale gesture.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by a scroll gesture and cleared only by followMode. While it is true, the end of a scale
     * does not turn follow-location back on.
     */
    private var hasUserScrolled = false

    init {
        // Initialize navigation template helper
        navTemplateHelper = NavigationTemplateHelper(
            carContext = carContext,
            searchAction = Action.Builder()
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_search)).build())
                .setOnClickListener { openSearch() }
                .build(),
            endNavigationAction = Action.Builder()
                .setTitle(CarText.Builder(carContext.getText(R.string.navigation_end_route))
                    .addVariant(carContext.getText(R.string.navigation_end_route).split(" ")[0])
                    .build())
                .setOnClickListener { endNavigation() }
                .build(),
            liveReportingAction = Action.Builder()
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.auto_report_plus)).build())
                .setFlags(Action.FLAG_IS_PERSISTENT)
                .setOnClickListener {
                    startReportingFlow(carContext, carMapController)
                }
                .build(),
            viewAlertsAction = Action.Builder()
                .setIcon(CarIcon.ALERT)
                .setFlags(Action.FLAG_IS_PERSISTENT)
                .setOnClickListener { screenManager.push(CarInfoScreen(carContext, carMapController)) }
                .build(),
            mapActions = mapOf(
                MapActionType.FOLLOW_MODE to followModeAction,
                MapActionType.RESET_ZOOM to resetZoomAction,
                MapActionType.ZOOM_IN to zoomInAction,
                MapActionType.ZOOM_OUT to zoomOutAction,
                MapActionType.PAN to panAction
            ),
            preferences = rootScope.get(),
            logger = logger
        )

        // Each gesture first disables follow-location, including the gesture types that the when
        // block ignores.
        carMapController.gestureObservable.subscribe(object : Consumer<MapboxCarMapController.GestureType> {
            override fun accept(it: MapboxCarMapController.GestureType) {
                mapController?.cameraManager?.setCameraModeFollowLocationEnabled(false)

                when (it) {
                    MapboxCarMapController.GestureType.SCALE -> {
                        logger.information(TAG, "User has scaled")
                        mapController?.cameraManager?.updateZoomLevelOnScale()

                        // Clears every pending runnable on this handler, so each new scale event
                        // restarts the 500 ms timer. For example, scale events at 0, 200 and 400
                        // ms lead to a single ZOOM emission at about 900 ms.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            screenInteractionObservable.onNext(ScreenInteractionListener.InteractionHandling(ScreenInteractionListener.InteractionType.ZOOM))
                            // Once the user has scrolled, a later zoom leaves follow-location off
                            // until the follow button is pressed.
                            if (!hasUserScrolled) {
                                logger.information(TAG, "Enabling follow mode after finished scaling")
                                mapController?.cameraManager?.setCameraModeFollowLocationEnabled(true)
                            }
                        }, 500)
                    }

                    MapboxCarMapController.GestureType.SCROLL -> {
                        logger.information(TAG, "User has scrolled")
                        screenInteractionObservable.onNext(ScreenInteractionListener.InteractionHandling(ScreenInteractionListener.InteractionType.SCROLL))

                        hasUserScrolled = true
                    }

                    else -> Unit
                }
            }
        })

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observed with the screen's lifecycle. A null holder or a null value is skipped,
                // so no preview is pushed.
                navigationIntentHandler.requestedNavigationPlace.observe(owner) {
                    it?.value?.let { selectedPlace ->
                        logger.information(TAG, "Suggesting route by navigation intent")
                        // The callback runs when the preview screen finishes. Any result that is
                        // not a NavigationRoute, such as null when the user backs out, is ignored.
                        screenManager.pushForResult(
                            RoutePreviewScreen(selectedPlace, carContext, carMapController)
                        ) { navigationRoute: Any? ->
                            logger.information(TAG, "Done suggesting route by navigation intent")
                            // Start navigation if the route preview returned a route.
                            if (navigationRoute is NavigationRoute) {
                                navViewModel.startNavigation(navigationRoute)
                            }
                        }
                    }
                }

                // Handles only Navigating and NotNavigating on the map. Any other state changes
                // neither the routes nor the camera, but it still updates the template.
                navViewModel.screenState.observe(owner) { screenState ->
                    val navigationState = screenState.navigationState
                    if (navigationState is NavigationManager.NavigationState.Navigating) {
                        mapController?.cameraManager?.setCameraModeNavigating(true)
                        mapController?.cameraManager?.setSuggestedZoom(navViewModel.suggestedZoom)
                        // The list holds only the active route, so primaryRouteId 0 points to it.
                        mapController?.displayRoutes(
                            RouteDisplaySettings(
                                listOf(navigationState.travelProgress.route),
                                primaryRouteId = 0,
                                destination = navigationState.destination,
                                isNavigationMode = true
                            )
                        )
                    } else if (navigationState == NavigationManager.NavigationState.NotNavigating) {
                        mapController?.clearRoutes()
                        mapController?.cameraManager?.setCameraModeNavigating(false)
                    }

                    // Update the template helper with the new screen state.
                    this@NavigationScreen.navTemplateHelper.showScreenState(
                        screenState,
                        !screenState.isFollowing, carMapController
                    )

                    // Asks the host to call onGetTemplate again so the template reflects the new
                    // state.
                    invalidate()
                }

                alarmScreens.androidAutoScreenInitialized(owner)

                Tracker.startScreenViewObserver(
                    "NavigationScreen",
                    lifecycle,
                    platformType = MapboxMapController.PlatformType.AUTO
                )
            }

            // Runs on every resume, including a return from a child screen. Each time it
            // re-fetches the controller and turns follow-location and compass-bound heading back
            // on. hasUserScrolled is not cleared here.
            override fun onResume(owner: LifecycleOwner) {
                carMapController.getMapController { mapController ->
                    this@NavigationScreen.mapController = mapController
                    mapController.cameraManager?.setSuggestedZoom(navViewModel.suggestedZoom)
                    mapController.cameraManager?.setHeadingMode(HeadingMode.CompassBound)
                    mapController.cameraManager?.setCameraModeFollowLocationEnabled(true)
                }
            }
        })
    }

    override fun onGetTemplate(): Template {
        // Called by the host on first display and again after each invalidate.
        return navTemplateHelper.buildTemplate()
    }

    private fun startReportingFlow(carContext: CarContext, carMapController: CarMapController) {
        // Prepared before the reporting screen is pushed. The thank-you toast appears only for a
        // non-null result; backing out returns null and shows nothing.
        reportDispatcher.prepare()
        screenManager.pushForResult(CarReportingScreen(carContext, carMapController)) { result ->
            result?.let {
                CarToastHelper.showThankYouMessage(carContext)
            }
        }
    }

    private fun openSearch() {
        logger.information(TAG, "Open search")
        // A returned route starts navigation and emits NONE. Any other result, including null,
        // clears whatever routes the map is showing.
        screenManager.pushForResult(
            SearchScreen(carContext, carMapController)
        ) { navigationRoute: Any? ->
            if (navigationRoute is NavigationRoute) {
                navViewModel.startNavigation(navigationRoute)
                screenInteractionObservable.onNext(ScreenInteractionListener.InteractionHandling(ScreenInteractionListener.InteractionType.NONE))
            } else {
                // No route was returned, so remove any suggested route from the map.
                mapController?.clearRoutes()
            }
        }
    }

    private fun endNavigation() {
        logger.information(TAG, "End navigation")
        // Map cleanup is not done here; it follows from the NotNavigating branch of the
        // screenState observer.
        navViewModel.stopNavigation()
    }

    private fun zoomIn() {
        logger.information(TAG, "zoom in button click")
        // true zooms in, and zoomOut passes false for the opposite direction.
        mapController?.cameraManager?.zoom(true)
        screenInteractionObservable.onNext(ScreenInteractionListener.InteractionHandling(ScreenInteractionListener.InteractionType.ZOOM))
    }

    private fun zoomOut() {
        logger.information(TAG, "zoom out button click")
        mapController?.cameraManager?.zoom(false)
        screenInteractionObservable.onNext(ScreenInteractionListener.InteractionHandling(ScreenInteractionListener.InteractionType.ZOOM))
    }

    private fun followMode() {
        logger.information(TAG, "follow mode button click")
        // Clearing the flag lets later scale gestures re-enable follow-location once they finish.
        hasUserScrolled = false
        mapController?.cameraManager?.followMode()
        screenInteractionObservable.onNext(ScreenInteractionListener.InteractionHandling(ScreenInteractionListener.InteractionType.NONE))
    }

    private fun resetZoomToDefault() {
        logger.information(TAG, "reset zoom button click")
        // Emits NONE, as followMode does, rather than the ZOOM event sent by the zoom buttons.
        mapController?.cameraManager?.resetZoomToDefault()
        screenInteractionObservable.onNext(ScreenInteractionListener.InteractionHandling(ScreenInteractionListener.InteractionType.NONE))
    }
}
