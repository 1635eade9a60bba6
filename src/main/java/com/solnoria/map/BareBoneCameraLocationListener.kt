package com.solnoria.map

import android.location.Location

import unnamed.Predicate2

/**
 * Forwards each location to the camera position manager, like CameraLocationListener.
 */
internal class BareBoneCameraLocationListener(
    private val controller: MapboxMapController,
) : Predicate2<Location> {
    override fun accept(location: Location) = controller.cameraPositionManager.onLocationChanged(location)
}
