/*
 * Checks a voucher code with the server under a 20-second timeout and turns the outcome into a
 * UsecaseResult. The result is Success with the response, Timeout when the time limit is hit, or
 * Failure carrying the exception message, or an empty string when the message is null.
 */
package com.solnoria.subscription

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.VoucherResponse
import com.solnoria.logging.Logger

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

class ValidateVoucherUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
) {
    companion object {
        private val TAG = "ExampleClient" + (ValidateVoucherUseCase::class.simpleName ?: "N/A")
    }

    suspend operator fun invoke(code: String): UsecaseResult<VoucherResponse> {
        logger.information(TAG, "Validating voucher code: $code")

        try {
            return withTimeout(20_000) {
                // A null response makes !! throw, so it is returned as Failure, not Success.
                UsecaseResult.Success(serverCommunicationManager.validateVoucher(code)!!)
            }
        } catch (e: TimeoutCancellationException) {
            logger.warning(TAG, "Timeout happened while validating voucher code - returning timeout result")
            return UsecaseResult.Timeout
        } catch (e: Exception) {
            // Rethrows if the calling coroutine was cancelled, so a cancellation is not reported
            // as Failure.
            currentCoroutineContext().ensureActive()

            logger.warning(TAG, "Error happened while validating voucher code: ${e.message} - returning failure result")
            return UsecaseResult.Failure(e.message ?: "")
        }
    }
}
