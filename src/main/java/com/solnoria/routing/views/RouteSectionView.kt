/*
 * Pairs one section view model with a context and a unit flag. It formats that section's full
 * distance and duration through RouteTextUtils.
 */
package com.solnoria.routing.views

import android.content.Context
import com.solnoria.routing.utils.RouteTextUtils
import com.solnoria.routing.viewmodels.RouteSectionViewModel

class RouteSectionView (
        val routeSectionViewModel: RouteSectionViewModel,
        val context: Context,
        var usingMetricSystem: Boolean
) {

    fun getFormattedDistance(): String {
        return RouteTextUtils.formatDistance(routeSectionViewModel.distance, usingMetricSystem, context)
    }

    fun getFormattedDuration(): String {
        return RouteTextUtils.formatDuration(routeSectionViewModel.duration, context)
    }
}
