/*
 * Wraps BroadcastReceiverTimer behind a small API: scheduling, cancelling and changing the tick
 * interval, plus a read-only stream of its broadcasts.
 */
package com.solnoria.ui.parkingwidget

import com.solnoria.utility.BroadcastReceiverTimer
import io.reactivex.rxjava3.core.Observable

class AlarmSetter(
        private val broadcastReceiverTimer: BroadcastReceiverTimer
) {
    /**
     * hide() exposes the timer's subject as a plain Observable, so subscribers cannot push values
     * into it.
     */
    val alarmTickStream: Observable<Boolean> = broadcastReceiverTimer.broadcastSubject.hide()

    fun removeScheduledAlarmInterval() {
        broadcastReceiverTimer.removeBroadcastReceiver()
        broadcastReceiverTimer.setRepeated(false)
    }

    /**
     * Removal runs before creation, so rescheduling goes through the same teardown step as
     * cancelling.
     */
    fun scheduleAlarmInterval(shouldRepeat: Boolean = true) {
        broadcastReceiverTimer.removeBroadcastReceiver()
        broadcastReceiverTimer.createBroadcastReceiver(true)
        broadcastReceiverTimer.setRepeated(shouldRepeat)
    }

    fun updateAlarmInterval(newMillisecondsInterval: Long) {
        broadcastReceiverTimer.setMillisecondsInterval(newMillisecondsInterval)
    }

    companion object {
        val ALARM_TICK_INTERVAL = PARKING_ALARM_TICK_INTERVAL
    }
}
