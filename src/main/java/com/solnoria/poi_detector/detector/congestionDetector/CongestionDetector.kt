/*
 * Reports congestion POIs as INFO or ALARM detections only when the vehicle is approaching them
 * and is clearly faster than the reported congestion speed. Input passes a type, heading and speed
 * filter and then a speed-gap filter. Next it gets a haversine distance and a time-to-reach, and
 * then the plain or directional cone check from BasePoiDetector. Hits become a
 * CongestionDetection, which carries no opposite-side flag.
 */
package com.solnoria.poi_detector.detector.congestionDetector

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
import com.solnoria.poi_detector.detector.congestionDetector.detection.CongestionDetection

import java.util.Calendar
import java.util.TimeZone

/**
 * Detects Traffic Jam POIs.
 */
class CongestionDetector(
    private val secondsBeforeAlarm: Int,
    private val secondsBeforeInfo: Int,
    logger: Logger,
): BasePoiDetector(PoiDetectorType.CongestionDetector, logger) {
    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        if (poi.type != PoiType.CONGESTION || !gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }
        // Example: a congestion speed of 40 at a current speed of 80 gives 40 >= 50, which is
        // false, so detection continues. At a speed of 65 it gives 40 >= 35, so the POI is
        // skipped. A null congestionSpeed bypasses this filter entirely.
        if (poi.congestionSpeed != null && poi.congestionSpeed!! >= gpsLocation.speed - 30.0) {
            // only inform of congestion if it is at least 30 slower than the current speed
            return null
        }

        // Use Haversine distance for poi detection
        val distance = DistanceCalculator.haversineDistance(gpsLocation, poi)
        // Time to reach the POI, for example 300 m at 20 m/s gives 15 s, which is compared with
        // the alarm and info thresholds.
        val timeDistance = distance / gpsLocation.speed

        // A missing way sends a speed limit of 0.0 to the cone checks.
        val speedLimit = wayForPoi?.speedLimit ?: 0.0

        val poiDetectionType: DetectionType =
        // Handle simple POIs (no heading in geometry)
            if (!poi.geometry.hasFirstOrLastHeading()) {
                detectCone(
                    poi,
                    gpsLocation,
                    distance,
                    timeDistance,
                    secondsBeforeAlarm,
                    secondsBeforeInfo,
                    speedLimit
                )
            } else {
                // Handle directional POIs (with heading in geometry)
                detectConeDirectional(
                    poi.uuid,
                    poi,
                    gpsLocation,
                    distance,
                    timeDistance,
                    secondsBeforeAlarm,
                    secondsBeforeInfo,
                    speedLimit
                )
            }

        return when (poiDetectionType) {
            DetectionType.NONE -> null

            DetectionType.INFO, DetectionType.ALARM -> {
                // The detection time is taken from the clock in UTC at creation.
                CongestionDetection(
                    detectionType = poiDetectionType,
                    poi = poi,
                    way = wayForPoi,
                    detectionTimestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                    distanceInMeters = distance,
                    distanceInSeconds = timeDistance
                )
            }
        }
    }

}
