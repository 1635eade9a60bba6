/*
 * Turns app events into user-facing warning notifications. Callers take RxJava Consumers from the
 * factory methods and feed them server-failure flags, app-version validation results and sign-out
 * events. Each consumer ignores harmless values and sends a NotificationWarning under a fixed id
 * per kind: 100 for server errors, 101 for version problems, 102 for logout. The server-error
 * notification can later be removed through its id.
 */
package com.solnoria

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.solnoria.communication.AppValidationResult
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationWarning
import com.solnoria.ui.main.ActivityMain
import com.solnoria.utility.GooglePlayUtil

import io.reactivex.rxjava3.functions.Consumer

class ErrorNotificationManager(private val context: Context, private val logger: Logger) {

    companion object {
        private const val TAG = "SolnoriaAppErrorNotificationManager"
    }

    fun createServerCommunicationFailureConsumer(): Consumer<Boolean> {
        return Consumer { onServerCommunicationFailure(it) }
    }

    fun cancelServerCommunicationErrorNotification() {
        val notificationManager = NotificationManagerCompat.from(context)
        logger.information(TAG, "Cancelling Server Communication Error notification")
        // 100 is the id onServerCommunicationFailure sends with, so this removes that
        // notification.
        notificationManager.cancel(100)
    }

    fun createAppVersionInvalidObserver(): Consumer<AppValidationResult> {
        return Consumer { onAppVersionInvalid(it) }
    }

    fun createUserLoggedOutConsumer(): Consumer<SignOutEvent> {
        return Consumer { onUserLoggedOut(it) }
    }

    private fun onServerCommunicationFailure(failed: Boolean) {
        // A false value is ignored; it does not cancel an error notification that is already
        // shown.
        if (!failed) return
        logger.information(TAG, "Triggering Server Communication Error notification")
        NotificationWarning(context, context.getString(R.string.server_error), context.getString(R.string.server_communication_error)).send(100)
    }

    private fun onAppVersionInvalid(validAppVersion: AppValidationResult) {
        when (validAppVersion) {
            // VALID and UNKNOWN never notify. Unsupported app or version asks for a required
            // update, while DEPRECATED only announces a new version.
            AppValidationResult.VALID, AppValidationResult.UNKNOWN -> return
            AppValidationResult.APP_NOT_SUPPORTED, AppValidationResult.VERSION_NOT_SUPPORTED -> sendVersionExpiredNotification(R.string.solnoria_link_requires_an_update)
            AppValidationResult.DEPRECATED -> sendVersionExpiredNotification(R.string.new_version_available_update)
        }
    }

    private fun sendVersionExpiredNotification(messageId: Int) {
        // The tap intent comes from GooglePlayUtil. The error log is written for DEPRECATED too.
        NotificationWarning(context, context.getString(messageId), context.getString(R.string.tap_to_update)).setIntent(GooglePlayUtil.createIntentForGooglePlayUpdatePage(context)).send(101)
        logger.error(TAG, "App version is too old - user notified")
    }

    private fun onUserLoggedOut(signOutEvent: SignOutEvent) {
        // Sign-outs the user started are skipped; only other sign-outs notify, and a tap opens
        // ActivityMain.
        if (signOutEvent.userAction) return
        logger.information(TAG, "Triggering User Logged Out notification")
        NotificationWarning(context, context.getString(R.string.youre_are_logged_out_notification_header), context.getString(R.string.youre_are_logged_out_notification_text)).setIntent(Intent(context, ActivityMain::class.java)).send(102)
    }
}
