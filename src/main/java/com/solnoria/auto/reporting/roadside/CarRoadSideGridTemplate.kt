/*
 * Offers a two-item grid asking which side of the road a reported point lies on, and passes the
 * choice to the report dispatcher. The items are built once at construction and handed to
 * RoadSideTemplateHelper, which wraps them in a grid with a header. onGetTemplate only builds from
 * that helper. A tap on either item stores the flow result, accepts the report with the car radio
 * as its source, then calls the caller's listener, which decides what happens next.
 */
package com.solnoria.auto.reporting.roadside

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import com.solnoria.R
import com.solnoria.auto.reporting.ReportingOnItemClickListener
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportEvent
import com.solnoria.report.ReportingFlow
import unnamed.MessageFormatter2

class CarRoadSideGridTemplate(carContext: CarContext,
  private val reportablePoi: ReportablePoi,
  private val reportAction: ReportAction,
  private val onItemClickListener: ReportingOnItemClickListener
): BaseScreen(carContext) {

  /**
   * Obtained through the service scope's inject delegate instead of being passed in, so callers
   * only supply the poi, action and listener.
   */
  private val reportDispatcher: ReportDispatcher by getServiceScope().inject()

  /**
   * Initialised during construction, so items and header exist before the first onGetTemplate
   * call; each item's click lambda captures this object and calls reportPoi later.
   */
  private var roadSideTemplateHelper: RoadSideTemplateHelper =
    RoadSideTemplateHelper(createRoadSideItems(), carContext)

  /**
   * The order of addItem calls fixes the grid order: left first, then right, each with its own
   * arrow icon.
   */
  private fun createRoadSideItems(): ItemList {
    return ItemList.Builder()
      .addItem(
        GridItem.Builder().apply {
          setImage(
            CarIcon.Builder(
              IconCompat.createWithResource(
                carContext,
                R.drawable.ic_road_side_arrow
              )
            ).build()
          )
          setTitle(carContext.getText(R.string.left))
          setOnClickListener { reportPoi(RoadSide.LEFT) }
          setLoading(false)
        }.build()
      )
      .addItem(
        GridItem.Builder().apply {
          setImage(
            CarIcon.Builder(
              IconCompat.createWithResource(
                carContext,
                R.drawable.ic_road_side_arrow_right
              )
            ).build()
          )
          setTitle(carContext.getText(R.string.right))
          setOnClickListener { reportPoi(RoadSide.RIGHT) }
          setLoading(false)
        }.build()
      )
      .build()
  }

  /**
   * Combines the tapped side with the poi and action captured at construction. Unlike
   * RoadSideScreen, this neither sets a screen result nor finishes; both are left to
   * onItemClickListener.
   */
  private fun reportPoi(roadSide: RoadSide) {
    logger.information(TAG, "Report $reportablePoi @ $roadSide with action $reportAction")
    reportDispatcher.setFlowResult(
      ReportingFlow.ReportingFlowResult(
        reportablePoi,
        roadSide,
        reportAction
      )
    )
    reportDispatcher.acceptReport(ReportEvent.ReportSource.CarRadio)
    onItemClickListener.onItemClick()
  }

  override fun getTemplate(): Class<out Template> = GridTemplate::class.java

  override fun onGetTemplate(): Template {
    return roadSideTemplateHelper.buildTemplate()
  }

  companion object {
    private val TAG =
      MessageFormatter2.format(Logger.LoggingSubsystem.AUTO.subSystemName, RoadSideScreen::class.simpleName)
  }
}
