/*
 * Picks a map zoom for navigation from progress along the current step. It adds to a base of 16
 * twice the larger of two proximity scales, and it stays at 16 outside navigation or with no steps
 * left.
 */
package com.solnoria.utility

import com.solnoria.routing.NavigationManager

internal fun calculateSuggestedZoom(navigationState: NavigationManager.NavigationState): Double {
    if (
        navigationState !is NavigationManager.NavigationState.Navigating ||
        navigationState.steps.isEmpty()
    ) {
        return 16.0
    }

    val upcomingManeuver = navigationState.steps.first()

    // Step 1: calculate based on length
    val lengthScalingThreshold = 300.0.coerceAtMost(upcomingManeuver.distance)
    // These are the meters covered on the step, so a 250 m step with 100 m left gives 150.
    val maneuverDistanceTraveled = upcomingManeuver.run {
        navigationState.travelProgress.currentStepRemainingDistance.let {
            distance - it
        }
    }
    // This applies only within min(300, step length) of the step end, as the covered share of that
    // threshold, floored at 0. For the 250 m step, (250 − 150) / 250 = 0.4.
    val lengthZoomDifference = if (navigationState.travelProgress.currentStepRemainingDistance < lengthScalingThreshold) {
        // we are near, so zoom in
        0.0.coerceAtLeast(lengthScalingThreshold - maneuverDistanceTraveled) / lengthScalingThreshold
    } else {
        0.0
    }

    // Step 2: calculate based on remaining distance
    val timeScalingThreshold = 2000.0.coerceAtMost(upcomingManeuver.distance)
    // For a 5000 m step with 500 m left, 1 − 500/2000 = 0.75, which gives zoom 17.5.
    val timeZoomDifference = if (navigationState.travelProgress.currentStepRemainingDistance < timeScalingThreshold) {
        1.0 - (timeScalingThreshold.coerceAtMost(navigationState.travelProgress.currentStepRemainingDistance)
            .toFloat() / timeScalingThreshold)
    } else {
        0.0
    }

    // The larger scale wins, so the 250 m example gives max(0.4, 0.6) and zoom 17.2.
    val suggestedZoomScale = lengthZoomDifference.coerceAtLeast(timeZoomDifference)

    val maxZoomDiff = 2.0
    val suggestedZoom = 16 + (maxZoomDiff * suggestedZoomScale)

    return suggestedZoom
}

internal fun Double.clamp(min: Double, max: Double): Double {
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}
