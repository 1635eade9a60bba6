/*
 * Feeds a SpeedingDetector a sequence of speeds on a single point-shaped SPEED_LIMITED_ROAD with a
 * 50 km/h limit and checks the detection type returned for each speed. The `at` helper turns km/h
 * into a GpsLocation at the road's own point. The detector is built with a tolerance and with an
 * upcoming-limit source whose detection is always null.
 */
package com.solnoria.poi_detector.detector

import android.app.Application
import android.location.Location
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetector
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetector
import com.solnoria.start.testLogger
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.locationtech.jts.geom.Coordinate
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Speeding on a limited road alarms once, then only informs, until the driver has slowed well below the limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedingDetectorTest {
    private val logger = testLogger()

    /**
     * speedLimitInMs is 50 / 3.6 ≈ 13.89 m/s.
     */
    private val road = Poi(
        uuid = "road", hash = null, version = null, status = PoiStatus.ACTIVE, countryCode = "NL", city = "",
        speedLimitInMs = 50 / 3.6, type = PoiType.SPEED_LIMITED_ROAD, isTest = false, source = PoiSourceType.STATIC,
        initialGeometry = Geometry().apply {
            type = GeometryType.POINT
            add(SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(4.0, 52.0)))
        },
    )

    private fun at(kmh: Double) = GpsLocation(Location("gps").apply {
        latitude = 52.0
        longitude = 4.0
        // Location speed is in m/s, so km/h is divided by 3.6; for example, 60 km/h becomes about
        // 16.67 m/s.
        speed = (kmh / 3.6).toFloat()
        accuracy = 5f
    })

    @Test
    fun speedingAlarmsOnceAndAgainOnlyAfterSlowingDown() {
        // Its detection is always null, so no upcoming limit plays into the result.
        val noUpcomingLimit = object : UpcomingSpeedLimitDetector.LastUpcomingSpeedLimitDetection {
            override val detection: PoiDetection? = null
        }
        // 10 % over the limit is tolerated.
        val detector = SpeedingDetector(logger, (50 * 0.1 / 3.6).toFloat(), noUpcomingLimit)
        val detections = listOf(55.0, 60.0, 62.0, 48.0, 43.0, 60.0).map { kmh ->
            detector.detectPoi(road, null, at(kmh), Calendar.getInstance())?.detectionType
        }

        // Against the 55 km/h threshold, 55 gives null, 60 alarms and 62 stays INFO. 48 and 43
        // give null, and after the drop to 43, 60 alarms again.
        assertEquals(listOf(null, DetectionType.ALARM, DetectionType.INFO, null, null, DetectionType.ALARM), detections)
    }
}
