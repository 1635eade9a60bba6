/*
 * Formats a location as "y,x" with six decimals, using the English locale so the decimal separator
 * is a dot.
 */
package com.solnoria.ext

import com.solnoria.geospatial.types.GpsLocation
import java.util.Locale

fun GpsLocation.latLngString() = String.format(Locale.ENGLISH, "%.6f,%.6f", y, x)
