/*
 * Defines the callback that ScreenObserverProvider calls with each screen reported as shown.
 */
package com.solnoria.auto.screen.utils

import androidx.car.app.Screen

interface ScreenObserverCallback {
    fun onScreenChanged(screen: Screen)
}
