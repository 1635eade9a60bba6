/*
 * Resumes the suspended map tile call with the exception, so the awaiting coroutine rethrows it.
 */
package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation

internal class GetMapTileFailureCallback(
    private val continuation: Continuation<MapTileDto>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
