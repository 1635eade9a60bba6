/*
 * Route sources take an origin and destination and report through a callback either a list of
 * routes or NoRoutesFound.
 */
package com.solnoria.routing.routeprovider

import android.location.Location
import com.solnoria.routing.models.NavigationRoute

interface NavigationProvider {

    data class RouteRequest(
        val origin: Location,
        val destination: Location
    )

    sealed class NavigationResult {
        data class Success(val routes: List<NavigationRoute>) : NavigationResult()
        data object NoRoutesFound : NavigationResult()
    }

    fun getRoutes(
        request: RouteRequest,
        onComplete: (NavigationResult) -> Unit
    )
}
