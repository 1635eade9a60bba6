/*
 * Schedules widget button refreshes at fixed offsets after a parking start, rounded up by
 * roundedUpToNearestTick, and stops once the last offset has passed. startTimer stores the start
 * in parkedTime, computes the wait until the next offset, and re-creates a repeating broadcast
 * timer. Each broadcast on the timer's stream runs onButtonUpdateTick, which recomputes the wait
 * from the stored start and the clock, then either resets the interval or clears the timer. The
 * same stream is exposed read-only so other code can react to each tick.
 */
package com.solnoria.ui.parkingwidget

import com.solnoria.ext.roundedUpToNearestTick
import com.solnoria.logging.Logger
import com.solnoria.utility.BroadcastReceiverTimer
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicReference

class WidgetButtonUpdateTicker(
    private val logger: Logger,
    private val broadcastReceiverTimer: BroadcastReceiverTimer,
    private val clock: Clock = Clock.systemUTC(),
) {

    /**
     * Written by startTimer and read on every tick. It stays null until startTimer runs, so a tick
     * before then finds no start and clears the timer.
     */
    private val parkedTime = AtomicReference<Instant?>(null)
    val buttonUpdateEventStream = broadcastReceiverTimer.broadcastSubject.hide()

    /**
     * Subscribing at construction means every broadcast from the timer, including the first one
     * after startTimer, reschedules the next refresh.
     */
    init {
        buttonUpdateEventStream.subscribe {
            onButtonUpdateTick(it)
        }
    }

    /**
     * Because the wait is re-derived from the stored start on each tick, the gaps between ticks
     * follow the offset schedule instead of repeating the first interval.
     */
    private fun onButtonUpdateTick(tick: Boolean) {
        val nextParkingAlarmTiming = calculateTimeForNextAlarm(parkedTime.get())

        if (nextParkingAlarmTiming == null) {
            clearTimer()
        } else {
            broadcastReceiverTimer.setMillisecondsInterval(nextParkingAlarmTiming.toMillis())
        }
    }

    /**
     * Calculates the duration until the next button update based on [BUTTON_UPDATE_FIRST_TICK_INTERVAL], ..., [BUTTON_UPDATE_FIFTH_TICK_INTERVAL] ticks
     * @param parkedTime: Instant of start parking
     * @param now: Instant of current time
     */
    private fun calculateTimeForNextAlarm(parkedTime: Instant?, now: Instant = Instant.now(clock)): Duration? {
        // If [parkedTime] is null, return null because we can't calculate next alarm
        val tickInterval = parkedTime?.roundedUpToNearestTick()
            ?: return logger.warning("button_update_timer", "ParkedTime was null - skipping calculation")
                .let { null }

        logger.information(
            "button_update_timer",
            "Calculating times:\n${now.atZone(
                ZoneId.systemDefault()
            ).format(
                DateTimeFormatter.ISO_OFFSET_DATE_TIME
            )}\nparking time: ${tickInterval.atZone(ZoneId.systemDefault()).format(
                DateTimeFormatter.ISO_OFFSET_DATE_TIME
            )}"
        )

        // By checking the [now] time we are able to get time when we should schedule next alarm trigger
        val duration: Duration? = when {
            // The first offset in this order that is still ahead of now wins. For example, with
            // now 70 minutes past the rounded start, if the first two offsets fall before that and
            // the third falls at 90 minutes, the wait is 20 minutes. isBefore is strict, so
            // exactly reaching an offset moves on to the next one.
            now.isBefore(tickInterval.plus(BUTTON_UPDATE_FIRST_TICK_INTERVAL)) -> Duration.between(now, tickInterval.plus(BUTTON_UPDATE_FIRST_TICK_INTERVAL))
            now.isBefore(tickInterval.plus(BUTTON_UPDATE_SECOND_TICK_INTERVAL)) -> Duration.between(now, tickInterval.plus(BUTTON_UPDATE_SECOND_TICK_INTERVAL))
            now.isBefore(tickInterval.plus(BUTTON_UPDATE_THIRD_TICK_INTERVAL)) -> Duration.between(now, tickInterval.plus(BUTTON_UPDATE_THIRD_TICK_INTERVAL))
            now.isBefore(tickInterval.plus(BUTTON_UPDATE_FOURTH_TICK_INTERVAL)) -> Duration.between(now, tickInterval.plus(BUTTON_UPDATE_FOURTH_TICK_INTERVAL))
            now.isBefore(tickInterval.plus(BUTTON_UPDATE_FIFTH_TICK_INTERVAL)) -> Duration.between(now, tickInterval.plus(BUTTON_UPDATE_FIFTH_TICK_INTERVAL))

            // If all of them are false duration should be unset, it's out of tracking parking window
            else -> null
        }

        // Used only for the log line; when duration is null, both values are formatted as "null".
        val reachDate = duration?.let { now.plus(it).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) }

        logger.information("button_update_timer", String.format("Calculated duration until next button alarm: %s (at user timezone: %s)", duration, reachDate))

        return duration
    }

    /**
     * Only the first interval is public; the other four are used solely by the schedule above.
     */
    companion object {
        /**
         * The intervals between button updates to show the latest view model state.
         */
        val BUTTON_UPDATE_FIRST_TICK_INTERVAL = ParkingTimeSpan.HALF_HOUR.effectiveAlarmDuration
        private val BUTTON_UPDATE_SECOND_TICK_INTERVAL = ParkingTimeSpan.ONE_HOUR.effectiveAlarmDuration
        private val BUTTON_UPDATE_THIRD_TICK_INTERVAL = ParkingTimeSpan.TWO_HOURS.effectiveAlarmDuration
        private val BUTTON_UPDATE_FOURTH_TICK_INTERVAL = ParkingTimeSpan.THREE_HOURS.effectiveAlarmDuration
        private val BUTTON_UPDATE_FIFTH_TICK_INTERVAL = ParkingTimeSpan.FOUR_HOURS.effectiveAlarmDuration
    }

    /**
     * Repetition is switched off before the receiver is removed, so nothing re-arms the timer
     * after clearing.
     */
    fun clearTimer() {
        broadcastReceiverTimer.setRepeated(false)
        broadcastReceiverTimer.removeBroadcastReceiver()
    }

    /**
     * Safe to call again while a timer runs: the new start replaces the old one for later ticks
     * too.
     */
    fun startTimer(parkedTime: Instant) {
        this.parkedTime.set(parkedTime)

        // The interval is set and repetition enabled before the receiver is re-created, so the new
        // receiver starts with the new timing.
        calculateTimeForNextAlarm(parkedTime)?.let { nextButtonUpdateIntervalTiming ->
            broadcastReceiverTimer.setMillisecondsInterval(nextButtonUpdateIntervalTiming.toMillis())
            broadcastReceiverTimer.setRepeated(true)
            // Removing any existing receiver first keeps repeated startTimer calls from leaving an
            // older one behind.
            broadcastReceiverTimer.removeBroadcastReceiver()
            broadcastReceiverTimer.createBroadcastReceiver()
        } ?: clearTimer()
    }
}
