// Stand-in for the Mapbox Maps SDK's MapboxMap (not served): the camera, a Web Mercator projection over
// the view's size, the loaded style and the subscriptions. Nothing is drawn; style loads complete at once.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleExtension
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class MapboxMap internal constructor() {
    /** The view's size in pixels; the view sets it on layout. */
    var width: Int = 0
        internal set
    var height: Int = 0
        internal set

    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set
    private var bounds: CameraBoundsOptions? = null

    /** The loaded style, or null before the first load. */
    @get:JvmName("style")
    var style: Style? = null
        private set

    private val cameraChanged = mutableListOf<CameraChangedCallback>()
    private val styleLoaded = mutableListOf<StyleLoadedCallback>()
    private val mapLoaded = mutableListOf<MapLoadedCallback>()
    private val loadingErrors = mutableListOf<MapLoadingErrorCallback>()
    private val pendingStyle = mutableListOf<(Style) -> Unit>()

    internal val cameraAnimations = CameraAnimationsPlugin(this)
    internal val gestures = GesturesPlugin(this)

    fun setCamera(options: CameraOptions) {
        val s = cameraState
        var zoom = options.zoom ?: s.zoom
        // Only zoom and pitch are held to the bounds here, while the SDK also keeps the camera
        // centre within any geographic bounds that are set.
        bounds?.let { b -> b.minZoom?.let { zoom = max(zoom, it) }; b.maxZoom?.let { zoom = min(zoom, it) } }
        var pitch = options.pitch ?: s.pitch
        bounds?.let { b -> b.minPitch?.let { pitch = max(pitch, it) }; b.maxPitch?.let { pitch = min(pitch, it) } }
        cameraState = CameraState(options.center ?: s.center, options.padding ?: s.padding, zoom, options.bearing ?: s.bearing, pitch)
        val event = CameraChanged(cameraState)
        cameraChanged.toList().forEach { it.run(event) }
    }

    /**
     * Any options are accepted and success is returned, while the SDK answers with an error for
     * options it rejects.
     */
    fun setBounds(options: CameraBoundsOptions): Expected<String, com.mapbox.bindgen.None> {
        bounds = options
        setCamera(CameraOptions.Builder().build())
        return Expected.success(com.mapbox.bindgen.None.getInstance())
    }

    // Web Mercator at 512 px per world at zoom 0, centred on the camera centre in the padded viewport.
    private fun worldSize(zoom: Double) = 512.0 * Math.pow(2.0, zoom)

    private fun project(point: Point, zoom: Double): Pair<Double, Double> {
        val size = worldSize(zoom)
        val lat = point.latitude().coerceIn(-85.051128, 85.051128)
        val x = (point.longitude() + 180.0) / 360.0 * size
        val y = (1.0 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2.0 * size
        return x to y
    }

    private fun unproject(x: Double, y: Double, zoom: Double): Point {
        val size = worldSize(zoom)
        val lng = x / size * 360.0 - 180.0
        val lat = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / size))) - PI / 2)
        return Point.fromLngLat(lng, lat)
    }

    private fun focus(padding: EdgeInsets): Pair<Double, Double> =
        (padding.left + (width - padding.left - padding.right) / 2.0) to (padding.top + (height - padding.top - padding.bottom) / 2.0)

    /**
     * Bearing and pitch are ignored, so the result matches the SDK only for a flat, north-up
     * camera.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val s = cameraState
        val (cx, cy) = project(s.center, s.zoom)
        val (px, py) = project(coordinate, s.zoom)
        val (fx, fy) = focus(s.padding)
        return ScreenCoordinate(fx + px - cx, fy + py - cy)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val s = cameraState
        val (cx, cy) = project(s.center, s.zoom)
        val (fx, fy) = focus(s.padding)
        return unproject(cx + pixel.x - fx, cy + pixel.y - fy, s.zoom)
    }

    /** The camera that shows all the coordinates inside the padded viewport. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
        result: (CameraOptions) -> Unit,
    ) {
        if (coordinates.isEmpty()) return
        val pad = coordinatesPadding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val cameraPad = camera.padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val projected = coordinates.map { project(it, 0.0) }
        val minX = projected.minOf { it.first }
        val maxX = projected.maxOf { it.first }
        val minY = projected.minOf { it.second }
        val maxY = projected.maxOf { it.second }
        val availW = width - pad.left - pad.right - cameraPad.left - cameraPad.right
        val availH = height - pad.top - pad.bottom - cameraPad.top - cameraPad.bottom
        var zoom = when {
            availW <= 0 || availH <= 0 -> cameraState.zoom
            maxX - minX == 0.0 && maxY - minY == 0.0 -> maxZoom ?: 20.0
            else -> min(
                if (maxX > minX) log2(availW / (maxX - minX)) else Double.MAX_VALUE,
                if (maxY > minY) log2(availH / (maxY - minY)) else Double.MAX_VALUE,
            )
        }
        if (maxZoom != null) zoom = min(zoom, maxZoom)
        val center = unproject((minX + maxX) / 2, (minY + maxY) / 2, 0.0)
        result(
            CameraOptions.Builder().center(center).zoom(zoom).padding(camera.padding)
                .bearing(camera.bearing ?: cameraState.bearing).pitch(camera.pitch ?: cameraState.pitch).build(),
        )
    }

    fun loadStyle(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded?.invoke(loaded)
        finishLoad(loaded)
    }

    fun loadStyle(styleExtension: StyleExtension, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleExtension.style)
        styleExtension.sources.forEach { loaded.addStyleSource(it) }
        styleExtension.layers.forEach { loaded.addStyleLayer(it, null) }
        styleExtension.images.forEach { loaded.addImage(it.imageId, it.bitmap) }
        style = loaded
        onStyleLoaded?.invoke(loaded)
        finishLoad(loaded)
    }

    private fun finishLoad(loaded: Style) {
        pendingStyle.toList().also { pendingStyle.clear() }.forEach { it(loaded) }
        styleLoaded.toList().forEach { it.run(StyleLoaded()) }
        mapLoaded.toList().forEach { it.run(MapLoaded()) }
    }

    fun getStyle(): Style? = style

    /** The camera that shows the whole geometry inside the padded viewport, synchronously. */
    fun cameraForGeometry(geometry: com.mapbox.geojson.Geometry, geometryPadding: EdgeInsets?, bearing: Double?, pitch: Double?): CameraOptions {
        var camera = CameraOptions.Builder().build()
        val points = com.mapbox.turf.TurfMeta.coordAll(com.mapbox.geojson.Feature.fromGeometry(geometry), false)
        cameraForCoordinates(points, CameraOptions.Builder().bearing(bearing).pitch(pitch).build(), geometryPadding, null, null) { camera = it }
        return camera
    }

    /** Runs the callback with the loaded style, now or once one loads. */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        style?.let(onStyleLoaded) ?: pendingStyle.add(onStyleLoaded)
    }

    fun subscribeCameraChanged(callback: CameraChangedCallback): Cancelable = subscribe(cameraChanged, callback)

    fun subscribeStyleLoaded(callback: StyleLoadedCallback): Cancelable = subscribe(styleLoaded, callback)

    fun subscribeMapLoaded(callback: MapLoadedCallback): Cancelable = subscribe(mapLoaded, callback)

    /**
     * Loads never fail in this stub, so callbacks added here are never run.
     */
    fun subscribeMapLoadingError(callback: MapLoadingErrorCallback): Cancelable = subscribe(loadingErrors, callback)

    private fun <T> subscribe(list: MutableList<T>, callback: T): Cancelable {
        list.add(callback)
        return Cancelable { list.remove(callback) }
    }

    /** The features of the queried layers whose points fall in the query area. */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback,
    ): Cancelable {
        val box = geometry.box
        // Only point features within a pixel of the box match, and the callback runs before this
        // returns, with a Cancelable that does nothing; the SDK queries what was rendered and
        // answers asynchronously.
        val hits = style?.featuresOf(options.layerIds).orEmpty().filter { (queried, _) ->
            val point = queried.feature.geometry() as? Point ?: return@filter false
            val pixel = pixelForCoordinate(point)
            pixel.x in box.min.x - 1..box.max.x + 1 && pixel.y in box.min.y - 1..box.max.y + 1
        }.groupBy({ it.first }, { it.second }).map { (feature, layers) -> QueriedRenderedFeature(feature, layers) }
        callback.run(Expected.success(hits))
        return Cancelable { }
    }

    fun <T> cameraAnimationsPlugin(function: (CameraAnimationsPlugin) -> T): T = function(cameraAnimations)

    fun <T> gesturesPlugin(function: (GesturesPlugin) -> T): T = function(gestures)

    /** Nothing is drawn, so there is nothing to repaint. */
    fun triggerRepaint() {}

    companion object {
        /** Clears the map's cached data (nothing is cached here) and reports when done. */
        @JvmStatic
        fun clearData(callback: AsyncOperationResultCallback) {
            // Success is reported at once with nothing cleared, while the SDK clears its stored
            // data and calls back when that work ends.
            callback.run(Expected.success(com.mapbox.bindgen.None.getInstance()))
        }
    }
}
