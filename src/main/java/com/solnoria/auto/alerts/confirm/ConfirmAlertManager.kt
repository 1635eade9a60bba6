/*
 * Turns a detected poi into a car-screen alert that asks the driver to confirm it or mark it as a
 * false alarm, then turns the answer into a report. createConfirmAlert and createPostConfirmAlert
 * choose the detection and the display time, pass them with two per-poi buttons to ConfirmBuilder,
 * store the result in alert, emit BUILT on alertSubject and call showAlert. A button press runs
 * confirm or falseAlarm. Each records the poi id, passes the answer to the ReportDispatcher, emits
 * CONFIRMED or REJECTED and shows a thank-you toast. A poi the driver has already answered is not
 * prompted again.
 */
package com.solnoria.auto.alerts.confirm

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.annotations.RequiresCarApi
import androidx.car.app.model.Action
import androidx.car.app.model.CarText

import com.solnoria.R
import com.solnoria.PoiUiEvent
import com.solnoria.auto.alerts.AlertManager
import com.solnoria.auto.alerts.AlertManager.AlertState
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.reporting.CarToastHelper
import com.solnoria.auto.reporting.roadside.RoadSideScreen
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.poi_detector.detector.SpeedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.UpcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportEvent
import com.solnoria.report.ReportingFlow

import org.koin.core.component.KoinComponent

/**
 * Manages the confirm alert shown for a detected poi.
 * Requires CarApi level 5
 */
