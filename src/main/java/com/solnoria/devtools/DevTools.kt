/*
 * Wires developer tooling into a map fragment. A map long click either restarts the driving
 * simulation, while a moving POI is active, or opens a bottom sheet of debug actions such as
 * jumping, simulated drives, mock navigation, mock POIs, device screen commands, DFU reset and map
 * tile clearing. A plain click adds a point to the most-visited-places set when that mode is on.
 * The actions go to one cached DevToolsActionHandler, built from service-locator dependencies, and
 * one cached DevToolsUiCoordinator that shows and hides the trip and battery controls.
 * Most-visited clusters are drawn through two GeoJSON sources and three layers, which must be
 * added before the sources are filled. The object also keeps a toggled list of MAC addresses for
 * forced DFU and builds debug-route deep links.
 */
package com.solnoria.devtools

import android.content.Intent
import android.graphics.Color
import android.location.Location
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.rgba
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.getServiceScope
import com.solnoria.ext.sixDecimalString
import com.solnoria.ext.oneDecimalString
import com.solnoria.ext.twoDecimalString
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.host_test.TestManager
import com.solnoria.location.LocationManager
import com.solnoria.location.MostVisitedPlaces
import com.solnoria.location.MostVisitedPlaces.Cluster
import com.solnoria.location.MostVisitedPlaces.InterpolatedClusterPoint
import com.solnoria.logging.Logger
import com.solnoria.map.MapController
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.poi.PoiStore
import com.solnoria.poi.StaticPoiProvider
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.MovingPoiSource
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.routing.viewmodels.RoutingViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Source and layer ids shared by the builders, the add step and the removal step. The points
 * source holds both cluster members and numbered centroids, and the radius source holds the circle
 * polygons, so any id added here must also be removed in removeMostVisitedPlaces.
 */
private const val MOST_VISITED_PLACES_SOURCE = "MOST_VISITED_PLACES_SOURCE"
private const val MOST_VISITED_PLACES_RADIUS_SOURCE = "MOST_VISITED_PLACES_RADIUS_SOURCE"
private const val MOST_VISITED_PLACES_LAYER = "MOST_VISITED_PLACES_LAYER"
private const val MOST_VISITED_PLACES_FILL_LAYER = "MOST_VISITED_PLACES_FILL_LAYER"
private const val MOST_VISITED_NUMBER_LAYER = "MOST_VISITED_NUMBER_LAYER"

/**
 * Singleton, so its cached handler, coordinator and DFU list outlive any single fragment that
 * calls setupMapDevTools.
 */
object DevTools {

    private const val TAG = "SolnoriaAppDevTools"
    /**
     * Created on first use and reused by every later setup call, so later fragments share it and
     * the dependencies resolved from the first fragment's service scope.
     */
    private var uiCoordinator: DevToolsUiCoordinator? = null
    private var actionHandler: DevToolsActionHandler? = null

    /**
     * POI types offered in the bottom sheet; the chosen one is handed to mockPoi with the clicked
     * position and camera heading.
     */
    private val supportedMockPois = listOf(
        PoiType.ACCIDENT, PoiType.CAR_ON_SHOULDER,
        PoiType.DANGER, PoiType.FIXED_SPEED_CAMERA, PoiType.MOBILE_SPEED_CAMERA,
        PoiType.SPEED_AND_RED_LIGHT_CAMERA, PoiType.TRAFFIC_LIGHT_CAMERA, PoiType.CONGESTION,
        PoiType.ROAD_WORK, PoiType.ANIMAL_NEARBY, PoiType.SCHOOL_ROAD, PoiType.EMERGENCY_VEHICLE,
    )

    /**
     * MAC addresses toggled by addOrRemoveDeviceToDeviceMacAddressesToForceDfuUpdate and passed
     * as-is to resetDFU.
     */
    private val deviceMacAddressesToForceDfuUpdate = mutableListOf<String>()

