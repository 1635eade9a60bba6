/*
 * Keeps the pending speed-limit reports as one JSON-encoded list in a data source and mirrors the
 * latest list to a StateFlow and an RxJava BehaviorSubject. Every operation runs as an async job
 * in the external scope. Under the mutex, it reads and decodes the whole stored list, builds a new
 * list, encodes it and writes it back, and only after a successful write pushes that list to both
 * emitters. Decode errors and failed writes thrown inside the job reach the caller as a failed
 * Result, while cancellation is rethrown. Because the job belongs to externalScope rather than the
 * caller, a caller that is cancelled stops waiting, but the write already started keeps running.
 */
package com.solnoria.speedlimitreporting

import com.solnoria.logging.Logger
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2.UpdateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The default Json ignores unknown keys and parses leniently, so stored data with extra fields
 * still decodes.
 */
public class PendingSpeedLimitReportRepository2Impl(
    private val logger: Logger,
    private val externalScope: CoroutineScope,
    private val dataSource: PendingSpeedLimitReportRepository2.DataSource,
    private val json: Json = Json { 
        ignoreUnknownKeys = true
        isLenient = true
    },
) : PendingSpeedLimitReportRepository2 {

    // Serializes each read-modify-write cycle, so two concurrent operations cannot both read the
    // same old list and then overwrite each other's changes.
    private val lock = Mutex()

    private val _reportSource: MutableStateFlow<List<PendingSpeedLimitReport>>

    override val reportSource: StateFlow<List<PendingSpeedLimitReport>>

    private val _reportEmitterState: BehaviorSubject<List<PendingSpeedLimitReport>>

    override val reportEmitterState: Observable<List<PendingSpeedLimitReport>>

    init {
        // Each emitter starts from its own read of storage, so the list is read and decoded twice
        // here; a failure gives an empty list instead of breaking construction.
        _reportSource = MutableStateFlow(extractLocalStorageState())
        reportSource = _reportSource.asStateFlow()
        _reportEmitterState = BehaviorSubject.createDefault(extractLocalStorageState())
        // hide() stops subscribers from casting back to the subject and pushing values;
        // subscription happens on the io scheduler.
        reportEmitterState = _reportEmitterState.subscribeOn(Schedulers.io()).hide()
    }

    // This is a read only, with no write or emit; when no id matches, it returns success(null).
    override suspend fun getPendingSpeedLimitReportById(id: String): Result<PendingSpeedLimitReport?> {
        val deferred = externalScope.async {
            lock.withLock {
                dataSource.getPendingSpeedLimitReports("").deserialize().firstOrNull { report ->
                    report.id == id
                }
            }
        }
        return runCatchingCancellable { deferred.await() }
    }

    // Returns the removed reports. For example, stored [A, B, C] with a predicate matching B
    // writes [A, C], emits it and returns [B].
    override suspend fun removeAll(predicate: (PendingSpeedLimitReport) -> Boolean): Result<List<PendingSpeedLimitReport>> {
        val deferred = externalScope.async {
            lock.withLock {
                val previousList = dataSource.getPendingSpeedLimitReports("")
                    .deserialize()

                // With an empty store, there is no write and no emit.
                if (previousList.isEmpty()) {
                    return@withLock previousList
                }

                val (removedList, newList) = previousList.partition(
                    predicate = predicate,
                )

                // When nothing matched, storage and emitters stay untouched and the result is
                // success with an empty list.
                if (removedList.isEmpty()) {
                    return@withLock emptyList()
                }

                val success = dataSource.setPendingSpeedLimitReports(
                    pendingSpeedLimitReports = json.encodeToString<List<PendingSpeedLimitReport>>(
                        value = newList,
                    ),
                )

                // Throwing here skips emit, so the emitters keep the old list and the caller gets
                // a failed Result.
                if (!success) {
                    logger.warning(TAG, "Could not store data - throwing exception")
                    throw IllegalStateException("Could not store report")
                }

                logger.information(
                    tag = TAG,
                    message = "Storing of remaining reports successful - returning removed reports",
                )

                // Emitting only after a successful write means observers never see a list that was
                // not stored.
                emit(reports = newList)

                return@withLock removedList
            }
        }
        return runCatchingCancellable { deferred.await() }
    }

    // When no id matches, it returns success(null) without writing. Otherwise the stored list no
    // longer contains the report.
    override suspend fun removePendingSpeedLimitReport(id: String): Result<PendingSpeedLimitReport?> {
        val deferred = externalScope.async {
            lock.withLock {
                val previousList = dataSource.getPendingSpeedLimitReports("").deserialize()

                // Find and remove matching report (if any)
                val (removedList, newList) = previousList.partition(
                    predicate = { report ->
                        report.id == id
                    },
                )

                // partition drops every report with this id, but only the first of them is
                // returned.
                val removed = removedList.firstOrNull()
                removed ?: return@withLock null

                // Store remaining reports
                dataSource.setPendingSpeedLimitReports(
                    pendingSpeedLimitReports = json.encodeToString<List<PendingSpeedLimitReport>>(
                        value = newList,
                    )
                ).takeIf { result -> result } ?: run {
                    // A false result from the write turns into an exception here.
                    logger.warning(TAG, "Could not store data - throwing exception")
                    throw IllegalStateException("Could not store data!")
                }

                // Emit update
                emit(reports = newList)

                // The DELETED status is set only on the returned copy, since the report itself is
                // no longer stored.
                return@withLock removed.copy(
                    status = PendingSpeedLimitReport.PendingSpeedLimitStatus.DELETED,
                )
            }
        }
        return runCatchingCancellable { deferred.await() }
    }

    // Applies transform to every stored report, writes the whole mapped list, emits it and returns
    // it. An empty store returns an empty list with no write.
    override suspend fun transformAll(
        transform: (PendingSpeedLimitReport) -> PendingSpeedLimitReport,
    ): Result<List<PendingSpeedLimitReport>> {
        val deferred = externalScope.async {
            lock.withLock {
                val previousList = dataSource.getPendingSpeedLimitReports("")
                    .deserialize()

                if (previousList.isEmpty()) {
                    return@withLock emptyList()
                }

                val newList = previousList.map(
                    transform = transform,
                )

                if (newList.isEmpty()) {
                    return@withLock emptyList()
                }

                // Store result
                val success = dataSource.setPendingSpeedLimitReports(
                    pendingSpeedLimitReports = json.encodeToString<List<PendingSpeedLimitReport>>(
                        value = newList,
                    ),
                )

                if (!success) {
                    logger.warning(TAG, "Could not store data - throwing exception")
                    throw IllegalStateException("Could not store report")
                }

                logger.information(
                    tag = TAG,
                    message = "Storing of reports successful - returning transformed reports",
                )

                emit(reports = newList)

                return@withLock newList
            }

        }
        return runCatchingCancellable { deferred.await() }
    }

    override suspend fun updatePendingSpeedLimitReport(
        request: UpdateRequest,
    ): Result<PendingSpeedLimitReport?> {
        // Logged before taking the lock, so the log shows requests in arrival order rather than
        // the order they are applied.
        logger.information(TAG, "Updating reports with: $request")
        val deferred = externalScope.async {
            lock.withLock {
                val previousList = dataSource.getPendingSpeedLimitReports("")
                    .deserialize()

                val (newList, updated) = update(
                    existingReports = previousList,
                    requestToConsider = request,
                )

                // When no stored report has the request's id, the result is success(null) with no
                // write or emit.
                updated ?: return@withLock updated

                dataSource.setPendingSpeedLimitReports(
                    pendingSpeedLimitReports = json.encodeToString<List<PendingSpeedLimitReport>>(
                        newList,
                    ),
                ).also { result ->
                    if (!result) {
                        logger.warning(TAG, "Could not store data - throwing exception")
                        throw IllegalStateException("Could not store data!")
                    }
                }

                emit(
                    reports = newList,
                )

                return@withLock updated
            }
        }
        return runCatchingCancellable { deferred.await() }
    }

    // Always writes and emits, even when the stored list ends up unchanged.
    override suspend fun upsertPendingSpeedLimitReport(
        pendingSpeedLimitReport: PendingSpeedLimitReport,
    ): Result<PendingSpeedLimitReport> {
        logger.information(TAG, "Upserting report: $pendingSpeedLimitReport")
        val deferred = externalScope.async {
            lock.withLock {
                val previousList = dataSource.getPendingSpeedLimitReports("").deserialize()

                val newList = upsert(
                    existingReports = previousList,
                    reportToConsider = pendingSpeedLimitReport,
                )

                dataSource.setPendingSpeedLimitReports(
                    pendingSpeedLimitReports = json.encodeToString<List<PendingSpeedLimitReport>>(
                        newList,
                    ),
                ).also { result ->
                    if (!result) {
                        logger.warning(TAG, "Could not store data - throwing exception")
                        throw IllegalStateException("Could not store data!")
                    }
                }

                emit(
                    reports = newList,
                )
            }
            // Returns the argument as given, after the lock has been released.
            return@async pendingSpeedLimitReport
        }
        return runCatchingCancellable { deferred.await() }
    }

    /**
     * Emit new value to relevant state emitters
     */
    private fun emit(reports: List<PendingSpeedLimitReport>) = run {
        logger.information(TAG, "Emitting reports: ${reports.joinToString(separator = "\n")}")
        _reportSource.update { reports }
        _reportEmitterState.onNext(reports)
    }

    // Rebuilds the list in its original order. Each report whose id matches is replaced by a copy
    // taking the listed fields from the request, except wayName and postalArea, which keep the old
    // value when the request gives null. If several reports share the id, all are replaced and the
    // last copy is returned. For example, with [A(id1), B(id2)] and a request for id2 with wayName
    // null, the result is [A, B'], where B' keeps B's wayName.
    private fun update(
        existingReports: List<PendingSpeedLimitReport>,
        requestToConsider: UpdateRequest,
    ) = existingReports.fold(
        initial = emptyList<PendingSpeedLimitReport>() to null as PendingSpeedLimitReport?,
    ) { (reports, updated), report ->
        if (report.id == requestToConsider.id) {
            val copy = report.copy(
                type = requestToConsider.type,
                reportedSpeedLimit = requestToConsider.reportedSpeedLimit,
                status = requestToConsider.status,
                longitude = requestToConsider.longitude,
                latitude = requestToConsider.latitude,
                heading = requestToConsider.heading,
                comment = requestToConsider.comment,
                wayName = requestToConsider.wayName ?: report.wayName,
                postalArea = requestToConsider.postalArea ?: report.postalArea,
            )
            reports.plus(element = copy) to copy
        } else {
            reports.plus(element = report) to updated
        }
    }

    // If the id exists, every report with it is replaced in place, keeping its position; otherwise
    // the report is appended. For example, [A(1), B(2)] plus C(3) gives [A(1), B(2), C(3)].
    private fun upsert(
        existingReports: List<PendingSpeedLimitReport>,
        reportToConsider: PendingSpeedLimitReport,
    ) = if (existingReports.any { existing -> existing.id == reportToConsider.id }) {
        existingReports.map { existing ->
            if (existing.id == reportToConsider.id) {
                reportToConsider
            } else {
                existing
            }
        }
    } else {
        existingReports.plus(element = reportToConsider)
    }

    companion object {
        /**
         * Falls back to "N/A" when the class has no simple name.
         */
        private val TAG = "RoadWatch${(PendingSpeedLimitReportRepository2Impl::class.simpleName ?: "N/A")}"
    }

    // Used only at construction and catches any exception from reading or decoding. The operations
    // above let such exceptions reach their Result instead.
    private fun extractLocalStorageState(): List<PendingSpeedLimitReport> = try {
        dataSource.getPendingSpeedLimitReports("").deserialize()
    } catch (exception: Exception) {
        logger.warning(
            tag = TAG,
            message = "Deserializing during initialization failed: ${exception.message ?: "N/A"} - returning empty list",
        )
        emptyList()
    }

    /**
     * Returns an empty list if there is no data stored yet
     */
    private fun String.deserialize(): List<PendingSpeedLimitReport> {
        // An empty string means nothing is stored yet; decoding it as JSON would throw.
        if (isEmpty()) {
            return emptyList()
        }
        return json.decodeFromString<List<PendingSpeedLimitReport>>(
            string = this,
        )
    }
}

/**
 * runCatching that lets a cancellation through instead of turning it into a failed Result.
 */
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        // Catches only Exception, so Errors propagate. Rethrowing CancellationException keeps
        // cancellation of the awaiting coroutine working instead of reporting it as a failure.
        Result.success(block())
    } catch (cancellation: kotlinx.coroutines.CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        Result.failure(exception)
    }
