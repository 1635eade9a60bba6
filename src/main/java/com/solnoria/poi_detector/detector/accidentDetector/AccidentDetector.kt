/*
 * Turns ACCIDENT POIs into INFO or ALARM detections, but only when the fix has both a heading and
 * a speed. The distance to the POI, in metres and in seconds at the current speed, goes to a cone
 * check of the base class together with the way's speed limit. The directional cone check is used
 * when the POI geometry has a first or last heading, and the plain one otherwise. The
 * DetectionType that comes back picks the outcome, and NONE gives null. No state is kept between
 * calls.
 */
package com.solnoria.poi_detector.detector.accidentDetector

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
import com.solnoria.poi_detector.detector.accidentDetector.detection.AccidentDetection
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone

class AccidentDetector(
    private val mSecondsBeforeAlarm: Int,
    private val mSecondsBeforeInfo: Int,
    logger: Logger,
) : BasePoiDetector(PoiDetectorType.AccidentDetector, logger) {

    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        if (poi.type != PoiType.ACCIDENT) {
            return null
        }
        // A fix without a heading or a speed yields no detection, since the seconds figure below
        // divides by the speed.
        if (!gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }

        val distanceInMeters =
            DistanceCalculator.haversineDistance(gpsLocation, poi)
        // Time to reach the POI at the current speed, e.g. 300 m at 20 m/s gives 15 s.
        val distanceInSeconds = distanceInMeters / gpsLocation.speed
        // With no way, the speed limit handed to either cone check is 0.0.
        val detectionType: DetectionType = if (poi.geometry.hasFirstOrLastHeading()) {
            detectConeDirectional(
                poi.uuid,
                poi,
                gpsLocation,
                distanceInMeters,
                distanceInSeconds,
                mSecondsBeforeAlarm,
                mSecondsBeforeInfo,
                wayForPoi?.speedLimit ?: 0.0,
            )
        } else {
            detectCone(
                poi,
                gpsLocation,
                distanceInMeters,
                distanceInSeconds,
                mSecondsBeforeAlarm,
                mSecondsBeforeInfo,
                wayForPoi?.speedLimit ?: 0.0,
            )
        }
        // INFO and ALARM build the same detection apart from its type. The timestamp is the
        // wall-clock time in UTC at this call, not currentTime or the fix time.
        return when (detectionType) {
            DetectionType.NONE -> null
            DetectionType.INFO -> AccidentDetection(
                detectionType,
                poi,
                wayForPoi,
                Objects.requireNonNull(
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                ),
                distanceInMeters,
                distanceInSeconds,
            )

            DetectionType.ALARM -> AccidentDetection(
                detectionType,
                poi,
                wayForPoi,
                Objects.requireNonNull(
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                ),
                distanceInMeters,
                distanceInSeconds,
            )
        }
    }
}