    /**
     * Registers the long-click and click listeners on the map. Controls are looked up through
     * view?.findViewById when each callback runs, so a fragment without a view passes null
     * controls to the coordinator.
     */
    fun Fragment.setupMapDevTools(
        mapCtl: MapController,
        locationUpdates: LiveData<*>,
        routingViewModel: RoutingViewModel
    ) {
        val myActionHandler = getOrCreateActionHandler()
        val myUiCoordinator = getOrCreateUiCoordinator()

        // Shared stop callback: a mock trip hides the moving-POI controls, any other trip hides
        // the regular trip controls.
        val onTripStopped: (Boolean) -> Unit = { isMockTrip ->
            myActionHandler.stopSimulation(isMockTrip)
            val controlsId = if (isMockTrip) R.id.moving_poi_trip_controls else R.id.trip_controls
            myUiCoordinator.hideControl(view?.findViewById(controlsId))
        }

        // Runs on every setup with the same share and stop callbacks used when a simulation starts
        // below, so restored controls behave like freshly started ones.
        myUiCoordinator.restoreTripControlsIfNeeded(
            myActionHandler,
            view?.findViewById(R.id.trip_controls),
            view?.findViewById(R.id.moving_poi_trip_controls),
            { debugRouteUrl -> shareDebugRoute(debugRouteUrl) },
            onTripStopped,
        )

        mapCtl.onMapLongClick { lat, lng, style ->
            // While a moving POI is active, a long click restarts the driving simulation towards the clicked point
            if (myActionHandler.movingPoi != null) {
                // Requires a current fix; the unchecked cast throws if the LiveData holds null or
                // a non-Location value, and the same holds for every cast of locationUpdates.value
                // below.
                val currentLocation = locationUpdates.value as Location
                myUiCoordinator.startDrivingSimulation(
                    lat,
                    lng,
                    currentLocation,
                    myActionHandler,
                    view?.findViewById(R.id.trip_controls),
                    view?.findViewById(R.id.moving_poi_trip_controls),
                    { debugRouteUrl -> shareDebugRoute(debugRouteUrl) },
                    onTripStopped,
                )
            } else {
                // A new dialog is built on each long click, so every action captures this click's
                // lat, lng and style. The callbacks are positional, so their order must match the
                // parameter order of DevToolsBottomSheet.
                val compose = BottomSheetDialog(requireContext())
                val composeView = ComposeView(requireContext())
                composeView.setContent {
                    DesignSystemTheme {
                        // Resolved inside the composition and passed into the sheet along with the
                        // action callbacks.
                        val featureToggleRouter =
                            getServiceScope().get<FeatureToggleRouter>(FeatureToggleRouter::class, null, null)
                        DevToolsBottomSheet(
                            { compose.dismiss() },
                            {
                                val currentLocation = locationUpdates.value as Location
                                // Camera rotation serves as the heading; a null rotation gives a
                                // null heading rather than a default.
                                val heading = (mapCtl.cameraManager.cameraRotation.value as Double?)?.toFloat()
                                myActionHandler.jump(currentLocation, heading, lat, lng)
                            },
                            {
                                val currentLocation = locationUpdates.value as Location
                                myUiCoordinator.startDrivingSimulation(
                                    lat,
                                    lng,
                                    currentLocation,
                                    myActionHandler,
                                    view?.findViewById(R.id.trip_controls),
                                    view?.findViewById(R.id.moving_poi_trip_controls),
                                    { debugRouteUrl -> shareDebugRoute(debugRouteUrl) },
                                    onTripStopped,
                                )
                            },
                            {
                                // Only requests mock navigation to the clicked point; no driving
                                // simulation is started.
                                myActionHandler.requestMockNavigation(
                                    locationUpdates.value as Location,
                                    lat,
                                    lng,
                                    routingViewModel
                                )
                            },
                            {
                                // Requests mock navigation first, then starts a driving simulation
                                // from the current fix to the same point.
                                myActionHandler.requestMockNavigation(
                                    locationUpdates.value as Location,
                                    lat,
                                    lng,
                                    routingViewModel
                                )
                                val currentLocation = locationUpdates.value as Location
                                myUiCoordinator.startDrivingSimulation(
                                    lat,
                                    lng,
                                    currentLocation,
                                    myActionHandler,
                                    view?.findViewById(R.id.trip_controls),
                                    view?.findViewById(R.id.moving_poi_trip_controls),
                                    { debugRouteUrl -> shareDebugRoute(debugRouteUrl) },
                                    onTripStopped,
                                )
                            },
                            { myActionHandler.showLikelyRoutes() },
                            {
                                // Clears simulations, hides both trip control panels and removes
                                // the most-visited layers and sources, so the map returns to its
                                // state before any dev action.
                                myActionHandler.clearSimulations(routingViewModel)
                                myUiCoordinator.hideControl(view?.findViewById(R.id.trip_controls))
                                myUiCoordinator.hideControl(view?.findViewById(R.id.moving_poi_trip_controls))
                                removeMostVisitedPlaces(style)
                            },
                            {
                                // Only the moving-POI controls are hidden here; the regular trip
                                // controls stay as they are.
                                myActionHandler.clearPois()
                                myUiCoordinator.hideControl(view?.findViewById(R.id.moving_poi_trip_controls))
                            },
                            supportedMockPois,
                            { poiType ->
                                val heading = (mapCtl.cameraManager.cameraRotation.value as Double?) ?: 0.0
                                // Unlike the jump action, a missing camera rotation falls back to
                                // a heading of 0.0 here.
                                myActionHandler.mockPoi(poiType, heading, lat, lng)
                            },
                            { isVisible -> myActionHandler.showEmergencyVehicleOnMap(isVisible) },
                            { myActionHandler.restartTrip() },
                            {
                                // Turning the mode on makes later plain clicks add points. Sources
                                // and layers are rebuilt from scratch, then the clusters already
                                // known are drawn right away.
                                myActionHandler.setMostVisitedPlacesMode(true)
                                // Initialize source and layer
                                addSourceAndLayerForMostVisitedPlaces(style)
                                val clusters = myActionHandler.clusterMostVisitedPlaces()
                                showMostVisitedPlaces(style, clusters)
                            },
                            {
                                // Battery controls are shown only when the handler can build an
                                // emitter for the current device; a null result leaves the UI
                                // unchanged.
                                val lowBatteryEmitter = myActionHandler.createLowPowerModeBatteryEmitterForCurrentDevice()
                                if (lowBatteryEmitter != null) {
                                    myUiCoordinator.showBatteryControls(
                                        view?.findViewById(R.id.low_power_mode_battery_controls),
                                        lowBatteryEmitter
                                    )
                                }
                            },
                            { myActionHandler.transmitMovingPoi() },
                            { isOpen -> myActionHandler.setMockSchoolRoadSchedule(isOpen) },
                            { findNavController().navigate(R.id.nav_device_test_dest, null, null, null) },
                            { isTestMode -> myActionHandler.setTestMode(isTestMode) },
                            featureToggleRouter,
                            { myActionHandler.showChargingNotificationScreenOnDevice() },
                            { myActionHandler.showPadLockScreenOnDevice() },
                            { myActionHandler.resetScreensOnDevice() },
                            { myActionHandler.resetDFU(requireContext(), deviceMacAddressesToForceDfuUpdate) },
                            { myActionHandler.clearMapTileData() },
                        )
                    }
                }
                compose.setContentView(composeView)
                compose.show()
            }
        }

        // Acts only in most-visited mode. Each click re-clusters every stored point and replaces
        // both sources' data instead of adding one feature.
        mapCtl.onMapClick { lat, lng, style ->
            if (myActionHandler.isMostVisitedPlacesModeEnabled) {
                myActionHandler.addLocationToMostVisitedPlaces(lat, lng)
                val clusters = myActionHandler.clusterMostVisitedPlaces()
                showMostVisitedPlaces(style, clusters)
            }
        }
    }

