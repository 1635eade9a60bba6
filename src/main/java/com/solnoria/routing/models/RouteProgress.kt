/*
 * Holds one snapshot of progress along a route: the current and next sections, the projection onto
 * the route, the remaining distance and duration, and whether the destination is reached (false
 * unless set).
 */
package com.solnoria.routing.models

import com.solnoria.routing.viewmodels.RouteSectionViewModel

data class RouteProgress(val currentSection: RouteSectionViewModel,
                         val nextSection: RouteSectionViewModel,
                         val routeProjection: RouteProjection,
                         val remainingDistance: Int,
                         val remainingDuration: Int,
                         val isAtDestination: Boolean = false) {
    /**
     * Only the remaining figures and two projection fields are printed, and the sections and
     * isAtDestination are left out.
     */
    override fun toString(): String {
        return " remainingDuration : $remainingDuration," +
                " remainingDistance : $remainingDistance," +
                "  is driving backward : ${routeProjection.isDrivingBackward}" +
                " projection distance : ${routeProjection.distance}"
    }
}
