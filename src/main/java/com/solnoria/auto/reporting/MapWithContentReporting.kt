package com.solnoria.auto.reporting

import androidx.car.app.CarContext
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapController
import androidx.car.app.navigation.model.MapWithContentTemplate

import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.reporting.roadside.CarRoadSideGridTemplate
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi

/**
 * A simple structure to reuse the behavior of the traditional map with content
 * template but offer two possible options, reporting grid template or road side grid template, for the reporting UX.
 */
class MapWithContentReporting(carContext: CarContext, isNavigating: Boolean) :
    BaseMapScreen(carContext, isNavigating) {

    // View logic
    private var template: Template

    // Reporting flow and UX
    private val onItemClickListener = object : ReportingOnItemClickListener {
        override fun onItemClick() {
            // Called once no further choice is needed. The screen closes with result true.
            setResult(true)
            carScreenStateManager.finish(this@MapWithContentReporting)
        }

        override fun onItemClick(reportablePoi: ReportablePoi) {
            // Swaps the content to the road-side grid for this POI and passes this same listener
            // on to it.
            template = CarRoadSideGridTemplate(
                carContext,
                reportablePoi,
                ReportAction.NEW,
                this
            ).onGetTemplate()
            // Makes the host call onGetTemplate again so the new content appears.
            invalidate()
        }
    }

    /**
     * The template must be set before the first onGetTemplate; it starts as the reporting grid.
     */
    init {
        // Initialize the reporting template
        template = CarReportingGridTemplate(carContext, onItemClickListener).onGetTemplate()
    }

    override fun getTemplate(): Class<out Template> = MapWithContentTemplate::class.java

    /**
     * A new MapWithContentTemplate is built on each call around the current content.
     */
    override fun onGetTemplate(): Template {
        return MapWithContentTemplate.Builder().apply {
            setMapController(MapController.Builder().build())
            setContentTemplate(template)
        }.build()
    }
}
