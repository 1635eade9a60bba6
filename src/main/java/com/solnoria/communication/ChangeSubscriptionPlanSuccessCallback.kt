/*
 * Resumes the waiting continuation with Unit, carrying no payload, to report that the plan change
 * succeeded.
 */
package com.solnoria.communication

import kotlin.coroutines.resume

internal class ChangeSubscriptionPlanSuccessCallback(
    private val continuation: kotlin.coroutines.Continuation<Unit>,
) : () -> Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
