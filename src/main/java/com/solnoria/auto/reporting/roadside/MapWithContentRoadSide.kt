/*
 * Shows the road-side grid from CarRoadSideGridTemplate as content over a map. The grid template
 * is taken once when this screen is created. A tap on either side sets this screen's result to
 * true and asks carScreenStateManager to finish it.
 */
package com.solnoria.auto.reporting.roadside

import androidx.car.app.CarContext
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapController
import androidx.car.app.navigation.model.MapWithContentTemplate
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.reporting.ReportingOnItemClickListener
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi

class MapWithContentRoadSide(
  carContext: CarContext,
  reportablePoi: ReportablePoi,
  reportAction: ReportAction,
  isNavigating: Boolean = false
) : BaseMapScreen(carContext, isNavigating) {

  /**
   * Must stay declared above template: properties initialise top to bottom, so declaring it later
   * would pass null into the non-null constructor parameter of CarRoadSideGridTemplate.
   */
  private val onItemClickListener = object : ReportingOnItemClickListener {
    override fun onItemClick(reportablePoi: ReportablePoi) = Unit

    override fun onItemClick() {
      // Inside the anonymous object, setResult resolves to the enclosing screen, so the pushing
      // screen receives true.
      setResult(true)
      carScreenStateManager.finish(this@MapWithContentRoadSide)
    }
  }

  private var template: Template = CarRoadSideGridTemplate(
    carContext,
    reportablePoi,
    reportAction,
    onItemClickListener).onGetTemplate()

  override fun getTemplate(): Class<out Template> = MapWithContentTemplate::class.java

  override fun onGetTemplate(): Template {
    return MapWithContentTemplate.Builder()
      .setMapController(MapController.Builder().build())
      .setContentTemplate(template)
      .build()
  }
}
