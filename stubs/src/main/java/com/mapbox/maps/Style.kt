// Stand-in for the Mapbox Maps SDK's Style (not served): a loaded style, by URI, with its sources, layers
// in draw order, images and import config properties. Nothing is drawn.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    private val sources = LinkedHashMap<String, Source>()
    private val layers = mutableListOf<Layer>()
    private val images = HashMap<String, Bitmap>()
    private val importConfig = HashMap<String, HashMap<String, Value>>()

    /** The projection the style asks for; nothing here projects otherwise than Web Mercator. */
    var projection: com.mapbox.maps.extension.style.projection.generated.Projection? = null

    fun addStyleSource(source: Source) {
        require(source.sourceId !in sources) { "Source ${source.sourceId} already exists" }
        sources[source.sourceId] = source
    }

    fun getStyleSource(sourceId: String): Source? = sources[sourceId]

    fun removeStyleSource(sourceId: String): Expected<String, None> =
        if (sources.remove(sourceId) != null) Expected.success(None.getInstance()) else Expected.failure("No source $sourceId")

    fun addStyleLayer(layer: Layer, position: LayerPosition?) {
        require(styleLayerExists(layer.layerId).not()) { "Layer ${layer.layerId} already exists" }
        val index = when {
            position?.above != null -> layers.indexOfFirst { it.layerId == position.above }.let { if (it < 0) layers.size else it + 1 }
            position?.below != null -> layers.indexOfFirst { it.layerId == position.below }.let { if (it < 0) layers.size else it }
            position?.at != null -> position.at.coerceIn(0, layers.size)
            else -> layers.size
        }
        layers.add(index, layer)
        layer.style = this
    }

    fun getStyleLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    fun removeStyleLayer(layerId: String): Expected<String, None> =
        if (layers.removeAll { it.layerId == layerId }) Expected.success(None.getInstance()) else Expected.failure("No layer $layerId")

    fun addImage(imageId: String, bitmap: Bitmap): Expected<String, None> {
        images[imageId] = bitmap
        return Expected.success(None.getInstance())
    }

    /** An image to be tinted (signed distance field); kept as any other image here. */
    fun addImage(imageId: String, bitmap: Bitmap, sdf: Boolean): Expected<String, None> = addImage(imageId, bitmap)

    /** The style's layers in draw order, by id and type. */
    val styleLayers: List<StyleObjectInfo>
        get() = layers.map { StyleObjectInfo(it.layerId, it.type) }

    fun moveStyleLayer(layerId: String, position: LayerPosition?): Expected<String, None> {
        val layer = getStyleLayer(layerId) ?: return Expected.failure("No layer $layerId")
        layers.remove(layer)
        layer.style = null
        addStyleLayer(layer, position)
        return Expected.success(None.getInstance())
    }

    fun setStyleImportConfigProperty(importId: String, config: String, value: Value): Expected<String, None> {
        importConfig.getOrPut(importId) { HashMap() }[config] = value
        return Expected.success(None.getInstance())
    }

    /** The features of the GeoJSON sources that the given layers (or all layers) draw, with the layers. */
    internal fun featuresOf(layerIds: List<String>?): List<Pair<QueriedFeature, String>> =
        layers.filter { layerIds == null || it.layerId in layerIds }.flatMap { layer ->
            val source = sources[layer.sourceId] as? com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
            source?.features.orEmpty().map { QueriedFeature(it, layer.sourceId, layer.sourceLayer, null) to layer.layerId }
        }

    companion object {
        const val STANDARD = "mapbox://styles/mapbox/standard"
        const val LIGHT = "mapbox://styles/mapbox/light-v11"
        const val DARK = "mapbox://styles/mapbox/dark-v11"
    }
}
