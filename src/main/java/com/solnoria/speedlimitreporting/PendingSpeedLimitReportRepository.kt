/*
 * Defines the storage contract for pending speed limit reports. Each operation returns a Single
 * that emits a Result. Success wraps the value, and NotFound and UnknownError carry no value,
 * though UnknownError holds a reason text. Two Observables expose lists of reports, and removeAll
 * selects the reports to remove with a predicate.
 */
package com.solnoria.speedlimitreporting

import com.solnoria.utility.MetersPerSecond

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.time.Instant

interface PendingSpeedLimitReportRepository {
    sealed class Result<out T> {
        class Success<T>(val value: T) : Result<T>()
        object NotFound : Result<Nothing>()
        class UnknownError(val reason: String) : Result<Nothing>()
    }

    /**
     * postProcessingTimestamp defaults to Instant.now() at the moment the request object is built,
     * so a request created early and sent later carries the earlier time.
     */
    data class UpdateRequest(
        val id: String,
        val type: PendingSpeedLimitReport.PendingSpeedLimitReportType,
        val reportedSpeedLimit: MetersPerSecond,
        val status: PendingSpeedLimitReport.PendingSpeedLimitStatus,
        val postProcessingTimestamp: Instant = Instant.now()
    )

    val reportEmitterState: Observable<List<PendingSpeedLimitReport>>

    val reportEmitter: Observable<List<PendingSpeedLimitReport>>

    fun upsertPendingSpeedLimitReport(pendingSpeedLimitReport: PendingSpeedLimitReport): Single<Result<PendingSpeedLimitReport>>

    fun removePendingSpeedLimitReport(id: String): Single<Result<PendingSpeedLimitReport>>

    fun updatePendingSpeedLimitReport(request: UpdateRequest): Single<Result<PendingSpeedLimitReport>>

    fun getPendingSpeedLimitReportById(id: String): Single<Result<PendingSpeedLimitReport>>

    fun nukeData(): Single<Result<Unit>>

    fun removeAll(predicate: (PendingSpeedLimitReport) -> Boolean): Single<Result<List<PendingSpeedLimitReport>>>
}
