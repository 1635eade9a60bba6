/*
 * Completes the suspended identity-provider linking request; the continuation accepts a nullable
 * result, but this callback passes it the non-null value it receives.
 */
package com.solnoria.communication

import kotlin.coroutines.Continuation

internal class LinkExternalIdentityProviderSuccessCallback(
    private val continuation: Continuation<LinkUserWithIdentityProviderResult?>,
) : Function1<LinkUserWithIdentityProviderResult, Unit> {
    override fun invoke(result: LinkUserWithIdentityProviderResult) {
        continuation.resumeWith(Result.success<LinkUserWithIdentityProviderResult?>(result))
    }
}
