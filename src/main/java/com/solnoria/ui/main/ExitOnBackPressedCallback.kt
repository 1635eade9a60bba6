package com.solnoria.ui.main

import com.solnoria.R
import com.solnoria.ext.createAlertDialog
import androidx.activity.OnBackPressedCallback

/**
 * Handles the back press on the map screen. While a navigation is started, a dialog asks the user to confirm
 * ending it before the application is closed; otherwise the application is closed right away.
 */
internal class ExitOnBackPressedCallback(
    private val map: FragmentMap,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = if (map.routingViewModel.isNavigationStarted()) {
        map.createAlertDialog(
            R.string.navigating_close_app_alert_title,
            R.string.navigating_close_app_alert_message,
            true,
        ) { exitAfterBackPress(this@ExitOnBackPressedCallback, map) }.show()
    } else {
        closeApplication(map)
    }

    companion object {
        fun exitAfterBackPress(
            callback: ExitOnBackPressedCallback,
            map: FragmentMap,
        ) {
            // Disabled first, so a later back press during shutdown is not routed through this
            // callback again.
            callback.isEnabled = false
            map.stopNavigation()
            closeApplication(map)
        }

        private fun closeApplication(map: FragmentMap) {
            // Does nothing when the fragment is no longer attached to an activity.
            map.activity?.finish()
        }
    }
}
