/*
 * Rounds instants to clock boundaries: to the next quarter hour in the system zone, or down and up
 * to multiples of a tick measured from the epoch.
 */
package com.solnoria.ext

import com.solnoria.ui.parkingwidget.PARKING_ALARM_TICK_INTERVAL
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

fun Instant.roundUpToNextQuarterOfHour(): ZonedDateTime = atZone(ZoneId.systemDefault()).run {
    val minute = minute
    // An exact quarter also moves forward, e.g. minute 30 adds 15 and gives :45, while 10:07:40
    // adds 8 and truncates to 10:15.
    val addMinutes = 15 - minute % 15
    plusMinutes(addMinutes.toLong()).truncatedTo(ChronoUnit.MINUTES)
}

fun Instant.roundedDownToNearestTick(tick: Duration = PARKING_ALARM_TICK_INTERVAL) =
    minus(Duration.ofMillis(toEpochMilli() % tick.toMillis()))
        .truncatedTo(ChronoUnit.MINUTES)

fun Instant.roundedUpToNearestTick(tick: Duration = PARKING_ALARM_TICK_INTERVAL) =
    plus(tick.minus(Duration.ofMillis(toEpochMilli() % tick.toMillis())))
        .truncatedTo(ChronoUnit.MINUTES)
