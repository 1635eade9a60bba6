/*
 * Base for car app screens: it lazily pulls a logger, preferences and an error reporter from the
 * service scope, obtains a CarScreenStateManager instance and sends every back press to its pop.
 * Subclasses only name their template class. The helpers build a parked-only action that uploads
 * the log file and thanks the user, and open a phone activity through a ComponentName that Koin
 * provides.
 */
package com.solnoria.auto.screen

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import com.solnoria.LoggerManager
import com.solnoria.R
import com.solnoria.auto.reporting.CarToastHelper
import com.solnoria.auto.screen.utils.CarScreenStateManager
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier

abstract class BaseScreen(
	carContext: CarContext
) : Screen(carContext), KoinComponent {

	val logger by getServiceScope().inject<Logger>()
	val preferences by getServiceScope().inject<Preferences>()
	private val errorReporter by getServiceScope().inject<ErrorReporter>()

	fun createLogAction(): Action {
		return Action.Builder()
			.setTitle(carContext.getString(R.string.send_log) + " (${preferences.applicationInstallationUUID?.substring(0, 6)})")
			.setOnClickListener(
				ParkedOnlyOnClickListener.create {
					// Send the log file through LoggerManager and thank the user
					val app = carContext.applicationContext as Application
					// This is resolved from the application's Koin container at click time, not
					// when the screen is built.
					val loggerManager = app.get<LoggerManager>()
					loggerManager.sendLogFileManually()

					CarToastHelper.showThankYouMessage(carContext)
				}
			)
			.build()

	}

	/**
	 * Reading logger and errorReporter here triggers their lazy injection during construction.
	 */
	val carScreenStateManager = CarScreenStateManager.getInstance(carContext, logger, errorReporter)

	init {
		// Back presses pop the current screen from the state manager
		carContext.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				carScreenStateManager.pop()
			}
		})
	}

	abstract fun getTemplate(): Class<out Template>

	fun launchAppAction() {
		val appIntent = Intent("my.saphelink.LAUNCH_APP")

		val activityComponent: ComponentName = get(
			StringQualifier(
				"ACTIVITY_DEEPLINK_REDIRECT"
			))

		appIntent.component = activityComponent
		// NEW_TASK is required because the activity is started from the application context, not
		// an activity.
		appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
			Intent.FLAG_ACTIVITY_SINGLE_TOP or
			Intent.FLAG_ACTIVITY_CLEAR_TOP
		carContext.applicationContext.startActivity(appIntent)
	}
}
