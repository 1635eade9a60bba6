/*
 * Contract for picking the POI nearest a GPS fix, returning either a wrapped detection or no
 * result, with the map matcher supplied on each call.
 */
package com.solnoria.poi

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.poi_detector.map_matching.PoiMapMatcher

interface NearestPoiCalculator {
    fun findNearestPoi(pois: Iterable<Poi>, gpsLocation: GpsLocation, poiMapMatcher: PoiMapMatcher): PoiResult<NearestPoiDetection>
}
