/*
 * Derives the alarm, expiration and clearing instants of a stored parking alarm from its parked
 * time and chosen span.
 */
package com.solnoria.ui.parkingwidget

import com.solnoria.ext.roundedUpToNearestTick
import java.time.Duration
import java.time.Instant

data class ParkingAlarmInfo(
        val parkingTimeSpan: ParkingTimeSpan,
        val parkedTime: Instant
) {
    private val parkedTimeRoundedUp: Instant
        get() = parkedTime.roundedUpToNearestTick()

    /**
     * Example: a rounded-up parked time T and a 60-minute span give expiration T+60m, alarm T+45m
     * and clearing T+120m, because the post-alarm period is four 15-minute ticks.
     */
    val alarmExpirationTime: Instant
        get() = parkedTimeRoundedUp + parkingTimeSpan.duration

    val alarmTime: Instant
        get() = alarmExpirationTime - PARKING_ALARM_TICK_INTERVAL

    val alarmClearingTime: Instant
        get() = alarmExpirationTime + postAlarmDuration

    private val postAlarmDuration: Duration
        get() = PARKING_ALARM_TICK_INTERVAL.multipliedBy(4)
}
