/*
 * Fails a coroutine suspended for Unit by resuming it with the exception, so the suspended
 * reportMapChange call throws it.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ReportMapChangeErrorHandler(
    private val continuation: CancellableContinuation<Unit>
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
