/*
 * Builds report events from the current UI detection state and answers yes/no questions about
 * pending reports. Each builder starts from a ReportEvent and sets road info from the way at the
 * location. Reports other than NEW also get a ReportEventDetectionInfo, whose duration runs from a
 * start timestamp the caller passes to the event's GPS timestamp. NEW reports get no detection
 * info; instead, empty displayed speed limits are filled in. The object holds no state, so callers
 * keep pending events and period starts between calls.
 */
package com.solnoria.report

import com.solnoria.PoiUiEvent
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportEventDetectionInfo
import com.solnoria.communication.ReportEventDetectionState
import com.solnoria.communication.ReportEventDetectionStrategy
import com.solnoria.communication.ReportEventRoadInfo
import com.solnoria.communication.ReportablePoi
import com.solnoria.geospatial.extensions.isLoggingAllowed
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.utility.MetersPerSecond

import java.time.Duration
import java.util.Calendar

object ReportingHelper {

    /**
     * Returns an IGNORE report only when the event is currently confirmable with a known POI uuid
     * that differs from the uuid already in reportedEvent; otherwise it returns null, so the same
     * POI never yields a second ignore report in a row.
     */
    fun createIgnoreReport(
        poiUiEvent: PoiUiEvent,
        reportedEvent: ReportEvent?,
        confirmablePeriodStart: Calendar?,
    ): ReportEvent? {
        // Outside the confirmable state both values are null, which forces the null return below.
        val (poiUuid, poiType) = if (poiUiEvent.isCurrentlyConfirmable()) {
            poiUiEvent.poiDetection?.poi?.uuid to poiUiEvent.poiDetection?.poi?.type
        } else {
            null to null
        }

        // A null reportedEvent, or one without detection info, compares as null here and so never
        // blocks a new ignore report.
        if (poiUuid != null && reportedEvent?.detectionInfo?.poiUuid != poiUuid) {
            // Road info here falls back to empty strings and false when no way is known, unlike
            // createRoadInfo, which returns null in that case.
            val reportEventBase =
                ReportEvent(
                    reportablePoi =
                        PoiReportingViewModel.reportablePoiFor(
                            poi = poiType ?: PoiType.UNKNOWN,
                        ),
                    useSavedLocation = false,
                    reportAction = ReportAction.IGNORE,
                    reportSource = ReportEvent.ReportSource.SystemGenerated,
                    roadInfo =
                        ReportEventRoadInfo(
                            wayId = poiUiEvent.wayAtLocation?.wayId ?: "",
                            wayName = poiUiEvent.wayAtLocation?.wayName ?: "",
                            routeNumber = poiUiEvent.wayAtLocation?.routeNumber ?: "",
                            countryCode = poiUiEvent.poiDetection?.poi?.countryCode ?: "",
                            isMotorway = poiUiEvent.wayAtLocation?.isMotorway == true,
                        ),
                )
            // The confirmable period start becomes the duration start; a null start gives a
            // duration of -1.0.
            return addDetectionInfo(
                reportEventBase,
                poiUiEvent,
                confirmablePeriodStart,
            )
        }
        return null
    }

    /**
     * NEW reports only get road info and displayed speed limits, while any other action gets fresh
     * detection info first. Road info is replaced in both branches, so a null way clears it, and a
     * null pending event returns null.
     */
    fun createReportFromPending(
        pendingEvent: ReportEvent?,
        poiUiEvent: PoiUiEvent,
        startOfDetectionState: Calendar?,
    ): ReportEvent? =
        if (isNew(pendingEvent)) {
            pendingEvent
                ?.copy(
                    roadInfo = createRoadInfo(poiUiEvent),
                )?.let {
                    // The displayed limits are wrapped as MetersPerSecond without any conversion.
                    augmentWithSpeedLimitReportingDataIfNeeded(
                        it,
                        poiUiEvent.waySpeedLimit?.toFloat(),
                        poiUiEvent.advisorySpeedLimit?.toFloat(),
                    )
                }
        } else {
            pendingEvent
                ?.let {
                    addDetectionInfo(
                        it,
                        poiUiEvent,
                        startOfDetectionState,
                    )
                }?.copy(
                    roadInfo = createRoadInfo(poiUiEvent),
                )
        }

