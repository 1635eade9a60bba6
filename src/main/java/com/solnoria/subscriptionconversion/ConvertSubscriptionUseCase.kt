/*
 * Asks the server communication manager to convert one subscription into another and maps the
 * outcome to a UsecaseResult. A normal return gives success, running past twenty seconds gives
 * timeout, and any other exception gives failure.
 */
package com.solnoria.subscriptionconversion

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.subscription.UsecaseResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

/**
 * Converts a subscription.
 */
class ConvertSubscriptionUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager
) {

    companion object{
        private val TAG = "SolnoriaApp" + (ConvertSubscriptionUseCase::class.simpleName ?: "N/A")
    }
    suspend operator fun invoke(fromId: String, toId: String): UsecaseResult<Unit> {
        try {
            // The limit is in milliseconds, so the server call is cancelled after 20 seconds.
            withTimeout(20 * 1000) {
                serverCommunicationManager.convertSubscription(
                    fromId = fromId,
                    toId = toId
                )
            }
        }catch (e: TimeoutCancellationException){
            // This handler must come before the general Exception one, because the timeout
            // exception is itself an Exception and would otherwise be reported as failure.
            logger.warning(TAG, "Timeout happened while converting subscription - returning timeout")
            return UsecaseResult.Timeout
        }catch (e: Exception){
            // Rethrows if the calling coroutine itself was cancelled
            coroutineContext.ensureActive()
            logger.warning(TAG, "Error happened while converting subscription: ${e.message} - returning failure")
            // A missing exception message becomes "N/A" in the failure result.
            return UsecaseResult.Failure(e.message ?: "N/A")
        }
        return UsecaseResult.Success(Unit)
    }
}
