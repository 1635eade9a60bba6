/*
 * Completes the suspended owned-subscriptions request by resuming its continuation with the
 * received list of subscription ownerships, passed through unchanged whether empty or not.
 */
package com.solnoria.communication

import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetOwnedSubscriptionsSuccessCallback(
    private val continuation: ResumableContinuation2<List<SubscriptionOwnership>>,
) : Function1<List<SubscriptionOwnership>, Unit> {
    override fun invoke(list: List<SubscriptionOwnership>) {
        continuation.resumeWith(Result.success<List<SubscriptionOwnership>>(list))
    }
}
