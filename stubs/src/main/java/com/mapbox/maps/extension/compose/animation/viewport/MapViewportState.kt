// Stand-in for the Mapbox Compose viewport state (not served): the camera a composed map shows, readable
// as state and moved by the app; moves reach the attached map at once.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions

class MapViewportState(initialCamera: CameraOptions = CameraOptions.Builder().build()) {
    private var pending: CameraOptions? = initialCamera
    private var map: MapboxMap? = null
    private var subscription: Cancelable? = null

    /** The camera of the attached map, or null before a map shows this state. */
    var cameraState: CameraState? by mutableStateOf(null)
        private set

    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) {
        move(CameraOptions.Builder().apply(block).build())
    }

    fun setCameraOptions(cameraOptions: CameraOptions) {
        move(cameraOptions)
    }

    /**
     * The camera that shows all [coordinates] in the attached map's padded viewport; before a map is
     * attached, [camera] as given.
     */
    suspend fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
    ): CameraOptions {
        var result = camera
        map?.cameraForCoordinates(coordinates, camera, coordinatesPadding, maxZoom, offset) { result = it }
        return result
    }

    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
        move(cameraOptions)
    }

    private fun move(options: CameraOptions) {
        val attached = map
        if (attached == null) pending = options else attached.setCamera(options)
    }

    internal fun attach(mapboxMap: MapboxMap) {
        map = mapboxMap
        subscription = mapboxMap.subscribeCameraChanged { cameraState = it.cameraState }
        pending?.let { mapboxMap.setCamera(it) }
        pending = null
        cameraState = mapboxMap.cameraState
    }

    internal fun detach(mapboxMap: MapboxMap) {
        if (map !== mapboxMap) return
        subscription?.cancel()
        subscription = null
        map = null
    }
}

@Composable
fun rememberMapViewportState(init: MapViewportState.() -> Unit = {}): MapViewportState =
    androidx.compose.runtime.remember { MapViewportState().apply(init) }
