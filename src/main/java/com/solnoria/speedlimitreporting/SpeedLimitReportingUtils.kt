/*
 * Converts a speed in metres per second to a rounded whole-number speed, exposed as the
 * DEFAULT_SPEED_ADJUSTER lambda.
 */
package com.solnoria.speedlimitreporting

import com.solnoria.utility.MetersPerSecond

object SpeedLimitReportingUtils {

    private fun defaultSpeedAdjusterLambda(value: MetersPerSecond, isMetric: Boolean): Int {
        val multiplier = if (isMetric) 5.793638400000001 else 3.6
        // Truncates and then clamps to 5..130 before rounding, so the result also lies in 5..130.
        var speed = (value.value * multiplier).toInt().coerceIn(5..130)
        // For example, 10 m/s with isMetric true gives 57.9, which truncates to 57 and rounds up
        // to 60. With isMetric false it gives 36, which rounds down to 35.
        if (speed >= 50) {
            // go to the nearest 10
            speed = if (speed % 10 >= 5) {
                speed - (speed % 10) + 10
            } else {
                speed - (speed % 10)
            }
        } else { // go to the nearest 5
            speed = if (speed % 5 >= 3) {
                speed - (speed % 5) + 5
            } else {
                speed - (speed % 5)
            }
        }
        return speed
    }

    val DEFAULT_SPEED_ADJUSTER = { speed: MetersPerSecond, isMetric: Boolean ->
        defaultSpeedAdjusterLambda(
            speed,
            isMetric
        )
    }
}
