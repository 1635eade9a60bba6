/*
 * Requests a device's subscription first-offer result from the server, bounding the call with a
 * 20-second timeout and mapping each outcome to a UsecaseResult. Invoking the instance logs the
 * inputs, delegates to ServerCommunicationManager.getSubscriptionFirstOfferUrl and wraps its value
 * as Success. A timeout yields Timeout, and any other exception yields Failure with the
 * exception's message. Cancellation of the calling coroutine is rethrown rather than reported as a
 * result.
 */
package com.solnoria.subscription

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult
import com.solnoria.logging.Logger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

class GetSubscriptionFirstOfferUrlUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager
)
{
    companion object {
        /**
         * Yields "SolnoriaAppGetSubscriptionFirstOfferUrlUseCase", or "SolnoriaAppN/A" if the simple
         * name is unavailable.
         */
        private val TAG = "SolnoriaApp" + (GetSubscriptionFirstOfferUrlUseCase::class.simpleName ?: "N/A")
    }

    suspend operator fun invoke(
        returnUrl: String,
        serialNumber: String,
        bootLoaderVersion: String,
        firmwareVersion: String,
        modelNumber: String
    ) : UsecaseResult<SubscriptionFirstOfferResult>
    {
        logger.information(
            TAG,
            buildString {
                append("Getting subscription first offer. ")
                append("With returnUrl: $returnUrl, ")
                append("serialNumber: $serialNumber, ")
                append("bootLoaderVersion: $bootLoaderVersion, ")
                append("firmwareVersion: $firmwareVersion, ")
                append("modelNumber: $modelNumber")
            }
        )

        try
        {
            // If the server call has not finished after 20,000 ms, withTimeout cancels it and
            // throws TimeoutCancellationException, which the first catch turns into Timeout.
            return withTimeout(20_000L) {
                UsecaseResult.Success(
                    value = serverCommunicationManager.getSubscriptionFirstOfferUrl(
                        returnUrl = returnUrl,
                        serialNumber = serialNumber,
                        bootLoaderVersion = bootLoaderVersion,
                        firmwareVersion = firmwareVersion,
                        modelNumber = modelNumber
                    )
                )
            }
        } catch (_: TimeoutCancellationException) {
            logger.warning(
                tag = TAG,
                message = "Timeout happened while getting subscription first offer - returning timeout"
            )

            return UsecaseResult.Timeout
        } catch (e: Exception) {
            // A CancellationException raised because the caller was cancelled reaches this branch,
            // and ensureActive rethrows it so cancellation propagates instead of being reported as
            // Failure.
            currentCoroutineContext().ensureActive()

            logger.warning(
                tag = TAG,
                message = "Error happened while getting subscription first offer: ${e.message} - returning failure"
            )

            // A null exception message becomes an empty reason.
            return UsecaseResult.Failure(reason = e.message ?: "")
        }
    }
}
