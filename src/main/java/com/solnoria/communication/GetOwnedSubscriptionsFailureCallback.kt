/*
 * Fails the suspended owned-subscriptions request by resuming its continuation with the exception,
 * which the awaiting coroutine then rethrows.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetOwnedSubscriptionsFailureCallback(
    private val continuation: ResumableContinuation2<List<SubscriptionOwnership>>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
