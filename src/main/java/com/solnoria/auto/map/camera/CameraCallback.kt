package com.solnoria.auto.map.camera

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.routing.models.RouteDisplaySettings

interface CameraCallback {
    /**
     * Removes any route line/s and sets the camera mode to not navigating.
     */
    fun updateCameraAndRouteForNotNavigating()
    /**
     * Switches to navigating camera mode, applies suggestedZoom, then draws the routes.
     */
    fun updateCameraAndRouteForNavigating(
        suggestedZoom: Double,
        routeDisplaySettings: RouteDisplaySettings
    )

    fun updateZoomLevelForPoi(poi: Poi)
    fun updateZoomLevelForSpeed()
}
