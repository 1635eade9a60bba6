/*
 * Stores map tiles, their ways and their POIs in a Room database, and exposes the reads and writes
 * as RxJava streams. Each write that finishes normally emits a signal on a shared subject. That
 * signal, together with Room invalidation observers, drives the live POI and way queries. Geohash
 * strings are stored and queried as their String.hashCode ints, so writes and reads must convert
 * them the same way. Every stream passes through applySchedulers. It subscribes on ioScheduler and
 * observes on mainScheduler when each is non-null. By default, ioScheduler is a shared
 * single-thread pool. File-level extensions convert MapTile and PoiEntity to and from database
 * entities.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.InvalidationTracker
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map.way
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import com.google.common.util.concurrent.ThreadFactoryBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.poi_detector.map.dbWay

/**
 * Both schedulers are nullable, and a null one makes applySchedulers skip that hop.
 * removeObserverAction is the function the live queries call to detach their InvalidationTracker
 * observer when a subscriber cancels.
 */
class MapTileManager internal constructor(
    private val logger: Logger,
    private val database: MapDatabase,
    private val ioScheduler: Scheduler? = dbScheduler,
    private val mainScheduler: Scheduler? = AndroidSchedulers.mainThread(),
    private val removeObserverAction: (InvalidationTracker, InvalidationTracker.Observer) -> Unit = { invalidationTracker, observer ->
        invalidationTracker.removeObserver(observer)
    },
) {
    // A PublishSubject keeps no replay, so a live query only reacts to writes that happen after it
    // has subscribed. It emits Unit after each write that completes without throwing.
    private val writeEvents = PublishSubject.create<Unit>()

    // Runs in one transaction: for each expired tile id, it deletes the tile's ways, then its
    // POIs, then the tile row itself. If any delete throws, the Completable errors and no write
    // signal is sent.
    fun cleanup(): Completable = Completable.fromAction {
        database.runInTransaction {
            getExpiredMapTiles().forEach {
                logger.information(TAG, "Deleting tile with id $it")
                database.getWayDaoSync().deleteWaysInTile(it)
                database.getPoiDaoSync().deletePoisInTile(it)
                database.getTileDao().deleteTileById(it)
            }
        }
        // Signalled after runInTransaction returns, so live queries re-read committed data.
        writeEvents.onNext(Unit)
    }
        .applySchedulers()

    // Uses only the tile DAO's deleteAll, without an explicit transaction, and then signals
    // listeners.
    fun clearAllData(): Completable = Completable.fromAction {
        logger.information(TAG, "Deleting all tile data")
        database.getTileDao().deleteAll()
        writeEvents.onNext(Unit)
    }
        .applySchedulers()

    // An empty list returns at once without touching the database. Keying by tileId means that a
    // duplicate id keeps the last entry: versions 3 and then 4 for tile "a" leave only 4. The
    // existing rows are fetched in one query. Ids with no row become new entities inserted with
    // insertIgnore, and ids with a row are updated with a new version and expiry. This method
    // never emits a write signal.
    fun setTileVersions(tileVersions: List<TileVersion>): Completable = Completable.fromAction {
        if (tileVersions.isEmpty()) return@fromAction

        val localTileVersions = tileVersions.associateBy { it.tileId }
        val localTiles = database.getTileDao()
            .getTilesByIds(localTileVersions.values.toList().map { it.tileId })
            .associateBy { it.tileId }
        // One Instant is shared, so every tile in this call gets its expiry from the same base
        // time.
        val now = Instant.now()
        val orphanedTiles = mutableListOf<TileEntity>()
        val outdatedTiles = mutableListOf<TileEntity>()
        localTileVersions.values.toList().forEach { tileVersion ->
            val localTile = localTiles[tileVersion.tileId]
            val updatedTile = buildUpdatedTile(
                tileVersion = tileVersion,
                existingTile = localTile,
                now = now,
            )

            // A null lookup means the id has no row yet, so the entity goes to the insert list
            // instead of the update list.
            if (localTile == null) {
                orphanedTiles += updatedTile
            } else {
                outdatedTiles += updatedTile
            }
        }
        if (orphanedTiles.isNotEmpty()) {
            database.getTileDao().insertIgnore(*orphanedTiles.toTypedArray())
        }

        if (outdatedTiles.isNotEmpty()) {
            database.getTileDao().update(*outdatedTiles.toTypedArray())
        }
    }
        .applySchedulers()

    // Existing tiles keep their settings and get a new version and expiry; unknown tiles are created with defaults.
    private fun buildUpdatedTile(
        tileVersion: TileVersion,
        existingTile: TileEntity?,
        now: Instant,
    ): TileEntity =
        if (existingTile != null) {
            // The expiry is now plus maxTileInactivityDuration + 1 seconds, in epoch millis. For a
            // duration of 3600 and now = 1,000,000 ms, the expiry is 1,000,000 + 3,601,000 =
            // 4,601,000 ms. Adding 1L does the sum in Long.
            existingTile.copy(
                version = tileVersion.versionNumber,
                expiryTimestamp = now
                    .plusSeconds(existingTile.maxTileInactivityDuration + 1L)
                    .toEpochMilli(),
            )
        } else {
            // A new tile gets versionDownloaded -1 and maxTileInactivityDuration Int.MAX_VALUE.
            // Its expiry is Int.MAX_VALUE + 1 seconds ahead, about 68 years, computed in Long so
            // it cannot overflow Int. downloadedTimestamp is set to now.
            TileEntity(
                tileId = tileVersion.tileId,
                version = tileVersion.versionNumber,
                versionDownloaded = -1,
                maxTileInactivityDuration = Int.MAX_VALUE,
                expiryTimestamp = now
                    .plusSeconds(Int.MAX_VALUE + 1L)
                    .toEpochMilli(),
                downloadedTimestamp = now.toEpochMilli(),
            )
        }

    // Replaces a tile in one transaction. It deletes the tile row by id, inserts the new tile, way
    // and POI rows, and then adds geohash index rows for every way and POI. If anything throws,
    // the transaction is not committed and no signal or log follows.
    fun storeMapTile(tile: MapTile): Completable = Completable.fromAction {
        val startTime = System.currentTimeMillis()
        database.runInTransaction {
            database.getTileDao().deleteTileById(tile.tileId)
            database.getTileDao().insert(tile.dbTile)
            database.getWayDaoSync().insert(*tile.dbWays.toTypedArray())
            database.getPoiDaoSync().insert(*tile.dbPois.toTypedArray())
            val wayGeoHashes = mutableListOf<WayGeoHash>()
            tile.ways.forEach { way ->
                val wayIdInt = way.wayId.hashCode().toLong()
                way.geoHashes.forEach { geoHash ->
                    wayGeoHashes.add(WayGeoHash(geoHash.hashCode(), wayIdInt))
                }
            }
            database.getWayDaoSync().insertGeoHash(*wayGeoHashes.toTypedArray())
            val poiGeoHashes = mutableListOf<PoiGeoHash>()
            tile.pois.forEach { poi ->
                poi.computeGeoHashes().forEach { geoHash ->
                    poiGeoHashes.add(PoiGeoHash(geoHash.hashCode(), poi.uuid))
                }
            }
            database.getPoiDaoSync().insertGeoHash(*poiGeoHashes.toTypedArray())
        }
        // The timing covers only the transaction, not the scheduler hops.
        val duration = System.currentTimeMillis() - startTime
        logger.debug(
            TAG,
            "Storing tile with ${tile.ways.size} ways and ${tile.pois.size} POIs in $duration millis",
        )
        writeEvents.onNext(Unit)
    }
        .applySchedulers()

    // Which tiles count as outdated is decided by the DAO query. This method only maps the rows to
    // their ids.
    fun getOutdatedTileIds(): Single<List<String>> = Single.fromCallable {
        database.getTileDao().getOutdatedTiles().map { it.tileId }
    }
        .applySchedulers()

    fun tileExists(tileId: String): Single<Boolean> = Single.fromCallable {
        // A count above zero means the tile row exists.
        database.getTileDao().tileExists(tileId) > 0
    }
        .applySchedulers()

    // Returns a stream that first emits the POIs currently indexed under the given geohashes. It
    // then emits a fresh list each time the POI tables are invalidated or a write signal arrives
    // and settleMs passes with no further signal. The strings are converted with hashCode, the
    // same conversion storeMapTile uses for PoiGeoHash rows. A POI that fails to convert is logged
    // with its index and uuid and then rethrown, which terminates the stream.
    fun getPoisForGeoHashes(geoHashes: List<String>, settleMs: Long): Flowable<List<Poi>> {
        logger.debug(TAG, "getPoisForGeoHashes called with " + geoHashes.size + " geohashes")
        val geoHashInts = geoHashes.map { it.hashCode() }.toIntArray()
        logger.debug(TAG, "Converted to " + geoHashInts.size + " integer hashes: " + geoHashInts.joinToString())

        // Runs once per subscription, before the update stream is subscribed.
        val initial = Flowable.fromCallable {
            val pois = database.getPoiDaoSync().getPoisInGeoHash(*geoHashInts)
            logger.debug(TAG, "Database returned ${pois.size} PoiEntity objects")
            logger.debug(TAG, "Converting ${pois.size} PoiEntity objects to Poi objects")
            pois.mapIndexed { index, poiEntity ->
                try {
                    logger.debug(TAG, "Converting PoiEntity[$index]: uuid=${poiEntity.guid}, type=${poiEntity.poiType}")
                    val poi = poiEntity.poi
                    logger.debug(TAG, "Successfully converted PoiEntity[$index]")
                    poi
                } catch (e: Exception) {
                    logger.error(TAG, "Error converting PoiEntity[$index] (uuid=${poiEntity.guid}): ${e.message}")
                    logger.error(TAG, "Stack trace: ${e.stackTraceToString()}")
                    // Rethrowing makes the stream fail instead of returning a list with the bad
                    // POI missing.
                    throw e
                }
            }
        }

        // Re-queries whenever Room invalidates the POI tables or a write completes, debounced by settleMs.
        val updates = Flowable
            .create({ emitter: FlowableEmitter<Unit> ->
                val observer = object : InvalidationTracker.Observer(
                    "PoiEntity",
                    "PoiGeoHash",
                ) {
                    // The check avoids calling onNext on an emitter that has already been
                    // cancelled.
                    override fun onInvalidated(tables: Set<String>) {
                        if (!emitter.isCancelled) {
                            emitter.onNext(Unit)
                        }
                    }
                }

                // A new observer is registered for each subscription. On cancel, it is removed
                // through removeObserverAction, on ioScheduler when one is set and otherwise
                // inline on the cancelling thread.
                database.invalidationTracker.addObserver(observer)
                emitter.setCancellable {
                    if (ioScheduler != null) {
                        ioScheduler.scheduleDirect {
                            removeObserverAction(database.invalidationTracker, observer)
                        }
                    } else {
                        removeObserverAction(database.invalidationTracker, observer)
                    }
                }
            }, BackpressureStrategy.LATEST)
            .mergeWith(writeEvents.toFlowable(BackpressureStrategy.LATEST))
            .debounce(settleMs, TimeUnit.MILLISECONDS)
            .map(
                Function<Unit, List<Poi>> {
                    // This re-query uses the same geoHashInts captured at call time. With
                    // debounce(long, TimeUnit), it runs on RxJava's computation scheduler, which
                    // is where debounce emits. For example, with settleMs 300, an invalidation at
                    // 0 ms and a write signal at 100 ms collapse into one query at 400 ms.
                    val pois = database.getPoiDaoSync().getPoisInGeoHash(*geoHashInts)
                    logger.debug(TAG, "Database returned ${pois.size} PoiEntity objects")
                    logger.debug(TAG, "Converting ${pois.size} PoiEntity objects to Poi objects")
                    pois.mapIndexed { index, poiEntity ->
                        try {
                            logger.debug(TAG, "Converting PoiEntity[$index]: uuid=${poiEntity.guid}, type=${poiEntity.poiType}")
                            val poi = poiEntity.poi
                            logger.debug(TAG, "Successfully converted PoiEntity[$index]")
                            poi
                        } catch (e: Exception) {
                            logger.error(TAG, "Error converting PoiEntity[$index] (uuid=${poiEntity.guid}): ${e.message}")
                            logger.error(TAG, "Stack trace: ${e.stackTraceToString()}")
                            throw e
                        }
                    }
                },
            )
            .doOnError(
                Consumer<Throwable> {
                    // An error from the update branch passes this handler and then the outer one,
                    // so it is logged twice. An error from the initial query is logged only by the
                    // outer handler.
                    logger.error(TAG, "Error in getPoisForGeoHashes stream: ${it.message}")
                    logger.error(TAG, "Error type: ${it.javaClass.simpleName}")
                    logger.error(TAG, "Stack trace: ${it.stackTraceToString()}")
                },
            )

        // concat subscribes to updates only after initial has emitted and completed, so the first
        // list always comes from the initial query.
        val x = Flowable
            .concat(initial, updates)
            .doOnError(
                Consumer<Throwable> {
                    logger.error(TAG, "Error in getPoisForGeoHashes stream: ${it.message}")
                    logger.error(TAG, "Error type: ${it.javaClass.simpleName}")
                    logger.error(TAG, "Stack trace: ${it.stackTraceToString()}")
                },
            )

        return x.applySchedulers()
    }

    // Same pattern as getPoisForGeoHashes, but over the way tables and way DAO, without per-item
    // logging.
    fun getWaysForGeoHashes(geoHashes: List<String>, settleMs: Long): Flowable<List<Way>> {
        val geoHashInts = geoHashes.map { it.hashCode() }.toIntArray()
        val initial = Flowable.fromCallable {
            database.getWayDaoSync().getWaysInGeoHash(*geoHashInts).map { it.way }
        }
        // Re-queries whenever Room invalidates the way tables or a write completes, debounced by settleMs.
        val updates = Flowable
            .create({ emitter: FlowableEmitter<Unit> ->
                val observer = object : InvalidationTracker.Observer(
                    "WayEntity",
                    "WayGeoHash",
                ) {
                    // Ignores invalidations that arrive after the subscriber has cancelled.
                    override fun onInvalidated(tables: Set<String>) {
                        if (!emitter.isCancelled) {
                            emitter.onNext(Unit)
                        }
                    }
                }

                // Registration and removal follow the same rules as the POI observer above.
                database.invalidationTracker.addObserver(observer)
                emitter.setCancellable {
                    if (ioScheduler != null) {
                        ioScheduler.scheduleDirect {
                            removeObserverAction(database.invalidationTracker, observer)
                        }
                    } else {
                        removeObserverAction(database.invalidationTracker, observer)
                    }
                }
            }, BackpressureStrategy.LATEST)
            .mergeWith(writeEvents.toFlowable(BackpressureStrategy.LATEST))
            .debounce(settleMs, TimeUnit.MILLISECONDS)
            .map(
                Function<Unit, List<Way>> {
                    database.getWayDaoSync().getWaysInGeoHash(*geoHashInts).map { it.way }
                },
            )

        return Flowable
            .concat(initial, updates)
            .applySchedulers()
    }

    // observeOn delivers items on mainScheduler. subscribeOn makes subscription, and the callable
    // work it starts, happen on ioScheduler. A null scheduler leaves that hop out, which lets the
    // code run synchronously.
    private fun <T : Any> Flowable<T>.applySchedulers(): Flowable<T> = this
        .let { flowable -> mainScheduler?.let { flowable.observeOn(it) } ?: flowable }
        .let { flowable -> ioScheduler?.let { flowable.subscribeOn(it) } ?: flowable }

    private fun <T : Any> Single<T>.applySchedulers(): Single<T> = this
        .let { flowable -> mainScheduler?.let { flowable.observeOn(it) } ?: flowable }
        .let { flowable -> ioScheduler?.let { flowable.subscribeOn(it) } ?: flowable }

    private fun Completable.applySchedulers(): Completable = this
        .let { flowable -> mainScheduler?.let { flowable.observeOn(it) } ?: flowable }
        .let { flowable -> ioScheduler?.let { flowable.subscribeOn(it) } ?: flowable }

    // A null disposable is ignored. Otherwise, dispose runs on ioScheduler when one is set, so
    // cancel callbacks start from that thread.
    fun disposeOnIo(disposable: Disposable?) {
        if (disposable == null) return

        ioScheduler?.let {
            it.scheduleDirect {
                disposable.dispose()
            }
        } ?: run {
            disposable.dispose()
        }
    }

    // Which tiles count as expired is decided by the DAO query, and this returns only their ids.
    private fun getExpiredMapTiles(): List<String> = database.getTileDao().getExpiredTiles().map { it.tileId }

    companion object {
        private const val TAG = "SolnoriaPoiDetectorMapTileManager"

        /**
         * The pool has one thread and lives in the companion object, so every instance that uses
         * the default ioScheduler shares it and its database work runs one task at a time.
         */
        private val dbPool = Executors.newFixedThreadPool(1, threadFactory("SolnoriaPoiDetectorMapTileManager-%d"))
        private val dbScheduler = Schedulers.from(dbPool)

        private fun threadFactory(pattern: String): ThreadFactory = ThreadFactoryBuilder().apply { setNameFormat(pattern) }.build()
    }
}