    /**
     * Toggles membership and returns true when the address is now in the list, false when it was
     * removed.
     */
    fun addOrRemoveDeviceToDeviceMacAddressesToForceDfuUpdate(macAddress: String): Boolean {
        return if (deviceMacAddressesToForceDfuUpdate.contains(macAddress)) {
            deviceMacAddressesToForceDfuUpdate.remove(macAddress)
            false
        } else {
            deviceMacAddressesToForceDfuUpdate.add(macAddress)
            true
        }
    }

    /**
     * Returns the backing list itself, so a caller's changes also reach what resetDFU receives.
     */
    fun getDeviceMacAddressesToForceDfuUpdate(): MutableList<String> = deviceMacAddressesToForceDfuUpdate

    private fun Fragment.getOrCreateActionHandler(): DevToolsActionHandler {
        // Builds the handler only when none is cached, then stores it in the object-level field.
        return actionHandler ?: createActionHandler().also { actionHandler = it }
    }

    private fun Fragment.createActionHandler(): DevToolsActionHandler {
        // Every dependency comes from the calling fragment's service scope. The constructor call
        // below is positional, so the argument order must match DevToolsActionHandler.
        val serviceLocator = getServiceScope()

        val locationManager = serviceLocator.get<LocationManager>(LocationManager::class, null, null)
        val navigationProvider = serviceLocator.get<NavigationProvider>(NavigationProvider::class, null, null)
        val locationSimulator = serviceLocator.get<LocationSimulator>(LocationSimulator::class, null, null)
        val movingPoiSource = serviceLocator.get<MovingPoiSource>(MovingPoiSource::class, null, null)
        val mockPoiSource = serviceLocator.get<MockPoiSource>(MockPoiSource::class, null, null)
        val emergencyDrive = serviceLocator.get<EmergencyDrive>(EmergencyDrive::class, null, null)
        val poiStore = serviceLocator.get<PoiStore>(PoiStore::class, null, null)
        val staticPoiProvider = serviceLocator.get<StaticPoiProvider>(StaticPoiProvider::class, null, null)
        val serverCommunicationManager =
            serviceLocator.get<ServerCommunicationManager>(ServerCommunicationManager::class, null, null)
        val appConfig = serviceLocator.get<CurrentAppConfiguration>(CurrentAppConfiguration::class, null, null)
        val preferences = serviceLocator.get<Preferences>(Preferences::class, null, null)
        val mapTileManager = serviceLocator.get<MapTileManager>(MapTileManager::class, null, null)
        val testManager = serviceLocator.get<TestManager>(TestManager::class, null, null)
        val solnoriaManager = serviceLocator.get<SolnoriaManager>(SolnoriaManager::class, null, null)
        val mostVisitedPlaces = serviceLocator.get<MostVisitedPlaces>(MostVisitedPlaces::class, null, null)
        val logger = serviceLocator.get<Logger>(Logger::class, null, null)

        return DevToolsActionHandler(
            locationManager, navigationProvider, locationSimulator, movingPoiSource, mockPoiSource,
            emergencyDrive, poiStore, staticPoiProvider, serverCommunicationManager, appConfig,
            preferences, mapTileManager, testManager, solnoriaManager, mostVisitedPlaces, logger,
            TAG
        )
    }

