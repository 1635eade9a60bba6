package com.solnoria.ui.parkingwidget

import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** The parking alarm's times, all derived from the parked time rounded up to the next 15-minute tick. */
class ParkingAlarmInfoTest {
    @Test
    fun alarmTimesFollowTheRoundedParkedTime() {
        val info = ParkingAlarmInfo(ParkingTimeSpan.ONE_HOUR, Instant.parse("2026-03-01T10:07:30Z"))
        assertEquals(Instant.parse("2026-03-01T11:15:00Z"), info.alarmExpirationTime)
        assertEquals(Instant.parse("2026-03-01T11:00:00Z"), info.alarmTime)
        assertEquals(Instant.parse("2026-03-01T12:15:00Z"), info.alarmClearingTime)

        // A parked time already on a tick still moves one tick forward.
        val onTick = ParkingAlarmInfo(ParkingTimeSpan.HALF_HOUR, Instant.parse("2026-03-01T10:15:00Z"))
        assertEquals(Instant.parse("2026-03-01T11:00:00Z"), onTick.alarmExpirationTime)
    }
}
