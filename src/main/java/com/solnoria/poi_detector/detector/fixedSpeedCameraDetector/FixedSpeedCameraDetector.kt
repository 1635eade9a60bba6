/*
 * Decides whether a fixed speed camera, or a combined speed and red-light camera, should raise an
 * alarm, an info notice or nothing. detectPoi first drops other POI types and any location without
 * a heading or speed. It then measures the haversine distance, derives alarm and info radii from
 * the way's speed limit and the current speed, and runs the base class's cone check. If the cone
 * check passes, distance alone decides between alarm and info, and
 * getFixedOrSpeedAndRedlightDetection builds the detection class that matches the POI type.
 */
package com.solnoria.poi_detector.detector.fixedSpeedCameraDetector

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
import com.solnoria.poi_detector.detector.fixedSpeedCameraDetector.detection.FixedSpeedCameraDetection
import com.solnoria.poi_detector.detector.speedAndRedlightCameraDetector.detection.SpeedAndTrafficLightCameraDetection
import java.util.Calendar
import java.util.TimeZone

class FixedSpeedCameraDetector constructor(logger: Logger) :
    BasePoiDetector(
        PoiDetectorType.FixedSpeedCameraDetector,
        logger
    ) {

    /**
     * The bearing tolerance given to the base class depends only on the distance in meters and the
     * allowed alarm distance, not on the time to reach the POI.
     */
    override fun maximumBearingDifference(
        distanceInSecondsToPoi: Double,
        distanceInMeters: Double,
        allowedAlarmDistance: Double,
    ): Double = DetectorUtils.calculateAllowedMaxAngle(distanceInMeters, allowedAlarmDistance)

    /**
     * Maps the POI type to its detection class and throws for any other type; the type guard in
     * detectPoi keeps other types from reaching this method.
     */
    private fun getFixedOrSpeedAndRedlightDetection(
        poiType: PoiType,
        detectionType: DetectionType,
        poi: Poi,
        utc: Calendar,
        distanceToPoiInMeters: Double,
        distanceToPoiInSeconds: Double,
        wayForPoi: Way?,
    ): PoiDetection {
        return if (poiType == PoiType.FIXED_SPEED_CAMERA) {
            FixedSpeedCameraDetection(
                detectionType,
                poi,
                wayForPoi,
                utc,
                distanceToPoiInMeters,
                distanceToPoiInSeconds
            )
        } else if (poiType == PoiType.SPEED_AND_RED_LIGHT_CAMERA) {
            SpeedAndTrafficLightCameraDetection(
                detectionType,
                poi,
                wayForPoi,
                utc,
                distanceToPoiInMeters,
                distanceToPoiInSeconds
            )
        } else {
            throw IllegalArgumentException("PoiType must be either ${PoiType.SPEED_AND_RED_LIGHT_CAMERA} or ${PoiType.FIXED_SPEED_CAMERA}, but was $poiType")
        }
    }

    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        if ((poi.type != PoiType.SPEED_AND_RED_LIGHT_CAMERA && poi.type != PoiType.FIXED_SPEED_CAMERA) || !gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }
        val distanceInMeters: Double = DistanceCalculator.haversineDistance(gpsLocation, poi)
        // This is the time to reach the camera at the current speed. With Double division, a speed
        // of zero gives Infinity instead of an exception.
        val distanceInSeconds: Double = distanceInMeters / gpsLocation.speed
        // When there is no way, the speed limit falls back to 0.0.
        val speedLimitInKmh: Double = wayForPoi?.speedLimit ?: 0.0
        val allowedAlarmDistance: Int =
            DetectorUtils.calculateAllowedAlarmDistance(
                poi,
                speedLimitInKmh,
                gpsLocation.speed
            ).toInt()
        // The alarm radius is truncated to whole meters, and the info radius is twice that value.
        val allowedInfoDistance: Int = allowedAlarmDistance * 2
        // A geometry with no first or last heading uses the undirected cone check; otherwise the
        // directional variant is used and keyed by the POI's uuid.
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
        if (isInCone == DetectionType.NONE) {
            return null
        }

        // Only the NONE result of the cone check is used. The radius is computed again here
        // without truncation, and the level comes from distance alone.
        val allowedDistance =
            DetectorUtils.calculateAllowedAlarmDistance(poi, speedLimitInKmh, gpsLocation.speed)
        // With an allowed distance of 300 m, 250 m gives ALARM, 450 m gives INFO and 600 m returns
        // null. Exactly 300 m also returns null, because both comparisons are strict.
        val detectionType = if (distanceInMeters < allowedDistance) {
            DetectionType.ALARM
        } else if (allowedDistance < distanceInMeters && distanceInMeters < 2 * allowedDistance) {
            DetectionType.INFO
        } else {
            return null
        }
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        return getFixedOrSpeedAndRedlightDetection(
            poi.type,
            detectionType,
            poi,
            utc,
            distanceInMeters,
            distanceInSeconds,
            wayForPoi
        )
    }
}
