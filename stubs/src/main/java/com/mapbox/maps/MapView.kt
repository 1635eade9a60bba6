// Stand-in for the Mapbox Maps SDK's MapView (not served): a plain view that owns a MapboxMap, gives it its
// size and hands taps and long presses on to the map's click listeners. It draws nothing.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, mapInitOptions: MapInitOptions) : this(context) {
        mapInitOptions.cameraOptions?.let { mapboxMap.setCamera(it) }
        mapInitOptions.styleUri?.let { mapboxMap.loadStyle(it) }
    }

    @get:JvmName("mapboxMap")
    val mapboxMap: MapboxMap = MapboxMap()

    internal val locationPlugin = LocationComponentPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val annotationPlugin = AnnotationPlugin()

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val point = mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
            return mapboxMap.gestures.dispatchClick(point)
        }

        override fun onLongPress(e: MotionEvent) {
            mapboxMap.gestures.dispatchLongClick(mapboxMap.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble())))
        }
    })

    @Deprecated("Use the mapboxMap property")
    fun getMapboxMap(): MapboxMap = mapboxMap

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mapboxMap.width = w
        mapboxMap.height = h
    }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event) || super.onTouchEvent(event)

    /**
     * These lifecycle calls do nothing in this stub, while the SDK's MapView starts and stops its
     * rendering and frees its resources in them.
     */
    fun onStart() {}

    fun onStop() {}

    fun onLowMemory() {}

    fun onDestroy() {}
}
