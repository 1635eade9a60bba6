/*
 * Keeps the current subscription options in a StateFlow and keeps that state in step with the data
 * source. The flow is seeded during construction, either from an injected producer or by decoding
 * the JSON the data source already holds. Each upsert stamps the options with the injected clock,
 * writes them through persist, and only then publishes Success. A mutex serializes upserts, so one
 * call's write and publish never interleave with another's. Exceptions become Result.Failure
 * values rather than propagating, except cancellation.
 */
package com.solnoria.subscription

import com.solnoria.communication.SubscriptionOption
import com.solnoria.logging.Logger
import com.solnoria.subscription.SubscriptionOptionRepository.Result
import java.time.Clock
import java.time.Instant
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.sync.withLock

class SubscriptionOptionRepositoryImpl(
    private val logger: Logger,
    private val clock: Clock = Clock.systemUTC(),
    initialDataProducer: (() -> Result)? = null,
    private val dataSource: SubscriptionOptionRepository.DataSource,
    private val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    },
) : SubscriptionOptionRepository {
    private val mutex = Mutex()

    // The initial value is computed inside the constructor. Constructor properties such as
    // dataSource and json are already set by then. An exception thrown by the producer or by
    // persist in the producer branch is not caught here.
    private val _subscriptionOptionsSource =
        MutableStateFlow<Result>(setUpInitialData(initialDataProducer))

    override val subscriptionOptionsSource =
        _subscriptionOptionsSource.asStateFlow()

    private fun setUpInitialData(
        initialDataProducer: (() -> Result)?
    ) = if (initialDataProducer != null) {
        // A Success from the producer is written to storage so that later reads see the same data.
        // Failure and Uninitialized are returned as they are, without touching storage.
        when (val initialData = initialDataProducer.invoke()) {
            is Result.Success -> {
                persist(
                    SubscriptionOptionRepository.SubscriptionOptionsEntity(
                        dateFetched = initialData.lastFetched,
                        options = initialData.options
                    )
                )

                Result.Success(
                    initialData.lastFetched,
                    initialData.options
                )
            }

            is Result.Failure,
            Result.Uninitialized -> initialData
        }
    } else {
        try {
            // Passing "" as the default makes a missing key read as empty, which maps to
            // Uninitialized rather than a decode error.
            val jsonSubscriptionOptions = dataSource.getSubscriptionOptions("")

            if (jsonSubscriptionOptions.isEmpty()) {
                Result.Uninitialized
            } else {
                // Malformed or incompatible JSON throws here and is caught below as a Failure.
                val subscriptionOptionsEntity =
                    json.decodeFromString<SubscriptionOptionRepository.SubscriptionOptionsEntity>(
                        jsonSubscriptionOptions
                    )

                Result.Success(
                    subscriptionOptionsEntity.dateFetched,
                    subscriptionOptionsEntity.options
                )
            }
        } catch (e: Exception) {
            // A null exception message becomes "N/A", so this Failure always carries text.
            Result.Failure(e.message ?: "N/A")
        }
    }

    private fun persist(
        subscriptionOptionsEntity: SubscriptionOptionRepository.SubscriptionOptionsEntity
    ) {
        dataSource.setSubscriptionOptions(
            json.encodeToString<SubscriptionOptionRepository.SubscriptionOptionsEntity>(
                subscriptionOptionsEntity
            )
        )
    }

    override val subscriptionOptions: Result
        get() = _subscriptionOptionsSource.value

    // The lock covers both the write and the publish. A second caller waits, and the last
    // persisted value is always the one last published.
    override suspend fun upsertSubscriptionOptions(options: List<SubscriptionOption>): Result =
        mutex.withLock {
            try {
                val subscriptionOptionsEntity =
                    SubscriptionOptionRepository.SubscriptionOptionsEntity(
                        dateFetched = Instant.now(clock),
                        options = options,
                    )

                // Persisting comes first. If the write throws, the flow keeps its previous value
                // and the caller gets a Failure.
                persist(subscriptionOptionsEntity)

                // The lambda ignores the previous value; updateAndGet returns the new Success,
                // which becomes the function's result.
                _subscriptionOptionsSource.updateAndGet {
                    Result.Success(
                        lastFetched = subscriptionOptionsEntity.dateFetched,
                        options = subscriptionOptionsEntity.options
                    )
                }
            } catch (e: Exception) {
                // Rethrows if the calling coroutine has been cancelled
                coroutineContext.ensureActive()

                logger.warning(
                    TAG,
                    "Upserting subscription options failed: ${e.message ?: "N/A"} - returning Failure"
                )

                Result.Failure(e.message ?: "N/A")
            }
        }

    companion object {
        /**
         * The tag resolves to "ExampleAppSubscriptionOptionRepositoryImpl", or "ExampleAppN/A" if
         * no simple name is available.
         */
        private val TAG = "ExampleApp${SubscriptionOptionRepositoryImpl::class.simpleName ?: "N/A"}"
    }

}
