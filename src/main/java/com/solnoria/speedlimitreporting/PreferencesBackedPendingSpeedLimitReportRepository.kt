/*
 * Every write goes through modify. On an IO thread and under one lock, it reads the whole list,
 * lets a change compute the new list and the result, stores the list, and only then emits it.
 * reportEmitterState replays the latest list to new subscribers, starting with what was stored at
 * construction. reportEmitter gives only later changes.
 */
package com.solnoria.speedlimitreporting

import android.content.Context
import com.solnoria.logging.Logger
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository.Result
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository.UpdateRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Pending speed limit reports kept as one JSON list in the preferences that
 * [PendingSpeedLimitReportRepository2.PreferencesDataSource] writes. Every change is stored before
 * it is emitted.
 */
class PreferencesBackedPendingSpeedLimitReportRepository(
    private val logger: Logger,
    private val preferencesDataSource: PreferencesDataSource,
) : PendingSpeedLimitReportRepository {

    class PreferencesDataSource(context: Context) :
        PendingSpeedLimitReportRepository2.DataSource by PendingSpeedLimitReportRepository2.PreferencesDataSource(context)

    /**
     * Unknown keys are skipped and lenient parsing is on, so stored entries with fields this class
     * lacks still decode.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    private val lock = Any()

    private val reportState: BehaviorSubject<List<PendingSpeedLimitReport>> =
        BehaviorSubject.createDefault(
            try {
                // The stored text is left untouched here. modify decodes it again on every call,
                // so a text that fails to decode here makes those calls answer UnknownError as
                // well.
                read()
            } catch (exception: Exception) {
                logger.warning(TAG, "Deserializing during initialization failed: ${exception.message ?: "N/A"} - starting with an empty list")
                emptyList()
            }
        )

    /**
     * This subject has no replay: subscribers see only lists stored after they subscribe.
     */
    private val reportChanges = PublishSubject.create<List<PendingSpeedLimitReport>>()

    override val reportEmitterState: Observable<List<PendingSpeedLimitReport>> = reportState.hide()

    override val reportEmitter: Observable<List<PendingSpeedLimitReport>> = reportChanges.hide()

    override fun upsertPendingSpeedLimitReport(pendingSpeedLimitReport: PendingSpeedLimitReport): Single<Result<PendingSpeedLimitReport>> =
        modify { reports ->
            val index = reports.indexOfFirst { it.id == pendingSpeedLimitReport.id }
            // A new ID is appended at the end. An existing ID is replaced in place, so the list
            // keeps its order.
            val newList = if (index < 0) {
                reports + pendingSpeedLimitReport
            } else {
                reports.toMutableList().apply { set(index, pendingSpeedLimitReport) }
            }
            newList to Result.Success(pendingSpeedLimitReport)
        }

    override fun removePendingSpeedLimitReport(id: String): Single<Result<PendingSpeedLimitReport>> =
        modify { reports ->
            val removed = reports.firstOrNull { it.id == id }
            if (removed == null) {
                null to Result.NotFound
            } else {
                // The stored list drops the report, and the caller gets a copy marked DELETED.
                reports.filter { it.id != id } to
                    Result.Success(removed.copy(status = PendingSpeedLimitReport.PendingSpeedLimitStatus.DELETED))
            }
        }

    override fun updatePendingSpeedLimitReport(request: UpdateRequest): Single<Result<PendingSpeedLimitReport>> =
        modify { reports ->
            val existing = reports.firstOrNull { it.id == request.id }
            if (existing == null) {
                null to Result.NotFound
            } else {
                // Only type, reportedSpeedLimit and status come from the request. All other fields
                // keep their stored values.
                val updated = existing.copy(
                    type = request.type,
                    reportedSpeedLimit = request.reportedSpeedLimit,
                    status = request.status,
                )
                reports.map { if (it.id == request.id) updated else it } to Result.Success(updated)
            }
        }

    /**
     * Goes through modify only for the lock and the IO thread. Because the new list is null,
     * nothing is written or emitted.
     */
    override fun getPendingSpeedLimitReportById(id: String): Single<Result<PendingSpeedLimitReport>> =
        modify { reports ->
            null to (reports.firstOrNull { it.id == id }?.let { Result.Success(it) } ?: Result.NotFound)
        }

    /**
     * Always writes and emits an empty list, even when nothing was stored.
     */
    override fun nukeData(): Single<Result<Unit>> =
        modify { emptyList<PendingSpeedLimitReport>() to Result.Success(Unit) }

    override fun removeAll(predicate: (PendingSpeedLimitReport) -> Boolean): Single<Result<List<PendingSpeedLimitReport>>> =
        modify { reports ->
            val (removed, remaining) = reports.partition(predicate)
            // If nothing matched, there is no write and no emission, and the result is NotFound.
            if (removed.isEmpty()) null to Result.NotFound else remaining to Result.Success(removed)
        }

    /**
     * Reads the stored list, lets [change] give the list to store (null: store nothing) and the
     * result; a failed read or write is answered with [Result.UnknownError].
     */
    private fun <T> modify(change: (List<PendingSpeedLimitReport>) -> Pair<List<PendingSpeedLimitReport>?, Result<T>>): Single<Result<T>> =
        Single.fromCallable<Result<T>> {
            try {
                // The lock makes read, change and write one step among this repository's calls, so
                // two upserts cannot both start from the same old list and lose one of the
                // reports.
                synchronized(lock) {
                    val (newList, result) = change(read())
                    if (newList != null) {
                        // When the store returns false, nothing is emitted, so subscribers never
                        // see a list that was not saved.
                        if (!preferencesDataSource.setPendingSpeedLimitReports(json.encodeToString<List<PendingSpeedLimitReport>>(newList))) {
                            logger.warning(TAG, "Could not store data")
                            return@fromCallable Result.UnknownError("Could not store data")
                        }
                        // Both subjects emit on the IO thread while the lock is held. Subscribers
                        // that do not switch threads run on that thread too.
                        reportState.onNext(newList)
                        reportChanges.onNext(newList)
                    }
                    result
                }
            } catch (exception: Exception) {
                logger.warning(TAG, "Reading or writing reports failed: ${exception.message ?: "N/A"}")
                Result.UnknownError(exception.message ?: "N/A")
            }
        }.subscribeOn(Schedulers.io())

    private fun read(): List<PendingSpeedLimitReport> =
        preferencesDataSource.getPendingSpeedLimitReports("").let {
            // An empty stored value reads as an empty list instead of being decoded.
            if (it.isEmpty()) emptyList() else json.decodeFromString<List<PendingSpeedLimitReport>>(it)
        }

    companion object {
        private val TAG = "RoadWatch${PreferencesBackedPendingSpeedLimitReportRepository::class.simpleName}"
    }
}
