package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm" + "ReactivateSubscriptionCallable"

/**
 * Invokes the ReactivateSubscription RPC and calls back
 *
 * @param request The request to send to the server
 * @param onSuccess The lambda to be executed on successful RPC execution with the result
 * @param onError The lambda to be executed on unsuccessful RPC execution with the error
 * @param backoffStrategy BackoffStrategy to use
 * @param managedChannel [ManagedChannel] to be used to create the gRPC stub
 * @param logger The logger to use
 * @param authTokenManager The manager holding the current auth token
 */
class ReactivateSubscriptionCallable(
    private val request: ReactivateSubscriptionRequestDto,
    private val onSuccess: (String) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<ReactivateSubscriptionResponseDto>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {
    override fun executeCall() {
        callableException = null
        // The deadline is set when the stub is built, so each run of executeCall gets its own
        // 20-second limit.
        val stub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            val response = stub.reactivateSubscription(request)
            // forwardUrl is passed on as text without an emptiness check. Unlike the first-offer
            // call, an empty value is not turned into null.
            onSuccess(response.forwardUrl.toString())
            logger.information(TAG, "ReactivateSubscription RPC was successful")
        } catch (e: Exception) {
            // Only a non-null result from handleCallError is passed to onError.
            val detailedException = handleCallError(e)
            if (detailedException != null) {
                onError(detailedException)
            }
        }
        // Cleared at the start of this method, so only a value set during this run is rethrown.
        callableException?.also {
            throw it
        }
    }
}
