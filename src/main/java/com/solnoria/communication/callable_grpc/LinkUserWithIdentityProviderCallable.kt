package com.solnoria.communication.callable_grpc

import com.solnoria.communication.LinkUserWithIdentityProviderResult
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.UserServiceGrpc
import com.solnoria.communication.grpc_stubs.UserServiceOuterClass.LinkUserWithIdentityProviderRequest
import com.solnoria.communication.grpc_stubs.UserServiceOuterClass.LinkUserWithIdentityProviderResponse
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm" + LinkUserWithIdentityProviderCallable::class.simpleName

/**
 * Invokes the LinkUserWithIdentityProvider RPC and calls back
 *
 * @param request The request to send to the server
 * @param onSuccess The lambda to be executed on successful RPC execution with the result
 * @param onError The lambda to be executed on unsuccessful RPC execution with the error
 * @param backoffStrategy BackoffStrategy to use
 * @param managedChannel [ManagedChannel] to be used to create the gRPC stub
 * @param logger The logger to use
 * @param authTokenManager The manager holding the current auth token
 */
class LinkUserWithIdentityProviderCallable(
    private val request: LinkUserWithIdentityProviderRequest,
    private val onSuccess: (LinkUserWithIdentityProviderResult) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<LinkUserWithIdentityProviderResponse>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {
    override fun executeCall() {
        callableException = null
        // The deadline is set when the stub is built here, so each run gets a fresh 20 seconds.
        // The call blocks this thread.
        val stub = UserServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            val response = stub.linkUserWithIdentityProvider(request)

            // response.result goes to fromDto without a presence check, unlike the user settings
            // call.
            onSuccess(LinkUserWithIdentityProviderResult.fromDto(response.result))
            logger.information(TAG, "LinkUserWithIdentityProvider RPC was successful")
        } catch (e: Exception) {
            // onError is skipped when handleCallError returns null.
            val detailedException = handleCallError(e)
            if (detailedException != null) {
                onError(detailedException)
            }
        }
        // Thrown after the callbacks have run, so a failure can reach both onError and the caller.
        callableException?.also {
            throw it
        }
    }
}
