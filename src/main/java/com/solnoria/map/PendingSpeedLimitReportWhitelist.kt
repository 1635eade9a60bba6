/*
 * A report passes when it's a DRAFT, which records its id, or when its id was recorded earlier;
 * ids stay in this instance's memory and are never removed.
 */
package com.solnoria.map

import com.solnoria.speedlimitreporting.PendingSpeedLimitReport

class PendingSpeedLimitReportWhitelist {

    private val whitelist = mutableSetOf<String>()

    fun check(report: PendingSpeedLimitReport): Boolean {
        when (report.status) {
            PendingSpeedLimitReport.PendingSpeedLimitStatus.DRAFT -> {
                whitelist.add(report.id)
                return true
            }
            else -> {
                return whitelist.contains(report.id)
            }
        }
    }
}
