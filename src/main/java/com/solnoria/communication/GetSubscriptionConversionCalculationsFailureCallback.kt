/*
 * Fails the suspended conversion-calculations request by handing the exception to its
 * continuation, so the coroutine awaiting the list rethrows it instead.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetSubscriptionConversionCalculationsFailureCallback(
    private val continuation: ResumableContinuation2<List<SubscriptionConversionCalculation>>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
