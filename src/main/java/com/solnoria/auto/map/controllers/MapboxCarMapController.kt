/*
 * Connects a Mapbox car map surface to the app's map controller and to the observer provider
 * registered for the car session. On attach it places the widgets and looks up the provider by
 * session id. It then builds a MapboxMapController from the injected streams, sets a Mercator
 * projection and initializes either the full or the bare-bone map. Next it moves the camera to the
 * last known location, and only after that does it notify observers. Clicks, gestures, area
 * changes and detach go to the same provider, so observers hear nothing unless a provider was
 * registered for the session before attach.
 */
package com.solnoria.auto.map.controllers

import android.graphics.Rect
import android.location.Location

import androidx.car.app.CarContext

import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.androidauto.DefaultMapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.Projection
import com.mapbox.maps.extension.style.projection.generated.setProjection
import com.mapbox.maps.plugin.locationcomponent.getLocationComponent
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.PoiUiEvent
import com.solnoria.auto.map.MapboxErrorListener
import com.solnoria.auto.map.camera.CarCameraPositionManager
import com.solnoria.auto.map.ui.CarMapWidgets
import com.solnoria.auto.session.carSessionInfo
import com.solnoria.auto.session.isMainDisplay
import com.solnoria.auto.session.sessionDisplayType
import com.solnoria.auto.session.sessionId
import com.solnoria.location.ParkedLocation
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.map.MapboxMapController
import com.solnoria.poi.PoiStore
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import com.solnoria.utility.isProd
import com.solnoria.utility.Preferences

import io.reactivex.rxjava3.core.Observable

/**
 * Serves both as the app-facing CarMapController and as a Mapbox surface observer, and keeps every
 * stream and service needed to build a new map controller on each attach.
 */
