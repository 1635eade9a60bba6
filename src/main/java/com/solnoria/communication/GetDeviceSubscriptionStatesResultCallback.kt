/*
 * Resumes the waiting continuation with the list of DeviceSubscriptionStateResult; an empty list
 * is passed through unchanged rather than treated as an error.
 */
package com.solnoria.communication

import kotlin.coroutines.resume

internal class GetDeviceSubscriptionStatesResultCallback(
    private val continuation: kotlin.coroutines.Continuation<List<DeviceSubscriptionStateResult>>,
) : (List<DeviceSubscriptionStateResult>) -> Unit {
    override fun invoke(states: List<DeviceSubscriptionStateResult>) {
        continuation.resume(states)
    }
}
