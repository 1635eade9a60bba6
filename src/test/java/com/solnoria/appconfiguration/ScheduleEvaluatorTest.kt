/*
 * Checks ScheduleEvaluator's active state and next-change time. The at and range helpers build
 * instants in UTC and time windows in hours and minutes. Each case passes a configuration and an
 * instant to evaluate, then checks isActive and nextChange.
 */
package com.solnoria.appconfiguration

import android.app.Application
import com.solnoria.communication.DayOfWeekCondition
import com.solnoria.communication.Schedule
import com.solnoria.communication.ScheduleConfiguration
import com.solnoria.communication.ScheduleTime
import com.solnoria.communication.TimeRangeCondition
import com.solnoria.start.testLogger
import java.time.ZoneOffset
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleEvaluatorTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own evaluator.
     */
    private val evaluator = ScheduleEvaluator(
        testLogger()
    )

    /**
     * Only the day of the month varies, in UTC. Day 1 is a Monday, day 6 a Saturday, day 7 a
     * Sunday and day 8 the next Monday.
     */
    private fun at(day: Int, hour: Int, minute: Int) = ZonedDateTime.of(2026, 6, day, hour, minute, 0, 0, ZoneOffset.UTC)
    private fun range(fromHour: Int, fromMinute: Int, toHour: Int, toMinute: Int) =
        TimeRangeCondition(ScheduleTime(fromHour, fromMinute), ScheduleTime(toHour, toMinute))

    @Test
    fun weekdayMorningIsActiveUntilTheEndMinuteInclusive() {
        // 1 June 2026 is a Monday.
        val schoolRun = ScheduleConfiguration(listOf(Schedule(
            timeCondition = range(7, 30, 8, 30),
            dayOfWeek = DayOfWeekCondition(monday = true, tuesday = true, wednesday = true, thursday = true, friday = true),
        )))

        // 8:00 lies inside 7:30–8:30, and 8:30 itself still counts, so the state first changes at
        // 8:31.
        val monday = evaluator.evaluate(schoolRun, at(1, 8, 0))
        assertTrue(monday.isActive)
        assertEquals(at(1, 8, 31), monday.nextChange)

        // Saturday is not among the weekdays, so the next start is Monday at 7:30, two days later.
        val saturday = evaluator.evaluate(schoolRun, at(6, 8, 0))
        assertFalse(saturday.isActive)
        assertEquals(at(8, 7, 30), saturday.nextChange)
    }

    @Test
    fun rangeEndingBeforeItStartsWrapsMidnightAndSchedulesAreOred() {
        // The first schedule has no day condition, so its window applies every day; the second is
        // all of Sunday.
        val nights = ScheduleConfiguration(listOf(
            Schedule(timeCondition = range(22, 0, 6, 0)),
            Schedule(dayOfWeek = DayOfWeekCondition(sunday = true)),
        ))

        // 23:30 is after the 22:00 start, inside the window that wraps past midnight to 6:00.
        assertTrue(evaluator.evaluate(nights, at(2, 23, 30)).isActive)
        // Noon on a Tuesday falls between the 6:00 end and the 22:00 start, so the next change is
        // 22:00 that day.
        val noon = evaluator.evaluate(nights, at(2, 12, 0))
        assertFalse(noon.isActive)
        assertEquals(at(2, 22, 0), noon.nextChange)
        // The wrapped window does not cover noon, so only the Sunday schedule makes this active;
        // either schedule matching is enough.
        assertTrue(evaluator.evaluate(nights, at(7, 12, 0)).isActive)
        // An unconditional schedule is always active and never changes.
        assertNull(evaluator.evaluate(ScheduleConfiguration(), at(2, 12, 0)).nextChange)
    }
}
