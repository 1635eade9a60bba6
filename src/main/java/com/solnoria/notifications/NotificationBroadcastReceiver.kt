package com.solnoria.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solnoria.utility.Preferences
import org.koin.core.component.KoinComponent

/**
 * Broadcast receiver to receive intent once a notification was cleared (swiped) by the user
 */
class NotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Fired when a news notification is swiped away; the flag records that the news has been seen.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val preferences: Preferences = getKoin().get()
        preferences.setHasNewsArticlesBeenShown(true)
    }
}
