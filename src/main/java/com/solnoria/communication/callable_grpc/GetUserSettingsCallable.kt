package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.UserSettings
import com.solnoria.communication.grpc_stubs.SettingsServiceGrpc
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.GetUserSettingsRequestDto
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.GetUserSettingsResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm" + GetUserSettingsCallable::class.simpleName

/**
 * Invokes the Get user settings RPC and calls back
 *
 * @param request The request to send to the server
 * @param onSuccess The lambda to be executed on successful RPC execution with the result
 * @param onError The lambda to be executed on unsuccessful RPC execution with the error
 * @param backoffStrategy BackoffStrategy to use
 * @param managedChannel [ManagedChannel] to be used to create the gRPC stub
 * @param logger The logger to use
 * @param authTokenManager The manager holding the current auth token
 */
class GetUserSettingsCallable(
    private val request: GetUserSettingsRequestDto,
    private val onSuccess: (UserSettings) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<GetUserSettingsResponseDto>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {
    override fun executeCall() {
        callableException = null
        // The deadline is fixed when this stub is built, so every run of executeCall gets its own
        // 20 seconds.
        val stub = SettingsServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            val response = stub.getUserSettings(request)
            // A response without user settings is reported straight to onError with an
            // IllegalStateException, bypassing handleCallError.
            if (response.hasUserSettings()) {
                val userSettings = UserSettings.fromDto(response.userSettings)
                onSuccess(userSettings)
            } else {
                onError(IllegalStateException("No user settings on user"))
            }

            // This line runs after either branch above returns normally.
            logger.information(TAG, "GetUserSettings RPC was successful")
        } catch (e: Exception) {
            // An exception from onSuccess is handled here the same way as an RPC failure.
            val detailedException = handleCallError(e)
            if (detailedException != null) {
                onError(detailedException)
            }
        }
        // Reset at the start of the method, so only a value set during this run is thrown.
        callableException?.also {
            throw it
        }
    }
}
