/*
 * Builds the main car map screen and routes its button, gesture and lifecycle events. Fixed
 * map-control actions and top-level actions (search, end navigation, report, settings, mute
 * alarms) are handed to MainMapTemplateHelper, whose template onGetTemplate returns. Handlers move
 * the camera through mapController's cameraManager and publish an InteractionHandling event on
 * screenInteractionObservable, which MapScreenInvalidator consumes with
 * screenInvalidationCallback. Child screens are pushed through carScreenStateManager; a
 * NavigationRoute result starts navigation through navViewModel, while other results clear drawn
 * routes. navViewModel and carAlarmNotifier are created in the lifecycle onCreate callback, so the
 * shown code reaches them only through null-safe calls, and onDestroy disposes the invalidator and
 * notifier.
 */
package com.solnoria.auto.map

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.CarUtils
import com.solnoria.R
import com.solnoria.auto.alarms.CarAlarmNotifier
import com.solnoria.auto.devtools.MapWithContentDevTools
import com.solnoria.auto.map.controllers.MapboxCarMapController
import com.solnoria.auto.map.ui.BaseMapTemplateHelper
import com.solnoria.auto.map.ui.MainMapTemplateHelper
import com.solnoria.auto.map.utils.InteractionHandling
import com.solnoria.auto.map.utils.InteractionType
import com.solnoria.auto.map.utils.MapScreenInvalidator
import com.solnoria.auto.navigation.NavigationViewModel
import com.solnoria.auto.reporting.CarReportingScreen
import com.solnoria.auto.reporting.CarToastHelper
import com.solnoria.auto.reporting.MapWithContentReporting
import com.solnoria.auto.routepreview.MapWithContentRoutePreview
import com.solnoria.auto.routepreview.RoutePreviewScreen
import com.solnoria.auto.search.SearchScreen
import com.solnoria.auto.session.sessionDisplayType
import com.solnoria.auto.settings.CarSettingsScreen
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController.PlatformType
import com.solnoria.report.ReportDispatcher
import com.solnoria.routing.NavigationIntentHandler
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.search.SearchProvider
import com.solnoria.utility.ActiveTripSettings
import com.solnoria.utility.SingleLiveEvent
import com.solnoria.utility.isAlpha
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The primary map screen, which shows the map together with the search, reporting,
 * settings and map control actions.
 */
class MainMapScreen(carContext: CarContext) : PrimaryMapScreen(carContext) {

    /**
     * Its requestedNavigationPlace is observed in onCreate, so a place requested from outside
     * opens a route preview on this screen.
     */
    internal val navigationIntentHandler: NavigationIntentHandler by getServiceScope().inject()

    /**
     * Holds the mute state that muteAlarmsAction reads for its icon and toggles on click; on alpha
     * builds its muteAlarms value is also observed in onCreate.
     */
    internal val activeTripSettings: ActiveTripSettings by getServiceScope().inject()

    /**
     * Turns camera follow back on and emits FOLLOW. It runs after search, route-preview and
     * dev-tools screens return, and it is internal so other classes in the module can call it.
     */
    internal fun followMode() {
        logger.information(TAG, "follow mode button click")
        mapController?.cameraManager?.followMode()
        screenInteractionObservable.onNext(InteractionHandling(InteractionType.FOLLOW))
    }

    /**
     * Asks the camera manager to return to its default zoom and emits RESET_ZOOM so the
     * invalidator can react.
     */
    private fun resetZoomToDefault() {
        logger.information(TAG, "reset zoom button click")
        mapController?.cameraManager?.resetZoomToDefault()
        screenInteractionObservable.onNext(InteractionHandling(InteractionType.RESET_ZOOM))
    }

    /**
     * zoom(true) zooms in and zoom(false) zooms out. Both directions emit the same ZOOM
     * interaction type.
     */
    private fun zoomIn() {
        logger.information(TAG, "zoom in button click")
        mapController?.cameraManager?.zoom(true)
        screenInteractionObservable.onNext(InteractionHandling(InteractionType.ZOOM))
    }

