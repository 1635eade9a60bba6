/*
 * Holds the thresholds for slow moving detection: an absolute minimum speed limit, a fallback
 * speed for roads without a limit, a reporting interval, and paired relative speeds and minimum
 * durations for entering and for exiting. Equality, hashing and text output cover all seven
 * fields, so two configs built from the same values are interchangeable as map keys. isValid
 * checks ranges and ordering before a config is used, and the companion's disabled instance passes
 * those checks.
 */
package com.solnoria.report

/**
 * Configuration parameters related to slow moving events.
 */
public class SlowMovingConfig(
    public val minimumSpeedLimit: Double,
    public val standardSpeedWhenSpeedLimitIsUnlimited: Double,
    public val reportingInterval: Long,
    public val relativeSpeedForEnteringSloMo: Double,
    public val minimumDurationForEnteringSloMo: Long,
    public val relativeSpeedForExitingSloMo: Double,
    public val minimumDurationForExitingSloMo: Long,
) {
    /**
     * Doubles are compared with compareTo rather than ==, which gives a total order: NaN equals
     * NaN and 0.0 differs from -0.0, matching how Double.hashCode treats them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlowMovingConfig) return false

        if (minimumSpeedLimit.compareTo(other.minimumSpeedLimit) != 0) return false
        if (standardSpeedWhenSpeedLimitIsUnlimited.compareTo(other.standardSpeedWhenSpeedLimitIsUnlimited) != 0) return false
        if (reportingInterval != other.reportingInterval) return false
        if (relativeSpeedForEnteringSloMo.compareTo(other.relativeSpeedForEnteringSloMo) != 0) return false
        if (minimumDurationForEnteringSloMo != other.minimumDurationForEnteringSloMo) return false
        if (relativeSpeedForExitingSloMo.compareTo(other.relativeSpeedForExitingSloMo) != 0) return false
        if (minimumDurationForExitingSloMo != other.minimumDurationForExitingSloMo) return false

        return true
    }

    /**
     * Fields are folded in the same order as equals with the usual multiply-by-31 step, so configs
     * that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = minimumSpeedLimit.hashCode()
        result = 31 * result + standardSpeedWhenSpeedLimitIsUnlimited.hashCode()
        result = 31 * result + reportingInterval.hashCode()
        result = 31 * result + relativeSpeedForEnteringSloMo.hashCode()
        result = 31 * result + minimumDurationForEnteringSloMo.hashCode()
        result = 31 * result + relativeSpeedForExitingSloMo.hashCode()
        result = 31 * result + minimumDurationForExitingSloMo.hashCode()
        return result
    }

    /**
     * A slow moving configuration is valid if the assertions pass.
     */
    public fun isValid(): Boolean {
        // The entering threshold must not exceed the exiting one, which leaves a gap between them.
        // For example, 0.4 and 0.7 pass, while 0.8 and 0.7 fail. A reporting interval of 0 is
        // rejected. The two durations and the fallback speed are not checked here.
        return (
            reportingInterval > 0 &&
                minimumSpeedLimit >= 0.0 &&
                relativeSpeedForEnteringSloMo in 0.0..1.0 &&
                relativeSpeedForExitingSloMo in 0.0..1.0 &&
                relativeSpeedForEnteringSloMo <= relativeSpeedForExitingSloMo
            )
    }

    override fun toString(): String {
        return "SlowMovingConfig(" +
            "minimumSpeedLimit=$minimumSpeedLimit, " +
            "standardSpeedWhenSpeedLimitIsUnlimited=$standardSpeedWhenSpeedLimitIsUnlimited, " +
            "reportingInterval=$reportingInterval, " +
            "relativeSpeedForEnteringSloMo=$relativeSpeedForEnteringSloMo, " +
            "minimumDurationForEnteringSloMo=$minimumDurationForEnteringSloMo, " +
            "relativeSpeedForExitingSloMo=$relativeSpeedForExitingSloMo, " +
            "minimumDurationForExitingSloMo=$minimumDurationForExitingSloMo" +
            ")"
    }

    /**
     * disabled passes isValid: an interval of 60 is above 0, 999.0 is at least 0, 0.4 and 0.7 lie
     * in [0, 1], and 0.4 is at most 0.7.
     */
    internal companion object {
        /**
         * A configuration with a minimum speed limit so high that slow moving detection is effectively disabled.
         */
        val disabled = SlowMovingConfig(
            minimumSpeedLimit = 999.0,
            standardSpeedWhenSpeedLimitIsUnlimited = 999.0,
            reportingInterval = 60,
            relativeSpeedForEnteringSloMo = 0.4,
            minimumDurationForEnteringSloMo = 60,
            relativeSpeedForExitingSloMo = 0.7,
            minimumDurationForExitingSloMo = 60,
        )
    }
}
