package com.solnoria.communication.callable_grpc

import android.net.Uri

import com.solnoria.communication.FeatureKey
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm" + "GetSubscriptionFirstOfferUrlCallable"

/**
 * Invokes the GetSubscriptionFirstOfferUrlRequest RPC and calls back
 *
 * @param request The request to send to the server
 * @param onSuccess The lambda to be executed on successful RPC execution with the result
 * @param onError The lambda to be executed on unsuccessful RPC execution with the error
 * @param backoffStrategy BackoffStrategy to use
 * @param managedChannel [ManagedChannel] to be used to create the gRPC stub
 * @param logger The logger to use
 * @param authTokenManager The manager holding the current auth token
 */
class GetSubscriptionFirstOfferUrlCallable(
    private val request: GetSubscriptionFirstOfferUrlRequestDto,
    private val onSuccess: (SubscriptionFirstOfferResult) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<GetSubscriptionFirstOfferUrlResponseDto>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {
    override fun executeCall() {
        callableException = null
        // Each run builds a fresh stub, so the 20-second deadline starts when this method runs.
        // The call blocks this thread until a response arrives or the deadline passes.
        val stub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(
                20L,
                TimeUnit.SECONDS
            )
        try {
            val response = stub.getSubscriptionFirstOfferUrl(request)
            // An empty forwardUrl is treated as absent and yields a null Uri rather than parsing
            // an empty string.
            val url = response.forwardUrl
            // mapNotNull drops feature keys for which FeatureKey.fromDto gives null, so
            // featureKeys can be shorter than the response list. price and currency are copied
            // without checks.
            val result = SubscriptionFirstOfferResult(
                forwardUrl = if (!url.isNullOrEmpty()) (Uri.parse(response.forwardUrl)) else null,
                featureKeys = response.featureKeysList.mapNotNull { featureKeyDto ->
                    FeatureKey.fromDto(featureKeyDto)
                },
                price = response.price,
                currency = response.currency
            )

            // An exception thrown by onSuccess is caught below and routed through handleCallError,
            // so it may reach onError.
            onSuccess(result)
            logger.information(TAG, "GetSubscriptionFirstOfferUrl RPC was successful")
        } catch (e: Exception) {
            // onError is called only when handleCallError returns a non-null exception.
            val detailedException = handleCallError(e)
            if (detailedException != null) {
                onError(detailedException)
            }
        }
        // Whatever callableException holds after the try block is thrown to the caller, even after
        // onError has run.
        callableException?.also {
            throw it
        }
    }
}
