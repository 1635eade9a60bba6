/*
 * The nearest POI found, its haversine distance in meters, and its road name if one is known.
 */
package com.solnoria.poi

import com.solnoria.geospatial.types.poi.Poi

data class NearestPoiDetection(
    val poi: Poi,
    val distanceInMeters: Double,
    val roadName: String?
)
