/*
 * Requests the device subscription states named in the request through a blocking gRPC call, maps
 * each result DTO to a DeviceSubscriptionStateResult and passes the list to onSuccess. Failures
 * are handed to handleCallError, and onError receives its result when that is not null. Whatever
 * callableException holds after the attempt is thrown on to the code that ran executeCall.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.DeviceSubscriptionStateResult
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.FeatureServiceGrpc
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

/**
 * Falls back to "N/A" when the class has no simple name.
 */
private val TAG = "SolnoriaComm${GetDeviceSubscriptionStateCallable::class.simpleName ?: "N/A"}"

/**
 * Retrieves the subscription states asked for in [request].
 */
internal class GetDeviceSubscriptionStateCallable(
    private val request: FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto,
    private val onSuccess: (List<DeviceSubscriptionStateResult>) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : BaseAsyncGrpcCallable<FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto>(
    backoffStrategy = backoffStrategy,
    managedChannel = managedChannel,
    logger = logger,
    authTokenManager = authTokenManager,
) {
    override fun executeCall() {
        // Reset so a failure recorded during a previous run does not surface from this one.
        callableException = null

        // Creating the stub per run starts a new 20-second deadline for each attempt; a slower
        // server reply makes the blocking call throw into the catch below.
        val featureServiceStub = FeatureServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(
                /* duration = */ 20L,
                /* unit = */ TimeUnit.SECONDS
            )
        try {
            val grpcResponse = featureServiceStub.getDeviceSubscriptionStates(request)
            // Results keep the order the server sent them in; an empty result list still reaches
            // onSuccess as an empty list.
            val evaluations = grpcResponse.resultList.map { DeviceSubscriptionStateResult.fromDto(it) }
            onSuccess(evaluations)
            logger.information(TAG, "GetDeviceSubscriptionStates RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.let(onError)
        }
        callableException?.let { throw it }
    }
}
