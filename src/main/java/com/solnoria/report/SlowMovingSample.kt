package com.solnoria.report

import com.solnoria.geospatial.types.GpsLocation

/**
 * Stores information related to a [SlowMovingEvent].
 *
 * Used in combination with [SlowMovingSampleWindow] to report [SlowMovingEvent]s.
 */
public class SlowMovingSample(
    public val location: GpsLocation,
    /**
     * The speed limit that has been used as basis for the slow moving algorithm.
     */
    public val effectiveSpeedLimit: Double,
    /**
     * The original speed limit.
     */
    private val originalSpeedLimit: Double,
    /**
     * The road ID.
     */
    public val wayId: String,
) {
    /**
     * originalSpeedLimit is private but still takes part in equality. Two samples that differ only
     * in it are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlowMovingSample) return false

        if (location != other.location) return false
        if (effectiveSpeedLimit.compareTo(other.effectiveSpeedLimit) != 0) return false
        if (originalSpeedLimit.compareTo(other.originalSpeedLimit) != 0) return false
        if (wayId != other.wayId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = location.hashCode()
        // Double.hashCode agrees with the compareTo test in equals, NaN and -0.0 included.
        result = 31 * result + effectiveSpeedLimit.hashCode()
        result = 31 * result + originalSpeedLimit.hashCode()
        result = 31 * result + wayId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlowMovingSample(" +
            "location=$location, " +
            "effectiveSpeedLimit=$effectiveSpeedLimit, " +
            "originalSpeedLimit=$originalSpeedLimit, " +
            "wayId=$wayId" +
            ")"
    }
}
