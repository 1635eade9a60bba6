/*
 * Fetches the available subscription options with one blocking gRPC request, converts each
 * returned DTO into a SubscriptionOption and hands the list to onSuccess. Any failure goes through
 * handleCallError, whose non-null result reaches onError. A callableException still set once the
 * attempt ends is rethrown to the caller of executeCall.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

/**
 * Tag for this class's log lines.
 */
private val TAG = "SolnoriaComm${GetAvailableSubscriptionOptionsCallable::class.simpleName}"

/**
 * Fetches the catalogue of subscription options offered by the system.
 */
internal class GetAvailableSubscriptionOptionsCallable(
    private val request: SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto,
    private val onSuccess: (List<SubscriptionOption>) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : BaseAsyncGrpcCallable<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto>(
    backoffStrategy = backoffStrategy,
    managedChannel = managedChannel,
    logger = logger,
    authTokenManager = authTokenManager,
) {
    override fun executeCall() {
        // Cleared first so an exception left by an earlier run of this callable is not rethrown by
        // the check at the end of this one.
        callableException = null

        // A fresh stub is built on every run because withDeadlineAfter counts from the moment it
        // is called, so each attempt gets its own 20-second limit.
        val subscriptionServiceStub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(
                /* duration = */ 20L,
                /* unit = */ TimeUnit.SECONDS
            )
        try {
            val grpcResponse = subscriptionServiceStub.getAvailableSubscriptionOptions(request)
            val options = grpcResponse.subscriptionOptionsList.map { SubscriptionOption.fromDto(it) }
            // onSuccess runs inside the try, so an exception it throws is handled like an RPC
            // failure and the success line is not logged.
            onSuccess(options)
            logger.information(TAG, "GetAvailableSubscriptionOptions RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.let(onError)
        }
        callableException?.let { throw it }
    }
}
