/*
 * Completes the suspended conversion-calculations request by resuming its continuation with a
 * successful result wrapping the received list, which the awaiting coroutine gets as its return
 * value.
 */
package com.solnoria.communication

import kotlin.coroutines.Continuation as ResumableContinuation2

internal class GetSubscriptionConversionCalculationsSuccessCallback(
    private val continuation: ResumableContinuation2<List<SubscriptionConversionCalculation>>,
) : Function1<List<SubscriptionConversionCalculation>, Unit> {
    override fun invoke(list: List<SubscriptionConversionCalculation>) {
        continuation.resumeWith(Result.success<List<SubscriptionConversionCalculation>>(list))
    }
}
