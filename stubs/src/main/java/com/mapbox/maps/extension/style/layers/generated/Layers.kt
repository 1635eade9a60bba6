// Stand-in for the Mapbox style layers (com.mapbox.maps.extension.style.layers.generated, not served): each
// layer keeps its source, filter, visibility and paint/layout properties by their style names.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.types.StyleTransition

/**
 * Every property setter here and in the other layer DSLs takes Any and stores it unchecked under
 * its style name. The Mapbox setters take only typed values, such as a Double, an Expression or an
 * enum like IconAnchor, and reject other types at compile time.
 */
interface SymbolLayerDsl {
    fun iconOpacityTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer
    fun iconImage(iconImage: Any): SymbolLayer
    fun iconAnchor(iconAnchor: Any): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Any): SymbolLayer
    fun iconIgnorePlacement(iconIgnorePlacement: Any): SymbolLayer
    fun iconSize(iconSize: Any): SymbolLayer
    fun iconOpacity(iconOpacity: Any): SymbolLayer
    fun iconTextFitPadding(iconTextFitPadding: Any): SymbolLayer
    fun iconTextFit(iconTextFit: Any): SymbolLayer
    fun iconRotationAlignment(iconRotationAlignment: Any): SymbolLayer
    fun iconColor(iconColor: Any): SymbolLayer
    fun textField(textField: Any): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Any): SymbolLayer
    fun textColor(textColor: Any): SymbolLayer
    fun textAnchor(textAnchor: Any): SymbolLayer
    fun textSize(textSize: Any): SymbolLayer
    fun textOffset(textOffset: Any): SymbolLayer
    fun textHaloWidth(textHaloWidth: Any): SymbolLayer
    fun textHaloColor(textHaloColor: Any): SymbolLayer
    fun textPadding(textPadding: Any): SymbolLayer
    fun textIgnorePlacement(textIgnorePlacement: Any): SymbolLayer
    fun textHaloBlur(textHaloBlur: Any): SymbolLayer
    fun symbolPlacement(symbolPlacement: Any): SymbolLayer
    fun filter(filter: Expression): SymbolLayer
    fun sourceLayer(sourceLayer: String): SymbolLayer
    fun minZoom(minZoom: Double): SymbolLayer
    fun maxZoom(maxZoom: Double): SymbolLayer
    fun slot(slot: String): SymbolLayer
    fun visibility(visibility: Any): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "symbol"), SymbolLayerDsl {
    override fun iconOpacityTransition(block: StyleTransition.Builder.() -> Unit) =
        apply { setProperty("icon-opacity-transition", StyleTransition.Builder().apply(block).build()) }
    override fun iconImage(iconImage: Any) = apply { setProperty("icon-image", iconImage) }
    override fun iconAnchor(iconAnchor: Any) = apply { setProperty("icon-anchor", iconAnchor) }
    override fun iconAllowOverlap(iconAllowOverlap: Any) = apply { setProperty("icon-allow-overlap", iconAllowOverlap) }
    override fun iconIgnorePlacement(iconIgnorePlacement: Any) = apply { setProperty("icon-ignore-placement", iconIgnorePlacement) }
    override fun iconSize(iconSize: Any) = apply { setProperty("icon-size", iconSize) }
    override fun iconOpacity(iconOpacity: Any) = apply { setProperty("icon-opacity", iconOpacity) }
    override fun iconTextFitPadding(iconTextFitPadding: Any) = apply { setProperty("icon-text-fit-padding", iconTextFitPadding) }
    override fun iconTextFit(iconTextFit: Any) = apply { setProperty("icon-text-fit", iconTextFit) }
    override fun iconRotationAlignment(iconRotationAlignment: Any) = apply { setProperty("icon-rotation-alignment", iconRotationAlignment) }
    override fun iconColor(iconColor: Any) = apply { setProperty("icon-color", iconColor) }
    override fun textField(textField: Any) = apply { setProperty("text-field", textField) }
    override fun textAllowOverlap(textAllowOverlap: Any) = apply { setProperty("text-allow-overlap", textAllowOverlap) }
    override fun textColor(textColor: Any) = apply { setProperty("text-color", textColor) }
    override fun textAnchor(textAnchor: Any) = apply { setProperty("text-anchor", textAnchor) }
    override fun textSize(textSize: Any) = apply { setProperty("text-size", textSize) }
    override fun textOffset(textOffset: Any) = apply { setProperty("text-offset", textOffset) }
    override fun textHaloWidth(textHaloWidth: Any) = apply { setProperty("text-halo-width", textHaloWidth) }
    override fun textHaloColor(textHaloColor: Any) = apply { setProperty("text-halo-color", textHaloColor) }
    override fun textPadding(textPadding: Any) = apply { setProperty("text-padding", textPadding) }
    override fun textIgnorePlacement(textIgnorePlacement: Any) = apply { setProperty("text-ignore-placement", textIgnorePlacement) }
    override fun textHaloBlur(textHaloBlur: Any) = apply { setProperty("text-halo-blur", textHaloBlur) }
    override fun symbolPlacement(symbolPlacement: Any) = apply { setProperty("symbol-placement", symbolPlacement) }
    override fun filter(filter: Expression) = apply { this.filter = filter }
    override fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }
    override fun minZoom(minZoom: Double) = apply { this.minZoom = minZoom }
    override fun maxZoom(maxZoom: Double) = apply { this.maxZoom = maxZoom }
    override fun slot(slot: String) = apply { this.slot = slot }
    override fun visibility(visibility: Any) = apply { setProperty("visibility", visibility) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

interface LineLayerDsl {
    fun lineWidth(lineWidth: Any): LineLayer
    fun lineColor(lineColor: Any): LineLayer
    fun lineEmissiveStrength(lineEmissiveStrength: Any): LineLayer
    fun lineGradient(lineGradient: Any): LineLayer
    fun lineCap(lineCap: Any): LineLayer
    fun lineJoin(lineJoin: Any): LineLayer
    fun lineOpacity(lineOpacity: Any): LineLayer
    fun filter(filter: Expression): LineLayer
    fun sourceLayer(sourceLayer: String): LineLayer
    fun minZoom(minZoom: Double): LineLayer
    fun maxZoom(maxZoom: Double): LineLayer
    fun slot(slot: String): LineLayer
    fun visibility(visibility: Any): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "line"), LineLayerDsl {
    override fun lineWidth(lineWidth: Any) = apply { setProperty("line-width", lineWidth) }
    override fun lineColor(lineColor: Any) = apply { setProperty("line-color", lineColor) }
    override fun lineEmissiveStrength(lineEmissiveStrength: Any) = apply { setProperty("line-emissive-strength", lineEmissiveStrength) }
    override fun lineGradient(lineGradient: Any) = apply { setProperty("line-gradient", lineGradient) }
    override fun lineCap(lineCap: Any) = apply { setProperty("line-cap", lineCap) }
    override fun lineJoin(lineJoin: Any) = apply { setProperty("line-join", lineJoin) }
    override fun lineOpacity(lineOpacity: Any) = apply { setProperty("line-opacity", lineOpacity) }
    override fun filter(filter: Expression) = apply { this.filter = filter }
    override fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }
    override fun minZoom(minZoom: Double) = apply { this.minZoom = minZoom }
    override fun maxZoom(maxZoom: Double) = apply { this.maxZoom = maxZoom }
    override fun slot(slot: String) = apply { this.slot = slot }
    override fun visibility(visibility: Any) = apply { setProperty("visibility", visibility) }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

interface CircleLayerDsl {
    fun circleRadius(circleRadius: Any): CircleLayer
    fun circleColor(circleColor: Any): CircleLayer
    fun circleStrokeWidth(circleStrokeWidth: Any): CircleLayer
    fun circleStrokeColor(circleStrokeColor: Any): CircleLayer
    fun circleEmissiveStrength(circleEmissiveStrength: Any): CircleLayer
    fun circleOpacity(circleOpacity: Any): CircleLayer
    fun filter(filter: Expression): CircleLayer
    fun sourceLayer(sourceLayer: String): CircleLayer
    fun minZoom(minZoom: Double): CircleLayer
    fun maxZoom(maxZoom: Double): CircleLayer
    fun slot(slot: String): CircleLayer
    fun visibility(visibility: Any): CircleLayer
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "circle"), CircleLayerDsl {
    override fun circleRadius(circleRadius: Any) = apply { setProperty("circle-radius", circleRadius) }
    override fun circleColor(circleColor: Any) = apply { setProperty("circle-color", circleColor) }
    override fun circleStrokeWidth(circleStrokeWidth: Any) = apply { setProperty("circle-stroke-width", circleStrokeWidth) }
    override fun circleStrokeColor(circleStrokeColor: Any) = apply { setProperty("circle-stroke-color", circleStrokeColor) }
    override fun circleEmissiveStrength(circleEmissiveStrength: Any) = apply { setProperty("circle-emissive-strength", circleEmissiveStrength) }
    override fun circleOpacity(circleOpacity: Any) = apply { setProperty("circle-opacity", circleOpacity) }
    override fun filter(filter: Expression) = apply { this.filter = filter }
    override fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }
    override fun minZoom(minZoom: Double) = apply { this.minZoom = minZoom }
    override fun maxZoom(maxZoom: Double) = apply { this.maxZoom = maxZoom }
    override fun slot(slot: String) = apply { this.slot = slot }
    override fun visibility(visibility: Any) = apply { setProperty("visibility", visibility) }
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)

