/*
 * Fetches the user's settings from the server through ServerCommunicationManager and wraps the
 * outcome in a UsecaseResult. A call longer than 20 seconds becomes Timeout, and any other
 * exception becomes Failure carrying its message.
 */
package com.solnoria.user

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.UserSettings
import com.solnoria.logging.Logger
import com.solnoria.subscription.UsecaseResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

class GetUserSettingsUseCase(private val logger: Logger, private val serverCommunicationManager: ServerCommunicationManager) {

    suspend operator fun invoke(): UsecaseResult<UserSettings> {
        return try {
            // The limit is in milliseconds; when it passes, the server call is cancelled and
            // withTimeout throws TimeoutCancellationException.
            withTimeout(20000) {
                val result = serverCommunicationManager.getUserSettings()
                return@withTimeout UsecaseResult.Success(result)
            }
        } catch (_: TimeoutCancellationException) {
            logger.warning(TAG, "Timeout while getting user settings")
            UsecaseResult.Timeout
        } catch (e: Exception) {
            // Rethrows if this coroutine itself was cancelled, so caller cancellation is not
            // reported as Failure.
            coroutineContext.ensureActive()
            logger.warning(TAG, "Error while getting user settings: ${e.message}")
            UsecaseResult.Failure(e.message ?: "")
        }
    }

    companion object {
        private val TAG = "SolnoriaApp${GetUserSettingsUseCase::class.simpleName}"
    }
}
