/*
 * Draws candidate routes on a Google map through one marker collection and one polyline
 * collection. renderRouteVMs clears the map, flags the route with the smallest duration as fastest
 * and selected, then adds a destination marker and each route's time marker and polyline. Finally
 * it fits the camera around all routes. A click on a route's polyline or time marker goes through
 * selectRoute, which redraws only the routes whose selection changed and then reports through the
 * callbacks. renderedRoutesViews and selectedRouteView are the state shared by rendering,
 * selection, clearing and navigation mode.
 */
package com.solnoria.routing

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolylineManager
import com.solnoria.R
import com.solnoria.ext.px
import com.solnoria.routing.utils.BitmapUtils
import com.solnoria.routing.viewmodels.RouteViewModel
import com.solnoria.routing.views.RouteView

class RouteMapRenderingEngine(val googleMap: GoogleMap, val context: Context, private var useMetrics: Boolean) {
    private val markerManager = MarkerManager(googleMap)
    private val polylineManager = PolylineManager(googleMap)
    private val markerCollection = markerManager.newCollection()
    private val polylineCollection = polylineManager.newCollection()

    private val destinationMarkerRes = R.drawable.ic_final_destination
    private val destinationMarkerWidth = 30
    private val destinationMarkerHeight = 38

    private val topMargin = 40
    private val bottomMargin = 200
    private val sideMargin = 20

    var renderedRoutesViews: List<RouteView>? = null
    private var destinationMarker: Marker? = null
    var destinationMarkerOptions: MarkerOptions
    var selectedRouteView: RouteView? = null

    private var onRoutesViewsRendered: ((List<RouteView>) -> Unit)? = null
    var onRoutesViewsCLeared: (() -> Unit)? = null
    var onRouteViewSelected: ((RouteView) -> Unit)? = null

    init {
        // Listeners sit on the collections, so only clicks on objects this engine added reach
        // these handlers.
        markerCollection.setOnMarkerClickListener { m -> handleMarkerClick(m) }
        polylineCollection.setOnPolylineClickListener { polyline -> handlePolylineClick(polyline) }

        destinationMarkerOptions = MarkerOptions().icon(
            BitmapUtils.bitmapDescriptorFromVector(
                context,
                destinationMarkerRes,
                destinationMarkerWidth.px,
                destinationMarkerHeight.px,
            ),
        )
    }

    /**
     * The list must be non-empty, because renderRouteViews reads its first element for the
     * destination.
     */
    fun renderRouteVMs(routesViewModels: List<RouteViewModel>) {
        clear()
        val routesViews = mutableListOf<RouteView>()
        var fastestRouteView: RouteView? = null
        var shortestDuration = Int.MAX_VALUE
        for (routeVM in routesViewModels) {
            val routeView = makeRouteView(routeVM)
            routesViews.add(routeView)
            // The strict comparison keeps the first of equal durations: with durations 600, 540,
            // 540 the second route is fastest.
            if (routeVM.duration < shortestDuration) {
                shortestDuration = routeVM.duration
                fastestRouteView = routeView
            }
        }

        fastestRouteView?.isFastest = true
        renderRouteViews(routesViews)
    }

    private fun renderRouteViews(routesViews: List<RouteView>) {
        // The destination marker uses the first route's end location for every route.
        val destination = routesViews[0].routeViwModel.endLocation
        destinationMarkerOptions.position(destination)
        destinationMarker = markerCollection.addMarker(destinationMarkerOptions)

        for (indexedRouteView in routesViews.withIndex()) {
            val points = indexedRouteView.value.routePolyLineOptions.points
            if (indexedRouteView.value.isFastest) {
                indexedRouteView.value.isSelectedRoute = true
            }
            // Each route places its time estimation marker in the middle of its own slice of the polyline
            val middleIndex = points.size / routesViews.size
            val index = (indexedRouteView.index * middleIndex) + (middleIndex / 2)
            val pos = points[index]
            indexedRouteView.value.timeEstimationMarkerOptions.position(pos)
            indexedRouteView.value.renderRouteViewOnMap(polylineCollection, markerCollection)
            // The selection callback fires for each route flagged selected as it is drawn.
            if (indexedRouteView.value.isSelectedRoute) {
                selectedRouteView = indexedRouteView.value
                onRouteViewSelected?.invoke(indexedRouteView.value)
            }
        }

        centerCameraOnRoutes(routesViews)
        renderedRoutesViews = routesViews
        onRoutesViewsRendered?.invoke(routesViews)
    }

