package com.solnoria.communication.callable_grpc

import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.grpc_stubs.FeatureServiceGrpc
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication.utility.toModel
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

/**
 * No elvis fallback here, so a null simpleName would give a tag ending in "null".
 */
private val TAG = "VeltaComm" + FeatureInfoCallable::class.simpleName

/**
 * Represents a callable (runnable) gRPC call for getting information about a feature or functionality from the server.
 *
 * @property request DTO with the details of the requested feature info.
 * @property onSuccess The function that is called when the call is successful.
 * @property onError The function that is called when the request is unsuccessful.
 * @property backoffStrategy The [BackoffStrategy] indicating which backoff strategy should be applied to the reattempts.
 * @property managedChannel Managed channel for communication to the server.
 * @property logger Logger instance that handles logging for the implementing class.
 * @property authTokenManager Token manager that provides the authentication token that is sent to the server.
 *
 * @see FeatureInfoRequestDto
 * @see FeatureInfo
 */
internal class FeatureInfoCallable(
        private val request: FeatureInfoRequestDto,
        private val onSuccess: (FeatureInfo) -> Unit,
        private val onError: (Exception) -> Unit,
        backoffStrategy: BackoffStrategy,
        managedChannel: ManagedChannel,
        logger: Logger,
        authTokenManager: AuthTokenManager
) : BaseAsyncGrpcCallable<FeatureInfoResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        // Clears any exception from a previous run, so the rethrow at the end reflects only this
        // attempt.
        callableException = null

        // Created per run, so each attempt has a fresh 20-second deadline from this point.
        val blockingStub = FeatureServiceGrpc.newBlockingStub(managedChannel)
                .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {
            val callResult = blockingStub.getFeatureInfo(request)
            // If toModel or onSuccess throws, the catch handles it like a failed RPC, and the
            // success log below is skipped.
            onSuccess(callResult.toModel())
            logger.information(TAG, "FeatureInfo RPC was successful")
        } catch (e: Exception) {
            // When handleCallError returns null, onError is not invoked for this attempt.
            handleCallError(e)?.also { error ->
                onError(error)
            }
        }

        // Rethrown only after any onError call has completed.
        callableException?.also { throw it }
    }
}
