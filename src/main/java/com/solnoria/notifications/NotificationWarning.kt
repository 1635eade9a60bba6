/*
 * Configures a notification on the warning channel at high priority, with an empty Intent passed
 * to setIntent; the title and text may be null.
 */
package com.solnoria.notifications

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

class NotificationWarning(context: Context, title: String?, text: String?) :
    NotificationBase(context, NotificationChannelManager.Type.WARNING.channelId, title, text) {
    init {
        setPriority(NotificationCompat.PRIORITY_HIGH)
        setIntent(Intent())
    }
}
