/*
 * Shows a placeholder message screen with a loading indicator, a title from string resources and a
 * back action in the header, and reports MessageTemplate to its BaseScreen parent as the template
 * class it builds.
 */
package com.solnoria.auto.errors

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.solnoria.R
import com.solnoria.auto.screen.BaseScreen

/**
 * Temporary screen shown when black screen is detected after delay.
 */
class BlackScreenReloadScreen(carContext: CarContext) : BaseScreen(carContext) {

    override fun getTemplate(): Class<out Template> = MessageTemplate::class.java

    override fun onGetTemplate(): Template {
        // The loading string is passed as the message, and setLoading(true) asks the template to
        // show progress instead of a static message.
        return MessageTemplate.Builder(carContext.getString(R.string.loading))
            .setLoading(true)
            .setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(R.string.error_occured))
                    .setStartHeaderAction(Action.BACK)
                    .build()
            )
            .build()
    }
}
