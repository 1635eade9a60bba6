/*
 * Schedules and cancels a one-shot RTC alarm whose broadcast reaches NewsSyncReceiver. Both invoke
 * and cancel use one PendingIntent, built once from a fixed request code and intent, so a new
 * schedule replaces any pending alarm and cancel removes it. If AlarmManager can't be obtained,
 * either call logs a warning and returns without acting.
 */
package com.solnoria.informationcenter

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.solnoria.logging.Logger

import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeFormatter

internal val NEWS_SYNC_SCHEDULER_TAG =
    "SolnoriaApp${NewsSyncScheduler::class.simpleName}"

val NEWS_SYNC_RECEIVER_TAG = "SolnoriaApp${NewsSyncReceiver::class.simpleName}"

class NewsSyncScheduler(
    private val logger: Logger,
    private val context: Context
) {

    companion object {
        val DEFAULT_SYNC_DELAY: Duration = Duration.ofDays(1)
        private const val RC_NEWS_SYNC = 1512
    }

    private val pendingIntent =
        PendingIntent.getBroadcast(
            context,
            RC_NEWS_SYNC,
            Intent(context, NewsSyncReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * The default is computed on each call, e.g. a call at 10:00 UTC schedules 10:00 UTC the next
     * day; a time already past makes the alarm fire at once.
     */
    operator fun invoke(timeForNextSync: Instant = Instant.now().plus(DEFAULT_SYNC_DELAY)) {
        logger.debug(
            NEWS_SYNC_SCHEDULER_TAG,
            "Scheduling next news sync at: ${DateTimeFormatter.ISO_INSTANT.format(timeForNextSync)}"
        )
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
        if (alarmManager == null) {
            logger.warning(
                NEWS_SYNC_SCHEDULER_TAG,
                "Could not retrieve AlarmManager - exiting"
            )
            return
        }
        // RTC uses wall-clock time and doesn't wake the device, and set() may deliver later than
        // the given time.
        alarmManager.set(AlarmManager.RTC, timeForNextSync.toEpochMilli(), pendingIntent)
    }

    fun cancel() {
        logger.information(NEWS_SYNC_SCHEDULER_TAG, "Cancelling scheduled sync")
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
        if (alarmManager == null) {
            logger.warning(
                NEWS_SYNC_SCHEDULER_TAG,
                "Could not retrieve AlarmManager - exiting"
            )
            return
        }
        alarmManager.cancel(pendingIntent)
    }
}