    /**
     * Also resets the padding that centerCameraOnRoutes applies, then notifies listeners.
     */
    fun clear() {
        clearRenderedRoutes()
        destinationMarker?.remove()
        googleMap.setPadding(0, 0, 0, 0)
        onRoutesViewsCLeared?.invoke()
    }

    private fun clearRenderedRoutes() {
        renderedRoutesViews?.forEach { routeView -> routeView.remove() }
        // The selected view is removed separately, because setSelectedRouteView can set one that
        // was never part of the rendered list.
        selectedRouteView?.remove()
        renderedRoutesViews = null
    }

    private fun makeRouteView(routeVM: RouteViewModel): RouteView = RouteView(routeVM, context, useMetrics)

    private fun centerCameraOnRoutes(routeVs: List<RouteView>) {
        // The extremes start at opposite limits so the first route's bounds replace them. The
        // negated MAX_VALUE is used because Double.MIN_VALUE is positive.
        var minNorth = Double.MAX_VALUE
        var maxNorth = -Double.MAX_VALUE
        var maxEast = -Double.MAX_VALUE
        var minEast = Double.MAX_VALUE
        for (routeV in routeVs) {
            val currentRouteMaxNorth = routeV.routeBounds.northeast.lat
            if (currentRouteMaxNorth > maxNorth) {
                maxNorth = currentRouteMaxNorth
            }
            val currentRouteMaxEast = routeV.routeBounds.northeast.lng
            if (currentRouteMaxEast > maxEast) {
                maxEast = currentRouteMaxEast
            }

            val currentRouteMinNorth = routeV.routeBounds.southwest.lat
            if (currentRouteMinNorth < minNorth) {
                minNorth = currentRouteMinNorth
            }
            val currentRouteMinEast = routeV.routeBounds.southwest.lng
            if (currentRouteMinEast < minEast) {
                minEast = currentRouteMinEast
            }
        }

        val southWestBound = LatLng(minNorth, minEast)
        val northEastBound = LatLng(maxNorth, maxEast)

        val routesBounds = LatLngBounds(southWestBound, northEastBound)

        // Padding keeps the routes clear of the screen edges and the bottom area. The 20 passed to
        // newLatLngBounds is a raw pixel value, not converted through px like the margins.
        googleMap.setPadding(sideMargin.px, topMargin.px, sideMargin.px, bottomMargin.px)
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(routesBounds, 20))
    }

    /**
     * Does nothing when no routes are rendered. Only routes whose selected flag changes are
     * redrawn, normally the previous and the new selection.
     */
    fun selectRoute(routeVToSelect: RouteView) {
        renderedRoutesViews?.let { renderedRoutesViews ->
            for (routeV in renderedRoutesViews) {
                val routeVSelected = routeV == routeVToSelect
                if (routeVSelected != routeV.isSelectedRoute) {
                    routeV.isSelectedRoute = routeVSelected
                    routeV.renderRouteViewOnMap(polylineCollection, markerCollection)
                }
            }
            centerCameraOnRoutes(renderedRoutesViews)
            selectedRouteView = routeVToSelect
            onRouteViewSelected?.invoke(routeVToSelect)
            onRoutesViewsRendered?.invoke(renderedRoutesViews)
        }
    }

    /**
     * Returning true consumes the click; the return inside forEach leaves the whole function
     * because forEach is inline. Returning false lets the map apply its default marker handling.
     */
    private fun handleMarkerClick(marker: Marker): Boolean {
        renderedRoutesViews?.forEach { routeView ->
            if (marker == routeView.estimationMarker) {
                selectRoute(routeView)
                return true
            }
        }
        return false
    }

    /**
     * Same lookup as handleMarkerClick, matching the clicked polyline against each route's
     * polyline.
     */
    private fun handlePolylineClick(polyline: Polyline): Boolean {
        renderedRoutesViews?.forEach { routeView ->
            if (polyline == routeView.routePolyLine) {
                selectRoute(routeView)
                return true
            }
        }
        return false
    }

    /**
     * Builds a new view that is not drawn; setNavigationMode draws its legs later.
     */
    fun setSelectedRouteView(routeVM: RouteViewModel) {
        selectedRouteView = makeRouteView(routeVM)
    }

    fun setNavigationMode(navigating: Boolean) {
        // clear() leaves selectedRouteView set, so its legs can be drawn on the emptied map.
        // Leaving navigation drops it.
        if (navigating) {
            clear()
            selectedRouteView?.renderRouteLegsOnMap(polylineCollection)
        } else {
            clear()
            selectedRouteView = null
        }
    }
}
