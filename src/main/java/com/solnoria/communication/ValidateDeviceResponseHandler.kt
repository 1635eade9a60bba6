/*
 * Resumes the coroutine waiting for device validation with the received response. This handler and
 * the error handler must not both resume one continuation.
 */
package com.solnoria.communication

import kotlin.Result
import kotlin.coroutines.Continuation as ResumableContinuation

internal class ValidateDeviceResponseHandler(
	private val continuation: ResumableContinuation<ValidateDeviceResponse>
) : (ValidateDeviceResponse) -> Unit {
	override fun invoke(p1: ValidateDeviceResponse) {
		this.continuation.resumeWith(Result.success(p1))
	}
}
