/*
 * Loads the subscriptions the caller owns with one blocking gRPC request, turns each returned DTO
 * into a SubscriptionOwnership and delivers the list to onSuccess. Errors are sent to
 * handleCallError, whose non-null result is given to onError. If callableException is set when the
 * attempt finishes, executeCall throws it to its caller.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm${GetOwnedSubscriptionsCallable::class.simpleName}"

/**
 * Fetches the subscriptions owned by the caller.
 */
internal class GetOwnedSubscriptionsCallable(
    private val request: SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto,
    private val onSuccess: (List<SubscriptionOwnership>) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : BaseAsyncGrpcCallable<SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto>(
    backoffStrategy = backoffStrategy,
    managedChannel = managedChannel,
    logger = logger,
    authTokenManager = authTokenManager,
) {
    override fun executeCall() {
        // Cleared so only an exception from this run can be rethrown at the end.
        callableException = null

        // Built per run so the 20-second deadline starts fresh for each attempt rather than at
        // construction.
        val subscriptionServiceStub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(
                /* duration = */ 20L,
                /* unit = */ TimeUnit.SECONDS
            )
        try {
            val grpcResponse = subscriptionServiceStub.getOwnedSubscriptions(request)
            val ownerships = grpcResponse.subscriptionsList.map { SubscriptionOwnership.fromDto(it) }
            // Because this call sits in the try, an exception from onSuccess is routed through
            // handleCallError and skips the success log.
            onSuccess(ownerships)
            logger.information(TAG, "GetOwnedSubscriptions RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.let(onError)
        }
        callableException?.let { throw it }
    }
}