interface FillLayerDsl {
    fun fillColor(fillColor: Any): FillLayer
    fun fillOpacity(fillOpacity: Any): FillLayer
    fun fillOutlineColor(fillOutlineColor: Any): FillLayer
    fun filter(filter: Expression): FillLayer
    fun sourceLayer(sourceLayer: String): FillLayer
    fun minZoom(minZoom: Double): FillLayer
    fun maxZoom(maxZoom: Double): FillLayer
    fun slot(slot: String): FillLayer
    fun visibility(visibility: Any): FillLayer
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "fill"), FillLayerDsl {
    override fun fillColor(fillColor: Any) = apply { setProperty("fill-color", fillColor) }
    override fun fillOpacity(fillOpacity: Any) = apply { setProperty("fill-opacity", fillOpacity) }
    override fun fillOutlineColor(fillOutlineColor: Any) = apply { setProperty("fill-outline-color", fillOutlineColor) }
    override fun filter(filter: Expression) = apply { this.filter = filter }
    override fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }
    override fun minZoom(minZoom: Double) = apply { this.minZoom = minZoom }
    override fun maxZoom(maxZoom: Double) = apply { this.maxZoom = maxZoom }
    override fun slot(slot: String) = apply { this.slot = slot }
    override fun visibility(visibility: Any) = apply { setProperty("visibility", visibility) }
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)

