package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ActivateDeviceResult
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import solnoria.protobuf.DeviceServiceGrpc
import solnoria.protobuf.DeviceServiceOuterClass
import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceRequestDto as ActivateDeviceRequest

/**
 * A callable which will perform an activate device RPC call and process the response from the server.
 *
 * @param activateDeviceRequestDto the request object that will be sent to the server
 * @param onSuccess function to be called when the RPC call was successful
 * @param onError function to be called when the RPC call was not successful
 * @param backoffStrategy the strategy that dictates how long the backoff will be in case of failures
 * @param managedChannel the managed channel that will be used to setup a communication channel with the server
 * @param logger Object needed to log events and errors
 */
internal class ActivateDeviceCallable(
    private val activateDeviceRequestDto: DeviceServiceOuterClass.ActivateDeviceRequestDto,
    private val onSuccess: (ActivateDeviceResult) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : BaseAsyncGrpcCallable<ActivateDeviceRequest>(backoffStrategy, managedChannel, logger, authTokenManager) {

    override fun executeCall() {
        // Reset so that a retry of this callable does not rethrow the previous attempt's failure.
        callableException = null
        val stub = DeviceServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)
        try {
            // Blocking call that fails with a status exception once the 20-second deadline passes.
            val response = stub.activateDevice(activateDeviceRequestDto)
            onSuccess.invoke(ActivateDeviceResult.fromDto(response))
            logger.information(ACTIVATE_DEVICE_CALLABLE_TAG, "Activate device RPC was successful")
        } catch (grpcException: Exception) {
            val exception = handleCallError(grpcException)
            // Null means the error was stored in callableException for rethrowing, so onError is
            // not called for it.
            if (exception != null) onError.invoke(exception)
        }
        // Rethrowing lets call() record a failed transmission and pass the error to the executor.
        callableException?.let { exception ->
            throw exception
        }
    }
}
