/*
 * Formats an Instant as an ISO-8601 UTC string, returning null when formatting throws
 * DateTimeException.
 */
package com.solnoria.ext

import java.time.DateTimeException
import java.time.Instant
import java.time.format.DateTimeFormatter

fun Instant.formatIsoOrNull(): String? {
    return try {
        DateTimeFormatter.ISO_INSTANT.format(this)
    } catch (_: DateTimeException) {
        null
    }
}
