/*
 * Tracks whether the observed main activity is between onStart and onStop. appOpen stays false
 * until activityMainOpened registers an observer and that owner starts; each call adds another
 * observer.
 */
package com.solnoria.utility

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppOpenUtil {
    private var activityMainVisible: Boolean = false

    fun activityMainOpened(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                activityMainVisible = true
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                activityMainVisible = false
            }
        })
    }

    fun appOpen(): Boolean = activityMainVisible
}
