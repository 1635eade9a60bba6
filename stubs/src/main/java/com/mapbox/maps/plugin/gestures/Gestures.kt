// Stand-in for the Mapbox gestures plugin (not served): keeps the click, long-click, move and scale
// listeners; the map view hands its taps to them.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnScaleListener {
    fun onScaleBegin(detector: StandardScaleGestureDetector)

    fun onScale(detector: StandardScaleGestureDetector)

    fun onScaleEnd(detector: StandardScaleGestureDetector)
}

/**
 * Unlike the Mapbox plugin, which reads touch events itself, this stub learns of taps only through
 * dispatchClick and dispatchLongClick.
 */
class GesturesPlugin internal constructor(private val map: MapboxMap) {
    internal val clickListeners = mutableListOf<OnMapClickListener>()
    internal val longClickListeners = mutableListOf<OnMapLongClickListener>()
    internal val moveListeners = mutableListOf<OnMoveListener>()
    internal val scaleListeners = mutableListOf<OnScaleListener>()

    fun addOnMapClickListener(listener: OnMapClickListener) { clickListeners.add(listener) }
    fun removeOnMapClickListener(listener: OnMapClickListener) { clickListeners.remove(listener) }
    fun addOnMapLongClickListener(listener: OnMapLongClickListener) { longClickListeners.add(listener) }
    /**
     * Move and scale listeners are only stored and nothing here calls them, while the Mapbox
     * plugin calls them as the user pans or pinches.
     */
    fun addOnMoveListener(listener: OnMoveListener) { moveListeners.add(listener) }
    fun addOnScaleListener(listener: OnScaleListener) { scaleListeners.add(listener) }

    /** A tap at the given screen point: the listeners hear it in turn until one consumes it. */
    fun dispatchClick(point: Point): Boolean = clickListeners.toList().any { it.onMapClick(point) }

    fun dispatchLongClick(point: Point): Boolean = longClickListeners.toList().any { it.onMapLongClick(point) }
}

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) = gesturesPlugin { it.addOnMapClickListener(listener) }

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) = gesturesPlugin { it.removeOnMapClickListener(listener) }

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) = gesturesPlugin { it.addOnMapLongClickListener(listener) }

fun MapboxMap.addOnScaleListener(listener: OnScaleListener) = gesturesPlugin { it.addOnScaleListener(listener) }
