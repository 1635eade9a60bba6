package com.solnoria.routing.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.solnoria.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Formats route times, durations and distances for display, taking locale-dependent strings from
 * the passed Context.
 */
object RouteTextUtils {
    /**
     * @param [remainingDuration] Duration in seconds.
     */
    fun getFormattedArrivalTime(
        remainingDuration: Int,
        context: Context,
    ): String {
        // Uses device local time, so the result is a wall-clock time, not a duration.
        val currentDateTime = LocalDateTime.now()
        // Can roll past midnight, and the pattern shows no date; for example, 23:50 plus 1200 s
        // shows 00.10.
        val dateTimeAfterDuration = currentDateTime.plusSeconds(remainingDuration.toLong())
        val formatter =
            DateTimeFormatter.ofPattern(
                if (DateFormat.is24HourFormat(context)) "HH.mm" else "hh.mm",
            )
        return formatter.format(dateTimeAfterDuration)
    }

    @SuppressLint("StringFormatInvalid")
    fun getFormattedDistance(
        distance: Int,
        context: Context,
        usingImperialSystem: Boolean,
    ): String = formatDistance(distance, usingImperialSystem, context)

    /**
     * Return a formatted distance in metric or imperial units.
     *
     * @param [distance] Distance in meters.
     */
    @SuppressLint("StringFormatInvalid")
    private fun formatDistance(
        distance: Int,
        usingImperialSystem: Boolean,
        context: Context,
    ): String {
        // Metric output uses the rounded value, so the label never shows more precision than
        // roundDistance allows.
        if (!usingImperialSystem) {
            val rounded = roundDistance(distance)

            // Uses the raw distance for the threshold; from 1000 to 1999 m the value stays in
            // meters, for example 1234 becomes 1300.
            return if (distance < 2000) {
                String.format(
                    context.getString(R.string.distance_format_meters),
                    rounded,
                )
            } else {
                // The rounded value is a whole number of kilometers here, so the division is
                // exact; for example, 2001 becomes 3000, shown as 3.
                String.format(
                    context.getString(R.string.distance_format_kilometers),
                    rounded / 1000,
                )
            }
        }

        // For imperial system, convert meters to miles; distances up to 161 meters show as 0.1 miles
        val miles = if (distance > 161) distance * 0.0006213712 else 0.1

        // 1609 m is about 0.9998 miles, so it still takes the fractional format.
        return if (miles < 1.0) {
            // Fractional miles below one mile
            String.format(context.getString(R.string.distance_format_miles_f), miles)
        } else {
            // Whole number of miles from one mile up
            String.format(context.getString(R.string.distance_format_miles), miles.toInt())
        }
    }

    /**
     * Returns remaining time for an ETA
     *
     * @param duration duration in seconds
     * @return returns remaining time as hours and minutes eg. 1:28 hours or 15 minutes
     */
    fun getStatusFormattedDurationBig(
        duration: Int,
        context: Context,
    ): String {
        // Rounds to the nearest minute with 30 s rounding up; for example, 89 s gives 1 and 90 s
        // gives 2.
        val roundedMinutes = if (duration % 60 >= 30) (duration / 60) + 1 else duration / 60
        // Anything under 30 s, including zero or negative input, is shown as one minute, never as
        // zero.
        if (roundedMinutes < 1) {
            return "1 ${context.getString(R.string.minutes)}"
        }
        val days = roundedMinutes / 1440
        val remainingMinutesAfterDays = roundedMinutes - (days * 1440)
        val hours = remainingMinutesAfterDays / 60
        val minutes = remainingMinutesAfterDays - (hours * 60)

        // Days are folded back into hours, so 1500 minutes shows as 25 hours, not as days.
        val totalHours = (days * 24) + hours

        return if (totalHours > 0) {
            if (minutes > 0) {
                "$totalHours:${minutes.toString().padStart(2, '0')} ${context.getString(R.string.hours)}"
            } else {
                "$totalHours ${context.getString(R.string.hours)}"
            }
        } else if (minutes > 0) {
            "$minutes ${context.getString(R.string.minutes)}"
        } else {
            ""
        }
    }

    /**
     * Returns remaining time for location status
     *
     * @param duration duration in seconds
     * @return returns remaining time as abbreviated hours and minutes
     */
    fun getStatusFormattedDurationSmall(
        duration: Int,
        context: Context,
    ): String {
        // Uses the same rounding as getStatusFormattedDurationBig, so both sizes show the same
        // value.
        val roundedMinutes = if (duration % 60 >= 30) (duration / 60) + 1 else duration / 60
        if (roundedMinutes < 1) {
            return "1 ${context.getString(R.string.minute_abbreviation)}"
        }
        val days = roundedMinutes / 1440
        val remainingMinutesAfterDays = roundedMinutes - (days * 1440)
        val hours = remainingMinutesAfterDays / 60
        val minutes = remainingMinutesAfterDays - (hours * 60)

        val totalHours = (days * 24) + hours

        return if (totalHours > 0) {
            if (minutes > 0) {
                "$totalHours${context.getString(R.string.hour_abbreviation)} $minutes${context.getString(R.string.minute_abbreviation)}"
            } else {
                "$totalHours${context.getString(R.string.hour_abbreviation)}"
            }
        } else if (minutes > 0) {
            "$minutes${context.getString(R.string.minute_abbreviation)}"
        } else {
            ""
        }
    }

    /**
     * Round the [distance] to a range that restricts the possible distances.
     */
    fun roundDistance(distance: Int): Int {
        // Every branch rounds up, never down, except below ten meters. A value is never smaller
        // than its input.
        val roundedDistance =
            when {
                // Keep distances below ten meters as they are
                distance < 10 -> distance

                // Round up to ten meters.
                distance < 100 -> (distance + 9) / 10 * 10

                // Round up to hundred meters.
                distance < 1000 -> (distance + 99) / 100 * 100

                // Round the part above the full kilometer up to hundred meters.
                distance < 2000 -> {
                    // For example, 1234 gives base 1000 and remainder 300, so 1300.
                    val base = distance / 1000 * 1000
                    val remainder = (distance - base + 99) / 100 * 100
                    base + remainder
                }

                // Round up to kilometers.
                else -> {
                    val base = distance / 1000
                    (if (distance - (base * 1000) > 0) base + 1 else base) * 1000
                }
            }

        return roundedDistance
    }
}
