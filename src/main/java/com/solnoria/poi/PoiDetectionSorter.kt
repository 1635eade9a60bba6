/*
 * Picks the one POI detection to present from a list of candidates. filterDetections walks the
 * candidates from nearest to farthest in seconds and drops those rejected by feature toggles,
 * alarm settings, the opposite-side handler or the entered-average-zone rule. It scores each
 * remaining candidate with the companion's weighted score, writes that score back onto the
 * detection, and keeps the best one. Every candidate and the final choice are logged. The
 * companion scoring functions use no instance state, so they can be called without a sorter.
 */
package com.solnoria.poi

import android.content.Context

import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.common.OppositeSideDetectionHandler
import com.solnoria.geospatial.extensions.isLoggingAllowed
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.accidentDetector.detection.AccidentDetection
import com.solnoria.poi_detector.detector.animalDetector.detection.AnimalDetection
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection
import com.solnoria.poi_detector.detector.congestionDetector.detection.CongestionDetection
import com.solnoria.poi_detector.detector.emergencyVehicleDetector.detection.EmergencyVehicleDetection
import com.solnoria.poi_detector.detector.fixedSpeedCameraDetector.detection.FixedSpeedCameraDetection
import com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector.detection.HelicopterSpeedCameraDetection
import com.solnoria.poi_detector.detector.redLightCameraDetector.detection.TrafficLightCameraDetection
import com.solnoria.poi_detector.detector.roadworkDetector.detection.RoadworkDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.detection.SchoolRoadDetection
import com.solnoria.poi_detector.detector.speedAndRedlightCameraDetector.detection.SpeedAndTrafficLightCameraDetection
import com.solnoria.poi_detector.detector.speedCameraDetector.detection.SpeedCameraDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.spotCheckDetector.detection.SpotCheckDetection
import com.solnoria.poi_detector.detector.unknownIncidentDetector.detection.DangerOnTheRoadDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel

import unnamed.ErrorReporter2

import java.util.Locale

