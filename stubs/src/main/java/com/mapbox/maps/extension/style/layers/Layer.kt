// Stand-in for the Mapbox style Layer base and its style extensions (not served): a layer draws one
// source; the style keeps its layers in order.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String, val type: String) {
    internal val properties = LinkedHashMap<String, Any?>()
    var filter: Expression? = null
        protected set
    var sourceLayer: String? = null
        protected set
    var minZoom: Double? = null
        protected set
    var maxZoom: Double? = null
        protected set
    var slot: String? = null
        protected set

    /** The style this layer was added to, which sees every later change. */
    internal var style: Style? = null

    protected fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    fun getProperty(name: String): Any? = properties[name]

    val visibility: Visibility?
        get() = properties["visibility"] as? Visibility
}

fun Style.addLayer(layer: Layer) = addStyleLayer(layer, null)

fun Style.addLayer(layer: Layer, position: LayerPosition?) = addStyleLayer(layer, position)

fun Style.addPersistentLayer(layer: Layer, position: LayerPosition? = null) = addStyleLayer(layer, position)

fun Style.getLayer(layerId: String): Layer? = getStyleLayer(layerId)

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getStyleLayer(layerId) as? T

/** The layer of the map's loaded style, if there is one of that type. */
inline fun <reified T : Layer> MapboxMap.getLayerAs(layerId: String): T? = style?.getStyleLayer(layerId) as? T
