/*
 * Keeps the camera on the user's last fix. Every fix, follow request, zoom or rotation goes
 * through moveTo, which builds the whole camera target and eases to it. lastLocation is the only
 * position this mode keeps, so every entry point does nothing until the first fix arrives. Each
 * new move cancels the one before it, so only one ease runs at a time.
 */
package com.solnoria.map.camera

import android.animation.TimeInterpolator
import android.location.Location
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.solnoria.location.point
import com.solnoria.map.MapboxMapController.PlatformType
import com.solnoria.utility.Preferences

/**
 * The camera follows the user's location: centred on each fix, turned by the heading mode, at the zoom
 * the situation asks for (the POI being zoomed to, the navigation's suggested zoom, or the user's own
 * zoom for the platform), pitched with the zoom as goToLastKnownLocation does.
 */
class CameraModeFollowLocation(
    mapboxMap: MapboxMap,
    coordinator: CameraPositionManager.CameraModeCoordinator,
    private val trackingAnimationDuration: Long,
    private val trackingAnimationInterpolator: TimeInterpolator,
    private val preferences: Preferences,
) : CameraMode(mapboxMap, coordinator) {
    private var lastLocation: Location? = null
    private var lastUpdate: Cancelable? = null

    private fun personalZoom(): Double =
        when (platformType) {
            PlatformType.AUTO -> preferences.androidAutoPersonalZoom
            PlatformType.AUTOMOTIVE -> preferences.automotivePersonalZoom
            else -> preferences.mobilePersonalZoom
        }.toDouble()

    /**
     * The first rule that holds wins. With isAutoZoomingPoi set but poiAutoZoomLevel at -1.0, as
     * onResetZoomToDefault leaves it, the check falls through to the navigation zoom or the
     * personal zoom.
     */
    private fun targetZoom(): Double =
        when {
            isAutoZoomingPoi && poiAutoZoomLevel > 0 -> poiAutoZoomLevel
            isNavigating && suggestedZoom > 0 -> suggestedZoom
            else -> personalZoom()
        }

    /**
     * Null leaves the bearing out of the camera options, so the map keeps its current bearing.
     * CompassBound returns null when the fix has no bearing.
     */
    private fun bearingFor(location: Location): Double? =
        when (headingMode) {
            HeadingMode.CompassBound -> if (location.hasBearing()) location.bearing.toDouble() else null
            HeadingMode.NorthBound -> 0.0
            HeadingMode.NotBound -> null
        }

    private fun moveTo(location: Location, zoom: Double) {
        // Pitch grows with zoom: zoom 15 gives a pitch of 45 degrees and zoom 12 gives 36.
        // NorthBound keeps the map flat at 0.
        val options = CameraOptions.Builder()
            .center(location.point)
            .zoom(zoom)
            .pitch(if (headingMode == HeadingMode.NorthBound) 0.0 else zoom * 3)
            .padding(mapPadding.mapboxVariant)
            .apply { bearingFor(location)?.let { bearing(it) } }
            .build()
        // Cancelling the previous ease first stops an older animation from pulling the camera back
        // toward its target. lastUpdate then holds the new ease, so cancelLastUpdate can stop it.
        lastUpdate?.cancel()
        setAnimating(true)
        lastUpdate = mapboxMap.cameraAnimationsPlugin {
            it.easeTo(
                options,
                MapAnimationOptions.Builder()
                    .duration(trackingAnimationDuration)
                    .interpolator(trackingAnimationInterpolator)
                    .build(),
            )
        }
    }

    override fun onFollowMode() {
        lastLocation?.let { moveTo(it, targetZoom()) }
    }

    override fun rotate() {
        // Re-applies the position and bearing at the camera's current zoom, so rotating does not
        // change the zoom.
        lastLocation?.let { moveTo(it, mapboxMap.cameraState.zoom) }
    }

    override fun onZoom(zoom: Double) {
        lastLocation?.let { moveTo(it, zoom) }
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location
        // The preview flag is cleared on the first fix after it was set, and suggestedZoomBefore
        // records the suggested zoom at that moment.
        if (isZoomingInFromNavigationRoutePreview) {
            isZoomingInFromNavigationRoutePreview = false
            suggestedZoomBefore = suggestedZoom
        }
        moveTo(location, targetZoom())
    }

    override fun cancelLastUpdate() {
        lastUpdate?.cancel()
        lastUpdate = null
        setAnimating(false)
    }

    override fun onResetZoomToDefault() {
        isAutoZoomingPoi = false
        poiAutoZoomLevel = -1.0
        lastLocation?.let { moveTo(it, targetZoom()) }
    }

    /** Leaving the route preview: zoom from the whole route in to the user's location. */
    fun zoomInFromNavigationRoutePreview() {
        isZoomingInFromNavigationRoutePreview = true
        // If there is no fix yet, the flag stays set and the first onLocationChanged handles it.
        lastLocation?.let { onLocationChanged(it) }
    }
}
