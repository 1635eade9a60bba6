/*
 * Resumes the coroutine waiting for voucher validation with the exception as a failure, so the
 * suspended call throws it.
 */
package com.solnoria.communication

import kotlin.Result
import kotlin.coroutines.Continuation as ResumableContinuation

internal class ValidateVoucherErrorHandler(
	private val continuation: ResumableContinuation<VoucherResponse?>
) : (Exception) -> Unit {
	override fun invoke(e: Exception) {
		this.continuation.resumeWith(Result.failure(e))
	}
}
