package com.solnoria.utility

import android.location.Location

import com.solnoria.geospatial.types.GpsLocation

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Converts a GpsLocation to WKT format (Well-Known Text)
 * At most 8 decimal places of floating-point numbers are used, formatted independent of the locale
 */
fun GpsLocation.toWktFormat(): String {
    // Locale.ROOT keeps '.' as decimal separator, and trailing zeros are dropped, so 13.40 prints
    // as "13.4". x comes before y as WKT expects.
    val format = DecimalFormat("0.########", DecimalFormatSymbols(Locale.ROOT))
    return "POINT(" + format.format(x) + " " + format.format(y) + ")"
}


/**
 * Specifies the time zone. The corresponding date and time is used.
 * A timestamp is returned in ISO 8601 format incl. milliseconds.
 */
fun Long.toLocalIso8601Timestamp(zoneId: ZoneId): String {
    // No offset or zone suffix is written, so the zone is not recoverable from the string.
    return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(zoneId).format(
        Instant.ofEpochMilli(this))
}

fun Long.toUtcIso8601Timestamp(): String {
    // 'Z' is a literal; it is correct only because the zone is fixed to UTC.
    return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
        .format(Instant.ofEpochMilli(this))
}




/**
 * Converts an android.location.Location to WKT format (Well-Known Text)
 * At most 8 decimal places of floating-point numbers are used, formatted independent of the locale
 */

fun Location.toWktFormat(): String {
    val format = DecimalFormat("0.########", DecimalFormatSymbols(Locale.ROOT))
    // Longitude comes before latitude because WKT is x then y.
    return "POINT(" + format.format(longitude) + " " + format.format(latitude) + ")"
}
