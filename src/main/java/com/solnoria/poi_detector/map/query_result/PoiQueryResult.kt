/*
 * Pairs a set of POIs with the GPS location of the query, and iterating it yields that set's
 * elements.
 */
package com.solnoria.poi_detector.map.query_result

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi

class PoiQueryResult(
    private val pois: Set<Poi>,
    gpsLocation: GpsLocation,
) : QueryResult<Poi>(gpsLocation) {

    override fun iterator(): Iterator<Poi> {
        return pois.iterator()
    }
}
