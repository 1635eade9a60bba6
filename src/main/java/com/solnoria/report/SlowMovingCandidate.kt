/*
 * Holds a GPS location with an optional way id and speed limit.
 */
package com.solnoria.report

import com.solnoria.geospatial.types.GpsLocation

data class SlowMovingCandidate(
    val location: GpsLocation,
    val wayId: String?,
    val speedLimit: Double?
)
