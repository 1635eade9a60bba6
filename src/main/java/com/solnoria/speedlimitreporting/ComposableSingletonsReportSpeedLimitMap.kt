package com.solnoria.speedlimitreporting

import androidx.compose.runtime.Composable
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope

/**
 * Static composable content of the speed limit report map; all slots are left empty.
 */
object ComposableSingletonsReportSpeedLimitMap {

    /**
     * The compass and scale bar slots receive their scope receivers but add no content to either
     * ornament.
     */
    internal val renderCompassContent: @Composable MapCompassScope.() -> Unit = {}

    internal val renderScaleBarContent: @Composable MapScaleBarScope.() -> Unit = {}

    internal val emptyMapSlot: @Composable () -> Unit = {}
}
