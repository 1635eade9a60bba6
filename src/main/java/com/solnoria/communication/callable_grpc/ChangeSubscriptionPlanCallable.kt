/*
 * Sends a ChangeSubscriptionPlan request through a blocking subscription-service stub and discards
 * the response, so onSuccess only signals completion. Exceptions from the call go to
 * handleCallError from the base class, and only a non-null result reaches onError.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

private val TAG = "VeltaComm" + ChangeSubscriptionPlanCallable::class.simpleName

internal class ChangeSubscriptionPlanCallable(
    private val request: ChangeSubscriptionPlanRequestDto,
    private val onSuccess: () -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: AuthTokenManager
): BaseAsyncGrpcCallable<ChangeSubscriptionPlanResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        // Cleared first so that an exception stored by an earlier run is not rethrown at the end
        // of this one.
        callableException = null

        val blockingStub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {
            blockingStub.changeSubscriptionPlan(request)
            onSuccess()
            logger.information(TAG, "ChangeSubscriptionPlan RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.also { error ->
                onError(error)
            }
        }

        // Rethrowing here hands any stored exception to the caller of executeCall after the
        // callbacks have run.
        callableException?.also { throw it }
    }
}
