/*
 * Wraps a GridTemplate.Builder preconfigured with a back-action header titled from
 * R.string.report_poi and a single list of the given items, so buildTemplate only calls build.
 */
package com.solnoria.auto.reporting

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList

import com.solnoria.R

/**
 * Helper class to manage the template building for the reporting grid.
 */
class CarReportingTemplateHelper(
    reportItems: ItemList,
    carContext: CarContext
) {
    private var builder = GridTemplate.Builder()

    init {
        builder.apply {
            setHeader(
                Header.Builder()
                    .setTitle(carContext.getText(R.string.report_poi))
                    .setStartHeaderAction(Action.BACK)
                    .build()
            )
            setSingleList(reportItems)
        }
    }

    /**
     * Each call reuses the same configured builder to produce a new template.
     */
    fun buildTemplate(): GridTemplate = builder.build()
}
