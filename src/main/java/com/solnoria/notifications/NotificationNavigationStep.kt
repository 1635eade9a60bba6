/*
 * Creates a navigation-channel notification with the given icon and navigation setup; each send
 * posts through the base class first and then calls notificationWakeLock.
 */
package com.solnoria.notifications

import android.content.Context

class NotificationNavigationStep(
    context: Context,
    title: String,
    message: String,
    icon: Int,
) : NotificationBase(context, NotificationChannelManager.Type.NAVIGATION.channelId, title, message) {

    init {
        setIcon(icon)
        prepareForNavigation()
    }

    override fun send(identifier: Int) {
        super.send(identifier)
        notificationWakeLock()
    }
}