@RequiresCarApi(5)
class ConfirmAlertManager(
    private val carContext: CarContext,
    private val carMapController: CarMapController,
    private val logger: Logger,
) : AlertManager(carContext, logger), KoinComponent {

    /**
     * Used only to open the road side choice screen and receive its result in confirm.
     */
    private val screenManager = carContext.getCarService(ScreenManager::class.java)

    /**
     * Resolved lazily from the service scope through Koin, so the scope must be available by the
     * time a button is pressed.
     */
    private val reportDispatcher: ReportDispatcher by getServiceScope().inject()
    /**
     * The builder shares alertSubject, so timeout and unsupported cancels reach the same stream as
     * confirm and reject.
     */
    private val confirmBuilder = ConfirmBuilder(carContext, alertSubject)

    /**
     * Builds a new button for each alert, and its click handler captures that poi. A press
     * therefore reports the poi the alert was built for, not a later one.
     */
    private val confirmAction: (Poi) -> Action = { poi ->
        Action.Builder()
            .setTitle(CarText.create(carContext.getText(R.string.confirm)))
            .setOnClickListener {
                confirm(poi)
            }.build()
    }

    /**
     * Uses the same per-poi capture as confirmAction, but routes the click to falseAlarm.
     */
    private val falseAlarmAction: (Poi) -> Action = { poi ->
        Action.Builder()
            .setTitle(CarText.create(carContext.getText(R.string.false_alarm)))
            .setOnClickListener {
                falseAlarm(poi)
            }.build()
    }

    /**
     * Id of the last poi the driver answered, set by either button. createConfirmAlert skips any
     * detection with this id. It starts at 0 and is a public var.
     */
    var lastConfirmedPoiId: Int = 0

    /**
     * The id is recorded before any reporting, so this poi is not prompted again even if the road
     * side screen then closes without a result.
     */
    private fun confirm(poi: Poi) {
        lastConfirmedPoiId = poi.id

        val reportingViewModel = PoiReportingViewModel(poi.type)

        // If the poi type has no reporting view model, nothing is reported and no state or toast
        // is emitted; only the id is recorded.
        if (reportingViewModel != null) {
            // Called before both branches, so the dispatcher is prepared whichever path the
            // confirm takes.
            reportDispatcher.prepare()

            val isEligible = PoiReportingViewModel.isPoiEligibleForRoadSideChoice(reportingViewModel.reportablePoi)
            // The road side choice is offered only when the poi type is eligible and the current
            // road segment is a motorway. Otherwise the confirm is reported directly with an
            // unknown road side.
            if (isEligible && getServiceScope().get<PoiManager>().isCurrentRoadSegmentMotorway) {
                screenManager.pushForResult(RoadSideScreen(carContext, carMapController, reportingViewModel.reportablePoi, ReportAction.CONFIRM)) { result ->
                    if (result != null) {
                        logger.information(
                            TAG,
                            "Confirmed alarm with road side choice for ${reportingViewModel.reportablePoi} with id ${poi.id}"
                        )
                        alertSubject.onNext(AlertState.CONFIRMED)
                        CarToastHelper.showThankYouMessage(carContext)
                    }
                }
            } else {
                logger.information(TAG, "Confirmed alarm for ${reportingViewModel.reportablePoi} with id ${poi.id}")
                confirmPoi(reportingViewModel.reportablePoi)
                alertSubject.onNext(AlertState.CONFIRMED)
                CarToastHelper.showThankYouMessage(carContext)
            }
        }
    }

    /**
     * Unlike confirm, this emits REJECTED and the toast even when the poi type has no reporting
     * view model; in that case only an error is logged.
     */
    private fun falseAlarm(poi: Poi) {
        lastConfirmedPoiId = poi.id
        PoiReportingViewModel(poi.type)?.let {
            logger.information(TAG, "False alarm for ${it.reportablePoi} with id ${poi.id}")
            rejectPoi(it)
        } ?: logger.error(TAG, "Poi of type ${poi.type} caused an error reporting a false alarm")
        alertSubject.onNext(AlertState.REJECTED)
        CarToastHelper.showThankYouMessage(carContext)
    }

    /**
     * Shows nothing when the chosen detection is null or its poi was the last one answered. A post
     * alarm uses the previous detection, and its time is capped: confirmDurationInMillis 60 000
     * gives 45 000, while 20 000 stays 20 000.
     */
    fun createConfirmAlert(poiUiEvent: PoiUiEvent, isPostAlarm: Boolean = false) {
        val poiDetection = if (isPostAlarm) poiUiEvent.previousDetection?.poiDetection else poiUiEvent.poiDetection

        if (poiDetection != null && poiDetection.poi.id != lastConfirmedPoiId) {
            val duration = if (isPostAlarm) {
                poiUiEvent.confirmDurationInMillis.coerceAtMost(CONFIRM_DURATION_POST_CONFIRMED)
            } else {
                CONFIRM_DURATION_PRE_CONFIRMED
            }
            logger.debug(
                TAG,
                "Building confirm alert with id ${poiDetection.poi.id} and poi type ${poiDetection.poi.type} and is post alarm $isPostAlarm"
            )

            val confirmAlert = confirmBuilder.createConfirmAlert(
                poiDetection,
                confirmAction.invoke(poiDetection.poi),
                falseAlarmAction.invoke(poiDetection.poi),
                duration,
                shouldShowAsTonedDown(poiUiEvent)
            )
            // The alert is stored before BUILT is emitted and showAlert runs, so both see this
            // alert rather than the previous one.
            alert = confirmAlert
            alertSubject.onNext(AlertState.BUILT)
            showAlert()
        }
    }

    private fun rejectPoi(poiReportingViewModel: PoiReportingViewModel) {
        reportDispatcher.rejectPoi(poiReportingViewModel, ReportEvent.ReportSource.CarRadio)
    }

    /**
     * The road side is UNKNOWN because this path is taken only when no road side choice was
     * offered.
     */
    private fun confirmPoi(reportablePoi: ReportablePoi) {
        val result = ReportingFlow.ReportingFlowResult(
            reportToReport = reportablePoi,
            roadSide = RoadSide.UNKNOWN,
            reportAction = ReportAction.CONFIRM,
        )
        // The report result is handed to the dispatcher first, then accepted with CarRadio as the
        // source.
        reportDispatcher.setFlowResult(result)
        reportDispatcher.acceptReport(ReportEvent.ReportSource.CarRadio)
    }

    /**
     * Speeding and upcoming speed limit detections never get a post alarm prompt. With no previous
     * detection both checks pass, and createConfirmAlert then finds a null detection and shows
     * nothing.
     */
    fun createPostConfirmAlert(poiUiEvent: PoiUiEvent) {
        if (poiUiEvent.previousDetection?.poiDetection !is SpeedingDetection &&
            poiUiEvent.previousDetection?.poiDetection !is UpcomingSpeedLimitDetection
        ) {
            logger.debug(TAG, "Updating confirm alert with id ${poiUiEvent.previousDetection?.poiDetection?.poi?.id}")
            createConfirmAlert(poiUiEvent, true)
        }
    }

    companion object {

        /**
         * Tag passed to every logger call in this class.
         */
        val TAG = "SolnoriaAppConfirmAlertManager"

        // 45 seconds
        private const val CONFIRM_DURATION_POST_CONFIRMED = 45_000L

        // 100 000 000 seconds
        private const val CONFIRM_DURATION_PRE_CONFIRMED = 100_000_000_000L
    }
}
