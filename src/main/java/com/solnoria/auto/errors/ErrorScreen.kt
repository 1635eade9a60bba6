/*
 * Shows an error message screen built from resource ids, with an optional header title, a back
 * action and a branded close button. Tapping close pops the screen through carScreenStateManager.
 */
package com.solnoria.auto.errors

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.solnoria.R
import com.solnoria.auto.screen.BaseScreen

/**
 * message and title are resource ids, not text. A null title gives an empty header title rather
 * than leaving the title out.
 */
class ErrorScreen(carContext: CarContext, private val message: Int, private val title: Int?) : BaseScreen(carContext) {

    override fun getTemplate(): Class<out Template> {
        return MessageTemplate::class.java
    }

    override fun onGetTemplate(): Template {
        // getText keeps any styling in the message resource, while the title goes through
        // getString as plain text.
        val templateBuilder =
            MessageTemplate.Builder(carContext.getText(message)).setHeader(
                Header.Builder().setTitle(title?.let { carContext.getString(it) } ?: "")
                    .setStartHeaderAction(Action.BACK).build()
            )

        // The same brand color is passed as both the light and the dark variant of the custom
        // color, so the close button looks the same in either mode.
        templateBuilder.addAction(
            Action.Builder().setTitle(carContext.getString(R.string.close))
                .setBackgroundColor(
                    CarColor.createCustom(
                        carContext.resources.getColor(R.color.colorBrandSecondary, null), carContext.resources.getColor(
                            R.color.colorBrandSecondary, null
                        )
                    )
                ).setOnClickListener {
                    // Closing goes through the shared carScreenStateManager rather than returning
                    // a result, so whatever screen sat below this one becomes visible again.
                    carScreenStateManager.pop()
                }.build()
        )

        return templateBuilder.build()
    }
}
