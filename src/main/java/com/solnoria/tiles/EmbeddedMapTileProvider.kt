/*
 * Serves road data bundled in the app's assets as a series of tiles, each built from the next 1000
 * lines of one file. Subscribing to relevantTiles and every getMapTile call start prepareNextTile.
 * On an I/O thread it re-reads the whole file, turns the lines in the current window into ways
 * with CreateTileFromLines, stores the tile in currentTile and emits the tile's id and version.
 * tileCount and currentFileLine carry progress from one load to the next.
 */
package com.solnoria.tiles

import android.content.Context
import android.util.Log
import com.google.common.io.CharStreams
import com.google.common.io.LineProcessor
import com.solnoria.communication.MapTileDto
import com.solnoria.communication.MapTileProvider
import com.solnoria.communication.MapTileVersionDto
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map.MapLineProcessor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class EmbeddedMapTileProvider(private val context: Context,
                              private val logger: Logger) : MapTileProvider {

    companion object {
        private const val TAG = "SolnoriaAppEmbeddedMapTileProvider"
        private const val EMBEDDED_MAP_DATA_PATH = "map/denmark-roads.bsv"
        private const val TILE_VERSION = 1
        private const val BATCH_SIZE = 1000
        private const val TILE_VALIDITY_PERIOD_MILLIS = 0
    }

    /**
     * Last tile built. It is null until a load finishes, and null again once a window past the end
     * of the file yields no ways.
     */
    private val currentTile = AtomicReference<MapTileDto?>()

    private val _relevantTiles = PublishSubject.create<MapTileVersionDto>()
    override val relevantTiles: Observable<MapTileVersionDto> =
            _relevantTiles
                    .doOnSubscribe { prepareNextTile() }
                    .hide()

    private val tileCount = AtomicInteger(0)
    private val currentFileLine = AtomicInteger(1) // Skip the first line

    private fun prepareNextTile() {
        // Inside this lambda, this is the provider, so overlapping requests load one at a time and
        // each uses the window the previous one moved on.
        Schedulers.io().scheduleDirect { synchronized(this) {
            try {
                val inputStream = context.assets.open(EMBEDDED_MAP_DATA_PATH)
                val tile = BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    CharStreams.readLines(reader,
                            CreateTileFromLines(tileCount.incrementAndGet(),
                                    currentFileLine.get(),
                                    currentFileLine.get() + BATCH_SIZE,
                                    logger))
                }
                currentTile.set(tile)
                // An empty window gives null, which clears currentTile and emits nothing.
                tile?.let {
                    _relevantTiles.onNext(MapTileVersionDto(it.tileId, it.tileVersion))
                }
                // Not reached when reading throws, so the next load retries the same window.
                currentFileLine.addAndGet(BATCH_SIZE)
            } catch (e: Exception) {
                logger.error(TAG, "Failed to load data from file into : " + Log.getStackTraceString(e))
            }
        } }
    }

    /**
     * The observer gets onNext only when the stored tile has this id. A different id emits
     * nothing, and a missing tile gives onError.
     */
    override fun getMapTile(tileId: String, observer: Observer<MapTileDto>) {
        val tile = currentTile.get()
        if (tile != null) {
            if (tile.tileId == tileId) {
                observer.onNext(tile)
            }
        } else {
            observer.onError(Error("Tile not found"))
        }
        // Regardless, begin loading next tile
        prepareNextTile()
    }

    private class CreateTileFromLines(val tileNumber: Int,
                                      val fromLine: Int,
                                      val toLine: Int,
                                      val logger: Logger) : LineProcessor<MapTileDto?> {

        var lineNumber = 0

        private val mapLineProcessor = MapLineProcessor()

        val ways: MutableList<Way> = mutableListOf()

        override fun processLine(line: String): Boolean {
            // Lines outside the window are skipped but still counted, so lineNumber keeps matching
            // the position in the file.
            if (fromLine <= lineNumber && lineNumber < toLine) {
                try {
                    val way = mapLineProcessor.processLine(line)
                    ways.add(way)
                } catch (e: Exception) {
                    // A bad line is logged and dropped, and the rest of the window still forms the
                    // tile.
                    logger.error(TAG, "Error generating way from line:$line: ${e.message}")
                }
            }

            lineNumber++

            // Keep reading all lines of the file.
            return true
        }

        override fun getResult(): MapTileDto? =
                if (ways.size > 0) {
                    MapTileDto(
                            "embedded-tile-$tileNumber", TILE_VERSION, TILE_VALIDITY_PERIOD_MILLIS, ways)
                } else {
                    null
                }
    }
}
