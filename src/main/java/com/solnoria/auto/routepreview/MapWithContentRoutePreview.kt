/*
 * Shows the routes to a chosen destination on a car screen. RoutePreviewViewModel loads the routes
 * when the screen is created. Each state it emits replaces the route list and sets the selection
 * back to the first route. After that the routes are drawn again on the map and the template is
 * rebuilt. A route can be picked from the list or by tapping the map, and both go through
 * selectRoute. Changes to the visible area refit the camera. Map work happens only once
 * mapController is present, and mapControllerReady hooks up route taps and the map-loaded redraw.
 */
package com.solnoria.auto.routepreview

import android.graphics.Rect
import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapController
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.solnoria.R
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.routepreview.RoutePreviewViewModel.ScreenState
import com.solnoria.logging.Logger
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.RouteDisplaySettings
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.search.SearchProvider

/**
 * The route preview of hosts at car API level 5 and above: the routes to [destination] as a list
 * inside a map with content template. A route is chosen from the list or by tapping it on the map;
 * starting closes the screen with the chosen [NavigationRoute] as its result.
 */
class MapWithContentRoutePreview(private val destination: SearchProvider.SelectedPlace, carContext: CarContext) :
    BaseMapScreen(carContext) {

    /**
     * The logging tag is the AUTO subsystem's name followed by this class's simple name.
     */
    private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + MapWithContentRoutePreview::class.simpleName

    /**
     * Built directly from the destination's location rather than through a factory.
     */
    val routePreviewViewModel = RoutePreviewViewModel(destination.location)

    /**
     * Becomes true only once the map-loaded callback has fired, and it is never set back to false.
     */
    var isMapLoaded = false
        private set

    private var routes = emptyList<NavigationRoute>()
    /**
     * An index into routes. It is reset to 0 on every new state and changed only to values within
     * routes.indices.
     */
    private var selectedRouteIndex = 0
    private var screenState: ScreenState = ScreenState.Loading
    /**
     * Empty area and zero insets until visibleAreaChanged first runs, and the camera is fitted
     * with these values until then.
     */
    private var currentVisibleArea = Rect()
    private var currentEdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Loading starts when the screen's lifecycle reaches created.
                routePreviewViewModel.reload()
            }
        })
        // The screen is the LifecycleOwner, so updates stop once it is destroyed.
        routePreviewViewModel.state.observe(this) { screenState ->
            this.screenState = screenState
            val routeResult = (screenState as? ScreenState.Result)?.routeResult
            // Any state other than a Result holding a Success gives an empty list. Loading, for
            // example, leaves routes empty, so nothing is drawn and the template shows the loading
            // list.
            routes = (routeResult as? NavigationProvider.NavigationResult.Success)?.routes ?: emptyList()
            selectedRouteIndex = 0
            displayRoutePreview()
            invalidate()
        }
    }

    override fun getTemplate(): Class<out Template> = MapWithContentTemplate::class.java

    override fun onGetTemplate(): Template {
        return MapWithContentTemplate.Builder().apply {
            setMapController(MapController.Builder().build())
            setContentTemplate(contentTemplate())
            // The Start action exists only while there are routes. Because selectedRouteIndex
            // always stays within routes.indices, routes[selectedRouteIndex] is in range when
            // Start is pressed.
            if (routes.isNotEmpty()) {
                setActionStrip(
                    ActionStrip.Builder()
                        .addAction(
                            Action.Builder()
                                .setTitle(carContext.getText(R.string.start))
                                .setOnClickListener { startSelectedRoute() }
                                .build()
                        )
                        .build()
                )
            }
        }.build()
    }

    private fun contentTemplate(): Template {
        val header = Header.Builder()
            .setTitle(if (screenState is ScreenState.Loading) carContext.getString(R.string.please_wait) else destination.name)
            .setStartHeaderAction(Action.BACK)
            .build()
        val templateBuilder = ListTemplate.Builder().setHeader(header)
        // While loading, the header says please wait and the list shows only the loading
        // indicator.
        if (screenState is ScreenState.Loading) {
            return templateBuilder.setLoading(true).build()
        }
        if (routes.isEmpty()) {
            // A failed search offers another try; reload sets the state back to Loading.
            return templateBuilder
                .setSingleList(
                    ItemList.Builder().setNoItemsMessage(carContext.getText(R.string.route_not_found)).build()
                )
                .addAction(
                    Action.Builder()
                        .setTitle(carContext.getText(R.string.try_again))
                        .setOnClickListener { routePreviewViewModel.reload() }
                        .build()
                )
                .build()
        }
        val itemList = ItemList.Builder()
        routes.forEach { itemList.addItem(createRoutePreviewRow(it)) }
        // The highlighted row follows selectedRouteIndex, so a route picked on the map is also
        // highlighted in the list.
        itemList.setSelectedIndex(selectedRouteIndex)
        itemList.setOnSelectedListener { index -> selectRoute(index) }
        return templateBuilder.setSingleList(itemList.build()).build()
    }

    private fun createRoutePreviewRow(route: NavigationRoute): Row {
        // The placeholder characters are replaced by the duration and distance spans.
        val titleText = if (route.label.isEmpty()) " " else "  ·  " + route.label
        val title = SpannableString(titleText).apply {
            setSpan(DurationSpan.create(route.duration.toLong()), 0, 1, 0)
        }
        val distance = if (preferences.useImperialUnits) {
            // These factors treat route.distance as metres. For example, 5000 becomes about 3.107
            // miles or 5.0 kilometres.
            Distance.create(route.distance * 0.0006213712, Distance.UNIT_MILES)
        } else {
            Distance.create(route.distance / 1000.0, Distance.UNIT_KILOMETERS)
        }
        val distanceString = SpannableString(" ").apply { setSpan(DistanceSpan.create(distance), 0, 1, 0) }
        return Row.Builder().setTitle(title).addText(distanceString).build()
    }

    private fun selectRoute(index: Int) {
        // Taps on the already selected route are ignored, and so are indexes outside the list,
        // such as the -1 that indexOf returns for a route not in routes.
        if (index != selectedRouteIndex && index in routes.indices) {
            selectedRouteIndex = index
            displayRoutePreview()
            invalidate()
        }
    }

    private fun startSelectedRoute() {
        // The chosen route becomes the screen's result before the screen is closed.
        setResult(routes[selectedRouteIndex])
        carScreenStateManager.finish(this)
    }

    /**
     * A tap on the map goes to the map controller, which selects the route under it.
     */
    fun onClick(screenCoordinate: ScreenCoordinate) {
        // Nothing happens while there is no map controller.
        mapController?.onClick(screenCoordinate)
    }

    /**
     * The routes are fitted again into the new visible area.
     */
    fun visibleAreaChanged(visibleArea: Rect, edgeInsets: EdgeInsets) {
        currentVisibleArea = visibleArea
        currentEdgeInsets = edgeInsets
        displayRoutePreview()
    }

    private fun displayRoutePreview() {
        // With no routes there is nothing to draw or fit.
        if (routes.isEmpty()) return
        logger.information(TAG, "Show route preview on map with ${routes.size} routes for destination ${destination.name}")
        mapController?.displayRoutes(RouteDisplaySettings(routes, selectedRouteIndex, destination.location, false))
        mapController?.cameraManager?.let { cameraManager ->
            cameraManager.carFitToRoute(routes, currentVisibleArea, currentEdgeInsets, cameraManager.mapPadding)
        }
    }

    override fun mapControllerReady() {
        // A route tapped on the map is looked up by equality in routes and then goes through the
        // same checks as a list selection.
        mapController?.onRouteSelected { route -> selectRoute(routes.indexOf(route)) }
        // Routes may have arrived before the map loaded, so they are drawn again once it has.
        mapController?.mapLoadedCallback {
            isMapLoaded = true
            displayRoutePreview()
            invalidate()
        }
        // The camera stays on the fitted routes instead of following the current location.
        mapController?.cameraManager?.setCameraModeFollowLocationEnabled(false)
    }
}
