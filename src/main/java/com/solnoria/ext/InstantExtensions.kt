package com.solnoria.ext

import `j$`.time.DateTimeException
import `j$`.time.Instant
import `j$`.time.format.DateTimeFormatter

fun Instant.formatIsoOrNull(): String? {
    return try {
        DateTimeFormatter.ISO_INSTANT.format(this)
    } catch (_: DateTimeException) {
        null
    }
}
