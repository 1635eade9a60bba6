/*
 * Pushes a UserSettings value to the server and reports the server's SetUserSettingsResult as a
 * UsecaseResult, logging the settings first and every failure as a warning.
 */
package com.solnoria.user

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SetUserSettingsResult
import com.solnoria.communication.UserSettings
import com.solnoria.logging.Logger
import com.solnoria.subscription.UsecaseResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

class SetUserSettingsUseCase(private val logger: Logger, private val serverCommunicationManager: ServerCommunicationManager) {

    suspend operator fun invoke(userSettings: UserSettings): UsecaseResult<SetUserSettingsResult> {
        return try {
            logger.information(TAG, "Setting UserSettings: $userSettings")

            // Bounds the server call to 20 seconds; on expiry the call is cancelled and the
            // timeout branch answers Timeout.
            withTimeout(20000) {
                val result = serverCommunicationManager.setUserSettings(userSettings)
                return@withTimeout UsecaseResult.Success(result)
            }
        } catch (_: TimeoutCancellationException) {
            logger.warning(TAG, "Timeout while setting user settings")
            UsecaseResult.Timeout
        } catch (e: Exception) {
            // Only errors from a still-active coroutine become Failure; if the caller cancelled,
            // this rethrows CancellationException instead.
            coroutineContext.ensureActive()
            logger.warning(TAG, "Error while setting user settings: ${e.message}")
            // An exception without a message yields a Failure with an empty text.
            UsecaseResult.Failure(e.message ?: "")
        }
    }

    companion object {
        private val TAG = "SolnoriaApp${SetUserSettingsUseCase::class.simpleName}"
    }
}
