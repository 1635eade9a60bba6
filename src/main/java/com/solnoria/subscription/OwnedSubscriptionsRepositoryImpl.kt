/*
 * Keeps the latest owned-subscriptions result in a state flow that starts as Uninitialized. Each
 * upsert wraps the given list in Success, publishes it and returns that same object, so the caller
 * and collectors see one value.
 */
package com.solnoria.subscription

import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OwnedSubscriptionsRepositoryImpl(
    private val logger: Logger,
) : OwnedSubscriptionsRepository {

    companion object {
        private val TAG = "SolnoriaApp" + (OwnedSubscriptionsRepositoryImpl::class.simpleName ?: "N/A")
    }

    private val mutex = Mutex()

    private val _ownedSubscriptionsSource = MutableStateFlow<OwnedSubscriptionsRepository.Result>(OwnedSubscriptionsRepository.Result.Uninitialized)
    override val ownedSubscriptionsSource: StateFlow<OwnedSubscriptionsRepository.Result> = _ownedSubscriptionsSource.asStateFlow()

    /**
     * The mutex serialises upserts so that concurrent callers publish and return their results one
     * at a time, with the last writer left in the flow.
     */
    override suspend fun upsertOwnedSubscriptions(ownedSubscriptions: List<SubscriptionOwnership>): OwnedSubscriptionsRepository.Result = mutex.withLock {
        val result = OwnedSubscriptionsRepository.Result.Success(ownedSubscriptions)

        _ownedSubscriptionsSource.value = result

        result
    }
}
