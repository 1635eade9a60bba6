/*
 * Fails a coroutine suspended for Boolean by resuming it with the exception, so the caller sees a
 * throw rather than false.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class SendAnalyticsLogDataErrorHandler(
    private val continuation: CancellableContinuation<Boolean>
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
