/*
 * Connects the Android Auto map surface's lifecycle to the app's shared map controller. When the
 * car surface attaches, the class builds a MapboxMapController from the injected streams, sets it
 * up for the AUTO platform, moves the camera to the last known location and passes it to any
 * waiting callback. Detaching destroys the controller and drops it. Changes to the visible area
 * update CarDisplayInfo and then re-pad the camera. Scroll, fling and scale gestures are published
 * on a subject and then forwarded to the default Mapbox handling.
 */
package com.solnoria.auto.map

import android.annotation.SuppressLint
import android.graphics.Rect
import android.location.Location

import androidx.car.app.CarContext

import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.androidauto.DefaultMapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.plugin.locationcomponent.location
import com.solnoria.FeatureToggleRouter
import com.solnoria.PoiUiEvent
import com.solnoria.auto.CarDisplayInfo
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.location.ParkedLocation
import com.solnoria.logging.Logger
import com.solnoria.map.MapController
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.map.MapboxMapController
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import com.solnoria.utility.Preferences

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

@SuppressLint("CheckResult")
class MapboxCarMapController(private val logger: Logger,
                             private val poiObservable: Observable<Poi>,
                             private val locationObservable: Observable<Location>,
                             private val parkedLocationState: Observable<ParkedLocation.ParkedLocationState>,
                             private val locationProvider: MapboxLocationProvider,
                             private val featureToggleRouter: FeatureToggleRouter,
                             private val preferences: Preferences,
                             private val poiUiEventObservable: Observable<PoiUiEvent>,
                             private val speedLimitReportEmitter: Observable<List<PendingSpeedLimitReport>>,
                             private val speedLimitBitmapFactory: SpeedLimitBitmapFactory
) : CarMapController, MapboxCarMapObserver {

    companion object {
        private val TAG = "SolnoriaApp${MapboxCarMapController::class.simpleName}"
    }

    enum class GestureType {
        SCROLL,
        FLING,
        SCALE,
        NONE
    }

    /**
     * Null while no surface is attached. onAttached sets it and onDetached clears it, so every
     * other use goes through a safe call.
     */
    private var mapboxMapController: MapboxMapController? = null
    /**
     * Kept after use so that a caller registered before the surface attaches is served once it
     * does, and served again with the new controller on each later reattach.
     */
    private var onReadyCallback: ((MapController) -> Unit)? = null
    /**
     * A PublishSubject does not replay, so subscribers only see gestures made after they
     * subscribe.
     */
    private val gestureObserver = PublishSubject.create<GestureType>()
    /**
     * Only onAttached assigns this, so reading it before the first attach throws.
     */
    private lateinit var carContext: CarContext

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        super.onAttached(mapboxCarMapSurface)
        logger.information(TAG, "mapboxCarMapSurface was attached")
        val mapSurface = mapboxCarMapSurface.mapSurface
        carContext = mapboxCarMapSurface.carContext
        // The filters check the car integration toggle on each emission, not once at construction,
        // so POIs and parked-location states pass only while the toggle is on.
        mapboxMapController = MapboxMapController(carContext,
            poiObservable.filter { featureToggleRouter.isCarIntegrationSupportEnabled },
            poiUiEventObservable,
            locationObservable,
            parkedLocationState.filter { featureToggleRouter.isCarIntegrationSupportEnabled },
            locationProvider,
            logger,
            preferences,
            speedLimitReportEmitter,
            speedLimitBitmapFactory)
        val mapView = mapboxMapController!!
        // init must run before the next line reaches cameraManager, which belongs to the
        // initialised controller.
        mapboxMapController!!.init(mapSurface.getMapboxMap(),
            mapSurface.location, MapboxMapController.PlatformType.AUTO)
        mapboxMapController!!.cameraManager.goToLastKnownLocation()
        // mapView is the same controller object, so the callback receives the freshly built
        // instance.
        onReadyCallback?.invoke(mapView)
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        super.onDetached(mapboxCarMapSurface)
        logger.information(TAG, "mapboxCarMapSurface was detached")
        // The controller is destroyed before the reference is cleared, so the next attach always
        // builds a new one rather than reusing this one.
        mapboxMapController?.onDestroy()
        mapboxMapController = null
    }

    /**
     * The callback runs at once if a controller already exists, and again on any later attach, so
     * it can be invoked more than once.
     */
    override fun getMapController(onReady: (MapController) -> Unit) {
        onReadyCallback = onReady
        mapboxMapController?.let(onReady)
    }

    override fun carConfigurationChanged() {
        // re-apply the map's dark mode after a car configuration change
        mapboxMapController?.refreshDarkMode()
    }

    override fun getGestureObservable(): PublishSubject<GestureType> {
        return gestureObserver
    }

    override fun onVisibleAreaChanged(visibleArea: Rect, edgeInsets: EdgeInsets) {
        // With no controller, the navigating flag evaluates to false.
        CarDisplayInfo.updateCarDisplayInfo(visibleArea, edgeInsets, mapboxMapController?.cameraManager?.isCurrentlyNavigating() == true)
        // This must follow the update above so that getDefaultPadding reflects the new visible
        // area.
        mapboxMapController?.cameraManager?.setMapPadding(CarDisplayInfo.getDefaultPadding())
    }

    /**
     * These fixed paddings do not depend on the visible area, unlike the CarDisplayInfo padding
     * applied in onVisibleAreaChanged.
     */
    override fun getDefaultNavigationMapPadding(): com.solnoria.map.camera.EdgeInsets = com.solnoria.map.camera.EdgeInsets(240, 0, 0, 0, 1.0F)

    override fun getDefaultNavigationMessageMapPadding(): com.solnoria.map.camera.EdgeInsets = com.solnoria.map.camera.EdgeInsets(200, 380, 0, 0, 1.0f)

    override fun getDefaultPreviewMapPadding(): com.solnoria.map.camera.EdgeInsets = com.solnoria.map.camera.EdgeInsets(50, 470, 70, 50, 1.0f)

    override fun getDefaultConfirmAlertPadding(): com.solnoria.map.camera.EdgeInsets = com.solnoria.map.camera.EdgeInsets(240, 332, 20, 20, 1.0F)

    /**
     * Each call creates a new wrapper with its own default handler. In every override, the gesture
     * is published before the default handling runs.
     */
    fun createGestureHandler(): MapboxCarMapGestureHandler {
        val defaultGestureHandler: MapboxCarMapGestureHandler = DefaultMapboxCarMapGestureHandler()
        return object : MapboxCarMapGestureHandler {
            override fun onScroll(mapboxCarMapSurface: MapboxCarMapSurface, visibleCenter: ScreenCoordinate, distanceX: Float, distanceY: Float) {
                gestureObserver.onNext(GestureType.SCROLL)
                defaultGestureHandler.onScroll(mapboxCarMapSurface, visibleCenter, distanceX, distanceY)
            }

            override fun onFling(mapboxCarMapSurface: MapboxCarMapSurface, velocityX: Float, velocityY: Float) {
                gestureObserver.onNext(GestureType.FLING)
                defaultGestureHandler.onFling(mapboxCarMapSurface, velocityX, velocityY)
            }

            override fun onScale(mapboxCarMapSurface: MapboxCarMapSurface, focusX: Float, focusY: Float, scaleFactor: Float) {
                gestureObserver.onNext(GestureType.SCALE)
                defaultGestureHandler.onScale(mapboxCarMapSurface, focusX, focusY, scaleFactor)
            }
        }
    }
}
