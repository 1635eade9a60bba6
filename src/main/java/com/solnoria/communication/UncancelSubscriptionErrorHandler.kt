/*
 * Resumes a suspended coroutine with the exception as its failure, so the awaiting call throws it;
 * a continuation may be resumed only once.
 */
package com.solnoria.communication

import kotlin.Result
import kotlin.coroutines.Continuation as ResumableContinuation

internal class UncancelSubscriptionErrorHandler(
	private val continuation: ResumableContinuation<Unit>
) : (Exception) -> Unit {
	override fun invoke(e: Exception) {
		continuation.resumeWith(Result.failure(e))
	}
}
