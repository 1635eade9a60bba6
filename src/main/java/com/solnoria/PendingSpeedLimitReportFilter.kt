/*
 * RxJava mapping function applied to each emitted list of pending speed limit reports.
 */
package com.solnoria

import com.solnoria.map.PendingSpeedLimitReportWhitelist
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import io.reactivex.rxjava3.functions.Function
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// Keeps only the reports accepted by the current trip's whitelist
internal class PendingSpeedLimitReportFilter(private val scope: Scope) : Function<List<PendingSpeedLimitReport>, List<PendingSpeedLimitReport>> {
    override fun apply(pendingSpeedLimitReports: List<PendingSpeedLimitReport>): List<PendingSpeedLimitReport> {
        // The trip scope is fetched, or created if absent, on every call.
        val whitelist = scope.getKoin().getOrCreateScope(Scopes.TRIP.id, named("TRIP")).get<PendingSpeedLimitReportWhitelist>()
        // Order is kept. An empty input yields an empty list.
        return pendingSpeedLimitReports.filter(whitelist::check)
    }
}
