@file:JvmName("DoubleExtensionKt")

package com.solnoria.geospatial.extensions

import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.min

/** Normalize heading between 0 to 360 and return the value if it's already between 0 and 360 */
val Double.positiveHeading get(): Double = (this + 360) % 360

/** Return the absolute angular difference between two headings (always less than or equal to 180) */
infix fun Double.absoluteHeadingDifference(otherHeading: Double): Double {
    // headingDifference already lies in [-180, 180], so its absolute value is at most 180 and the
    // min only settles the 180 boundary. Example: 350 vs 10 gives -20, so the result is 20.
    val difference = headingDifference(otherHeading).absoluteValue
    return min(difference, 360 - difference)
}

/**
 * Degrees to radians, so 180.0 becomes PI.
 */
val Double.asRad get() = this * (PI / 180)

/**
 * Calculates heading difference between 2 angles normalized between -180 to 180 degree The diff is equal to:
 *
 * - 0 if both headings are equal
 * - positive value if this heading is greater than the other
 * - negative value if this heading is less than the other
 */
fun Double.headingDifference(otherHeading: Double): Double {
    // Both headings are normalised first so that 370 and 10 compare as equal.
    val currentPositiveHeading = positiveHeading
    val otherPositiveHeading = otherHeading.positiveHeading
    val difference = currentPositiveHeading - otherPositiveHeading
    return when {
        // Wraps the result the short way round. Example: 350 - 10 = 340, which becomes -20.
        difference > 180 -> difference - 360
        difference < -180 -> difference + 360
        else -> difference
    }
}

/** Return value between 0-360 which is 180 degrees different from current value.*/
val Double.reverseHeading get(): Double = (this + 180) % 360
