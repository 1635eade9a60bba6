/*
 * Completes the coroutine awaiting an installation validation by resuming it with the exception as
 * a failure, so the suspended call throws it.
 */
package com.solnoria.communication

import kotlin.Result
import kotlin.coroutines.Continuation as ResumableContinuation

internal class ValidateApplicationInstallationErrorHandler(
	private val continuation: ResumableContinuation<ValidateAppInstallationResponse>
) : (Exception) -> Unit {
	override fun invoke(e: Exception) {
		continuation.resumeWith(Result.failure(e))
	}
}
