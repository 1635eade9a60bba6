/*
 * Drives a Mapbox map. It loads a Standard-based style and adds GeoJSON sources and persistent
 * layers for POIs, line-string POI segments, routes and their labels, a destination pin, a
 * parked-car marker, pending speed limit reports and optional traffic, then keeps them in step
 * with Rx streams and the POI store. init wires the gestures and a style-loaded hook that
 * subscribes every stream again on each load. POI changes become features on the single-thread POI
 * scheduler, sit in shared maps guarded by synchronized blocks, and reach the map sources through
 * the main thread. Day/night, traffic and 3D settings are applied to the loaded style, and
 * onDestroy releases the listeners, subscriptions and map references.
 */
package com.solnoria.map

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.compose.ui.graphics.toArgb
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconTextFit
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.design_system.theme.designSystemLightColorPalette
import com.solnoria.geospatial.extensions.asMapboxLineString
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.location.ParkedLocation
import com.solnoria.location.location
import com.solnoria.location.point
import com.solnoria.logging.Logger
import com.solnoria.map.camera.CameraPositionManager
import com.solnoria.map.camera.ICameraPositionManager
import com.solnoria.poi.PoiScheduler
import com.solnoria.poi.PoiStore
import com.solnoria.poi.PoiStoreListener
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.poi.PoiGraph
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.RouteDisplaySettings
import com.solnoria.routing.routeprovider.MapboxNavigationRoute
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import com.solnoria.utility.isAlpha
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.locationtech.jts.geom.GeometryFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.getKoin
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Implements MapController on top of a MapboxMap. It does nothing until init or initBareBoneMap
 * hands it a map, and its constructor streams are only subscribed from the style-loaded callback.
 */
