/*
 * Saves user settings over a blocking gRPC stub and converts the response to a
 * SetUserSettingsResult for onSuccess. executeCall clears callableException and calls
 * saveUserSettings with a 20-second deadline. Any exception goes through handleCallError, which
 * returns either an exception for onError or null. A callableException set during the run is
 * thrown after the callbacks.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SetUserSettingsResult
import com.solnoria.communication.grpc_stubs.SettingsServiceGrpc
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveUserSettingsRequestDto
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveUserSettingsResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm" + SetUserSettingsCallable::class.simpleName

/**
 * Uses gRPC to save user settings
 * Passes a [SetUserSettingsResult] to the passed [onSuccess] lambda if successful, and an instance
 * of [Exception] to the passed [onError] lambda if unsuccessful
 */
internal class SetUserSettingsCallable(
    private val request: SaveUserSettingsRequestDto,
    private val onSuccess: (SetUserSettingsResult) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<SaveUserSettingsResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        // callableException is cleared first so that an exception kept from an earlier run of this
        // instance is not thrown again at the end.
        callableException = null
        val stub = SettingsServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            // The conversion runs inside the try, so an exception from fromDto or from onSuccess
            // is handled like a failed RPC and skips the success log.
            onSuccess(SetUserSettingsResult.fromDto(stub.saveUserSettings(request)))
            logger.information(TAG, "SetUserSettings RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.also(onError)
        }
        callableException?.also { throw it }
    }
}
