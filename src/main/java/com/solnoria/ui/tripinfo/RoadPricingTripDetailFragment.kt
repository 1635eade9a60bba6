package com.solnoria.ui.tripinfo

import androidx.compose.runtime.Composable
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope

@Composable
fun MapStyle() {
    // Fully qualified because this function's own name would otherwise resolve to itself and
    // recurse.
    com.mapbox.maps.extension.compose.style.MapStyle("mapbox://styles/mapbox/standard")
}

@Composable
fun MapCompassScope.MapCompass() {
    // Hidden compass: empty content
}

@Composable
fun MapScaleBarScope.MapScaleBar() {
    // Hidden scale bar: empty content
}
