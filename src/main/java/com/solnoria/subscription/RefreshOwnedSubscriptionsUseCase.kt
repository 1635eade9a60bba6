/*
 * Declares how owned subscriptions are refreshed: either a suspending call with a default timeout
 * of 20,000 ms, or a launched Job.
 */
package com.solnoria.subscription

import com.solnoria.communication.SubscriptionOwnership
import kotlinx.coroutines.Job

interface RefreshOwnedSubscriptionsUseCase {
    suspend operator fun invoke(timeoutMillis: Long = 20 * 1000L): UsecaseResult<List<SubscriptionOwnership>>

    fun invokeAsync(): Job
}
