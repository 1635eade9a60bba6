/*
 * Fails a coroutine suspended for Unit by resuming it with the exception, which the suspended call
 * rethrows.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ReportPoiErrorHandler(
    private val continuation: CancellableContinuation<Unit>
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
