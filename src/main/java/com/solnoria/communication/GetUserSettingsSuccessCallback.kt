/*
 * Completes the suspended user-settings request by resuming its continuation successfully with the
 * received UserSettings object.
 */
package com.solnoria.communication

import kotlin.coroutines.Continuation

internal class GetUserSettingsSuccessCallback(
    private val continuation: Continuation<UserSettings>,
) : Function1<UserSettings, Unit> {
    override fun invoke(settings: UserSettings) {
        continuation.resumeWith(Result.success<UserSettings>(settings))
    }
}
