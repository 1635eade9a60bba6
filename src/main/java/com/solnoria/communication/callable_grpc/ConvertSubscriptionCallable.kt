/*
 * Performs one ConvertSubscription RPC with a 20-second deadline and calls onSuccess with no
 * arguments when it returns, ignoring the response body. It follows the same order as the other
 * subscription callables built on BaseAsyncGrpcCallable: reset, call, handle, then rethrow.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

private val TAG = "VeltaComm" + ConvertSubscriptionCallable::class.simpleName

internal class ConvertSubscriptionCallable(
    private val request: ConvertSubscriptionRequestDto,
    private val onSuccess: () -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: AuthTokenManager
): BaseAsyncGrpcCallable<ConvertSubscriptionResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null

        val blockingStub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {
            // A failure here, including the deadline running out, is thrown as an exception and
            // lands in the catch; the response value itself is not used.
            blockingStub.convertSubscription(request)
            onSuccess()
            logger.information(TAG, "ConvertSubscription RPC was successful")
        } catch (e: Exception) {
            // If handleCallError returns null, onError is skipped for this run.
            handleCallError(e)?.also { error ->
                onError(error)
            }
        }

        callableException?.also { throw it }
    }
}
