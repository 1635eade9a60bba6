@file:JvmName("ServerCommunicationFailureDetectorKt")

package com.solnoria.communication

import java.util.Calendar
import java.util.TimeZone

/**
 * The year-0 date marks "nothing recorded", and the detector's 1000-years checks rely on it.
 */
internal fun newInitializedUtcCalendar(): Calendar {
    // need to initialize with 0s because later on we set fields to 0
    val aCalendar = newUtcCalendar()
    aCalendar.set(0, 0, 0)
    return aCalendar
}

internal fun newUtcCalendar(): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}
