// Stand-in for the Mapbox camera animations plugin (not served): camera moves are applied at once, and the
// lifecycle listeners hear each one start and end.
package com.mapbox.maps.plugin.animation

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

enum class CameraAnimatorType { CENTER, ZOOM, ANCHOR, PADDING, BEARING, PITCH }

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)

    fun onAnimatorInterrupting(
        type: CameraAnimatorType,
        runningAnimator: ValueAnimator,
        runningAnimatorOwner: String?,
        newAnimator: ValueAnimator,
        newAnimatorOwner: String?,
    )

    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)

    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

class MapAnimationOptions private constructor(val duration: Long?, val interpolator: TimeInterpolator?) {
    class Builder {
        private var duration: Long? = null
        private var interpolator: TimeInterpolator? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }
        fun build() = MapAnimationOptions(duration, interpolator)
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private val listeners = mutableListOf<CameraAnimationsLifecycleListener>()

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        listeners.add(listener)
    }

    /**
     * Unlike the Mapbox plugin, which animates the camera over time, this stub ignores
     * animationOptions and sets the camera at once, and the Cancelable it returns does nothing.
     */
    fun easeTo(options: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable = move(options, animationOptions)

    private fun move(options: CameraOptions, animationOptions: MapAnimationOptions?): Cancelable {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        val owner: String? = null
        // Only CENTER is reported, once per move, whatever the options change, while the Mapbox
        // plugin runs one animator for each camera property that changes.
        listeners.toList().forEach { it.onAnimatorStarting(CameraAnimatorType.CENTER, animator, owner) }
        map.setCamera(options)
        listeners.toList().forEach { it.onAnimatorEnding(CameraAnimatorType.CENTER, animator, owner) }
        return Cancelable { }
    }
}

/** Tilts the camera by the given degrees. */
fun MapboxMap.pitchBy(pitch: Double, animationOptions: MapAnimationOptions? = null): Cancelable =
    cameraAnimationsPlugin { it.easeTo(CameraOptions.Builder().pitch(cameraState.pitch + pitch).build(), animationOptions) }
