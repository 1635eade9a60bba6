/*
 * Asks the user on the car screen to confirm logging out, offering a blue Yes action and a plain
 * No action. Yes calls userViewModel.logout(true), and No pops this screen through
 * carScreenStateManager.
 */
package com.solnoria.auto.settings

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.solnoria.R
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.user.viewmodels.UserViewModel

class LogoutConfirmationScreen(
    carContext: CarContext,
    private val userViewModel: UserViewModel,
) : BaseScreen(carContext) {

    override fun getTemplate(): Class<out Template> {
        return MessageTemplate::class.java
    }

    override fun onGetTemplate(): Template =
        MessageTemplate.Builder(carContext.getString(R.string.are_you_sure))
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.yes))
                    .setBackgroundColor(CarColor.BLUE)
                    .setOnClickListener {
                        // This handler does not pop the screen. It only calls logout and leaves
                        // the navigation as it is.
                        userViewModel.logout(true)
                    }.build()
            )
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.no))
                    .setOnClickListener { carScreenStateManager.pop() }.build()
            )
            .build()
}
