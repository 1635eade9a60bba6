/*
 * Fails a coroutine suspended for Boolean by resuming it with the exception, which the suspended
 * call then throws.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class SendLogDataErrorHandler(
    private val continuation: CancellableContinuation<Boolean>
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
