/*
 * Fails the suspended first-offer request by resuming its continuation with the exception, so the
 * coroutine waiting for a SubscriptionFirstOfferResult rethrows it and gets no result.
 */
package com.solnoria.communication

import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetSubscriptionFirstOfferUrlFailureCallback(
    private val continuation: ResumableContinuation2<SubscriptionFirstOfferResult>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
