/*
 * Decides whether a car-on-shoulder POI should raise INFO or ALARM for the current GPS fix. It
 * rejects unsuitable input, then computes the straight-line distance and the time needed to reach
 * the POI. It picks the plain cone check or the directional check inherited from BasePoiDetector
 * and wraps any hit in a CarOnShoulderDetection. Unlike the congestion and distance-control
 * detectors, it uses the directional variant that also reports whether the POI lies on the
 * opposite side of the road.
 */
package com.solnoria.poi_detector.detector.carOnShoulderDetector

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
import com.solnoria.poi_detector.detector.carOnShoulderDetector.detection.CarOnShoulderDetection

import java.util.Calendar
import java.util.TimeZone

class CarOnShoulderDetector(
    private val mSecondsBeforeAlarm: Int,
    private val mSecondsBeforeInfo: Int,
    logger: Logger,
): BasePoiDetector(
    PoiDetectorType.CarOnShoulderDetector,
    logger
) {

    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? {
        // Heading and speed are both required, because the cone checks depend on direction and the
        // time distance divides by speed.
        if (poi.type != PoiType.CAR_ON_SHOULDER || !gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }

        // Use Haversine distance for poi detection
        val distance = DistanceCalculator.haversineDistance(gpsLocation, poi)
        // Seconds until the POI is reached at the current speed, for example 500 m at 25 m/s gives
        // 20 s. A reported speed of 0 yields Infinity, or NaN at distance 0, rather than an
        // exception.
        val timeDistance = distance / gpsLocation.speed

        // With no known way the cone checks receive a speed limit of 0.0.
        val speedLimit = wayForPoi?.speedLimit ?: 0.0

        var poiDetectionType: DetectionType;
        // Stays false for POIs without heading, since only the directional check can tell the
        // side.
        var isOppositeSide = false

        // Handle simple POIs (no heading in geometry)
        if (!poi.geometry.hasFirstOrLastHeading()) {
            poiDetectionType = detectCone(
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
            val conePolygonWithLineSideDetectionResult = detectConeDirectionalWithOppositeSideSupport(
                poi.uuid,
                poi,
                gpsLocation,
                distance,
                timeDistance,
                mSecondsBeforeAlarm,
                mSecondsBeforeInfo,
                speedLimit
            )

            // The directional result carries both the INFO/ALARM/NONE outcome and the side flag,
            // and both are needed for the detection.
            poiDetectionType = conePolygonWithLineSideDetectionResult.detectionType
            isOppositeSide = conePolygonWithLineSideDetectionResult.isOppositeSide
        }

        return when (poiDetectionType) {
            DetectionType.NONE -> null

            // The timestamp is read from the clock in UTC when the detection is created.
            DetectionType.INFO, DetectionType.ALARM -> CarOnShoulderDetection(
                poiDetectionType,
                poi,
                wayForPoi,
                Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                distance,
                timeDistance,
                isOppositeSide
            )

        }
    }
}
