package com.solnoria.location

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.MovingPoi

/**
 * Checks if the moving POI is within detection distance for the user.
 *
 * @param position The position of the moving POI.
 * @param userLocation The current location of the user.
 * @return True if the POI is within 500m of the current user position or if the distance can be covered within 1 minute at their combined speed, false otherwise.
 */
fun MovingPoi.isWithinDetectionDistance(position: GpsLocation, userLocation: GpsLocation): Boolean {

    // Calculate the distance between the user and the POI
    val directDistance = position.distance(userLocation)
    // Anything within 500 m counts, whatever the speeds.
    if (directDistance <= 500.0) {
        return true
    }

    // Calculate the combined speed of the user and the POI
    val effectiveSpeed = userLocation.speed + position.speed
    // If the combined speed is zero or negative, the POI is not within detection distance.
    if (effectiveSpeed <= 0) {
        // With both speeds zero, a distant poi never counts.
        return false
    }

    // Calculate the time it takes for the user and POI to "meet"
    val timeToCollision = directDistance / effectiveSpeed
    // The speeds are added regardless of direction. At 1500 m with 15 + 10 = 25 m/s, the time is
    // 60 s, so the poi counts.
    if (timeToCollision <= 60.0) { // If the time to collision is less than or equal to 60 seconds, the poi is within detection distance
        return true
    }
    return false
}
