/*
 * Adds bearer credentials from freshly ensured tokens to each outgoing gRPC call unless the
 * method's bare name appears in `methodsToIgnore`. The auth token manager is fetched from the
 * provider on every call, and its `ensureFreshTokensSync` runs on the thread that creates the
 * call. If no token pair comes back, the caller gets a call that fails with `INTERNAL` as soon as
 * it is started.
 */
package com.solnoria.communication.utility

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.callable_grpc.BearerToken
import com.solnoria.logging.Logger
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ClientInterceptors
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status

/**
 * `methodsToIgnore` is matched exactly against `bareMethodName`, the method name without its
 * service prefix.
 */
internal class RefreshTokenClientInterceptor(
    private val logger: Logger,
    private val authTokenManagerProvider: () -> ServerCommunicationManager.AuthTokenManager,
    private val methodsToIgnore: List<String>
) : ClientInterceptor {
    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        // Listed methods go out with the caller's options unchanged and no bearer token added.
        return if (methodsToIgnore.contains(method.bareMethodName)) {
            next.newCall(method, callOptions)
        } else {
            logger.debug(TAG, "Call with fresh tokens")

            // A null token pair from `ensureFreshTokensSync` falls through to the failure branch.
            val newCallOptions = authTokenManagerProvider
                .invoke()
                .ensureFreshTokensSync()?.let { tokenPair ->
                    callOptions.withCallCredentials(BearerToken(tokenPair))
                } ?: kotlin.run {
                    // The `return` inside `run` leaves `interceptCall` itself.
                    // `CheckedForwardingClientCall` catches the exception thrown in `checkedStart`
                    // and closes the response listener with that `INTERNAL` status, using
                    // `headers` as trailers, instead of letting the exception escape.
                    logger.warning(TAG, "Failed attempting to set call credentials - failing call with INTERNAL exception")
                    // Without credentials the call is failed as soon as it is started
                    return object :
                        ClientInterceptors.CheckedForwardingClientCall<ReqT, RespT>(
                            next.newCall(
                                method,
                                callOptions
                            )
                        ) {
                        override fun checkedStart(
                            responseListener: Listener<RespT>,
                            headers: Metadata
                        ) {
                            throw Status.INTERNAL.withDescription("Failed attempting to set call credentials")
                                .asRuntimeException(headers)
                        }
                    }
                }

            // Only reached when credentials were set, so this call carries the `BearerToken`.
            return next.newCall(
                method,
                newCallOptions
            )
        }
    }
}

/**
 * Gives "SolnoriaCommRefreshTokenClientInterceptor".
 */
private val TAG = "SolnoriaComm" + RefreshTokenClientInterceptor::class.simpleName
