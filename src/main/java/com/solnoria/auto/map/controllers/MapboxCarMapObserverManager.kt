/*
 * Process-wide registry that maps car session ids to observer providers, which
 * MapboxCarMapController looks up on each attach. Registering creates a fresh provider, so
 * registering an id again replaces the old one along with its callbacks. Looking up an unknown id
 * returns null.
 */
package com.solnoria.auto.map.controllers

import com.solnoria.logging.Logger

object MapboxCarMapObserverManager {
    private const val TAG = "MapboxCarMapObserverManager"

    private val screenObserverProviders = mutableMapOf<String,
        MapboxCarMapObserverProvider>()

    fun getMapboxCarMapObserverProvider(sessionId: String) =
        screenObserverProviders[sessionId]

    fun registerMapboxCarMapObserverProvider(sessionId: String, logger: Logger) {
        logger.information(
            TAG,
            "registerMapboxCarMapObserverProvider with sessionId: $sessionId"
        )
        screenObserverProviders[sessionId] =
            MapboxCarMapObserverProvider(logger = logger, sessionId = sessionId)
    }

    fun unregisterMapboxCarMapObserverProvider(sessionId: String, logger: Logger) {
        logger.information(
            TAG,
            "unregisterMapboxCarMapObserverProvider with sessionId: $sessionId"
        )
        screenObserverProviders.remove(sessionId)
    }
}
