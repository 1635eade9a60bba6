/*
 * Routes to draw, the selected route's index, the destination and a navigation-style flag.
 */
package com.solnoria.routing.models

import android.location.Location

data class RouteDisplaySettings(
    val routes: List<NavigationRoute>,
    val selectedRoute: Int,
    val destination: Location,
    val styleForNavigation: Boolean
)
