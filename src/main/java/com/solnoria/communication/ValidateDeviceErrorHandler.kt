/*
 * Resumes the coroutine waiting for device validation with the exception as a failure, so the
 * suspended call throws it.
 */
package com.solnoria.communication

import kotlin.Result
import kotlin.coroutines.Continuation as ResumableContinuation

internal class ValidateDeviceErrorHandler(
	private val continuation: ResumableContinuation<ValidateDeviceResponse>
) : (Exception) -> Unit {
	override fun invoke(e: Exception) {
		continuation.resumeWith(Result.failure(e))
	}
}
