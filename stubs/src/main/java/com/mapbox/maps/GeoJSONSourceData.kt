// Stand-in for the Mapbox Maps SDK's GeoJSONSourceData (not served): GeoJSON given as text, a geometry, a
// feature or a list of features, readable back as GeoJSON text.
package com.mapbox.maps

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry

class GeoJSONSourceData private constructor(private val json: String) {
    fun toJson(): String = json

    override fun equals(other: Any?) = other is GeoJSONSourceData && other.json == json

    override fun hashCode() = json.hashCode()

    companion object {
        @JvmStatic fun valueOf(json: String) = GeoJSONSourceData(json)
        @JvmStatic fun valueOf(geometry: Geometry) = GeoJSONSourceData(FeatureCollection.fromFeature(Feature.fromGeometry(geometry)).toJson())
        @JvmStatic fun valueOf(feature: Feature) = GeoJSONSourceData(FeatureCollection.fromFeature(feature).toJson())
        @JvmStatic fun valueOf(features: List<Feature>) = GeoJSONSourceData(FeatureCollection.fromFeatures(features).toJson())
    }
}
