/*
 * Completes the suspended map tile call by resuming its continuation successfully with the
 * received tile data.
 */
package com.solnoria.communication

import kotlin.coroutines.Continuation

internal class GetMapTileSuccessCallback(
    private val continuation: Continuation<MapTileDto>,
) : Function1<MapTileDto, Unit> {
    override fun invoke(dto: MapTileDto) {
        continuation.resumeWith(Result.success<MapTileDto>(dto))
    }
}
