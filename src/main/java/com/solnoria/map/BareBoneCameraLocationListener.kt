/*
 * Forwards every location this consumer receives straight to the controller's camera position
 * manager, unchanged.
 */
package com.solnoria.map

import android.location.Location

import io.reactivex.rxjava3.functions.Consumer

internal class BareBoneCameraLocationListener(
    private val controller: MapboxMapController,
) : Consumer<Location> {
    override fun accept(location: Location) = controller.cameraPositionManager.onLocationChanged(location)
}
