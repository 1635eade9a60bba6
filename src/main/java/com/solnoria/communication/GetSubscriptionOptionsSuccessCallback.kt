/*
 * Completes the suspended subscription-options request by resuming its continuation successfully
 * with the received list of subscription options, unchanged.
 */
package com.solnoria.communication

import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetSubscriptionOptionsSuccessCallback(
    private val continuation: ResumableContinuation2<List<SubscriptionOption>>,
) : Function1<List<SubscriptionOption>, Unit> {
    override fun invoke(list: List<SubscriptionOption>) {
        continuation.resumeWith(Result.success<List<SubscriptionOption>>(list))
    }
}
