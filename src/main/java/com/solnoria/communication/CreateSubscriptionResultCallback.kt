/*
 * Resumes the waiting continuation with the correlation ID string, which becomes the suspended
 * call's result.
 */
package com.solnoria.communication

import kotlin.coroutines.resume

internal class CreateSubscriptionResultCallback(
    private val continuation: kotlin.coroutines.Continuation<String>,
) : (String) -> Unit {
    override fun invoke(correlationID: String) {
        continuation.resume(correlationID)
    }
}
