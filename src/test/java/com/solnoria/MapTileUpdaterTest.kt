package com.solnoria

import android.app.Application
import android.os.Looper
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.tiles.MapDatabase
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.poi_detector.tiles.TileVersion
import com.solnoria.stubs.gateway.GatewayStandIn
import io.reactivex.rxjava3.observers.BaseTestConsumer
import kotlin.properties.ReadOnlyProperty
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J4: MapTileUpdater asks MapTileFetcher for a tile (TripService.GetTile on the gateway stand-in) and stores it in MapDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTileUpdaterTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(context.getString(R.string.gateway_port).toInt())
    }

    @After
    fun stop() = gateway.close()

    @Test
    fun outdatedTileIsFetchedFromTheGatewayAndStored() {
        val logger = Logger(
            fileLoggingEnabled = false,
            context = context,
            encryption = null,
            configMap = emptyMap(),
            appInstallationUUID = { "test" },
            errorReporter = object : ErrorReporter {
                override fun reportError(t: Throwable, log: String) = Unit
            },
        )
        val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
        val communication = ServerCommunicationManager(
            context, logger,
            context.getString(R.string.gateway_url), "", context.getString(R.string.gateway_port).toInt(), 0, null,
            { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = "access-token" } },
            MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
        )
        val mapTileManager = MapTileManager(logger, MapDatabase.createDb(context))
        val updater = MapTileUpdater(logger, mapTileManager, MapTileFetcher(communication), communication)
        // The seeded fixed speed camera stands at 59.9105 N, 10.7450 E; tiles are precision-5 geohashes.
        val tileId = GeoHash(59.9105, 10.7450, 5).toString()

        updater.start()
        updater.requestOutdatedTile(TileVersion(tileId, 1))

        val deadline = System.currentTimeMillis() + 30_000
        while (!firstValue(mapTileManager.tileExists(tileId).test()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val pois = firstValue(mapTileManager.getPoisForGeoHashes(listOf(tileId), 0).test())
        assertTrue(pois.map { it.type }.toString(), pois.any { it.type == PoiType.FIXED_SPEED_CAMERA })
    }

    /** MapTileManager delivers on the main thread: idles its looper until the first value or error arrives. */
    private fun <T : Any> firstValue(observer: BaseTestConsumer<T, *>): T {
        while (observer.values().isEmpty()) {
            observer.assertNoErrors()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return observer.values().first()
    }
}
