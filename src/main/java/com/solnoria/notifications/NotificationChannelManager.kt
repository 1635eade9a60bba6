/*
 * Each channel is declared once in Type. createNotificationChannels registers all of them, and
 * removeDeprecatedNotificationChannels deletes any channel on the device whose ID is no longer
 * among them.
 */
package com.solnoria.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.solnoria.R

/**
 * Creates the app's notification channels, one per Type, and removes channels no Type names.
 */
class NotificationChannelManager(private val context: Context) {

    /**
     * channelId is the key the system stores. Renaming one creates a new channel, and the old one
     * is then deleted as deprecated along with the user's settings for it.
     */
    enum class Type(val channelId: String, val nameResource: Int, val importance: Int) {
        WARNING("warning", R.string.change_device_warning, NotificationManager.IMPORTANCE_HIGH),
        INFORMATION("information", R.string.information, NotificationManager.IMPORTANCE_DEFAULT),
        NEWS("news", R.string.info_center_news, NotificationManager.IMPORTANCE_LOW),
        IMPORTANT_NEWS("important_news", R.string.updated_news_available, NotificationManager.IMPORTANCE_DEFAULT),
        UNCONFIRMED_REPORTS("unconfirmed_reports", R.string.unconfirmed_reports, NotificationManager.IMPORTANCE_DEFAULT),
        PARKING_ALARM("parking_alarm", R.string.parking_time_running_out, NotificationManager.IMPORTANCE_MAX),
        NAVIGATION("navigation", R.string.navigation_screen_header, NotificationManager.IMPORTANCE_HIGH),
    }

    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    fun createNotificationChannels() {
        for (type in Type.entries) {
            // Creating a channel whose ID already exists does not reset it. Android updates the
            // name but keeps the importance already stored, so an importance change here only
            // applies where the channel does not exist yet.
            notificationManager.createNotificationChannel(
                NotificationChannel(type.channelId, context.getString(type.nameResource), type.importance)
            )
        }
    }

    fun removeDeprecatedNotificationChannels() {
        val channelIds = Type.entries.map { it.channelId }
        for (channel in notificationManager.notificationChannels) {
            if (channel.id !in channelIds) {
                notificationManager.deleteNotificationChannel(channel.id)
            }
        }
    }
}
