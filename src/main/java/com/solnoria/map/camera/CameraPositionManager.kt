/*
 * Drives the Mapbox camera for one map surface by keeping one active camera mode, either
 * follow-location or free-roam, and forwarding location fixes, zoom requests and navigation state
 * to it. Both modes read heading mode, padding and platform type through a shared coordinator
 * object, and they report animation state back through it into the same flag that the animation
 * lifecycle listener writes. A drag gesture switches to free roam and unbinds the heading, while
 * LiveData publishes the tracking state and the camera bearing. While POI auto-zoom is on, each
 * fix yields a zoom from the distance to the POI, capped by a speed-based level, before the active
 * mode handles that fix. Zoom levels the user picks are saved per platform in preferences and read
 * back when jumping to the last known location.
 */
package com.solnoria.map.camera

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.os.Build
import android.view.WindowManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import com.solnoria.location.point
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController.PlatformType
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.routeprovider.MapboxNavigationRoute
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import kotlin.collections.drop
import kotlin.math.cos
import kotlin.math.log2
import androidx.lifecycle.LiveData
import org.locationtech.jts.geom.Coordinate
import androidx.lifecycle.MutableLiveData

/**
 * Construction registers all listeners and selects follow-location mode, so gestures and camera
 * changes are handled as soon as an instance exists.
 */
