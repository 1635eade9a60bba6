/*
 * Decides whether a mobile speed camera poi calls for an info or alarm warning at the current GPS
 * fix. detectPoi first filters by poi type and requires the fix to have both heading and speed. It
 * then computes the straight-line distance to the camera and the time to reach it at the current
 * speed. These values, together with the way's speed limit, go to the inherited cone check, which
 * uses its directional variant when the camera geometry has a heading. Only INFO and ALARM results
 * become a SpeedCameraDetection.
 */
package com.solnoria.poi_detector.detector.speedCameraDetector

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
import com.solnoria.poi_detector.detector.speedCameraDetector.detection.SpeedCameraDetection
import java.util.Calendar
import java.util.TimeZone

/**
 * Warns the driver about mobile speed cameras.
 *
 * Detection is made based on the (estimated) distance to the camera. Possible detection types are:
 * - None
 * - Info
 * - Alarm
 */
class SpeedCameraDetector(
    private val mSecondsBeforeAlarm: Int,
    private val mSecondsBeforeInfo: Int,
    logger: Logger,
) : BasePoiDetector(PoiDetectorType.SpeedCameraDetector, logger) {

    /**
     * The detection's timestamp is taken from the system clock in UTC, not from the currentTime
     * argument.
     */
    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? {

        // type check
        if (poi.type != PoiType.MOBILE_SPEED_CAMERA) {
            return null
        }

        // heading and speed check
        if (!gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }

        // calculate distance and seconds to speed camera
        val distanceMeters = DistanceCalculator.haversineDistance(gpsLocation, poi)
        // Seconds needed to reach the camera at the current speed; for example, 500 m at 25 m/s
        // gives 20 s.
        val distanceSeconds = distanceMeters / gpsLocation.speed

        // attempt to detect camera
        val wayMaxSpeed = wayForPoi?.speedLimit ?: 0.0

        // non-directional speed cameras use the plain cone, directional ones the directional cone
        val detectionType =
            if (!poi.geometry.hasFirstOrLastHeading()) {
                detectCone(
                    poi,
                    gpsLocation,
                    distanceMeters,
                    distanceSeconds,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo,
                    wayMaxSpeed,
                )
            } else {
                detectConeDirectional(
                    poi.uuid,
                    poi,
                    gpsLocation,
                    distanceMeters,
                    distanceSeconds,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo,
                    wayMaxSpeed,
                )
            }

        // NONE maps to no detection, so callers only ever receive warnings of info or alarm level.
        return when (detectionType) {
            DetectionType.NONE -> null
            DetectionType.INFO,
            DetectionType.ALARM,
            -> {
                SpeedCameraDetection(
                    detectionType,
                    poi,
                    wayForPoi,
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                    distanceMeters,
                    distanceSeconds,
                )
            }
        }
    }
}
