/*
 * Sends a cancel-subscription RPC as a retryable callable built on BaseAsyncGrpcCallable.
 * executeCall uses a blocking stub with a 20-second deadline and calls onSuccess when the call
 * returns normally. Failures go through handleCallError. Status codes it hands back go to onError,
 * while those it stores in callableException are rethrown, so call() counts a failed transmission
 * for backoff.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

internal class CancelSubscriptionCallable(
    private val request: SubscriptionServiceOuterClass.CancelSubscriptionRequestDto,
    private val onSuccess: () -> Unit,
    private val onError: (exception: java.lang.Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : BaseAsyncGrpcCallable<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        // Cleared first so that a stale error from an earlier run is not rethrown.
        callableException = null
        val stub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)
        try {
            stub.cancelSubscription(request)
            onSuccess()
            logger.information(CANCEL_SUBSCRIPTION_CALLABLE_TAG, "CancelSubscription RPC was successful")
        } catch (grpcException: Exception) {
            val exception = handleCallError(grpcException)
            if (exception != null) onError.invoke(exception)
        }
        if (callableException != null) {
            throw callableException!!
        }
    }
}
