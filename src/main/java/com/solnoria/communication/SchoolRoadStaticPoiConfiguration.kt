/*
 * Wraps one ScheduleConfiguration in a data class that kotlinx.serialization can encode and
 * decode.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

/**
 * The plugin needs ScheduleConfiguration to be serializable as well.
 */
@Serializable
data class SchoolRoadStaticPoiConfiguration(val scheduleConfiguration: ScheduleConfiguration)
