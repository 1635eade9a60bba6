// Stand-in for the Mapbox Maps SDK's value types (com.mapbox.maps, not served): insets, screen points,
// camera options and state, bounds, layer positions and rendered-feature queries.
package com.mapbox.maps

import android.content.Context
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

/**
 * The SDK's camera options also take an anchor screen point, and this stub has no anchor at all.
 */
class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }

    override fun toString() = "CameraOptions(center=$center, padding=$padding, zoom=$zoom, bearing=$bearing, pitch=$pitch)"
}

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

class CameraChanged(val cameraState: CameraState, val timestamp: java.util.Date = java.util.Date())

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

class MapLoaded(val timestamp: java.util.Date = java.util.Date())

fun interface MapLoadedCallback {
    fun run(mapLoaded: MapLoaded)
}

class StyleLoaded(val timestamp: java.util.Date = java.util.Date())

fun interface StyleLoadedCallback {
    fun run(styleLoaded: StyleLoaded)
}

/**
 * The SDK's loading error also carries an error type, and this stub keeps only a message and an
 * optional source id.
 */
class MapLoadingError(val message: String, val sourceId: String? = null) {
    override fun toString() = "MapLoadingError(message=$message, sourceId=$sourceId)"
}

fun interface MapLoadingErrorCallback {
    fun run(mapLoadingError: MapLoadingError)
}

class CoordinateBounds(val southwest: Point, val northeast: Point) {
    companion object {
        @JvmStatic
        fun world() = CoordinateBounds(Point.fromLngLat(-180.0, -90.0), Point.fromLngLat(180.0, 90.0))
    }
}

class CameraBoundsOptions private constructor(
    val bounds: CoordinateBounds?,
    val maxZoom: Double?,
    val minZoom: Double?,
    val maxPitch: Double?,
    val minPitch: Double?,
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        private var maxPitch: Double? = null
        private var minPitch: Double? = null

        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun maxZoom(zoom: Double?) = apply { maxZoom = zoom }
        fun minZoom(zoom: Double?) = apply { minZoom = zoom }
        fun maxPitch(pitch: Double?) = apply { maxPitch = pitch }
        fun minPitch(pitch: Double?) = apply { minPitch = pitch }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom, maxPitch, minPitch)
    }
}

/** Where a layer goes: above or below the named layer, or at an index. */
/** A style layer's or source's id and type. */
data class StyleObjectInfo(val id: String, val type: String)

data class LayerPosition(val above: String?, val below: String?, val at: Int?)

/** A rendered-feature query area: a point or a box on the screen. */
class RenderedQueryGeometry private constructor(val box: ScreenBox) {
    /**
     * A point query is kept here as a box whose two corners are the same point, while the SDK's
     * query geometry can hold a single screen point as such.
     */
    constructor(point: ScreenCoordinate) : this(ScreenBox(point, point))

    companion object {
        @JvmStatic
        fun valueOf(box: ScreenBox) = RenderedQueryGeometry(box)
    }
}

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value?)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: com.mapbox.bindgen.Expected<String, List<QueriedRenderedFeature>>)
}

/** What a map view or surface starts with. */
class MapInitOptions @JvmOverloads constructor(
    val context: Context,
    val cameraOptions: CameraOptions? = null,
    val styleUri: String? = Style.STANDARD,
)

/** The outcome of an asynchronous map operation: an error message or nothing. */
fun interface AsyncOperationResultCallback {
    fun run(result: com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None>)
}
