/*
 * Checks channel setup at start-up and where the parking alarm posts. An old channel is created
 * first, then the deprecated channels are removed and the current ones created, in that order. The
 * test then expects exactly one channel for each Type entry, and the expiry notification on the
 * PARKING_ALARM channel with the expected text.
 */
package com.solnoria.notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import com.solnoria.R
import com.solnoria.ui.parkingwidget.SoundParkingAlarm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationChannelsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    @Test
    fun startupReplacesOldChannelsAndParkingAlarmPostsOnItsChannel() {
        // A channel that is not among the current types, so its removal can be seen.
        notificationManager.createNotificationChannel(
            NotificationChannel("old_channel", "old", NotificationManager.IMPORTANCE_LOW)
        )

        // As App.initializeNotificationChannels does at start.
        val channelManager = NotificationChannelManager(context)
        channelManager.removeDeprecatedNotificationChannels()
        // Removal runs before creation, so channels still in use are created again even if the
        // removal step had dropped them.
        channelManager.createNotificationChannels()

        // Compared as sets, so any channel left over, or any Type without a channel, fails the
        // test.
        assertEquals(
            NotificationChannelManager.Type.entries.map { it.channelId }.toSet(),
            notificationManager.notificationChannels.map { it.id }.toSet()
        )

        SoundParkingAlarm(context).parkingExpired()

        // Reads back what parkingExpired posted under notification id 340.
        val posted = shadowOf(notificationManager).getNotification(340)
        assertEquals(NotificationChannelManager.Type.PARKING_ALARM.channelId, posted.channelId)
        assertEquals(
            context.getString(R.string.parking_has_expired),
            posted.extras.getCharSequence("android.text").toString()
        )
    }
}
