package com.solnoria.ui.parkingwidget

import android.content.Context
import com.solnoria.R
import com.solnoria.notifications.NotificationParkingAlarm

/**
 * Class for creating a notification to play a sound when a time is up at the
 * end of parking.
 */
class SoundParkingAlarm(private val context: Context) {

    /**
     * Both notifications share one title and differ only in body text and in the request code
     * passed to send.
     */
    fun parkingEndAlarm() {
        val title = context.getString(R.string.parking_time_running_out)
        val text = context.getString(R.string.parking_time_running_out_description)
        NotificationParkingAlarm(context, title, text).send(
            parkingAlarmServiceRequestCode
        )
    }

    fun parkingExpired() {
        val title = context.getString(R.string.parking_time_running_out)
        val text = context.getString(R.string.parking_has_expired)
        NotificationParkingAlarm(context, title, text).send(
            parkingExpiredRequestCode
        )
    }

    /**
     * Each alarm kind sends with its own request code, so keep these two values different.
     */
    companion object {
        private const val parkingAlarmServiceRequestCode = 34
        private const val parkingExpiredRequestCode = 340
    }
}
