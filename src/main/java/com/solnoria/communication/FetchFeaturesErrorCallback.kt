/*
 * Resumes the waiting FeatureInfo continuation with the given exception, so the suspended caller
 * throws it.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException

internal class FetchFeaturesErrorCallback(
    private val continuation: kotlin.coroutines.Continuation<FeatureInfo>,
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
