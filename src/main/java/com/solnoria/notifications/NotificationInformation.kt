/*
 * Configures a notification on the information channel at default priority, with the default
 * notification sound and a one-element vibration pattern.
 */
package com.solnoria.notifications

import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat

class NotificationInformation(context: Context, title: String?, text: String?) :
    NotificationBase(context, NotificationChannelManager.Type.INFORMATION.channelId, title, text) {
    init {
        setPriority(priority = NotificationCompat.PRIORITY_DEFAULT)
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        setVibrate(longArrayOf(1000))
    }

    /** A tap opens the app, whose menu holds the devices screen. */
    fun launchDevicesScreen(): NotificationBase = apply {
        // If the package has no launch intent, no intent is set; apply returns this notification
        // so calls can be chained.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { setIntent(it) }
    }
}
