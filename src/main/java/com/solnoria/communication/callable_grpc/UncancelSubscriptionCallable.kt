/*
 * Performs the uncancel-subscription RPC as a blocking call with a 20-second deadline and reports
 * through callbacks. On success, onSuccess runs before the success message is logged. Any
 * exception goes through handleCallError, and onError fires only when that returns non-null. If
 * callableException is non-null after the attempt, it is rethrown to the caller.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

internal class UncancelSubscriptionCallable(
    private val request : UncancelSubsriptionRequestDto,
    private val onSuccess : (Unit) -> Unit,
    private val onError : (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<UncancelSubscriptionResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null
        val servioce = SubscriptionServiceGrpc
            .newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)
        try {
            // The response is discarded; finishing without an exception is what counts as success.
            servioce.uncancelSubscription(request)
            // An exception thrown by this callback is caught below and handled like an RPC
            // failure.
            onSuccess(Unit)
            logger.information(
                TAG,
                "UncancelSubscription RPC was successful"
            )
        } catch (e: Exception) {
            // Shadows the caught exception with the value handleCallError returns, which may be
            // null.
            val e = handleCallError(e)
            if (e != null) {
                onError(e)
            }
        }

        if (callableException != null) {
            throw callableException!!
        }
    }
}

/**
 * Top-level private, so it is visible only within this file.
 */
private val TAG = "SolnoriaComm" + UncancelSubscriptionCallable::class.java.simpleName
