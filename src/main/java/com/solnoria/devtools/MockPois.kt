/*
 * Builds fake test POIs and publishes them on a replaying stream, so late subscribers still get
 * every one. mockBidirectionalPoi makes a point geometry, wraps it in an active test Poi via
 * createPoi and emits it; clearMockedPois re-emits each buffered POI as DELETED.
 */
package com.solnoria.devtools

import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.extensions.positiveHeading
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Point

/**
 * Mocked POIs for testing.
 */
class MockPois {
    /**
     * Keeps every emitted Poi, including the DELETED copies, so clearMockedPois can read them back
     * and late subscribers see the full history.
     */
    private val _poiObservable = ReplaySubject.create<Poi>()
    val poiObservable: Observable<Poi> = _poiObservable.hide()

    /**
     * Counts down from Int.MAX_VALUE; each createPoi call without an explicit id takes the current
     * value, so ids run 2147483647, 2147483646 and so on.
     */
    private var mockPoiId = Int.MAX_VALUE

    fun mockBidirectionalPoi(
        lat: Double,
        lng: Double,
        heading: Double,
        type: PoiType
    ): Poi {
        // The first heading points the opposite way (heading + 180, normalised by positiveHeading)
        // and the last heading is the given one; longitude goes in as x and latitude as y.
        val geometry = createPointGeometry(
            (heading + 180.0).positiveHeading.toFloat(),
            heading.toFloat(),
            lng,
            lat
        )
        val poi = createPoi(geometry, type)

        _poiObservable.onNext(poi)
        return poi
    }

    fun clearMockedPois() {
        // values is a snapshot array, so DELETED copies emitted inside this loop are not
        // revisited, though a later call re-emits them as well.
        _poiObservable.values
            .filterIsInstance(Poi::class.java)
            .forEach {
                _poiObservable.onNext(
                    Poi(
                        it.uuid,
                        it.hash,
                        it.version,
                        PoiStatus.DELETED,
                        it.countryCode,
                        it.city,
                        it.speedLimitInMs,
                        it.type,
                        it.geometry,
                        it.source,
                        isTest = it.isTest,
                    ),
                )
            }
    }

    private fun createPoi(
        geometry: Geometry,
        type: PoiType,
        id: Int = mockPoiId--,
        version: Int = 1,
        status: PoiStatus = PoiStatus.ACTIVE,
        countryCode: String = "TEST_COUNTRY_CODE",
        city: String = "TEST_CITY",
        speedLimitInMs: Double = 25.0,
    ) = Poi(id.toString(), null, version, status, countryCode, city, speedLimitInMs, type, geometry, PoiSourceType.TEST, isTest = true)

    private fun createPointGeometry(
        firstHeading: Float,
        lastHeading: Float,
        xCoordinate: Double,
        yCoordinate: Double,
    ) = Geometry().also {
        it.type = GeometryType.POINT
        it.setFirstHeading(firstHeading)
        it.setLastHeading(lastHeading)
        it.add(
            Point(
                SpatialConstants.GEOMETRY_FACTORY.let { gf ->
                    gf.coordinateSequenceFactory.create(
                        arrayOf(
                            Coordinate(xCoordinate, yCoordinate)
                        )
                    )
                },
                SpatialConstants.GEOMETRY_FACTORY
            )
        )
    }
}
