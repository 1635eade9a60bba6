package com.solnoria.bluetooth

import java.time.Duration

/**
 * Options when starting a scan.
 */
sealed class StartScanOption {

    /**
     * Start scan immediately.
     */
    data object Immediately : StartScanOption()

    /**
     * Start scan **after** a given [delay] has passed.
     *
     * @property delay The amount of time to wait until this task gets executed.
     * @throws IllegalStateException If [delay] is not within the scheduling range of 0..6 seconds.
     */
    data class After(val delay: Duration) : StartScanOption() {

        init {
            val totalSeconds = delay.seconds
            // getSeconds drops the nanosecond part, so 6.9 s is accepted, while 7 s and any
            // negative delay throw IllegalStateException.
            check(totalSeconds in 0L until 7L) { "Number of seconds must be between 0..6 (both inclusive)" }
        }
    }

    companion object {
        /**
         * The default [After] setting:
         * It will delay the start of scanning by 6 seconds.
         */
        val DEFAULT_DELAY get() = After(Duration.ofSeconds(6))
    }
}
