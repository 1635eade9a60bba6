/*
 * Builds the regular news notification on the NEWS channel at low priority. Like the
 * important-news variant, swiping it away broadcasts to NotificationBroadcastReceiver so the news
 * is recorded as shown.
 */
package com.solnoria.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

class NotificationNews(context: Context, title: String, text: String) : NotificationBase(
    context,
    NotificationChannelManager.Type.NEWS.channelId,
    title,
    text
) {
    companion object {
        const val NOTIFICATION_ID: Int = 778
        const val RC_NOTIFICATION_CLEAR: Int = 3232
    }

    init {
        // Unlike NotificationImportantNews, which uses PRIORITY_DEFAULT and also sets a vibration
        // pattern.
        setPriority(NotificationCompat.PRIORITY_LOW)
        setIntent(Intent())
        setVisibility(false)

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
