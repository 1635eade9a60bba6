package com.solnoria.subscription

import com.solnoria.communication.SubscriptionOwnership
import kotlinx.coroutines.flow.StateFlow

/** Repository for keeping track of owned subscriptions for a user */
interface OwnedSubscriptionsRepository {
    /** Writes the list of owned subscriptions to the repository.
     *  @return [Result.Success] with written data.
     * */
    suspend fun upsertOwnedSubscriptions(ownedSubscriptions: List<SubscriptionOwnership>): Result

    /** Retrieve a [ValueProvider2] from which to fetch the owned subscriptions. */
    val ownedSubscriptionsSource: StateFlow<Result>

    /** [OwnedSubscriptionsRepository] result type. */
    sealed class Result {
        /**
         * Distinct from Success with an empty list, which reports that none are owned. Only these
         * two states exist; there is no failure case.
         */
        data object Uninitialized : Result()
        data class Success(val ownedSubscriptions: List<SubscriptionOwnership>) : Result()
    }
}
