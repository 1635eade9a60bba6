/*
 * Turns one POI query result into a list of detections by routing each POI to a detector. When
 * candidate itineraries exist, moving POIs go to the moving-POI detector if emergency vehicles are
 * enabled, and POIs whose type is in the active supported set go to the road-network detector.
 * Every registered detector then sees each POI outside that set, along with the way of its first
 * map-match candidate. The two feature lambdas are read on every call, so toggling them takes
 * effect on the next calculation.
 */
package com.solnoria.poi_detector

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.CandidateItinerary
import com.solnoria.poi_detector.detector.MovingPoiDetector
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.PoiDetector
import com.solnoria.poi_detector.detector.PoiOnRoadNetworkDetector
import com.solnoria.poi_detector.map.query_result.PoiQueryResult
import com.solnoria.poi_detector.map_matching.Candidate
import java.util.Calendar
import java.util.TimeZone

class PoiDetectorManager(
    private val logger: Logger,
    private val roadNetworkDetector: PoiOnRoadNetworkDetector,
    private val movingPoiDetector: MovingPoiDetector,
    private val useRoadNetworkDetection: () -> Boolean,
    private val emergencyVehicleEnabled: () -> Boolean,
) {

    companion object {
        private const val TAG = "PoiDetectorPoiDetectorManager"
    }

    /**
     * One detector per type; adding a detector of an existing type replaces the earlier one.
     */
    private val poiDetectorMap: MutableMap<PoiDetectorType, PoiDetector> = mutableMapOf()

    private fun processPoiQueryResult(poiQueryResult: PoiQueryResult,
                                      gpsLocation: GpsLocation,
                                      candidateItineraries: List<CandidateItinerary>,
                                      poiMapMatches: Map<Poi, List<Candidate>>,
                                      currentTime: Calendar): List<PoiDetection> {
        val detections = mutableListOf<PoiDetection>()
        // The full supported set or the freemium one; the same set also decides which POIs are
        // kept away from the registered detectors below.
        val historyBasedDetectorType = if (useRoadNetworkDetection()) {
            PoiOnRoadNetworkDetector.supportedPois
        } else {
            PoiOnRoadNetworkDetector.freemiumSupportedPois
        }

        // Without itineraries, the moving and road-network detectors are skipped entirely, but
        // registered detectors still run.
        if (candidateItineraries.isNotEmpty()) {
            poiQueryResult.forEach { poi ->
                val candidates = poiMapMatches[poi] ?: emptyList()
                // A moving POI with emergency vehicles disabled falls through to the type check.
                if (poi is MovingPoi && emergencyVehicleEnabled()) {
                    movingPoiDetector.detectPoi(
                        gpsLocation,
                        poi,
                        candidateItineraries,
                        currentTime
                    )?.let { detection -> detections += detection }
                } else if (historyBasedDetectorType.contains(poi.type)) {
                    roadNetworkDetector.detectPoi(
                        gpsLocation,
                        poi,
                        candidates,
                        candidateItineraries,
                        currentTime
                    )?.let { detection -> detections += detection }
                }
            }
        }

        // Each registered detector gets every eligible POI, so one POI can yield several
        // detections. A moving POI whose type is outside the set reaches here too.
        poiDetectorMap.forEach { (_, detector) ->
            poiQueryResult.forEach { poi ->
                if (!historyBasedDetectorType.contains(poi.type)) {
                    val candidates = poiMapMatches[poi] ?: emptyList()
                    // Null when the POI has no map-match candidates.
                    val way = candidates.firstOrNull()?.way
                    detector.detectPoi(
                        poi,
                        way,
                        gpsLocation,
                        currentTime
                    )?.let { detection -> detections += detection }
                }
            }
        }

        return detections
    }

    fun addDetector(poiDetector: PoiDetector) {
        poiDetectorMap[poiDetector.poiDetectorType] = poiDetector
    }

    /**
     * A null query result gives an empty list; the default time is the current UTC time, and the
     * GPS location comes from the query result itself.
     */
    fun calculatePoiDetections(poiQueryResult: PoiQueryResult?,
                               candidateItineraries: List<CandidateItinerary>,
                               poiMapMatches: Map<Poi, List<Candidate>>,
                               currentTime: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))): List<PoiDetection> {
        val result = mutableListOf<PoiDetection>()
        if (poiQueryResult != null) {
            result.addAll(processPoiQueryResult(poiQueryResult, poiQueryResult.gpsLocation, candidateItineraries, poiMapMatches, currentTime))
        }

        return result
    }

    fun removeDetector(poiDetectorType: PoiDetectorType) {
        poiDetectorMap.remove(poiDetectorType)
    }
}
