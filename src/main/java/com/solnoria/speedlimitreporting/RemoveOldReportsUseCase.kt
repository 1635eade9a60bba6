/*
 * Deletes pending speed limit reports created at or before a cutoff by passing a predicate to the
 * repository's removeAll. Each invoke cancels the previous internal subscription and starts a new
 * one that logs the Result. It also returns a Completable backed by the same cached Single.
 */
package com.solnoria.speedlimitreporting

import com.solnoria.logging.Logger

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.time.Clock
import java.time.Duration
import java.time.Instant

class RemoveOldReportsUseCase(
    private val logger: Logger,
    private val pendingSpeedLimitReportRepository: PendingSpeedLimitReportRepository,
    private val timeClock: Clock = Clock.systemUTC()
) {

    companion object {
        private val TAG = "SolnoriaApp" + RemoveOldReportsUseCase::class.simpleName
    }

    /**
     * Starts out already disposed, so the first dispose call in invoke does nothing.
     */
    private var subscription: Disposable = Disposable.disposed()

    // If no age limit is provided, it defaults to 48 hours before the current time
    @JvmOverloads
    operator fun invoke(ageLimit: Instant = timeClock.instant().minus(Duration.ofHours(48L))): Completable {
        logger.information(TAG, "Removing speed limit reports older than $ageLimit")

        // The cutoff is inclusive: with an ageLimit of 10:00, a report created at exactly 10:00 is
        // removed and one created at 10:01 is kept. cache() lets the logging subscription and the
        // returned Completable share a single removeAll call instead of running it twice.
        val removeOperation = pendingSpeedLimitReportRepository.removeAll {
            it.createdAt == ageLimit || it.createdAt.isBefore(ageLimit)
        }.cache()

        // Ensure we only have one outstanding request at a time
        subscription.dispose()

        subscription = removeOperation.subscribeBy(
            onSuccess = {
                when (it) {
                    is PendingSpeedLimitReportRepository.Result.Success -> logger.information(TAG, "Successfully removed reports: ${it.value.joinToString { report -> report.id }}")
                    PendingSpeedLimitReportRepository.Result.NotFound -> logger.information(TAG, "No reports found to remove")
                    is PendingSpeedLimitReportRepository.Result.UnknownError -> logger.information(TAG, "Unknown error when attempting to remove old reports: ${it.reason}")
                }
            },
            onError = { logger.error(TAG, "Could not remove old reports due to an error in the stream: ${it.message ?: "N/A"}") }
        )

        // Completes once the Single succeeds, whatever Result it holds, so NotFound and
        // UnknownError also complete; only a stream error reaches the caller.
        return removeOperation.ignoreElement()
    }
}
