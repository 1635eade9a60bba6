/*
 * Provides one prebuilt UNAVAILABLE status exception, described as a channel shutdown, for callers
 * to reuse.
 */
package com.solnoria.communication.utility

import io.grpc.Status
import io.grpc.StatusRuntimeException

object GrpcUtils {
    val CHANNEL_SHUTDOWN_STATUS: StatusRuntimeException =
        Status.UNAVAILABLE.withDescription("Channel shutdown").asRuntimeException()
}
