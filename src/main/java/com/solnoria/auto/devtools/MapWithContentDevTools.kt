/*
 * Developer panel for the car screen, shown beside a map. The content pane switches among a main
 * menu, a grid of mock POI types and a user-location list: a handler assigns a new template to
 * currentTemplate and calls invalidate, and onGetTemplate then wraps that pane in a
 * MapWithContentTemplate. A screen coordinate passed in through setCoordinate is turned into a map
 * point by jump, drive and mockPoi. Those actions return early when the map controller is missing
 * or gives no point. Actions reach services through getServiceScope: LocationManager for test
 * locations, NavigationProvider with LocationSimulator for simulated drives, MockPoiSource for
 * fake POIs, and PoiStore with ServerCommunicationManager for restarting a trip.
 */
package com.solnoria.auto.devtools

import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.core.graphics.drawable.IconCompat
import com.mapbox.maps.ScreenCoordinate
import com.solnoria.R
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.devtools.DevTools
import com.solnoria.devtools.MockPoiSource
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.location.LocationManager
import com.solnoria.poi.PoiStore
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.routeprovider.NavigationProvider

class MapWithContentDevTools(carContext: CarContext) : BaseMapScreen(carContext) {
    /**
     * Last coordinate given to setCoordinate, and null until the first call. jump, drive and
     * mockPoi each convert it to a map point when their button is pressed, not when it is stored.
     */
    private var screenCoordinate: ScreenCoordinate? = null
    /**
     * Starts on the main menu. Every navigation handler replaces it and then calls invalidate, so
     * onGetTemplate always shows the pane set most recently.
     */
    private var currentTemplate: Template = createDevToolsListTemplate()
    /**
     * drive replaces both endpoints with the current location and the tapped point each time it
     * resolves a tapped point.
     */
    private var debugRoute = DevTools.DebugRoute(Location(""), Location(""))

    override fun getTemplate(): Class<out Template> {
        return MapWithContentTemplate::class.java
    }

    override fun mapControllerReady() {
        logger.debug("MapWithContentDevTools", "mapControllerReady")
        // With follow mode off, the camera stays where the user panned or rotated it, so a tapped
        // screen coordinate keeps matching the map area the user sees.
        mapController?.cameraManager?.setCameraModeFollowLocationEnabled(false)
    }

    /**
     * Called again after every invalidate. The map action strip stays the same, and only the
     * content pane changes with currentTemplate.
     */
    override fun onGetTemplate(): Template {
        return MapWithContentTemplate.Builder().apply {
            setMapController(
                androidx.car.app.navigation.model.MapController.Builder().apply {
                    setMapActionStrip(
                        ActionStrip
                            .Builder().apply {
                                // The standard pan action lets the host switch the map into pan
                                // mode.
                                addAction(Action.PAN)
                                addAction(
                                    Action
                                        .Builder()
                                        .setIcon(
                                            CarIcon
                                                .Builder(
                                                    IconCompat
                                                        .createWithResource(carContext, R.drawable.ic_maneuver_left__mode_dark),
                                                ).build(),
                                        ).setOnClickListener { rotateCamera() }
                                        .build(),
                                )
                            }.build(),
                    )
                }.build(),
            )
            setContentTemplate(currentTemplate)
        }.build()
    }

    /**
     * Stores the coordinate for later actions and asks the map controller to mark it, so the user
     * can see which point Jump, Drive or a POI tile will use.
     */
    fun setCoordinate(screenCoordinate: ScreenCoordinate) {
        logger.debug("MapWithContentDevTools", "Setting screenCoordinate $screenCoordinate")
        this.screenCoordinate = screenCoordinate
        mapController?.markClickedCoordinate(screenCoordinate)
    }

    private fun showPoiGrid() {
        currentTemplate = createPoiGridTemplate()
        // The host keeps the old template until invalidate causes onGetTemplate to run again.
        invalidate()
    }

    /**
     * Removes only the POIs created through MockPoiSource. restartTrip is the action that clears
     * PoiStore.
     */
    private fun clearPois() = getServiceScope().get<MockPoiSource>().clearMockedPois()

    private fun showUserLocation() {
        currentTemplate =
            createUserLocationListTemplate()
        invalidate()
    }

    private fun rotateCamera() {
        mapController?.cameraManager?.rotate()
    }

