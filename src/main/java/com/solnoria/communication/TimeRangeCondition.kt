/*
 * Serializable pair of schedule times marking a range's two ends.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class TimeRangeCondition(val from: ScheduleTime, val to: ScheduleTime)
