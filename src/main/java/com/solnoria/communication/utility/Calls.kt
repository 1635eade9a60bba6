/*
 * Holds gRPC client helpers: one adds a bearer token to a stub only when a token exists, and the
 * other builds an interceptor that fails calls with queued statuses.
 */
package com.solnoria.communication.utility

import com.solnoria.communication.callable_grpc.BearerToken
import com.solnoria.logging.Logger
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.MethodDescriptor
import io.grpc.Status
import io.grpc.stub.AbstractStub

/**
 * The result is cast to T at runtime, so T must be the receiver's own stub type, or the call
 * throws ClassCastException.
 */
inline fun <reified T> AbstractStub<*>.withCredentialsIfAvailable(
    token: String?
): T =
    (if (token.isNullOrEmpty()) this else this.withCallCredentials(BearerToken(token))) as T

// Fails the started calls with the given statuses, in order, until the list is used up
fun testInterceptor(
    logger: Logger,
    statuses: List<Status> = defaultStatusList()
) = object : ClientInterceptor {

    // One queue serves every call through this interceptor; with the default list the first two
    // calls fail UNAUTHENTICATED, the third fails INTERNAL, and later calls proceed.
    private val queue = ArrayDeque<Status>(statuses)

    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return TestCall(
            logger,
            next.newCall(method, callOptions),
            { headers ->
                queue.removeFirstOrNull()?.let {
                    // Throwing here stops the call before it reaches the next channel and closes
                    // it with this status.
                    throw it.asRuntimeException(headers)
                }
            })
    }
}

private fun defaultStatusList() =
    listOf(
        Status.UNAUTHENTICATED,
        Status.UNAUTHENTICATED,
        Status.INTERNAL
    )
