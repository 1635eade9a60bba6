// Stand-in for the Mapbox Android Auto extension (com.mapbox.maps.extension.androidauto, not served): a car
// map that puts a MapSurface on the car's surface, tells its observers when it is attached, detached or its
// visible area changes, and hands scroll, fling and scale gestures to the gesture handler.
package com.mapbox.maps.extension.androidauto

import android.graphics.Rect
import androidx.car.app.CarContext
import androidx.car.app.Session
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapSurface
import com.mapbox.maps.ScreenCoordinate
import kotlin.math.ln

class MapboxCarMapSurface internal constructor(
    val carContext: CarContext,
    val mapSurface: MapSurface,
    val surfaceContainer: SurfaceContainer,
)

interface MapboxCarMapObserver {
    fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {}

    fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {}

    fun onVisibleAreaChanged(visibleArea: Rect, edgeInsets: EdgeInsets) {}

    fun onStableAreaChanged(stableArea: Rect, edgeInsets: EdgeInsets) {}
}

interface MapboxCarMapGestureHandler {
    fun onScroll(mapboxCarMapSurface: MapboxCarMapSurface, visibleCenter: ScreenCoordinate, distanceX: Float, distanceY: Float) {}

    fun onFling(mapboxCarMapSurface: MapboxCarMapSurface, velocityX: Float, velocityY: Float) {}

    fun onScale(mapboxCarMapSurface: MapboxCarMapSurface, focusX: Float, focusY: Float, scaleFactor: Float) {}
}

/** Pans the map by a scroll and zooms it by a scale; a fling moves nothing further. */
open class DefaultMapboxCarMapGestureHandler : MapboxCarMapGestureHandler {
    override fun onScroll(mapboxCarMapSurface: MapboxCarMapSurface, visibleCenter: ScreenCoordinate, distanceX: Float, distanceY: Float) {
        val map = mapboxCarMapSurface.mapSurface.mapboxMap
        val target = map.coordinateForPixel(ScreenCoordinate(visibleCenter.x + distanceX, visibleCenter.y + distanceY))
        val shift = map.coordinateForPixel(visibleCenter)
        val center = map.cameraState.center
        map.setCamera(
            CameraOptions.Builder().center(
                com.mapbox.geojson.Point.fromLngLat(
                    center.longitude() + target.longitude() - shift.longitude(),
                    center.latitude() + target.latitude() - shift.latitude(),
                ),
            ).build(),
        )
    }

    override fun onScale(mapboxCarMapSurface: MapboxCarMapSurface, focusX: Float, focusY: Float, scaleFactor: Float) {
        val map = mapboxCarMapSurface.mapSurface.mapboxMap
        if (scaleFactor > 0f) map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + ln(scaleFactor.toDouble()) / ln(2.0)).build())
    }
}

class MapboxCarMap internal constructor() {
    private val observers = mutableListOf<MapboxCarMapObserver>()
    private var gestureHandler: MapboxCarMapGestureHandler? = DefaultMapboxCarMapGestureHandler()
    private var carMapSurface: MapboxCarMapSurface? = null
    private var visibleArea: Rect? = null

    fun registerObserver(observer: MapboxCarMapObserver) = apply {
        observers.add(observer)
        carMapSurface?.let { observer.onAttached(it) }
    }

    fun clearObservers() {
        observers.clear()
    }

    fun setGestureHandler(handler: MapboxCarMapGestureHandler?) = apply { gestureHandler = handler }

    /** The callback the car's app manager drives: it makes the map surface and passes events on. */
    fun prepareSurfaceCallback(carContext: CarContext, mapInitOptions: MapInitOptions): SurfaceCallback = object : SurfaceCallback {
        override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
            val surface = surfaceContainer.surface ?: return
            val mapSurface = MapSurface(carContext, surface, mapInitOptions)
            mapSurface.surfaceChanged(surfaceContainer.width, surfaceContainer.height)
            val attached = MapboxCarMapSurface(carContext, mapSurface, surfaceContainer)
            carMapSurface = attached
            observers.toList().forEach { it.onAttached(attached) }
        }

        override fun onVisibleAreaChanged(visibleArea: Rect) {
            this@MapboxCarMap.visibleArea = visibleArea
            observers.toList().forEach { it.onVisibleAreaChanged(visibleArea, insets(visibleArea)) }
        }

        override fun onStableAreaChanged(stableArea: Rect) {
            observers.toList().forEach { it.onStableAreaChanged(stableArea, insets(stableArea)) }
        }

        override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
            val detached = carMapSurface ?: return
            carMapSurface = null
            observers.toList().forEach { it.onDetached(detached) }
        }

        override fun onScroll(distanceX: Float, distanceY: Float) {
            val surface = carMapSurface ?: return
            val area = visibleArea
            val center = if (area != null) ScreenCoordinate(area.exactCenterX().toDouble(), area.exactCenterY().toDouble())
            else ScreenCoordinate(surface.surfaceContainer.width / 2.0, surface.surfaceContainer.height / 2.0)
            gestureHandler?.onScroll(surface, center, distanceX, distanceY)
        }

        override fun onFling(velocityX: Float, velocityY: Float) {
            carMapSurface?.let { gestureHandler?.onFling(it, velocityX, velocityY) }
        }

        override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
            carMapSurface?.let { gestureHandler?.onScale(it, focusX, focusY, scaleFactor) }
        }
    }

    /** The insets that leave the given area of the car's surface. */
    private fun insets(area: Rect): EdgeInsets {
        val container = carMapSurface?.surfaceContainer ?: return EdgeInsets(0.0, 0.0, 0.0, 0.0)
        return EdgeInsets(
            area.top.toDouble(), area.left.toDouble(),
            (container.height - area.bottom).toDouble(), (container.width - area.right).toDouble(),
        )
    }
}

class MapboxCarMapSessionInstaller internal constructor() {
    private val observers = mutableListOf<MapboxCarMapObserver>()

    fun onCreated(vararg observers: MapboxCarMapObserver) = apply { this.observers.addAll(observers) }

    /**
     * The initializer is never called here, and nothing ties the map to the session's lifecycle.
     * The SDK's installer calls it to build the map's init options when the session creates its
     * car context. Here a surface reaches the map only through the callback from
     * prepareSurfaceCallback.
     */
    fun install(initializer: (CarContext) -> MapInitOptions): MapboxCarMap =
        MapboxCarMap().also { map -> observers.forEach { map.registerObserver(it) } }
}

fun Session.mapboxMapInstaller(): MapboxCarMapSessionInstaller = MapboxCarMapSessionInstaller()
