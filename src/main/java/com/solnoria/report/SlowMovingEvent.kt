package com.solnoria.report

import android.location.Location

/**
 * Indicates user has entered or exited a slow moving situation.
 */
public class SlowMovingEvent internal constructor(
    public val sampleWindow: SlowMovingSampleWindow,
    public val previousLocation: Location?,
    public val eventTrigger: EventTrigger,
) {
    /**
     * Window equality compares only the window's limits and duration, not its samples. Two events
     * with different samples can therefore be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlowMovingEvent) return false

        if (sampleWindow != other.sampleWindow) return false
        if (previousLocation != other.previousLocation) return false
        if (eventTrigger != other.eventTrigger) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sampleWindow.hashCode()
        // A null previousLocation hashes to 0.
        result = 31 * result + (previousLocation?.hashCode() ?: 0)
        result = 31 * result + eventTrigger.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlowMovingEvent(" +
            "sampleWindow=$sampleWindow, " +
            "previousLocation=$previousLocation, " +
            "eventTrigger=$eventTrigger" +
            ")"
    }

    public enum class EventTrigger {
        /**
         * User has entered the slow moving situation.
         */
        Enter,

        /**
         * The report interval set by [SlowMovingConfig.reportingInterval] has expired.
         */
        IntervalExpired,

        /**
         * User has exited the slow moving situation.
         */
        Exit,
    }
}
