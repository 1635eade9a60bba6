/*
 * Resumes the coroutine awaiting an installation validation with the server response. Either this
 * or the error handler may resume a given continuation, but not both.
 */
package com.solnoria.communication

import kotlin.Result
import kotlin.coroutines.Continuation as ResumableContinuation

internal class ValidateApplicationInstallationResponseHandler(
	private val continuation: ResumableContinuation<ValidateAppInstallationResponse>
) : (ValidateAppInstallationResponse) -> Unit {
	override fun invoke(response: ValidateAppInstallationResponse) {
		this.continuation.resumeWith(Result.success(response))
	}
}
