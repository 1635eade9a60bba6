package com.solnoria.geospatial.extensions

/**
 * Smallest angle in degrees between two headings; 350 and 10 give a difference of 340, so 20.
 */
fun Int.headingDifference(otherHeading: Int): Int {
    val firstHeading = (360 + this) % 360

    val secondHeading = (360 + otherHeading) % 360

    val diff = Math.abs(firstHeading - secondHeading)
    return Math.min(diff, 360 - diff)
}
