/*
 * Converts m/s to km/h by multiplying by 3.6 (10 m/s is 36 km/h), and formats numbers with fixed
 * decimals and dot separators.
 */
package com.solnoria.ext

import java.util.Locale

val Float.metersPerSecondToKmH get() = this * 3.6F
val Double.metersPerSecondToKmH get() = this * 3.6

fun Number.sixDecimalString(): String = String.format(Locale.ENGLISH, "%.6f", this)
fun Number.twoDecimalString(): String = String.format(Locale.ENGLISH, "%.2f", this)
fun Number.oneDecimalString(): String = String.format(Locale.ENGLISH, "%.1f", this)

