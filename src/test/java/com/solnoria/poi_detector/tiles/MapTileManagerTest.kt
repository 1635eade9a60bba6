/*
 * Stores a map tile through MapTileManager on an in-memory Room MapDatabase and reads it back. One
 * tile holding one way and one fixed-camera POI is stored, then read by the geohash cell of the
 * POI's position, and the POI fields, the way fields and tile existence by id are checked. No
 * schedulers are given, and every RxJava result is taken with a blocking call on the calling
 * thread.
 */
package com.solnoria.poi_detector.tiles

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.geospatial.types.way.WayCapacityClass
import com.solnoria.start.testLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.locationtech.jts.geom.Coordinate
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTileManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Room rejects queries on the main thread unless allowMainThreadQueries is set, and under
     * Robolectric the test runs on that thread; each test instance gets a fresh database, which
     * close() releases.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, MapDatabase::class.java).allowMainThreadQueries().build()
    private val logger = testLogger(context)
    private val manager = MapTileManager(logger, database, ioScheduler = null, mainScheduler = null)

    @After
    fun close() = database.close()

    @Test
    fun storedTileIsReadBackByGeohash() {
        val camera = Poi(
            uuid = "camera-1", hash = 7, version = 1, status = PoiStatus.ACTIVE, countryCode = "US", city = "",
            speedLimitInMs = 0.0, type = PoiType.FIXED_SPEED_CAMERA, isTest = false, source = PoiSourceType.STATIC,
            initialGeometry = Geometry().apply {
                type = GeometryType.POINT
                // x is longitude −120.2 and y is latitude 38.5.
                add(SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(-120.2, 38.5)))
            },
        )
        val way = Way(
            "way-1", "_p~iF~ps|U_ulLnnqC_mqNvxq`@", true, "Main", "1", WayCapacityClass.HIGH,
            isMotorway = false, isRamp = false, isRoundabout = false, isTunnel = false,
            speedLimit = 27.0, startZLevel = 0, endZLevel = 0,
        )
        // blockingAwait waits for the Completable to finish, so the reads below see the stored
        // rows.
        manager.storeMapTile(MapTile("tile-1", 3, 3, 3600, listOf(way), listOf(camera))).blockingAwait()

        // A 5-character geohash of the camera's own latitude and longitude, so the stored POI
        // falls in the queried cell.
        val cell = listOf(GeoHash(38.5, -120.2, 5).toString())
        // blockingFirst takes only the first emission of the stream.
        val pois = manager.getPoisForGeoHashes(cell, 0L).blockingFirst()
        assertEquals(listOf("camera-1"), pois.map { it.uuid })
        assertEquals(PoiType.FIXED_SPEED_CAMERA, pois[0].type)
        assertEquals(38.5, pois[0].y, 1e-9)
        assertEquals(-120.2, pois[0].x, 1e-9)

        val ways = manager.getWaysForGeoHashes(cell, 0L).blockingFirst()
        assertEquals(listOf("way-1"), ways.map { it.wayId })
        assertEquals(WayCapacityClass.HIGH, ways[0].capacityClass)
        assertEquals(3, ways[0].numPoints)

        // tileExists looks up the id given to MapTile, so an id that was never stored yields
        // false.
        assertTrue(manager.tileExists("tile-1").blockingGet())
        assertFalse(manager.tileExists("tile-2").blockingGet())
        // The cell at (0, 0) holds nothing, so an empty list must be emitted rather than an error
        // or no emission at all.
        assertEquals(emptyList<Poi>(), manager.getPoisForGeoHashes(listOf(GeoHash(0.0, 0.0, 5).toString()), 0L).blockingFirst())
    }
}
