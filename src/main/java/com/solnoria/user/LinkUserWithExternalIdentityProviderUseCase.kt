/*
 * Sends an external identity provider token to the server to link the user with that provider. The
 * reply is mapped into a UsecaseResult: Success, Timeout after 20 seconds, or Failure for any
 * other exception, each non-success outcome logged as a warning.
 */
package com.solnoria.user

import com.solnoria.communication.LinkUserWithIdentityProviderResult
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.subscription.UsecaseResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

class LinkUserWithExternalIdentityProviderUseCase(private val logger: Logger, private val serverCommunicationManager: ServerCommunicationManager) {

    suspend operator fun invoke(externalIdentityProviderToken: String): UsecaseResult<LinkUserWithIdentityProviderResult> {
        return try {
            logger.information(TAG, "Linking user with external identity provider")

            withTimeout(20000) {
                // A null reply makes !! throw NullPointerException, which the generic Exception
                // branch below turns into a Failure.
                val result = serverCommunicationManager.linkExternalIdentityProvider(externalIdentityProviderToken)!!
                return@withTimeout UsecaseResult.Success(result)
            }
        } catch (_: TimeoutCancellationException) {
            logger.warning(TAG, "Timeout while linking user with external identity provider")
            UsecaseResult.Timeout
        } catch (e: Exception) {
            // Lets a cancellation of the calling coroutine propagate instead of becoming a
            // Failure.
            coroutineContext.ensureActive()
            logger.warning(TAG, "Error while linking user with external identity provider: ${e.message}")
            UsecaseResult.Failure(e.message ?: "")
        }
    }

    companion object {
        private val TAG = "SolnoriaApp${LinkUserWithExternalIdentityProviderUseCase::class.simpleName}"
    }
}
