/*
 * Fails the suspended user-settings request by resuming its continuation with the exception, so
 * the caller rethrows it.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation

internal class GetUserSettingsFailureCallback(
    private val continuation: Continuation<UserSettings>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
