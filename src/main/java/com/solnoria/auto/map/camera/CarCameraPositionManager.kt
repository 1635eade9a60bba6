/*
 * Car-specific camera position manager that changes only carFitToRoute, which frames a route
 * preview. It sets a north-up heading, leaves navigating mode and flattens the pitch. It then
 * merges the line coordinates of all Mapbox routes into a single list. Finally it asks Mapbox for
 * a camera that fits those points inside the preview padding and applies that camera in the result
 * callback.
 */
package com.solnoria.auto.map.camera

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Rect
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.pitchBy
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController
import com.solnoria.map.camera.CameraPositionManager
import com.solnoria.map.camera.HeadingMode
import com.solnoria.map.camera.mapboxVariant
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.routeprovider.MapboxNavigationRoute
import com.solnoria.utility.Preferences

internal class CarCameraPositionManager(
    private val mapboxMap: MapboxMap,
    context: Context,
    trackingAnimationDuration: Long,
    trackingAnimationInterpolator: TimeInterpolator,
    platformType: MapboxMapController.PlatformType,
    preferences: Preferences,
    logger: Logger
) : CameraPositionManager(
    mapboxMap,
    context,
    trackingAnimationDuration,
    trackingAnimationInterpolator,
    platformType,
    preferences,
    logger
) {

        override fun carFitToRoute(
        routes: List<NavigationRoute>,
        visibleArea: Rect,
        edgeInsets: EdgeInsets,
        routePreviewPadding: com.solnoria.map.camera.EdgeInsets
    ) {
        headingMode = HeadingMode.NorthBound
        setNavigating(false)
        mapboxMap.pitchBy(0.0)
        // Routes of any other NavigationRoute type are skipped, so a list with no Mapbox routes
        // leads to a fit over zero points.
        val mapboxNavRoutes = routes.filterIsInstance<MapboxNavigationRoute>()
        // For example, routes with 3 and 4 coordinates give 3 + 3 = 6 points, because the second
        // route loses its first point.
        val routesPoints =
            mapboxNavRoutes
            .flatMapIndexed { i, navigationRoute ->
                val linestring = navigationRoute.lineString.coordinates()
                // only drop the first point of the routepoints after the first navigationRoute
                if (i == 0) linestring else linestring.drop(1)
            }
        // Pitch 0 and bearing 0 compute the fit for a flat north-up view, matching the NorthBound
        // heading and pitchBy(0.0) above.
        val cameraOptions = CameraOptions.Builder()
            .pitch(0.0)
            .bearing(0.0)
            .build()
        mapboxMap.cameraForCoordinates(
            routesPoints,
            cameraOptions,
            routePreviewPadding.mapboxVariant,
            null,
            null,
        ) {
            // The camera is applied only when Mapbox delivers the fitted result, and it is set
            // directly with no animation.
            mapboxMap.setCamera(it)
        }
    }
}
