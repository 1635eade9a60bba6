/*
 * Configures a parking-alarm notification at maximum priority with visibility on, the default
 * alarm sound, an empty intent and a fixed vibration pattern.
 */
package com.solnoria.notifications

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat

class NotificationParkingAlarm(context: Context, title: String, text: String) :
    NotificationBase(context, NotificationChannelManager.Type.PARKING_ALARM.channelId, title, text) {
    init {
        setVisibility(true)
        setPriority(NotificationCompat.PRIORITY_MAX)
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        setVibrate(PARKING_ALARM_VIBRATION_PATTERN)
        setIntent(Intent())
    }

    companion object {
        /**
         * Android reads a pattern as alternating off and on milliseconds, starting with off: no
         * delay, three 150 ms pulses 50 ms apart, a 300 ms pause, then three more pulses.
         */
        val PARKING_ALARM_VIBRATION_PATTERN = longArrayOf(
            0,
            150,
            50,
            150,
            50,
            150,
            300,
            150,
            50,
            150,
            50,
            150
        )
    }
}
