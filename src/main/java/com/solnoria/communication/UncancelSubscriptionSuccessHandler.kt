/*
 * Resumes a coroutine suspended for Unit with the Unit value that the success callback receives.
 */
package com.solnoria.communication

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UncancelSubscriptionSuccessHandler(
    private val continuation: CancellableContinuation<Unit>
) : (Unit) -> Unit {

    override fun invoke(result: Unit) {
        continuation.resume(result)
    }
}
