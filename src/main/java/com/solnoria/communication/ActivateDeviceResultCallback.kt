/*
 * Resumes the waiting continuation with a successful ActivateDeviceResult, which becomes the
 * suspended call's return value.
 */
package com.solnoria.communication

import kotlin.coroutines.resume

internal class ActivateDeviceResultCallback(
    private val continuation: kotlin.coroutines.Continuation<ActivateDeviceResult>,
) : (ActivateDeviceResult) -> Unit {
    override fun invoke(result: ActivateDeviceResult) {
        continuation.resume(result)
    }
}
