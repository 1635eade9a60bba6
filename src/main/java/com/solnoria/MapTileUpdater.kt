/*
 * Keeps locally stored map tiles in step with the versions the provider reports, then fetches,
 * stores and cleans them up. start() must run first. It wires three subscriptions: relevant tile
 * versions are batched, written to mapTileManager and turned into fetch tasks for outdated tiles.
 * Fetch results from mapTileFetcher are stored or reported as unavailable. Each successful store
 * signals a debounced cleanup. Every task enqueued in tileTaskManager is finalized on each path a
 * fetch or store can end on.
 */
package com.solnoria

import com.solnoria.MapTileFetcher.MapTileResult
import com.solnoria.communication.MapTileProvider
import com.solnoria.communication.MapTileVersionDto
import com.solnoria.logging.AnalyticsError
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.tiles.MapTile
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.poi_detector.tiles.TileVersion
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MapTileUpdater(
    private val logger: Logger,
    private val mapTileManager: MapTileManager,
    private val mapTileFetcher: MapTileFetcher,
    private val mapTileProvider: MapTileProvider
) {
    /**
     * Holds the long-lived subscriptions from start(), cleanup runs and tile existence checks.
     */
    private val disposables = CompositeDisposable()
    /**
     * Emits once per successfully stored tile. start() debounces it, so cleanup runs only after 10
     * seconds pass with no new store.
     */
    private val tileStoreOperations = PublishSubject.create<Unit>()

    val tileTaskManager = MapTileProcessingTaskManager(logger)

  private fun logTileFetchError(throwable: Throwable) {
        logger.error(
            TAG, "Error fetching tile: " + throwable.message
        )
  }

  private fun logPipelineError(throwable: Throwable) {
        logger.error(
            TAG, "Map tile update pipeline failed: " + throwable.message
        )
  }

  /**
   * The callback runs whether cleanup completes or fails, so a caller can always continue after
   * it.
   */
  fun cleanupTiles(function: () -> Unit) {
        disposables.add(mapTileManager.cleanup().subscribeBy({ onCleanupError(function, it) },
                {
                    onCleanupComplete(function)
                }
            ))
  }

    // Keeps only the last buffered version per tile id, in first-seen order
    private fun collapseBufferedTiles(tileVersions: List<TileVersion>): List<TileVersion> {
        // LinkedHashMap keeps a key's first insertion position when its value is replaced. For
        // example, [A v1, B v2, A v3] becomes [A v3, B v2].
        val collapsed = LinkedHashMap<String, TileVersion>(tileVersions.size)
        for (tile in tileVersions) {
            collapsed.put(tile.tileId, tile)
        }
        return collapsed.values.toList()
    }

  private fun onCleanupComplete(function: () -> Unit) {
        logger.information(TAG, "Map tile cleanup complete")
        function()
  }

  private fun onCleanupError(function: () -> Unit, throwable: Throwable) {
        logger.information(
            TAG, "Error occurred when cleaning up map tiles: " + throwable.message
        )
        function()
  }

  fun requestOutdatedTile(tileVersion: TileVersion) {
        logger.information(TAG, "Requesting tile with id " + tileVersion.tileId)
        // Any return value of getTile is ignored here; start() handles fetch results from
        // mapTileFetcher.tiles.
        mapTileFetcher.getTile(tileVersion.tileId, tileVersion.versionNumber)
  }

  /**
   * A version mismatch is only logged and the served tile is still stored. The task is finalized
   * with the requested version, not with the version the server served.
   */
  private fun storeTile(mapTile: MapTile, requestedVersion: Int) {
        if (requestedVersion != mapTile.version) {
            logger.warning(
                TAG,
                "Tile " + mapTile.tileId + " version mismatch: requested " + requestedVersion + ", server served " + mapTile.version
            )
        }
        // Each store gets its own container, which whichever callback runs disposes. Finished
        // stores therefore do not pile up in the shared disposables.
        val tileStorageDisposables = CompositeDisposable()
        tileStorageDisposables.add(
            mapTileManager.storeMapTile(mapTile).subscribeBy({ onTileStoreError(mapTile, requestedVersion, tileStorageDisposables, it) },
                { onTileStored(mapTile, requestedVersion, tileStorageDisposables) }
            )
        )
  }

  private fun onTileStored(tile: MapTile, requestedVersion: Int, tileStorageDisposables: CompositeDisposable) {
        logger.information(TAG, "Stored tile " + tile.tileId + ", version " + tile.version + " in DB")
        tileTaskManager.finalizeTask(tile.tileId, requestedVersion)
        tileStoreOperations.onNext(Unit)
        tileStorageDisposables.dispose()
  }

  /**
   * The task is finalized as on success, but tileStoreOperations is not signalled, so a failed
   * store does not trigger or delay cleanup.
   */
  private fun onTileStoreError(tile: MapTile, requestedVersion: Int, tileStorageDisposables: CompositeDisposable, throwable: Throwable) {
        logger.information(TAG, "Failed to store tile " + tile.tileId + ", version " + tile.version + " in DB")
        tileTaskManager.finalizeTask(tile.tileId, requestedVersion)
        tileStorageDisposables.dispose()
  }

  /**
   * The analytics event is sent only when no copy of the tile exists locally. If an older copy
   * exists, the failure was already logged as information and nothing more is reported.
   */
  private fun reportUnavailableTile(mapTileResult: MapTileResult.Error, doesExist: Boolean) {
        if (!doesExist) {
            logger.logErrorEvent(
                AnalyticsError.errorData(
                    "mapTileUnavailableOnClientError",
                    "mapTile",
                    "Failed retrieving '" + mapTileResult.tileId + "' no fallback tile data available"
                )
            )
        }
  }

  private fun handleFetchResult(fetchResult: MapTileResult) {
        when (fetchResult) {
            is MapTileResult.Tile -> {
                storeTile(fetchResult.tile, fetchResult.requestedVersion)
            }
            is MapTileResult.Error -> {
                // The task is finalized before the asynchronous existence check, so its outcome
                // does not depend on that check succeeding.
                tileTaskManager.finalizeTask(fetchResult.tileId, fetchResult.tileVersion)
                logger.information(
                    TAG,
                    "Error fetching tile: " + fetchResult.error.message
                )
                disposables.add(mapTileManager.tileExists(fetchResult.tileId).subscribeBy(onError = { logTileExistenceError(it) },
                        onSuccess = { reportUnavailableTile(fetchResult, it) }
                    ))
            }
        }
  }

  private fun logTileExistenceError(throwable: Throwable) {
        logger.error(
            TAG, "Error checking for tile existence: " + throwable.message
        )
  }

  fun start() {
        // The task manager is started before the pipelines below can enqueue tasks into it.
        tileTaskManager.start()
        // Relevant tile versions are grouped into one-second windows and empty windows are
        // dropped. concatMapCompletable handles one batch at a time, in arrival order.
        disposables.add(
                mapTileProvider.relevantTiles.map({ tileDto: MapTileVersionDto -> TileVersion(tileDto.tileId, tileDto.tileVersion) }).buffer(1L, TimeUnit.SECONDS).filter({ it.isNotEmpty() }).concatMapCompletable(
                    { tileVersions: List<TileVersion> ->
                        val collapsedTileVersions = collapseBufferedTiles(tileVersions)
                        // Per batch, the versions are written, then outdated ids are read, then
                        // tasks are enqueued. A failure in either step is logged, and
                        // onErrorComplete ends only that batch, so later batches still run.
                        return@concatMapCompletable mapTileManager.setTileVersions(collapsedTileVersions).doOnError {
                            logger.error(
                                TAG,
                                "Failed to update tile versions in DB (" + collapsedTileVersions.size + " tiles): " + it.message
                            )
                        }.andThen(
                            mapTileManager.getOutdatedTileIds()
                                .doOnError {
                                    logger.error(
                                        TAG,
                                        "Failed to fetch outdated tile ids after version update (" + collapsedTileVersions.size + " tiles): " + it.message
                                    )
                                }
                                .flatMapCompletable { outdatedTileIds: List<String> ->
                                    Completable.fromAction {
                                        // Only this batch's tiles are enqueued. If the batch holds
                                        // A and B and the outdated ids are [B, C], one task for B
                                        // is enqueued.
                                        collapsedTileVersions.filter({ tileVersion: TileVersion -> outdatedTileIds.contains(tileVersion.tileId) }).forEach { tileVersion ->
                                            tileTaskManager.enqueue(
                                                TileProcessingTask(
                                                    tileVersion.tileId,
                                                    tileVersion.versionNumber
                                                ) { requestOutdatedTile(tileVersion) }
                                            )
                                        }
                                    }
                                }
                        ).onErrorComplete()
                    },
                    2
                ).subscribeBy(onError = { logPipelineError(it) })
            )
        // By Rx rules, an error from the tiles stream is logged and ends this subscription.
        disposables.add(mapTileFetcher.tiles.subscribeBy({ logTileFetchError(it) }
            ) { handleFetchResult(it) })
        // Cleanup triggered by stores passes a no-op callback.
        disposables.add(tileStoreOperations.debounce(10L, TimeUnit.SECONDS).subscribe({ cleanupTiles { } }))
  }

    companion object {
        private const val TAG = "SolnoriaAppMapTileUpdater"
    }
}
