/*
 * Asks the server to reverse a subscription cancellation and reduces the outcome to a Boolean. It
 * returns true once the call completes within 20 seconds, and false on timeout or any other
 * exception, each logged as a warning.
 */
package com.solnoria.subscription

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds

class UncancelSubscriptionUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
) {

    suspend operator fun invoke(subscriptionId: String): Boolean = try {
        withTimeout(20.seconds) {
            serverCommunicationManager.uncancelSubscription(subscriptionId)
            true
        }
    } catch (timeout: TimeoutCancellationException) {
        logger.warning(TAG, "Timeout happened while uncanceling subscription - returning false")
        false
    } catch (exception: Exception) {
        // Rethrows if the caller's coroutine was cancelled, so real cancellation never becomes
        // false.
        coroutineContext.ensureActive()
        logger.warning(TAG, "Error happened while uncanceling subscription: ${exception.message} - returning false")
        false
    }

    companion object {
        private val TAG = "SolnoriaApp${UncancelSubscriptionUseCase::class.simpleName ?: "N/A"}"
    }
}
