/*
 * Fetches the owned subscriptions from the server, saves them through the repository and wraps the
 * outcome in a UsecaseResult: a timeout becomes Timeout and any other exception becomes Failure.
 * invokeAsync runs the same path without waiting for it, on an IO scope that this instance owns.
 */
package com.solnoria.subscription

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.logging.Logger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class RefreshOwnedSubscriptionsUseCaseImpl(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val ownedSubscriptionsRepository: OwnedSubscriptionsRepository
) : RefreshOwnedSubscriptionsUseCase {
    /**
     * Jobs started by invokeAsync are children of this scope, not of the caller's coroutine, so
     * cancelling the caller does not cancel them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override suspend operator fun invoke(timeoutMillis: Long): UsecaseResult<List<SubscriptionOwnership>> {
        return try {
            // The fetch and the upsert share one time limit. When it runs out, withTimeout throws
            // TimeoutCancellationException, and that branch comes before the general Exception
            // branch.
            withTimeout(timeoutMillis) {
                val subscriptionList =
                    serverCommunicationManager.getOwnedSubscriptions()

                ownedSubscriptionsRepository.upsertOwnedSubscriptions(subscriptionList)
                UsecaseResult.Success(subscriptionList)
            }
        } catch (e: TimeoutCancellationException) {
            logger.warning(TAG, "Timeout happened while fetching owned subscriptions - returning Timeout")
            UsecaseResult.Timeout
        } catch (e: Exception) {
            // Rethrow if the calling coroutine itself was cancelled
            coroutineContext.ensureActive()
            logger.warning(TAG, "Error happened while fetching owned subscriptions: ${e.message} - returning Failure")
            UsecaseResult.Failure(e.message ?: "")
        }
    }

    /**
     * invoke is called with no argument, so it uses the default timeoutMillis.
     */
    override fun invokeAsync(): Job = scope.launch {
        invoke()
    }

    companion object {
        /**
         * This gives, for example, "SolnoriaAppRefreshOwnedSubscriptionsUseCase"; the name comes
         * from the interface, not this class.
         */
        private val TAG =
            "SolnoriaApp" + (RefreshOwnedSubscriptionsUseCase::class.simpleName ?: "N/A")
    }
}
