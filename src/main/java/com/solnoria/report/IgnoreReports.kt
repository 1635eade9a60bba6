/*
 * Delays and sends a single POI "ignore" report. prepareIgnoreReport must run first: it builds the
 * pending event that scheduleIfNeeded later starts on a timer of the event's confirm duration.
 * When the timer fires on the main thread, the event goes to the report sender, and the caller's
 * callback runs only if a request was created. A later report event, or a direct call, can cancel
 * the scheduled one by disposing its timer.
 */
package com.solnoria.report

import com.solnoria.PoiUiEvent
import com.solnoria.communication.ReportAction
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.logging.Logger
import java.util.Calendar
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable

class IgnoreReports(
    private val logger: Logger,
    private val reportSender: ReportSender
) {

    /**
     * The event whose timer is running; cancelScheduledIfNeeded compares incoming reports against
     * it.
     */
    private var scheduledIgnoreEvent: ReportEvent? = null
    /**
     * Last event built by prepareIgnoreReport; scheduling reads it without clearing it.
     */
    private var pendingIgnoreEvent: ReportEvent? = null
    /**
     * Disposing this drops the delayed send if it has not fired yet.
     */
    private var scheduledIgnoreDisposable: Disposable? = null

    fun prepareIgnoreReport(
        poiUiEvent: PoiUiEvent,
        reportedEvent: ReportEvent?,
        confirmablePeriodStart: Calendar?
    ) {
        pendingIgnoreEvent = ReportingHelper.createIgnoreReport(poiUiEvent, reportedEvent, confirmablePeriodStart)
    }

    fun cancelScheduledIfNeeded(reportEvent: ReportEvent) {
        if (ReportingHelper.shouldCancelScheduledIgnoreEvent(reportEvent, scheduledIgnoreEvent)) {
            cancelScheduledIgnoreReport()
        }
    }

    fun scheduleIfNeeded(poiUiEvent: PoiUiEvent, reportedEvent: (ReportEvent) -> Unit) {
        if (ReportingHelper.shouldScheduleIgnoreReport(pendingIgnoreEvent, poiUiEvent)) {
            pendingIgnoreEvent?.let { scheduleReport(it, poiUiEvent, reportedEvent) }
            // Recorded after the timer starts so a following report can find and cancel it.
            scheduledIgnoreEvent = pendingIgnoreEvent
        }
    }

    fun cancelScheduledIgnoreReport() {
        logger.information(TAG, "Cancelling POI Ignore report")
        scheduledIgnoreDisposable?.disposeIfNeeded()
        // Clearing the event means a later cancel check has nothing to match.
        scheduledIgnoreEvent = null
    }

    private fun scheduleReport(
        reportEvent: ReportEvent,
        poiUiEvent: PoiUiEvent,
        onEventReported: (ReportEvent) -> Unit
    ) {
        reportEvent.reportAction
        ReportAction.UNDEFINED
        logger.debug(
            TAG,
            "Scheduling ignore report: $reportEvent, to send in ${poiUiEvent.confirmDurationInMillis} ms"
        )

        // For example, a confirm duration of 5000 ms sends the report five seconds after
        // scheduling, delivered on the main thread.
        scheduledIgnoreDisposable = Observable
            .just(reportEvent)
            .delay(poiUiEvent.confirmDurationInMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    val cancelableRequest = reportSender.sendReport(event, poiUiEvent.gpsLocation)
                    // A null request means nothing was sent, so the callback is skipped and only a
                    // warning is logged.
                    if (cancelableRequest != null) {
                        logger.information(TAG, "Sending ignore report", event.allowLogging())
                        onEventReported(event)
                    } else {
                        logger.warning(TAG, "Could not send ignore report", event.allowLogging())
                    }
                },
                Functions.ERROR_CONSUMER
            )
    }

    /**
     * Events without detection info may always be logged.
     */
    private fun ReportEvent.allowLogging() = detectionInfo?.allowLogging ?: true
}

/**
 * This file's log tag, built from the app prefix and the IgnoreReports
 * class name.
 */
private val TAG = "SolnoriaApp" + IgnoreReports::class.simpleName