    private fun getOrCreateUiCoordinator(): DevToolsUiCoordinator {
        // Same lazy caching as the action handler; the coordinator takes no dependencies.
        return uiCoordinator ?: DevToolsUiCoordinator().also { uiCoordinator = it }
    }

    /**
     * Fills both sources from the clusters. If the style is null or a source is missing, the
     * update does nothing, so addSourceAndLayerForMostVisitedPlaces must run first. Member points
     * are tagged is_centroid "false" and centroids "true".
     */
    private fun showMostVisitedPlaces(style: Style?, clusters: List<Cluster>) {
        // Convert clusters to points, excluding cluster centroids
        val clusterPoints = clusters.flatMap { cluster ->
            cluster.clusterPoints.map { loc ->
                Feature.fromGeometry(Point.fromLngLat(loc.location.longitude, loc.location.latitude)).apply {
                    addStringProperty("is_centroid", "false")
                }
            }
        }

        // Convert cluster centroids to points
        var counter = 0
        // Only clusters with an interpolated point get a centroid, and they are numbered by member
        // count, largest first. With clusters of 5 and 3 points, the 5-point centroid is labelled
        // "1" and the 3-point one "2". Clusters without an interpolated point get neither a number
        // nor a circle.
        val centroidPoints = clusters
            .filter { it.interpolatedPoint != null }
            .sortedByDescending { it.clusterPoints.size } // Sort by cluster size (most occurrences first)
            .map { cluster ->
                counter++
                Feature.fromGeometry(Point.fromLngLat(cluster.interpolatedPoint!!.location.longitude, cluster.interpolatedPoint!!.location.latitude)).apply {
                    addStringProperty("is_centroid", "true")
                    addStringProperty("number", counter.toString())
                }
            }

        // Add points to the source
        style?.getSourceAs<GeoJsonSource>(MOST_VISITED_PLACES_SOURCE)?.featureCollection(FeatureCollection.fromFeatures(clusterPoints + centroidPoints))

        // Convert cluster centroids to circles
        val circlePoints =
            createCircleFeatureCollection(clusters.mapNotNull { it.interpolatedPoint })

        // Add circles to the source
        style?.getSourceAs<GeoJsonSource>(MOST_VISITED_PLACES_RADIUS_SOURCE)?.featureCollection(FeatureCollection.fromFeatures(circlePoints))
    }

