/*
 * Copies the view model's current center point, which may be null, into the given Compose state.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point

internal fun MapSnappingViewModel.updateCenterState(
    centerPointDelegate: MutableState<Point?>
) {
    centerPointDelegate.value = centerPoint.value
}