class PoiDetectionSorter(
    private val oppositeSideDetectionHandler: OppositeSideDetectionHandler,
    private val mLogger: Logger,
    private val context: Context,
    private val featureToggleRouter: FeatureToggleRouter,
) {
    private val TAG = "SolnoriaAppPoiDetectionSorter"

    /**
     * Returns true when a detection of this type must be discarded. Emergency vehicles are dropped
     * when their toggle is off. Congestion is dropped when either the slow-moving-traffic toggle
     * or the per-type alarm setting is off, and a fresh AlarmSettingsPoiViewModel is built for
     * each congestion detection to read that setting. Every other type is kept.
     */
    private fun ignorePoiDetection(poiType: PoiType): Boolean {
        return when (poiType) {
            PoiType.EMERGENCY_VEHICLE -> {
                if (!featureToggleRouter.isEmergencyVehicleEnabled)
                    return true
                false
            }

            PoiType.CONGESTION -> {
                val alarmSettingsPoiViewModel = AlarmSettingsPoiViewModel(context, poiType)
                if (!featureToggleRouter.isSlowMovingTrafficEnabled || !alarmSettingsPoiViewModel.poiTypeEnabled)
                    return true
                false
            }

            else -> false
        }
    }

    /**
     * Returns null for an empty list, when every candidate is filtered out, or when every score is
     * exactly 0.0, because closestScore starts at 0.0 and the comparison is strict. Only
     * candidates that pass the filters get their score field overwritten; discarded ones keep
     * whatever score they had.
     */
    fun filterDetections(poiDetections: List<PoiDetection>): PoiDetection? {
        var closestScore = 0.0
        var closestPoiDetectionWithHighestScore: PoiDetection? = null
        // sortedBy returns a new list, so the caller's list keeps its order. Going from the
        // smallest distanceSeconds upward, together with the strict ">" below, makes the nearer
        // detection win when two scores tie.
        poiDetections.sortedBy { it.distanceSeconds }.forEach { poiDetection ->
            // ------------------- FILTERS ---------------------
            // Do not consider detections for all type in ignorePoiDetection function
            if (ignorePoiDetection(poiDetection.poi.type)) {
                mLogger.information(
                    TAG,
                    "Discarding detection of not allowed POI type: ${poiDetection.poi.type}, ${poiDetection.poi.uuid}"
                )
                // Inside forEach, return@forEach acts as "continue": it skips this candidate only.
                return@forEach
            }

            // Do not consider opposite side detections if user is in the other side of
            // the road and preference is not to show it
            if (!oppositeSideDetectionHandler.shouldShowDetection(poiDetection)) {
                mLogger.debug(
                    TAG, String.format(
                        Locale.ROOT,
                        "Discarding opposite side detection of POI %s (%s) due to user settings",
                        poiDetection.poi.type, poiDetection.poi.uuid
                    )
                )
                return@forEach
            }


            // An average speed camera at exactly 0.0 meters is treated as already entered, and it
            // is discarded unless the average-speeding-zone assistant toggle is on.
            if (poiDetection.poi.type == PoiType.AVERAGE_SPEED_CAMERA && poiDetection.distanceMeters == 0.0 && !featureToggleRouter.isAverageSpeedingZoneAssistantEnabled) {
                mLogger.debug(
                    TAG,
                    "Discarding average speed camera detection info since we have entered it and user is not a premium user"
                )
                return@forEach
            }


            // ------------------- SCORE CALC ---------------------
            val poiDetectionScore = PoiDetectionSorter.calculateTotalScore(poiDetection)
            // Example: an ALARM fixed speed camera at 7 s scores 1.0*0.51 + 0.5*0.245 + 0.8*0.245
            // = 0.8285. An INFO congestion with a known speed at 3 s scores 0*0.51 + 0.6*0.245 +
            // 1.0*0.245 = 0.392. The camera replaces the congestion even though it is farther
            // away.
            if (poiDetectionScore > closestScore) {
                closestPoiDetectionWithHighestScore = poiDetection
                closestScore = poiDetectionScore
            }
            poiDetection.score = poiDetectionScore

            // ------------------ LOGGING ----------------------
            mLogger.information(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "%20s - uuid: %s, poiType: %s, poiStatus: %s, longitude: %9.6f, latitude: %9.6f, detectionType: %s, distance: %.2f meters / %.2f seconds, " +
                            "isOppositeSide: %s, detectionStrategy: %s, score: %f",
                    "Candidate Detection",
                    poiDetection.poi.uuid,
                    poiDetection.poi.type,
                    poiDetection.poi.status,
                    poiDetection.poi.x,
                    poiDetection.poi.y,
                    poiDetection.detectionType,
                    poiDetection.distanceMeters,
                    poiDetection.distanceSeconds,
                    poiDetection.isOppositeSide,
                    poiDetection.detectionStrategy,
                    poiDetectionScore
                ),
                poiDetection.poi.isLoggingAllowed()
            )
        }

        // The closing log runs only when a detection was chosen. It reports closestScore, which
        // equals the score stored on that detection.
        if (closestPoiDetectionWithHighestScore != null) {
            // ---------------------- LAST DECISION ---------------------------
            mLogger.information(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "%20s - uuid: %s, poiType: %s, poiStatus: %s, longitude: %9.6f, latitude: %9.6f, detectionType: %s, distance: %.2f meters / %.2f seconds, " +
                            "isOppositeSide: %s, score: %f",
                    "Detection",
                    closestPoiDetectionWithHighestScore!!.poi.uuid,
                    closestPoiDetectionWithHighestScore!!.poi.type,
                    closestPoiDetectionWithHighestScore!!.poi.status,
                    closestPoiDetectionWithHighestScore!!.poi.x,
                    closestPoiDetectionWithHighestScore!!.poi.y,
                    closestPoiDetectionWithHighestScore!!.detectionType,
                    closestPoiDetectionWithHighestScore!!.distanceMeters,
                    closestPoiDetectionWithHighestScore!!.distanceSeconds,
                    closestPoiDetectionWithHighestScore!!.isOppositeSide,
                    closestScore
                ),
                closestPoiDetectionWithHighestScore!!.poi.isLoggingAllowed()
            )
        }

        return closestPoiDetectionWithHighestScore
    }

    companion object {
        /**
         * Score Range - 0 to 1.0
         */
        fun calculateTotalScore(poiDetection: PoiDetection): Double {
            // The weights add up to 1.0, so when each sub-score is in [0, 1] the total is too. The
            // detection-type weight (0.51) is larger than the other two together (0.49). So any
            // ALARM detection scoring 1.0 there totals at least 0.51 and beats every INFO,
            // roadwork or school-road detection, which can reach at most 0.49.
            val detectionTypeScore = calculateDetectionTypeScore(poiDetection)
            val poiTypeScore = calculatePoiTypeScore(poiDetection)
            val distanceScore = calculateDistanceScore(poiDetection)

            // Combine scores (adjust weights based on importance)
            return detectionTypeScore * 0.51 + poiTypeScore * 0.245 + distanceScore * 0.245
        }

        /**
         * Score Range - 0 to 1.0
         */
        private fun calculateDistanceScore(poiDetection: PoiDetection): Double {
            // The first matching branch wins. Speeding is fixed at 0.01 and an entered average
            // camera at 0.05, whatever their distance. Emergency vehicles always get 1.0. Anything
            // else falls into 5-second bands: 12.3 s gives 0.6, exactly 25 s or more gives 0.0,
            // and a negative value lands in the first band and gives 1.0.
            return when {
                poiDetection is SpeedingDetection -> 0.01
                poiDetection is AverageSpeedCameraDetection && poiDetection.distanceMeters == 0.0 -> 0.05
                poiDetection is EmergencyVehicleDetection -> 1.0
                poiDetection.distanceSeconds < 5.0 -> 1.0
                poiDetection.distanceSeconds < 10.0 -> 0.8
                poiDetection.distanceSeconds < 15.0 -> 0.6
                poiDetection.distanceSeconds < 20.0 -> 0.4
                poiDetection.distanceSeconds < 25.0 -> 0.2
                else -> 0.0
            }
        }

        /**
         * Score Range - 0 to 1.0
         */
        private fun calculatePoiTypeScore(poiDetection: PoiDetection): Double {
            // The opposite-side check comes first, so an opposite-side detection scores 0.1
            // whatever its type, even an emergency vehicle. Congestion scores 0.15 when
            // congestionSpeed is null and 0.6 when it is set.
            return when {
                poiDetection.isOppositeSide -> 0.1
                poiDetection is EmergencyVehicleDetection -> 1.0
                poiDetection is CongestionDetection -> if (poiDetection.poi.congestionSpeed == null) 0.15 else 0.6
                poiDetection is FixedSpeedCameraDetection || poiDetection is TrafficLightCameraDetection || poiDetection is SpeedAndTrafficLightCameraDetection || poiDetection is SpeedCameraDetection || poiDetection is SpotCheckDetection -> 0.5
                poiDetection is AverageSpeedCameraDetection -> 0.4
                poiDetection is AccidentDetection || poiDetection is HelicopterSpeedCameraDetection -> 0.3
                poiDetection is DangerOnTheRoadDetection || poiDetection is AnimalDetection -> 0.2
                poiDetection is SpeedingDetection -> 0.02
                poiDetection is UpcomingSpeedLimitDetection -> 0.01

                else -> 0.1 // Default for unknown types
            }
        }

        /**
         * Score Range - 0 to 1.0
         */
        private fun calculateDetectionTypeScore(detection: PoiDetection): Double {
            // ALARM scores 1.0 except for roadwork and school-road detections, which score 0.0
            // like INFO. Any other detection type is reported through ErrorReporter2 and also
            // scored 0.0, so it can still be chosen only through the other two sub-scores.
            return when (detection.detectionType) {
                DetectionType.ALARM -> if (
                    detection is RoadworkDetection ||
                    detection is SchoolRoadDetection
                ) {
                    0.0
                } else {
                    1.0
                }

                DetectionType.INFO -> 0.0
                else -> {
                    ErrorReporter2.report("Detection type not supported")
                    0.0
                }
            }
        }
    }
}
