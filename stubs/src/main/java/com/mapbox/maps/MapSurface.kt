// Stand-in for the Mapbox Maps SDK's MapSurface (not served): a map on an Android Surface. The map itself is
// not rendered; the surface is filled plainly and the widgets are drawn on it where they are placed.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Surface
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.widget.BitmapWidget

class MapSurface @JvmOverloads constructor(
    val context: Context,
    val surface: Surface,
    mapInitOptions: MapInitOptions = MapInitOptions(context),
) {
    @get:JvmName("mapboxMap")
    val mapboxMap: MapboxMap = MapboxMap()
    internal val locationPlugin = LocationComponentPlugin()
    private val widgets = mutableListOf<BitmapWidget>()
    private val rendererErrorListeners = mutableListOf<RendererSetupErrorListener>()

    init {
        mapInitOptions.cameraOptions?.let { mapboxMap.setCamera(it) }
        mapInitOptions.styleUri?.let { mapboxMap.loadStyle(it) }
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    fun getLocationComponent(): LocationComponentPlugin = locationPlugin

    val location: LocationComponentPlugin get() = locationPlugin

    fun surfaceChanged(width: Int, height: Int) {
        mapboxMap.width = width
        mapboxMap.height = height
        draw()
    }

    fun addWidget(widget: BitmapWidget) {
        widgets.add(widget)
        widget.onChanged = ::draw
        draw()
    }

    fun removeWidget(widget: BitmapWidget): Boolean {
        widget.onChanged = null
        return widgets.remove(widget).also { draw() }
    }

    fun addRendererSetupErrorListener(listener: RendererSetupErrorListener) {
        rendererErrorListeners.add(listener)
    }

    /** Nothing of the map is rendered, so there is no picture of it: the callback gets null. */
    fun snapshot(listener: (Bitmap?) -> Unit) {
        listener(null)
    }

    private fun draw() {
        if (!surface.isValid || mapboxMap.width <= 0) return
        val canvas = try {
            surface.lockCanvas(null)
        } catch (e: RuntimeException) {
            return
        }
        try {
            canvas.drawColor(Color.LTGRAY)
            widgets.forEach {
                val (x, y) = it.leftTop(mapboxMap.width, mapboxMap.height)
                canvas.drawBitmap(it.bitmap, x, y, null)
            }
        } finally {
            surface.unlockCanvasAndPost(canvas)
        }
    }
}
