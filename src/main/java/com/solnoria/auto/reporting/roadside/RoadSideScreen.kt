/*
 * Car screen that asks on which side of the road a reported point lies and closes itself once a
 * side is picked. Its grid items are built in the lifecycle onCreate callback and wrapped by
 * RoadSideTemplateHelper, so onGetTemplate depends on onCreate having run first. A tap hands the
 * side, poi and action to the report dispatcher and accepts the report with the car radio as its
 * source. It then returns the poi as this screen's result and finishes.
 */
package com.solnoria.auto.reporting.roadside

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.R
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

class RoadSideScreen(carContext: CarContext,
  private val reportablePoi: ReportablePoi,
  private val reportAction: ReportAction
) : BaseScreen(carContext) {

  /**
   * Assigned only in onCreate; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var roadSideTemplateHelper: RoadSideTemplateHelper

  private val reportDispatcher: ReportDispatcher by getServiceScope().inject()



  init {
    lifecycle.addObserver(object : DefaultLifecycleObserver {

      override fun onCreate(owner: LifecycleOwner) {
        logger.information(TAG, "onCreate")
        // Items and their click lambdas are made here, once per onCreate; each lambda calls
        // reportPoi with its own fixed side.
        roadSideTemplateHelper = RoadSideTemplateHelper(createRoadSideItems(), carContext)
      }

      override fun onStart(owner: LifecycleOwner) {
      }

      override fun onStop(owner: LifecycleOwner) {
      }

      override fun onResume(owner: LifecycleOwner) {
      }

      override fun onPause(owner: LifecycleOwner) {
      }

      override fun onDestroy(owner: LifecycleOwner) {
      }

    })
  }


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
    // setResult comes before finish so that the poi is the result delivered to whoever pushed this
    // screen when it is popped.
    setResult(reportablePoi)
    finish()
  }

  /**
   * Public, unlike the private copy in CarRoadSideGridTemplate; the item order is left, then
   * right.
   */
  fun createRoadSideItems(): ItemList {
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

  override fun getTemplate(): Class<out Template> = GridTemplate::class.java

  /**
   * Builds a fresh GridTemplate from the same helper each time the host asks for one.
   */
  override fun onGetTemplate(): Template {
    return roadSideTemplateHelper.buildTemplate()
  }


  companion object {
    val TAG =
      MessageFormatter2.format(Logger.LoggingSubsystem.AUTO.subSystemName, RoadSideScreen::class.simpleName)
  }
}
