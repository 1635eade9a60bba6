/*
 * Raises an alarm for any helicopter speed camera within 2500 meters of the current position. It
 * applies no heading, speed or cone check.
 */
package com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector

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
import com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector.detection.HelicopterSpeedCameraDetection
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone

class HelicopterSpeedCameraDetector constructor(logger: Logger) :
    BasePoiDetector(PoiDetectorType.HelicopterSpeedCameraDetector, logger) {
    companion object {
        /**
         * This is a strict limit in meters: 2499 m gives ALARM and 2500 m gives NONE.
         */
        private const val DIST_TO_POI_IN_METER_ALARM_TRESHOLD = 2500
    }

    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        if (poi.type != PoiType.HELICOPTER_SPEED_CAMERA) {
            return null
        }
        val distanceToPoiInMeters: Double = DistanceCalculator.haversineDistance(gpsLocation, poi)
        // Only ALARM or NONE can come out here. The when below lists INFO next to ALARM, but this
        // method never produces INFO.
        val detectionType =
            if (distanceToPoiInMeters < DIST_TO_POI_IN_METER_ALARM_TRESHOLD) DetectionType.ALARM else DetectionType.NONE
        return when (detectionType) {
            // The detection carries no distances, since HelicopterSpeedCameraDetection records
            // zeros, and its timestamp is the current time in UTC.
            DetectionType.INFO, DetectionType.ALARM -> HelicopterSpeedCameraDetection(
                detectionType,
                poi,
                wayForPoi,
                Objects.requireNonNull(Calendar.getInstance(TimeZone.getTimeZone("UTC")))
            )

            DetectionType.NONE -> null
        }
    }
}
