// Stand-in for the Mapbox GeoJsonSource and VectorSource (not served): a GeoJSON source holds its
// features; a vector source holds its tile URL.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId) {
    /** The features this source holds now. */
    var features: List<Feature> = emptyList()
        private set

    fun featureCollection(value: FeatureCollection) = apply { features = value.features().orEmpty() }

    fun feature(value: Feature) = apply { features = listOf(value) }

    fun geometry(value: Geometry) = apply { features = listOf(Feature.fromGeometry(value)) }

    fun data(value: String) = apply { featureCollection(FeatureCollection.fromJson(value)) }
}

fun geoJsonSource(id: String, block: GeoJsonSource.() -> Unit = {}): GeoJsonSource = GeoJsonSource(id).apply(block)

class VectorSource(sourceId: String) : Source(sourceId) {
    var url: String? = null
        private set

    fun url(value: String) = apply { url = value }
}

fun vectorSource(id: String, block: VectorSource.() -> Unit = {}): VectorSource = VectorSource(id).apply(block)
