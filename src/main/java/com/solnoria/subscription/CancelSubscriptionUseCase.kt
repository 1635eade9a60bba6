/*
 * Cancels a subscription through the server manager and reports the outcome as a Boolean instead
 * of throwing. The server call is limited to 20 seconds. A timeout or any other Exception is
 * logged as a warning and returns false. Cancellation of the calling coroutine is not turned into
 * false.
 */
package com.solnoria.subscription

import com.solnoria.communication.CancellationReason
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

class CancelSubscriptionUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
) {
    suspend operator fun invoke(
        subscriptionId: String,
        cancelReason: CancellationReason,
        cancelImmediately: Boolean,
        cancelReasonDescription: String,
        phoneNumber: String,
    ): Boolean {
        logger.information(TAG, "Canceling subscription with ID: $subscriptionId")
        return try {
            // After 20_000 ms, withTimeout cancels the block and throws
            // TimeoutCancellationException.
            withTimeout(20_000L) {
                serverCommunicationManager.cancelSubscription(
                    subscriptionId = subscriptionId,
                    cancelSubscriptionReason = cancelReason,
                    cancelImmediately = cancelImmediately,
                    cancellationComment = cancelReasonDescription,
                    phoneNumber = phoneNumber,
                )
                // The result is true whenever cancelSubscription returns without throwing, and its
                // return value is never checked.
                true
            }
        } catch (_: TimeoutCancellationException) {
            logger.warning(TAG, "Timeout happened while cancelling subscription - returning false")
            false
        } catch (e: Exception) {
            // If the caller's coroutine was cancelled, this rethrows so the cancellation spreads
            // instead of returning false.
            coroutineContext.ensureActive()
            logger.warning(TAG, "Error happened while cancelling subscription: ${e.message} - returning false")
            false
        }
    }

    companion object {
        /**
         * This gives "DemoAppCancelSubscriptionUseCase", or "DemoAppN/A" if simpleName is null.
         */
        private val TAG = "DemoApp" + (CancelSubscriptionUseCase::class.simpleName ?: "N/A")
    }
}
