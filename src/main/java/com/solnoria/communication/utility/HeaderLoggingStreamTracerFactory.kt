/*
 * Hands gRPC one shared stream tracer for every stream, and that tracer logs the outgoing header
 * names once each stream is created.
 */
package com.solnoria.communication.utility

import com.solnoria.logging.Logger
import io.grpc.Attributes
import io.grpc.ClientStreamTracer
import io.grpc.Metadata

internal class HeaderLoggingStreamTracerFactory(
    private val logger: Logger
) : ClientStreamTracer.Factory() {

    /**
     * The same instance serves all streams, which works because it keeps no per-stream state.
     */
    private val headerLoggingStreamTracer = object : ClientStreamTracer() {
        // Logs the names of the headers as sent, including those added by interceptors.
        override fun streamCreated(transportAttrs: Attributes?, headers: Metadata?) {
            logger.debug(headerLoggingTag, "Outgoing GRPC header names: ${headers?.keys()}")
        }
    }

    override fun newClientStreamTracer(info: ClientStreamTracer.StreamInfo, headers: Metadata): ClientStreamTracer {
        return headerLoggingStreamTracer
    }
}