    private fun mostVisitedPlacesSourceBuilder(): GeoJsonSource {
        return geoJsonSource(MOST_VISITED_PLACES_SOURCE) {
            featureCollection(FeatureCollection.fromFeatures(listOf()))
        }
    }

    private fun mostVisitedPlacesRadiusSourceBuilder(): GeoJsonSource {
        return geoJsonSource(MOST_VISITED_PLACES_RADIUS_SOURCE) {
            featureCollection(FeatureCollection.fromFeatures(listOf()))
        }
    }

    /**
     * Turns each interpolated point into a one-ring polygon whose radius in meters is the point's
     * own radius.
     */
    private fun createCircleFeatureCollection(interpolatedClusterPoints: List<InterpolatedClusterPoint>): List<Feature> {
        return interpolatedClusterPoints.map { point ->
            Feature.fromGeometry(Polygon.fromLngLats(listOf(createCircle(Point.fromLngLat(point.location.longitude, point.location.latitude), point.radius))))
        }
    }

    /**
     * Approximates a geodesic circle with a flat-earth offset. At the equator, 100 m gives about
     * 0.000899 degrees of latitude. Longitude is divided by cos(latitude), so at 60 degrees (cos
     * 0.5) the same 100 m is about 0.0018 degrees, and the offset grows without bound near the
     * poles.
     */
    private fun createCircle(center: Point, radiusInMeters: Double): List<Point> {
        val earthRadius = 6371000.0 // Earth's radius in meters
        val points = mutableListOf<Point>()
        for (i in 0..63) { // 64 points to create a circle
            // Step is 5.625 degrees. i=0 gives a point due east (dx = radius, dy = 0), and i=16
            // gives one due north.
            val angle = Math.toRadians(i * (360.0 / 64))
            val dx = radiusInMeters * cos(angle)
            val dy = radiusInMeters * sin(angle)

            val deltaLatitude = dy / earthRadius * (180.0 / Math.PI)
            val deltaLongitude =
                dx / (earthRadius * cos(Math.PI * center.latitude() / 180.0)) * (180.0 / Math.PI)

            val newPoint = Point.fromLngLat(
                center.longitude() + deltaLongitude,
                center.latitude() + deltaLatitude
            )
            points.add(newPoint)
        }
        // Repeating the first point gives 65 points and a closed ring, which a GeoJSON polygon
        // requires.
        points.add(points[0]) // Close the circle by adding the first point again
        return points
    }

    /**
     * Colors by the is_centroid property: "false" members are red, "true" centroids are green, and
     * any other value falls back to blue.
     */
    private fun mostVisitedPlacesLayer(): CircleLayer {
        return circleLayer(layerId = MOST_VISITED_PLACES_LAYER, sourceId = MOST_VISITED_PLACES_SOURCE) {
            circleRadius(8.0)
            circleColor(
                Expression.match {
                    get { literal("is_centroid") }
                    literal("false") to color(Color.RED)
                    literal("true") to color(Color.GREEN)
                    color(Color.BLUE)
                }
            )
            circleStrokeWidth(2.0)
            circleStrokeColor("#FFFFFF")
            circleEmissiveStrength(1.0)
        }
    }

    /**
     * Draws the radius polygons as a green fill whose rgba alpha is further scaled by fillOpacity
     * 0.5.
     */
    private fun mostVisitedPlacesFillLayer(): FillLayer {
        return fillLayer(layerId = MOST_VISITED_PLACES_FILL_LAYER, sourceId = MOST_VISITED_PLACES_RADIUS_SOURCE) {
            fillColor(rgba(0.0, 255.0, 0.0, 0.6))
            fillOutlineColor("#00FF00")
            fillOpacity(0.5)
        }
    }

