/*
 * Decides when a report request is sent through ReportSender, driven by a stream of PoiUiEvents.
 * Each PoiUiEvent goes to handlePoiUiEvent, which records the location and picks the event that
 * marks the report location. It then lets IgnoreReports schedule or prepare ignore reports and
 * merges any pending report into a full ReportEvent. reportPoi, fed by the emitter passed to
 * setReportEventEmitter, only stores the pending report and maybe a predicted location, and the
 * next PoiUiEvent tries to send it. A successful send clears the pending state and can open a
 * one-minute window in which new reports are dropped.
 */
package com.solnoria.report

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.solnoria.PoiUiEvent
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.ext.newUtcTimeInstance
import com.solnoria.ext.latLngString
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.location.LocationPrediction
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import java.time.Duration
import java.time.Instant
import java.util.Calendar
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class ReportManager(
    private val logger: Logger,
    private val reportSender: ReportSender,
    private val context: Context,
    poiUiEventEmitter: Observable<PoiUiEvent>,
    private val errorReporter: ErrorReporter
) : Disposable {

    /**
     * Last event given to clearPendingReportState, either after a send or through the
     * IgnoreReports callback; used to skip resending an identical non-NEW report.
     */
    private var reportedEvent: ReportEvent? = null
    private var latestLocation: GpsLocation? = null
    private var detectionPeriodStart: Calendar? = null
    /**
     * Latch: once set by a fast enough fix it stays true until setReachedMinimumSpeed changes it.
     */
    private var reachedMinimumSpeed = false
    private var latestPoiUiEventId: String? = null
    private var pendingReportEvent: ReportEvent? = null
    /**
     * First PoiUiEvent seen since the last clear, so a report keeps the position where it was
     * requested rather than later positions.
     */
    private var savedPoiUiEventAtReportLocation: PoiUiEvent? = null
    /**
     * Set only by reportPoi; handlePoiUiEvent reads it through a local copy and never writes it
     * back.
     */
    private var predictedReportLocation: GpsLocation? = null
    private var deviceReportDisposable: Disposable? = null
    /**
     * Starts at construction time, so the first new report is never blocked by the timeout.
     */
    private var newReportTimeoutCalendar: Calendar = newUtcTimeInstance
    private var isDisposed: Boolean = false
    private val poiUIEventDisposable: Disposable
    private val ignoreReports: IgnoreReports

    /**
     * If the stream errors, RxJava ends this subscription, so no further PoiUiEvents are handled
     * after the error is logged.
     */
    init {
        ignoreReports = IgnoreReports(logger, reportSender)
        poiUIEventDisposable = poiUiEventEmitter
            .subscribeBy(onError = { e ->
                errorReporter.reportError(
                    e,
                    "ReportablePoi: ${pendingReportEvent?.reportablePoi?.name}, " +
                            "ReportAction: ${pendingReportEvent?.reportAction?.name}, ReportSource: " +
                            "${pendingReportEvent?.reportSource?.name}, Error: $e"
                )
                logger.error(
                    TAG, "Something went wrong when creating/sending the report: ${e.message}"
                )
            }, onNext = ::handlePoiUiEvent)
    }

    /**
     * Checked in order: exempted POIs always pass, then the minimum speed, then the new-report
     * rate limit. A speed failure keeps the pending report for a retry on the next event, while a
     * too-soon new report is discarded together with the saved event.
     */
    private fun arePreconditionsForSendingReportMet(
        latestPoiUiEvent: PoiUiEvent,
        reportEventWithInfo: ReportEvent
    ): Boolean {
        return if (reportEventWithInfo.reportablePoi in REPORTABLE_POIS_EXEMPTED_PRECONDITIONS) {
            logger.debug(
                TAG,
                "${reportEventWithInfo.reportablePoi!!::class.simpleName} " +
                        "encountered - preconditions for sending reports are met"
            )
            true
        } else if (!reachedMinimumSpeed(latestPoiUiEvent.gpsLocation)) {
            false
        }
        // Make sure we don't send more than 1 new report per certain time limit
        else if (ReportingHelper.isNew(reportEventWithInfo) && isTooSoonAfterLastNewReport()) {
            savedPoiUiEventAtReportLocation = null
            pendingReportEvent = null
            false
        } else {
            true
        }
    }

    /**
     * Also passed as the IgnoreReports callback, so an ignore report clears pending state the same
     * way a sent report does.
     */
    private fun clearPendingReportState(reportedEvent: ReportEvent) {
        this.reportedEvent = reportedEvent
        this.pendingReportEvent = null
        this.detectionPeriodStart = null
    }

    private fun determineEventAtReportLocation(latestPoiUiEvent: PoiUiEvent): PoiUiEvent {
        if (savedPoiUiEventAtReportLocation == null) {
            logger.debug(
                TAG,
                "Saving PoiUiEvent @ ${latestPoiUiEvent.gpsLocation.latLngString()}"
            )
            savedPoiUiEventAtReportLocation = latestPoiUiEvent
            return latestPoiUiEvent
        }
        return savedPoiUiEventAtReportLocation!!
    }

    // TODO this method is getting quite big, split it up
    @VisibleForTesting
    @Synchronized
    fun handlePoiUiEvent(latestPoiUiEvent: PoiUiEvent) {
        this.latestLocation = latestPoiUiEvent.gpsLocation
        val eventAtReportLocation: PoiUiEvent = determineEventAtReportLocation(latestPoiUiEvent)

        // If we have a new POI, reset the times for detection
        val newPoiUuid = latestPoiUiEvent.poiDetection?.poi?.uuid
        if (newPoiUuid != latestPoiUiEventId) {
            detectionPeriodStart = ReportingHelper.getDetectionPeriodStart(latestPoiUiEvent)
        }
        // IgnoreReports may call back into clearPendingReportState here, which can null the
        // pending report before it is merged below.
        ignoreReports.scheduleIfNeeded(latestPoiUiEvent) { event -> clearPendingReportState(event) }

        val reportEventWithInfoOrNull =
            ReportingHelper.createReportFromPending(
                pendingReportEvent,
                eventAtReportLocation,
                detectionPeriodStart
            )

        // The already reported event is preferred over the newly built one when preparing the
        // ignore report.
        ignoreReports.prepareIgnoreReport(
            latestPoiUiEvent,
            reportedEvent ?: reportEventWithInfoOrNull,
            detectionPeriodStart
        )

        if (reportEventWithInfoOrNull != null) {
            logger.debug(TAG, "Augmented reportEvent: $reportEventWithInfoOrNull")
            pendingReportEvent = reportEventWithInfoOrNull
            if (!arePreconditionsForSendingReportMet(
                    latestPoiUiEvent,
                    reportEventWithInfoOrNull
                )
            ) {
                return
            }

            // Shadows the field: a SPEED_LIMIT_ERROR report keeps the location stored by
            // reportPoi, any other report uses the saved event's location, and the event's
            // location is also used when nothing was stored.
            var predictedReportLocation: GpsLocation? = predictedReportLocation
            if (predictedReportLocation == null) {
                predictedReportLocation = eventAtReportLocation.gpsLocation
            } else if (reportEventWithInfoOrNull.reportablePoi == ReportablePoi.SPEED_LIMIT_ERROR) {
                logger.debug(
                    TAG,
                    "Proceeding with speed limit report location"
                )
            } else {
                predictedReportLocation = eventAtReportLocation.gpsLocation
            }

            // && binds tighter than ||, so the report is skipped if it is UNDEFINED, or if it is
            // not NEW and equals the last reported event.
            if (reportEventWithInfoOrNull.reportAction != ReportAction.NEW &&
                reportedEvent == reportEventWithInfoOrNull ||
                reportEventWithInfoOrNull.reportAction == ReportAction.UNDEFINED
            ) {
                return
            }

            ignoreReports.cancelScheduledIfNeeded(reportEventWithInfoOrNull)

            // A null result leaves the pending report in place, so the next PoiUiEvent tries
            // again.
            val maybeReportState = reportSender.sendReport(
                reportEventWithInfoOrNull,
                predictedReportLocation,
                context = context
            )

            maybeReportState?.apply {
                clearPendingReportState(reportEventWithInfoOrNull)
                if (ReportingHelper.shouldResetNewReportTimeout(reportEventWithInfoOrNull)) {
                    resetNewReportTimeout()
                }
            }
        }
    }

    private fun isTooSoonAfterLastNewReport(): Boolean {
        // True while the current time is still before the end of the window set by
        // resetNewReportTimeout.
        val isTooSoon = newUtcTimeInstance.before(newReportTimeoutCalendar)
        if (isTooSoon) logger.warning(TAG, "Too soon after last report - dropping report")
        return isTooSoon
    }

    private fun reachedMinimumSpeed(location: GpsLocation): Boolean {
        // Only need to reach the requirement once
        if (!reachedMinimumSpeed && location.speed * 3.6 >= 20.0) {
            reachedMinimumSpeed = true
        }
        if (!reachedMinimumSpeed) {
            logger.debug(
                TAG,
                "Hasn't reached minimum speed - dropping report"
            )
        }
        return reachedMinimumSpeed
    }

    private fun resetNewReportTimeout() {
        // A send at 10:00:30 blocks new reports until 10:01:30.
        newReportTimeoutCalendar = (newUtcTimeInstance.clone() as Calendar).apply {
            add(Calendar.MINUTE, 1)
        }
    }

    /**
     * Also cancels any scheduled ignore report, so none fires after disposal.
     */
    override fun dispose() {
        deviceReportDisposable?.dispose()
        poiUIEventDisposable.dispose()
        ignoreReports.cancelScheduledIgnoreReport()
        isDisposed = true
    }

    override fun isDisposed(): Boolean{
        return isDisposed
    }

    /**
     * Stops report requests while POI events keep flowing in.
     */
    fun removeReportMessageObserver() {
        deviceReportDisposable?.dispose()
    }

    @Synchronized
    fun reportPoi(reportEvent: ReportEvent) {
        logger.information(TAG, "Handling $reportEvent")
        // If reportEvent does not want to use an existing PoiUiEvent, discard it
        if (!reportEvent.useSavedLocation) {
            logger.debug(TAG, "Clearing saved location")
            savedPoiUiEventAtReportLocation = null
            val latestLocation = latestLocation
            if (latestLocation == null) {
                logger.debug(
                    TAG,
                    "Current location was null - not storing predicted report"
                )
            } else {
                logger.debug(
                    TAG,
                    "Storing predicted report location"
                )
                // The latest fix may be stale; its age is used to project it forward. For example,
                // a fix taken 2 s ago is advanced by 2 s.
                val offset =
                    Duration.between(latestLocation.timestamp.toInstant(), Instant.now())
                predictedReportLocation =
                    GpsLocation(
                        LocationPrediction.predictLocation(
                            latestLocation.backingLocation,
                            offset
                        )
                    )
            }
        }
        // Stored even when no location could be predicted; nothing is sent until the next
        // PoiUiEvent arrives.
        pendingReportEvent = reportEvent
    }

    @Synchronized
    fun setReachedMinimumSpeed(
        reachedMinimumSpeed: Boolean
    ) {
        this.reachedMinimumSpeed = reachedMinimumSpeed
    }

    /**
     * Disposes the previous subscription first, so only one report emitter feeds reportPoi at a
     * time.
     */
    fun setReportEventEmitter(emitter: Observable<ReportEvent>) {
        deviceReportDisposable?.dispose()
        deviceReportDisposable = emitter.subscribe(::reportPoi)
    }

    companion object {
        /**
         * POIs in this set skip the speed check and the new-report rate limit.
         */
        private val REPORTABLE_POIS_EXEMPTED_PRECONDITIONS = setOf(ReportablePoi.SPEED_LIMIT_ERROR)
    }
}

/**
 * Log tag for this file, built from the class name so it follows a rename.
 */
private val TAG = "RoadAlerts" + ReportManager::class.simpleName
