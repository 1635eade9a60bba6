/*
 * Hands the Boolean result to the suspended coroutine, which returns it as is.
 */
package com.solnoria.communication

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SendLogDataSuccessHandler(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        continuation.resume(result)
    }
}
