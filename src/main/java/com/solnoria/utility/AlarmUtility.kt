/*
 * Decides whether a POI detection event should raise an alarm or a warning, keeping the last
 * accepted event per POI uuid in one map for alarms and one for warnings. Each public check runs
 * shouldBlockEvent against its own map, then stores the event when it passes or continues another
 * detection. An accepted alarm is written to both maps, so it also counts as the prior event for
 * later warnings.
 */
package com.solnoria.utility

import com.solnoria.PoiUiEvent
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection

import java.util.Calendar

class AlarmUtility {

    private val mAlarmPoiUiEvents: MutableMap<String, PoiUiEvent> = mutableMapOf()
    private val mWarningPoiUiEvents: MutableMap<String, PoiUiEvent> = mutableMapOf()

    /**
     * Whether the alarm has changed detection (is first detection or type of detection for poi has changed)
     */
    private fun hasChangedDetection(poiUiEvent: PoiUiEvent): Boolean {
        return poiUiEvent.isFirstEvent() || poiUiEvent.hasChangedDetectionType()
    }

    private fun shouldBlockEvent(
        poiUiEvent: PoiUiEvent,
        poiUiEventMap: Map<String, PoiUiEvent>
    ): Boolean {
        if (poiUiEvent.poiDetection == null) return true

        // A POI with no stored event is let through at once, unless the event continues another
        // detection.
        if (poiUiEventMap[poiUiEvent.poiDetection!!.poi.uuid] == null && !poiUiEvent.isContinuationOfOtherDetection) {
            return false
        }

        (poiUiEvent.poiDetection as? SpeedingDetection)?.takeIf { it.forceAlarm }?.let { return false }

        (poiUiEvent.poiDetection as? UpcomingSpeedLimitDetection)
            ?.let { sld ->
                if (sld.forceAlarm) return false

                val advisorySpeedLimit = poiUiEvent.advisorySpeedLimit
                val gpsLocationSpeed = poiUiEvent.gpsLocation.speed
                // With no way, the limit falls back to 0.0. The event is blocked when an advisory
                // limit exists and the GPS speed is below the way's limit.
                val speedDetection = sld.way?.speedLimit.takeIf { sld.way != null } ?: 0.0

                if (advisorySpeedLimit != null && gpsLocationSpeed < speedDetection) return true
            }

        poiUiEvent.poiDetection.let { it as? AverageSpeedCameraDetection }
            ?.let { averageSpeedCameraDetection ->
                val previousEvent = poiUiEventMap[(poiUiEvent.poiDetection as AverageSpeedCameraDetection).poi.uuid]
                val previousDetection = previousEvent?.poiDetection as? AverageSpeedCameraDetection

                // Path detections pass when there is no earlier count to compare, or when the
                // exceeded-limit count rose, e.g. 2 stored and 3 now. An unchanged count falls
                // through and is blocked below.
                if (averageSpeedCameraDetection.detectionSource == AverageSpeedCameraDetection.DetectionSource.PATH) {
                    val lastAverageSpeedInformation = previousDetection?.averageSpeedInformation
                    if (lastAverageSpeedInformation == null) return false
                    if (averageSpeedCameraDetection.averageSpeedInformation!!.exceededSpeedLimitCount > previousDetection!!.averageSpeedInformation!!.exceededSpeedLimitCount) return false
                }

                // Every average-speed source except HEADING is blocked here; HEADING goes on to
                // the general checks.
                if (averageSpeedCameraDetection.detectionSource != AverageSpeedCameraDetection.DetectionSource.HEADING) {
                    return true
                }
            }

        // Blocked if the stored event for this POI is under two minutes old, if the detection is
        // neither first nor of a changed type, or if it continues another detection.
        return wasDetectedRecently(poiUiEvent, poiUiEventMap) || !hasChangedDetection(poiUiEvent) || poiUiEvent.isContinuationOfOtherDetection
    }

    private fun updateAlarmSparseArray(poiUiEvent: PoiUiEvent) {
        updateSparseArray(poiUiEvent, mAlarmPoiUiEvents)
    }

    private fun updateSparseArray(poiUiEvent: PoiUiEvent, poiUiEventMap: MutableMap<String, PoiUiEvent>) {
        poiUiEvent.poiDetection?.let { detection ->
            if (detection is AverageSpeedCameraDetection && detection.averageSpeedInformation != null) {
                detection.averageSpeedInformation = detection.averageSpeedInformation?.cloneObject()
            }
            poiUiEventMap[detection.poi.uuid] = poiUiEvent
        }
    }

    private fun updateWarningSparseArray(poiUiEvent: PoiUiEvent) {
        updateSparseArray(poiUiEvent, mWarningPoiUiEvents)
    }

    private fun wasDetectedRecently(
        poiUiEvent: PoiUiEvent,
        poiUiEventMap: Map<String, PoiUiEvent>
    ): Boolean {
        // check whether there has already been an alarm within the last 2 minutes
        val previousEvent = poiUiEventMap[poiUiEvent.poiDetection!!.poi.uuid] ?: return false
        // Cloning keeps add from moving the stored timestamp. E.g. a previous detection at
        // 10:00:00 gives a limit of 10:02:00, so a detection at 10:01:30 counts as recent.
        val detectionLastTime = (previousEvent.poiDetection!!.detectionTimestamp.clone() as Calendar).apply {
            add(Calendar.MINUTE, 2)
        }

        return poiUiEvent.poiDetection!!.detectionTimestamp.before(detectionLastTime)
    }

    fun isExceedingPoiSpeedLimit(poiUiEvent: PoiUiEvent): Boolean {
        // A null limit gives false. Otherwise the speed must exceed the limit plus 0.277778, e.g.
        // with a limit of 10, a speed of 10.2 gives false and 10.3 gives true.
        return poiUiEvent.speedLimitForPoi != null && poiUiEvent.gpsLocation.speed > poiUiEvent.speedLimitForPoi!! + 0.277778
    }


    fun shouldTriggerAlarm(poiUiEvent: PoiUiEvent): Boolean {
        val blocked = shouldBlockEvent(poiUiEvent, mAlarmPoiUiEvents)
        val shouldAlarm = !blocked
        // Continuations are stored even when blocked, so the next check compares against the
        // newest detection.
        if (!blocked || poiUiEvent.isContinuationOfOtherDetection) {
            updateAlarmSparseArray(poiUiEvent)
            updateWarningSparseArray(poiUiEvent)
        }


        return shouldAlarm
    }


    fun shouldTriggerWarning(poiUiEvent: PoiUiEvent): Boolean {
        val blocked = shouldBlockEvent(poiUiEvent, mWarningPoiUiEvents)
        val shouldAlarm = !blocked
        if (!blocked || poiUiEvent.isContinuationOfOtherDetection) {
            updateWarningSparseArray(poiUiEvent)
        }

        return shouldAlarm
    }


}
