package com.solnoria.notifications

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * The notification of a POI alarm, shown when no sound can be played for it.
 */
class NotificationAlarm(context: Context, title: String, text: String) :
    NotificationBase(context, NotificationChannelManager.Type.WARNING.channelId, title, text) {

    init {
        setVisibility(true)
        setPriority(NotificationCompat.PRIORITY_HIGH)
    }

    /**
     * Tapping the notification opens the app at its launcher activity, which routes to the home screen.
     */
    fun launchHomeScreen(): NotificationAlarm = apply {
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { setIntent(it) }
    }
}
