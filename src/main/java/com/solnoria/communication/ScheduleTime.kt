/*
 * Serializable clock time whose fields all default to zero.
 */
package com.solnoria.communication

import java.time.LocalTime
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleTime(
    val hour: Int = 0,
    val minute: Int = 0,
    val second: Int = 0
){
    /**
     * Out-of-range parts, such as hour 25, make LocalTime.of throw, so the result is null.
     */
    fun asLocalTimeOrNull() = try { LocalTime.of(hour, minute, second) } catch (_: Exception) { null }
}
