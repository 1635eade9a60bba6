/*
 * Asks the driver to confirm a POI or mark it a false alarm, and reports the answer.
 * createConfirmAlert, or createPostConfirmAlert for a time-limited post-alarm variant, builds the
 * alert through ConfirmBuilder with one action from each lambda, emits BUILT and shows it. Confirm
 * either reports straight away or, for eligible POIs on a motorway segment, pushes a road-side
 * screen whose result completes the flow. False alarm rejects the POI. lastConfirmedPoiId, set by
 * either click, stops further alerts for the same POI.
 */
package com.solnoria.auto.alarms.alerts.confirm

import androidx.car.app.CarContext
import androidx.car.app.annotations.RequiresCarApi
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import com.solnoria.R
import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.auto.alarms.alerts.AlertManager
import com.solnoria.auto.reporting.CarToastHelper
import com.solnoria.auto.reporting.roadside.MapWithContentRoadSide
import com.solnoria.auto.reporting.roadside.RoadSideScreen
import com.solnoria.auto.screen.utils.CarScreenStateManager
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportEvent
import com.solnoria.report.ReportingFlow
import org.koin.core.component.KoinComponent

@RequiresCarApi(5)
class ConfirmAlertManager(
    private val carContext: CarContext,
    private val logger: Logger,
    private val carScreenStateManager: CarScreenStateManager
): AlertManager(carContext, logger), KoinComponent {

    /**
     * Each call builds a new Action whose click handler captures that particular POI.
     */
    private val confirmAction: (Poi) -> Action = { createConfirmAction(it)}
    private val falseAlarmAction: (Poi) -> Action = { createFalseAlarmAction(it)}
    /**
     * The service scope is taken at construction, but the ReportDispatcher is only looked up on
     * first use.
     */
    private val reportDispatcher by getServiceScope().let { serviceScope ->
        lazy { serviceScope.get<ReportDispatcher>() }
    }
    private val confirmBuilder = ConfirmBuilder(carContext, alertSubject)


    companion object {
        private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + ConfirmAlertManager::class.simpleName
    }

    /**
     * Holds the uuid of the POI the driver last answered; createConfirmAlert skips any message
     * carrying this uuid.
     */
    private var lastConfirmedPoiId: String = ""

    private fun createConfirmAction(poi: Poi): Action {
        return Action
            .Builder()
            .setTitle(CarText.create(carContext.getText(R.string.confirm)))
            .setOnClickListener { onConfirmClicked(poi) }
            .build()
    }

    private fun onConfirmClicked(poi: Poi) {
        confirm(poi)
    }

    private fun createFalseAlarmAction(poi: Poi): Action {
        return Action
            .Builder()
            .setTitle(CarText.create(carContext.getText(R.string.false_alarm)))
            .setOnClickListener { onFalseAlarmClicked(poi) }
            .build()
    }

    private fun onFalseAlarmClicked(poi: Poi) {
        falseAlarm(poi)
    }

    private fun confirm(poi: Poi) {
        // This is recorded before the view model lookup, so a POI type with no reporting view
        // model is still not asked again, but no state is emitted for it.
        lastConfirmedPoiId = poi.uuid
        val viewModel = PoiReportingViewModel.invoke(poi.type)
        if (viewModel != null) {
            // The dispatcher is prepared before either branch, whether road-side or direct.
            reportDispatcher.prepare()
            // The driver is asked for a side of the road only when the POI type allows it and the
            // current road segment is a motorway.
            if (PoiReportingViewModel.isPoiEligibleForRoadSideChoice(viewModel.reportablePoi) &&
                getServiceScope().get<PoiManager>().isCurrentRoadSegmentMotorway
                ) {
                // MapWithContentRoadSide is used on car API level 5 and above, RoadSideScreen
                // otherwise; both result handlers act the same way.
                if (carContext.carAppApiLevel >= 5) {
                    carScreenStateManager.pushForResult(
                        MapWithContentRoadSide(
                            carContext,
                            viewModel.reportablePoi,
                            ReportAction.CONFIRM
                        )
                    ) {
                        this.onConfirmRoadSideChoiceResult(viewModel, poi, it)
                    }
                } else {
                    carScreenStateManager.pushForResult(
                        RoadSideScreen(
                            carContext,
                            viewModel.reportablePoi,
                            ReportAction.CONFIRM
                        )
                    ) {
                        this.onConfirmRoadSideChoice(viewModel, poi, it)
                    }
                }
            } else {
                logger.information(TAG, "Confirmed alarm for ${viewModel.reportablePoi} with uuid ${poi.uuid}")
                confirmPoi(viewModel.reportablePoi)
                alertSubject.onNext(AlertState.CONFIRMED)
                CarToastHelper.showThankYouMessage(carContext)
            }
        }
    }

    private fun onConfirmRoadSideChoiceResult(viewModel: PoiReportingViewModel, poi: Poi, result: Any?) {
        // A null result emits nothing and shows no toast. This handler never calls confirmPoi.
        if(result != null) {
            logger.information(TAG, "Confirmed alarm with road side choice for ${viewModel.reportablePoi} with uuid ${poi.uuid}")
            alertSubject.onNext(AlertState.CONFIRMED)
            CarToastHelper.showThankYouMessage(carContext)
        }
    }

    private fun onConfirmRoadSideChoice(viewModel: PoiReportingViewModel, poi: Poi, result: Any?) {
        if (result != null) {
            logger.information(TAG, "Confirmed alarm with road side choice for ${viewModel.reportablePoi} with uuid ${poi.uuid}")
            alertSubject.onNext(AlertState.CONFIRMED)
            CarToastHelper.showThankYouMessage(carContext)
        }
    }

    /**
     * The road side is UNKNOWN because this path runs only when no road-side choice was asked. The
     * flow result is set first and then accepted with CarRadio as the source.
     */
    private fun confirmPoi(reportablePoi: ReportablePoi) {
        val result = ReportingFlow.ReportingFlowResult(
            reportablePoi,
            RoadSide.UNKNOWN,
            ReportAction.CONFIRM
        )
        reportDispatcher.setFlowResult(result)
        reportDispatcher.acceptReport(ReportEvent.ReportSource.CarRadio)
    }

    fun createConfirmAlert(
        message: CarAlarmManager.MessageEvent.Message,
        isPostAlarm: Boolean = false
    ) {
        // A POI that was already confirmed or rejected gets no new alert, post-alarm ones
        // included.
        if (message.alertInfo.poi.uuid != lastConfirmedPoiId) {
            val duration = if (isPostAlarm) {
                // Post-alarm alerts are capped at 45,000 ms, so 60,000 becomes 45,000 while 20,000
                // stays. Other alerts use Int.MAX_VALUE ms, about 24.8 days.
                message.alertInfo.confirmDuration.coerceAtMost(45_000L)
            } else {
                Int.MAX_VALUE.toLong()
            }
            logger.debug(TAG, "Building confirm alert with uuid ${message.alertInfo.poi.uuid} and poi type ${message.alertInfo.poi.type} and is post alarm $isPostAlarm")
            alert = confirmBuilder.createConfirmAlert(message,  confirmAction(message.alertInfo.poi), falseAlarmAction(message.alertInfo.poi),duration, isPostAlarm)

            alertSubject.onNext(AlertState.BUILT)

            showAlert()
        }
    }

    fun createPostConfirmAlert(
        message: CarAlarmManager.MessageEvent.Message,
    ) {
        logger.debug(TAG, "Updating confirm alert with uuid ${message.alertInfo.poi.uuid}")
        // Because isPostAlarm is true, the alert gets the inverted id and the capped duration from
        // ConfirmBuilder.
        createConfirmAlert(message, true)
    }

    private fun falseAlarm(poi: Poi) {
        // Recorded before the lookup; REJECTED and the thank-you toast follow even when no view
        // model exists and only an error is logged.
        lastConfirmedPoiId = poi.uuid
        val viewModel = PoiReportingViewModel.invoke(poi.type)
        if (viewModel != null) {
            logger.information(TAG, "False alarm for ${viewModel.reportablePoi} with uuid ${poi.uuid}")
            rejectPoi(viewModel)
        } else {
            logger.error(TAG, "Poi of type ${poi.type} caused an error reporting a false alarm")
        }

        alertSubject.onNext(AlertState.REJECTED)
        CarToastHelper.showThankYouMessage(carContext)
    }

    private fun rejectPoi(poiReportingViewModel: PoiReportingViewModel) {
        reportDispatcher.rejectPoi(poiReportingViewModel, ReportEvent.ReportSource.CarRadio)
    }

}
