/*
 * Chooses one Candidate among the nearby ways for a single GPS fix, and can be given as a lambda.
 */
package com.solnoria.poi_detector.map_matching

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.way.Way

fun interface MapMatchAlgorithm {
    fun mapMatch(gpsLocation: GpsLocation, nearbyWays: Set<Way>) : Candidate
}
