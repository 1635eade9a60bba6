/*
 * Navigates to the given directions on each ON_START of the observed lifecycle, but only while the
 * devices preference flag is set. The flag is read fresh from Koin's Preferences every time, so
 * once it is cleared, later starts no longer navigate.
 */
package com.solnoria.ui.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin

class OnStartNavigateListener(
    private val navController: NavController,
    private val directions: NavDirections,
    private val context: Context,
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun navigateToDestinationOnStart() {
        if ((context.applicationContext as Application).getKoin().get<Preferences>().showFragmentDevices) {
            navController.navigate(directions)
        }
    }
}
