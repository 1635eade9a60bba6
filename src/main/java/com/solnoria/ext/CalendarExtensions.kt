/*
 * Returns a new Calendar set to UTC each time the property is read.
 */
package com.solnoria.ext

import java.util.Calendar
import java.util.TimeZone

val newUtcTimeInstance: Calendar
    get() = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
