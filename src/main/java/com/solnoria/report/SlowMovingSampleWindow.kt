/*
 * Keeps an ordered list of samples, trims old ones from the front so the window spans just over a
 * minimum duration, and compares the average of speed divided by effective speed limit against the
 * entering and exiting thresholds. Callers add a sample, call adjustWindow, then query. Durations
 * are measured from the first to the last added sample, so samples are expected in time order.
 * Equality and hashing use only the three constructor values, not the samples.
 */
package com.solnoria.report

import android.os.Build

/**
 * Accumulates [SlowMovingSample]s within a configurable window frame.
 */
public class SlowMovingSampleWindow(
    private val limitForEnteringSloMo: Double,
    private val limitForExitingSloMo: Double,
    private val minimumWindowDuration: Long,
) {
    private val samples: MutableList<SlowMovingSample> = mutableListOf()

    /**
     * first() and last() throw NoSuchElementException while no sample has been added.
     */
    val startSample: SlowMovingSample
        get() = samples.first()

    val endSample: SlowMovingSample
        get() = samples.last()

    val durationTravelled: Long
        get() = if (samples.size > 1) {
            samples.last().location.timestamp.timeInMillis - samples.first().location.timestamp.timeInMillis
        } else {
            0
        }

    /**
     * Each sample's speed is divided by its own limit before averaging. An empty list yields NaN,
     * which makes both threshold checks false. A zero limit yields infinity or NaN.
     */
    private fun getRelativeAverageSpeed(): Double {
        return samples.map { sample ->
            sample.location.speed / sample.effectiveSpeedLimit
        }.average()
    }

    /**
     * @return [Boolean] False if the location cannot be added. True otherwise.
     */
    fun addSample(newSample: SlowMovingSample): Boolean {
        // The result comes straight from the list's add.
        return samples.add(newSample)
    }

    /**
     * Drops the oldest samples as long as the window still spans more than [minimumWindowDuration] without them.
     */
    fun adjustWindow() {
        // Example with a minimum of 60000 and samples at 0, 20000, 70000 and 90000: the span
        // without the first sample is 70000, so it is dropped. The next drop would leave a span of
        // 20000, so the loop stops at 70000.
        while (
            samples.size > 1 &&
            durationTravelled > minimumWindowDuration &&
            ((durationTravelled - (samples[1].location.timestamp.timeInMillis - samples.first().location.timestamp.timeInMillis)) > minimumWindowDuration)
        ) {
            // removeFirst on a list resolves to a method only present from this API level, so
            // older devices use removeAt(0).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                samples.removeFirst()
            } else {
                samples.removeAt(0)
            }
        }
    }

    fun isBelowLimitForEnteringSloMo(): Boolean {
        return getRelativeAverageSpeed() < limitForEnteringSloMo
    }

    fun isAboveLimitForExitingSloMo(): Boolean {
        return getRelativeAverageSpeed() > limitForExitingSloMo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlowMovingSampleWindow) return false

        if (limitForEnteringSloMo.compareTo(other.limitForEnteringSloMo) != 0) return false
        if (limitForExitingSloMo.compareTo(other.limitForExitingSloMo) != 0) return false
        if (minimumWindowDuration != other.minimumWindowDuration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = limitForEnteringSloMo.hashCode()
        result = 31 * result + limitForExitingSloMo.hashCode()
        result = 31 * result + minimumWindowDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlowMovingSampleWindow(" +
            "limitForEnteringSloMo=$limitForEnteringSloMo, " +
            "limitForExitingSloMo=$limitForExitingSloMo, " +
            "minimumWindowDuration=$minimumWindowDuration" +
            ")"
    }
}
