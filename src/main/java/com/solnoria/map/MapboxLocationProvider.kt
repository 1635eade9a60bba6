package com.solnoria.map

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.location.Location
import android.view.animation.LinearInterpolator
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.solnoria.location.point
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Feeds the map's location puck (phone and car maps) from the app's location stream: the puck
 * moves from the previous fix to the new one over trackingAnimationDuration, which the camera
 * uses too so that it follows the puck, and turns to the fix's bearing.
 */
class MapboxLocationProvider(locationObservable: Observable<Location>) : LocationProvider {
    val trackingAnimationDuration: Long = TRACKING_ANIMATION_DURATION_MS
    val trackingAnimationInterpolator: TimeInterpolator = LinearInterpolator()

    private val consumers = CopyOnWriteArraySet<LocationConsumer>()
    private var lastPoint: Point? = null
    private var animator: ValueAnimator? = null

    init {
        locationObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onLocation)
    }

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.add(locationConsumer)
        lastPoint?.let { locationConsumer.onLocationUpdated(it) }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
    }

    private fun onLocation(location: Location) {
        val to = location.point
        val from = lastPoint ?: to
        lastPoint = to
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = trackingAnimationDuration
            interpolator = trackingAnimationInterpolator
            addUpdateListener { setupLocationAnimator(this@MapboxLocationProvider, from, to, it) }
            start()
        }
        if (location.hasBearing()) {
            consumers.forEach { it.onBearingUpdated(location.bearing.toDouble()) }
        }
    }

    companion object {
        private const val TRACKING_ANIMATION_DURATION_MS = 1000L

        /** One frame of the move from one fix to the next: the point at the animator's fraction. */
        @JvmStatic
        fun setupLocationAnimator(provider: MapboxLocationProvider, from: Point, to: Point, animator: ValueAnimator) {
            val fraction = animator.animatedFraction.toDouble()
            val point = Point.fromLngLat(
                from.longitude() + (to.longitude() - from.longitude()) * fraction,
                from.latitude() + (to.latitude() - from.latitude()) * fraction,
            )
            provider.consumers.forEach { it.onLocationUpdated(point) }
        }
    }
}
