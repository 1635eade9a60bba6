/*
 * Resumes a coroutine suspended for Unit when a ReportPoiResponseDto arrives; the response itself
 * is dropped, so callers learn only that the call succeeded.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.TripServiceOuterClass
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ReportPoiSuccessHandler(
    private val continuation: CancellableContinuation<Unit>
) : (TripServiceOuterClass.ReportPoiResponseDto) -> Unit {

    override fun invoke(result: TripServiceOuterClass.ReportPoiResponseDto) {
        continuation.resume(Unit)
    }
}
