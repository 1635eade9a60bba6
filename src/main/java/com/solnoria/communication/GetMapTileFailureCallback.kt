package com.solnoria.communication

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.Continuation as ResumableContinuation2

/**
 * Makes the waiting coroutine's suspension point throw the given exception.
 */
internal class GetMapTileFailureCallback(
    private val continuation: ResumableContinuation2<MapTileDto>,
) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        continuation.resumeWithException(e)
    }
}
