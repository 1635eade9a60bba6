package com.solnoria.subscription

import com.solnoria.DefaultAppDispatchers
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SubscriptionOption
import com.solnoria.logging.Logger
import java.time.Clock
import java.time.Instant
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Fetches subscription options and performs a cache-like operation using the [SubscriptionOptionRepository].
 */
class GetSubscriptionOptionsUseCase(
    private val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val optionsRepo: SubscriptionOptionRepository,
    private val scope: CoroutineScope = CoroutineScope(DefaultAppDispatchers.main),
    private val clock: Clock = Clock.systemUTC(),
    private val overrideOptionsCall: (suspend () -> List<SubscriptionOption>)? = null
) {
    /** Mutex allowing only one caller of [invoke] at a time */
    private val mutex = Mutex()

    companion object {
        private val TAG = "SolnoriaApp" + (GetSubscriptionOptionsUseCase::class.simpleName ?: "N/A")

        /** How long to wait for a new request of options. */
        private const val OPTIONS_FETCH_TIMEOUT_MS = 20_000L // 20s
    }

    /** Fetches subscription options and saves them to options repository. */
    private suspend fun fetchAndStore(voucherCode: String?): UsecaseResult<List<SubscriptionOption>> {
        return try {
            // will throw timeout exception (subclass of cancellation exception) that needs to be handled as 'timeout'
            val result = withTimeout(OPTIONS_FETCH_TIMEOUT_MS) {
                resolveOptionsCall(voucherCode)()
            }

            val containsOffers = result.any { opt -> opt.containsOffer }

            // Options with an offer are returned but never cached, so the repository keeps its
            // previous contents.
            if (containsOffers) {
                logger.information(TAG,"subscription options contains offer - not persisting")
            } else {
                // A failed write is only logged; the fetched options are still returned as
                // Success.
                when (optionsRepo.upsertSubscriptionOptions(result)) {
                    is SubscriptionOptionRepository.Result.Success -> logger.information(TAG,"successfully persisted options")
                    is SubscriptionOptionRepository.Result.Failure,
                    is SubscriptionOptionRepository.Result.Uninitialized -> logger.warning(TAG,"failed to persist sub options!")
                }
            }
            UsecaseResult.Success(result)
        } catch (e: TimeoutCancellationException) {
            // Must come before the generic catch, because a timeout is also an Exception and the
            // caller is still active, so it would otherwise be reported as Failure.
            UsecaseResult.Timeout
        } catch (e: Exception) {
            // rethrows if the calling coroutine was cancelled
            coroutineContext.ensureActive()
            // A null message is reported as N/A.
            UsecaseResult.Failure("Failed: ${e.message ?: "N/A"}")
        }
    }

    /** True if the option carries a conversion or voucher offer. */
    private val SubscriptionOption.containsOffer: Boolean
        get() = conversionInfo != null || voucherInfo != null

    private fun resolveOptionsCall(voucherCode: String?): suspend () -> List<SubscriptionOption> {
        // When set, the override replaces the server call and voucherCode is not used.
        return overrideOptionsCall
            ?: suspend { serverCommunicationManager.getSubscriptionOptions(voucherCode) }
    }

    /**
     * Fetch subscription options, using the cached persisted result while it is not stale.
     *
     * @return the [UsecaseResult] either from server, or the cached persisted result
     */
    suspend operator fun invoke(
        forceUpdate: Boolean = false,
        voucherCode: String?,
    ): UsecaseResult<List<SubscriptionOption>> {
        logger.information(TAG,"Fetching subscription options${if (forceUpdate) ": FORCED" else ""}")

        // only allow one caller at a time
        mutex.withLock {
            // Read under the lock, so a caller queued behind a fetch sees whatever that fetch
            // persisted instead of fetching again.
            return when (val cachedOptions = optionsRepo.subscriptionOptions) {
                // Happy path -- immediately return the non-stale cached result
                is SubscriptionOptionRepository.Result.Success -> {
                    val (fetchedAt, options) = cachedOptions
                    // Stale only strictly after fetchedAt plus the valid duration; at exactly that
                    // instant the cached options are still returned. The cache holds no voucher
                    // offers, so a voucher code is always asked of the server.
                    if (forceUpdate || voucherCode != null || fetchedAt.plus(SubscriptionUtils.SUBSCRIPTION_OPTION_VALID_DURATION)
                            .isBefore(Instant.now(clock)) // if it is before --> it's stale
                    ) {
                        logger.information(TAG,"data is stale - trying to re-fetch")
                        // On failure or timeout the error is returned, not the older cached
                        // options.
                        fetchAndStore(voucherCode)
                    } else {
                        UsecaseResult.Success(options)
                    }
                }
                is SubscriptionOptionRepository.Result.Failure,
                is SubscriptionOptionRepository.Result.Uninitialized -> {
                    logger.information(TAG,"data is uninitialized, or last fetch failed - trying to re-fetch")
                    fetchAndStore(voucherCode)
                }
            }
        }
    }

    /** Calls [invoke] asynchronously with no return value */
    fun invokeAsync(voucherCode: String?) = scope.launch {
        // The result is discarded; only its effect on the repository remains.
        invoke(forceUpdate = false, voucherCode = voucherCode)
    }
}
