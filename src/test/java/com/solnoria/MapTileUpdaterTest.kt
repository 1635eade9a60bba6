package com.solnoria

import android.app.Application
import android.os.Looper
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.tiles.MapDatabase
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.poi_detector.tiles.TileVersion
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import io.reactivex.rxjava3.observers.BaseTestConsumer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MapTileUpdater asks MapTileFetcher for a tile (TripService.GetTile on the gateway stand-in) and stores it in MapDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTileUpdaterTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule val gatewayStandIn = GatewayStandInRule()

    @Test
    fun outdatedTileIsFetchedFromTheGatewayAndStored() {
        // The logger is shared by the client, the tile manager and the updater, so their output
        // lands in one place.
        val logger = testLogger(context)
        val communication = gatewayClient(context, logger, "access-token")
        val mapTileManager = MapTileManager(logger, MapDatabase.createDb(context))
        // The same communication client is handed to both the fetcher and the updater.
        val updater = MapTileUpdater(logger, mapTileManager, MapTileFetcher(communication), communication)
        // The seeded fixed speed camera stands at 59.9105 N, 10.7450 E; tiles are precision-5 geohashes.
        val tileId = GeoHash(59.9105, 10.7450, 5).toString()

        updater.start()
        updater.requestOutdatedTile(TileVersion(tileId, 1))

        // The 30-second budget is on real time, because the gateway call does not follow
        // Robolectric's looper clock.
        val deadline = System.currentTimeMillis() + 30_000
        // Each pass subscribes afresh to tileExists, so a tile stored between passes is seen on
        // the next one.
        while (!firstValue(mapTileManager.tileExists(tileId).test()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val pois = firstValue(mapTileManager.getPoisForGeoHashes(listOf(tileId), 0).test())
        // The message lists every type found, so a failure shows what was stored instead of the
        // camera.
        assertTrue(pois.map { it.type }.toString(), pois.any { it.type == PoiType.FIXED_SPEED_CAMERA })
    }

    /** MapTileManager delivers on the main thread: idles its looper until the first value or error arrives. */
    private fun <T : Any> firstValue(observer: BaseTestConsumer<T, *>): T {
        while (observer.values().isEmpty()) {
            // An error fails the test at once instead of leaving the loop waiting for a value that
            // never comes.
            observer.assertNoErrors()
            // Running the main looper's queued tasks is what lets MapTileManager deliver its
            // result.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the background threads time to make progress between passes.
            Thread.sleep(10)
        }
        return observer.values().first()
    }
}
