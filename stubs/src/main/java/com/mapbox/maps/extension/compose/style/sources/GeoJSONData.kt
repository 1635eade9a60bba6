// Stand-in for the Mapbox Compose GeoJSONData (not served): the GeoJSON a composed source shows; its text
// form is the GeoJSON itself, so it can be saved and read back.
package com.mapbox.maps.extension.compose.style.sources

import com.mapbox.maps.GeoJSONSourceData

data class GeoJSONData(val data: GeoJSONSourceData?) {
    constructor(json: String) : this(GeoJSONSourceData.valueOf(json))

    override fun toString(): String = data?.toJson() ?: ""

    companion object {
        @JvmField
        val DEFAULT = GeoJSONData(null as GeoJSONSourceData?)
    }
}
