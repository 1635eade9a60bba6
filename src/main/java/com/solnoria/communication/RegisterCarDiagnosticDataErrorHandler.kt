/*
 * Fails a coroutine suspended for Unit by resuming its continuation with the exception, which the
 * suspended call then throws.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RegisterCarDiagnosticDataErrorHandler(
    private val continuation: CancellableContinuation<Unit>
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
