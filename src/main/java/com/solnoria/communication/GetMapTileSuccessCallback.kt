package com.solnoria.communication

import kotlin.coroutines.Continuation as ResumableContinuation2

/**
 * Resumes the waiting coroutine with the tile as a nullable result.
 */
internal class GetMapTileSuccessCallback(
    private val continuation: ResumableContinuation2<MapTileDto>,
) : Function1<MapTileDto, Unit> {
    override fun invoke(dto: MapTileDto) {
        continuation.resumeWith(Result.success<MapTileDto>(dto))
    }
}
