package com.solnoria

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.tiles.MapDatabase
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.poi_detector.tiles.TileVersion
import com.solnoria.stubs.gateway.GatewayStandIn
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

/** J4: MapTileUpdater fetches the tiles it asks for through MapTileFetcher (TripService.GetTile on the gateway stand-in) into the MapDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTileUpdaterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(context, MapDatabase::class.java).allowMainThreadQueries().build()
    private lateinit var gateway: GatewayStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(context.getString(R.string.gateway_port).toInt())
    }

    @After
    fun stop() {
        gateway.close()
        database.close()
    }

    @Test
    fun requestedTilesAreFetchedFromTheGatewayAndStored() {
        val logger = Logger(
            fileLoggingEnabled = false, context = context, encryption = null, configMap = emptyMap(),
            appInstallationUUID = { "test" },
            errorReporter = object : ErrorReporter {
                override fun reportError(t: Throwable, log: String) = Unit
            },
        )
        val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
        val server = ServerCommunicationManager(
            context, logger,
            context.getString(R.string.gateway_url), "", context.getString(R.string.gateway_port).toInt(), 0, null,
            { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = "token-1" } },
            MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
        )
        val tiles = MapTileManager(logger, database, ioScheduler = null, mainScheduler = null)
        val updater = MapTileUpdater(logger, tiles, MapTileFetcher(server), server)
        updater.start()

        val versions = gateway.state.tileVersions.toMap()
        versions.forEach { (id, version) -> updater.requestOutdatedTile(TileVersion(id, version)) }

        val deadline = System.currentTimeMillis() + 30_000
        while (!versions.keys.all { tiles.tileExists(it).blockingGet() } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(versions.keys.all { tiles.tileExists(it).blockingGet() })
        val pois = tiles.getPoisForGeoHashes(listOf(GeoHash(59.9105, 10.7450, 5).toString()), 0L).blockingFirst()
        assertTrue(pois.any { it.uuid == "poi-1" })
    }
}
