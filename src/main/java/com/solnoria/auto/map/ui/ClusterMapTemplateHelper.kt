/*
 * Supplies a NavigationTemplate whose action strip holds only the standard pan action. The builder
 * is created once in init, and each buildTemplate call sets the strip on that same builder before
 * building.
 */
package com.solnoria.auto.map.ui

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.NavigationTemplate

class ClusterMapTemplateHelper(carContext: CarContext) : BaseMapTemplateHelper(carContext) {

    init {
        builder = NavigationTemplate.Builder()
    }

    override fun buildTemplate(): NavigationTemplate {
        val actionStrip = ActionStrip.Builder()
            .addAction(Action.Builder(Action.PAN)
                .setIcon(CarIcon.PAN)
                .build())
            .build()

        builder.setActionStrip(actionStrip)
        return builder.build()
    }
}
