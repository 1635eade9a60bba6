/*
 * Shows a car screen with a grid of reportable POIs, minus those the feature toggles disallow, and
 * finishes itself once a choice is made. The item list and its CarReportingTemplateHelper are
 * created in the lifecycle's onCreate, and onGetTemplate depends on that having happened. A tapped
 * POI is either reported straight away through the ReportDispatcher with an unknown road side and
 * returned as this screen's result, or, when a road side choice applies, a RoadSideScreen is
 * pushed and its result is passed on as this screen's result.
 */
package com.solnoria.auto.reporting

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.solnoria.FeatureToggleRouter
import com.solnoria.auto.reporting.roadside.RoadSideScreen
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

import org.koin.core.component.get
import org.koin.core.component.inject

class CarReportingScreen(carContext: CarContext) : BaseScreen(carContext) {

    companion object {
        val TAG: String =
            "${Logger.LoggingSubsystem.AUTO.subSystemName}/${CarReportingScreen::class.simpleName}"
    }

    // Common dependencies
    private val featureToggleRouter: FeatureToggleRouter by inject()
    private val reportDispatcher: ReportDispatcher by getServiceScope().inject()

    /**
     * Assigned in onCreate; calling onGetTemplate before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var carReportingTemplateHelper: CarReportingTemplateHelper

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                get<Logger>().information(TAG, "onCreate")
                // Items are built here rather than in a property initializer, so the grid reflects
                // the feature toggles as they stand at onCreate.
                carReportingTemplateHelper =
                    CarReportingTemplateHelper(createReportingItems(), carContext)
            }
        })
    }

    /**
     * Creates the list of reporting items shown in the initial Grid.
     */
    fun createReportingItems(): ItemList {
        val reportingItemsBuilder = ItemList.Builder()

        // Filter disallowed reportable POIs once
        val disallowedReportablePois = PoiReportingViewModel.disallowedReportablePois(
            featureToggleRouter
        )

        // Same filtering as the grid variant: each disallowed POI is removed, and a null
        // PoiReportingViewModel skips that POI.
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
                            .setOnClickListener {
                                handleClickedPoi(reportablePoi)
                            }
                            .build()
                    )
                }
            }

        return reportingItemsBuilder.build()
    }

    /**
     * Called when a ReportablePoi item is clicked.
     * If road side is supported, the user is prompted on a RoadSideScreen whose result finishes this Screen.
     */
    private fun handleClickedPoi(reportablePoi: ReportablePoi) {
        // The short-circuit order limits the PoiManager lookup to eligible POIs; all three
        // conditions are evaluated at tap time.
        if (PoiReportingViewModel.isPoiEligibleForRoadSideChoice(reportablePoi) &&
            getServiceScope().get<PoiManager>().isCurrentRoadSegmentMotorway &&
            featureToggleRouter.isRoadSideForPoiReportingEnabled) {
            // If road side is supported, show the RoadSideScreen
            logger.information(TAG, "Prompting road side for $reportablePoi")

            // Nothing is reported here; whatever the RoadSideScreen returns becomes this screen's
            // result, unchanged, before this screen finishes.
            carScreenStateManager.pushForResult(
                RoadSideScreen(
                    carContext = carContext,
                    reportablePoi = reportablePoi,
                    reportAction = ReportAction.NEW
                )
            ) { result ->
                setResult(result)
                finish()
            }
        } else {
            logger.information(TAG, "Report $reportablePoi")
            reportPoi(reportablePoi)
            // The result is the tapped POI itself, set after the report is dispatched and before
            // finish so the caller receives it.
            setResult(reportablePoi)
            finish()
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

        // The dispatcher gets the POI only through setFlowResult, so that call must precede
        // acceptReport.
        reportDispatcher.setFlowResult(reportingFlowResult)
        reportDispatcher.acceptReport(ReportEvent.ReportSource.CarRadio)
    }

    override fun getTemplate(): Class<out Template> = GridTemplate::class.java

    /**
     * Each call builds a fresh GridTemplate from the same helper builder, so the grid content
     * stays as created in onCreate.
     */
    override fun onGetTemplate(): Template = carReportingTemplateHelper.buildTemplate()
}
