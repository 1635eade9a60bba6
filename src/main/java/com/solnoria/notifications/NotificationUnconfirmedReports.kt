/*
 * Configures a notification on the unconfirmed-reports channel at default priority, marked silent
 * and with visibility enabled through the base class's setters.
 */
package com.solnoria.notifications

import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationUnconfirmedReports(context: Context, title: String, text: String) :
    NotificationBase(context, NotificationChannelManager.Type.UNCONFIRMED_REPORTS.channelId, title, text) {
    init {
        setPriority(priority = NotificationCompat.PRIORITY_DEFAULT)
        setSilent(true)
        setVisibility(visibility = true)
    }

    companion object
}
