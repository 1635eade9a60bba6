/*
 * Shows a settings screen with one switch for the user's marketing push notification consent, kept
 * in Preferences, and a toolbar whose navigation button pops the back stack. onViewCreated binds
 * the inflated layout, wires the toolbar and the switch, then starts the screen-view and
 * orientation observers supplied by the Tracker delegate. The switch writes to Preferences on
 * every change, so there is no separate save step.
 */
package com.solnoria.informationcenter

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentMessagesSettingsBinding
import com.solnoria.databinding.ToolbarNewBinding
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import com.solnoria.utility.setNavigationOnSingleClickListener
import org.koin.android.ext.android.inject

class FragmentMessagesSettings: Fragment(R.layout.fragment_messages_settings), ScreenViewTracker by Tracker {

	/* Fields ********************************************************************************************************/
	private val preferences: Preferences by inject()

	/* Lifecycle *****************************************************************************************************/
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		val binding = FragmentMessagesSettingsBinding.bind(view)

		setupToolBar(binding.toolbar)

		setupAcceptMarketingPushNotificationsSwitch(binding.switchMessagesSettingsAcceptPushNotifications)

		startScreenViewObserver(screenViewName = FragmentMessagesSettings::class.java.simpleName, fragment = this@FragmentMessagesSettings)
		startPhoneOrientationObserver(orientation = resources.configuration.orientation, fragment = this@FragmentMessagesSettings)
	}

	/* UI Setup ******************************************************************************************************/
	private fun setupAcceptMarketingPushNotificationsSwitch(switch: SwitchCompat) {
		// GetNewsArticlesUseCase reads this same preference as shouldPullByLanguageAndCountry when
		// it requests news from the server.
		val currentValue = preferences.hasUserAcceptedPushNotificationsFromMarketingNews
		// The stored value is applied before the listener is attached at 43, so this initial check
		// does not write the same value back to Preferences.
		switch.isChecked = currentValue

		// Each toggle is persisted right away, so leaving the screen by any route keeps the latest
		// choice.
		switch.setOnCheckedChangeListener { _, isChecked ->
			preferences.hasUserAcceptedPushNotificationsFromMarketingNews = isChecked
		}
	}

	private fun setupToolBar(toolbarBinding: ToolbarNewBinding) {
		// The toolbar layout is shared, so this screen fills in its title here.
		toolbarBinding.tvToolbarTitle.text = getString(R.string.settings)
		toolbarBinding.root.setNavigationOnSingleClickListener {
			// Returns to the screen that opened this one; nothing is left to save.
			findNavController().popBackStack()
		}
	}
}