    /**
     * Returns the timestamp that marks the start of a detection period.
     * This is the GPS timestamp of an alarm/info detection; it is not available
     * for other states.
     */
    fun getDetectionPeriodStart(poiUiEvent: PoiUiEvent): Calendar? =
        when (poiUiEvent.poiDetection?.detectionType) {
            DetectionType.ALARM, DetectionType.INFO -> {
                poiUiEvent.gpsLocation.timestamp
            }

            // The when is used as an expression, so it must cover every DetectionType value plus
            // null.
            DetectionType.NONE, null -> {
                null
            }
        }

    /**
     * A null event is never NEW.
     */
    fun isNew(reportEvent: ReportEvent?) = reportEvent?.reportAction == ReportAction.NEW

    /**
     * Uuids are compared with null equality, so a missing pending ignore and a report without
     * detection info (null == null) also return true.
     */
    fun shouldCancelScheduledIgnoreEvent(
        reportEvent: ReportEvent,
        pendingIgnoreEvent: ReportEvent?,
    ): Boolean =
        !isNew(reportEvent) && pendingIgnoreEvent?.detectionInfo?.poiUuid == reportEvent.detectionInfo?.poiUuid

    /**
     * Speed limit error reports are left out even when NEW.
     */
    fun shouldResetNewReportTimeout(reportEvent: ReportEvent): Boolean =
        isNew(reportEvent) && reportEvent.reportablePoi != ReportablePoi.SPEED_LIMIT_ERROR

    /**
     * Needs a pending ignore event, plus either a terminal event or a changed POI.
     */
    fun shouldScheduleIgnoreReport(
        pendingIgnoreEvent: ReportEvent?,
        poiUiEvent: PoiUiEvent,
    ): Boolean = pendingIgnoreEvent != null && (poiUiEvent.isTerminalEvent() || poiUiEvent.hasChangedPoi())

    /**
     * The country code falls back to an empty string when there is no POI, but the result is null
     * whenever the way is unknown.
     */
    fun createRoadInfo(poiUiEvent: PoiUiEvent): ReportEventRoadInfo? {
        val poiDetection = poiUiEvent.poiDetection
        val wayAtLocation = poiUiEvent.wayAtLocation
        if (wayAtLocation != null) {
            return ReportEventRoadInfo(
                wayId = wayAtLocation.wayId,
                wayName = wayAtLocation.wayName,
                routeNumber = wayAtLocation.routeNumber,
                countryCode = poiDetection?.poi?.countryCode ?: "",
                isMotorway = wayAtLocation.isMotorway,
            )
        }
        return null
    }

    /**
     * Picks detection info by state. A currently confirmable event uses the live detection. A
     * post-alarm confirmable event uses the stored post-alarm POI values. Otherwise the live
     * detection is used, unless it is missing or is an upcoming-speed-limit or speeding detection;
     * then detection info becomes null and overwrites any earlier value.
     */
    private fun addDetectionInfo(
        activeReport: ReportEvent,
        poiUiEvent: PoiUiEvent,
        startOfDetectionState: Calendar?,
    ): ReportEvent {
        // A missing start gives -1.0; for example, a start of 10:00:00.000 and a GPS time of
        // 10:00:02.500 give 2.5.
        val durationInSecondCount =
            if (startOfDetectionState != null) {
                durationTo(startOfDetectionState, poiUiEvent.gpsLocation.timestamp)
            } else {
                -1.0
            }
        val detectionInfo =
            if (poiUiEvent.isCurrentlyConfirmable()) {
                createReportEventDetectionInfo(poiUiEvent, durationInSecondCount)
            } else if (poiUiEvent.isPostAlarmConfirmable()) {
                // Post-alarm values fall back to "-1", UNKNOWN and -1.0, while the strategy and
                // logging flag still come from the live detection when there is one.
                ReportEventDetectionInfo(
                    poiUuid = poiUiEvent.getPostAlarmPeriodPoiId() ?: "-1",
                    poiType = poiUiEvent.getPostAlarmPeriodPoiType() ?: PoiType.UNKNOWN,
                    detectionState = getDetectionState(poiUiEvent),
                    durationInState = durationInSecondCount,
                    shortestPoiDistance = poiUiEvent.getPostAlarmPeriodPoiDistance() ?: -1.0,
                    detectionStrategy = getDetectionStrategy(poiUiEvent.poiDetection),
                    allowLogging = poiUiEvent.poiDetection?.poi?.isLoggingAllowed() ?: true,
                )
            } else {
                if (poiUiEvent.poiDetection != null && poiUiEvent.poiDetection !is UpcomingSpeedLimitDetection && poiUiEvent.poiDetection !is SpeedingDetection) {
                    createReportEventDetectionInfo(
                        poiUiEvent,
                        durationInSecondCount,
                    )
                } else {
                    null
                }
            }
        return activeReport.copy(detectionInfo = detectionInfo)
    }