interface HeatmapLayerDsl {
    fun heatmapWeight(heatmapWeight: Any): HeatmapLayer
    // The Mapbox heatmap layer has no heatmap-density property, since heatmap density is only read
    // through the heatmap-density expression, as in heatmapColor; this stub still stores the value
    // under that name.
    fun heatmapDensity(heatmapDensity: Any): HeatmapLayer
    fun heatmapColor(heatmapColor: Any): HeatmapLayer
    fun heatmapRadius(heatmapRadius: Any): HeatmapLayer
    fun heatmapIntensity(heatmapIntensity: Any): HeatmapLayer
    fun heatmapOpacity(heatmapOpacity: Any): HeatmapLayer
    fun filter(filter: Expression): HeatmapLayer
    fun sourceLayer(sourceLayer: String): HeatmapLayer
    fun minZoom(minZoom: Double): HeatmapLayer
    fun maxZoom(maxZoom: Double): HeatmapLayer
    fun slot(slot: String): HeatmapLayer
    fun visibility(visibility: Any): HeatmapLayer
}

class HeatmapLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId, "heatmap"), HeatmapLayerDsl {
    override fun heatmapWeight(heatmapWeight: Any) = apply { setProperty("heatmap-weight", heatmapWeight) }
    override fun heatmapDensity(heatmapDensity: Any) = apply { setProperty("heatmap-density", heatmapDensity) }
    override fun heatmapColor(heatmapColor: Any) = apply { setProperty("heatmap-color", heatmapColor) }
    override fun heatmapRadius(heatmapRadius: Any) = apply { setProperty("heatmap-radius", heatmapRadius) }
    override fun heatmapIntensity(heatmapIntensity: Any) = apply { setProperty("heatmap-intensity", heatmapIntensity) }
    override fun heatmapOpacity(heatmapOpacity: Any) = apply { setProperty("heatmap-opacity", heatmapOpacity) }
    override fun filter(filter: Expression) = apply { this.filter = filter }
    override fun sourceLayer(sourceLayer: String) = apply { this.sourceLayer = sourceLayer }
    override fun minZoom(minZoom: Double) = apply { this.minZoom = minZoom }
    override fun maxZoom(maxZoom: Double) = apply { this.maxZoom = maxZoom }
    override fun slot(slot: String) = apply { this.slot = slot }
    override fun visibility(visibility: Any) = apply { setProperty("visibility", visibility) }
}

fun heatmapLayer(layerId: String, sourceId: String, block: HeatmapLayerDsl.() -> Unit): HeatmapLayer =
    HeatmapLayer(layerId, sourceId).apply(block)