/**
 * Computes the precision-5 geohashes of the POI's position and of every point of its geometry path.
 *
 * @return The distinct geohash strings, in insertion order.
 */
internal fun Poi.computeGeoHashes(): List<String> {
    // mutableSetOf keeps insertion order and removes duplicates, so a path point in the same cell
    // as the position adds nothing. Each GeoHash is built from y and then x.
    val hashes = mutableSetOf<String>()
    hashes.add(GeoHash(y, x, Way.GEO_HASH_LENGTH).toString())
    geometry.path.forEach { p ->
        hashes.add(GeoHash(p.y, p.x, Way.GEO_HASH_LENGTH).toString())
    }
    return hashes.toList()
}

/**
 * Keeps only uuid, type and geometry, tagged with the owning tileId.
 */
private fun Poi.dbPoi(tileId: String) =
    PoiEntity(uuid, type, geometry, tileId)

/**
 * Extracts a list of [PoiEntity] from a [MapTile].
 *
 * @receiver The [MapTile] object containing the tile data.
 * @return A list of [PoiEntity] extracted from the tile.
 */
internal val MapTile.dbPois: List<PoiEntity>
    get() = pois.map { it.dbPoi(tileId) }

/**
 * Extracts the [TileEntity] from a [MapTile].
 *
 * @receiver The [MapTile] containing tile data.
 * @return The corresponding [TileEntity].
 */