    /**
     * Reads the same points source; only centroids carry a number property, so member points show
     * no label.
     */
    private fun mostVisitedPlaceNumberLayer(): SymbolLayer {
        return symbolLayer(layerId = MOST_VISITED_NUMBER_LAYER, sourceId = MOST_VISITED_PLACES_SOURCE) {
            textField(get("number"))
            textSize(12.0)
            textColor("#000000")
            textOffset(listOf(0.0, 0.0))
        }
    }

    /**
     * Removing first lets the mode be switched on again without adding duplicate ids. Layers added
     * later draw on top, so the fill sits beneath the circles, and the numbers are drawn last.
     */
    private fun addSourceAndLayerForMostVisitedPlaces(style: Style?) {
        removeMostVisitedPlaces(style)

        style?.addSource(mostVisitedPlacesSourceBuilder())
        style?.addSource(mostVisitedPlacesRadiusSourceBuilder())
        style?.addLayer(mostVisitedPlacesFillLayer())
        style?.addLayer(mostVisitedPlacesLayer())
        style?.addLayer(mostVisitedPlaceNumberLayer())
    }

    private fun removeMostVisitedPlaces(style: Style?) {
        // Presence is checked through the circle layer alone, which relies on all five ids being
        // added and removed together.
        if (style?.styleLayerExists(MOST_VISITED_PLACES_LAYER) == true) {
            style.removeStyleLayer(MOST_VISITED_PLACES_FILL_LAYER)
            style.removeStyleLayer(MOST_VISITED_PLACES_LAYER)
            style.removeStyleLayer(MOST_VISITED_NUMBER_LAYER)
            style.removeStyleSource(MOST_VISITED_PLACES_SOURCE)
            style.removeStyleSource(MOST_VISITED_PLACES_RADIUS_SOURCE)

        }
    }

    /**
     * Dev tools are available only when isAlpha() reports true.
     */
    val isEnabled: Boolean
        get() = isAlpha()

    /**
     * Sends the debug-route link as plain text through the system chooser, so the user picks the
     * target app.
     */
    private fun Fragment.shareDebugRoute(debugRouteUrl: String) {
        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, debugRouteUrl)
        sendIntent.setType("text/plain")

        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    /**
     * Describes a simulated drive. Speed is in meters per second, so the default 65 / 3.6 is about
     * 18.06 m/s, which equals 65 km/h.
     */
    data class DebugRoute(
        private val from: Location,
        private val to: Location,
        val speed: Double = 65.0 / 3.6,
        val progress: Double = 0.0,
        private val roadOffset: Double = 4.0,
        private val rightSideDriving: Boolean = true,
        private val emulateBadGps: Boolean = false,
        private val simulateEmergencyVehicle: Boolean = false
    ) {
        fun toUrl(): String {
            val fromLat = from.latitude
            val fromLng = from.longitude
            val toLat = to.latitude
            val toLng = to.longitude

            // Converts back to whole km/h; the default 18.06 m/s becomes 65, and 10 m/s becomes
            // 36.
            val speedInKph = (speed * 3.6).roundToInt()
            val sideOffset = roadOffset.oneDecimalString()
            // Booleans go into the link as 1 or 0 through the intValue extension below.
            val driveRight = rightSideDriving.intValue
            val startingProgress = progress.twoDecimalString()
            val isAmbulance = simulateEmergencyVehicle.intValue
            val badGps = emulateBadGps.intValue

            // Coordinates use six decimals, offset one and progress two. With the defaults, the
            // query contains speed=65, rightSideDriving=1, simulateEmergencyVehicle=0 and
            // emulateBadGps=0.
            return "solnoria-link://debugRoute?" +
                    "fromLat=${fromLat.sixDecimalString()}" +
                    "&fromLong=${fromLng.sixDecimalString()}" +
                    "&toLat=${toLat.sixDecimalString()}" +
                    "&toLong=${toLng.sixDecimalString()}" +
                    "&speed=$speedInKph" +
                    "&offset=$sideOffset" +
                    "&rightSideDriving=$driveRight" +
                    "&progress=$startingProgress" +
                    "&simulateEmergencyVehicle=$isAmbulance" +
                    "&emulateBadGps=$badGps"
        }

    }
}

/**
 * Maps true to 1 and false to 0 for link parameters.
 */
internal val Boolean.intValue: Int
    get() = if (this) 1 else 0
