package com.solnoria.notifications

import android.content.Context

/**
 * The notification BackgroundService shows while it runs in the foreground.
 */
class NotificationService(context: Context, title: String, message: String) :
    NotificationBase(context, NotificationChannelManager.Type.INFORMATION.channelId, title, message) {
    init {
        setSilent(true)
    }
}
