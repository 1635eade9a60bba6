// Stand-in for the Mapbox Maps Compose extension's map (com.mapbox.maps.extension.compose, not served): hosts
// the plain MapView stand-in, keeps it and the viewport state's camera in step, and lets the content add
// sources, layers and point annotations to its style. Nothing of the map is drawn.
package com.mapbox.maps.extension.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import kotlinx.coroutines.CoroutineScope

/** The scope of a map's content. */
interface MapboxMapScope

internal val LocalMapView = staticCompositionLocalOf<MapView?> { null }

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    scaleBar: @Composable MapScaleBarScope.() -> Unit = {},
    compass: @Composable MapCompassScope.() -> Unit = {},
    mapViewportState: MapViewportState = rememberMapViewportState(),
    style: @Composable () -> Unit = {},
    content: @Composable MapboxMapScope.() -> Unit = {},
) {
    val context = LocalContext.current
    val mapView = remember { MapView(context) }
    DisposableEffect(mapView, mapViewportState) {
        mapViewportState.attach(mapView.mapboxMap)
        onDispose { mapViewportState.detach(mapView.mapboxMap) }
    }
    AndroidView(factory = { mapView }, modifier = modifier)
    CompositionLocalProvider(LocalMapView provides mapView) {
        style()
        object : MapScaleBarScope {}.scaleBar()
        object : MapCompassScope {}.compass()
        object : MapboxMapScope {}.content()
    }
}

/** Runs the block with the map view once per key. */
@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(MapView) -> Unit) {
    val mapView = LocalMapView.current ?: return
    LaunchedEffect(key1, mapView) { block(mapView) }
}