    /**
     * Main menu with five rows. Each row either opens a sub-pane or runs a one-shot action and
     * leaves the menu shown.
     */
    private fun createDevToolsListTemplate(): ListTemplate {
        val listBuilder = ItemList.Builder()
        listBuilder.addItem(
            Row
                .Builder()
                .setTitle("User Location")
                .setOnClickListener { showUserLocation() }
                .build(),
        )
        listBuilder.addItem(
            Row.Builder().setTitle("POIs").setOnClickListener { showPoiGrid() }.build(),
        )
        listBuilder.addItem(
            Row
                .Builder()
                .setTitle("Clear Simulation")
                .setOnClickListener { clearSimulations() }
                .build(),
        )
        listBuilder.addItem(
            Row
                .Builder()
                .setTitle("Clear POIs")
                .setOnClickListener { clearPois() }
                .build(),
        )
        listBuilder.addItem(
            Row
                .Builder()
                .setTitle("Restart Trip")
                .setOnClickListener { restartTrip() }
                .build(),
        )

        return ListTemplate
            .Builder()
            .apply {
                setSingleList(listBuilder.build())
                setHeader(
                    Header
                        .Builder()
                        .setTitle("DevTools")
                        .setStartHeaderAction(Action.BACK)
                        .build(),
                )
            }.build()
    }

    /**
     * mutableMapOf keeps insertion order, so the grid lists these six types in this order, after
     * the BACK tile.
     */
    private fun supportedMockPois(): Map<PoiType, Int> {
        return mutableMapOf<PoiType, Int>().apply {
            this[PoiType.ACCIDENT] = R.drawable.ic_alarm_guide_accident
            this[PoiType.CAR_ON_SHOULDER] = R.drawable.ic_alarm_guide_car_on_shoulder
            this[PoiType.DANGER] = R.drawable.ic_alarm_guide_unknown_incident
            this[PoiType.FIXED_SPEED_CAMERA] = R.drawable.ic_alarm_guide_speedcamera_fixed
            this[PoiType.MOBILE_SPEED_CAMERA] = R.drawable.ic_alarm_guide_speed_camera_mobile
            this[PoiType.ANIMAL_NEARBY] = R.drawable.ic_alarm_guide_animals_nearby
        }
    }

    /**
     * The grid has seven tiles: BACK first, then one per entry of supportedMockPois. Both the BACK
     * tile and the header action rebuild a new main menu rather than reusing an earlier one.
     */
    private fun createPoiGridTemplate(): GridTemplate {
        val gridBuilder = ItemList.Builder()
        gridBuilder.addItem(
            GridItem
                .Builder()
                .setTitle("BACK")
                .setImage(CarIcon.BACK)
                .setOnClickListener {
                    currentTemplate = createDevToolsListTemplate()
                    invalidate()
                }
                .build(),
        )
        // Each iteration's entry is captured by its own click listener, so a tile always mocks the
        // PoiType it shows.
        for (entry in supportedMockPois().entries) {
            gridBuilder.addItem(
                GridItem
                    .Builder()
                    .setTitle(entry.key.name)
                    .setImage(
                        CarIcon
                            .Builder(
                                IconCompat
                                    .createWithResource(carContext, entry.value),
                            ).build(),
                    ).setLoading(false)
                    .setOnClickListener { mockPoi(entry.key) }
                    .build(),
            )
        }

        return GridTemplate
            .Builder()
            .apply {
                setSingleList(gridBuilder.build())
                setHeader(
                    Header
                        .Builder()
                        .setTitle("POIs")
                        .addEndHeaderAction(
                            Action
                                .Builder()
                                .setIcon(
                                    CarIcon
                                        .Builder(
                                            IconCompat
                                                .createWithResource(carContext, R.drawable.ic_maneuver_keepleft__mode_dark),
                                        ).build(),
                                ).setOnClickListener {
                                    currentTemplate = createDevToolsListTemplate()
                                    invalidate()
                                }
                                .build(),
                        ).build(),
                )
            }.build()
    }

