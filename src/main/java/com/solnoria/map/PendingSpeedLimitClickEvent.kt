/*
 * Pairs a pending speed-limit report id with its status; equality, hashing and text all use both
 * fields, so two events match only when id and status agree.
 */
package com.solnoria.map

import com.solnoria.speedlimitreporting.PendingSpeedLimitReport

class PendingSpeedLimitClickEvent(
    private val id: String,
    private val status: PendingSpeedLimitReport.PendingSpeedLimitStatus,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingSpeedLimitClickEvent) return false
        if (id != other.id) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        // Uses the usual 31 multiplier: id hash h and status hash s give 31*h + s.
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "PendingSpeedLimitClickEvent(id=$id, status=$status)"
    }
}
