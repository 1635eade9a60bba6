/*
 * Declares the map surface that a phone or car screen drives. init takes the map, its location
 * plugin and a camera manager that may be null. The other members register click, long-click,
 * route-selection and load callbacks, display or clear routes, and release the map with onDestroy.
 */
package com.solnoria.map

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.solnoria.map.camera.CameraPositionManager
import com.solnoria.map.camera.ICameraPositionManager
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.RouteDisplaySettings

/**
 * The map a screen (phone or car) draws on: POIs, routes, camera and click handling.
 */
interface MapController {
    fun init(
        map: MapboxMap,
        locationComponentPlugin: LocationComponentPlugin,
        cameraPositionManager: CameraPositionManager?,
    )

    /**
     * Callbacks receive two Doubles and a Style that may be null.
     */
    fun onMapClick(callback: (Double, Double, Style?) -> Unit)

    fun onMapLongClick(callback: (Double, Double, Style?) -> Unit)

    fun onClick(screenCoordinate: ScreenCoordinate)

    fun markClickedCoordinate(screenCoordinate: ScreenCoordinate)

    /**
     * Both the screen coordinate and the returned Point may be null.
     */
    fun getPointFromScreenCoordinate(screenCoordinate: ScreenCoordinate?): Point?

    val cameraManager: ICameraPositionManager

    fun displayRoutes(display: RouteDisplaySettings)

    fun clearRoutes()

    fun selectRoute(routeIndex: Int)

    fun onRouteSelected(callback: (NavigationRoute) -> Unit)

    fun refreshDarkMode()

    fun mapLoadedCallback(callback: () -> Unit)

    fun onDestroy()
}
