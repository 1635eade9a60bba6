package com.solnoria.routing.models

import com.google.android.gms.maps.model.LatLng
import com.solnoria.geospatial.types.GpsLocation

/**
 * Represents a projection of a GPS location onto a route polyline.
 */
data class RouteProjection(
    /** The projected point on the route polyline (snapped position). */
    var projectionPoint: LatLng,
    
    /** Distance from the original GPS position to the projection point. */
    var distance: Double,
    
    /** Whether the user is driving backward */
    var isDrivingBackward: Boolean = false,
    
    /** The original GPS position (before projection) */
    var userPosition: GpsLocation?
) {
    /** Empty projection: origin (0,0) at maximum distance. */
    constructor() : this(LatLng(0.0, 0.0), Double.MAX_VALUE, userPosition = null)
}
