package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SubscriptionConversionCalculation
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm" + "GetSubscriptionConversionCalculationsCallable"

/**
 * Invokes the GetSubscriptionConversionCalculationsRequest RPC and calls back
 *
 * @param request The request to send to the server
 * @param onSuccess The lambda to be executed on successful RPC execution with the result
 * @param onError The lambda to be executed on unsuccessful RPC execution with the error
 * @param backoffStrategy BackoffStrategy to use
 * @param managedChannel [ManagedChannel] to be used to create the gRPC stub
 * @param logger The logger to use
 * @param authTokenManager The manager holding the current auth token
 */
class GetSubscriptionConversionCalculationsCallable(
    private val request: GetSubscriptionConversionCalculationsRequestDto,
    private val onSuccess: (List<SubscriptionConversionCalculation>) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<GetSubscriptionConversionCalculationsResponseDto>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {
    /**
     * Each run builds a fresh stub, so the 20-second deadline starts when this method runs, not
     * when the callable was created. The blocking stub holds this thread until a response arrives
     * or the deadline passes.
     */
    override fun executeCall() {
        // Cleared first so that a value left from an earlier run is not rethrown below.
        callableException = null
        val stub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(
                20L,
                TimeUnit.SECONDS
            )
        try {
            val response = stub.getSubscriptionConversionCalculations(request)
            // An empty list in the response gives onSuccess an empty list. The order and count of
            // entries match the response.
            onSuccess(response.subscriptionConversionCalculationsList.map { dto ->
                SubscriptionConversionCalculation.fromDto(dto)
            })
            // Logged only after onSuccess returns. An exception thrown inside onSuccess is caught
            // below like an RPC failure.
            logger.information(TAG, "GetSubscriptionConversionCalculations RPC was successful")
        } catch (e: Exception) {
            // Only a non-null result from handleCallError reaches onError. A null result means
            // onError is not called.
            val detailedException = handleCallError(e)
            if (detailedException != null) {
                onError(detailedException)
            }
        }
        // Rethrown after the callbacks, so the caller can see the failure even when onError has
        // already run.
        callableException?.also {
            throw it
        }
    }
}
