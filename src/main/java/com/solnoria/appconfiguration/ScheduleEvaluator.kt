/*
 * Decides whether a schedule configuration is active at a given time and when that state will next
 * flip. A configuration is active if it has no schedules or any schedule matches, and a schedule
 * matches when every condition it sets holds. evaluate takes the current state, then scans forward
 * minute by minute, up to fourteen days, for the first differing minute.
 */
package com.solnoria.appconfiguration

import com.solnoria.communication.DayOfWeekCondition
import com.solnoria.communication.Schedule
import com.solnoria.communication.ScheduleConfiguration
import com.solnoria.communication.TimeRangeCondition
import com.solnoria.logging.Logger
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class ScheduleEvaluator(private val logger: Logger) {
    companion object

    private fun findNextChange(
        scheduleConfiguration: ScheduleConfiguration,
        now: ZonedDateTime,
        currentState: Boolean,
    ): ZonedDateTime? {
        // A schedule with no conditions matches at every moment, so the state can never change and
        // the scan is skipped.
        if (scheduleConfiguration.schedules.any { it.isUnconditionalSchedule() }) {
            return null
        }

        // Truncating to whole minutes makes the first candidate the start of the next minute, e.g.
        // 10:15:42 checks 10:16:00 first; 20160 minutes are tested at most.
        var candidate = now
            .truncatedTo(ChronoUnit.MINUTES)
        val horizon = candidate.plusDays(14)

        while (candidate.isBefore(horizon)) {
            candidate = candidate.plusMinutes(1)
            if (isConfigurationActive(scheduleConfiguration, candidate) != currentState) {
                return candidate
            }
        }

        logger.debug(
            "SolnoriaAppScheduleEvaluator",
            "No schedule state change found within evaluation horizon",
        )
        return null
    }

    private fun isConfigurationActive(
        scheduleConfiguration: ScheduleConfiguration,
        now: ZonedDateTime,
    ): Boolean {
        // No schedules means always active.
        if (scheduleConfiguration.schedules.isEmpty()) {
            return true
        }

        return scheduleConfiguration.schedules.any { it.isScheduleActive(now) }
    }

    private fun DayOfWeekCondition.isDayOfWeekMatch(dayOfWeek: DayOfWeek): Boolean =
        when (dayOfWeek) {
            DayOfWeek.MONDAY -> monday
            DayOfWeek.TUESDAY -> tuesday
            DayOfWeek.WEDNESDAY -> wednesday
            DayOfWeek.THURSDAY -> thursday
            DayOfWeek.FRIDAY -> friday
            DayOfWeek.SATURDAY -> saturday
            DayOfWeek.SUNDAY -> sunday
        }

    /**
     * Unset conditions are dropped, so a schedule with neither condition leaves an empty list and
     * all() returns true.
     */
    private fun Schedule.isScheduleActive(now: ZonedDateTime): Boolean =
        listOfNotNull(
            timeCondition?.isTimeConditionMatch(now.toLocalTime()),
            dayOfWeek?.isDayOfWeekMatch(now.dayOfWeek),
        ).all { it }

    private fun TimeRangeCondition.isTimeConditionMatch(now: LocalTime): Boolean {
        // A bound that yields no LocalTime makes the condition false.
        val fromTime = from.asLocalTimeOrNull() ?: return false
        val toTime = to.asLocalTimeOrNull() ?: return false
        // Bounds are inclusive; when from is later than to, the range wraps past midnight, e.g.
        // 22:00 to 06:00 matches 23:30 and 05:00 but not 12:00.
        return if (fromTime <= toTime) {
            !now.isBefore(fromTime) && !now.isAfter(toTime)
        } else {
            !now.isBefore(fromTime) || !now.isAfter(toTime)
        }
    }

    private fun Schedule.isUnconditionalSchedule(): Boolean =
        timeCondition == null && dayOfWeek == null

    fun evaluate(
        scheduleConfiguration: ScheduleConfiguration,
        now: ZonedDateTime,
    ): ScheduleEvaluationResult {
        val isActive = isConfigurationActive(scheduleConfiguration, now)
        val nextChange = findNextChange(scheduleConfiguration, now, isActive)
        return ScheduleEvaluationResult(
            isActive = isActive,
            nextChange = nextChange,
        )
    }
}
