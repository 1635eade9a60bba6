/*
 * Resumes the suspended reactivation request with the received non-null string, even though its
 * continuation's type also permits null.
 */
package com.solnoria.communication

import kotlin.coroutines.Continuation as ResumableContinuation2

internal class ReactivateSubscriptionSuccessCallback(
    private val continuation: ResumableContinuation2<String?>,
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        continuation.resumeWith(Result.success<String?>(s))
    }
}
