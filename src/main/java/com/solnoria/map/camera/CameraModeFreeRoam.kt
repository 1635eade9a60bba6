package com.solnoria.map.camera

import android.location.Location
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

/**
 * The user moves the map: fixes leave the camera where it is; zoom and rotation act on the camera as
 * it stands.
 */
class CameraModeFreeRoam(
    mapboxMap: MapboxMap,
    coordinator: CameraPositionManager.CameraModeCoordinator,
) : CameraMode(mapboxMap, coordinator) {
    override fun onFollowMode() {}

    /** Turns the map north up. */
    override fun rotate() {
        mapboxMap.cameraAnimationsPlugin {
            it.easeTo(CameraOptions.Builder().bearing(0.0).pitch(0.0).build())
        }
    }

    override fun onZoom(zoom: Double) {
        mapboxMap.cameraAnimationsPlugin {
            it.easeTo(CameraOptions.Builder().zoom(zoom).build())
        }
    }

    override fun onLocationChanged(location: Location) {}

    override fun cancelLastUpdate() {
        setAnimating(false)
    }

    override fun onResetZoomToDefault() {}
}
