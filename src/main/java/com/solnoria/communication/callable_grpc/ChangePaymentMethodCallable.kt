/*
 * Runs one blocking changePaymentMethod RPC against the subscription service and passes the
 * returned forward URL to onSuccess, or passes a handled error to onError. The
 * BaseAsyncGrpcCallable base class supplies the channel, the logger and callableException.
 * executeCall clears that field, makes the call, and rethrows whatever the field holds at the end.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

private val TAG = "VeltaComm" + ChangePaymentMethodCallable::class.simpleName
internal class ChangePaymentMethodCallable(
        private val request: ChangePaymentMethodRequestDto,
        private val onSuccess: (String) -> Unit,
        private val onError: (Exception) -> Unit,
        backoffStrategy: BackoffStrategy,
        managedChannel: ManagedChannel,
        logger: Logger,
        authTokenManager: AuthTokenManager
): BaseAsyncGrpcCallable<ChangePaymentMethodResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null

        // The stub is built on each run, so the 20-second deadline counts from this attempt, not
        // from an earlier one.
        val blockingStub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
                .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {
            val callResult = blockingStub.changePaymentMethod(request)
            // onSuccess runs inside the try, so an exception it throws also goes to
            // handleCallError, and the success line is then not logged.
            onSuccess(callResult.forwardUrl.toString())
            logger.information(TAG, "ChangePaymentMethod RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.also { error ->
                onError(error)
            }
        }

        callableException?.also { throw it }
    }
}
