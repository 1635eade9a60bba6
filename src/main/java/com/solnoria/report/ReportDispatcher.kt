/*
 * Holds the result of one reporting flow and turns it into ReportEvents for ReportManager. The
 * calls are meant to come in order: prepare clears state and sends an initial event, setFlowResult
 * stores the user's choice, and acceptReport sends that choice, clears it and fires the ready
 * event. rejectPoi sends a reject report and does not touch the stored result. A stored result
 * whose POI is UNDEFINED means nothing is pending.
 */
package com.solnoria.report

import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportAction.REJECT
import com.solnoria.communication.ReportablePoi.SPEED_LIMIT_ERROR
import com.solnoria.communication.ReportablePoi.UNDEFINED
import com.solnoria.communication.RoadSide.UNKNOWN
import com.solnoria.logging.Logger
import com.solnoria.report.ReportingFlow.ReportingFlowResult

class ReportDispatcher(
    private val logger: Logger,
    private val reportManager: ReportManager,
    private val reportReadyEventDispatcher: ReportReadyEventDispatcher,
) {

    companion object {
        /**
         * Sentinel that marks "no pending result"; checks only look at its UNDEFINED POI.
         */
        private val INVALID_FLOW_RESULT = ReportingFlowResult(UNDEFINED, UNKNOWN, ReportAction.UNDEFINED)
    }

    /**
     * Only setFlowResult and reset ever replace this value.
     */
    private var result = INVALID_FLOW_RESULT

    val reportReadyEventEmitter
        get() = reportReadyEventDispatcher.reportReadyEventEmitter

    private fun reset() {
        result = INVALID_FLOW_RESULT
    }

    fun setFlowResult(flowResult: ReportingFlowResult) {
        logger.debug(TAG, "Received $flowResult")
        // On an UNDEFINED result, the return leaves setFlowResult and keeps the earlier result
        // instead of clearing it.
        result = flowResult.takeUnless { it.reportablePoi == UNDEFINED } ?: run {
            logger.warning(TAG, "Flow result is invalid - dropping")
            return
        }
    }

    fun acceptReport(reportSource: ReportEvent.ReportSource) {
        // Splits the pending result into POI, road side and action. If nothing is pending, the
        // method logs a warning and sends nothing.
        val (poi, side, action) = result.takeUnless {
            it.reportablePoi == UNDEFINED
        } ?: run {
            logger.warning(TAG, "Report flow result hasn't been updated as expected - not sending")
            return
        }

        logger.debug(TAG, "Accept report from source: $reportSource")
        // Speed limit error info is attached only for SPEED_LIMIT_ERROR reports.
        reportManager.reportPoi(
            ReportEvent(
                reportablePoi = poi,
                useSavedLocation = true,
                roadSide = side,
                reportAction = action,
                reportSource = reportSource,
                speedLimitReportingInfo = if (poi == SPEED_LIMIT_ERROR) ReportEventSpeedLimitErrorInfo() else null,
            ),
        )
        // Clearing the result here means a second acceptReport without a new setFlowResult is
        // dropped with a warning.
        reset()

        // The ready event fires only after the report has been handed to reportManager.
        reportReadyEventDispatcher.dispatch()
    }

    /**
     * Throws away any pending result before the new flow starts.
     */
    fun prepare() {
        reset()

        // Sends an event with an UNDEFINED POI and an unknown source that does not use the saved
        // location.
        reportManager.reportPoi(
            ReportEvent(
                reportablePoi = UNDEFINED,
                useSavedLocation = false,
                reportSource = ReportEvent.ReportSource.Unknown,
            ),
        )
    }

    /**
     * The report is built from the view model's POI with the REJECT action and without the saved
     * location.
     */
    internal fun rejectPoi(poiReportingViewModel: PoiReportingViewModel, reportSource: ReportEvent.ReportSource) {
        val poi = poiReportingViewModel.reportablePoi
        logger.information(TAG, "Dispatching reject report for $poi")
        reportManager.reportPoi(
            ReportEvent(
                reportablePoi = poi,
                useSavedLocation = false,
                reportAction = REJECT,
                reportSource = reportSource,
            ),
        )
    }
}

/**
 * The log tag of this file's log calls.
 */
private val TAG = "SolnoriaApp" + ReportDispatcher::class.simpleName
