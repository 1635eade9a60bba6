/*
 * Wraps the Zendesk SDK's callback-based initialization in a suspend function that returns a
 * Result, and uses it to decide whether the chatbot fallback screen should show. A Zendesk user
 * seen once is remembered in Preferences, so later checks treat the user as known even if
 * initialization or the network fails.
 */
package com.solnoria.zendesk

import android.app.Application
import android.content.Context
import com.solnoria.R
import com.solnoria.ext.hasInternetConnection
import com.solnoria.utility.Preferences
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.koin.android.ext.android.getKoin
import zendesk.android.FailureCallback
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

/**
 * Initializes the Zendesk SDK with the configured channel key.
 *
 * @return [Result.failure] when the channel key is not configured or initialization fails.
 */
suspend fun ensureZendeskInitialized(context: Context): Result<Unit> {
    val channelKey = context.getString(R.string.zendesk_channel_key)
    // A blank key, or one still holding the REPLACE_WITH_ marker, fails at once without calling
    // the SDK.
    if (channelKey.isBlank() || channelKey.contains("REPLACE_WITH_")) {
        return Result.failure(IllegalStateException("Zendesk channel key not configured"))
    }

    // Suspends until one of the two callbacks resumes the coroutine with success or with the SDK's
    // error.
    return suspendCancellableCoroutine { cont ->
        val applicationContext = context.applicationContext
        val successCallback = object : SuccessCallback<Zendesk> {
            override fun onSuccess(value: Zendesk) {
                cont.resume(Result.success(Unit))
            }
        }
        val failureCallback = object : FailureCallback<Throwable> {
            override fun onFailure(error: Throwable) {
                cont.resume(Result.failure(error))
            }
        }
        Zendesk.initialize(
            applicationContext,
            channelKey,
            successCallback,
            failureCallback,
            DefaultMessagingFactory(),
        )
    }
}

/**
 * Returns true when no Zendesk user is known and the SDK could not be initialized
 * or there is no internet connection.
 */
suspend fun shouldShowChatbotFallback(context: Context): Boolean {
    val isInitialized = ensureZendeskInitialized(context).isSuccess
    // runCatching turns a getCurrentUser error into null; a non-null user also sets the stored
    // hasZendeskUser flag.
    val hasCurrentUser =
        runCatching { Zendesk.instance.getCurrentUser() }
            .getOrNull()
            ?.let {
                (
                    (context.applicationContext as Application).getKoin().get<Preferences>()
                    ).hasZendeskUser = true
                true
            } ?: false
    // Example: no current user, flag false, and initialization succeeded but the device is offline
    // gives true; any known user gives false.
    return !hasCurrentUser &&
        !(
            (context.applicationContext as Application).getKoin().get<Preferences>()
            ).hasZendeskUser &&
        (!isInitialized || !context.hasInternetConnection())
}
