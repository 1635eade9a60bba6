package com.solnoria.communication.utility

import com.solnoria.logging.Logger
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.MethodDescriptor

/**
 * Logs the header names of every outgoing call: each call gets a [HeaderLoggingStreamTracerFactory],
 * whose tracer logs them once the stream is created.
 */
internal class OutgoingHeaderLoggingClientInterceptor(
    logger: Logger
) : ClientInterceptor {

    private val streamTracerFactory = HeaderLoggingStreamTracerFactory(logger)

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel,
    ): ClientCall<ReqT, RespT> = next.newCall(method, callOptions.withStreamTracerFactory(streamTracerFactory))
}
