/*
 * Simulates a moving emergency-vehicle POI. Each location the engine produces becomes a MovingPoi
 * pushed into the POI store, and stopping the run pushes one final DELETED record. Every record
 * reuses the same id, while a shared version counter rises with each record, so the store receives
 * successive records for one POI.
 */
package com.solnoria.routing

import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi.PoiStoreInput
import java.time.Instant
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Point

class MovingPoiSource(private val poiStore: PoiStoreInput) : BaseSimulator() {
    /**
     * Never changes, so every record's guid is Int.MAX_VALUE as a string.
     */
    private var mockPoiId = Int.MAX_VALUE
    /**
     * Starts at the lowest Int and only grows, one step per increment below.
     */
    private var mockPoiVersion = Int.MIN_VALUE

    init {
        // The engine's bearing becomes the first heading and its speed the POI speed; the last
        // heading is fixed at -1.
        engine = SimulationEngine { location ->
            poiStore.updatePoi(createMovingPoi(
                    geometry = createPointGeometry(
                            firstHeading = location.bearing,
                            lastHeading = -1.0f,
                            xCoordinate = location.longitude,
                            yCoordinate = location.latitude),
                    type = PoiType.EMERGENCY_VEHICLE,
                    speedMs = location.speed
            ))
        }
    }

    // Each created POI consumes two version numbers
    private fun createMovingPoi(
            geometry: Geometry,
            type: PoiType,
            id: Int = mockPoiId,
            status: PoiStatus = PoiStatus.ACTIVE,
            countryCode: String = "TEST_COUNTRY_CODE",
            city: String = "TEST_CITY",
            speedMs: Float = 0.0f,
    ): MovingPoi = MovingPoi(
            guid = id.toString(),
            hash = mockPoiVersion + 1,
            version = mockPoiVersion++,
            speedInMs = speedMs.toDouble(),
            gpsTimestamp = Instant.now().minusMillis(1000),
            accuracy = 0,
            status = status,
            countryCode = countryCode,
            city = city,
            speedLimitInMs = 0.0,
            type = type,
            initialGeometry = geometry,
            source = PoiSourceType.TEST,
            isTest = true
    ).also {
        // Second increment: the first record gets version Int.MIN_VALUE and hash Int.MIN_VALUE +
        // 1, leaving the counter at Int.MIN_VALUE + 2. The next record then gets version
        // Int.MIN_VALUE + 2 and hash Int.MIN_VALUE + 3, so no hash or version repeats across
        // records.
        mockPoiVersion++
    }

    /**
     * Builds a single-point geometry with x as longitude and y as latitude, using the shared
     * geometry factory.
     */
    private fun createPointGeometry(firstHeading: Float, lastHeading: Float, xCoordinate: Double, yCoordinate: Double) =
            Geometry().apply {
                this.type = GeometryType.POINT
                this.setFirstHeading(firstHeading)
                this.setLastHeading(lastHeading)
                add(Point(SpatialConstants.GEOMETRY_FACTORY.coordinateSequenceFactory.create(arrayOf(Coordinate(xCoordinate, yCoordinate))), SpatialConstants.GEOMETRY_FACTORY))
            }

    override fun onStop() {
        super.onStop()
        // After the base hook runs, a DELETED record with the same id is sent at a fixed point,
        // carrying a higher version than any earlier record.
        poiStore.updatePoi(createMovingPoi(
                geometry = createPointGeometry(
                        firstHeading = 0.00f,
                        lastHeading = -1.0f,
                        xCoordinate = 57.00,
                        yCoordinate = 10.00
                ),
                type = PoiType.EMERGENCY_VEHICLE,
                status = PoiStatus.DELETED
        ))
    }
}
