/*
 * Turns a spot-check POI and a GPS fix into an info or alarm detection. detectPoi drops other POI
 * types and fixes that lack heading or speed. It then computes the haversine distance and the
 * travel time at the current speed, and passes both with the two second thresholds to the base
 * class's cone check. The directional variant is used when the POI geometry has a first or last
 * heading. A NONE result yields null, while INFO or ALARM is wrapped in a SpotCheckDetection.
 */
package com.solnoria.poi_detector.detector.spotCheckDetector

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
import com.solnoria.poi_detector.detector.spotCheckDetector.detection.SpotCheckDetection
import java.util.Calendar
import java.util.TimeZone

/**
 * secondsBeforeAlarm and secondsBeforeInfo are not used here directly; they are handed unchanged
 * to the cone checks on every call.
 */
class SpotCheckDetector(
    private val secondsBeforeAlarm: Int,
    private val secondsBeforeInfo: Int,
    logger: Logger
) : BasePoiDetector(PoiDetectorType.SpotCheckDetector, logger) {

    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? =
        if (poi.type != PoiType.SPOT_CHECK ||
            !gpsLocation.hasHeading() ||
            !gpsLocation.hasSpeed()) {
            null
        } else {
            // Calculate current POI distance
            val currentDistanceInMeters = DistanceCalculator.haversineDistance(gpsLocation, poi)
            // Travel time to the POI at the current speed, e.g. 500 m at 25 m/s gives 20 s;
            // hasSpeed does not rule out zero, and a zero speed makes this floating division yield
            // Infinity, or NaN at zero distance, instead of throwing.
            val currentDistanceInSeconds = currentDistanceInMeters / gpsLocation.speed
            val wayHeading = wayForPoi?.speedLimit ?: 0.0

            // Check distance to POI and heading
            val detectionType = when {
                !poi.geometry.hasFirstOrLastHeading() ->
                    detectCone(
                        poi,
                        gpsLocation,
                        currentDistanceInMeters,
                        currentDistanceInSeconds,
                        secondsBeforeAlarm,
                        secondsBeforeInfo,
                        wayHeading
                    )
                else -> detectConeDirectional(poi.uuid, poi, gpsLocation, currentDistanceInMeters, currentDistanceInSeconds, secondsBeforeAlarm, secondsBeforeInfo, wayHeading)
            }

            when (detectionType) {
                DetectionType.NONE -> null
                // The timestamp is a fresh UTC clock reading taken here, not the currentTime
                // argument passed into detectPoi.
                DetectionType.INFO, DetectionType.ALARM -> SpotCheckDetection(
                    detectionType = detectionType,
                    poi = poi,
                    way = wayForPoi,
                    detectionTimestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                    distanceMeters = currentDistanceInMeters,
                    distanceSeconds = currentDistanceInSeconds
                )
            }
        }
}