    /**
     * Without a POI this gives uuid "-1", type UNKNOWN and logging allowed; without a detection it
     * also gives distance -1.0.
     */
    private fun createReportEventDetectionInfo(
        poiUiEvent: PoiUiEvent,
        durationInState: Double,
    ) = ReportEventDetectionInfo(
        poiUuid = poiUiEvent.poiDetection?.poi?.uuid ?: "-1",
        poiType = poiUiEvent.poiDetection?.poi?.type ?: PoiType.UNKNOWN,
        detectionState = getDetectionState(poiUiEvent),
        durationInState = durationInState,
        shortestPoiDistance = poiUiEvent.poiDetection?.distanceMeters ?: -1.0,
        detectionStrategy = getDetectionStrategy(poiUiEvent.poiDetection),
        allowLogging = poiUiEvent.poiDetection?.poi?.isLoggingAllowed() ?: true,
    )

    /**
     * Confirmable is checked first, so a confirmable alarm is reported as CONFIRMABLE rather than
     * ALARM.
     */
    private fun getDetectionState(poiUiEvent: PoiUiEvent) =
        when {
            poiUiEvent.isCurrentlyConfirmable() || poiUiEvent.isPostAlarmConfirmable() -> ReportEventDetectionState.CONFIRMABLE
            poiUiEvent.poiDetection?.detectionType == DetectionType.ALARM -> ReportEventDetectionState.ALARM
            poiUiEvent.poiDetection?.detectionType == DetectionType.INFO -> ReportEventDetectionState.INFO
            else -> ReportEventDetectionState.NONE
        }

    /**
     * A missing detection maps to NONE rather than to either strategy.
     */
    private fun getDetectionStrategy(poiDetection: PoiDetection?) =
        when (poiDetection?.detectionStrategy) {
            PoiDetection.DetectionStrategy.ROAD_NETWORK -> ReportEventDetectionStrategy.ROAD_NETWORK
            PoiDetection.DetectionStrategy.CLASSIC -> ReportEventDetectionStrategy.CLASSIC
            null -> ReportEventDetectionStrategy.NONE
        }

    /**
     * Whole milliseconds are divided by 1000.0, so finer precision is dropped, and a start after
     * the end gives a negative duration.
     */
    private fun durationTo(
        startTime: Calendar,
        endTime: Calendar,
    ) = Duration.between(startTime.toInstant(), endTime.toInstant()).toMillis() / 1000.0

    /**
     * Fills only limits that are still null in the existing data, so values captured earlier win;
     * a report without speed limit info comes back unchanged.
     */
    private fun augmentWithSpeedLimitReportingDataIfNeeded(
        reportEvent: ReportEvent,
        displayedWaySpeedLimit: Float?,
        displayedAdvisorySpeedLimit: Float?,
    ): ReportEvent {
        val data = reportEvent.speedLimitReportingInfo ?: return reportEvent

        val waySpeedLimit = displayedWaySpeedLimit?.let { MetersPerSecond(it) }
        val advisorySpeedLimit = displayedAdvisorySpeedLimit?.let { MetersPerSecond(it) }

        return reportEvent.copy(
            speedLimitReportingInfo = data.copy(
                speedLimitDisplayedAtTimeOfReport = data.speedLimitDisplayedAtTimeOfReport
                    ?: waySpeedLimit,
                advisorySpeedLimitDisplayedAtTimeOfReport = data.advisorySpeedLimitDisplayedAtTimeOfReport
                    ?: advisorySpeedLimit,
            ),
        )
    }
}
