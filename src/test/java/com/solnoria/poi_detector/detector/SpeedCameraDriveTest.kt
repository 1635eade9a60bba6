/*
 * Simulates driving north along longitude 4.0 past points of interest and checks which detection
 * type each detector returns for each location sample. One helper builds GpsLocation values from a
 * latitude, speed and heading, and another builds active static point POIs on the same meridian,
 * so the distance to a POI is just the latitude difference times 111,195 m per degree. The
 * fixed-camera test sweeps 121 samples 25 m apart and finds where INFO and ALARM first appear. The
 * school-zone and animal tests keep only the first POI's result while a second POI is passed to
 * the same detector instance on every sample.
 */
package com.solnoria.poi_detector.detector

import android.app.Application
import android.location.Location
import org.robolectric.RuntimeEnvironment
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.animalDetector.AnimalDetector
import com.solnoria.poi_detector.detector.fixedSpeedCameraDetector.FixedSpeedCameraDetector
import com.solnoria.poi_detector.detector.schoolRoadDetector.SchoolRoadDetector
import com.solnoria.start.testLogger
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.locationtech.jts.geom.Coordinate
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedCameraDriveTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logger = testLogger(context)

    /**
     * Longitude is pinned at 4.0, time at 0 and accuracy at 5 m, and the heading defaults to 0
     * (due north), so every sample lies on the meridian of the POIs built by fixedCamera.
     */
    private fun fix(latitude: Double, speed: Float, heading: Float = 0f) = GpsLocation(Location("gps").apply {
        this.latitude = latitude
        longitude = 4.0
        bearing = heading
        this.speed = speed
        accuracy = 5f
        time = 0L
    })

    /**
     * Builds an ACTIVE, STATIC point POI at (4.0, cameraLatitude) with speedLimitInMs 0; the
     * animal test overrides uuid and type to reuse it for ANIMAL_NEARBY points.
     */
    private fun fixedCamera(cameraLatitude: Double, uuid: String = "camera", poiType: PoiType = PoiType.FIXED_SPEED_CAMERA) = Poi(
            uuid = uuid, hash = null, version = null, status = PoiStatus.ACTIVE, countryCode = "NL", city = "",
            speedLimitInMs = 0.0, type = poiType, isTest = false, source = PoiSourceType.STATIC,
            initialGeometry = Geometry().apply {
                type = GeometryType.POINT
                // JTS Coordinate takes x first, so this is longitude 4.0 and latitude
                // cameraLatitude.
                add(SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(4.0, cameraLatitude)))
            },
        )

    @Test
    fun drivingPastAFixedCameraWarnsThenAlarmsAtTheSpeedDistance() {
        val cameraLatitude = 52.02
        val camera = fixedCamera(cameraLatitude)
        val detector = FixedSpeedCameraDetector(logger)
        // 25 m/s (90 km/h) north along the camera's meridian, one fix every 25 m.
        val results = (0..120).map { step ->
            val gps = fix(52.0 + step * 25.0 / 111_195.0, 25f)
            // Positive while the camera is ahead and negative once passed: step 0 is 0.02 ×
            // 111,195 ≈ 2,224 m before it, and step 120 is 3,000 m on, about 776 m past it.
            val distance = (cameraLatitude - gps.y) * 111_195.0
            // A null result is kept in the pair so the filters below can see samples with no
            // detection; the same detector instance is used for the whole sweep, so any state it
            // keeps between calls carries over.
            distance to detector.detectPoi(camera, null, gps, Calendar.getInstance())?.detectionType
        }

        // 90 km/h x 5.5 = 495 m alarm distance, info from twice that.
        val firstInfo = results.first { it.second == DetectionType.INFO }.first
        val firstAlarm = results.first { it.second == DetectionType.ALARM }.first
        // Samples are 25 m apart, so the first INFO must land in the 25 m window just inside 990
        // m.
        assertTrue("info at $firstInfo", firstInfo < 990.0 && firstInfo > 990.0 - 25.0)
        assertTrue("alarm at $firstAlarm", firstAlarm < 495.0 && firstAlarm > 495.0 - 25.0)
        // Every fix between the first alarm and the camera alarms; nothing once it is behind.
        assertTrue(results.filter { it.first in 0.0..firstAlarm }.all { it.second == DetectionType.ALARM })
        // mapNotNull drops the nulls, so an empty list means no sample more than 30 m past the
        // camera produced any detection.
        assertEquals(emptyList<DetectionType>(), results.filter { it.first < -30.0 }.mapNotNull { it.second })
    }

    @Test
    fun aHeadingJustWestOfNorthStillSeesACameraDueNorth() {
        // 400 m ahead; the bearing to the camera is 0 and the heading 359, one degree apart.
        val detection = FixedSpeedCameraDetector(logger)
            .detectPoi(fixedCamera(52.0 + 400.0 / 111_195.0), null, fix(52.0, 25f, 359f), Calendar.getInstance())
        // 400 m is inside the 495 m alarm distance at 25 m/s, so ALARM is expected only if the
        // heading check treats 359° and 0° as one degree apart across the wrap-around.
        assertEquals(DetectionType.ALARM, detection?.detectionType)
    }

    @Test
    fun aSchoolZoneAlarmsOnceWhileAnotherZoneIsNearby() {
        // A rectangle 0.02° wide in longitude around 4.0, closed by repeating its first corner,
        // with each corner added as a point to a POLYGON-typed Geometry.
        fun schoolZone(uuid: String, south: Double, north: Double) = Poi(
            uuid = uuid, hash = null, version = null, status = PoiStatus.ACTIVE, countryCode = "NL", city = "",
            speedLimitInMs = 0.0, type = PoiType.SCHOOL_ROAD, isTest = false, source = PoiSourceType.STATIC,
            initialGeometry = Geometry().apply {
                type = GeometryType.POLYGON
                listOf(3.99 to north, 4.01 to north, 4.01 to south, 3.99 to south, 3.99 to north).forEach { (x, y) ->
                    add(SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(x, y)))
                }
            },
        )
        // Driving north through the first zone while the second, just ahead, is checked on each fix too.
        val zones = listOf(schoolZone("school-1", 51.99, 52.01), schoolZone("school-2", 52.02, 52.03))
        val detector = SchoolRoadDetector(logger)
        // Four samples at 10 m/s from 52.0 all lie inside school-1 (51.99 to 52.01), while
        // school-2 starts at 52.02. first() keeps school-1's result, but school-2 is still queried
        // on every sample through the shared detector, so the expected single ALARM followed by
        // INFO shows that the second zone does not re-trigger the first.
        val inFirstZone = (0..3).map { step ->
            val gps = fix(52.0 + step * 25.0 / 111_195.0, 10f)
            zones.map { detector.detectPoi(it, null, gps, Calendar.getInstance())?.detectionType }.first()
        }
        assertEquals(listOf(DetectionType.ALARM, DetectionType.INFO, DetectionType.INFO, DetectionType.INFO), inFirstZone)
    }

    @Test
    fun anAnimalAlarmsOnceWhileAFartherOneIsChecked() {
        // One animal 200 m ahead, another 2 km away, both checked on each fix.
        val animals = listOf(52.002 to "animal-1", 52.02 to "animal-2").map { fixedCamera(it.first, it.second, PoiType.ANIMAL_NEARBY) }
        val detector = AnimalDetector(logger)
        // Three samples 25 m apart; only animal-1's type is kept, with animal-2 checked on the
        // same detector in between, and the expected result is one ALARM followed by INFO.
        val near = (0..2).map { step ->
            val gps = fix(52.0 + step * 25.0 / 111_195.0, 10f)
            animals.map { detector.detectPoi(it, null, gps, Calendar.getInstance())?.detectionType }.first()
        }
        assertEquals(listOf(DetectionType.ALARM, DetectionType.INFO, DetectionType.INFO), near)
    }
}
