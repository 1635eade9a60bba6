/*
 * Bundles one location update's filtered and unfiltered fixes, candidate itineraries, current way,
 * map matcher and a route-prediction callback for dynamic POIs.
 */
package com.solnoria.location

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.CandidateItinerary
import com.solnoria.poi_detector.map_matching.PoiMapMatcher

data class WayNetwork(
    val gpsLocation: GpsLocation,
    val unfilteredGpsLocation: GpsLocation,
    val upcomingItineraries: MutableList<CandidateItinerary>,
    val way: Way?,
    val poiMapMatcher: PoiMapMatcher,
    val calculatePredictedRouteForDynamicPoi:
        (Poi, GpsLocation) -> Unit,
)
