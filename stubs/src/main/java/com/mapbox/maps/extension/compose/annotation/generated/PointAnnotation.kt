// Stand-in for the Mapbox Compose point annotation (not served): puts an icon at a point of the map it is
// composed in, as a one-feature source and symbol layer of its style.
package com.mapbox.maps.extension.compose.annotation.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.LocalMapView
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.annotation.IconImage
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class PointAnnotationState {
    var iconSize: Double? by mutableStateOf(null)
    var iconImage: IconImage? by mutableStateOf(null)
    var textField: String? by mutableStateOf(null)
    var textSize: Double? by mutableStateOf(null)
    var textOffset: List<Double>? by mutableStateOf(null)
}

@Composable
fun MapboxMapScope.PointAnnotation(point: Point, pointAnnotationState: PointAnnotationState = PointAnnotationState()) {
    val mapView = LocalMapView.current ?: return
    val size = pointAnnotationState.iconSize
    val image = pointAnnotationState.iconImage
    val text = pointAnnotationState.textField
    val textSize = pointAnnotationState.textSize
    val textOffset = pointAnnotationState.textOffset
    DisposableEffect(mapView, point, size, image, text, textSize, textOffset) {
        val map = mapView.mapboxMap
        // Each annotation here becomes its own GeoJSON source and symbol layer in the style, keyed
        // by the identity hash of its state. The SDK instead keeps its compose point annotations
        // in an annotation manager.
        val id = "point-annotation-${System.identityHashCode(pointAnnotationState)}"
        map.getStyle { style ->
            style.removeStyleLayer(id)
            style.removeStyleSource(id)
            style.addStyleSource(GeoJsonSource(id).feature(Feature.fromGeometry(point)))
            image?.let { style.addImage(id, it.bitmap) }
            style.addStyleLayer(
                SymbolLayer(id, id).apply {
                    if (image != null) iconImage(id)
                    size?.let { iconSize(it) }
                    text?.let { textField(it) }
                    textSize?.let { textSize(it) }
                    textOffset?.let { textOffset(it) }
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
