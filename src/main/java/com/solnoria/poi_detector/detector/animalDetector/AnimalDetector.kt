/*
 * Reports ANIMAL_NEARBY POIs that lie less than 750 m from the fix, going by straight-line
 * distance only; heading and speed are not consulted. A per-uuid map remembers the last reported
 * type, so each approach into range starts with one ALARM and continues as INFO. Leaving range
 * drops the entry, so the next approach alarms again.
 */
package com.solnoria.poi_detector.detector.animalDetector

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
import com.solnoria.poi_detector.detector.animalDetector.detection.AnimalDetection
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone

class AnimalDetector(logger: Logger) :
    BasePoiDetector(PoiDetectorType.AnimalDetector, logger) {

    /**
     * Previous reported type per animal POI uuid, kept between calls; POIs out of range are not
     * kept.
     */
    private val mPreviousDetectionTypes = HashMap<String, DetectionType>()

    companion object {
        // The limit is strict: at exactly 750 m the POI is out of range and reported as NONE.
        private const val ALARM_DISTANCE_IN_METERS = 750
    }

    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        if (poi.type != PoiType.ANIMAL_NEARBY) {
            return null
        }

        val distanceToAnimalInMeters: Double =
            DistanceCalculator.haversineDistance(gpsLocation, poi)
        // Distance alone gives only INFO or NONE; ALARM comes solely from the rule below.
        val detectionType: DetectionType = DetectionType.INFO.takeIf {
            distanceToAnimalInMeters < ALARM_DISTANCE_IN_METERS
        } ?: DetectionType.NONE

        // A POI's first in-range result after NONE is raised to ALARM, and its later in-range
        // results stay INFO. Distances 900, 700, 600, 800, 700 report NONE, ALARM, INFO, NONE, ALARM.
        val detectionTypeToReport: DetectionType =
            if (detectionType == DetectionType.INFO && (mPreviousDetectionTypes[poi.uuid] ?: DetectionType.NONE) == DetectionType.NONE
            ) {
                DetectionType.ALARM
            } else {
                detectionType
            }
        // Removing the entry on NONE, rather than storing NONE, keeps the map to in-range POIs.
        // The lookup above then defaults to NONE, which is what re-arms the ALARM.
        if (detectionTypeToReport == DetectionType.NONE) mPreviousDetectionTypes.remove(poi.uuid) else mPreviousDetectionTypes[poi.uuid] = detectionTypeToReport
        // Both reported types carry the wall-clock UTC time of this call, and AnimalDetection sets
        // their distances to zero.
        return when (detectionTypeToReport) {
            DetectionType.NONE -> null
            DetectionType.INFO -> AnimalDetection(
                detectionTypeToReport,
                poi,
                wayForPoi,
                Objects.requireNonNull(
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                ),
            )

            DetectionType.ALARM -> AnimalDetection(
                detectionTypeToReport,
                poi,
                wayForPoi,
                Objects.requireNonNull(
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")),
                ),
            )
        }
    }
}
