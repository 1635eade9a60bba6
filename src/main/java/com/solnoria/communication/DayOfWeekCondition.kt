package com.solnoria.communication

import kotlinx.serialization.Serializable

/**
 * The days of the week on which a [Schedule] applies; a day not given does not match.
 */
@Serializable
data class DayOfWeekCondition(
    val monday: Boolean = false,
    val tuesday: Boolean = false,
    val wednesday: Boolean = false,
    val thursday: Boolean = false,
    val friday: Boolean = false,
    val saturday: Boolean = false,
    val sunday: Boolean = false,
)
