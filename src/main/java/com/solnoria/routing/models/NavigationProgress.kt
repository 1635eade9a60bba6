/*
 * Holds a route with its remaining distance and time, overall and for the current step.
 */
package com.solnoria.routing.models

data class NavigationProgress(
    val route: NavigationRoute,
    val remainingDistance: Double,
    val remainingTime: Double,
    val currentStepRemainingDistance: Double,
    val currentStepRemainingDuration: Double
)
