/*
 * Fails the suspended identity-provider linking request by resuming its continuation, which is
 * typed to a nullable result, with the exception.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation

internal class LinkExternalIdentityProviderFailureCallback(
    private val continuation: Continuation<LinkUserWithIdentityProviderResult?>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
