/*
 * Fails a coroutine suspended for a SetUserSettingsResult by resuming it with the exception, so
 * the caller throws instead of returning.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class SetUserSettingsErrorHandler(
    private val continuation: CancellableContinuation<SetUserSettingsResult>
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
