/*
 * Raises an alarm for a traffic-light camera when the base class's cone check reports the position
 * within alarm range. detectPoi uses the same guards, distance and radius calculation as
 * FixedSpeedCameraDetector. Unlike that detector, it uses the cone check's level directly and
 * reports only ALARM, never INFO.
 */
package com.solnoria.poi_detector.detector.redLightCameraDetector

import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.DetectorUtils
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.BasePoiDetector
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.redLightCameraDetector.detection.TrafficLightCameraDetection
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone

class TrafficLightCameraDetector constructor(logger: Logger) :
    BasePoiDetector(PoiDetectorType.TrafficLightCameraDetector, logger) {
    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        // A location missing either heading or speed returns null before any distance is computed.
        if (poi.type != PoiType.TRAFFIC_LIGHT_CAMERA || !gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }
        val distanceInMeters: Double = DistanceCalculator.haversineDistance(gpsLocation, poi)
        // This is the time in seconds to reach the camera at the current speed; a speed of zero
        // gives Infinity.
        val distanceInSeconds: Double = distanceInMeters / gpsLocation.speed
        val speedLimitInKmh: Double = wayForPoi?.speedLimit ?: 0.0
        val allowedAlarmDistance: Int =
            DetectorUtils.calculateAllowedAlarmDistance(poi, speedLimitInKmh, gpsLocation.speed)
                .toInt()
        // The info radius is twice the truncated alarm radius. For example, 180.7 m becomes a 180
        // m alarm radius and a 360 m info radius.
        val allowedInfoDistance: Int = allowedAlarmDistance * 2
        // A POI without a first or last heading uses the undirected cone check; one with a heading
        // uses the directional variant keyed by its uuid.
        val isInCone = if (!poi.geometry.hasFirstOrLastHeading()) {
            detectCone(
                poi,
                gpsLocation,
                distanceInMeters,
                distanceInSeconds,
                allowedAlarmDistance,
                allowedInfoDistance,
                speedLimitInKmh
            )
        } else {
            detectConeDirectional(
                poi.uuid,
                poi,
                gpsLocation,
                distanceInMeters,
                distanceInSeconds,
                allowedAlarmDistance,
                allowedInfoDistance,
                speedLimitInKmh
            )
        }
        return when (isInCone) {
            // An INFO result from the cone check is dropped, so this detector warns only at alarm
            // range.
            DetectionType.NONE, DetectionType.INFO -> null
            DetectionType.ALARM -> TrafficLightCameraDetection(
                isInCone,
                poi,
                wayForPoi,
                Objects.requireNonNull(Calendar.getInstance(TimeZone.getTimeZone("UTC"))),
                distanceInMeters,
                distanceInSeconds
            )
        }
    }
}
