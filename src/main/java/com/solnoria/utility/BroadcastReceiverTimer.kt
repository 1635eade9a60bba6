/*
 * Turns AlarmManager into a one-shot or repeating timer whose ticks arrive as true values on
 * broadcastSubject. createBroadcastReceiver registers a non-exported receiver for the action and
 * schedules an RTC_WAKEUP alarm at now plus the interval. When the alarm fires, the receiver
 * unregisters itself, emits, and reschedules if repeating, reusing the allowWhileIdle flag of the
 * last schedule. isRegistered ties the receiver and the pending alarm together, so a second create
 * while one is pending does nothing and remove cancels both. dispose completes the subject and
 * removes any pending alarm.
 */
package com.solnoria.utility

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.solnoria.logging.Logger

import io.reactivex.rxjava3.disposables.Disposable
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.subjects.PublishSubject

class BroadcastReceiverTimer constructor(
    private val context: Context,
    private val logger: Logger,
    millisecondsIntervalInitialValue: Long,
    requestCode: Int,
    private val receiveIntentAction: String,
    isRepeatedInitialValue: Boolean
) : Disposable {
    companion object {
        private const val TAG = "SolnoriaAppBroadcastReceiverTimer"
    }

    val broadcastSubject = PublishSubject.create<Boolean>()
    private val alarmManager =
        (context.getSystemService(Context.ALARM_SERVICE)) as AlarmManager

    /**
     * Before Android 12 (API S) this is always true; from S on it asks AlarmManager whether exact
     * alarms are allowed.
     */
    private val canScheduleExactAlarms: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()

    private val receiveIntentFilter =
        IntentFilter(receiveIntentAction)

    /**
     * setPackage limits the broadcast to this app. With a fixed requestCode and
     * FLAG_UPDATE_CURRENT, the same PendingIntent is reused, which lets cancel in
     * removeBroadcastReceiver match the scheduled alarm.
     */
    private val receiveIntent = run {
        val intent = Intent(receiveIntentAction).apply {
            setPackage(context.packageName)
        }

        PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Unregistering first clears isRegistered, which the create call below needs;
            // otherwise it would return without scheduling.
            removeBroadcastReceiver()
            broadcastSubject.onNext(true)
            if (isRepeated()) {
                createBroadcastReceiver(allowWhileIdle)
            }
        }
    }

    private var isRepeated: Boolean = isRepeatedInitialValue
    private var millisecondsInterval: Long = millisecondsIntervalInitialValue

    private var isRegistered = false

    private var disposed = false

    override fun isDisposed() = disposed

    private var allowWhileIdle = false

    @Synchronized
    fun createBroadcastReceiver(allowWhileIdle: Boolean = false) {
        // Prevents a second registration and a second alarm while one is pending.
        if (isRegistered) return

        try {
            ContextCompat.registerReceiver(
                context,
                broadcastReceiver,
                receiveIntentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception) {
            logger.error(
                TAG,
                "Could not register receiver for alarm scheduling with action $receiveIntentAction, reason: ${e.message
                    ?: "N/A"} - exiting"
            )
            // On failure isRegistered stays false and no alarm is set, so a later call may try
            // again.
            return
        }

        isRegistered = true
        // Stored so repeats fired from onReceive keep the same idle behaviour.
        this.allowWhileIdle = allowWhileIdle
        // Each branch schedules RTC_WAKEUP at wall-clock now plus the interval, e.g. 60000 ms
        // fires about one minute after this call. setMillisecondsInterval only affects later
        // schedules.
        if (canScheduleExactAlarms) {
            if (allowWhileIdle) {
                logger.information(
                    TAG,
                    "Scheduling alarm (exact, allowWhileIdle=$allowWhileIdle) for $receiveIntentAction"
                )
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + millisecondsInterval,
                    receiveIntent
                )
            } else {
                logger.information(
                    TAG,
                    "Scheduling alarm (exact, allowWhileIdle=$allowWhileIdle) for $receiveIntentAction"
                )
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + millisecondsInterval,
                    receiveIntent
                )
            }
        } else {
            if (allowWhileIdle) {

                logger.information(
                    TAG,
                    "Scheduling alarm (inexact, allowWhileIdle=$allowWhileIdle) for $receiveIntentAction"
                )
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + millisecondsInterval,
                    receiveIntent
                )
            } else {
                logger.information(
                    TAG,
                    "Scheduling alarm (inexact, allowWhileIdle=$allowWhileIdle) for $receiveIntentAction"
                )
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + millisecondsInterval,
                    receiveIntent
                )
            }
        }
    }

    override fun dispose() {
        broadcastSubject.onComplete()
        removeBroadcastReceiver()
        disposed = true
    }

    @Synchronized
    fun isRepeated() = isRepeated

    @Synchronized
    fun removeBroadcastReceiver() {
        if (!isRegistered) {
            return
        }

        isRegistered = false
        // The alarm is cancelled and isRegistered cleared before unregistering, so a failed
        // unregister is only logged.
        alarmManager.cancel(receiveIntent)
        logger.information(TAG, "Removed scheduled alarm with action: $receiveIntentAction")

        try {
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            logger.error(
                TAG,
                "Could not unregister receiver for scheduled alarm with action: $receiveIntentAction, reason: ${e.message
                    ?: "N/A"} - exiting"
            )
        }
    }

    @Synchronized
    fun setMillisecondsInterval(millisecondsInterval: Long) {
        this.millisecondsInterval = millisecondsInterval
    }

    @Synchronized
    fun setRepeated(isRepeated: Boolean) {
        this.isRepeated = isRepeated
    }

    /**
     * Distinct request codes keep the PendingIntents of different timers apart.
     */
    enum class Type constructor(val requestCode: Int) {
        RESTART_SCANNER_RECEIVER(102),
        LOGFILE_TRIM_RECEIVER(103)
    }
}
