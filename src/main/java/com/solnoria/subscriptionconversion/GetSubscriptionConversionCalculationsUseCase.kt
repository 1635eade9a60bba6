/*
 * Fetches subscription conversion calculations from the server with a 20-second timeout and
 * publishes each state through a read-only StateFlow. A mutex makes calls on one instance run one
 * at a time. Observers see Loading, then Success or Failure, and the caller also gets the final
 * Result back directly.
 */
package com.solnoria.subscriptionconversion

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SubscriptionConversionCalculation
import com.solnoria.logging.Logger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

class GetSubscriptionConversionCalculationsUseCase(
  private val logger: Logger,
  private val serverCommunicationManager: ServerCommunicationManager
) {

  /**
   * Makes concurrent callers queue, so their Loading and result writes to the shared flow never
   * interleave.
   */
  private val mutex = Mutex()

  sealed class Result {
    data object Uninitialized : Result()
    data object Loading : Result()
    data class Success(val calculations: List<SubscriptionConversionCalculation>) : Result()
    data class Failure(val reason: String) : Result()
  }

  private val _conversionCalculations = MutableStateFlow<Result>(Result.Uninitialized)
  val conversionCalculations = _conversionCalculations.asStateFlow()

  suspend operator fun invoke(): Result = mutex.withLock {
    _conversionCalculations.value = Result.Loading
    val result = try {
      Result.Success(withTimeout(20_000L) {
        serverCommunicationManager.getSubscriptionConversionCalculations()
      })
    }
    catch (te: TimeoutCancellationException) {
      // This branch comes before the generic one so that a timeout is reported as "Timeout".
      // TimeoutCancellationException is also an Exception, so the generic branch would otherwise
      // catch it.
      logger.warning(TAG, "Timeout happened while getting subscription conversion calculations - returning timeout")
      Result.Failure("Timeout")
    }
    catch (e: Exception) {
      // Do not swallow cancellation of the calling coroutine
      coroutineContext.ensureActive()
      logger.warning(TAG, "Error happened while getting subscription conversion calculations: ${e.message} - returning failure")
      // A null exception message becomes "N/A", so Failure always carries a reason.
      Result.Failure(e.message ?: "N/A")
    }

    _conversionCalculations.value = result

    result
  }

  companion object {
    private val TAG = "ExampleTag${GetSubscriptionConversionCalculationsUseCase::class.simpleName ?: "N/A"}"
  }
}
