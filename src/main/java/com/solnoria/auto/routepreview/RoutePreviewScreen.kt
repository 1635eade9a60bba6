/*
 * Shows a car route preview for the selected place: it asks the view model for routes, lists each
 * route with its duration and distance in a RoutePreviewNavigationTemplate, and draws the routes
 * on the map with the chosen one highlighted. State updates are stored as they arrive, but they
 * only trigger invalidate once the map has loaded. The map-loaded callback also invalidates if a
 * result is already there, so whichever of the two happens last causes the redraw. Starting
 * navigation hands the selected NavigationRoute back through setResult and closes the screen.
 */
package com.solnoria.auto.routepreview

import android.app.Application
import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.EdgeInsets
import com.solnoria.R
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.routepreview.RoutePreviewViewModel.ScreenState
import com.solnoria.logging.Logger
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.RouteDisplaySettings
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.search.SearchProvider
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

class RoutePreviewScreen(private val destination: SearchProvider.SelectedPlace, carContext: CarContext) :
    BaseMapScreen(carContext) {

    private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + RoutePreviewScreen::class.simpleName

    /**
     * Built with the destination's location, and reloaded from onCreate below.
     */
    val routePreviewViewModel = RoutePreviewViewModel(destination.location)

    /**
     * Filled from a success result in onGetTemplate and read by displayRoutePreview and the start
     * listeners; the index stays -1 until the first success.
     */
    private var routes = emptyList<NavigationRoute>()
    private var selectedRouteIndex = -1
    private var isMapLoaded = false

    /**
     * Passed to the camera fit on every redraw; they start as an empty Rect and zero insets.
     */
    private var currentVisibleArea = android.graphics.Rect()
    private var currentEdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    /**
     * Starts as Loading so the first template after the map is ready shows the wait header.
     */
    private var screenState: ScreenState = ScreenState.Loading

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                routePreviewViewModel.reload()
            }
        })
        // Invalidating before the map has loaded is skipped, because mapControllerReady's loaded
        // callback invalidates once a Result is present.
        routePreviewViewModel.state.observe(this) { screenState ->
            this.screenState = screenState
            if (isMapLoaded) {
                invalidate()
            }
        }
    }

    /**
     * Treats route.distance as metres: for 5000 it gives 5000 × 0.0006213712 ≈ 3.11 miles, or 5000
     * / 1000 = 5.0 km.
     */
    private fun createDistanceSpanInMilesOrKms(route: NavigationRoute): DistanceSpan {
        // The unit preference is read again on every row, so a changed setting shows on the next
        // rebuild.
        val preferences = (carContext.applicationContext as Application).get<Preferences>()
        return if (preferences.useImperialUnits) {
            DistanceSpan.create(
                Distance.create(
                    route.distance * 0.0006213712,
                    Distance.UNIT_MILES
                )
            )
        } else {
            DistanceSpan.create(
                Distance.create(
                    route.distance / 1000.0, Distance.UNIT_KILOMETERS
                )
            )
        }
    }

    private fun createRoutePreviewRow(route: NavigationRoute): Row {
        // The first character of the title is a placeholder that the duration span covers; a label
        // "Fast" becomes "  ·  Fast", and an empty label still leaves one space for the span.
        val titleText = route.label.let { if (route.label.isEmpty()) " " else "  ·  " + route.label }
        val title = SpannableString(titleText).apply {
            setSpan(
                DurationSpan.create(route.duration.toLong()),
                0,
                1,
                0
            )
        }
        // The one-space text exists only to carry the distance span.
        val distanceString = SpannableString(" ").apply {
            setSpan(
                createDistanceSpanInMilesOrKms(route),
                0,
                1,
                0
            )
        }

        return Row.Builder()
            .setTitle(title)
            .addText(distanceString)
            .build()
    }

    override fun getTemplate(): Class<out Template> {
        return RoutePreviewNavigationTemplate::class.java
    }

    override fun onGetTemplate(): Template {
        val templateBuilder = RoutePreviewNavigationTemplate.Builder()
        // Until the map controller exists, this returns a loading template with a back action and
        // ignores screenState.
        mapController ?: run {
            return templateBuilder.setLoading(true).setHeader(
                Header.Builder()
                    .setTitle(SpannableString(carContext.getText(R.string.please_wait)))
                    .setStartHeaderAction(Action.BACK)
                    .build()
            ).build()
        }
        // ScreenState has only Loading and Result, so every other case is safely cast to Result.
        when (screenState) {
            is ScreenState.Loading -> {

                templateBuilder.setHeader(
                    Header.Builder()
                        .setTitle(SpannableString(carContext.getText(R.string.please_wait)))
                        .setStartHeaderAction(Action.BACK)
                        .build()
                )
                    .setLoading(true)

            }

            else -> {
                val title = destination.name
                val routeResult = (screenState as ScreenState.Result).routeResult
                if (routeResult is NavigationProvider.NavigationResult.Success) {
                    // Each rebuild with a success result replaces the routes and resets the
                    // selection to the first route.
                    selectedRouteIndex = 0
                    routes = routeResult.routes

                    templateBuilder.setHeader(
                        Header.Builder()
                            .setTitle(title)
                            .setStartHeaderAction(Action.BACK)
                            .build()
                    )
                        .setLoading(false)
                        .setActionStrip(
                            ActionStrip.Builder()
                                .addAction(Action.Builder()
                                    .setTitle(carContext.getText(R.string.start))
                                    .setOnClickListener {
                                        // The action-strip button and the navigate action both
                                        // return the route at selectedRouteIndex. This one closes
                                        // the screen with finish().
                                        setResult(routeResult.routes[selectedRouteIndex])
                                        this.finish()
                                    }
                                    .build())
                                .build()
                        )
                    val itemList = ItemList.Builder()
                    // Rows are added in route order, so a row's index from the selection listener
                    // is also its index in routes.
                    routeResult.routes.forEach { itemList.addItem(createRoutePreviewRow(it)) }
                    // Draws the routes and fits the camera on every rebuild, using the index reset
                    // above.
                    displayRoutePreview(currentVisibleArea, currentEdgeInsets)
                    // Choosing a different row only redraws the map highlight; the template is not
                    // invalidated, and choosing the same row does nothing.
                    itemList.setOnSelectedListener { index ->
                        if (selectedRouteIndex != index) {
                            selectedRouteIndex = index
                            displayRoutePreview(currentVisibleArea, currentEdgeInsets)
                        }
                    }

                    templateBuilder.setItemList(itemList.build())
                        .setNavigateAction(
                            Action.Builder().setTitle(carContext.getText(R.string.route_start_boutton_text))
                                .setOnClickListener {
                                    setResult(routeResult.routes[selectedRouteIndex])
                                    // Closes through carScreenStateManager instead of calling
                                    // finish() directly.
                                    this.carScreenStateManager.finish(this)
                                }
                                .build()
                        )

                } else { // Handle Failure
                    // A non-success result shows an empty list with the route-not-found message
                    // and a try-again action.
                    templateBuilder.setHeader(
                        Header.Builder()
                            .setTitle(title)
                            .setStartHeaderAction(Action.BACK)
                            .build()
                    )
                        .setLoading(false)
                        .setItemList(
                            ItemList.Builder()
                                .setNoItemsMessage(carContext.getText(R.string.route_not_found))
                                .build()
                        )
                        .setNavigateAction(
                            Action.Builder()
                                .setTitle(carContext.getText(R.string.try_again))
                                .setOnClickListener  {
                                    // reload sets the state back to Loading, so the observer
                                    // redraws the wait template while the new request runs.
                                    this.routePreviewViewModel.reload()
                                }
                                .build()
                        )
                }
            }
        }
        return templateBuilder.build()
    }

    /**
     * Does nothing before the first success. After that it draws all routes with
     * selectedRouteIndex highlighted, then fits the camera to every route inside the visible area,
     * insets and the camera manager's padding.
     */
    private fun displayRoutePreview(visibleArea: android.graphics.Rect, edgeInsets: EdgeInsets) {
        if (routes.isNotEmpty()) {
            logger.information(
                TAG,
                "Show route preview on map with ${routes.size} routes for destination ${destination.name}"
            )
            mapController?.displayRoutes(
                RouteDisplaySettings(
                    routes,
                     selectedRouteIndex,
                    destination.location,
                    false
                )
            )
            mapController?.cameraManager?.let { cameraManager ->
                cameraManager.carFitToRoute(
                    routes,
                    visibleArea,
                    edgeInsets,
                    cameraManager.mapPadding
                )
            }
        }
    }

    override fun mapControllerReady() {
        // Whether the map loads before or after the result, exactly one path invalidates: this one
        // when the result came first, the observer otherwise.
        mapController?.mapLoadedCallback {
            isMapLoaded = true
            if (screenState is ScreenState.Result) {
                invalidate()
            }
        }
        // Following the location is turned off, leaving camera placement to carFitToRoute.
        mapController?.cameraManager?.setCameraModeFollowLocationEnabled(false)
    }

}
