package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.ValidateDeviceResponse
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import solnoria.protobuf.DeviceServiceMethods
import solnoria.protobuf.DeviceServiceOuterClass.ValidateDeviceRequestDto
import solnoria.protobuf.DeviceServiceOuterClass.ValidateDeviceResponseDto

/**
 * simpleName is nullable; "N/A" is used instead so the tag never ends in "null".
 */
private val TAG = "VeltaComm" + (DeviceValidationCallable::class.simpleName ?: "N/A")

/**
 * Represents a callable (runnable) gRPC call for validating a device against the server.
 *
 * @property request DTO with device details to validate.
 * @property onSuccess The function that is called when the request is successful or a failure response is returned from the server.
 * @property onError The function that is called when the gRPC call is a failure.
 * @property backoffStrategy The strategy that is used to calculate wait time between retries.
 * @property managedChannel Managed channel for communication with the server.
 * @property logger Logger instance that handles logging for the implementing class.
 * @property authTokenManager Token manager that provides the authentication token that is sent to the server.
 *
 * @see ValidateDeviceRequestDto
 * @see ValidateDeviceResponse
 */
internal class DeviceValidationCallable(
        private val request: ValidateDeviceRequestDto,
        private val onSuccess: (ValidateDeviceResponse) -> Unit,
        private val onError: (Exception) -> Unit,
        backoffStrategy: BackoffStrategy,
        managedChannel: ManagedChannel,
        logger: Logger,
        authTokenManager: AuthTokenManager
) : BaseAsyncGrpcCallable<ValidateDeviceResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {

    override fun executeCall() {
        // Reset so that a value left by a previous run of this instance cannot be rethrown after
        // this attempt.
        callableException = null

        // A new stub is built on each run, so the 20-second deadline applies per attempt rather
        // than from construction.
        val blockingStub = DeviceServiceMethods.newBlockingStub(managedChannel)
                .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {
            val callResult = blockingStub.validateDevice(request)
            // An exception thrown by fromDto or by onSuccess is caught below and handled as a call
            // error. The success log is then skipped.
            onSuccess(ValidateDeviceResponse.fromDto(callResult))
            logger.information(TAG, "ValidateDevice RPC was successful")
        } catch (e: Exception) {
            // onError is only called when handleCallError returns an exception; a null result
            // skips it.
            handleCallError(e)?.also { error ->
                onError(error)
            }
        }

        // Thrown after onError has run, so the error callback fires before executeCall exits.
        callableException?.also { throw it }
    }
}