    private fun zoomOut() {
        logger.information(TAG, "zoom out button click")
        mapController?.cameraManager?.zoom(false)
        screenInteractionObservable.onNext(InteractionHandling(InteractionType.ZOOM))
    }

    /**
     * Camera options and follow mode are restored before the result is inspected, so the map
     * recentres whether search returned a route or nothing. Any non-route result, including null
     * from a cancelled search, clears routes that a preview may have drawn.
     */
    private fun openSearch() {
        logger.information(TAG, "Open search")
        carScreenStateManager.pushForResult(SearchScreen(carContext)) { result ->
            setStandardCameraOptions()
            followMode()
            if (result is NavigationRoute) {
                mapController?.cameraManager?.zoomInFromNavigationRoutePreview()
                logger.information(TAG, "Starting navigation")
                navViewModel?.startNavigation(result)
            } else {
                logger.information(TAG, "Clearing routes")
                mapController?.clearRoutes()
            }
        }
    }

    /**
     * prepare() is called before either reporting screen is pushed. Hosts at car app API level 5
     * or higher get MapWithContentReporting, which also receives isNavigating; older hosts get
     * CarReportingScreen. In both cases only a non-null result shows the thank-you toast.
     */
    private fun startReportingFlow() {
        reportDispatcher.prepare()
        if (carContext.carAppApiLevel >= 5) {
            carScreenStateManager.pushForResult(MapWithContentReporting(carContext, isNavigating)) { result ->
                if (result != null) {
                    CarToastHelper.showThankYouMessage(carContext)
                }
            }
        } else {
            carScreenStateManager.pushForResult(CarReportingScreen(carContext)) { result ->
                if (result != null) {
                    CarToastHelper.showThankYouMessage(carContext)
                }
            }
        }
    }

    /**
     * Stops navigation through navViewModel, which does nothing before onCreate has created it,
     * and emits END_NAVIGATION.
     */
    private fun endNavigation() {
        logger.information(TAG, "End navigation")
        navViewModel?.stopNavigation()
        screenInteractionObservable.onNext(InteractionHandling(InteractionType.END_NAVIGATION))
    }

