/*
 * Holds a GridTemplate.Builder configured once with a back-action header titled from
 * select_roadside and the given items as its single list. buildTemplate creates a new template
 * from that builder on each call.
 */
package com.solnoria.auto.reporting.roadside

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import com.solnoria.R
import org.koin.core.component.KoinComponent

class RoadSideTemplateHelper(
  roadSideItems: ItemList, carContext: CarContext
) : KoinComponent {

  private var builder: GridTemplate.Builder = GridTemplate.Builder()

  init {
    builder = GridTemplate.Builder()
    builder.run {
        setHeader(
          Header.Builder()
            .setTitle(carContext.getText(R.string.select_roadside))
            .setStartHeaderAction(Action.BACK).build()
        )
        setSingleList(roadSideItems)
      }
  }

  /**
   * Every call reuses the same configured builder, so each template returned has the same header
   * and items.
   */
  fun buildTemplate(): GridTemplate = builder.build()
}
