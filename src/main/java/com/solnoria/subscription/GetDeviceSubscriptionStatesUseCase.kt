/*
 * Fetches subscription states for a list of device serial numbers from the server, with a
 * 20-second limit. Each outcome is logged and mapped to a UsecaseResult: Success with the server
 * result, Timeout, or Failure carrying the error message. An empty list is passed to the server
 * call unchanged.
 */
package com.solnoria.subscription

import com.solnoria.communication.DeviceSubscriptionStateResult
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

class GetDeviceSubscriptionStatesUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
) {
    companion object {
        /**
         * Falls back to "N/A" when simpleName is null.
         */
        private val TAG = "SolnoriaApp${GetDeviceSubscriptionStatesUseCase::class.simpleName ?: "N/A"}"
    }

    suspend operator fun invoke(serialNumbers: List<String>): UsecaseResult<List<DeviceSubscriptionStateResult>> {
        logger.information(
            tag = TAG,
            message = "Getting device subscription states for serial numbers: ${serialNumbers.joinToString()}",
        )

        try {
            // 20_000 ms is 20 s. When the limit runs out, withTimeout cancels the block and throws
            // TimeoutCancellationException.
            val result = withTimeout(20_000) {
                serverCommunicationManager.getDeviceSubscriptionStates(serialNumbers)
            }
            return UsecaseResult.Success(result)
        } catch (e: TimeoutCancellationException) {
            logger.warning(
                tag = TAG,
                message = "Timeout happened while getting device subscription states - returning Timeout result",
            )
            return UsecaseResult.Timeout
        } catch (e: Exception) {
            // If the calling coroutine was cancelled, this rethrows the cancellation so it is not
            // turned into a Failure.
            currentCoroutineContext().ensureActive()

            logger.warning(
                tag = TAG,
                message = "Error happened while getting device subscription states: ${e.message} - returning Failure result",
            )

            // A null message becomes "N/A".
            return UsecaseResult.Failure(e.message ?: "N/A")
        }
    }
}
