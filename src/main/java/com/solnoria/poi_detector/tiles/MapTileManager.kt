package com.solnoria.poi_detector.tiles

import androidx.room.InvalidationTracker
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map.getWay
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import unnamed.ac8
import unnamed.b39
import unnamed.dga
import unnamed.dl9
import unnamed.er
import unnamed.es3
import unnamed.eu1
import unnamed.eu3
import unnamed.jh1
import unnamed.k39
import unnamed.ny2
import unnamed.uf0
import unnamed.ze4

internal class MapTileManager internal constructor(
    private val logger: Logger,
    private val database: MapDatabase,
    private val ioScheduler: b39? = dbScheduler,
    private val mainScheduler: b39? = er.f(),
    private val removeObserverAction: (InvalidationTracker, InvalidationTracker.Observer) -> Unit = { invalidationTracker, observer ->
        invalidationTracker.removeObserver(observer)
    },
) {
    // Every write signals here. Open geohash streams then re-query even when no Room table
    // observer fires.
    private val writeEvents = ac8<Unit>()

    fun cleanup(): jh1 = jh1.Y {
        database.runInTransaction {
            // The expiry query and all deletes share one transaction. Each expired tile loses its
            // ways, its POIs and then its row together.
            getExpiredMapTiles().forEach {
                logger.information(TAG, "Deleting tile with id $it")
                database.getWayDaoSync().deleteWaysInTile(it)
                database.getPoiDaoSync().deletePoisInTile(it)
                database.getTileDao().deleteTileById(it)
            }
        }
        writeEvents.onNext(Unit)
    }
        .applySchedulers()

    fun clearAllData(): jh1 = jh1.Y {
        logger.information(TAG, "Deleting all tile data")
        database.getTileDao().deleteAll()
        writeEvents.onNext(Unit)
    }
        .applySchedulers()

    fun setTileVersions(tileVersions: List<TileVersion>): jh1 = jh1.Y {
        // An empty list returns before any query or write is made.
        if (tileVersions.isEmpty()) return@Y

        // Duplicate tile ids collapse here and the last entry wins, so each tile is written at
        // most once.
        val localTileVersions = tileVersions.associateBy { it.tileId }
        val localTiles = database.getTileDao()
            .getTilesByIds(localTileVersions.values.toList().map { it.tileId })
            .associateBy { it.tileId }
        // One timestamp is taken for the whole batch, so every tile in a call gets the same expiry
        // base.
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

            // Tiles not found locally go into the insert batch and known tiles into the update
            // batch, so a single call never mixes the two for one id.
            if (localTile == null) {
                orphanedTiles += updatedTile
            } else {
                outdatedTiles += updatedTile
            }
        }
        // Both batches are skipped when empty, so no empty vararg write reaches the DAO.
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
            existingTile.copy(
                versionNumber = tileVersion.versionNumber,
                allowedUntilAt = now
                    .plusSeconds(existingTile.maxTileInactivityDuration + 1L)
                    .toEpochMilli(),
            )
        } else {
            TileEntity(
                tileId = tileVersion.tileId,
                versionNumber = tileVersion.versionNumber,
                allowedFromLifecycle = -1,
                allowedFromVersion = Int.MAX_VALUE,
                allowedUntilAt = now
                    .plusSeconds(Int.MAX_VALUE + 1L)
                    .toEpochMilli(),
                lastSyncedAtMs = now.toEpochMilli(),
            )
        }

    fun storeMapTile(tile: MapTile): jh1 = jh1.Y {
        val startTime = System.currentTimeMillis()
        // The delete and all inserts share one transaction, so a tile is replaced as a whole or
        // not at all.
        database.runInTransaction {
            database.getTileDao().deleteTileById(tile.tileId)
            database.getTileDao().insert(getDbTile(tile))
            database.getWayDaoSync().insert(*getDbWays(tile).toTypedArray())
            database.getPoiDaoSync().insert(*getDbPois(tile).toTypedArray())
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
                computeGeoHashes(poi).forEach { geoHash ->
                    poiGeoHashes.add(PoiGeoHash(geoHash.hashCode(), poi.uuid))
                }
            }
            database.getPoiDaoSync().insertGeoHash(*poiGeoHashes.toTypedArray())
        }
        val duration = System.currentTimeMillis() - startTime
        logger.debug(
            TAG,
            "Storing tile with ${tile.ways.size} ways and ${tile.pois.size} POIs in $duration millis",
        )
        // This fires only after the transaction has returned, so listeners re-query data that is
        // already written.
        writeEvents.onNext(Unit)
    }
        .applySchedulers()

    fun getOutdatedTileIds(): dl9<List<String>> = dl9.D0 {
        database.getTileDao().getOutdatedTiles().map { it.tileId }
    }
        .applySchedulers()

    fun tileExists(tileId: String): dl9<Boolean> = dl9.D0 {
        database.getTileDao().tileExists(tileId) > 0
    }
        .applySchedulers()

    fun getPoisForGeoHashes(geoHashes: List<String>, settleMs: Long): es3<List<Poi>> {
        logger.debug(TAG, "getPoisForGeoHashes called with " + geoHashes.size + " geohashes")
        // This must hash exactly as storeMapTile does, or no stored row will match. Distinct
        // geohash strings can share an Int hash, so a query may also return rows from another
        // cell.
        val geoHashInts = geoHashes.map { it.hashCode() }.toIntArray()
        logger.debug(TAG, "Converted to " + geoHashInts.size + " integer hashes: " + geoHashInts.joinToString())

        // initial gives the current contents right away; the update stream below only queries
        // again after a change.
        val initial = es3.k3 {
            val pois = database.getPoiDaoSync().getPoisInGeoHash(*geoHashInts)
            logger.debug(TAG, "Database returned ${pois.size} PoiEntity objects")
            logger.debug(TAG, "Converting ${pois.size} PoiEntity objects to Poi objects")
            pois.mapIndexed { index, poiEntity ->
                try {
                    logger.debug(TAG, "Converting PoiEntity[$index]: uuid=${poiEntity.guid}, type=${poiEntity.poiType}")
                    val poi = poiEntity.getPoi()
                    logger.debug(TAG, "Successfully converted PoiEntity[$index]")
                    poi
                } catch (e: Exception) {
                    logger.error(TAG, "Error converting PoiEntity[$index] (uuid=${poiEntity.guid}): ${e.message}")
                    logger.error(TAG, "Stack trace: ${e.stackTraceToString()}")
                    // The error is rethrown after logging, so a single unconvertible row ends the
                    // stream rather than being dropped.
                    throw e
                }
            }
        }

        // Re-queries whenever Room invalidates the POI tables or a write completes, debounced by settleMs.
        val updates = es3
            .J1({ emitter: eu3<Unit> ->
                val observer = object : InvalidationTracker.Observer(
                    "PoiEntity",
                    "PoiGeoHash",
                ) {
                    override fun onInvalidated(tables: Set<String>) {
                        // No signal is emitted once the emitter is cancelled, even if Room still
                        // calls back before the observer is removed.
                        if (!emitter.isCancelled) {
                            emitter.onNext(Unit)
                        }
                    }
                }

                database.invalidationTracker.addObserver(observer)
                // Observer removal goes through ioScheduler when one is set; otherwise it runs on
                // the cancelling thread.
                emitter.c {
                    if (ioScheduler != null) {
                        ioScheduler.g {
                            removeObserverAction(database.invalidationTracker, observer)
                        }
                    } else {
                        removeObserverAction(database.invalidationTracker, observer)
                    }
                }
            }, uf0.LATEST)
            .J4(writeEvents.H7(uf0.LATEST))
            .K1(settleMs, TimeUnit.MILLISECONDS)
            .k4(
                ze4<Unit, List<Poi>> {
                    val pois = database.getPoiDaoSync().getPoisInGeoHash(*geoHashInts)
                    logger.debug(TAG, "Database returned ${pois.size} PoiEntity objects")
                    logger.debug(TAG, "Converting ${pois.size} PoiEntity objects to Poi objects")
                    pois.mapIndexed { index, poiEntity ->
                        try {
                            logger.debug(TAG, "Converting PoiEntity[$index]: uuid=${poiEntity.guid}, type=${poiEntity.poiType}")
                            val poi = poiEntity.getPoi()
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
            .o2(
                eu1<Throwable> {
                    logger.error(TAG, "Error in getPoisForGeoHashes stream: ${it.message}")
                    logger.error(TAG, "Error type: ${it.javaClass.simpleName}")
                    logger.error(TAG, "Stack trace: ${it.stackTraceToString()}")
                },
            )

        val x = es3
            .F0(initial, updates)
            .o2(
                eu1<Throwable> {
                    logger.error(TAG, "Error in getPoisForGeoHashes stream: ${it.message}")
                    logger.error(TAG, "Error type: ${it.javaClass.simpleName}")
                    logger.error(TAG, "Stack trace: ${it.stackTraceToString()}")
                },
            )

        return x.applySchedulers()
    }

    fun getWaysForGeoHashes(geoHashes: List<String>, settleMs: Long): es3<List<Way>> {
        // Same String hashCode rule as in storeMapTile; changing either side alone breaks every
        // lookup.
        val geoHashInts = geoHashes.map { it.hashCode() }.toIntArray()
        val initial = es3.k3 {
            database.getWayDaoSync().getWaysInGeoHash(*geoHashInts).map { it.getWay() }
        }
        // Re-queries whenever Room invalidates the way tables or a write completes, debounced by settleMs.
        val updates = es3
            .J1({ emitter: eu3<Unit> ->
                val observer = object : InvalidationTracker.Observer(
                    "WayEntity",
                    "WayGeoHash",
                ) {
                    override fun onInvalidated(tables: Set<String>) {
                        if (!emitter.isCancelled) {
                            emitter.onNext(Unit)
                        }
                    }
                }

                database.invalidationTracker.addObserver(observer)
                emitter.c {
                    if (ioScheduler != null) {
                        ioScheduler.g {
                            removeObserverAction(database.invalidationTracker, observer)
                        }
                    } else {
                        removeObserverAction(database.invalidationTracker, observer)
                    }
                }
            }, uf0.LATEST)
            .J4(writeEvents.H7(uf0.LATEST))
            .K1(settleMs, TimeUnit.MILLISECONDS)
            .k4(
                ze4<Unit, List<Way>> {
                    database.getWayDaoSync().getWaysInGeoHash(*geoHashInts).map { it.getWay() }
                },
            )

        return es3
            .F0(initial, updates)
            .applySchedulers()
    }

    // Either scheduler may be null, and a null one leaves the stream unchanged. With both null,
    // work runs on the caller's thread.
    private fun <T : Any> es3<T>.applySchedulers(): es3<T> = this
        .let { flowable -> mainScheduler?.let { flowable.M4(it) } ?: flowable }
        .let { flowable -> ioScheduler?.let { flowable.a7(it) } ?: flowable }

    private fun <T : Any> dl9<T>.applySchedulers(): dl9<T> = this
        .let { flowable -> mainScheduler?.let { flowable.i1(it) } ?: flowable }
        .let { flowable -> ioScheduler?.let { flowable.P1(it) } ?: flowable }

    private fun jh1.applySchedulers(): jh1 = this
        .let { flowable -> mainScheduler?.let { flowable.v0(it) } ?: flowable }
        .let { flowable -> ioScheduler?.let { flowable.a1(it) } ?: flowable }

    // A null disposable is ignored; otherwise it is disposed through ioScheduler when set, or
    // inline.
    fun disposeOnIo(disposable: ny2?) {
        if (disposable == null) return

        ioScheduler?.let {
            it.g {
                disposable.dispose()
            }
        } ?: run {
            disposable.dispose()
        }
    }

    private fun getExpiredMapTiles(): List<String> = database.getTileDao().getExpiredTiles().map { it.tileId }

    companion object {
        private const val TAG = "SolnoriaPoiDetectorMapTileManager"

        /**
         * A single thread means all work on the default ioScheduler runs one task at a time, in
         * submission order.
         */
        private val dbPool = Executors.newFixedThreadPool(1, threadFactory("SolnoriaPoiDetectorMapTileManager-%d"))
        private val dbScheduler = k39.b(dbPool)

        private fun threadFactory(pattern: String): ThreadFactory = dga().apply { f(pattern) }.b()
    }
}
