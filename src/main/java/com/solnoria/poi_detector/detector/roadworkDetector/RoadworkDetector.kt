/*
 * Raises INFO or ALARM detections for ordinary road work pois from GPS fixes. Other poi types, and
 * fixes without heading or speed, give null. Otherwise the distance and time to the poi, the
 * constructor thresholds and the way's speed limit go into the inherited detectCone, and its
 * answer picks the result. Each call stands alone.
 */
package com.solnoria.poi_detector.detector.roadworkDetector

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
import com.solnoria.poi_detector.detector.roadworkDetector.detection.RoadworkDetection
import java.util.Calendar
import java.util.TimeZone

class RoadworkDetector(private val mSecondsBeforeAlarm: Int,
                       private val mSecondsBeforeInfo: Int,
                       logger: Logger) : BasePoiDetector(PoiDetectorType.RoadworkDetector, logger) {
    
    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? {
        when (poi.type) {
            PoiType.ROAD_WORK -> {
                if (!gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
                    return null
                }
                val distance = DistanceCalculator.haversineDistance(gpsLocation, poi)
                val timeInSecondsToLocation: Double = distance / gpsLocation.speed
                // A poi with no way passes a speed limit of 0.0 to detectCone.
                val speedLimit = wayForPoi?.speedLimit ?: 0.0
                val detectionTypeToLocation = detectCone(poi, gpsLocation, distance, timeInSecondsToLocation, mSecondsBeforeAlarm, mSecondsBeforeInfo, speedLimit)
                return when (detectionTypeToLocation) {
                    DetectionType.NONE -> null
                    DetectionType.INFO,
                    DetectionType.ALARM -> {
                        // create detection
                        RoadworkDetection(detectionTypeToLocation, poi, wayForPoi, Calendar.getInstance(TimeZone.getTimeZone("UTC")), distance, timeInSecondsToLocation, 0.0)
                    }
                }
            }
            else -> {
                return null
            }
        }
    }
}
