/*
 * Builds the notification shown for important news on the IMPORTANT_NEWS channel, with a vibration
 * pattern. Clearing it by swipe fires a broadcast to NotificationBroadcastReceiver, which marks
 * the news as shown in Preferences.
 */
package com.solnoria.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

/**
 * Notification that holds the content of "important news"
 */
class NotificationImportantNews(context: Context, title: String, text: String) : NotificationBase(
    context,
    NotificationChannelManager.Type.IMPORTANT_NEWS.channelId,
    title,
    text
) {
    companion object {
        const val NOTIFICATION_ID: Int = 6557
        /**
         * Request code of the PendingIntent that is fired when the notification is swiped away.
         */
        const val RC_NOTIFICATION_CLEAR: Int = 3232
    }

    init {
        setPriority(NotificationCompat.PRIORITY_DEFAULT)
        setIntent(Intent())
        setVisibility(false)
        setVibrate(longArrayOf(0, 500, 50, 500))

        // news is seen by the user (notification was swiped)
        swipedNotification(
            PendingIntent.getBroadcast(
                context, RC_NOTIFICATION_CLEAR,
                Intent(context, NotificationBroadcastReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }
}
