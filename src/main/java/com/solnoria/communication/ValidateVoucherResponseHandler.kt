/*
 * Resumes the voucher validation coroutine with the response as a success value. A null response
 * is passed through, so the caller receives null rather than an error.
 */
package com.solnoria.communication

import kotlin.Result
import kotlin.coroutines.Continuation as ResumableContinuation

internal class ValidateVoucherResponseHandler(
	private val continuation: ResumableContinuation<VoucherResponse?>
) : (VoucherResponse?) -> Unit {
	override fun invoke(p1: VoucherResponse?) {
		this.continuation.resumeWith(Result.success(p1))
	}
}
