/*
 * Keeps the start screen of the navigation graph in line with the stored home-screen preference
 * each time the observed lifecycle starts. On start it maps the preference to the map or black
 * screen destination. If that differs from the current destination, it makes it the graph's start
 * destination and navigates there with the given arguments. When there is no current destination,
 * nothing happens.
 */
package com.solnoria.ui.main

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.solnoria.R
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

class HomeScreenSettingsWatcher(
    private val navController: NavController,
    private val arguments: Bundle?,
    context: Context
) : DefaultLifecycleObserver {

    private val appContext = context.applicationContext

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        navController.currentDestination?.id?.let { currentDestId ->
            val destId = when ((appContext.applicationContext as Application).get<Preferences>().defaultHomeScreen) {
                FragmentSettingsDisplay.HomeScreen.Map -> R.id.nav_mapScreen_dest
                FragmentSettingsDisplay.HomeScreen.Black -> R.id.nav_blackScreen_dest
            }

            // If the preferred screen is already showing, the graph and back stack stay as they
            // are, so that screen is not replaced.
            if (currentDestId == destId) {
                return
            }

            navController.graph.setStartDestination(destId)

            navController.navigate(destId, arguments,
                NavOptions.Builder().apply {
                    // The inclusive pop removes the current screen, so pressing back does not
                    // return to the old start destination.
                    setPopUpTo(currentDestId, true)
                }.build())
        }
    }

}
