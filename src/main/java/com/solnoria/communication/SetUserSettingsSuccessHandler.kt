/*
 * Hands the SetUserSettingsResult from the call to the suspended coroutine, which returns that
 * same object.
 */
package com.solnoria.communication

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SetUserSettingsSuccessHandler(
    private val continuation: CancellableContinuation<SetUserSettingsResult>
) : (SetUserSettingsResult) -> Unit {

    override fun invoke(result: SetUserSettingsResult) {
        continuation.resume(result)
    }
}
