/*
 * Decides whether a danger POI ahead should raise an info or alarm detection, and records whether
 * it lies on the opposite side. detectPoi drops non-DANGER POIs and fixes without heading or
 * speed, then derives the distance in meters and in seconds. It uses the base class's plain cone
 * check, or the directional check that also reports an opposite-side flag when the POI geometry
 * has a first or last heading. Only INFO and ALARM results become a DangerOnTheRoadDetection; NONE
 * returns null.
 */
package com.solnoria.poi_detector.detector.unknownIncidentDetector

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
import com.solnoria.poi_detector.detector.unknownIncidentDetector.detection.DangerOnTheRoadDetection
import java.util.Calendar
import java.util.TimeZone

internal class DangerOnTheRoadDetector(
    private val mSecondsBeforeAlarm: Int,
    private val mSecondsBeforeInfo: Int,
    logger: Logger
) : BasePoiDetector(PoiDetectorType.DangerOnTheRoadDetector, logger) {

    override fun detectPoi(poi: Poi, wayForPoi: Way?, gpsLocation: GpsLocation, currentTime: Calendar): PoiDetection? =
        if (poi.type != PoiType.DANGER ||
            !gpsLocation.hasHeading() ||
            !gpsLocation.hasSpeed()) {
            null
        } else {
            // Calculate current POI distance
            val currentDistanceInMeters = DistanceCalculator.haversineDistance(gpsLocation, poi)
            // Seconds to reach the POI at the current speed, e.g. 300 m at 15 m/s gives 20 s; a
            // zero speed makes this floating division yield Infinity, or NaN at zero distance.
            val currentDistanceInSeconds = currentDistanceInMeters / gpsLocation.speed
            val wayHeading = wayForPoi?.speedLimit ?: 0.0

            // Check distance to POI and heading
            val detectionType: DetectionType
            val isOppositeSide: Boolean
            if (!poi.geometry.hasFirstOrLastHeading()) {
                detectionType = detectCone(
                    poi,
                    gpsLocation,
                    currentDistanceInMeters,
                    currentDistanceInSeconds,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo,
                    wayHeading
                )
                // The plain cone check returns only a detection type with no side information, so
                // the flag is fixed to false on this path.
                isOppositeSide = false
            } else {
                val result = detectConeDirectionalWithOppositeSideSupport(poi.uuid, poi, gpsLocation, currentDistanceInMeters, currentDistanceInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo, wayHeading)
                detectionType = result.detectionType
                isOppositeSide = result.isOppositeSide
            }

            when (detectionType) {
                DetectionType.NONE -> null
                // isOppositeSide is forwarded to PoiDetection, and the timestamp is the current
                // UTC time rather than the currentTime argument.
                DetectionType.INFO, DetectionType.ALARM -> DangerOnTheRoadDetection(
                    detectionType = detectionType,
                    poi = poi,
                    way = wayForPoi,
                    detectionTimestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                    distanceMeters = currentDistanceInMeters,
                    distanceSeconds = currentDistanceInSeconds,
                    isOppositeSide = isOppositeSide
                )
            }
        }
}
