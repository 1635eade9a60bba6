/*
 * Passes the call's Boolean result straight to the suspended coroutine, which returns true or
 * false unchanged.
 */
package com.solnoria.communication

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SendAnalyticsLogDataSuccessHandler(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        continuation.resume(result)
    }
}