    /**
     * Jump and Drive both act on the coordinate last given to setCoordinate. Back and the header
     * action both return to a newly built main menu.
     */
    private fun createUserLocationListTemplate(): ListTemplate {
        val listBuilder = ItemList.Builder()
        listBuilder.addItem(Row.Builder().setTitle("Jump").setOnClickListener { jump() }.build())
        listBuilder.addItem(Row.Builder().setTitle("Drive").setOnClickListener { drive() }.build())
        listBuilder.addItem(
            Row
                .Builder()
                .setTitle("Back")
                .setOnClickListener {
                    currentTemplate = createDevToolsListTemplate()
                    invalidate()
                }
                .build(),
        )

        return ListTemplate
            .Builder()
            .apply {
                setSingleList(listBuilder.build())
                setHeader(
                    Header
                        .Builder()
                        .setTitle("User Location")
                        .addEndHeaderAction(
                            Action
                                .Builder()
                                .setIcon(
                                    CarIcon
                                        .Builder(
                                            IconCompat
                                                .createWithResource(carContext, R.drawable.ic_maneuver_keepleft__mode_dark),
                                        ).build(),
                                ).setOnClickListener {
                                    currentTemplate =
                                        createDevToolsListTemplate()
                                    invalidate()
                                }.build(),
                        ).build(),
                )
            }.build()
    }

    /**
     * Puts the device location straight at the tapped point with speed 0. The camera rotation
     * becomes the bearing, so a rotation of 90.0 gives a bearing of 90f.
     */
    private fun jump() {
        logger.debug("MapWithContentDevTools", "Jump")
        val bearing =
            mapController?.cameraManager?.cameraRotation?.value?.toFloat()
        val latLng =
            mapController?.getPointFromScreenCoordinate(screenCoordinate) ?: return
        val location =
            Location("").apply {
                latitude = latLng.latitude()
                longitude = latLng.longitude()
                // When no rotation is available, the Location's own bearing is assigned back to
                // itself.
                this.bearing = bearing ?: this.bearing
                speed = 0f
            }

        // Test updates are enabled first, then the manual location is pushed, in that order.
        getServiceScope().get<LocationManager>().setTestLocationUpdatesEnabled(true)
        getServiceScope().get<LocationManager>().updateLocation(location)
    }

    private fun clearSimulations() {
        // Stops the running location simulation that drive starts.
        getServiceScope().get<LocationSimulator>().stop()
    }

    /**
     * Simulates driving from the last known location to the tapped point. It needs both a stored
     * last location and a resolvable tapped point, or it returns without doing anything.
     */
    private fun drive() {
        val currentLocation = preferences.lastKnownLocation ?: return
        val clickedPointOnScreen = mapController?.getPointFromScreenCoordinate(screenCoordinate) ?: return
        // Android's Location copy constructor keeps the provider, time, speed and bearing of the
        // current location. Only latitude and longitude are then replaced with the tapped point.
        val clickedPoint = Location(currentLocation).apply {
            latitude = clickedPointOnScreen.latitude()
            longitude = clickedPointOnScreen.longitude()
        }
        debugRoute = debugRoute.copy(from = currentLocation, to = clickedPoint)
        val routeRequest =
            NavigationProvider.RouteRequest(
                origin = currentLocation,
                destination = clickedPoint,
            )
        // The result arrives in a callback. Only a Success starts the simulator, using the first
        // route returned. Any other result is ignored, and no route is driven.
        getServiceScope().get<NavigationProvider>().getRoutes(routeRequest) {
            when (it) {
                is NavigationProvider.NavigationResult.Success -> {
                    val route = it.routes.first()
                    getServiceScope().get<LocationSimulator>().start(route)
                }

                else -> Unit
            }
        }
    }

    /**
     * Clears the stored POIs and then asks ServerCommunicationManager to start a trip update.
     */
    private fun restartTrip() {
        getServiceScope().get<PoiStore>().clearPois()
        getServiceScope().get<ServerCommunicationManager>().initTripUpdate()
    }

    private fun mockPoi(poiType: PoiType) {
        // Unlike jump, the rotation stays a Double and falls back to 0.0 when unavailable, so the
        // mock POI always gets a heading. mockBidirectionalPoi receives it together with the
        // tapped latitude and longitude.
        val bearing = mapController?.cameraManager?.cameraRotation?.value ?: 0.0
        val latLng =
            mapController?.getPointFromScreenCoordinate(screenCoordinate) ?: return
        getServiceScope().get<MockPoiSource>()
            .mockBidirectionalPoi(latLng.latitude(), latLng.longitude(), bearing, poiType)
    }
}
