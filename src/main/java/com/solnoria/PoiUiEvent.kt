package com.solnoria

import com.solnoria.ext.isReportable
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi.PoiManager
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum

/**
 * Simple data class for notifying when POIs should be shown.
 *
 * If neither [poiDetection] nor [previousDetection] are set, there is no POI detection.
 * If [poiDetection] is set there is a POI detection.
 * If [previousDetection] is set and [poiDetection] is not then the POI detection has disappeared for [previousDetection].
 * If both [previousDetection] or [poiDetection] are set and point to different POIs then this is considered a re-detection.
 */
class PoiUiEvent(
    val poiDetection: PoiDetection?,
    val isContinuationOfOtherDetection: Boolean,
    val sortedActiveDetections: List<PoiDetection>,
    val gpsLocation: GpsLocation,
    val isMinimumSpeedReached: Boolean,
    val previousDetection: PoiManager.PreviousPoiDetection?,
    val wayAtLocation: Way?,
    private val additionalDetectionInfo: AdditionalDetectionInfo?,
    private val postAlarmPeriodInfo: PostAlarmPeriodInfo?,
    val confirmDurationInMillis: Long,
    isSpeedLimitEnabled: Boolean,
    speedLimit: Pair<Double?, Double?>,
    isAdvisorySpeedLimitEnabled: Boolean,
    advisorySpeedLimitUserSetting: AdvisorySpeedLimitSettingEnum,
) {
    /**
     * If speed limits is enabled, returns the legal speed limit, null otherwise.
     */
    val waySpeedLimit: Double? = if (isSpeedLimitEnabled) speedLimit.first else null

    /**
     * If advisory speed limits are enabled, returns the advisory speed limit, null otherwise.
     */
    val advisorySpeedLimit: Double? =
        if (isAdvisorySpeedLimitEnabled && advisorySpeedLimitUserSetting.isEnabled) speedLimit.second else null

    /**
     * True only when the caller's flag and the user's advisory setting are both enabled.
     * Initializers below still see the constructor parameter under this name, not this property.
     */
    val isAdvisorySpeedLimitEnabled: Boolean = isAdvisorySpeedLimitEnabled && advisorySpeedLimitUserSetting.isEnabled

    /**
     * If speed limits are enabled, returns the speed limit from the POI, null otherwise.
     */
    val speedLimitForPoi: Double? = if (isSpeedLimitEnabled) poiDetection?.speedLimitForPoi else null

    /**
     * If advisory speed limits are enabled, returns the advisory speed limit from the POI, null otherwise.
     */
    val advisorySpeedLimitForPoi: Double? =
        if (isAdvisorySpeedLimitEnabled && advisorySpeedLimitUserSetting.isEnabled) {
            poiDetection?.advisorySpeedLimitForPoi
        } else null

    /**
     * Indicates whether a speed limit that is not currently in effect applies soon (i.e. speed limits ramp effect).
     */
    val upcomingSpeedLimitDetection = sortedActiveDetections.firstOrNull { it.poi.type == PoiType.SPEED_LIMIT_CHANGE }

    /**
     * Indicates whether the user is currently speeding according to a speed limits ramp effect.
     */
    val isLegalSpeedingRespectingRampEffect: Boolean =
        sortedActiveDetections.any { detection -> detection.poi.type == PoiType.SPEED_LIMITED_ROAD }

    /**
     * Indicates whether the user is currently speeding according to an advisory speed limits ramp effect.
     */
    val isAdvisorySpeedingRespectingRampEffect: Boolean =
        sortedActiveDetections.any { detection ->
            detection.poi.type == PoiType.ADVISORY_SPEED_LIMITED_ROAD &&
                    advisorySpeedLimitUserSetting == AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT &&
                    waySpeedLimit != null && waySpeedLimit > gpsLocation.speed
        }

    /**
     * Indicates whether the user is currently speeding.
     */
    private val isSpeeding: Boolean = this.isLegalSpeedingRespectingRampEffect || this.isAdvisorySpeedingRespectingRampEffect ||
            (waySpeedLimit != null && gpsLocation.speed > waySpeedLimit) ||
            (isAdvisorySpeedLimitEnabled && advisorySpeedLimitUserSetting == AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT &&
                    advisorySpeedLimit != null && advisorySpeedLimit > 0 && gpsLocation.speed > advisorySpeedLimit)

    /**
     * The detection to show in the primary Poi Banner (if any). Picks out the configured [poiDetection] over the first detection in
     * [sortedActiveDetections] that should show in the primary Poi Banner.
     */
    val primaryBannerPoiDetection: PoiDetection? =
        when {
            // Falls back to the first entry of sortedActiveDetections that supports the primary
            // banner, so that list's order sets the priority. Yields null when no entry qualifies.
            poiDetection == null || !PoiViewModel(poiDetection.poi.type).poiSupportsPrimaryPoiBanner -> {
                sortedActiveDetections.find { detection ->
                    PoiViewModel(detection.poi.type).poiSupportsPrimaryPoiBanner
                }
            }

            else ->
                poiDetection
        }

    /**
     * The legal speed limit, regardless of whether speed limits are enabled.
     */
    val internalWaySpeedLimit: Double? = speedLimit.first

    /**
     * Null when no additional detection info was given.
     */
    fun shouldShowPoiInOppositeSideAsTonedDown(): Boolean? {
        return additionalDetectionInfo?.shouldShowPoiInOppositeSideAsTonedDown
    }

    /**
     * False unless both a current and a previous detection exist. Only the detection type is
     * compared, not which POI it is.
     */
    fun hasChangedDetectionType(): Boolean {
        // a POI is detected with another detection type than the previous detection
        return poiDetection != null && previousDetection?.poiDetection != null &&
                previousDetection.poiDetection.detectionType != poiDetection.detectionType
    }

    /**
     * POIs are matched by uuid. This is false for a first detection and for a terminal event,
     * since both sides must be present.
     */
    fun hasChangedPoi(): Boolean {
        // one POI was not detected anymore, and another one was detected
        return poiDetection != null && previousDetection?.poiDetection != null &&
                previousDetection.poiDetection.poi.uuid != poiDetection.poi.uuid
    }

    /**
     * The 300 m cut-off is strict and matches the one in PostAlarmPeriodInfo. A POI at exactly
     * 300.0 m is not confirmable.
     */
    fun isCurrentlyConfirmable(): Boolean {
        // When POI was just detected, within the radius (meters) and is reportable
        return poiDetection != null &&
                poiDetection.poi.type.isReportable &&
                poiDetection.distanceMeters < 300.0
    }


    /**
     * Also true when a different POI (by uuid) replaces the previous one, so this overlaps with
     * hasChangedPoi.
     */
    fun isFirstEvent(): Boolean {
        // All believable POI detections detected for the first time.
        return poiDetection != null &&
                (previousDetection?.poiDetection == null || previousDetection.poiDetection.poi.uuid != poiDetection.poi.uuid)
    }

    /**
     * A missing postAlarmPeriodInfo counts as not confirmable.
     */
    fun isPostAlarmConfirmable(): Boolean {
        return postAlarmPeriodInfo?.isConfirmable == true
    }

    /**
     * @property poiDetection The latest POI detection. if POI was not detected, returns null
     */
    fun isTerminalEvent(): Boolean {
        // This is the reverse of isFirstEvent: a previous detection exists and the current one is
        // null.
        return previousDetection?.poiDetection != null && poiDetection == null // POI detected previously, but not anymore
    }

    /**
     * All post-alarm getters below return null outside this period.
     */
    fun isWithinPostAlarmPeriod() = postAlarmPeriodInfo != null

    fun getPostAlarmDetection() = postAlarmPeriodInfo?.detection

    fun getPostAlarmPeriodPoiDistance() = postAlarmPeriodInfo?.poiDistance

    fun getPostAlarmPeriodPoiId() = postAlarmPeriodInfo?.poiUuid

    fun getPostAlarmPeriodPoiType() = postAlarmPeriodInfo?.poiType

    companion object
}
