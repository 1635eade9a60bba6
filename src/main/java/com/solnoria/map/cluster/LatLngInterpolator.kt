/*
 * Linearly interpolates between two coordinates, moving latitude and longitude independently by
 * the same fraction.
 */
package com.solnoria.map.cluster

import com.google.android.gms.maps.model.LatLng

class LatLngInterpolator() {
    fun interpolate(fraction: Float, start: LatLng, end: LatLng): LatLng {
        // Difference between end and start
        val latDelta = end.latitude - start.latitude
        val lngDelta = end.longitude - start.longitude

        // For example, fraction 0.5 from (0, 10) to (2, 20) gives (1, 15).
        return LatLng(
            start.latitude + latDelta * fraction,
            start.longitude + lngDelta * fraction
        )
    }
}
