/*
 * Describes a route that turns a location into progress: Diverged when off the route, otherwise
 * the step index, remaining totals, bearing and snapped position, with null also possible.
 */
package com.solnoria.routing.models

import android.location.Location

interface NavigationRoute {
    val id: String
    val label: String
    val distance: Double
    val duration: Double
    fun stepAtIndex(index: Int): NavigationStep
    fun stepProgressForLocation(location: Location): RouteProgressResult?

    sealed class RouteProgressResult {
        object Diverged : RouteProgressResult()
        data class RouteProgress(
            val stepIndex: Int,
            val stepProgress: Double,
            val stepRemainingDistance: Double,
            val stepRemainingDuration: Double,
            val totalRemainingDistance: Double,
            val totalRemainingDuration: Double,
            val pathBearingAtSnappedLocation: Double,
            val snappedLocation: Location,
        ) : RouteProgressResult()
    }
}
