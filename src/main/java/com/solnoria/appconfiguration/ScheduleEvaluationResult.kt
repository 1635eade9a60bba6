/*
 * Whether a schedule is active now, and when that next changes.
 */
package com.solnoria.appconfiguration

import java.time.ZonedDateTime

data class ScheduleEvaluationResult(
    val isActive: Boolean,
    val nextChange: ZonedDateTime?,
)
