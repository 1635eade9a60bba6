/*
 * Completes the suspended first-offer request by resuming its continuation with the
 * SubscriptionFirstOfferResult from the callable_grpc package, so the awaiting coroutine returns
 * that result unchanged.
 */
package com.solnoria.communication

import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult
import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetSubscriptionFirstOfferUrlSuccessCallback(
    private val continuation: ResumableContinuation2<SubscriptionFirstOfferResult>,
) : Function1<SubscriptionFirstOfferResult, Unit> {
    override fun invoke(result: SubscriptionFirstOfferResult) {
        continuation.resumeWith(Result.success<SubscriptionFirstOfferResult>(result))
    }
}
