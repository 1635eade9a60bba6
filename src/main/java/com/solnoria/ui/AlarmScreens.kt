/*
 * Tracks whether any of three screens is currently started, meaning between onStart and onStop, by
 * attaching a lifecycle observer per screen. Each *Initialized method registers an observer on the
 * given owner that sets one private flag on start and clears it on stop. anyVisible ORs the three
 * flags. Calling the same method for a second owner shares one flag, so whichever owner last
 * started or stopped decides its value.
 */
package com.solnoria.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AlarmScreens {
    private var visibleMapScreen = false
    private var visibleBlackScreen = false
    private var visibleAndroidAutoScreen = false

    /**
     * The other callbacks are empty overrides; only onStart and onStop change state.
     */
    fun mapScreenInitialized(lifecycleOwner: LifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                visibleMapScreen = true
            }

            override fun onCreate(owner: LifecycleOwner) {}

            override fun onResume(owner: LifecycleOwner) {}

            override fun onPause(owner: LifecycleOwner) {}

            override fun onStop(owner: LifecycleOwner) {
                visibleMapScreen = false
            }

            override fun onDestroy(owner: LifecycleOwner) {}
        }
        // If the owner is already started when this is called, the Lifecycle library replays the
        // missed events up to the current state, so onStart sets the flag at once.
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    fun blackScreenInitialized(lifecycleOwner: LifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                visibleBlackScreen = true
            }

            override fun onCreate(owner: LifecycleOwner) {}

            override fun onResume(owner: LifecycleOwner) {}

            override fun onPause(owner: LifecycleOwner) {}

            override fun onStop(owner: LifecycleOwner) {
                visibleBlackScreen = false
            }

            override fun onDestroy(owner: LifecycleOwner) {}
        }
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    fun androidAutoScreenInitialized(lifecycleOwner: LifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                visibleAndroidAutoScreen = true
            }

            override fun onCreate(owner: LifecycleOwner) {}

            override fun onResume(owner: LifecycleOwner) {}

            override fun onPause(owner: LifecycleOwner) {}

            override fun onStop(owner: LifecycleOwner) {
                visibleAndroidAutoScreen = false
            }

            override fun onDestroy(owner: LifecycleOwner) {}
        }
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    /**
     * True if at least one screen is started; false before any of the init methods has been
     * called.
     */
    fun anyVisible(): Boolean =
        visibleMapScreen || visibleBlackScreen || visibleAndroidAutoScreen
}
