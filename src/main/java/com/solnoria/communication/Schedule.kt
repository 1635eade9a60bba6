/*
 * A serializable schedule rule whose time and weekday conditions both default to null.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class Schedule(
    val timeCondition: TimeRangeCondition? = null,
    val dayOfWeek: DayOfWeekCondition? = null,
)
