/*
 * Resumes a coroutine suspended for Unit; the success callback takes no arguments, so no result is
 * passed on.
 */
package com.solnoria.communication

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ReportMapChangeSuccessHandler(
    private val continuation: CancellableContinuation<Unit>
) : () -> Unit {

    override fun invoke() {
        continuation.resume(Unit)
    }
}
