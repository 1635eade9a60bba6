/*
 * Fails the suspended subscription-options request by resuming its continuation with the
 * exception, which the awaiting coroutine then rethrows.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetSubscriptionOptionsFailureCallback(
    private val continuation: ResumableContinuation2<List<SubscriptionOption>>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
