/*
 * A do-nothing implementation of ICameraPositionManager. Every command and setter is ignored.
 * Padding is fixed at zero insets, rotation stays at 0.0 and isCurrentlyNavigating always answers
 * false, so callers get fixed defaults and never a camera move.
 */
package com.solnoria.map.camera

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solnoria.routing.models.NavigationRoute

class CameraPositionManagerStub:ICameraPositionManager {
    override var mapPadding: EdgeInsets = EdgeInsets(0,0,0,0,1.0f)

    override var lockMapPadding = false

    override fun setCameraModeFollowLocationEnabled(enabled: Boolean) {
    }

    override fun setCameraModeNavigating(isNavigating: Boolean) {
    }

    override fun setSuggestedZoom(zoom: Double) {

    }

    override val cameraRotation: LiveData<Double> = MutableLiveData(0.0)
    override var headingMode: HeadingMode = HeadingMode.CompassBound
    /**
     * Created without an initial value and never set here, so observers of userLocationTracking
     * receive nothing.
     */
    override val userLocationTracking: LiveData<TrackingState> = MutableLiveData<TrackingState>()
    override fun onLocationChanged(location: Location) {
    }

    override fun updateZoomLevelOnScale() {
    }

    override fun isCurrentlyNavigating(): Boolean {
        // This answers false even after setCameraModeNavigating(true), because that call is
        // ignored.
        return false
    }

    override fun followMode() {
    }

    override fun goToLastKnownLocation() {
    }

    override fun goToLocation(location: Location) {
    }

    override fun zoom(zoomIn: Boolean) {
    }

    override fun resetZoomToDefault() {
    }

    override fun fitToRoute(route: NavigationRoute) {
    }
}
