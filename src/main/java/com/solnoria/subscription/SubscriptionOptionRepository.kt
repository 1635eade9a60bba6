/*
 * Defines the contract for a store of subscription options. It exposes the current Result as a
 * StateFlow and as a snapshot, and an upsert that returns the new Result. DataSource persists one
 * JSON string. PreferencesDataSource keeps that string under a single key in private shared
 * preferences. SubscriptionOptionsEntity is the serialized shape, pairing the options with the
 * instant they were fetched.
 */
package com.solnoria.subscription

import android.content.Context
import androidx.core.content.edit
import com.solnoria.communication.SubscriptionOption
import com.solnoria.logging.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.coroutines.flow.StateFlow

interface SubscriptionOptionRepository {
    val subscriptionOptionsSource: StateFlow<Result>
    val subscriptionOptions: Result

    interface DataSource {
        fun setSubscriptionOptions(jsonSerializedValue: String)
        fun getSubscriptionOptions(defaultValue: String): String
    }

    class PreferencesDataSource
    internal constructor(context: Context) : DataSource {

        private val prefs =
            context.getSharedPreferences(
                "subscription_options", Context.MODE_PRIVATE
            )

        override fun setSubscriptionOptions(jsonSerializedValue: String) {
            // With commit = true the write is synchronous, so the value is stored before
            // setSubscriptionOptions returns.
            prefs.edit(commit = true) {
                putString(KEY_SUBSCRIPTION_OPTIONS, jsonSerializedValue)
            }
        }

        // getString can return null, so the elvis falls back to defaultValue and callers never
        // receive null.
        override fun getSubscriptionOptions(defaultValue: String) =
            prefs.getString(KEY_SUBSCRIPTION_OPTIONS, defaultValue) ?: defaultValue

        companion object {
            private const val KEY_SUBSCRIPTION_OPTIONS = "subscriptionOptionsKey"
        }
    }

    /**
     * The Instant is written through InstantSerializer, since kotlinx.serialization has no
     * built-in serializer for java.time types.
     */
    @Serializable
    data class SubscriptionOptionsEntity(
        val dateFetched: @Serializable(InstantSerializer::class) Instant,
        val options: List<SubscriptionOption>,
    )

    suspend fun upsertSubscriptionOptions(options: List<SubscriptionOption>): Result

    /**
     * Uninitialized means nothing is stored yet. Success carries the fetch time and options.
     * Failure carries a message that may be null.
     */
    sealed class Result {
        data object Uninitialized : Result() {
            override fun toString() = "Uninitialized"
        }

        data class Success(
            val lastFetched: Instant,
            val options: List<SubscriptionOption>,
        ) : Result()

        data class Failure(val message: String?) : Result()
    }
}