open class CameraPositionManager(
    private val mapboxMap: MapboxMap,
    private val context: Context,
    private val trackingAnimationDuration: Long,
    private val trackingAnimationInterpolator: TimeInterpolator,
    private val platformType: PlatformType,
    private val preferences: Preferences,
    private val logger: Logger,
) : ICameraPositionManager {

    companion object {
        private val TAG = "CameraPositionManager"
    }

    /**
     * Starts as NotTracking even though init selects follow-location mode; only
     * setCameraModeFollowLocationEnabled(true) or a heading change while already tracking
     * publishes Tracking.
     */
    private val _userLocationTracking = MutableLiveData<TrackingState>(TrackingState.NotTracking)
    override val userLocationTracking: LiveData<TrackingState> = _userLocationTracking
    /**
     * The initial 1.0 stays until the first camera change callback posts the real bearing;
     * postValue lets that callback publish from any thread.
     */
    private val _cameraRotation = MutableLiveData<Double>(1.0)
    override val cameraRotation: LiveData<Double> = _cameraRotation
    /**
     * The setter runs headingModeChanged only on a real change, so assigning the current mode
     * again triggers no animation and no replay of the last fix.
     */
    override var headingMode: HeadingMode = HeadingMode.CompassBound
        set(value) {
            if (value != field) {
                field = value
                headingModeChanged()
            }
        }

    /**
     * Read by the modes through the coordinator on each use, so a new value takes effect on their
     * next camera update; the four values are passed with the screen density.
     */
    final override var mapPadding = EdgeInsets(20, 20, 20, 20, context.resources.displayMetrics.density)
    private var isNavigating = false
    /**
     * Non-null only between enableAutoZoomForPoi and setClusterDisplayZoomLevelForSpeed; while
     * null, updatePoiAutoZoomLevel leaves the mode's POI zoom untouched.
     */
    private var poiCoordinate: Coordinate? = null

    /**
     * Written both by the modes through the coordinator and by animationListener, so whichever
     * reports last decides the value.
     */
    private var isAnimating = false
    private var currentCameraMode: CameraMode? = null
    /**
     * Last fix seen; it is replayed into the mode when the heading changes or following is
     * re-enabled, and its speed drives the speed-based zoom levels.
     */
    private var currentLocation: Location? = null

    /**
     * Hands the modes a narrow view of this manager's state instead of the manager itself.
     */
    private val coordinator = object : CameraModeCoordinator {
        override fun getHeadingMode(): HeadingMode = headingMode

        override fun getMapPadding(): EdgeInsets = mapPadding

        override fun getPlatformType(): PlatformType = platformType

        override fun setAnimating(value: Boolean) {
            isAnimating = value
        }
    }

    /**
     * Ranges run upward from 0 and a faster speed gives a wider view: 45 falls in SLOW and gives
     * 17.0, 120 gives 15.5. Any value in no range, such as a negative speed, falls back to EXTREME
     * and 15.0.
     */
    enum class SpeedZoomLevel(val range: IntRange, val zoomLevel: Double) {
        VERY_SLOW(0..30, 17.5),
        SLOW(31..50, 17.0),
        MODERATE(51..70, 16.5),
        FAST(71..100, 16.0),
        VERY_FAST(101..130, 15.5),
        EXTREME(131..Int.MAX_VALUE, 15.0);

        companion object {
            fun findBySpeed(speed: Int): SpeedZoomLevel {
                return SpeedZoomLevel.entries.find { speed in it.range } ?: EXTREME
            }
        }
    }

    interface CameraModeCoordinator {
        fun getPlatformType(): PlatformType
        fun getHeadingMode(): HeadingMode
        fun setAnimating(value: Boolean)
        fun getMapPadding(): EdgeInsets
    }

    /**
     * Both modes are built once and reused; switching only changes currentCameraMode, so each mode
     * keeps its own fields between switches.
     */
    private val cameraModeFollowLocation = CameraModeFollowLocation(
        mapboxMap = mapboxMap,
        coordinator = coordinator,
        trackingAnimationDuration = trackingAnimationDuration,
        trackingAnimationInterpolator = trackingAnimationInterpolator,
        preferences = preferences
    )

    private val cameraModeFreeRoam = CameraModeFreeRoam(
        mapboxMap = mapboxMap,
        coordinator = coordinator
    )

    /**
     * Sets the flag to true when an animator starts and to false when it ends, is cancelled or is
     * interrupted by a new animator.
     */
    private val animationListener = object : CameraAnimationsLifecycleListener {
        override fun onAnimatorEnding(
            type: CameraAnimatorType,
            animator: ValueAnimator,
            owner: String?
        ) {
            isAnimating = false
        }

        override fun onAnimatorCancelling(
            type: CameraAnimatorType,
            animator: ValueAnimator,
            owner: String?
        ) {
            isAnimating = false
        }

        override fun onAnimatorStarting(
            type: CameraAnimatorType,
            animator: ValueAnimator,
            owner: String?
        ) {
            isAnimating = true
        }

        override fun onAnimatorInterrupting(
            type: CameraAnimatorType,
            runningAnimator: ValueAnimator,
            runningAnimatorOwner: String?,
            newAnimator: ValueAnimator,
            newAnimatorOwner: String?
        ) {
            isAnimating = false
        }
    }

    /**
     * Each move event during a drag leaves follow mode first and then unbinds the heading. Because
     * of that order, the last-fix replay triggered by the heading change goes to free-roam mode.
     * Returning false lets the map carry out its own panning.
     */
    private val moveGestureListener = object : OnMoveListener {
        override fun onMove(detector: MoveGestureDetector): Boolean {
            setCameraModeFollowLocationEnabled(false)
            headingMode = HeadingMode.NotBound
            return false
        }

        override fun onMoveBegin(detector: MoveGestureDetector) {
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
        }
    }

    private val cameraChangeListener =
        CameraChangedCallback {
            // Publishes the bearing after every camera change, whether it came from an animation,
            // a gesture or setCamera.
            _cameraRotation.postValue(mapboxMap.cameraState.bearing)
        }

    init {
        mapboxMap.cameraAnimationsPlugin {
            it.addCameraAnimationsLifecycleListener(this.animationListener)
        }
        mapboxMap.gesturesPlugin {
            it.addOnMoveListener(this.moveGestureListener)
        }
        mapboxMap.subscribeCameraChanged(
            cameraChangeListener
        )
        // Assigned directly rather than through setCameraModeFollowLocationEnabled, so no tracking
        // state is published and no fix is replayed at startup.
        updateCameraMode(cameraModeFollowLocation)
    }

    /**
     * NorthBound eases to bearing 0 and pitch 0 and keeps the center and zoom. Every other mode
     * replays the last fix through the active mode so that mode can apply the new heading. An
     * existing Tracking state is then reissued with the new heading, and NotTracking is left as it
     * is.
     */
    private fun headingModeChanged() {
        if (headingMode == HeadingMode.NorthBound) {
            val cameraOptionNorthUp = mapboxMap.cameraState.run {
                CameraOptions.Builder()
                    .center(center).zoom(zoom)
                    .bearing(0.0)
                    .pitch(0.0)
                    .padding(mapPadding.mapboxVariant)
                    .build()
            }
            mapboxMap.cameraAnimationsPlugin {
                it.easeTo(
                    cameraOptionNorthUp,
                    MapAnimationOptions.Builder()
                        .duration(trackingAnimationDuration)
                        .interpolator(trackingAnimationInterpolator)
                        .build()
                )
            }
        } else {
            currentLocation?.let { onLocationChanged(it) }
        }
        if (_userLocationTracking.value is TrackingState.Tracking) {
            _userLocationTracking.value = TrackingState.Tracking(headingMode)
        }
    }

    /**
     * The fix is stored first because updatePoiAutoZoomLevel reads the speed from currentLocation.
     * The POI zoom is also set before the mode sees the fix, so the mode works with a fresh
     * poiAutoZoomLevel. Inside run, the call targets the camera mode as the innermost receiver.
     */
    open fun onLocationChanged(location: Location) {
        currentLocation = location

        currentCameraMode?.run {
            if (isAutoZoomingPoi) {
                updatePoiAutoZoomLevel(location)
            }

            onLocationChanged(location)
        }
    }

    private fun updatePoiAutoZoomLevel(location: Location) {
        if (poiCoordinate == null) {
            return
        }

        val speed = SpeedViewModel(context, currentLocation?.speed?.toDouble() ?: 0.0).speedIntegerRound
        val poiPoint = Point.fromLngLat(poiCoordinate!!.x, poiCoordinate!!.y)
        // TurfMeasurement.distance returns kilometres by default, hence the conversion to metres
        // below.
        val distanceBetweenMeGoalKm = TurfMeasurement.distance(
            location.point,
            poiPoint
        )
        val distance = distanceBetweenMeGoalKm * 1000
        // Zoom level derived from the distance to the POI at the current latitude
        val currentZoom = log2((4.0075016686E7 * cos(Math.toRadians(mapboxMap.cameraState.center.latitude()))) / distance)

        // With a speed level of 17.0 and the camera centered on the equator, a POI 1000 m away
        // gives log2(40075016.686 / 1000) ≈ 15.29. That is at or below 17.0, so 15.29 is used only
        // if the POI lies inside the projected bounds, and 17.0 otherwise. A closer POI whose zoom
        // exceeds the speed level always gets the speed level. A distance of zero gives an
        // infinite zoom and lands in that branch too.
        currentCameraMode?.run {
            poiAutoZoomLevel = (
                if (currentZoom <= SpeedZoomLevel.findBySpeed(speed).zoomLevel) {
                    if (!isPointWithinProjectedBounds(poiPoint)) {
                        SpeedZoomLevel.findBySpeed(speed).zoomLevel
                    } else {
                        currentZoom
                    }
                } else {
                    SpeedZoomLevel.findBySpeed(speed).zoomLevel
                }
            )
        }
    }

    // Checks whether the POI lies within the screen area extended 2000 m beyond its top edge
    private fun isPointWithinProjectedBounds(poiPoint: Point): Boolean {
        // Corner pixels come from the window bounds and are converted by the map, so they are
        // treated as pixels of the map view.
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val topRight: Point
        val topLeft: Point
        val bottomRight: Point
        val bottomLeft: Point

        // currentWindowMetrics exists from API 30 (R) onward; older releases read the size from
        // the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Use WindowMetrics for Android 11 and above
            val bounds = windowManager.currentWindowMetrics.bounds

            topRight = mapboxMap.coordinateForPixel(ScreenCoordinate(bounds.right.toDouble(), bounds.top.toDouble()))
            topLeft = mapboxMap.coordinateForPixel(ScreenCoordinate(bounds.left.toDouble(), bounds.top.toDouble()))
            bottomRight = mapboxMap.coordinateForPixel(ScreenCoordinate(bounds.right.toDouble(), bounds.bottom.toDouble()))
            bottomLeft = mapboxMap.coordinateForPixel(ScreenCoordinate(bounds.left.toDouble(), bounds.bottom.toDouble()))
        } else {
            // Use defaultDisplay for older versions
            val display = windowManager.defaultDisplay
            val size = Rect()
            display.getRectSize(size)

            topRight = mapboxMap.coordinateForPixel(ScreenCoordinate(size.right.toDouble(), size.top.toDouble()))
            topLeft = mapboxMap.coordinateForPixel(ScreenCoordinate(size.left.toDouble(), size.top.toDouble()))
            bottomRight = mapboxMap.coordinateForPixel(ScreenCoordinate(size.right.toDouble(), size.bottom.toDouble()))
            bottomLeft = mapboxMap.coordinateForPixel(ScreenCoordinate(size.left.toDouble(), size.bottom.toDouble()))
        }

// Define the custom polygon coordinates

        val polygonCoordinates: MutableList<Point> = mutableListOf(
            bottomLeft,
            bottomRight
        )

        // The bearing from each bottom corner to the top corner on the same side is the map
        // direction of the screen's up edge, so the extension follows the camera's rotation and
        // pitch.
        val bearingTopRight = TurfMeasurement.bearing(bottomRight, topRight)
        val bearingTopLeft = TurfMeasurement.bearing(bottomLeft, topLeft)

        // The ring is built in order bottom-left, bottom-right, extended top-right, extended
        // top-left, so the edges do not cross.
        polygonCoordinates.add(
            TurfMeasurement.destination(
                topRight,
                2000.0, // distance from topRight in meters
                bearingTopRight,
                "meters" // unit of measurement
            )
        )

        polygonCoordinates.add(
            TurfMeasurement.destination(
                topLeft,
                2000.0, // distance from topLeft in meters
                bearingTopLeft,
                "meters" // unit of measurement
            )
        )

        // Repeating the first point closes the ring, which a GeoJSON polygon requires.
        polygonCoordinates.add(bottomLeft)

        // Create a polygon from the coordinates and check if the POI point is inside
        return TurfJoins.inside(poiPoint, Polygon.fromLngLats(listOf(polygonCoordinates)))
    }

    /**
     * Copies the manager's navigating flag into the newly active mode, so a flag set while the
     * other mode was active is carried over.
     */
    private fun updateCameraMode(cameraMode: CameraMode?) {
        currentCameraMode = cameraMode
        currentCameraMode?.isNavigating = isNavigating
    }

    /**
     * Sets North-up, which also starts the north-up ease, and clears navigating. Only
     * MapboxNavigationRoute entries count, and each route after the first drops its first point.
     * If no coordinates are found, the camera is left alone. Otherwise the fitted camera is
     * applied in the asynchronous callback.
     */
    override fun fitToRoute(routes: List<NavigationRoute>) {
        headingMode = HeadingMode.NorthBound
        isNavigating = false
        val coordinates = ArrayList<Point>()
        routes.filterIsInstance<MapboxNavigationRoute>().forEachIndexed { index, route ->
            coordinates.addAll(
                if (index == 0) route.lineString.coordinates()
                else route.lineString.coordinates().drop(1)
            )
        }
        if (coordinates.isNotEmpty()) {
            mapboxMap.cameraForCoordinates(
                coordinates = coordinates,
                camera = CameraOptions.Builder()
                    .bearing(0.0)
                    .pitch(0.0)
                    .padding(mapPadding.mapboxVariant)
                    .build(),
                coordinatesPadding = null,
                maxZoom = null,
                offset = null,
            ) {
                mapboxMap.setCamera(it)
            }
        }
    }

    override fun carFitToRoute(
        routes: List<NavigationRoute>,
        visibleArea: Rect,
        edgeInsets: com.mapbox.maps.EdgeInsets,
        routePreviewPadding: EdgeInsets,
    ) {
        // Delegates to the default implementation from ICameraPositionManager.
        super.carFitToRoute(
            routes,
            visibleArea,
            edgeInsets,
            routePreviewPadding
        )
    }

    /**
     * Only follow-location mode can zoom in from the route preview; in free-roam mode the call
     * does nothing.
     */
    override fun zoomInFromNavigationRoutePreview() {
        when (currentCameraMode) {
            is CameraModeFollowLocation -> {
                (currentCameraMode as CameraModeFollowLocation).zoomInFromNavigationRoutePreview()
            }

            else -> {
            }
        }
    }

    /**
     * Unlike setCameraModeNavigating, this changes only the manager's flag; the active mode
     * receives it at the next mode switch.
     */
    fun setNavigating(isNavigating: Boolean) {
        this.isNavigating = isNavigating
    }

    override fun rotate() {
        currentCameraMode?.rotate()
    }

    override fun resetZoomToDefault() {
        logger.information(TAG, "Reset zoom on platform ${platformType.name}")
        currentCameraMode?.run {
            onResetZoomToDefault()
        }
    }

    /**
     * Steps exactly one level from the camera's zoom, so 15.0 with zoomIn becomes 16.0. Only AUTO
     * and AUTOMOTIVE save the result here, and every platform passes it to the mode.
     */
    override fun zoom(zoomIn: Boolean) {
        val currentZoom =
            if (zoomIn) mapboxMap.cameraState.zoom + 1.0
            else mapboxMap.cameraState.zoom - 1.0

        logger.information(
            TAG,
            "zoomIn = $zoomIn - currentZoom = $currentZoom - platform ${platformType.name}"
        )

        when (platformType) {
            PlatformType.AUTO -> preferences.androidAutoPersonalZoom = currentZoom.toFloat()
            PlatformType.AUTOMOTIVE -> preferences.automotivePersonalZoom = currentZoom.toFloat()
            PlatformType.MOBILE -> Unit
            PlatformType.AUTO_CLUSTER -> Unit
            PlatformType.AUTOMOTIVE_CLUSTER -> Unit
            PlatformType.UNKNOWN -> Unit
        }
        currentCameraMode?.run { onZoom(currentZoom) }
    }

    override fun cancelLastUpdate() {
        currentCameraMode?.run { cancelLastUpdate() }
    }

    override fun updateZoomLevelOnScale() {
        logger.information(
            TAG,
            "Zoom level scale at ${mapboxMap.cameraState.zoom} - platform ${platformType.name}"
        )
        // Saves the zoom the camera has after scaling; mobile and both cluster platforms plus
        // UNKNOWN share mobilePersonalZoom, which zoom() never writes.
        when (platformType) {
            PlatformType.AUTO -> preferences.androidAutoPersonalZoom =
                mapboxMap.cameraState.zoom.toFloat()

            PlatformType.AUTOMOTIVE -> preferences.automotivePersonalZoom =
                mapboxMap.cameraState.zoom.toFloat()

            PlatformType.MOBILE,
            PlatformType.AUTO_CLUSTER,
            PlatformType.AUTOMOTIVE_CLUSTER,
            PlatformType.UNKNOWN,
                -> preferences.mobilePersonalZoom = mapboxMap.cameraState.zoom.toFloat()
        }
    }

    override fun setSuggestedZoom(zoom: Double) {
        logger.information(
            TAG,
            "Setting suggested zoom at $zoom on platform ${platformType.name}"
        )
        // Stored only on the active mode; setCameraModeNavigating(false) resets it to -1.0.
        currentCameraMode?.suggestedZoom = zoom
    }

    override fun goToLocation(location: Location) {
        // Setting NotBound may first replay the last fix through the active mode, before the jump
        // below.
        headingMode = HeadingMode.NotBound
        isNavigating = false
        // The jump waits for the style to be loaded; the zoom is fixed at 16 while bearing and
        // pitch stay as they are.
        mapboxMap.getStyle {
            val cameraOptions = CameraOptions.Builder()
                .center(location.point)
                .zoom(16.0)
                .build()
            mapboxMap.setCamera(cameraOptions)
        }
    }

    /**
     * No zoom is computed here; the first POI zoom appears at the next onLocationChanged.
     */
    override fun enableAutoZoomForPoi(center: Coordinate) {
        this.poiCoordinate = center
        currentCameraMode?.isAutoZoomingPoi = true
    }

    /**
     * Turns off POI auto-zoom and marks poiAutoZoomLevel unset with -1.0. The cluster zoom comes
     * from the speed of the last fix, and 0.0 is passed when no fix exists yet.
     */
    override fun setClusterDisplayZoomLevelForSpeed() {
        poiCoordinate = null
        currentCameraMode?.isAutoZoomingPoi = false
        currentCameraMode?.poiAutoZoomLevel = -1.0
        currentCameraMode?.clusterDisplayZoomLevel =
            SpeedZoomLevel.findBySpeed(
                SpeedViewModel(
                    context,
                    currentLocation?.speed?.toDouble() ?: 0.0
                ).speedIntegerRound
            )
                .zoomLevel
    }

    /**
     * The mode switch comes first, so onFollowMode runs on the follow-location mode.
     */
    override fun followMode() {
        setCameraModeFollowLocationEnabled(true)
        currentCameraMode?.run {
            onFollowMode()
        }
    }

    /**
     * Enabling switches mode, publishes Tracking with the current heading and replays the last fix
     * so the camera moves at once. Disabling switches to free roam and publishes NotTracking.
     */
    override fun setCameraModeFollowLocationEnabled(enabled: Boolean) {
        if (enabled) {
            updateCameraMode(cameraModeFollowLocation)
            // We are now tracking user's location
            _userLocationTracking.value = TrackingState.Tracking(headingMode)

            currentLocation?.let { onLocationChanged(it) }
        } else {
            updateCameraMode(cameraModeFreeRoam)
            _userLocationTracking.value = TrackingState.NotTracking
        }
    }

    /**
     * When navigation stops, both suggested zoom values are reset to -1.0 on the active mode only;
     * the inactive mode keeps its values.
     */
    override fun setCameraModeNavigating(isNavigating: Boolean) {
        this.isNavigating = isNavigating
        currentCameraMode?.isNavigating = isNavigating
        if (!isNavigating) {
            currentCameraMode?.suggestedZoom = -1.0
            currentCameraMode?.suggestedZoomBefore = -1.0
        }
    }

    override fun goToLastKnownLocation() {
        val location = Location("").apply {
            latitude = preferences.lastKnownLocation.latitude
            longitude = preferences.lastKnownLocation.longitude
        }
        // AUTO and AUTOMOTIVE use their own saved zoom, and every other platform uses the mobile
        // value.
        val zoomLevel: Float = when (platformType) {
            PlatformType.AUTO -> preferences.androidAutoPersonalZoom
            PlatformType.AUTOMOTIVE -> preferences.automotivePersonalZoom
            PlatformType.MOBILE -> preferences.mobilePersonalZoom
            PlatformType.AUTO_CLUSTER -> preferences.mobilePersonalZoom
            PlatformType.AUTOMOTIVE_CLUSTER -> preferences.mobilePersonalZoom
            PlatformType.UNKNOWN -> preferences.mobilePersonalZoom
        }
        // Pitch is three times the zoom, so zoom 16 gives pitch 48. The bearing comes from the
        // saved location, and neither heading mode nor tracking state changes.
        mapboxMap.getStyle {
            val cameraOptions = CameraOptions.Builder()
                .center(location.point)
                .zoom(zoomLevel.toDouble())
                .pitch(zoomLevel.toDouble() * 3)
                .bearing(preferences.lastKnownLocation.bearing.toDouble())
                .build()
            mapboxMap.setCamera(cameraOptions)
        }
    }

}
