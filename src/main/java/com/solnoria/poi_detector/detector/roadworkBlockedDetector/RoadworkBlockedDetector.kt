/*
 * Turns a GPS fix into an INFO or ALARM detection for blocked road work pois. detectPoi filters by
 * poi type and needs both heading and speed. It works out the distance and time to the poi, then
 * lets the inherited detectCone choose INFO, ALARM or NONE using the two second thresholds given
 * at construction. No state is kept between calls.
 */
package com.solnoria.poi_detector.detector.roadworkBlockedDetector

import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.BasePoiDetector
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.roadworkBlockedDetector.detection.RoadworkBlockedDetection
import java.util.Calendar
import java.util.TimeZone

/**
 * The two thresholds are only forwarded to detectCone, which decides how they compare with the
 * time to the poi.
 */
class RoadworkBlockedDetector(private val mSecondsBeforeAlarm: Int,
                              private val mSecondsBeforeInfo: Int,
                              logger: Logger) : BasePoiDetector(PoiDetectorType.RoadworkBlockedDetector, logger) {
    
    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? {
        when (poi.type) {
            PoiType.ROAD_WORK_BLOCKED -> {
                if (!gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
                    return null
                }
                val distance = DistanceCalculator.haversineDistance(gpsLocation, poi)
                // Gives the time to reach the poi at the current speed: 300 m at speed 15 gives
                // 20.0. A speed of 0.0 gives Infinity under Double division.
                val timeInSecondsToLocation: Double = distance / gpsLocation.speed
                val speedLimit = wayForPoi?.speedLimit ?: 0.0
                val detectionTypeToLocation = detectCone(poi, gpsLocation, distance, timeInSecondsToLocation, mSecondsBeforeAlarm, mSecondsBeforeInfo, speedLimit)
                return when (detectionTypeToLocation) {
                    DetectionType.NONE -> null
                    DetectionType.INFO,
                    DetectionType.ALARM -> {
                        // create detection
                        RoadworkBlockedDetection(detectionTypeToLocation, poi, wayForPoi, Calendar.getInstance(TimeZone.getTimeZone("UTC")), distance, timeInSecondsToLocation)
                    }
                }
            }
            else -> {
                return null
            }
        }
    }
}
