// Stand-in for the Mapbox Compose polyline annotation (not served): draws a line through points of the map it
// is composed in, as a one-feature source and line layer of its style.
package com.mapbox.maps.extension.compose.annotation.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.LocalMapView
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class PolylineAnnotationState {
    var lineColor: Color? by mutableStateOf(null)
    var lineWidth: Double? by mutableStateOf(null)
    var lineOpacity: Double? by mutableStateOf(null)
}

@Composable
fun MapboxMapScope.PolylineAnnotation(points: List<Point>, polylineAnnotationState: PolylineAnnotationState = PolylineAnnotationState()) {
    val mapView = LocalMapView.current ?: return
    val color = polylineAnnotationState.lineColor
    val width = polylineAnnotationState.lineWidth
    val opacity = polylineAnnotationState.lineOpacity
    DisposableEffect(mapView, points, color, width, opacity) {
        val map = mapView.mapboxMap
        // As with point annotations, each polyline here gets its own source and line layer in the
        // style rather than a place in the SDK's annotation manager.
        val id = "polyline-annotation-${System.identityHashCode(polylineAnnotationState)}"
        map.getStyle { style ->
            style.removeStyleLayer(id)
            style.removeStyleSource(id)
            style.addStyleSource(GeoJsonSource(id).feature(Feature.fromGeometry(LineString.fromLngLats(points))))
            style.addStyleLayer(
                LineLayer(id, id).apply {
                    color?.let { lineColor(it.toArgb()) }
                    width?.let { lineWidth(it) }
                    opacity?.let { lineOpacity(it) }
                },
                null,
            )
        }
        onDispose {
            map.style?.removeStyleLayer(id)
            map.style?.removeStyleSource(id)
        }
    }
}