internal val MapTile.dbTile: TileEntity
    get() = TileEntity(
        tileId,
        version,
        versionDownloaded,
        maxTileInactivityDuration
    )

/**
 * Extracts a list of [WayEntity] from a [MapTile].
 *
 * @receiver The [MapTile] object containing the tile data.
 * @return A list of [WayEntity] extracted from the tile.
 */
internal val MapTile.dbWays: List<WayEntity>
    get() = ways.map { it.dbWay(tileId) }

/**
 * Converts a [PoiEntity] back to a [Poi].
 *
 * Fields that are not stored in the entity are set to empty or default values.
 *
 * @receiver The [PoiEntity] object representing the POI
 *
 * @return A fully constructed [Poi] instance.
 * @throws IllegalStateException if the conversion fails.
 */
val PoiEntity.poi: Poi
    get() {
        return try {
            // Fields not stored in the entity are filled positionally with two nulls, two empty
            // strings and 0.0. Status is always ACTIVE, source always STATIC, and isTest always
            // false.
            Poi(
                uuid = guid,
                null,
                null,
                status = PoiStatus.ACTIVE,
                "",
                "",
                0.0,
                type = poiType,
                initialGeometry = geometry,
                source = PoiSourceType.STATIC,
                isTest = false
            )
        } catch (e: Exception) {
            // Any failure in the constructor is wrapped with the entity's uuid, type and geometry.
            // getPoisForGeoHashes logs and rethrows the wrapped exception.
            throw IllegalStateException(
                "Failed to convert PoiEntity to Poi: uuid=${guid}, type=${poiType}, geometry=${geometry}",
                e
            )
        }
    }