class MapboxCarMapController @Suppress("LongParameterList") constructor(
    private val logger: Logger,
    private val poiStore: PoiStore,
    private val locationObservable: Observable<Location>,
    private val fastLocationObservable: Observable<Location>,
    private val parkedLocationState: Observable<ParkedLocation.ParkedLocationState>,
    private val locationProvider: MapboxLocationProvider,
    private val featureToggleRouter: FeatureToggleRouter,
    private val preferences: Preferences,
    private val poiUiEventObservable: Observable<PoiUiEvent>,
    private val supplementaryPoiDetections: Observable<List<PoiDetection>>,
    private val speedLimitReportEmitter: Observable<List<PendingSpeedLimitReport>>,
    private val speedLimitBitmapFactory: SpeedLimitBitmapFactory,
    private val carContext: CarContext,
) : CarMapController, MapboxCarMapObserver {

    /**
     * Created once and reused across attaches; each attach places the widgets on the new surface
     * and each detach removes them.
     */
    private val carMapWidgets = CarMapWidgets(carContext, logger)

    // Platform type derived from the session's display type and whether this is Android Automotive.
    private val platformType =
        MapboxMapController.PlatformType
            .get(carContext.sessionDisplayType, CarUtils.isAutomotive)

    /**
     * A missing session id falls back to the empty string, which is also the key used for the
     * provider lookup on attach.
     */
    private val mapboxErrorListener = MapboxErrorListener(
        logger = logger,
        carContext = carContext,
        sessionId = carContext.sessionId ?: ""
    )

    /**
     * Null before the first attach, and also null when no provider is registered for the session;
     * every notification uses a safe call, so events are dropped silently in that case.
     */
    private var mapboxCarMapObserverProvider: MapboxCarMapObserverProvider? = null
    /**
     * Holds the controller built by the latest attach and is not cleared on detach, so a dark-mode
     * refresh and the detach notification see that controller, or null if the surface never
     * attached.
     */
    private var mapboxMapController: MapboxMapController? = null

    /**
     * Each gesture first reports its type to observers and then hands the event to Mapbox's
     * default handler, which moves the camera, so observers learn of a gesture before the map
     * moves.
     */
    fun createGestureHandler() = object : MapboxCarMapGestureHandler {

        // Each object returned by createGestureHandler gets its own default handler instance.
        private val defaultMapboxCarMapGestureHandler = DefaultMapboxCarMapGestureHandler()

        override fun onFling(
            mapboxCarMapSurface: MapboxCarMapSurface,
            velocityX: Float,
            velocityY: Float,
        ) {
            mapboxCarMapObserverProvider?.notifyOnGesture(MapboxCarMapController.GestureType.FLING)
            defaultMapboxCarMapGestureHandler.onFling(mapboxCarMapSurface, velocityX, velocityY)
        }

        override fun onScale(
            mapboxCarMapSurface: MapboxCarMapSurface,
            focusX: Float,
            focusY: Float,
            scaleFactor: Float,
        ) {
            mapboxCarMapObserverProvider?.notifyOnGesture(MapboxCarMapController.GestureType.SCALE)
            defaultMapboxCarMapGestureHandler.onScale(mapboxCarMapSurface, focusX, focusY, scaleFactor)
        }

        override fun onScroll(
            mapboxCarMapSurface: MapboxCarMapSurface,
            visibleCenter: ScreenCoordinate,
            distanceX: Float,
            distanceY: Float,
        ) {
            mapboxCarMapObserverProvider?.notifyOnGesture(MapboxCarMapController.GestureType.SCROLL)
            defaultMapboxCarMapGestureHandler
                .onScroll(mapboxCarMapSurface, visibleCenter, distanceX, distanceY)
        }
    }

    /**
     * The gesture handler in this class reports only SCROLL, FLING and SCALE, never NONE.
     */
    enum class GestureType {
        SCROLL,
        FLING,
        SCALE,
        NONE
    }

    companion object {
        /**
         * Log tag made of the auto subsystem name and this class's simple name, joined by a dot.
         */
        private val TAG =
            "${Logger.LoggingSubsystem.AUTO.subSystemName}.${MapboxCarMapController::class.simpleName}"
    }

    /**
     * Gets called when the configuration of the car
     * screen has been changed.
     */
    override fun carConfigurationChanged() {
        // Does nothing before the first attach, because the controller is still null then.
        mapboxMapController?.refreshDarkMode()
    }

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        super.onAttached(mapboxCarMapSurface)
        logger.information(
            TAG,
            "mapboxCarMapSurface was attached for car displayType " +
                carContext.carSessionInfo?.displayType
        )
        // Widgets get true only on the main display with car integration enabled; any other case,
        // such as a secondary display or the toggle switched off, gets false.
        if (carContext.isMainDisplay && featureToggleRouter.isCarIntegrationSupportEnabled) {
            carMapWidgets.attachWidgets(mapboxCarMapSurface, true)
        } else {
            carMapWidgets.attachWidgets(mapboxCarMapSurface, false)
        }
        val mapSurface = mapboxCarMapSurface.mapSurface
        // The error listener is attached only on non-production Android Automotive builds, while
        // onMapDetached is called on every detach.
        if (!isProd() && CarUtils.isAutomotive) {
            mapboxErrorListener.onMapAttached(mapSurface)
        }
        // The provider is looked up again on each attach, so a provider registered later is not
        // seen until the next attach.
        mapboxCarMapObserverProvider =
            MapboxCarMapObserverManager.getMapboxCarMapObserverProvider(carContext.sessionId ?: "")
        // The filter lambdas read the toggle at every emission, so items are dropped whenever
        // integration support is off, even if it changes after this controller is built; the
        // location streams pass through unfiltered.
        val mapboxMapController = MapboxMapController(
            context = carContext,
            poiStore = poiStore,
            poiUiEventObservable =
                poiUiEventObservable.filter { featureToggleRouter.isCarIntegrationSupportEnabled },
            supplementaryPoiDetections =
                supplementaryPoiDetections.filter { featureToggleRouter.isCarIntegrationSupportEnabled },
            locationObservable = locationObservable,
            fastLocationObservable = fastLocationObservable,
            parkedLocationState =
                parkedLocationState.filter { featureToggleRouter.isCarIntegrationSupportEnabled },
            locationProvider = locationProvider,
            logger = logger,
            preferences = preferences,
            speedLimitReportEmitter =
                speedLimitReportEmitter.filter { featureToggleRouter.isCarIntegrationSupportEnabled },
            speedLimitBitmapFactory = speedLimitBitmapFactory,
            featureToggleRouter = featureToggleRouter,
            platformType = platformType,
        )
        // The local shadows the field, and this assignment is what lets carConfigurationChanged
        // and onDetached reach the new controller.
        this.mapboxMapController = mapboxMapController

        // Set map projection to mercator.
        mapSurface.mapboxMap.setProjection(Projection(ProjectionName.MERCATOR))

        // Takes its tracking animation duration and interpolator from the location provider and is
        // passed into whichever init runs below.
        val cameraPositionManager = CarCameraPositionManager(
            mapSurface.mapboxMap,
            carContext,
            locationProvider.trackingAnimationDuration,
            locationProvider.trackingAnimationInterpolator,
            platformType,
            preferences,
            logger,
        )

        // The toggle is read once here, so switching it later does not change between the full and
        // the bare-bone map until the surface attaches again.
        if (featureToggleRouter.isCarIntegrationSupportEnabled) {
            mapboxMapController.init(
                mapSurface.mapboxMap,
                mapSurface.getLocationComponent(),
                cameraPositionManager,
            )
        } else {
            mapboxMapController.initBareBoneMap(
                mapSurface.mapboxMap,
                mapSurface.getLocationComponent(),
                cameraPositionManager,
            )
        }

        // Snap to the last known location when the map is attached.
        mapboxMapController.cameraManager.goToLastKnownLocation()

        // Observers are notified last, after init and the camera move, so the controller they
        // receive is already initialized.
        mapboxCarMapObserverProvider?.notifyOnAttached(mapboxMapController)
    }

    /**
     * Gets called when a click gets dispatched.
     */
    override fun onClick(x: Double, y: Double) {
        // The coordinates go unchanged into a ScreenCoordinate; with no provider the click is
        // dropped.
        mapboxCarMapObserverProvider?.notifyOnClick(ScreenCoordinate(x, y))
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        logger.information(
            TAG,
            "mapboxCarMapSurface was detached for car displayType " +
                carContext.carSessionInfo?.displayType
        )
        carMapWidgets.detachWidgets(mapboxCarMapSurface)
        // Observers get the controller from the last attach, or null if there was none; the
        // widgets are already detached at this point.
        mapboxCarMapObserverProvider?.notifyOnDetached(mapboxMapController)
        mapboxErrorListener.onMapDetached()
    }

    override fun onStableAreaChanged(stableArea: Rect, edgeInsets: EdgeInsets) {
        mapboxCarMapObserverProvider?.notifyOnStableAreaChanged(stableArea, edgeInsets)
        // Widget positions follow the stable area's insets when the speedometer is set to the top
        // and the visible area's insets otherwise, so for a given preference only one of the two
        // area handlers moves them.
        if (preferences.setSpeedometerInTop) {
            carMapWidgets
                .updateWidgetPositions(edgeInsets, preferences.setSpeedometerInTop)
        }
    }

    override fun onVisibleAreaChanged(visibleArea: Rect, edgeInsets: EdgeInsets) {
        mapboxCarMapObserverProvider?.notifyOnVisibleAreaChanged(visibleArea, edgeInsets)
        // Counterpart of the stable-area case: this branch runs only when the speedometer is not
        // set to the top.
        if (!preferences.setSpeedometerInTop) {
            carMapWidgets
                .updateWidgetPositions(edgeInsets, preferences.setSpeedometerInTop)
        }
    }
}
