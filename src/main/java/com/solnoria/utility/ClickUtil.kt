/*
 * Rejects clicks that come within 200 ms of the last accepted one.
 */
package com.solnoria.utility

/** Guards against handling two clicks in quick succession */
object ClickUtil {
    private const val CLICK_DELAY = 200L

    fun isNotDoubleClick(): Boolean {
        val currentClickTimeMillis = System.currentTimeMillis()
        val elapsedTimeMillis = currentClickTimeMillis - DelayValuesHolder.previousClickTimeMillis

        // Only an accepted click moves the shared timestamp, so a burst of taps is timed from the
        // last accepted one.
        if (elapsedTimeMillis >= CLICK_DELAY) {
            DelayValuesHolder.previousClickTimeMillis = currentClickTimeMillis

            return true
        }

        return false
    }
}
