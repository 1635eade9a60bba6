package com.solnoria.ext

/**
 * Converts a value from dp to px using the given screen density.
 */
fun Int.px(inDensity: Float): Int = (this * inDensity).toInt()

/**
 * Truncates toward zero, e.g. 5 at density 2 gives 2.
 */
fun Int.dp(inDensity: Float): Int = (this / inDensity).toInt()

fun Float.dp(inDensity: Float): Float = this / inDensity

fun Float.px(inDensity: Float): Float = this * inDensity

val Float.ft: Float
    get() = this / 0.3048f

/**
 * Truncates, e.g. 1 gives 3 rather than 3.28.
 */
val Int.ft: Int
    get() = (this / 0.3048f).toInt()

fun Double.dp(inDensity: Float): Double = this / inDensity

fun Double.px(inDensity: Float): Double = this * inDensity
