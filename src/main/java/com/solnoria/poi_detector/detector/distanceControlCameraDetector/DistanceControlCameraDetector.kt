/*
 * Turns distance-control camera POIs into INFO or ALARM detections for the current GPS fix. It
 * rejects other POI types and fixes without heading or speed. It then computes the haversine
 * distance and seconds-to-reach, and runs BasePoiDetector's plain cone check for POIs without
 * geometry heading or its directional check otherwise. Any hit becomes a
 * DistanceControlCameraDetection without an opposite-side flag.
 */
package com.solnoria.poi_detector.detector.distanceControlCameraDetector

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
import com.solnoria.poi_detector.detector.distanceControlCameraDetector.detection.DistanceControlCameraDetection

import java.util.Calendar
import java.util.TimeZone

class DistanceControlCameraDetector(
    private val mSecondsBeforeAlarm: Int,
    private val mSecondsBeforeInfo: Int,
    logger: Logger,
): BasePoiDetector(
    PoiDetectorType.DistanceControlCameraDetector,
    logger
) {

    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? {
        // The cone checks need a heading, and the time distance below divides by speed, so both
        // must be present.
        if (poi.type != PoiType.DISTANCE_CONTROL_CAMERA || !gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }

        // Use Haversine distance for poi detection
        val distance = DistanceCalculator.haversineDistance(gpsLocation, poi)
        // Seconds to reach the camera, for example 600 m at 30 m/s gives 20 s. A speed of 0
        // produces Infinity rather than an exception.
        val timeDistance = distance / gpsLocation.speed

        // Without a way the cone checks get a speed limit of 0.0.
        val speedLimit = wayForPoi?.speedLimit ?: 0.0

        val poiDetectionType: DetectionType =
        // Handle simple POIs (no heading in geometry)
            if (!poi.geometry.hasFirstOrLastHeading()) {
                detectCone(
                    poi,
                    gpsLocation,
                    distance,
                    timeDistance,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo,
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
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo,
                    speedLimit
                )
            }

        // NONE yields no detection, and INFO or ALARM are wrapped with the distance, the time and
        // a UTC timestamp taken now.
        return when (poiDetectionType) {
            DetectionType.NONE -> null

            DetectionType.INFO, DetectionType.ALARM -> DistanceControlCameraDetection(
                poiDetectionType,
                poi,
                wayForPoi,
                Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                distance,
                timeDistance
            )
        }
    }
}
