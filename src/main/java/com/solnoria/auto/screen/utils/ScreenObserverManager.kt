/*
 * Keeps at most one ScreenObserverProvider per session id in a process-wide map.
 * CarScreenStateManager reads its session's entry once, when it is created.
 */
package com.solnoria.auto.screen.utils

import com.solnoria.logging.Logger

object ScreenObserverManager {
    /**
     * A plain mutable map with no locking; a missing id reads as null.
     */
    private val screenObserverProviders = mutableMapOf<String, ScreenObserverProvider>()

    fun getScreenObserverProvider(sessionId: String): ScreenObserverProvider? = screenObserverProviders[sessionId]

    fun registerScreenObserverProvider(
        sessionId: String,
        logger: Logger,
    ) {
        logger.information(TAG, "registerScreenObserverProvider with sessionId: $sessionId")
        // Registering the same id again replaces the provider and drops the callbacks on the old
        // one, while a manager already holding the old provider keeps notifying it.
        screenObserverProviders[sessionId] = ScreenObserverProvider(logger)
    }

    fun unregisterScreenObserverProvider(
        sessionId: String,
        logger: Logger,
    ) {
        logger.information(TAG, "unregisterScreenObserverProvider with sessionId: $sessionId")
        screenObserverProviders.remove(sessionId)
    }

    private const val TAG = "ScreenObserverManager"
}
