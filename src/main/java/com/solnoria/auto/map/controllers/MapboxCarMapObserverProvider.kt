/*
 * Fans out car map surface events for one session to every registered callback, synchronously and
 * in registration order. Each notify method logs the event with the session id and then calls the
 * matching callback method; the area-change methods also log the rectangle and insets. Callbacks
 * can be added one at a time or cleared all at once, but none can be removed singly. With no
 * callbacks registered, a notification only logs.
 */
package com.solnoria.auto.map.controllers

import android.graphics.Rect

import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.solnoria.logging.Logger
import com.solnoria.map.MapController

class MapboxCarMapObserverProvider(
    private val logger: Logger,
    private val sessionId: String,
) {
    /**
     * A list, not a set: registering the same callback twice makes it receive every event twice.
     */
    private val callbacks = mutableListOf<MapboxCarMapObserverCallback>()

    companion object {
        private const val TAG = "MapboxCarMapObserverProvider"
    }

    fun notifyOnAttached(mapController: MapController) {
        logger.information(
            TAG,
            "Notifying on attached for all callbacks for sessionId $sessionId"
        )
        // forEach walks the live list, so a callback must not register or clear callbacks during a
        // notification; changing the list mid-iteration throws ConcurrentModificationException.
        callbacks.forEach { it.onAttached(mapController) }
    }

    fun notifyOnClick(screenCoordinate: ScreenCoordinate) {
        logger.information(
            TAG,
            "Notifying on click detected for all callbacks for sessionId $sessionId"
        )
        callbacks.forEach { it.onClick(screenCoordinate) }
    }

    fun notifyOnDetached(mapController: MapController?) {
        logger.information(
            TAG,
            "Notifying on detached for all callbacks for sessionId $sessionId"
        )
        // A null controller is passed to every callback unchanged.
        callbacks.forEach { it.onDetached(mapController) }
    }

    fun notifyOnGesture(gestureType: MapboxCarMapController.GestureType) {
        logger.information(
            TAG,
            "Notifying on gesture detected for all callbacks for sessionId $sessionId"
        )
        callbacks.forEach { it.onGesture(gestureType) }
    }

    fun notifyOnStableAreaChanged(stableArea: Rect, edgeInsets: EdgeInsets) {
        logger.information(
            TAG,
            "Notifying on stable area changed for all callbacks for sessionId $sessionId"
        )
        logger.information(TAG, "stableArea: $stableArea, edgeInsets: $edgeInsets")
        callbacks.forEach { it.onStableAreaChanged(stableArea, edgeInsets) }
    }

    fun notifyOnVisibleAreaChanged(visibleArea: Rect, edgeInsets: EdgeInsets) {
        logger.information(
            TAG,
            "Notifying on visible area changed for all callbacks for sessionId $sessionId"
        )
        logger.information(TAG, "visibleArea: $visibleArea, edgeInsets: $edgeInsets")
        callbacks.forEach { it.onVisibleAreaChanged(visibleArea, edgeInsets) }
    }

    fun registerCallback(callback: MapboxCarMapObserverCallback) {
        logger.information(
            TAG,
            "Registering callback for sessionId $sessionId"
        )
        callbacks.add(callback)
    }

    /**
     * The provider stays usable afterwards; events simply reach no one until callbacks register
     * again.
     */
    fun unregisterAllCallbacks() {
        logger.information(
            TAG,
            "Unregistering all callbacks for sessionId $sessionId"
        )
        callbacks.clear()
    }
}
