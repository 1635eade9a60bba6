/*
 * Creates a subscription through a blocking subscription-service call and passes the forwardUrl
 * field of the reply to onSuccess as a String. Control runs from a cleared callableException
 * through the RPC. It then takes either the success callback and log, or handleCallError and
 * onError, and finally rethrows any stored exception.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.CreateSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

private val TAG = "VeltaComm" + CreateSubscriptionCallable::class.simpleName

internal class CreateSubscriptionCallable(
    private val request: CreateSubscriptionRequestDto,
    private val onSuccess: (String) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: AuthTokenManager

): BaseAsyncGrpcCallable<GetAvailableSubscriptionOptionsResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null

        // A new stub on each execution gives each attempt its own 20-second deadline, starting
        // now.
        val blockingStub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {
            val callResult = blockingStub.createSubscription(request)
            onSuccess(callResult.forwardUrl.toString())
            logger.information(TAG, "CreateSubscription RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.also { error ->
                onError(error)
            }
        }

        // Checked after either path finishes, so a stored exception surfaces only once the
        // callbacks have run.
        callableException?.also { throw it }
    }
}
