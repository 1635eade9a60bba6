// Stand-in for the Mapbox Compose line layer (not served): adds a line layer, and its GeoJSON source, to the
// style of the map it is composed in, and keeps both in step with their states.
package com.mapbox.maps.extension.compose.style.layers.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.compose.LocalMapView
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.extension.style.layers.generated.LineLayer as StyleLineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

enum class LineCapValue(val value: String) { BUTT("butt"), ROUND("round"), SQUARE("square") }

enum class VisibilityValue(val value: Visibility) { VISIBLE(Visibility.VISIBLE), NONE(Visibility.NONE) }

class LineLayerState {
    var lineWidth: DoubleValue? by mutableStateOf(null)
    var lineCap: LineCapValue? by mutableStateOf(null)
    var lineColor: ColorValue? by mutableStateOf(null)
    var lineGradient: ColorValue? by mutableStateOf(null)
    var visibility: VisibilityValue? by mutableStateOf(null)
}

@Composable
fun MapboxMapScope.LineLayer(sourceState: GeoJsonSourceState, layerId: String, lineLayerState: LineLayerState = LineLayerState()) {
    val mapView = LocalMapView.current ?: return
    val features = sourceState.data.data?.toJson()?.let { FeatureCollection.fromJson(it) }
    val width = lineLayerState.lineWidth
    val cap = lineLayerState.lineCap
    val color = lineLayerState.lineColor
    val gradient = lineLayerState.lineGradient
    val visibility = lineLayerState.visibility
    DisposableEffect(mapView, layerId, sourceState.sourceId, features, width, cap, color, gradient, visibility) {
        val map = mapView.mapboxMap
        map.getStyle { style ->
            style.removeStyleLayer(layerId)
            style.removeStyleSource(sourceState.sourceId)
            // The source state's lineMetrics is never read here, so this source is always added
            // without it; in Mapbox a line gradient is drawn only when its GeoJSON source has
            // lineMetrics on.
            style.addStyleSource(GeoJsonSource(sourceState.sourceId).apply { features?.let { featureCollection(it) } })
            style.addStyleLayer(
                StyleLineLayer(layerId, sourceState.sourceId).apply {
                    width?.let { lineWidth(it.value) }
                    cap?.let { lineCap(it.value) }
                    color?.let { lineColor(it.expression) }
                    gradient?.let { lineGradient(it.expression) }
                    visibility?.let { visibility(it.value) }
                },
                null,
            )
        }
        onDispose {
            map.style?.removeStyleLayer(layerId)
            map.style?.removeStyleSource(sourceState.sourceId)
        }
    }
}
