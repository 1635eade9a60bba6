/*
 * Makes one blocking ValidateAppInstallation request with a 20-second deadline and reports the
 * outcome through the onSuccess and onError callbacks. Any exception goes to the base class's
 * handleCallError, and onError runs only if that returns an exception. If callableException is set
 * afterwards, onError is also invoked when the channel has been shut down, and the exception is
 * then rethrown.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.ValidateAppInstallationResponse
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

import solnoria.protobuf.AppServiceMethods
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationRequestDto
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationResponseDto

class ValidateAppInstallationCallable(
    private val request: ValidateAppInstallationRequestDto,
    private val onSuccess: (ValidateAppInstallationResponse) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<ValidateAppInstallationResponseDto>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {

    companion object {
        private val TAG = "SolnoriaComm" + ValidateAppInstallationCallable::class.simpleName
    }

    override fun executeCall() {
        callableException = null

        val stub = AppServiceMethods.newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {

            val response = stub.validateAppInstallation(request)
            // This runs inside the try block, so an exception thrown by onSuccess itself also goes
            // to handleCallError.
            onSuccess(ValidateAppInstallationResponse.fromDto(response))
            logger.information(TAG, "ValidateAppInstallation RPC was successful")

        } catch (e: Exception) {
            // A null result from handleCallError means onError is not called for this exception.
            handleCallError(e)?.let { onError(it) }
        }

        if (callableException != null) {
            // The shutdown check is made only when callableException is set; in that case onError
            // may run a second time for the same failure.
            if (managedChannel.isShutdown) {
                logger.warning(TAG, "Channel shutdown detected - invoking call error handler")
                onError(callableException!!)
            }
            throw callableException!!
        }
    }
}
