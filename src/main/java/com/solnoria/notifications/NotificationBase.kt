/*
 * Wraps one NotificationCompat.Builder that starts with the app's small icon, the title, the text
 * and auto-cancel on tap. The setters change that builder and return the same object, so calls can
 * be chained. Nothing reaches the system until build or send, which builds from the builder as it
 * stands at that moment.
 */
package com.solnoria.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solnoria.R

/**
 * A notification on one of the channels of NotificationChannelManager; subclasses set it up and
 * send posts it under the given identifier.
 */
open class NotificationBase(
    protected val context: Context,
    channelId: String,
    title: String?,
    text: String?,
) {
    private val builder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_stat_name)
        .setContentTitle(title)
        .setContentText(text)
        .setAutoCancel(true)

    fun setPriority(priority: Int): NotificationBase = apply { builder.setPriority(priority) }

    fun setIntent(intent: Intent): NotificationBase = apply {
        // Uses request code 0 and FLAG_IMMUTABLE, because Android 12 and later requires a
        // PendingIntent to state whether it is mutable.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
    }

    fun setVisibility(visibility: Boolean): NotificationBase = apply {
        builder.setVisibility(if (visibility) NotificationCompat.VISIBILITY_PUBLIC else NotificationCompat.VISIBILITY_PRIVATE)
    }

    fun setVibrate(pattern: LongArray): NotificationBase = apply { builder.setVibrate(pattern) }

    fun setSound(sound: Uri): NotificationBase = apply { builder.setSound(sound) }

    fun setSilent(silent: Boolean): NotificationBase = apply { builder.setSilent(silent) }

    fun swipedNotification(deleteIntent: PendingIntent): NotificationBase = apply { builder.setDeleteIntent(deleteIntent) }

    fun setIcon(icon: Int): NotificationBase = apply { builder.setSmallIcon(icon) }

    fun withLongText(text: String): NotificationBase = apply {
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
    }

    /** A navigation step stays until the next one replaces it, and only the first post alerts. */
    fun prepareForNavigation(): NotificationBase = apply {
        // Ongoing stops the user from swiping the notification away. Auto-cancel is turned off
        // here because the constructor turned it on.
        builder.setOngoing(true)
            .setAutoCancel(false)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
    }

    /** Wakes the screen for a short while, so a posted notification is seen. */
    fun notificationWakeLock() {
        // The lock releases itself after WAKE_LOCK_TIMEOUT_MS (3000 ms), so no release call is
        // needed. If the power service is missing, nothing happens.
        context.getSystemService(PowerManager::class.java)
            ?.newWakeLock(
                @Suppress("DEPRECATION") PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                WAKE_LOCK_TAG,
            )
            ?.acquire(WAKE_LOCK_TIMEOUT_MS)
    }

    fun build(): Notification = builder.build()

    open fun send(identifier: Int) {
        // Posting again with the same identifier replaces the shown notification instead of adding
        // a second one.
        NotificationManagerCompat.from(context).notify(identifier, build())
    }

    private companion object {
        const val WAKE_LOCK_TAG = "solnoria:notification"
        const val WAKE_LOCK_TIMEOUT_MS = 3000L
    }
}
