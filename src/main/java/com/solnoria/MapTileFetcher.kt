package com.solnoria

import com.solnoria.communication.MapTileProvider
import com.solnoria.poi_detector.tiles.MapTile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * SupervisorJob keeps one failed fetch from cancelling other fetches in the same scope.
 */
class MapTileFetcher(
    private val mapTileProvider: MapTileProvider,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) {

    sealed class MapTileResult {
        class Tile(
            val tile: MapTile,
            val requestedVersion: Int
        ) : MapTileResult()

        class Error(
            val error: kotlin.Error,
            val tileId: String,
            val tileVersion: Int
        ) : MapTileResult()
    }

    private val _tiles = PublishSubject.create<MapTileResult>()
    val tiles: Observable<MapTileResult> = _tiles.hide()

    /**
     * Fire-and-forget: the result arrives only through tiles, on the main scheduler. Callers match
     * results by tile and requested version.
     */
    fun getTile(tileId: String, versionNumber: Int) {
        scope.launch {
            // runCatching turns any Throwable from the fetch or mapping, a missing tile included,
            // into an Error result.
            runCatching {
                val mapTileDto = mapTileProvider.getMapTile(tileId)!!
                val mapTile = MapTile(
                    mapTileDto.tileId,
                    mapTileDto.tileVersion,
                    mapTileDto.tileVersion,
                    mapTileDto.maxTileInactivityDuration,
                    mapTileDto.elements,
                    mapTileDto.pois
                )
                AndroidSchedulers.mainThread().scheduleDirect {
                    _tiles.onNext(
                        MapTileResult.Tile(
                            mapTile,
                            versionNumber
                        )
                    )
                }
            }
                .onFailure {
                    // No tile exists on failure, so the error carries the tileId and requested
                    // version.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        _tiles.onNext(
                            MapTileResult.Error(
                                Error(it),
                                tileId,
                                versionNumber
                            )
                        )
                    }
                }
        }
    }
}