    /**
     * The getter builds a new Action on every access, so the icon matches the current
     * alarmsMuted() value. A click toggles the mute state and calls invalidate(), which makes the
     * host request the template again. The helper receives one instance at construction; on alpha
     * builds later instances are passed in through updateMuteAlarmsAction.
     */
    internal val muteAlarmsAction: Action
        get() {
            return Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            if (activeTripSettings.alarmsMuted()) {
                                DesignSystemR.drawable.speaker_x
                            } else {
                                DesignSystemR.drawable.speaker_high
                            },
                        ),
                    ).build(),
                )
                .setOnClickListener {
                    activeTripSettings.toggleMute()
                    invalidate()
                }
                .build()
        }

    /**
     * The zoom, follow, reset and pan actions are built once and the same instances are reused on
     * every createMapActions call.
     */
    private val zoomInAction: Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_plusbuttonthemed)).build())
            .setOnClickListener {
                zoomIn()
            }
            .build()

    private val zoomOutAction: Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_minusbuttonthemed)).build())
            .setOnClickListener {
                zoomOut()
            }
            .build()

    private val followModeAction: Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_follow_mode)).build())
            .setOnClickListener {
                followMode()
            }
            .build()

    private val resetZoomAction: Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.location_zoom)).build())
            .setOnClickListener {
                resetZoomToDefault()
            }
            .build()

    /**
     * Uses the library's standard PAN action type, so only an icon is set and no click listener is
     * attached.
     */
    private val panAction = Action.Builder(Action.PAN).setIcon(CarIcon.PAN).build()

    // Built after the map actions, since createMapActions() reads them.
    override val mapTemplateHelper: BaseMapTemplateHelper =
        MainMapTemplateHelper(
            carContext,
            preferences,
            Action.Builder()
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_search)).build())
                .setOnClickListener {
                    openSearch()
                }
                .build(),
            if (CarUtils.isAutomotive) {
                Action.Builder()
                    .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, DesignSystemR.drawable.x_bold)).build())
                    .setOnClickListener {
                        endNavigation()
                    }
                    .build()
            } else {
                Action.Builder()
                    .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, DesignSystemR.drawable.x_bold)).build())
                    .setOnClickListener {
                        endNavigation()
                    }
                    .build()
            },
            Action.Builder()
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.auto_report_plus)).build())
                .setFlags(Action.FLAG_IS_PERSISTENT)
                .setOnClickListener {
                    // Only this top-level action is marked FLAG_IS_PERSISTENT.
                    startReportingFlow()
                }
                .build(),
            Action.Builder()
                .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.cogwheel)).build())
                .setOnClickListener {
                    // Settings is pushed without a result callback, so returning from it does not
                    // change camera or routes.
                    carScreenStateManager.push(CarSettingsScreen(carContext))
                }
                .build(),
            muteAlarmsAction,
            createMapActions(false),
        )

    /**
     * A PublishSubject delivers each event only to subscribers present when it is emitted. The
     * subscriber here is mapScreenInvalidator, built just below.
     */
    private val screenInteractionObservable = PublishSubject.create<InteractionHandling>()

    private val reportDispatcher: ReportDispatcher by getServiceScope().inject()

    /**
     * Pairs the screen invalidation callback with the interaction stream; it is disposed in
     * onDestroy.
     */
    internal val mapScreenInvalidator = MapScreenInvalidator(screenInvalidationCallback, screenInteractionObservable)

    var isAlertBoxVisible = false
    var isAlertConfirmed = false

    /**
     * Example: with includeFollowMode true the list is [follow, zoomIn, zoomOut, pan]. With false
     * on AUTO and a stored zoom of 14.0f it is [reset, zoomIn, zoomOut, pan]; a stored zoom of
     * exactly 16.0f gives [zoomIn, zoomOut, pan]. Cluster, mobile and unknown platform types only
     * log a warning and add no reset action.
     */
    override fun createMapActions(includeFollowMode: Boolean): List<Action> {
        val mapActions = mutableListOf<Action>()
        if (includeFollowMode) {
            mapActions.add(followModeAction)
        } else {
            // The platform type comes from the session's display type together with whether the
            // app runs on an automotive build.
            val userPlatformType = PlatformType.get(carContext.sessionDisplayType, CarUtils.isAutomotive)
            when (userPlatformType) {
                PlatformType.AUTO -> {
                    val autoZoom = preferences.androidAutoPersonalZoom
                    // Exact float comparison: the reset button appears for any stored value other
                    // than 16.0f. The AUTOMOTIVE branch does the same against 18.0f.
                    if (autoZoom != 16.0f) {
                        mapActions.add(resetZoomAction)
                    }
                }
                PlatformType.AUTOMOTIVE -> {
                    val automotiveZoom = preferences.automotivePersonalZoom
                    if (automotiveZoom != 18.0f) {
                        mapActions.add(resetZoomAction)
                    }
                }
                PlatformType.AUTO_CLUSTER,
                PlatformType.AUTOMOTIVE_CLUSTER,
                PlatformType.MOBILE,
                PlatformType.UNKNOWN,
                -> logger.warning(TAG, "This should not be possible. Platform type is ${userPlatformType.name}")
            }
        }
        mapActions.add(zoomInAction)
        mapActions.add(zoomOutAction)
        mapActions.add(panAction)
        return mapActions
    }
    /**
     * The pending camera update is cancelled and follow-location disabled first, so the camera
     * does not pull back while the user moves the map. A SCALE gesture emits ZOOM before the zoom
     * level is synced from the scale. Every gesture ends with UNFOLLOW.
     */
    fun onGesture(gestureType: MapboxCarMapController.GestureType) {
        mapController?.cameraManager?.cancelLastUpdate()
        mapController?.cameraManager?.setCameraModeFollowLocationEnabled(false)
        if (gestureType == MapboxCarMapController.GestureType.SCALE) {
            screenInteractionObservable.onNext(InteractionHandling(InteractionType.ZOOM))
            mapController?.cameraManager?.updateZoomLevelOnScale()
        }
        screenInteractionObservable.onNext(InteractionHandling(InteractionType.UNFOLLOW))
    }

    /**
     * Each invalidate() call leads the host to call this again, and a new template is built from
     * the helper's current actions.
     */
    override fun onGetTemplate(): Template = mapTemplateHelper.buildTemplate()

    /**
     * The observer is registered at construction, but its work waits for onCreate, where a
     * LifecycleOwner exists for the LiveData observations.
     */
    init {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // A null wrapper or a wrapper whose getValue() returns null is ignored.
                    navigationIntentHandler.requestedNavigationPlace.observe(owner) { place: SingleLiveEvent<SearchProvider.SelectedPlace>? ->
                        if (place != null) {
                            val selectedPlace = place.getValue()
                            if (selectedPlace != null) {
                                followMode()
                                logger.information(TAG, "Suggesting route by navigation intent")
                                // Uses the same API level split as reporting. The result handling
                                // mirrors openSearch but skips setStandardCameraOptions.
                                if (carContext.carAppApiLevel >= 5) {
                                    carScreenStateManager.pushForResult(MapWithContentRoutePreview(selectedPlace, carContext)) { result ->
                                        logger.information(TAG, "Done suggesting route by navigation intent")
                                        followMode()
                                        if (result is NavigationRoute) {
                                            mapController?.cameraManager?.zoomInFromNavigationRoutePreview()
                                            navViewModel?.startNavigation(result)
                                        } else {
                                            mapController?.clearRoutes()
                                        }
                                    }
                                } else {
                                    carScreenStateManager.pushForResult(RoutePreviewScreen(selectedPlace, carContext)) { result ->
                                        logger.information(TAG, "Done suggesting route by navigation intent")
                                        followMode()
                                        if (result is NavigationRoute) {
                                            mapController?.cameraManager?.zoomInFromNavigationRoutePreview()
                                            navViewModel?.startNavigation(result)
                                        } else {
                                            mapController?.clearRoutes()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only alpha builds push mute changes into the helper. The cast holds because
                    // mapTemplateHelper is always built as a MainMapTemplateHelper above.
                    if (isAlpha()) {
                        activeTripSettings.muteAlarms.observe(owner) { _ ->
                            (mapTemplateHelper as MainMapTemplateHelper).updateMuteAlarmsAction(muteAlarmsAction)
                            invalidate()
                        }
                    }

                    alarmScreens.androidAutoScreenInitialized(owner)
                    // Both objects get this screen together with its invalidation and camera
                    // callbacks. Before this runs, navViewModel is null and the navViewModel?.
                    // calls in this class do nothing.
                    navViewModel = NavigationViewModel(
                        lifecycle,
                        carContext,
                        this@MainMapScreen,
                        screenInvalidationCallback,
                        cameraCallback,
                    )
                    carAlarmNotifier = CarAlarmNotifier(
                        carContext,
                        this@MainMapScreen,
                        screenInvalidationCallback,
                        cameraCallback,
                    )
                }

                // Disposes the invalidator, then the alarm notifier, and finally removes this
                // observer from the lifecycle.
                override fun onDestroy(owner: LifecycleOwner) {
                    mapScreenInvalidator.dispose()
                    carAlarmNotifier?.dispose()
                    lifecycle.removeObserver(this)
                }
            },
        )
    }

    /**
     * Camera follow stays off while dev tools are open. Whatever result comes back, follow mode is
     * turned on again.
     */
    fun openDevTools() {
        mapController?.cameraManager?.setCameraModeFollowLocationEnabled(false)
        carScreenStateManager.pushForResult(MapWithContentDevTools(carContext)) { followMode() }
    }

    companion object {
        /**
         * Puts the AUTO logging subsystem name in front of the class's simple name.
         */
        val TAG: String =
            Logger.LoggingSubsystem.AUTO.subSystemName + MainMapScreen::class.java.simpleName
    }
}
