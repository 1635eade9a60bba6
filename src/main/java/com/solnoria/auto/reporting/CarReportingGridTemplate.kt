/*
 * Builds a grid of reportable POIs for a car screen, minus any the feature toggles disallow, and
 * hands the resulting GridTemplate to the caller through onGetTemplate. The item list is created
 * once during construction and wrapped in a CarReportingTemplateHelper. A tapped item either gets
 * reported at once through the ReportDispatcher with an unknown road side, after which the
 * listener's no-argument onItemClick is called, or, when a road side choice applies, is passed to
 * the listener's one-argument onItemClick without being reported here.
 */
package com.solnoria.auto.reporting

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat

import com.solnoria.FeatureToggleRouter
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportEvent
import com.solnoria.report.ReportingFlow

import org.koin.core.component.inject

class CarReportingGridTemplate(
    carContext: CarContext,
    private val onItemClickListener: ReportingOnItemClickListener
) : BaseScreen(carContext) {

    companion object {
        private val TAG =
            "${Logger.LoggingSubsystem.AUTO.subSystemName}/${CarReportingScreen::class.simpleName}"
    }

    // Common dependencies
    private val featureToggleRouter: FeatureToggleRouter by inject()
    private val reportDispatcher: ReportDispatcher by getServiceScope().inject()

    /**
     * This is built during construction, so it must stay declared after the injected dependencies
     * that createReportingItems reads. The list is not rebuilt later, so toggle changes after
     * construction do not show up in the grid.
     */
    private var carReportingTemplateHelper: CarReportingTemplateHelper =
        CarReportingTemplateHelper(createReportingItems(), carContext)

    /**
     * Creates the list of reporting items shown in the initial Grid.
     */
    private fun createReportingItems(): ItemList {
        val reportingItemsBuilder = ItemList.Builder()

        // Filter disallowed reportable POIs once
        val disallowedReportablePois = PoiReportingViewModel.disallowedReportablePois(
            featureToggleRouter
        )

        // Removes every disallowed POI from the defaults; for example, defaults A, B, C with B
        // disallowed give a grid of A and C. A POI for which PoiReportingViewModel returns null
        // gets no item.
        PoiReportingViewModel.DEFAULT_SUPPORTED_POIS
            .minus(disallowedReportablePois)
            .forEach { reportablePoi ->
                PoiReportingViewModel(reportablePoi)?.apply {
                    reportingItemsBuilder.addItem(
                        GridItem.Builder()
                            .setTitle(carContext.getString(this.stringResource))
                            .setImage(
                                CarIcon.Builder(IconCompat.createWithResource(carContext, this.iconResource)).build()
                            )
                            .setLoading(false)
                            .setOnClickListener { handleClickedPoi(reportablePoi) }
                            .build()
                    )
                }
            }

        return reportingItemsBuilder.build()
    }

    /**
     * Called when a ReportablePoi item is clicked.
     * If road side is supported, the user is prompted and that overrides the onItemClickListener in the calling Screen.
     */
    private fun handleClickedPoi(reportablePoi: ReportablePoi) {
        // All three checks must pass. Because && short-circuits, PoiManager is only looked up for
        // eligible POIs, and the motorway state is read at tap time.
        if (PoiReportingViewModel.isPoiEligibleForRoadSideChoice(reportablePoi) &&
            getServiceScope().get<PoiManager>().isCurrentRoadSegmentMotorway &&
            featureToggleRouter.isRoadSideForPoiReportingEnabled) {
            // If road side is supported, let the listener prompt for it
            logger.information(TAG, "Prompting road side for $reportablePoi")
            // Nothing is dispatched on this path.
            onItemClickListener.onItemClick(reportablePoi)
        } else {
            logger.information(TAG, "Report $reportablePoi")
            reportPoi(reportablePoi)
            onItemClickListener.onItemClick()
        }
    }

    /**
     * Reports the given ReportablePoi in a flow, then dispatches the report.
     */
    private fun reportPoi(reportablePoi: ReportablePoi) {
        val reportingFlowResult = ReportingFlow.ReportingFlowResult(
            reportablePoi = reportablePoi,
            roadSide = RoadSide.UNKNOWN,
            reportAction = ReportAction.NEW
        )

        // acceptReport takes no POI, so the report details reach the dispatcher only through this
        // preceding setFlowResult call.
        reportDispatcher.setFlowResult(reportingFlowResult)
        reportDispatcher.acceptReport(ReportEvent.ReportSource.CarRadio)
    }

    override fun getTemplate(): Class<out Template> = GridTemplate::class.java

    override fun onGetTemplate(): Template = carReportingTemplateHelper.buildTemplate()
}
