/*
 * Passes each screen change to its callbacks in the order they were added. Duplicates are kept, so
 * a callback added twice runs twice.
 */
package com.solnoria.auto.screen.utils

import androidx.car.app.Screen
import com.solnoria.logging.Logger
import java.util.ArrayList

class ScreenObserverProvider(
    private val logger: Logger,
) {
    private val callbacks: ArrayList<ScreenObserverCallback> = arrayListOf()

    fun notifyScreenChanged(screen: Screen) {
        callbacks.forEach { it.onScreenChanged(screen) }
    }

    fun registerCallback(callback: ScreenObserverCallback) {
        // The logged size is the count before this callback is added.
        logger.information(TAG, "registerCallback - callbackSize: ${callbacks.size}")
        callbacks.add(callback)
    }

    fun unregisterAllCallbacks() {
        callbacks.clear()
    }

    companion object {
        private const val TAG = "ScreenObserverProvider"
    }
}
