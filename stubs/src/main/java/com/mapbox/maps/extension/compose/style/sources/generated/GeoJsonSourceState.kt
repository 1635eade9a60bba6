// Stand-in for the Mapbox Compose GeoJSON source state (not served): a source's id, data and line metrics
// flag, kept as Compose state.
package com.mapbox.maps.extension.compose.style.sources.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData

class GeoJsonSourceState(val sourceId: String) {
    var data: GeoJSONData by mutableStateOf(GeoJSONData.DEFAULT)
    var lineMetrics: BooleanValue by mutableStateOf(BooleanValue(false))
}

@Composable
fun rememberGeoJsonSourceState(sourceId: String, init: GeoJsonSourceState.() -> Unit = {}): GeoJsonSourceState =
    remember(sourceId) { GeoJsonSourceState(sourceId).apply(init) }
