/*
 * Resumes the waiting continuation with the fetched FeatureInfo, which becomes the suspended
 * call's return value.
 */
package com.solnoria.communication

import kotlin.coroutines.resume

internal class FetchFeaturesResultCallback(
    private val continuation: kotlin.coroutines.Continuation<FeatureInfo>,
) : (FeatureInfo) -> Unit {
    override fun invoke(featureInfo: FeatureInfo) {
        continuation.resume(featureInfo)
    }
}
