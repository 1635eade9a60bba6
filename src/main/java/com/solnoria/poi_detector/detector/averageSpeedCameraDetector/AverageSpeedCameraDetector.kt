/*
 * Feeds average speed camera POIs to one AverageSpeedCameraDetectionCalculator per uuid and lets
 * at most one resulting detection be active at a time. On each call that passes the type and fix
 * checks, the calculator of that POI advances, whatever is returned. The active detection stays
 * current while its last relevant timestamp matches one of the three latest distinct fix times.
 * While it is current, only results for its own POI replace it, except that a heading ALARM from
 * another POI may take over a path detection near its zone end. When it lapses, all calculators
 * reset their on-path counters, and the new result becomes active unless it is NONE.
 */
package com.solnoria.poi_detector.detector.averageSpeedCameraDetector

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
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale

private const val TAG = "AverageSpeedCameraDetector"

class AverageSpeedCameraDetector(
    private val mSecondsBeforeAlarm: Int,
    private val mSecondsBeforeInfo: Int,
    logger: Logger,
) :
    BasePoiDetector(PoiDetectorType.AverageSpeedCameraDetector, logger) {

    /**
     * The single detection currently reported. It can end up holding a NONE result from its own
     * POI, which is then not reported.
     */
    private var mActiveAverageSpeedCameraDetection: AverageSpeedCameraDetection? = null
    /**
     * Fix time of the last result that refreshed the active detection; it stays null until the
     * first non-NONE result. Matching it against mGpsLocationLinkedList decides whether the active
     * detection is still current.
     */
    private var mActiveAvgSpeedCameraDetectionLastRelevantTimestamp: Calendar? = null
    /**
     * Calculators keyed by POI uuid. They are created on first sight and not removed here, so each
     * zone's state persists across calls.
     */
    private val mAverageSpeedCameraDetectionManagerMap: MutableMap<String, AverageSpeedCameraDetectionCalculator> =
        LinkedHashMap()
    /**
     * Most recent fixes, newest first, at most three, all with distinct timestamps.
     */
    private val mGpsLocationLinkedList: LinkedList<GpsLocation> = LinkedList()

    /**
     * Called whenever the active detection lapses, so the on-path count of every zone restarts.
     */
    private fun notifyCalculatorsOfNoActiveDetection() {
        for (currentDetectionCalculator in mAverageSpeedCameraDetectionManagerMap.values) {
            currentDetectionCalculator?.onNoActiveDetection()
        }
    }

    override fun maximumBearingDifference(
        distanceInSecondsToPoi: Double,
        distanceInMeters: Double,
        allowedAlarmDistance: Double,
    ): Double {
        return DetectorUtils.calculateAllowedMaxAngle(distanceInMeters, allowedAlarmDistance)
    }

    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? {
        if (poi.type != PoiType.AVERAGE_SPEED_CAMERA) {
            return null
        }
        if (!gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null
        }

        // A new uuid gets its own calculator with this detector's seconds thresholds.
        if (mAverageSpeedCameraDetectionManagerMap[poi.uuid] == null) {
            mAverageSpeedCameraDetectionManagerMap[poi.uuid] =
                AverageSpeedCameraDetectionCalculator(
                    PoiDetectorType.AverageSpeedCameraDetector,
                    logger,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo,
                )
        }
        // avoid GPS locations with the same timestamp being added to the list twice
        var alreadyInList = false
        for (i in mGpsLocationLinkedList.indices) {
            if (gpsLocation.timestamp.timeInMillis ==
                mGpsLocationLinkedList[i].timestamp.timeInMillis
            ) {
                alreadyInList = true
            }
        }
        if (!alreadyInList) {
            // The oldest fix is dropped only when the new one is added, so three are kept.
            if (mGpsLocationLinkedList.size >= 3) {
                mGpsLocationLinkedList.removeLast()
            }
            mGpsLocationLinkedList.addFirst(gpsLocation)
        }

        val averageSpeedCameraDetectionCalculator: AverageSpeedCameraDetectionCalculator =
            mAverageSpeedCameraDetectionManagerMap[poi.uuid]!!
        // The calculator runs on every accepted call, so its state advances even when this method
        // returns null. Its detectPoi always builds an AverageSpeedCameraDetection, which this
        // cast relies on.
        val possibleNewDetection =
            averageSpeedCameraDetectionCalculator.detectPoi(
                poi,
                wayForPoi,
                gpsLocation,
                currentTime,
            ) as AverageSpeedCameraDetection

        // Example: the active detection is stamped at 10 s. Once fixes at 11, 12 and 13 s are
        // listed, 10 s has dropped off, and the next call falls through to the reset below. That
        // happens unless a same-POI result refreshed the stamp in the meantime.
        if (mActiveAvgSpeedCameraDetectionLastRelevantTimestamp != null) {
            for (linkedDetectionIterator in mGpsLocationLinkedList.indices) {
                val lastDetectionTimeMil: Long =
                    mActiveAvgSpeedCameraDetectionLastRelevantTimestamp!!.timeInMillis
                val currentGpsTimeMil: Long =
                    mGpsLocationLinkedList[linkedDetectionIterator].timestamp.timeInMillis
                logger.debug(
                    TAG,
                    String.format(
                        Locale.ENGLISH,
                        "Comparing timestamps - poi uuid: %s  -  " +
                            "current GPS: %s  Last detection: %s   Equal?: %s",
                        poi.uuid,
                        currentGpsTimeMil,
                        lastDetectionTimeMil,
                        currentGpsTimeMil == lastDetectionTimeMil,
                    ),
                )
                // A match means the active detection is current. The first matching fix decides
                // the outcome and ends the call.
                if (lastDetectionTimeMil == currentGpsTimeMil) {
                    if (possibleNewDetection.poi.uuid ==
                        mActiveAverageSpeedCameraDetection!!.poi.uuid
                    ) {
                        // For the same POI, its result replaces the active one even when it is
                        // NONE. A NONE leaves the stamp unrefreshed, so repeated NONEs let it
                        // lapse after three newer fixes.
                        mActiveAverageSpeedCameraDetection = possibleNewDetection
                        if (possibleNewDetection.detectionType == DetectionType.NONE) {
                            logger.debug(
                                TAG,
                                String.format(
                                    Locale.ENGLISH,
                                    "Detection type is NONE but poi is still on path - poi uuid: %s - " +
                                        "detection type gps timestamp: %s",
                                    mActiveAverageSpeedCameraDetection!!.poi.uuid,
                                    mActiveAverageSpeedCameraDetection!!.detectionTimestamp.timeInMillis,
                                ),
                            )
                            return null
                        }

                        mActiveAvgSpeedCameraDetectionLastRelevantTimestamp =
                            possibleNewDetection.detectionTimestamp
                        logger.debug(
                            TAG,
                            String.format(
                                Locale.ENGLISH,
                                "On same path for poi uuid: %s - detection type: %s gps timestamp: %s",
                                mActiveAverageSpeedCameraDetection!!.poi.uuid,
                                mActiveAverageSpeedCameraDetection!!.detectionType,
                                mActiveAverageSpeedCameraDetection!!.detectionTimestamp.timeInMillis,
                            ),
                        )
                        return mActiveAverageSpeedCameraDetection
                    } else if (
                        possibleNewDetection.detectionSource ===
                        AverageSpeedCameraDetection.DetectionSource.HEADING &&
                        possibleNewDetection.detectionType === DetectionType.ALARM
                    ) {
                        // Handover: another POI's heading ALARM replaces a path detection only
                        // when that zone is near its end. The old zone's end sign is disabled, and
                        // the stamp is kept rather than refreshed.
                        if (mActiveAverageSpeedCameraDetection!!.detectionSource ===
                            AverageSpeedCameraDetection.DetectionSource.PATH
                        ) {
                            val nearEndOfZone =
                                mActiveAverageSpeedCameraDetection!!
                                    .averageSpeedInformation!!
                                    .nearEndOfZone
                            if (nearEndOfZone) {
                                mActiveAverageSpeedCameraDetection!!
                                    .averageSpeedInformation!!
                                    .disableEndOfZoneSign()
                                mActiveAverageSpeedCameraDetection = possibleNewDetection
                                return possibleNewDetection
                            }
                        }
                    }
                    // Any other result for another POI is ignored while the active detection is
                    // current.
                    return null
                }
            }
        } else if (possibleNewDetection.detectionType == DetectionType.NONE) {
            return null
        } else {
            // The first non-NONE result ever becomes active, and its fix time becomes the stamp.
            mActiveAverageSpeedCameraDetection = possibleNewDetection
            if (possibleNewDetection.detectionType == DetectionType.NONE) {
                return null
            }
            mActiveAvgSpeedCameraDetectionLastRelevantTimestamp =
                possibleNewDetection.detectionTimestamp
            return mActiveAverageSpeedCameraDetection
        }
        if (mActiveAverageSpeedCameraDetection != null) {
            logger.debug(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Detection no longer valid, attempting to reset active " +
                        "average speed camera detection for poi uuid: %s  -  " +
                        "Assigning new active detection: poi uuid: %s - detection type: %s",
                    mActiveAverageSpeedCameraDetection!!.poi.uuid,
                    possibleNewDetection.poi.uuid,
                    possibleNewDetection.detectionType,
                ),
            )
        } else {
            logger.debug(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Detection no longer valid, attempting to reset, it is already null  -  " +
                        "Assigning new active detection: poi uuid: %s - detection type: %s",
                    possibleNewDetection.poi.uuid,
                    possibleNewDetection.detectionType,
                ),
            )
        }
        // Reached only when the stamp matches no listed fix. Every calculator, including the one
        // that produced possibleNewDetection, drops its on-path count before the new result is
        // considered.
        notifyCalculatorsOfNoActiveDetection()
        mActiveAverageSpeedCameraDetection = null
        if (possibleNewDetection.detectionType == DetectionType.NONE) {
            return null
        } else {
            // make the new detection the active detection
            mActiveAverageSpeedCameraDetection = possibleNewDetection
            mActiveAvgSpeedCameraDetectionLastRelevantTimestamp =
                possibleNewDetection.detectionTimestamp
        }
        return mActiveAverageSpeedCameraDetection
    }
}
