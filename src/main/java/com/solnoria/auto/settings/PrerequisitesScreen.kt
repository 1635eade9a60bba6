/*
 * Shows a Car App Library message screen driven by the view model's screenState, and moves on to
 * navigation when that state says so. The init block observes the state: NoInfo resets the stack
 * to root and pushes NavigationScreen, while any other state resets to root and invalidates.
 * Invalidating makes the host call onGetTemplate again, which reads the current state. An Info
 * state gets a message with one button that opens the app on the phone; anything else gets a
 * loading template.
 */
package com.solnoria.auto.settings

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidx.core.content.res.ResourcesCompat
import com.solnoria.R
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.navigation.NavigationScreen
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController
import com.solnoria.map.alarm.CarAlarmManager
import com.solnoria.ui.main.Tracker
import org.koin.core.component.KoinComponent
import org.koin.core.inject

/**
 * Shows the prerequisites message while parked and lets the user open the app on the phone;
 * moves on to the NavigationScreen once there is nothing left to show.
 */
class PrerequisitesScreen(
    carContext: CarContext,
    private val mapController: CarMapController
) : Screen(carContext), KoinComponent {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the view model
     * already exists when the init block subscribes to screenState.
     */
    val viewModel = PrerequisitesViewModel(this, carContext)
    val logger by inject<Logger>()

    private val TAG: String = "SolnoriaAppPrerequisitesScreen"

    init {
        Tracker.startScreenViewObserver(
            PrerequisitesScreen::class.java.simpleName,
            lifecycle,
            platform = MapboxMapController.PlatformType.AUTO
        )

        // The screen is the lifecycle owner here, so updates are delivered only while the screen's
        // lifecycle is active.
        viewModel.screenState.observe(this) { screenState ->
            when (screenState) {
                is PrerequisitesViewModel.ScreenState.NoInfo -> {
                    // Resetting to root first makes the pushed NavigationScreen sit directly above
                    // the root screen.
                    screenManager.popToRoot()
                    logger.information(TAG, "Pushing NavigationScreen")
                    screenManager.push(NavigationScreen(carContext, mapController, CarAlarmManager(carContext)))
                }
                else -> {
                    screenManager.popToRoot()
                    logger.information(TAG, "Invalidate")
                    // Invalidating makes the host call onGetTemplate again, which rebuilds the
                    // template from the state that has just changed.
                    this.invalidate()
                }
            }
        }
    }

    override fun onGetTemplate(): Template {
        return when (val screenState = viewModel.screenState.value) {
            is PrerequisitesViewModel.ScreenState.Info -> {
                logger.information(TAG, "Setting up template")
                // The car host delivers this click only while the vehicle is parked; it then
                // starts the app's own launch activity.
                val parkedOnlyOnClickListener = ParkedOnlyOnClickListener.create {
                    logger.information(TAG, "Setting up parked listener")
                    val phoneSettingsIntent =
                        carContext.packageManager.getLaunchIntentForPackage(carContext.packageName)
                    carContext.startActivity(phoneSettingsIntent)
                }
                // The same brand color is passed as both the light and the dark variant, so the
                // button looks the same in either car theme.
                val showButton = carContext.resources.let {
                    ResourcesCompat.getColor(
                        it,
                        R.color.colorBrandSecondary,
                        null
                    )
                }

                val buttonAction = Action.Builder()
                    .setTitle(carContext.getString(screenState.buttonTitle))
                    .setBackgroundColor(
                        CarColor.createCustom(
                            showButton,
                            showButton
                        )
                    )
                    .setOnClickListener(parkedOnlyOnClickListener)
                    .build()

                MessageTemplate.Builder(carContext.getString(screenState.message))
                    .setTitle(carContext.getString(screenState.title))
                    .addAction(buttonAction)
                    .build()
            }
            else -> {
                // This covers a null state and NoInfo; the same text serves as both title and
                // body, shown with a loading indicator.
                val waitMessage = carContext.getString(R.string.please_wait)
                logger.information(TAG, "Wait text")
                return MessageTemplate.Builder(waitMessage)
                    .setTitle(waitMessage)
                    .setLoading(true)
                    .build()
            }
        }
    }
}
