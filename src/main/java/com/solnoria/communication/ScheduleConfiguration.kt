/*
 * Serializable schedule list that defaults to a single schedule with no conditions.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleConfiguration(val schedules: List<Schedule> = listOf(Schedule()))