class MapboxMapController(
    private val context: Context,
    private val poiStore: PoiStore,
    private val poiUiEventObservable: Observable<PoiUiEvent>,
    private val supplementaryPoiDetections: Observable<List<PoiDetection>>,
    private val locationObservable: Observable<Location>,
    private val fastLocationObservable: Observable<Location>,
    private val parkedLocationState: Observable<ParkedLocation.ParkedLocationState>,
    private val locationProvider: MapboxLocationProvider,
    private val logger: Logger,
    internal val preferences: Preferences,
    private val speedLimitReportEmitter: Observable<List<PendingSpeedLimitReport>>,
    private val speedLimitBitmapFactory: SpeedLimitBitmapFactory,
    private val featureToggleRouter: FeatureToggleRouter,
    private val platformType: PlatformType,
) : MapController {
    /**
     * Identifies the display the map is drawn on. AUTO_CLUSTER blocks light-preset changes and the
     * satellite style, and AUTO, AUTOMOTIVE and AUTO_CLUSTER get car-sized POI icons in poiLayer.
     */
    enum class PlatformType {
        MOBILE,
        AUTO,
        AUTO_CLUSTER,
        AUTOMOTIVE,
        AUTOMOTIVE_CLUSTER,
        UNKNOWN,
        ;

        companion object {
            /**
             * Maps a display type and the automotive flag to a platform. For example, displayType
             * 1 with isAutomotive true gives AUTOMOTIVE_CLUSTER, and 0 without it gives AUTO. A
             * null or any other number gives UNKNOWN whatever the flag is, and MOBILE is never
             * returned here.
             */
            fun get(
                displayType: Int?,
                isAutomotive: Boolean,
            ): PlatformType =
                when {
                    displayType == 0 && isAutomotive -> AUTOMOTIVE
                    displayType == 1 && isAutomotive -> AUTOMOTIVE_CLUSTER
                    displayType == 0 -> AUTO
                    displayType == 1 -> AUTO_CLUSTER
                    else -> UNKNOWN
                }
        }
    }

    /**
     * Set by init or initBareBoneMap and cleared in onDestroy, so every use goes through a safe
     * call and does nothing before init or after destroy.
     */
    private var map: MapboxMap? = null
    /**
     * Receives the puck and location provider in initLocationComponent after each style load, and
     * is disabled in onDestroy.
     */
    private var locationComponentPlugin: LocationComponentPlugin? = null

    /**
     * Must be assigned by init or initBareBoneMap before cameraManager is read or a pinch ends;
     * otherwise the lateinit access throws.
     */
    internal lateinit var cameraPositionManager: CameraPositionManager

    /**
     * Outer click handlers registered through onMapClick and onMapLongClick. They receive
     * latitude, longitude and the current style, which is null while no style is loaded.
     */
    private var clickCallback: ((Double, Double, Style?) -> Unit)? = null
    private var longClickCallback: ((Double, Double, Style?) -> Unit)? = null

    /**
     * Invoked from handleClick when a tapped feature matches a displayed route; cleared in
     * onDestroy.
     */
    private var routeSelectCallback: ((NavigationRoute) -> Unit)? = null

    /**
     * Latest rendered-feature query, kept so onDestroy can cancel one that is still pending.
     */
    private var currentFeatureQueryOperation: Cancelable? = null

    /**
     * Receives a PendingSpeedLimitClickEvent for each tapped report marker; the hidden view below
     * exposes the stream without onNext.
     */
    private val _pendingSpeedLimitClickEventEmitter: PublishSubject<PendingSpeedLimitClickEvent> =
        PublishSubject.create()

    private val pendingSpeedLimitClickEventEmitter: Observable<PendingSpeedLimitClickEvent> =
        _pendingSpeedLimitClickEventEmitter.hide()

    /**
     * Counts clear-and-reload attempts after a matching map loading error, and is reset to 0
     * whenever a style finishes loading.
     */
    private var styleRetryCount = 0

    /**
     * Index into routeDisplay.routes of the highlighted route; it stays -1 until selectRoute is
     * first called.
     */
    private var selectedRouteIndex = -1

    private val styleHelper = StyleHelper(context)
    /**
     * Last route settings applied. Null means no routes are shown; when it is non-null,
     * reloadBaseStyle and applyCommonStyleModifications apply it again.
     */
    private var routeDisplay: RouteDisplaySettings? = null

    /**
     * Tracks which POIs continue another; updateAffectedContinuationPois asks it whether a
     * line-string POI should show its icon.
     */
    internal val poiGraph = PoiGraph()

    /**
     * Read once at construction. When true, lightPreset starts at night,
     * determineDarkModeFromLocation does nothing and setLightPreset ignores every request.
     */
    private var forceDarkMode = preferences.forceDarkModeEnabled
    private var isDarkMode: Boolean = forceDarkMode
    /**
     * Initial preset: forced dark mode or the AUTO_CLUSTER platform gives night, and so does a
     * dark car context. Automatic day/night derives the period from the last known location, and
     * anything else starts at day.
     */
    private var lightPreset: String =
        if (!forceDarkMode && platformType != PlatformType.AUTO_CLUSTER) {
            if (context is CarContext && context.isDarkMode) {
                "night"
            } else if (preferences.automaticDayNightModeEnabled) {
                DayNightMode.getSolarTimePeriod(preferences.lastKnownLocation)
            } else {
                // Start with default, fine tune as location comes in
                "day"
            }
        } else {
            "night"
        }
    /**
     * Both flags are read when the style is built and by reloadBaseStyle; they only change through
     * setTrafficEnabled and set3DBuildingsEnabled.
     */
    private var is3DBuildingsEnabled = true
    private var isTrafficEnabled: Boolean = false

    /**
     * Route line and label features last pushed to routes_source and routes_label_source. The
     * source builders read them, so a style rebuild restores the routes.
     */
    private var routesFeatureCollection = FeatureCollection.fromFeatures(ArrayList<Feature>())
    private var routeLabelsFeatureCollection = FeatureCollection.fromFeatures(ArrayList<Feature>())
    /**
     * Destination pin of the current route; routePoiSourceBuilder seeds route_poi_source with it.
     */
    private var destinationPoi: Feature? = null

    /**
     * Point POI features keyed by POI uuid. They are built on the POI scheduler and snapshotted
     * for the main thread, so most accesses lock on the map itself.
     */
    internal val poiFeatures = mutableMapOf<String, Feature>()
    /**
     * Line-string POI features keyed by uuid, written by updateLineStringFeature.
     */
    internal val segmentPoiFeatures = ConcurrentHashMap<String, Feature>()
    /**
     * Predicted-path line features of each moving emergency vehicle, keyed by its uuid. They are
     * appended to segment_poi_source only when isAlpha() is true.
     */
    private val alphaSegmentPoiFeatures = ConcurrentHashMap<String, MutableList<Feature>>()
    /**
     * Latest Poi per uuid, including line-string POIs that have no point feature. It is used to
     * rebuild line-string features and to find POIs by source type when a source is cleared.
     */
    private val poiModels = mutableMapOf<String, Poi>()
    /**
     * UUIDs whose line-string icon stays on even when the POI graph marks them as a continuation.
     */
    private val currentPoiUuidsToForceIcon = mutableListOf<String>()
    /**
     * Mirrors the overlap setting last applied to poi_layer, so updatePoiLayer only touches the
     * layer when the zoom crosses 14.
     */
    private var isIconOverlapAllowed = true

    /**
     * One alarm-settings view model per PoiType. poiEnabledFilter reads whether each type is
     * enabled, and alpha builds use its string resource for POI descriptions.
     */
    private val alarmSettingsPoiViewModels =
        PoiType.entries.associateWith {
            AlarmSettingsPoiViewModel(context, it)
        }

    /**
     * Group image names already requested, so each speed-limit pin bitmap is created and added to
     * the style at most once.
     */
    private val speedLimitGroupNames = mutableListOf<String>()

    /**
     * Main-looper handler used by runOnMainThread to move style and source updates off the POI
     * scheduler thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds every Rx subscription made in the style-loaded callbacks; disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()

    /**
     * Route colors are resolved once at construction from the initial dark-mode and light-preset
     * state, so later day/night changes do not alter them.
     */
    private val routeHighlightHexColor =
        colorAsHex(styleHelper.getRouteHighlightColor(useDarkModeForRoutePreview()))
    private val routeHexColor = colorAsHex(styleHelper.getRouteColor(useDarkModeForRoutePreview()))
    private val routeNavigationHexColor =
        colorAsHex(
            styleHelper.getRouteNavigationColor(),
        )

    /**
     * Treats the route preview as dark when the preset is night or dark mode is on; only the color
     * fields above consult it, during construction.
     */
    private fun useDarkModeForRoutePreview(): Boolean {
        return lightPreset == "night" || isDarkMode
    }

    /**
     * Shows a report marker only while its creation time lies within 30 seconds of when this
     * function runs. At epoch second 1000, a report created at 980 gets opacity 1.0 (980 > 970)
     * and one created at 960 gets 0.0. The cutoff is a literal, so init applies the expression
     * again on location ticks to fade markers out.
     */
    private fun iconOpacityConfig(): Expression {
        val thirtySecondsAgo = Instant.now().minusSeconds(30).epochSecond
        return switchCase {
            gt {
                @Suppress("SpellCheckingInspection")
                get("pending_speed_limit_report_creation_time")
                literal(thirtySecondsAgo)
            }
            literal(1.0)
            literal(0.0)
        }
    }

    /**
     * Drops the alpha byte and formats the RGB part as six uppercase hex digits, e.g. 0xFF1A2B3C
     * becomes #1A2B3C.
     */
    private fun colorAsHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    /**
     * Returns the image name for a speed limit pin and makes sure its bitmap is registered. The
     * limit is rounded by SpeedViewModel and appended to an advisory or legal prefix, e.g. an
     * advisory limit rounding to 50 gives speed_limit_group_advisory_50. The name is recorded at
     * once while the image is added later on the main thread, so repeated calls never post a
     * second add.
     */
    internal fun getOrCreateSpeedLimitGroup(
        speedLimitMs: Double,
        isAdvisory: Boolean,
    ): String {
        val speedLimitInt = SpeedViewModel(context, speedLimitMs).speedIntegerRoundForSpeedLimit
        val groupName =
            (if (isAdvisory) "speed_limit_group_advisory_" else "speed_limit_group_legal_") + speedLimitInt
        // A name is recorded even when its bitmap factory returns null, so that group is not
        // attempted again.
        if (!speedLimitGroupNames.contains(groupName)) {
            runOnMainThread {
                // The legal group whose rounded value is 999 takes its bitmap from
                // createUnrestrictedSpeedBitmapPin instead of the numbered legal pin.
                if (groupName == "speed_limit_group_legal_999") {
                    speedLimitBitmapFactory.createUnrestrictedSpeedBitmapPin(context)?.let { bitmap ->
                        map?.style?.addImage(groupName, bitmap)
                    }
                } else if (isAdvisory) {
                    speedLimitBitmapFactory.createAdvisorySpeedBitmapPin(speedLimitInt, context)?.let { bitmap ->
                        map?.style?.addImage(groupName, bitmap)
                    }
                } else {
                    speedLimitBitmapFactory.createLegalSpeedBitmapPin(speedLimitInt, context)?.let { bitmap ->
                        map?.style?.addImage(groupName, bitmap)
                    }
                }
            }
            speedLimitGroupNames.add(groupName)
        }
        return groupName
    }

    /**
     * Posts the action to the main looper and returns Handler.post's result, which is false when
     * the message could not be queued.
     */
    private fun runOnMainThread(action: () -> Unit): Boolean = mainHandler.post { action() }

    /**
     * Runs on every style load. It shows the classic 2D puck fed by locationProvider, rotated by
     * course rather than compass heading.
     */
    private fun initLocationComponent() {
        locationComponentPlugin?.apply {
            setLocationPuck(LocationPuck.classicLocationPuck2D())
            setLocationProvider(locationProvider)
            setPuckBearing(PuckBearing.COURSE)
            setPuckBearingEnabled(true)
            enabled = true
        }
    }

    /**
     * A tap first runs the route and report hit test, then forwards the coordinates to the outer
     * click callback. Returning true tells the gesture plugin the click was handled.
     */
    private val mapClickListener =
        OnMapClickListener { point ->
            map?.let { map -> map.handleClick(point) }

            clickCallback?.let {
                val lat = point.latitude()
                val lng = point.longitude()
                val style = map?.style
                it.invoke(lat, lng, style)
            }
            true
        }

    /**
     * Long presses are only logged and forwarded; no feature query runs for them.
     */
    private val mapLongClickListener =
        OnMapLongClickListener { point: Point ->
            logger.debug(TAG, "Long pressed at point: $point")

            longClickCallback?.let {
                val lat = point.latitude()
                val lng = point.longitude()
                val style = map?.style
                it.invoke(lat, lng, style)
            }
            true
        }

    /**
     * Hands store changes to processPoiBatch or the scheduler, so the feature maps are updated on
     * the single-thread POI scheduler.
     */
    private val poiStoreListener =
        object : PoiStoreListener {
            override fun onPoisUpdated(pois: List<Poi>) {
                // Only display-eligible POIs are processed. After the batch, both feature maps are
                // snapshotted under their locks and pushed to the map.
                processPoiBatch(pois.poisEligibleForDisplay()) {
                    val features = synchronized(poiFeatures) { poiFeatures.values.toList() }
                    val segmentFeatures = synchronized(segmentPoiFeatures) { segmentPoiFeatures.values.toList() }
                    refreshPoisOnMap(features, segmentFeatures)
                }
            }

            override fun onPoisRemoved(pois: List<Poi>) {
                // Removed POIs take the same batch path without a completion, so processPoi
                // decides per status whether each one is deleted, and no refresh is posted from
                // here.
                processPoiBatch(pois)
            }

            override fun onPoisCleared(sourceType: PoiSourceType) {
                // Clearing a source deletes all of its POIs from the models and feature maps on
                // the POI scheduler.
                deleteFeaturesBySourceType(sourceType)
            }

            // Refreshes both the projected position and the predicted-path lines of emergency
            // vehicles.
            fun onMovingPoiUpdated(poi: Poi) {
                createProjectedPredictedEmergencyVehiclePoi(poi)
                drawPredictedPathForEmergencyVehicle()
            }
        }

    override fun onMapClick(callback: (Double, Double, Style?) -> Unit) {
        clickCallback = callback
    }

    override fun onMapLongClick(callback: (Double, Double, Style?) -> Unit) {
        longClickCallback = callback
    }

    /**
     * Converts a screen coordinate to a geographic point; a null coordinate or an unset map gives
     * null.
     */
    override fun getPointFromScreenCoordinate(screenCoordinate: ScreenCoordinate?): Point? {
        screenCoordinate?.let { coordinate ->
            return map?.coordinateForPixel(coordinate)
        } ?: return null
    }

    /**
     * Reads the lateinit manager, so it throws if accessed before init or initBareBoneMap.
     */
    override val cameraManager: ICameraPositionManager get() = cameraPositionManager

    /**
     * Skips the rebuild when the new settings equal the current ones, so repeated emissions of the
     * same display do not restyle the map.
     */
    override fun displayRoutes(display: RouteDisplaySettings) {
        if (routeDisplay != display) {
            updateRouteDisplay(display)
        }
    }

    /**
     * Does nothing when no routes are displayed. Otherwise it drops the route state, empties the
     * route, label and destination sources, and makes poi_layer visible again, since route preview
     * hides it.
     */
    override fun clearRoutes() {
        // Clear all route display state
        if (routeDisplay != null) {
            routeDisplay = null
            destinationPoi = null
            val emptyFeatureCollection = FeatureCollection.fromFeatures(ArrayList<Feature>())
            routesFeatureCollection = emptyFeatureCollection
            // Each block logs a missing source or layer, and the safe call after it then skips the
            // update.
            map?.style?.let { style ->
                val routesSource = style.getSourceAs<GeoJsonSource>("routes_source")
                if (routesSource == null) {
                    logger.error(TAG, "Trying to access non-existing source routes_source")
                }
                routesSource
            }?.featureCollection(
                emptyFeatureCollection,
            )
            map?.style?.let { style ->
                val routesLabelSource = style.getSourceAs<GeoJsonSource>("routes_label_source")
                if (routesLabelSource == null) {
                    logger.error(TAG, "Trying to access non-existing source routes_label_source")
                }
                routesLabelSource
            }?.featureCollection(
                emptyFeatureCollection,
            )
            map?.style?.let { style ->
                val routePoiSource = style.getSourceAs<GeoJsonSource>("route_poi_source")
                if (routePoiSource == null) {
                    logger.error(TAG, "Trying to access non-existing source route_poi_source")
                }
                routePoiSource
            }?.featureCollection(
                emptyFeatureCollection,
            )
            map?.style?.let { style ->
                val poiLayer = style.getLayerAs<SymbolLayer>("poi_layer")
                if (poiLayer == null) {
                    logger.error(TAG, "Trying to access non-existing layer poi_layer")
                }
                poiLayer
            }?.visibility(Visibility.VISIBLE)
        }
    }

    /**
     * Used where taps arrive as screen coordinates. It runs the same route and report hit test as
     * a map tap but does not call the outer click callback.
     */
    override fun onClick(screenCoordinate: ScreenCoordinate) {
        map?.let { map ->
            map.coordinateForPixel(screenCoordinate)?.let { map.handleClick(it) }
        }
    }

    /**
     * Optional camera position manager is used when one is passed in, otherwise a new one is created
     */
    override fun init(
        map: MapboxMap,
        locationComponentPlugin: LocationComponentPlugin,
        cameraPositionManager: CameraPositionManager?,
    ) {
        // A passed-in manager is reused; otherwise one is built from the location provider's
        // tracking animation settings.
        this.cameraPositionManager =
            cameraPositionManager ?: CameraPositionManager(
                map,
                context,
                locationProvider.trackingAnimationDuration,
                locationProvider.trackingAnimationInterpolator,
                platformType,
                preferences,
                logger,
            )

        this.map = map
        this.locationComponentPlugin = locationComponentPlugin

        // Preferences are fetched from Koin here, shadowing the constructor value for the two
        // toggles below.
        val preferences = (context.applicationContext as Application).getKoin().get<Preferences>()
        // The flags are set before loadStyle below, so addSourcesAndImages and
        // applyCommonStyleModifications build the style with them.
        setTrafficEnabled(preferences.trafficLayerEnabled)
        set3DBuildingsEnabled(preferences.is3DBuildingsEnabled)

        // Keeps every camera change within zoom 3 to 18.
        val boundsOptions =
            CameraBoundsOptions.Builder()
                .maxZoom(18.0)
                .minZoom(3.0)
                .build()
        map.setBounds(boundsOptions)

        map.addOnMapClickListener(
            mapClickListener,
        )
        map.addOnMapLongClickListener(
            mapLongClickListener,
        )
        // When a pinch ends, the camera manager is told to update its zoom level.
        map.addOnScaleListener(
            setupMapScaleListener(),
        )
        // Registers the loading-error handler before the first style load, so a failing initial
        // load is also handled.
        setupMapLoadingErrorSubscription(map)

        // Runs on every style load, including reloads after errors, and rebuilds the puck, dark
        // mode and the Rx subscriptions below.
        mapboxCancelables.add(
            map.subscribeStyleLoaded {
                logger.information(TAG, "Style is loaded, applying location component & subscriptions")
                styleRetryCount = 0
                initLocationComponent()
                refreshDarkMode()
                // Dark mode is checked again on every fast location fix; setDarkMode only reloads
                // when the value changes.
                disposable += fastLocationObservable.subscribe { location -> determineDarkModeFromLocation(location) }
                // The light preset is updated at most once per minute, and never on the
                // AUTO_CLUSTER display.
                if (platformType != PlatformType.AUTO_CLUSTER) {
                    disposable +=
                        locationObservable.throttleFirst(1, TimeUnit.MINUTES, Schedulers.computation())
                            .subscribe { location -> determineLightPresetFromLocation(location) }
                }
                // Registering the listener here means POI updates only start once the sources
                // exist.
                poiStore.addListener(poiStoreListener)
                // Detections of the previous emission, replaced by the next one
                var previousSupplementaryPoiDetections = emptyList<PoiDetection>()
                // Runs on the POI scheduler like processPoiBatch. Because deletion comes before
                // processing, a POI present in both the old and new lists is deleted and then
                // added again.
                disposable +=
                    supplementaryPoiDetections.observeOn(PoiScheduler.singleThreadScheduler)
                        .subscribe { detections ->
                            previousSupplementaryPoiDetections.forEach { deleteFeature(it.poi) }
                            detections.forEach { processPoi(it.poi) }
                            previousSupplementaryPoiDetections = detections
                            val features = synchronized(poiFeatures) { poiFeatures.values.toList() }
                            val segmentFeatures = synchronized(segmentPoiFeatures) { segmentPoiFeatures.values.toList() }
                            refreshPoisOnMap(features, segmentFeatures)
                        }
                // Each parking state change replaces the content of the parked marker source.
                disposable += parkedLocationState.subscribe { state -> updateParkingState(state) }
                // POI UI events are handled by PoiUiEventListener on the POI scheduler, and it
                // calls back into this controller.
                disposable +=
                    poiUiEventObservable.observeOn(PoiScheduler.singleThreadScheduler)
                        .subscribe(PoiUiEventListener(this@MapboxMapController))
                // Each report list rebuilds the report source through handleReports once the style
                // is available; stream errors are only logged.
                disposable +=
                    speedLimitReportEmitter.subscribeBy(
                        onError = { e ->
                            logger.warning(TAG, "Encountered an error when receiving reports: ${e.message}")
                        },
                        onNext = { reports ->
                            map.getStyle { style -> handleReports(style, reports) }
                        },
                    )
                // Applies the time-based opacity expression again at most once per second, using
                // location updates as a clock, so a report marker fades about 30 seconds after its
                // creation.
                disposable +=
                    locationObservable.throttleFirst(1, TimeUnit.SECONDS, Schedulers.computation())
                        .subscribeBy(
                            onError = { e ->
                                logger.warning(
                                    TAG,
                                    "Encountered an error when receiving location updates to update report marker opacity by: ${e.message}",
                                )
                            },
                            onNext = {
                                map.getStyle { style ->
                                    val reportLayer = style.getLayerAs<SymbolLayer>("pending_speed_limit_report_layer")
                                    if (reportLayer == null) {
                                        logger.error(TAG, "Trying to access non-existing layer pending_speed_limit_report_layer")
                                    }
                                    reportLayer?.iconOpacity(iconOpacityConfig())
                                }
                            },
                        )
                // Any feature toggle change rebuilds the POI filters, since poiEnabledFilter reads
                // the toggle state when the expression is made.
                disposable +=
                    featureToggleRouter.features.subscribe {
                        updatePoiFilterForPoiLayersAndRefreshPoisOnMap(map)
                    }
            },
        )

        // Style loading starts only after the style-loaded subscription exists, so the first load
        // triggers it.
        loadStyle()
        // Every camera change checks whether the zoom crossed 14, which flips POI icon overlap.
        map.subscribeCameraChanged { cameraChanged -> updatePoiLayer(cameraChanged.cameraState.zoom) }
    }

    /**
     * Mapbox subscriptions that onDestroy cancels and clears.
     */
    private val mapboxCancelables = mutableListOf<Cancelable>()

    /**
     * Sets up a map without POIs, routes, click or scale listeners, or camera bounds; only the
     * puck, dark mode, light preset and feature-toggle filters are wired on style load. It calls
     * no loadStyle itself. Light preset updates use sample, which emits the latest location of
     * each minute rather than the first.
     */
    fun initBareBoneMap(
        map: MapboxMap,
        locationComponentPlugin: LocationComponentPlugin,
        cameraPositionManager: CameraPositionManager?,
    ) {
        this.cameraPositionManager =
            cameraPositionManager ?: CameraPositionManager(
                map,
                context,
                locationProvider.trackingAnimationDuration,
                locationProvider.trackingAnimationInterpolator,
                platformType,
                preferences,
                logger,
            )

        this.map = map
        this.locationComponentPlugin = locationComponentPlugin
        setupMapLoadingErrorSubscription(map)
        mapboxCancelables.add(
            map.subscribeStyleLoaded {
                logger.information(
                    TAG,
                    "Style is loaded for bare bone map, applying location component & subscriptions",
                )
                styleRetryCount = 0
                initLocationComponent()
                refreshDarkMode()
                disposable += fastLocationObservable.subscribe { location -> determineDarkModeFromLocation(location) }
                disposable +=
                    locationObservable.sample(1, TimeUnit.MINUTES)
                        .subscribe { location -> determineLightPresetFromLocation(location) }
                disposable +=
                    featureToggleRouter.features.subscribe {
                        updatePoiFilterForPoiLayersAndRefreshPoisOnMap(map)
                    }
            },
        )
    }

    /**
     * Logs every loading error, but only starts the clear-and-reload path when the message
     * contains the bands-array error text.
     */
    private fun setupMapLoadingErrorSubscription(map: MapboxMap) {
        mapboxCancelables.add(
            map.subscribeMapLoadingError { eventData ->
                logger.warning(
                    TAG,
                    "Map loaded with errors: $eventData. trying to clear temp map data and apply style again",
                )
                if (eventData.message.contains("bands must be an array", ignoreCase = true)) {
                    mapLoadingErrorHandling()
                }
            },
        )
    }

    /**
     * Retries at most twice. With styleRetryCount at 0 or 1 it clears the map's cached data,
     * reloads the style in the callback and increments the count; at 2 it falls back to the
     * light-v11 style. A successful style load resets the count to 0.
     */
    private fun mapLoadingErrorHandling() {
        if (styleRetryCount < 2) {
            MapboxMap.clearData {
                logger.information(TAG, "data cleared - loading style again")
                loadStyle()
            }
            styleRetryCount++
        } else {
            logger.information(TAG, "Give up and load basic 2d style")
            loadBase2DStyle()
        }
    }

    /**
     * Loads the URI without a completion callback, so configureMap does not run for this style.
     */
    private fun loadBase2DStyle() {
        map?.loadStyle("mapbox://styles/mapbox/light-v11")
    }

    /**
     * Loads the Standard or satellite style. In the load callback it sets the basemap lightPreset
     * and runs configureMap on the new style.
     */
    private fun loadStyle() {
        logger.information(TAG, "Loading map style")
        val styleExtension =
            style(baseStyleURI()) {}
        map?.loadStyle(styleExtension) {
            it.setStyleImportConfigProperty("basemap", "lightPreset", Value.valueOf(lightPreset))
            configureMap(it)
        }
    }

    /**
     * Order matters. Performance switches come first, then the sources and images that the layers
     * added next refer to, and finally 3D objects, which sets show3dObjects again after the
     * performance step.
     */
    private fun configureMap(style: Style) {
        gimpMapForPerformance(style)
        addSourcesAndImages(style)
        applyCommonStyleModifications(style)
        enableOrDisable3DBuildings(style)
    }

    /**
     * Only the end of a pinch is handled, and it reads the lateinit camera manager.
     */
    private fun setupMapScaleListener(): OnScaleListener {
        return object : OnScaleListener {
            override fun onScale(detector: StandardScaleGestureDetector) {
                // no implementation needed
            }

            override fun onScaleBegin(detector: StandardScaleGestureDetector) {
                // no implementation needed
            }

            override fun onScaleEnd(detector: StandardScaleGestureDetector) {
                cameraPositionManager.updateZoomLevelOnScale()
            }
        }
    }

    /**
     * Satellite is used only when its preference is on and the display is not AUTO_CLUSTER.
     */
    private fun baseStyleURI(): String =
        if (platformType != PlatformType.AUTO_CLUSTER && preferences.satelliteStyleEnabled) {
            "mapbox://styles/mapbox/standard-satellite"
        } else {
            "mapbox://styles/mapbox/standard"
        }

    /**
     * Called from the style loaded callback, before the layers are added.
     */
    private fun addSourcesAndImages(style: Style) {
        // GeoJSON sources are created from the controller's current features, so a rebuilt style
        // shows existing POIs and routes straight away.
        style.addSource(poiSourceBuilder())
        style.addSource(segmentPoiSourceBuilder())
        style.addSource(routePoiSourceBuilder())
        style.addSource(routesSourceBuilder())
        style.addSource(routesLabelSourceBuilder())
        style.addSource(parkingSourceBuilder())
        style.addSource(pendingSpeedLimitReportSourceBuilder())
        // The traffic source exists only while traffic is enabled; addOrRemoveTrafficLayer adds or
        // removes it later.
        if (isTrafficEnabled) {
            style.addSource(trafficSourceBuilder())
        }
        // The dev-tools click source and layer exist only on automotive alpha builds, so
        // markClickedCoordinate finds no source anywhere else.
        if (CarUtils.isAutomotive && isAlpha()) {
            style.addSource(automotiveDevToolsClickSource())
        }

        // Image names equal PoiType names because poi_layer uses the poi_type property directly as
        // the image id.
        style.addImage(
            "parking_poi",
            styleHelper.getParkingIcon(),
        )

        // Poi Icons
        style.addImage(PoiType.ACCIDENT.name, styleHelper.getMapImageForPoiType(PoiType.ACCIDENT))
        style.addImage(
            PoiType.ANIMAL_NEARBY.name,
            styleHelper.getMapImageForPoiType(PoiType.ANIMAL_NEARBY),
        )
        style.addImage(
            PoiType.AVERAGE_SPEED_CAMERA.name,
            styleHelper.getMapImageForPoiType(PoiType.AVERAGE_SPEED_CAMERA),
        )
        style.addImage(PoiType.CAMERA.name, styleHelper.getMapImageForPoiType(PoiType.CAMERA))
        style.addImage(
            PoiType.CAR_ON_SHOULDER.name,
            styleHelper.getMapImageForPoiType(PoiType.CAR_ON_SHOULDER),
        )
        style.addImage(
            PoiType.CONGESTION.name,
            styleHelper.getMapImageForPoiType(PoiType.CONGESTION),
        )
        style.addImage(PoiType.DANGER.name, styleHelper.getMapImageForPoiType(PoiType.DANGER))
        style.addImage(PoiType.DELAY.name, styleHelper.getMapImageForPoiType(PoiType.DELAY))
        style.addImage(
            PoiType.DISTANCE_CONTROL_CAMERA.name,
            styleHelper.getMapImageForPoiType(PoiType.DISTANCE_CONTROL_CAMERA),
        )
        style.addImage(
            PoiType.FIXED_SPEED_CAMERA.name,
            styleHelper.getMapImageForPoiType(PoiType.FIXED_SPEED_CAMERA),
        )
        style.addImage(
            PoiType.HELICOPTER_SPEED_CAMERA.name,
            styleHelper.getMapImageForPoiType(PoiType.HELICOPTER_SPEED_CAMERA),
        )
        style.addImage(
            PoiType.LAW_ENFORCEMENT.name,
            styleHelper.getMapImageForPoiType(PoiType.LAW_ENFORCEMENT),
        )
        style.addImage(
            PoiType.MOBILE_SPEED_CAMERA.name,
            styleHelper.getMapImageForPoiType(PoiType.MOBILE_SPEED_CAMERA),
        )
        style.addImage(PoiType.ROAD_WORK.name, styleHelper.getMapImageForPoiType(PoiType.ROAD_WORK))
        style.addImage(PoiType.ROAD.name, styleHelper.getMapImageForPoiType(PoiType.ROAD))
        style.addImage(
            PoiType.ROAD_WORK_BLOCKED.name,
            styleHelper.getMapImageForPoiType(PoiType.ROAD_WORK_BLOCKED),
        )
        style.addImage(
            PoiType.SCHOOL_ROAD.name,
            styleHelper.getMapImageForPoiType(PoiType.SCHOOL_ROAD),
        )
        style.addImage(
            PoiType.SPEED_AND_RED_LIGHT_CAMERA.name,
            styleHelper.getMapImageForPoiType(PoiType.SPEED_AND_RED_LIGHT_CAMERA),
        )
        style.addImage(
            PoiType.SPOT_CHECK.name,
            styleHelper.getMapImageForPoiType(PoiType.SPOT_CHECK),
        )
        style.addImage(
            PoiType.TRAFFIC_LIGHT_CAMERA.name,
            styleHelper.getMapImageForPoiType(PoiType.TRAFFIC_LIGHT_CAMERA),
        )
        style.addImage(
            PoiType.EMERGENCY_VEHICLE.name,
            styleHelper.getMapImageForPoiType(PoiType.EMERGENCY_VEHICLE),
        )
        style.addImage(
            PoiType.UNKNOWN.name,
            styleHelper.getMapImageForPoiType(PoiType.UNKNOWN),
        )
        style.addImage(
            PoiType.SPEED_LIMIT_CHANGE.name,
            styleHelper.getMapImageForPoiType(PoiType.SPEED_LIMIT_CHANGE),
        )
        style.addImage(
            PoiType.UNRECOGNIZED.name,
            styleHelper.getMapImageForPoiType(PoiType.UNRECOGNIZED),
        )

        // Routes
        style.addImage(
            "routes_dest_img",
            styleHelper.getDestinationPin(),
        )
        // The trailing true registers the preview box as an SDF image, which lets routeLabelLayer
        // tint it with iconColor.
        style.addImage(
            "route_preview_box",
            MapNavigationUtils.createRoutePreviewBox(
                context = context,
            ),
            true,
        )
    }

    private fun applyCommonStyleModifications(style: Style) {
        // Add all monochrome POI images
        for (poiType: PoiType in PoiType.entries) {
            style.addImage(
                "${poiType.name}_monochrome",
                styleHelper.getMapImageForPoiType(poiType, true),
            )
        }
        // Need to add layers AFTER style is loaded.
        if (isTrafficEnabled) {
            // Traffic is added first with no anchor, and the routes layer is placed above it when
            // it exists.
            style.addPersistentLayer(trafficLayer(), LayerPosition(null, null, null))
        }
        // Persistent layers are kept by the map across style changes. Each later layer is placed
        // above the one added before it, giving, from the bottom up: routes, segment lines,
        // segment labels, POIs, destination, route labels, parking and reports. Lookups elsewhere
        // rely on these ids matching.
        style.addPersistentLayer(
            routesLayer(),
            LayerPosition(
                if (isTrafficEnabled) "traffic-layer" else null,
                null,
                null,
            ),
        )
        style.addPersistentLayer(
            segmentPoiLayer(),
            LayerPosition("routes_layer", null, null),
        )
        style.addPersistentLayer(
            segmentPoiLabelLayer(),
            LayerPosition("segment_poi_layer", null, null),
        )
        style.addPersistentLayer(
            poiLayer(),
            LayerPosition("segment_poi_label_layer", null, null),
        )
        style.addPersistentLayer(
            routeDestinationLayer(),
            LayerPosition("poi_layer", null, null),
        )
        style.addPersistentLayer(
            routeLabelLayer(),
            LayerPosition("routes_destination_layer", null, null),
        )
        style.addPersistentLayer(
            parkingLayer(),
            LayerPosition("routes_label_layer", null, null),
        )
        style.addPersistentLayer(
            pendingSpeedLimitReportLayer(),
            LayerPosition("parked_poi_layer", null, null),
        )
        if (CarUtils.isAutomotive && isAlpha()) {
            style.addPersistentLayer(
                automotiveDevToolsClickLayer(),
                LayerPosition("pending_speed_limit_report_layer", null, null),
            )
        }
        // Overlap is set for the current zoom, and the stored route display is applied to the
        // freshly built layers.
        setPoiIconOverlap()
        routeDisplay?.let { updateRouteDisplay(it) }
    }

    /**
     * Updates the loaded style in place without reloading it: light preset, 3D objects and the
     * traffic layer. The route display is applied again whether or not a style is loaded.
     */
    @Suppress("SpellCheckingInspection")
    private fun reloadBaseStyle() {
        map?.apply {
            val style = getStyle()
            if (style != null) {
                style.setStyleImportConfigProperty(
                    "basemap",
                    "lightPreset",
                    com.mapbox.bindgen.Value.valueOf(lightPreset),
                )
                enableOrDisable3DBuildings(style)
                addOrRemoveTrafficLayer(style)
            }
        }
        routeDisplay?.let { updateRouteDisplay(it) }
    }

    /**
     * Only an actual change reloads the base style.
     */
    private fun setDarkMode(isDark: Boolean) {
        if (isDarkMode != isDark) {
            isDarkMode = isDark
            reloadBaseStyle()
        }
    }

    /**
     * Light Preset is used as a style condition, as well as poi imagery
     */
    private fun setLightPreset(timeOfDay: String) {
        // A differing preset is applied only when dark mode is not forced, automatic day/night is
        // on and the display is not AUTO_CLUSTER. Otherwise the request is dropped and lightPreset
        // keeps its value.
        if (lightPreset != timeOfDay) {
            if (!forceDarkMode &&
                preferences.automaticDayNightModeEnabled &&
                platformType != PlatformType.AUTO_CLUSTER
            ) {
                lightPreset = timeOfDay
                reloadBaseStyle()
            }
        }
    }

    /**
     * Hides 3D objects and place, transit and point of interest labels when the performance
     * preference is enabled
     */
    @Suppress("SpellCheckingInspection")
    private fun gimpMapForPerformance(style: Style) {
        // All four switches are only turned off here. enableOrDisable3DBuildings sets
        // show3dObjects again right after, and it keeps it off while this preference is on.
        if (preferences.gimpMapForPerformance) {
            style.setStyleImportConfigProperty(
                "basemap",
                "show3dObjects",
                com.mapbox.bindgen.Value.valueOf(false),
            )
            style.setStyleImportConfigProperty(
                "basemap",
                "showPlaceLabels",
                com.mapbox.bindgen.Value.valueOf(false),
            )
            style.setStyleImportConfigProperty(
                "basemap",
                "showTransitLabels",
                com.mapbox.bindgen.Value.valueOf(false),
            )
            style.setStyleImportConfigProperty(
                "basemap",
                "showPointOfInterestLabels",
                com.mapbox.bindgen.Value.valueOf(false),
            )
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun enableOrDisable3DBuildings(style: Style) {
        // 3D objects show only when the user enabled them and the performance preference is off;
        // every other combination turns them off.
        if (is3DBuildingsEnabled && !preferences.gimpMapForPerformance) {
            style.setStyleImportConfigProperty("basemap", "show3dObjects", Value.valueOf(true))
        } else {
            style.setStyleImportConfigProperty("basemap", "show3dObjects", Value.valueOf(false))
        }
    }

    // POIS

    /**
     * POIS are mapped as icons or line strings in the Map engine for the scope of rendering.
     */
    private fun poiSourceBuilder(): GeoJsonSource {
        // The current point features are snapshotted under the lock, so a rebuilt source starts
        // with all known POIs.
        return geoJsonSource("poi_source") {
            val poiFeatureCollection =
                FeatureCollection.fromFeatures(synchronized(poiFeatures) { poiFeatures.values.toList() })
            featureCollection(poiFeatureCollection)
        }
    }

    /**
     * Adds an 'in' test of poi_type against the enabled types. A type passes when its alarm
     * setting is on, with ROAD_WORK also needing the roadwork toggle, CONGESTION the
     * slow-moving-traffic toggle and EMERGENCY_VEHICLE an alpha build. Each passing type
     * contributes its plain and _monochrome names, e.g. an enabled CAMERA yields CAMERA and
     * CAMERA_monochrome. The list is fixed when the expression is built.
     */
    private fun Expression.ExpressionBuilder.poiEnabledFilter() {
        inExpression {
            get {
                literal("poi_type")
            }
            val mapValues =
                alarmSettingsPoiViewModels.filter { (poiType, viewModel) ->
                    viewModel.poiTypeEnabled &&
                        (poiType != PoiType.ROAD_WORK || featureToggleRouter.isRoadworkEnabled) &&
                        (
                            poiType != PoiType.CONGESTION ||
                                featureToggleRouter.isSlowMovingTrafficEnabled
                        ) &&
                        (
                            poiType != PoiType.EMERGENCY_VEHICLE ||
                                isAlpha()
                        )
                }
            val filteredPoiStrings = mapValues.keys.flatMap { listOf(it.name, "${it.name}_monochrome") }
            literal(filteredPoiStrings)
        }
    }

    /**
     * Every condition must hold. In the zoom rule, SCHOOL_ROAD passes at zoom 12.5 but not at
     * exactly 12, while other types always pass it through the neq branch.
     */
    private fun makePoiFilterExpression(): Expression {
        return Expression.all {
            poiEnabledFilter()

            // School road POIs are only shown above zoom level 12
            any {
                gt {
                    zoom()
                    literal(12L)
                }
                neq {
                    get { literal("poi_type") }
                    literal("SCHOOL_ROAD")
                }
            }
        }
    }

    /**
     * Shared by poi_layer and segment_poi_label_layer, so both symbol layers filter the same way.
     */
    private fun SymbolLayerDsl.poiFilter() {
        filter(makePoiFilterExpression())
    }

    /**
     * Point POI symbols. SPEED_LIMIT_CHANGE features draw the image named by their
     * poi_speed_limit_group property, which getOrCreateSpeedLimitGroup registers, and every other
     * feature draws the image named by poi_type.
     */
    @Suppress("KotlinConstantConditions")
    private fun poiLayer() =
        symbolLayer(
            "poi_layer",
            "poi_source",
        ) {
            iconImage(
                switchCase {
                    eq {
                        get {
                            literal("poi_type")
                        }
                        literal("SPEED_LIMIT_CHANGE")
                    }
                    @Suppress("SpellCheckingInspection")
                    get { literal("poi_speed_limit_group") }
                    get { literal("poi_type") }
                },
            )
            // On AUTO, AUTOMOTIVE and AUTO_CLUSTER, features with a speed-limit group are drawn at
            // 0.6 and the rest at 1.2; other platforms use 1.0.
            iconSize(
                when (platformType) {
                    PlatformType.AUTO,
                    PlatformType.AUTOMOTIVE,
                    PlatformType.AUTO_CLUSTER,
                    -> {
                        switchCase {
                            @Suppress("SpellCheckingInspection")
                            has { literal("poi_speed_limit_group") }
                            literal(0.6)
                            literal(1.2)
                        }
                    }
                    else -> {
                        literal(1.0)
                    }
                },
            )
            iconAnchor(IconAnchor.BOTTOM)
            addDebugLabelIfNeeded()
            poiFilter()
            slot("top")
        }

    private fun SymbolLayerDsl.addDebugLabelIfNeeded() {
    }

    /**
     * Posts the given POI features and segment POI features to their map sources on the main thread.
     */
    internal fun refreshPoisOnMap(
        poiFeatures: List<Feature>,
        segmentedPoiFeatures: List<Feature>,
    ) {
        // Callers pass snapshot lists, since this lambda runs later on the main thread while the
        // maps may change on the POI scheduler. Predicted-path features are appended to the
        // segment source only on alpha builds.
        runOnMainThread {
            map?.style?.let { style ->
                val poiSource = style.getSourceAs<GeoJsonSource>("poi_source")
                if (poiSource == null) {
                    logger.error(TAG, "Trying to access non-existing source poi_source")
                }
                poiSource
            }?.featureCollection(
                FeatureCollection.fromFeatures(poiFeatures),
            )
            map?.style?.let { style ->
                val segmentPoiSource = style.getSourceAs<GeoJsonSource>("segment_poi_source")
                if (segmentPoiSource == null) {
                    logger.error(TAG, "Trying to access non-existing source segment_poi_source")
                }
                segmentPoiSource
            }?.featureCollection(
                FeatureCollection.fromFeatures(
                    segmentedPoiFeatures +
                        if (isAlpha()) {
                            alphaSegmentPoiFeatures.values.flatten()
                        } else {
                            emptyList()
                        },
                ),
            )
        }
    }

    // /////////////////////////////////////
    // SAT POIS
    // /////////////////////////////////////

    private fun segmentPoiSourceBuilder(): GeoJsonSource {
        // Seeds the segment source with the current line-string features.
        return geoJsonSource("segment_poi_source") {
            featureCollection(FeatureCollection.fromFeatures(segmentPoiFeatures.values.toList()))
        }
    }

    /**
     * Shows the poi_type icon on a segment only when is_segment_icon_enabled is true.
     * updateLineStringFeature sets that flag for non-continuation POIs and forced UUIDs; other
     * segments use the fallback branch.
     */
    private fun SymbolLayerDsl.segmentPoiImage() {
        iconImage(
            switchCase {
                eq {
                    get("is_segment_icon_enabled")
                    literal(true)
                }
                get { literal("poi_type") }
                get { literal("") }
            },
        )
    }

    /**
     * Segment POIs are drawn as lines of width 6 in each feature's path_color, with the same type
     * and zoom filter as the icons.
     */
    @Suppress("SpellCheckingInspection")
    private fun segmentPoiLayer(): LineLayer {
        return lineLayer(
            "segment_poi_layer",
            "segment_poi_source",
        ) {
            lineColor(get("path_color"))
            lineWidth(6.0)
            lineEmissiveStrength(1.0)
            filter(makePoiFilterExpression())
            slot("middle")
        }
    }

    /**
     * Icon layer over the same segment source, with icons kept aligned to the screen rather than
     * the map.
     */
    private fun segmentPoiLabelLayer() =
        symbolLayer(
            "segment_poi_label_layer",
            "segment_poi_source",
        ) {
            symbolPlacement(SymbolPlacement.POINT)
            iconRotationAlignment(IconRotationAlignment.VIEWPORT)
            segmentPoiImage()
            iconAnchor(IconAnchor.BOTTOM)
            addDebugLabelIfNeeded()
            poiFilter()
            slot("top")
        }

    /**
     * Marks the last clicked coordinate as a black circle with a white outline.
     */
    private fun automotiveDevToolsClickLayer() =
        circleLayer("automotive_dev_tools_click_layer", "automotive_dev_tools_source") {
            circleRadius(8.0)
            circleColor("#000000")
            circleStrokeWidth(2.0)
            circleStrokeColor("#FFFFFF")
            circleEmissiveStrength(1.0)
        }

    private fun automotiveDevToolsClickSource(): GeoJsonSource {
        return geoJsonSource("automotive_dev_tools_source") {
            featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }
    }

    /**
     * Removes every record of a POI: graph node, point feature, segment feature, predicted-path
     * features and model. It does not touch the map sources itself.
     */
    internal fun deleteFeature(poi: Poi) {
        poiGraph.removePoi(poi)
        synchronized(poiFeatures) {
            poiFeatures.remove(poi.uuid)
        }
        segmentPoiFeatures.remove(poi.uuid)
        alphaSegmentPoiFeatures.remove(poi.uuid)
        poiModels.remove(poi.uuid)
        logger.debug(TAG, "Deleting poi with uuid: ${poi.uuid}")
    }

    /**
     * Scheduled on the POI scheduler, the same thread as batch processing. filterValues builds a
     * separate map, so deleteFeature can remove entries from poiModels during the loop.
     */
    internal fun deleteFeaturesBySourceType(sourceType: PoiSourceType) {
        PoiScheduler.singleThreadScheduler.scheduleDirect {
            val poisOfSourceType = poiModels.filterValues { it.source == sourceType }
            for (poi in poisOfSourceType.values.toList()) {
                deleteFeature(poi)
            }
        }
    }

    /**
     * Builds the line feature for a line-string POI from its path geometry, keyed by uuid, and
     * emergency vehicles get the monochrome type name. path_color comes from the type's line
     * color, and the icon flag is on when requested or when the uuid is in the force list.
     */
    private fun updateLineStringFeature(
        poi: Poi,
        shouldIconBeEnabled: Boolean,
    ) {
        val callout = styleHelper.getPoiLineColor(poi.type)
        val hexColor = colorAsHex(callout)
        val propertiesObject = JsonObject()
        propertiesObject.addProperty(
            "poi_type",
            if (poi.type ==
                PoiType.EMERGENCY_VEHICLE
            ) {
                "${poi.type.name}_monochrome"
            } else {
                poi.type.name
            },
        )
        // On alpha builds the feature carries the localized type name plus the uuid as a
        // description.
        if (isAlpha()) {
            val poiType = context.getString(alarmSettingsPoiViewModels[poi.type]!!.stringResourceIdentifier)
            propertiesObject.addProperty("poi_description", "$poiType ${poi.uuid}")
        }
        val feature = Feature.fromGeometry(poi.geometry.path.asMapboxLineString(), propertiesObject, poi.uuid)
        feature.addStringProperty("path_color", hexColor)
        feature.addBooleanProperty("is_segment_icon_enabled", shouldIconBeEnabled || currentPoiUuidsToForceIcon.contains(poi.uuid))
        synchronized(segmentPoiFeatures) {
            segmentPoiFeatures[poi.uuid] = feature
        }
    }

    /**
     * Only ROAD, AVERAGE_SPEED_CAMERA, ROAD_WORK and CONGESTION can be lines. A CONGESTION with
     * point geometry, or an AVERAGE_SPEED_CAMERA while the zone assistant toggle is off, falls
     * back to a point icon, whereas ROAD_WORK with any geometry returns true.
     */
    internal fun shouldDisplayAsLineString(poi: Poi): Boolean {
        if (!POIS_RENDERED_AS_LINESTRING.contains(poi.type)) {
            return false
        }
        if (poi.type == PoiType.CONGESTION &&
            poi.geometry.type == GeometryType.POINT
        ) {
            return false
        }
        if (poi.type == PoiType.AVERAGE_SPEED_CAMERA &&
            !featureToggleRouter.isAverageSpeedingZoneAssistantEnabled
        ) {
            return false
        }
        return true
    }

    /**
     * The uuid stays in the force list, so later updateAffectedContinuationPois passes keep the
     * icon on even when the graph marks this POI as a continuation.
     */
    internal fun showIconForLineStringPoi(poi: Poi) {
        currentPoiUuidsToForceIcon.add(poi.uuid)
        updateLineStringFeature(poi, true)
        refreshPoisOnMap(poiFeatures.values.toList(), segmentPoiFeatures.values.toList())
    }

    /**
     * Shows one POI in monochrome. A previously toned-down POI with another uuid is first restored
     * to normal colors, then this POI is upserted with the monochrome image and both feature maps
     * are pushed.
     */
    internal fun showPoiAsTonedDownOnMap(poi: Poi) {
        resetTonedDownPoiIfCurrentPoiIsNew(poi.uuid)
        upsertFeature(poi, shouldShowAsTonedDown = true)
        val features = synchronized(poiFeatures) { poiFeatures.values.toList() }
        val segmentPoiFeatures = synchronized(segmentPoiFeatures) { segmentPoiFeatures.values.toList() }
        refreshPoisOnMap(features, segmentPoiFeatures)
    }

    /**
     * Finds point features whose poi_type contains _monochrome and takes the first in insertion
     * order; if it belongs to another POI, it is upserted again with default colors. For example,
     * A is toned down and then B is requested, so A returns to its normal icon. Emergency vehicles
     * stay monochrome because upsertFeature always gives them that name.
     */
    private fun resetTonedDownPoiIfCurrentPoiIsNew(poiUuid: String) {
        val tonedDownPois: Map<String, Feature> = poiFeatures.filterValues { feature ->
            feature.getProperty("poi_type").asString.contains("_monochrome")
        }
        if (tonedDownPois.isNotEmpty() && poiModels.isNotEmpty()) {
            poiModels[tonedDownPois.keys.first()]?.let {
                if (it.uuid != poiUuid) {
                    // Show the previously toned down POI in its normal colors again
                    upsertFeature(it)
                }
            }
        }
    }

    /**
     * Stores the model and, for POIs not drawn as lines, a point feature at (x, y) keyed by uuid.
     * poi_type is the plain type name unless the POI is toned down or an emergency vehicle.
     * jsonConfiguration runs after the default properties, so it can add to or overwrite them.
     * Line-string POIs only update poiModels here, and their features come from
     * updateAffectedContinuationPois.
     */
    private fun upsertFeature(
        poi: Poi,
        shouldShowAsTonedDown: Boolean = false,
        jsonConfiguration: ((JsonObject) -> Unit)? = null,
    ) {
        logger.debug(TAG, "Upserting poi $poi")
        val propertiesObject = JsonObject()
        propertiesObject.addProperty(
            "poi_type",
            if (!shouldShowAsTonedDown && poi.type != PoiType.EMERGENCY_VEHICLE) {
                poi.type.name
            } else {
                "${poi.type.name}_monochrome"
            },
        )
        if (isAlpha()) {
            val poiType = context.getString(alarmSettingsPoiViewModels[poi.type]!!.stringResourceIdentifier)
            propertiesObject.addProperty("poi_description", "$poiType ${poi.uuid}")
        }
        jsonConfiguration?.invoke(propertiesObject)
        if (!shouldDisplayAsLineString(poi)) {
            val feature = Feature.fromGeometry(Point.fromLngLat(poi.x, poi.y), propertiesObject, poi.uuid)
            synchronized(poiFeatures) {
                poiFeatures[poi.uuid] = feature
            }
        }
        poiModels[poi.uuid] = poi
    }

    /**
     * Places the predicted projected position of a moving POI as a point feature under the fixed
     * key Int.MAX_VALUE, so each call replaces the previous projection rather than adding one. The
     * map is refreshed for every MovingPoi, with or without a projection, and other POIs are
     * ignored.
     */
    internal fun createProjectedPredictedEmergencyVehiclePoi(poi: Poi) {
        if (poi is MovingPoi) {
            val propertiesObject = JsonObject()
            propertiesObject.add("poi_type", JsonPrimitive(poi.type.name))
            val predictedProjection = poi.predictedProjection
            if (predictedProjection != null) {
                val feature =
                    Feature.fromGeometry(
                        Point.fromLngLat(
                            predictedProjection.projectedPoint.x,
                            predictedProjection.projectedPoint.y,
                        ),
                        propertiesObject,
                        "${Int.MAX_VALUE}",
                    )
                synchronized(poiFeatures) {
                    poiFeatures[Int.MAX_VALUE.toString()] = feature
                }
            }
            refreshPoisOnMap(
                synchronized(poiFeatures) { poiFeatures.values.toList() },
                synchronized(segmentPoiFeatures) { segmentPoiFeatures.values.toList() },
            )
        }
    }

    /**
     * Rebuilds the predicted-path lines of every emergency vehicle model. Each vehicle's list is
     * cleared, then each non-empty path becomes one line through its ways' coordinates, reversed
     * when a way is not entered at its start. Feature ids use the path's index in predictedPath,
     * counting skipped empty paths: [[], [a]] gives one feature with id <uuid>_1. The map is
     * refreshed once per vehicle.
     */
    internal fun drawPredictedPathForEmergencyVehicle() {
        for ((_, poi) in poiModels) {
            if ((poi.type == PoiType.EMERGENCY_VEHICLE)) {
                val movingPoi = poi as MovingPoi
                alphaSegmentPoiFeatures[movingPoi.uuid]?.clear()
                val propertiesObject = JsonObject()
                propertiesObject.add("poi_type", JsonPrimitive(movingPoi.type.name))
                // A missing predicted path counts as empty, leaving the vehicle with no path
                // features.
                val predictedPath: List<List<TraversablePath>> = movingPoi.predictedPath ?: listOf()
                var pathListIndex = 0
                for (path in predictedPath) {
                    val j = pathListIndex
                    pathListIndex++
                    if (path.isEmpty()) continue
                    val geometryFactory = GeometryFactory()
                    val pathPoints =
                        path.toList().flatMap { traversablePath ->
                            val lineString = traversablePath.underlyingWay?.lineString
                            if (lineString != null) {
                                val coordinates =
                                    if (traversablePath.entry == TraversablePath.Entry.ENTRY_AT_START) {
                                        lineString.coordinates
                                    } else {
                                        lineString.coordinates.reversedArray()
                                    }
                                coordinates.map { coordinate -> geometryFactory.createPoint(coordinate) }
                            } else {
                                emptyList()
                            }
                        }
                    val callout = styleHelper.getPoiLineColor(movingPoi.type)
                    val hexColor = colorAsHex(callout)
                    val feature =
                        Feature.fromGeometry(
                            pathPoints.asMapboxLineString(),
                            propertiesObject,
                            "${movingPoi.uuid}_$j",
                        )
                    feature.addStringProperty("path_color", hexColor)
                    val existingFeatures = alphaSegmentPoiFeatures[movingPoi.uuid]
                    if (existingFeatures != null) {
                        existingFeatures.add(feature)
                    } else {
                        alphaSegmentPoiFeatures[movingPoi.uuid] = mutableListOf(feature)
                    }
                }
                refreshPoisOnMap(
                    synchronized(poiFeatures) { poiFeatures.values.toList() },
                    synchronized(segmentPoiFeatures) { segmentPoiFeatures.values.toList() },
                )
            }
        }
    }

    /**
     * Process POI received. May be any [PoiStatus].
     *
     * ACTIVE and PENDING POIs are upserted as a feature, DELETED, OUT_OF_RANGE and UNKNOWN POIs are removed
     */
    internal fun processPoi(
        poi: Poi,
        jsonConfiguration: ((JsonObject) -> Unit)? = null,
    ) {
        logger.debug(TAG, "Processing POI with uuid: ${poi.uuid} and status ${poi.status}")
        // jsonConfiguration only reaches upserts; deletions ignore it.
        when (poi.status) {
            PoiStatus.DELETED, PoiStatus.OUT_OF_RANGE, PoiStatus.UNKNOWN -> {
                deleteFeature(poi)
            }
            PoiStatus.ACTIVE, PoiStatus.PENDING -> {
                upsertFeature(poi, jsonConfiguration = jsonConfiguration)
            }
        }
    }

    /**
     * Process POI batch received. Firstly, update the poiGraph (single source of truth for POI continuation state).
     * Then process each poi to determine if to upsert or not.
     * Then update all continuation POIs (which should have their geometries/icons updated accordingly).
     */
    internal fun processPoiBatch(
        pois: List<Poi>,
        completion: (() -> Unit)? = null,
    ) {
        // Graph updates for the whole batch happen before any feature is built, so continuation
        // state is complete when updateAffectedContinuationPois recomputes icon flags. The
        // completion runs on the same scheduler thread after all of this.
        PoiScheduler.singleThreadScheduler.scheduleDirect {
            for (poi in pois) {
                poiGraph.processPoi(poi)
            }
            for (poi in pois) {
                processPoi(poi)
            }
            updateAffectedContinuationPois()
            completion?.invoke()
        }
    }

    /**
     * Walks all models rather than just the batch, so every line-string POI's icon flag reflects
     * the current graph.
     */
    private fun updateAffectedContinuationPois() {
        for ((_, poi) in poiModels) {
            if (shouldDisplayAsLineString(poi)) {
                updateLineStringFeature(poi, shouldIconBeEnabled = !poiGraph.isContinuation(poi))
            }
        }
    }

    /**
     * Rebuilds the filter for the three POI layers from the current toggles and settings, then
     * republishes the features. Layers missing from the style are skipped.
     */
    internal fun updatePoiFilterForPoiLayersAndRefreshPoisOnMap(mapboxMap: MapboxMap) {
        logger.information(TAG, "Feature toggles changed, updating filters for layers")
        mapboxMap.getStyle()?.getLayerAs<SymbolLayer>("poi_layer")?.filter(
            makePoiFilterExpression(),
        )
        mapboxMap.getStyle()?.getLayerAs<LineLayer>("segment_poi_layer")?.filter(
            makePoiFilterExpression(),
        )
        mapboxMap.getStyle()?.getLayerAs<SymbolLayer>("segment_poi_label_layer")?.filter(
            makePoiFilterExpression(),
        )
        refreshPoisOnMap(
            synchronized(poiFeatures) { poiFeatures.values.toList() },
            synchronized(segmentPoiFeatures) { segmentPoiFeatures.values.toList() },
        )
    }

    /**
     * SCHOOL_ROAD POIs from the store are never displayed, and emergency vehicles only on alpha
     * builds with the show-on-map preference; every other type passes.
     */
    fun List<Poi>.poisEligibleForDisplay(): List<Poi> =
        filter { poi ->
            when (poi.type) {
                PoiType.SCHOOL_ROAD -> false
                PoiType.EMERGENCY_VEHICLE -> isAlpha() && preferences.showEmergencyVehicleOnMap
                else -> true
            }
        }

    // /////////////////////////////////////
    // PARKING POI
    // /////////////////////////////////////

    private fun parkingLayer() =
        symbolLayer("parked_poi_layer", "parked_poi_source") {
            // The icon sits above the parked point and its label hangs below it, with a white halo
            // for contrast.
            iconImage("parking_poi")
            iconAnchor(IconAnchor.BOTTOM)
            textField(get { literal("parked_poi_name") })
            textAnchor(TextAnchor.TOP)
            textHaloWidth(1.0)
            textHaloColor(Color.WHITE)
            slot("top")
        }

    private fun parkingSourceBuilder(): GeoJsonSource {
        // Starts empty; updateParkingState fills it.
        return geoJsonSource("parked_poi_source") {
            featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }
    }

    /**
     * A Parked state produces one feature at the parked location, labelled with the parked_at text
     * and the short localized time. Any other state yields an empty list, which removes the
     * marker. The source update waits for the style through getStyle.
     */
    internal fun updateParkingState(parkedLocationState: ParkedLocation.ParkedLocationState) {
        val locationFeatureCollection =
            if (parkedLocationState is ParkedLocation.ParkedLocationState.Parked) {
                val lngLat = parkedLocationState.location.point
                val propertiesObject = JsonObject()
                propertiesObject.add("parked_poi_name", JsonPrimitive(getParkedDescriptionText(parkedLocationState)))
                val parkingFeatures =
                    listOf(Feature.fromGeometry(lngLat, propertiesObject, "parking_poi"))
                logger.information(TAG, "Placing parked icon at ${parkedLocationState.location} on map")
                parkingFeatures
            } else {
                emptyList()
            }
        map?.getStyle { style ->
            val parkingSource = style.getSourceAs<GeoJsonSource>("parked_poi_source")
            if (parkingSource == null) {
                logger.error(TAG, "Trying to access non-existing source parked_poi_source")
            }
            parkingSource?.featureCollection(FeatureCollection.fromFeatures(locationFeatureCollection))
        }
    }

    /**
     * Formats the parked time with the short style in the device's locale and time zone.
     */
    private fun getParkedDescriptionText(parkedLocationState: ParkedLocation.ParkedLocationState.Parked): String {
        val formatter =
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                .withLocale(Locale.getDefault())
                .withZone(ZoneId.systemDefault())
        return "${context.getString(R.string.parked_at)} ${formatter.format(parkedLocationState.time)}"
    }

    // ///////////////////////////
    // Pending speed limit report
    // ////////////////////////////

    private fun pendingSpeedLimitReportLayer(): SymbolLayer {
        // Each marker's image id is its feature id, which handleReports registers as that report's
        // bitmap. Overlap is always allowed, and opacity changes animate over 500 ms.
        return symbolLayer("pending_speed_limit_report_layer", "pending_speed_limit_report_source") {
            iconImage(Expression.image { id() })
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconOpacity(iconOpacityConfig())
            iconOpacityTransition {
                duration(500)
            }
            slot("top")
        }
    }

    /**
     * Starts empty; handleReports replaces its content with the full report list each time.
     */
    private fun pendingSpeedLimitReportSourceBuilder(): GeoJsonSource {
        return geoJsonSource("pending_speed_limit_report_source") {
            featureCollection(FeatureCollection.fromFeatures(emptyList()))
        }
    }

    /**
     * Replaces all report markers with the given list. Each report gets its bitmap registered
     * under its id, skipped when the factory returns null, plus a point feature. A missing source
     * is logged and the reports are dropped.
     */
    private fun handleReports(
        s: Style,
        reports: List<PendingSpeedLimitReport>,
    ) {
        val source = s.getSourceAs<GeoJsonSource>("pending_speed_limit_report_source")
        if (source == null) {
            logger.error(TAG, "Trying to access non-existing source pending_speed_limit_report_source")
        }

        if (source == null) {
            logger.warning(TAG, "Could not fetch the pending speed limit report source - not handling reports")
            return
        }
        val features =
            reports.map { report ->
                val bitmap = speedLimitBitmapFactory.createBitmapPin(report, context)
                bitmap?.let { s.addImage(report.id, it) }
                reportToFeature(report)
            }
        source.featureCollection(FeatureCollection.fromFeatures(features))
    }

    /**
     * Status and creation time in epoch seconds are stored so handleClick can read the status and
     * iconOpacityConfig can compare the time.
     */
    private fun reportToFeature(report: PendingSpeedLimitReport): Feature {
        val propertiesObject =
            JsonObject().apply {
                addProperty("pending_speed_limit_report_status", report.status.name)
                addProperty("pending_speed_limit_report_creation_time", report.createdAt.epochSecond)
            }
        return Feature.fromGeometry(
            Point.fromLngLat(report.longitude, report.latitude),
            propertiesObject,
            report.id,
        )
    }

    // /////////////////////////////////////
    // FREE DRIVE
    // /////////////////////////////////////

    /**
     * Queries the routes, route labels and pending speed limit reports around the clicked point.
     * A route hit selects that route, a report hit emits a [PendingSpeedLimitClickEvent].
     */
    private fun MapboxMap.handleClick(point: Point) {
        // Queries a 44 by 44 pixel box centred on the tap; a tap at (100, 200) checks (78, 178) to
        // (122, 222), which makes thin route lines easier to hit. Only the first returned feature
        // is considered.
        val origin = pixelForCoordinate(point)

        currentFeatureQueryOperation =
            queryRenderedFeatures(
                RenderedQueryGeometry.valueOf(
                    ScreenBox(
                        ScreenCoordinate(origin.x - 22.0, origin.y - 22.0),
                        ScreenCoordinate(origin.x + 22.0, origin.y + 22.0),
                    ),
                ),
                RenderedQueryOptions(
                    listOf("routes_layer", "pending_speed_limit_report_layer", "routes_label_layer"),
                    null,
                ),
            ) { expected ->
                val feature = expected.value?.firstOrNull()
                val source = feature?.queriedFeature?.source

                // Route lines and route labels both use the route id as feature id, so a hit on
                // either finds the same route in routeDisplay.
                if (feature != null && (source == "routes_source" || source == "routes_label_source")) {
                    val route =
                        routeDisplay?.routes?.first {
                            feature.queriedFeature.feature.id() == it.id
                        }
                    if (route != null) {
                        routeSelectCallback?.invoke(route)
                    }
                }

                // A report hit needs an id. A missing or unknown status falls back to DRAFT before
                // the event is emitted.
                if (feature != null && source == "pending_speed_limit_report_source") {
                    val reportId = feature.queriedFeature.feature.id()
                    if (reportId == null) {
                        logger.debug(TAG, "Clicked pending speed limit report uuid was null - not propagating")
                        return@queryRenderedFeatures
                    }
                    val statusProperty =
                        feature.queriedFeature.feature.getStringProperty("pending_speed_limit_report_status")
                    val status: PendingSpeedLimitReport.PendingSpeedLimitStatus
                    if (statusProperty == null) {
                        status = PendingSpeedLimitReport.PendingSpeedLimitStatus.DRAFT
                        logger.debug(
                            TAG,
                            "Clicked pending speed limit report is missing a Status - falling back to $status",
                        )
                    } else {
                        val parsedStatus =
                            PendingSpeedLimitReport.PendingSpeedLimitStatus.valueOfOrNull(statusProperty)
                        if (parsedStatus == null) {
                            status = PendingSpeedLimitReport.PendingSpeedLimitStatus.DRAFT
                            logger.debug(
                                TAG,
                                "Could not parse status of report: $statusProperty - falling back to $status",
                            )
                        } else {
                            status = parsedStatus
                        }
                    }
                    val event = PendingSpeedLimitClickEvent(reportId, status)
                    logger.debug(TAG, "Clicked pending speed limit report on map - propagating $event")
                    _pendingSpeedLimitClickEventEmitter.onNext(event)
                }
            }
    }

    /**
     * Shows the POI layer while navigating and hides it while previewing routes.
     */
    private fun updateRouteDisplay(display: RouteDisplaySettings) {
        // Builds one line feature per Mapbox route and, in preview only, one label point per
        // route. The loop index i counts all routes, including ones that are not
        // MapboxNavigationRoute.
        val routesFeatures = mutableListOf<Feature>()
        val routeLabelFeatures = mutableListOf<Feature>()
        routeDisplay = display
        display.routes.forEachIndexed { i, route ->
            if (route !is MapboxNavigationRoute) return@forEachIndexed
            routesFeatures.add(Feature.fromGeometry(route.lineString, null, route.id))
            if (!display.styleForNavigation) {
                // The label position depends on the route's index and the total route count.
                val routeLabel =
                    MapNavigationUtils.computeLabelPoint(
                        route.lineString,
                        i,
                        display.routes.size,
                    )
                val labelFeature =
                    Feature.fromGeometry(
                        com.mapbox.geojson.Point.fromLngLat(
                            routeLabel.longitude(),
                            routeLabel.latitude(),
                        ),
                        null,
                        route.id,
                    )
                labelFeature.addStringProperty("path_label", route.label)
                routeLabelFeatures.add(labelFeature)
            }
        }
        // The destination pin always uses the fixed id destination_poi.
        val destinationFeature =
            Feature.fromGeometry(
                com.mapbox.geojson.Point.fromLngLat(
                    display.destination.longitude,
                    display.destination.latitude,
                ),
                null,
                "destination_poi",
            )
        destinationPoi = destinationFeature

        // Source and layer changes run once the style is available. The route features are stored
        // in the collections there, and selectRoute pushes them to the sources with highlight
        // colors.
        map?.getStyle { style ->
            val routePoiSource = style.getSourceAs<GeoJsonSource>("route_poi_source")
            if (routePoiSource == null) {
                logger.error(TAG, "Trying to access non-existing source route_poi_source")
            }
            routePoiSource?.feature(destinationFeature)
            routesFeatureCollection = FeatureCollection.fromFeatures(routesFeatures)
            routeLabelsFeatureCollection = FeatureCollection.fromFeatures(routeLabelFeatures)
            val poiVisibility =
                if (display.styleForNavigation) {
                    Visibility.VISIBLE
                } else {
                    Visibility.NONE
                }
            val poiLayer = style.getLayerAs<SymbolLayer>("poi_layer")
            if (poiLayer == null) {
                logger.error(TAG, "Trying to access non-existing layer poi_layer")
            }
            poiLayer?.visibility(poiVisibility)
            // Selection runs before the styling, so the layer is restyled and moved after its
            // sources were updated.
            selectRoute(display.selectedRoute)
            if (display.styleForNavigation) {
                styleRouteForNavigation(style)
            } else {
                styleRouteForPreview(style)
            }
        }
    }

    /**
     * Returns the first symbol layer whose id contains road-label, or poi_layer when the style has
     * none; the navigation route is placed below it.
     */
    private fun getRoadLabelLayerOrPoiLayerId(): String {
        return map?.getStyle()?.styleLayers?.firstOrNull { it ->
            it.type == "symbol" && it.id.contains("road-label")
        }?.id ?: "poi_layer"
    }

    /**
     * Colors the selected route and its label with the highlight color and z_index 1, and the
     * others with the normal color and z_index 0, then sorts and pushes both sources. An index
     * outside routeDisplay.routes only stores the index. zip stops at the shorter list, so when no
     * labels exist, as in navigation style, no route feature is recolored here.
     */
    override fun selectRoute(routeIndex: Int) {
        selectedRouteIndex = routeIndex
        val route = routeByIndex(routeIndex)
        if (route != null) {
            routesFeatureCollection.features()?.zip(
                routeLabelsFeatureCollection.features() ?: emptyList(),
            )?.forEach { (routeFeature, labelFeature) ->
                if (routeFeature.id() == route.id) {
                    routeFeature.addStringProperty("path_color", routeHighlightHexColor)
                    routeFeature.addNumberProperty("z_index", 1)
                    labelFeature.addStringProperty("path_color", routeHighlightHexColor)
                    labelFeature.addNumberProperty("z_index", 1)
                } else {
                    routeFeature.addStringProperty("path_color", routeHexColor)
                    routeFeature.addNumberProperty("z_index", 0)
                    labelFeature.addStringProperty("path_color", routeHexColor)
                    labelFeature.addNumberProperty("z_index", 0)
                }
            }
            // The highlighted route has the highest z_index and is sorted last, so it is drawn on top
            val sortedRouteFeatures =
                routesFeatureCollection.features()?.sortedWith { feature, otherFeature ->
                    (feature.getNumberProperty("z_index")?.toInt() ?: 0)
                        .compareTo(otherFeature.getNumberProperty("z_index")?.toInt() ?: 0)
                } ?: ArrayList()
            routesFeatureCollection = FeatureCollection.fromFeatures(sortedRouteFeatures)
            map?.style?.let { style ->
                val routesSource = style.getSourceAs<GeoJsonSource>("routes_source")
                if (routesSource == null) {
                    logger.error(TAG, "Trying to access non-existing source routes_source")
                }
                routesSource
            }?.featureCollection(routesFeatureCollection)
            map?.style?.let { style ->
                val routesLabelSource = style.getSourceAs<GeoJsonSource>("routes_label_source")
                if (routesLabelSource == null) {
                    logger.error(TAG, "Trying to access non-existing source routes_label_source")
                }
                routesLabelSource
            }?.featureCollection(routeLabelsFeatureCollection)
            // Requests a repaint after both sources changed.
            map?.triggerRepaint()
        }
    }

    /**
     * Returns null for a negative or out-of-range index, or when no routes are displayed.
     */
    private fun routeByIndex(index: Int): NavigationRoute? {
        return routeDisplay?.routes?.getOrNull(index)
    }

    /**
     * [routes_label_layer] controls text content and symbol for the route label from a [NavigationRoute] preview model
     * [routes_destination_layer] is setting up the image for route destination pin
     * [routes_layer] is the base layer for a route [LineLayer]
     */
    private fun routeLabelLayer() =
        symbolLayer(
            "routes_label_layer",
            "routes_label_source",
        ) {
            // The preview box image is stretched around the text with 6/8 pixel padding and tinted
            // with each label's path_color. Overlap and placement checks are off, so every label
            // is drawn.
            symbolPlacement(SymbolPlacement.POINT)
            iconImage("route_preview_box")
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconTextFit(IconTextFit.BOTH)
            iconTextFitPadding(listOf(6.0, 8.0, 6.0, 8.0))
            iconColor(get("path_color"))
            textField(get("path_label"))
            textSize(16.0)
            textColor(Color.WHITE)
            textHaloColor(Color.BLACK)
            textHaloWidth(1.2)
            textHaloBlur(0.5)
            textPadding(4.0)
            textAnchor(TextAnchor.LEFT)
            textAllowOverlap(true)
            textIgnorePlacement(true)
            slot("top")
        }

    private fun routeDestinationLayer() =
        symbolLayer(
            "routes_destination_layer",
            "route_poi_source",
        ) {
            // The destination pin is drawn whatever it collides with.
            iconImage("routes_dest_img")
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            textAllowOverlap(true)
            iconIgnorePlacement(true)
            slot("top")
        }

    private fun routesLayer() =
        lineLayer(
            "routes_layer",
            "routes_source",
        ) {
            // This paint only holds until updateRouteDisplay runs styleRouteForNavigation or
            // styleRouteForPreview, which set color and width again.
            if (routeDisplay?.styleForNavigation == true) {
                lineColor(get("path_color"))
                lineWidth(6.0)
                lineEmissiveStrength(0.0)
            } else {
                lineColor(routeNavigationHexColor)
                lineWidth(14.0)
                lineEmissiveStrength(1.0)
            }
            slot("middle")
        }

    private fun routePoiSourceBuilder(): GeoJsonSource {
        return geoJsonSource("route_poi_source") {
            // A destination set before a rebuild is restored; without one the source starts empty.
            destinationPoi?.let { feature(it) }
        }
    }

    private fun routesLabelSourceBuilder(): GeoJsonSource {
        return geoJsonSource("routes_label_source") {
            // Seeded with the current collection so labels survive a style rebuild.
            featureCollection(routeLabelsFeatureCollection)
        }
    }

    private fun routesSourceBuilder(): GeoJsonSource {
        return geoJsonSource("routes_source") {
            // Seeded with the current collection so route lines survive a style rebuild.
            featureCollection(routesFeatureCollection)
        }
    }

    /**
     * Allows POI icons to overlap above zoom level 14 and disallows it otherwise
     */
    private fun setPoiIconOverlap() {
        // Above zoom 14 all POI icons are drawn even when they collide; at 14 or below, colliding
        // ones are hidden. isIconOverlapAllowed records the choice for updatePoiLayer.
        map?.getLayerAs<SymbolLayer>("poi_layer")?.let { layer ->
            if (map?.cameraState?.zoom!! > 14.0) {
                isIconOverlapAllowed = true
                layer.iconAllowOverlap(true)
                layer.textAllowOverlap(true)
                layer.iconIgnorePlacement(true)
            } else {
                isIconOverlapAllowed = false
                layer.iconAllowOverlap(false)
                layer.textAllowOverlap(false)
                layer.iconIgnorePlacement(false)
            }
        }
    }

    /**
     * Replaces any previous route selection callback.
     */
    override fun onRouteSelected(callback: (NavigationRoute) -> Unit) {
        routeSelectCallback = callback
    }

    override fun markClickedCoordinate(screenCoordinate: ScreenCoordinate) {
        // The dev-tools source exists only on automotive alpha builds; elsewhere the lookup is
        // null and nothing is drawn. Each click replaces the previous marker.
        val source = map?.style?.getSourceAs<GeoJsonSource>("automotive_dev_tools_source")
        val clickedCoordinate = map?.coordinateForPixel(screenCoordinate)
        clickedCoordinate?.let {
            val feature =
                Feature.fromGeometry(
                    Point.fromLngLat(
                        it.longitude(),
                        it.latitude(),
                    ),
                )
            source?.featureCollection(FeatureCollection.fromFeatures(listOf(feature)))
        }
    }

    /**
     * Calls setPoiIconOverlap only when the zoom crosses 14 against the stored state. At 14.5 with
     * overlap off it switches on, and at exactly 14.0 neither branch runs.
     */
    private fun updatePoiLayer(zoom: Double) {
        if (!isIconOverlapAllowed && zoom > 14.0) {
            setPoiIconOverlap()
        } else if (isIconOverlapAllowed && zoom < 14.0) {
            setPoiIconOverlap()
        }
    }

    /**
     * Uses the camera centre as the location for the day/night decision.
     */
    override fun refreshDarkMode() {
        map?.let {
            determineDarkModeFromLocation(it.cameraState.center.location)
        }
    }

    /**
     * Forced dark mode skips everything. In a car context, dark mode follows the host's setting,
     * and a change also recomputes the light preset. Otherwise, with automatic day/night on, dark
     * mode is the opposite of DayNightMode.shouldUseDayMode for the location.
     */
    internal fun determineDarkModeFromLocation(location: Location) {
        if (!forceDarkMode) {
            if (context is CarContext) {
                if (isDarkMode != context.isDarkMode) {
                    logger.information(
                        TAG,
                        "${if (isDarkMode) "Dark" else "Light"} mode force-changed by Android Auto context",
                    )
                    setDarkMode(context.isDarkMode)
                    determineLightPresetFromLocation(location)
                }
            } else {
                if (
                    (context.applicationContext as Application).getKoin()
                        .get<Preferences>().automaticDayNightModeEnabled
                ) {
                    val shouldUseDarkMode = !DayNightMode.shouldUseDayMode(location)
                    if (shouldUseDarkMode != isDarkMode) {
                        logger.information(
                            TAG,
                            "${if (isDarkMode) "Dark" else "Light"} mode changed due to time of day",
                        )
                    }
                    setDarkMode(shouldUseDarkMode)
                }
            }
        }
    }

    /**
     * Dark mode always maps to the night preset; otherwise the solar time period for the location
     * is used, subject to the conditions in setLightPreset.
     */
    internal fun determineLightPresetFromLocation(location: Location) {
        val lightPreset =
            if (isDarkMode) "night" else DayNightMode.getSolarTimePeriod(location)
        setLightPreset(lightPreset)
    }

    /**
     * Adds the traffic source and layer only when the layer is missing, so repeated reloads add no
     * duplicates. When traffic is disabled, the layer is removed before its source, since a source
     * cannot be removed while a layer uses it.
     */
    private fun addOrRemoveTrafficLayer(s: Style) {
        if (isTrafficEnabled) {
            if (s.getLayer("traffic-layer") == null) {
                s.addSource(trafficSourceBuilder())
                s.addLayer(trafficLayer())
            }
        } else {
            s.removeStyleLayer("traffic-layer")
            s.removeStyleSource("traffic-source")
        }
    }

    /**
     * Traffic vector tileset, read through its traffic source layer below.
     */
    private fun trafficSourceBuilder(): VectorSource {
        return vectorSource("traffic-source") {
            url("mapbox://mapbox.mapbox-traffic-v1")
        }
    }

    private fun trafficLayer(): LineLayer =
        lineLayer("traffic-layer", "traffic-source") {
            sourceLayer("traffic")
            // Colors by the congestion property: low uses the success color, moderate the warning
            // color, heavy and severe the danger color, and any other value success. The light
            // palette is used in day and night alike.
            lineColor(
                @Suppress("SpellCheckingInspection")
                Expression.match {
                    get { literal("congestion") }
                    literal("low") to
                        color(
                            designSystemLightColorPalette().status.success.foreground.primary.toArgb(),
                        )
                    @Suppress("SpellCheckingInspection")
                    literal("moderate") to
                        color(
                            designSystemLightColorPalette().status.warning.foreground.primary.toArgb(),
                        )
                    literal("heavy") to
                        color(
                            designSystemLightColorPalette().status.danger.foreground.primary.toArgb(),
                        )
                    literal("severe") to
                        color(
                            designSystemLightColorPalette().status.danger.foreground.primary.toArgb(),
                        )
                    color(
                        designSystemLightColorPalette().status.success.foreground.primary.toArgb(),
                    )
                },
            )
            lineWidth(4.0)
            lineEmissiveStrength(1.0)
            slot("middle")
        }

    /**
     * Only a change triggers reloadBaseStyle, which adds or removes the traffic layer on the
     * loaded style.
     */
    private fun setTrafficEnabled(isEnabled: Boolean) {
        if (isTrafficEnabled != isEnabled) {
            isTrafficEnabled = isEnabled
            reloadBaseStyle()
        }
    }

    /**
     * Only a change triggers reloadBaseStyle, which applies show3dObjects again.
     */
    private fun set3DBuildingsEnabled(isEnabled: Boolean) {
        if (is3DBuildingsEnabled != isEnabled) {
            is3DBuildingsEnabled = isEnabled
            reloadBaseStyle()
        }
    }

    /**
     * Logs the zoom and platform once the map has loaded, then runs the callback.
     */
    override fun mapLoadedCallback(callback: () -> Unit) {
        this.map?.subscribeMapLoaded {
            logger.information(
                TAG,
                "Map loaded with zoom level ${map?.cameraState?.zoom} on platform ${platformType.name}",
            )
            callback.invoke()
        }
    }

    /**
     * Styles the routes layer for navigation and moves it below the road labels, or below the POI
     * layer when the style has no road labels.
     */
    private fun styleRouteForNavigation(style: Style) {
        // Navigation uses the fixed navigation color at width 14; a missing layer is logged and
        // skipped.
        val routePathLayer = style.getLayerAs<LineLayer>("routes_layer")
        if (routePathLayer == null) {
            logger.error(TAG, "Trying to access non-existing layer routes_layer")
        }
        if (routePathLayer != null) {
            routePathLayer.lineColor(routeNavigationHexColor)
            routePathLayer.lineWidth(14.0)
            map?.getStyle()?.moveStyleLayer(
                "routes_layer",
                LayerPosition(null, getRoadLabelLayerOrPoiLayerId(), null),
            )
        }
    }

    /**
     * Preview colors each route by its path_color at width 6 and places the line layer below the
     * route labels.
     */
    private fun styleRouteForPreview(style: Style) {
        val routePathLayer = style.getLayerAs<LineLayer>("routes_layer")
        if (routePathLayer == null) {
            logger.error(TAG, "Trying to access non-existing layer routes_layer")
        }
        if (routePathLayer != null) {
            routePathLayer.lineColor(get("path_color"))
            routePathLayer.lineWidth(6.0)
            map?.getStyle()?.moveStyleLayer(
                "routes_layer",
                LayerPosition(null, "routes_label_layer", null),
            )
        }
    }

    /**
     * Disables the puck, detaches the POI listener and map click listener, cancels Mapbox
     * subscriptions, disposes Rx subscriptions and drops references, so later map calls do
     * nothing. A disposed CompositeDisposable disposes anything added afterwards, so subscriptions
     * from a later style load on this instance do not stay active.
     */
    override fun onDestroy() {
        locationComponentPlugin?.enabled = false

        poiStore.removeListener(poiStoreListener)
        map?.removeOnMapClickListener(
            mapClickListener,
        )

        mapboxCancelables.forEach { it.cancel() }
        mapboxCancelables.clear()

        styleRetryCount = 0
        disposable.dispose()
        routeSelectCallback = null
        locationComponentPlugin = null
        map = null
        // Cancels a hit-test query that may still be pending.
        currentFeatureQueryOperation?.cancel()
    }

    companion object {
        private const val TAG = "MapboxMapController"
        /**
         * Types that shouldDisplayAsLineString may draw as lines; all other types are always point
         * icons.
         */
        private val POIS_RENDERED_AS_LINESTRING =
            listOf(PoiType.ROAD, PoiType.AVERAGE_SPEED_CAMERA, PoiType.ROAD_WORK, PoiType.CONGESTION)
    }
}
