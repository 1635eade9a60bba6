/*
 * Fails a coroutine suspended for a nullable String: resuming its continuation with the exception
 * makes the suspended call throw it.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ReactivateSubscriptionErrorHandler(
    private val continuation: CancellableContinuation<String?>
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
