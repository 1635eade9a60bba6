/*
 * Draws the speed-limit reporting map and tracks the camera. A Mapbox map opens on a given point,
 * or on the last known location. It switches among four style URIs based on the satellite flag and
 * the zoom level. Two GeoJSON sources feed two line layers, and one of them is drawn with a
 * gradient. Camera moves are passed back to the caller through `resetValues` or
 * `updateCameraLocation`, at most about once every 10 ms. While `locked` is true, camera reports
 * stop and an overlay is drawn on top of the map.
 */
package com.solnoria.speedlimitreporting

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.IconImage
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.PointAnnotationState
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.extension.compose.style.layers.generated.LineCapValue
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayer
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.VisibilityValue
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.extension.compose.style.sources.generated.rememberGeoJsonSourceState
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.Preferences
import kotlinx.coroutines.delay
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.get

/**
 * Both callbacks are driven only by camera-center changes and only while unlocked.
 * `speedLimitSegmentGradient` pairs a position along the line with an alpha value. `didAccept`
 * selects both the crosshair icon and the gradient colour.
 */
@Composable
fun ReportSpeedLimitMap(
    centerPoint: Point?,
    locked: Boolean,
    shouldRecenter: Boolean,
    satelliteMap: Boolean,
    newSpeedLimitMarkers: GeoJSONData,
    newSpeedLimitRoad: GeoJSONData,
    speedLimitSegmentGradient: List<Pair<Double, Double>>,
    resetValues: (Double) -> Unit,
    updateCameraLocation: (Point, Double) -> Unit,
    didAccept: Boolean,
) {

    val context = LocalContext.current

    // Renders drawables without an intrinsic bitmap onto a fixed 200x200 canvas
    fun convertDrawableToBitmap(sourceDrawable: Drawable?): Bitmap? {
        if (sourceDrawable == null) {
            return null
        }
        if (sourceDrawable is BitmapDrawable) {
            return sourceDrawable.bitmap
        }
        // A drawable with no constant state returns null, so the center annotation is then shown
        // without an icon.
        val constantState = sourceDrawable.constantState ?: return null
        // `mutate()` keeps the `setBounds` call below from changing state that other drawables
        // built from the same constant state share.
        val drawable = constantState.newDrawable().mutate()
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun bitmapFromDrawableRes(context: Context, resourceId: Int): Bitmap? =
        convertDrawableToBitmap(ContextCompat.getDrawable(context, resourceId))

    // The initializer runs only when the viewport state is first created, so a later `centerPoint`
    // does not move the camera here. Later moves come from the `flyTo` effect below.
    val mapboxViewPortState = rememberMapViewportState { applyCameraOptions(centerPoint, context, this) }

    // This effect runs on first composition and again whenever `locked` or `shouldRecenter`
    // changes. It flies to the `centerPoint` of that composition at the snapping zoom.
    LaunchedEffect(locked, shouldRecenter) {
        mapboxViewPortState.flyTo(
            cameraOptions = CameraOptions.Builder()
                .center(centerPoint)
                .zoom(SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING)
                .build()
        )
    }

    // Only the first composition reads `satelliteMap` here. After that, the two effects below
    // rewrite `styleUri`. At or above the snapping zoom the map uses `satellite-v9` or the custom
    // style, and below it uses `satellite-streets-v12` or `standard`.
    val styleUri = remember { mutableStateOf(if (satelliteMap) "mapbox://styles/mapbox/satellite-v9" else "mapbox://styles/example-user/example-style-id") }

    @Composable
    fun mapStyleContent() = MapStyle(style = styleUri.value)

    MapboxMap(
        modifier = Modifier.fillMaxSize(),
        scaleBar = { },
        compass = { },
        mapViewportState = mapboxViewPortState,
        style = { mapStyleContent() }
    ) {

        // This runs once per map. It clamps zoom to the range 8–18 and fixes pitch at 0, which
        // keeps the map flat.
        MapEffect(Unit) { mapView ->
            mapView.mapboxMap.setBounds(CameraBoundsOptions.Builder().bounds(CoordinateBounds.world()).maxZoom(18.0).minZoom(8.0).maxPitch(0.0).minPitch(0.0).build())
        }

        // The bitmap is rebuilt on every recomposition of the map content. `didAccept` set to true
        // picks the warning crosshair.
        val bitmap = bitmapFromDrawableRes(context, if (didAccept) R.drawable.warning_crosshair else R.drawable.success_crosshair)

        val cameraCenter = mapboxViewPortState.cameraState?.center
        val currentZoomLevel = mapboxViewPortState.cameraState?.zoom

        // This keeps the satellite-or-not family and changes only the zoom variant. For example,
        // `satellite-v9` becomes `satellite-streets-v12` when zoom drops below the threshold.
        // After one `if` rewrites the value, the next `if` no longer matches, so at most one
        // rewrite happens per run.
        LaunchedEffect(currentZoomLevel) {
            val currentZoom = currentZoomLevel ?: return@LaunchedEffect

            if (currentZoom >= SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING) {
                if (styleUri.value == "mapbox://styles/mapbox/satellite-streets-v12") {
                    styleUri.value = "mapbox://styles/mapbox/satellite-v9"
                }
                if (styleUri.value == "mapbox://styles/mapbox/standard") {
                    styleUri.value = "mapbox://styles/example-user/example-style-id"
                }
            } else {
                if (styleUri.value == "mapbox://styles/mapbox/satellite-v9") {
                    styleUri.value = "mapbox://styles/mapbox/satellite-streets-v12"
                }
                if (styleUri.value == "mapbox://styles/example-user/example-style-id") {
                    styleUri.value = "mapbox://styles/mapbox/standard"
                }
            }
        }

        // This keeps the zoom variant and swaps the family. For example, `standard` becomes
        // `satellite-streets-v12` when the satellite view is turned on. Unknown values are left as
        // they are.
        LaunchedEffect(satelliteMap) {
            styleUri.value = if (satelliteMap) {
                when (styleUri.value) {
                    "mapbox://styles/mapbox/standard" -> "mapbox://styles/mapbox/satellite-streets-v12"
                    "mapbox://styles/example-user/example-style-id" -> "mapbox://styles/mapbox/satellite-v9"
                    else -> styleUri.value
                }
            } else {
                when (styleUri.value) {
                    "mapbox://styles/mapbox/satellite-streets-v12" -> "mapbox://styles/mapbox/standard"
                    "mapbox://styles/mapbox/satellite-v9" -> "mapbox://styles/example-user/example-style-id"
                    else -> styleUri.value
                }
            }
        }

        // The init block runs once. Reassigning `data` on every recomposition is what pushes new
        // marker geometry to the map.
        val lineSourceState = rememberGeoJsonSourceState(sourceId = "line-source") { updateLineSourceData(newSpeedLimitMarkers, this) }
        lineSourceState.data = newSpeedLimitMarkers

        val roadLayerSourceState = rememberGeoJsonSourceState(sourceId = "road-source") { updateSourceData(newSpeedLimitRoad, this) }
        roadLayerSourceState.data = newSpeedLimitRoad

        // Holds the wall-clock time of the last callback delivery, which the throttle below
        // measures against.
        val lastUpdateTime = remember { mutableLongStateOf(0L) }

        // A new `cameraCenter` cancels the previous run, including its `delay`, so during a burst
        // of moves only the last one reaches the callbacks. For example, with the last update at
        // t=1000 and a new center at t=1004, the effect waits 6 ms before reporting.
        LaunchedEffect(cameraCenter) {

            val currentTime = System.currentTimeMillis()
            val timeSinceLastUpdate = currentTime - lastUpdateTime.longValue

            // Throttle updates to at most one every 10 ms
            if (timeSinceLastUpdate < 10) {
                delay(10 - timeSinceLastUpdate)
            }

            // While locked, nothing is reported and the timestamp stays unchanged.
            if (!locked) {
                val currentZoom = mapboxViewPortState.cameraState?.zoom

                if (cameraCenter != null) {
                    // Below the snapping zoom the location is cleared. At or above it, or when the
                    // zoom is unknown, the center is reported, and an unknown zoom is reported as
                    // the threshold value.
                    if (currentZoom != null && currentZoom < SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING) {
                        resetValues(currentZoom)
                    } else {
                        updateCameraLocation(cameraCenter, currentZoom ?: SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING)
                    }
                } else {
                    resetValues(currentZoom ?: SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING)
                }

                lastUpdateTime.longValue = System.currentTimeMillis()
            }
        }

        val roadLineLayerState = remember {
            LineLayerState().apply {
                lineWidth = DoubleValue(10.0)
                lineCap = LineCapValue.ROUND
            }
        }
        // Colour and visibility are reassigned on each recomposition, so theme and zoom changes
        // take effect. An unknown zoom is treated as 0, which hides the layer.
        roadLineLayerState.lineColor = ColorValue(DesignSystemTheme.colors.labels.primary)
        roadLineLayerState.visibility =
            if ((mapboxViewPortState.cameraState?.zoom ?: 0.0) < SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING) VisibilityValue.NONE
            else VisibilityValue.VISIBLE

        LineLayer(roadLayerSourceState, "road-layer", roadLineLayerState)

        val lineLayerState = remember {
            LineLayerState().apply {
                lineWidth = DoubleValue(10.0)
                lineCap = LineCapValue.ROUND
            }
        }
        lineLayerState.lineColor = ColorValue(DesignSystemTheme.colors.labels.primary)

        lineLayerState.visibility =
            if ((mapboxViewPortState.cameraState?.zoom ?: 0.0) < SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING) VisibilityValue.NONE
            else VisibilityValue.VISIBLE

        LineLayer(lineSourceState, "line-layer", lineLayerState)
        // The gradient interpolates linearly over `lineProgress`, which runs from 0 at the line
        // start to 1 at its end. With `didAccept` false and stops [(0.0, 1.0), (1.0, 0.2)], the
        // line fades from opaque to 0.2 alpha in a single colour.
        lineLayerState.lineGradient = ColorValue(Expression.interpolate { linear(); lineProgress(); buildLineGradient(speedLimitSegmentGradient, didAccept, this) })

        // The annotation appears only when a center point is given. If the bitmap could not be
        // built, it appears with no icon.
        centerPoint?.let {
            PointAnnotation(centerPoint, PointAnnotationState().apply {
                iconSize = 0.4
                iconImage = if (bitmap != null) IconImage(bitmap) else null
            })
        }
    }

    // While locked, a full-size surface swallows all touch input on the map
    if (locked) {
        Surface(
            modifier = Modifier.fillMaxSize().pointerInput(Unit) { }.background(DesignSystemTheme.colors.overlays.overlay),
            color = DesignSystemTheme.colors.overlays.overlay,
            contentColor = DesignSystemTheme.colors.overlays.overlay,
        ) {}
    }
}


/**
 * A null `centerPoint` falls back to the last known location stored in `Preferences`, which is
 * resolved through Koin from the `Application`. Either way, the zoom is the snapping level.
 */
private fun setCenterAndZoom(centerPoint: Point?, context: Context, builder: CameraOptions.Builder) {

    val point = centerPoint ?: Point.fromLngLat(
        (context.applicationContext as Application).get<Preferences>().lastKnownLocation.longitude,
        (context.applicationContext as Application).get<Preferences>().lastKnownLocation.latitude
    )
    builder.center(point)
    builder.zoom(SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING)
}

private fun updateSourceData(newSpeedLimitRoad: GeoJSONData, it: GeoJsonSourceState) {
    it.data = newSpeedLimitRoad
}

/**
 * Mapbox draws a line gradient only when the source has line metrics enabled, so without this flag
 * the gradient on `line-layer` would not be drawn.
 */
private fun updateLineSourceData(newSpeedLimitMarkers: GeoJSONData, it: GeoJsonSourceState) {
    it.data = newSpeedLimitMarkers
    it.lineMetrics = BooleanValue(true)
}

/**
 * This is called only from the `rememberMapViewportState` initializer to set the starting camera.
 */
private fun applyCameraOptions(centerPoint: Point?, context: Context, viewportState: MapViewportState) {
    viewportState.setCameraOptions { setCenterAndZoom(centerPoint, context, this) }
}

/**
 * Each pair becomes one interpolation stop, in list order. Mapbox requires stop inputs in
 * ascending order, so the caller must supply the positions sorted.
 */
private fun buildLineGradient(speedLimitSegmentGradient: List<Pair<Double, Double>>, didAccept: Boolean, builder: Expression.InterpolatorBuilder) {
    speedLimitSegmentGradient.forEach { (value, darkness) -> builder.stop { addGradientStop(value, darkness, didAccept, this) } }
}

/**
 * The stop input is the position along the line, and `darkness` becomes the alpha channel.
 * `didAccept` picks one of two fixed RGB colours.
 */
private fun addGradientStop(value: Double, darkness: Double, didAccept: Boolean, builder: Expression.ExpressionBuilder) {
    builder.literal(value)
    if (didAccept) builder.rgba(255.0, 149.0, 0.0, darkness)
    else builder.rgba(19.0, 169.0, 52.0, darkness)
}
