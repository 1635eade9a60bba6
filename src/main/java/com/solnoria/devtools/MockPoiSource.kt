/*
 * Creates test points of interest from developer input and pushes them into the PoiStoreInput it
 * wraps. Point POIs are built from a latitude, longitude and heading through createPointGeometry
 * and handed to propagatePoi, which every publishing path shares. Three POI types skip the point
 * and switch on a likely-route mode instead: mockBidirectionalPoi records the type and enables the
 * mode, and a later mockLikelyRoutesIfNeeded call turns the ways of candidate itineraries into
 * POIs of that type. The mode flag and the chosen type are mutable fields shared across these
 * calls, so the order of calls decides what gets drawn.
 */
package com.solnoria.devtools

import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi.PoiStoreInput
import com.solnoria.poi_detector.detector.CandidateItinerary
import com.solnoria.poi_detector.map.asPois
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Point
import java.time.Instant

class MockPoiSource(private val poiStore: PoiStoreInput) {

    /**
     * Counts down from Int.MAX_VALUE. Each createPoi call that uses the default id takes the
     * current value and then decrements it, so the first such POI gets "2147483647", the next
     * "2147483646", and so on.
     */
    private var mockPoiId: Int = Int.MAX_VALUE
    private var likelyRoutesVisualisationEnabled: Boolean = false
    /**
     * The type used for the next likely-route drawing. It falls back to ROAD after every round
     * that finds at least one way.
     */
    private var poiTypeUsedForLikelyRoute: PoiType = PoiType.ROAD

    /**
     * Does not draw from mockPoiId. Unless an id is passed, the guid is Int.MAX_VALUE as a string,
     * and the GPS timestamp is taken when the POI is built.
     */
    private fun createMovingPoi(
        geometry: Geometry,
        type: PoiType,
        id: Int = Int.MAX_VALUE,
        status: PoiStatus = PoiStatus.ACTIVE,
        countryCode: String = "TEST_COUNTRY_CODE",
        city: String = "TEST_CITY",
        speedMs: Float = 0f,
        isTest: Boolean = true,
    ): MovingPoi {
        return MovingPoi(
            guid = id.toString(),
            hash = null,
            version = 1,
            speedInMs = speedMs.toDouble(),
            gpsTimestamp = Instant.now(),
            accuracy = 5,
            status = status,
            countryCode = countryCode,
            city = city,
            speedLimitInMs = 0.0,
            type = type,
            initialGeometry = geometry,
            source = PoiSourceType.TEST,
            isTest = isTest,
        )
    }

    private fun createPoi(
        geometry: Geometry,
        type: PoiType,
        id: Int = mockPoiId--,
        status: PoiStatus = PoiStatus.ACTIVE,
        countryCode: String = "TEST_COUNTRY_CODE",
        city: String = "TEST_CITY",
        speedLimitInMs: Double = 0.0,
        isTest: Boolean = true,
    ): Poi {
        return Poi(
            uuid = id.toString(),
            hash = null,
            version = 1,
            status = status,
            countryCode = countryCode,
            city = city,
            speedLimitInMs = speedLimitInMs,
            type = type,
            initialGeometry = geometry,
            source = PoiSourceType.TEST,
            isTest = isTest,
        )
    }

    /**
     * The x coordinate holds longitude and the y coordinate holds latitude, which is why callers
     * pass lng before lat. The point is a single coordinate built with the shared geometry
     * factory.
     */
    private fun createPointGeometry(
        firstHeading: Float,
        lastHeading: Float,
        xCoordinate: Double,
        yCoordinate: Double,
    ): Geometry =
        Geometry().apply {
            this.type = GeometryType.POINT
            this.setFirstHeading(firstHeading)
            this.setLastHeading(lastHeading)
            this.add(
                Point(
                    SpatialConstants.GEOMETRY_FACTORY.coordinateSequenceFactory
                        .create(arrayOf(Coordinate(xCoordinate, yCoordinate))),
                    SpatialConstants.GEOMETRY_FACTORY,
                ),
            )
        }

    /**
     * Every POI built by createPoi or createMovingPoi carries PoiSourceType.TEST, so this clears
     * those from the store.
     */
    fun clearMockedPois() {
        poiStore.clearPois(sourceType = PoiSourceType.TEST)
    }

    /**
     * The geometry starts at the given heading and ends at its reverse. The caller gets a copy of
     * the published object, not the instance that was handed to the store.
     */
    fun initializeMovingPoi(
        lat: Double,
        lng: Double,
        heading: Double,
        type: PoiType,
    ): MovingPoi {
        val movingPoi =
            createMovingPoi(
                createPointGeometry(
                    heading.toFloat(),
                    heading.reverseHeading.toFloat(),
                    lng,
                    lat,
                ),
                type,
            )
        propagatePoi(movingPoi)
        return movingPoi.copy()
    }

    fun mockBidirectionalPoi(
        lat: Double,
        lng: Double,
        heading: Double,
        type: PoiType,
    ) {
        // These types create no point. They only arm the likely-route mode, so they take effect on
        // the next mockLikelyRoutesIfNeeded call.
        if (type == PoiType.ROAD_WORK || type == PoiType.CONGESTION || type == PoiType.SCHOOL_ROAD) {
            poiTypeUsedForLikelyRoute = type
            likelyRoutesVisualisationEnabled = true
            return
        }

        // The first and last headings are swapped compared with initializeMovingPoi, so this POI
        // faces against the given heading.
        val oppositeHeadingPoi =
            createPoi(
                createPointGeometry(
                    heading.reverseHeading.toFloat(),
                    heading.toFloat(),
                    lng,
                    lat,
                ),
                type,
            )
        propagatePoi(oppositeHeadingPoi)
    }

    /**
     * Does nothing while the mode is off. When the mode is on, it collects the non-null underlying
     * way of every path in every itinerary and publishes each way's POIs with the current type.
     */
    fun mockLikelyRoutesIfNeeded(itineraries: List<CandidateItinerary>) {
        if (likelyRoutesVisualisationEnabled) {
            val ways =
                itineraries
                    .map {
                        it.pathList.map { traversablePath -> traversablePath.underlyingWay }.filterNotNull()
                    }.flatten()

            // With no ways, the state is left untouched, so a pending non-road type waits for a
            // call that has ways. For example, after CONGESTION is armed, the first call with ways
            // publishes congestion POIs and turns the mode off. A ROAD round leaves the mode on,
            // so roads are drawn again on every call.
            if (ways.isNotEmpty()) {
                ways.forEach { way ->
                    way.asPois(poiType = poiTypeUsedForLikelyRoute, null).forEach { poi ->
                        propagatePoi(poi)
                    }
                }
                // Non-road types are shown for a single round, afterwards the type reverts to roads
                if (poiTypeUsedForLikelyRoute != PoiType.ROAD) {
                    likelyRoutesVisualisationEnabled = false
                }
                poiTypeUsedForLikelyRoute = PoiType.ROAD
            }
        }
    }

    fun propagatePoi(poi: Poi) {
        poiStore.updatePoi(poi)
    }

    /**
     * Flips the mode without touching the type. Enabling it here draws ROAD unless a special type
     * was armed and not yet drawn.
     */
    fun toggleLikelyRoutes() {
        likelyRoutesVisualisationEnabled = !likelyRoutesVisualisationEnabled
    }
}
