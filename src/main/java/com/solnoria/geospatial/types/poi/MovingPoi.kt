/*
 * Extends Poi with a GPS speed, timestamp and accuracy, plus mutable projection and predicted-path
 * state that callers set after construction. Unless given, the point coordinate is the center of
 * the initial geometry. copy() rebuilds from constructor values, then carries that mutable state
 * over.
 */
package com.solnoria.geospatial.types.poi

import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.way.TraversablePath
import java.time.Instant
import org.locationtech.jts.geom.CoordinateSequence
import org.locationtech.jts.geom.GeometryFactory

/**
 * The default coordinate comes from getCenter(), which yields (0, 0) when the type is null or
 * MULTI_LINE, or for a polygon with under four points or no centroid.
 */
class MovingPoi(
    guid: String,
    hash: Int?,
    version: Int?,
    val speedInMs: Double,
    val gpsTimestamp: Instant,
    val accuracy: Int,
    val allowLogging: Boolean = true,
    status: PoiStatus,
    countryCode: String,
    city: String,
    speedLimitInMs: Double,
    type: PoiType,
    initialGeometry: Geometry,
    source: PoiSourceType,
    coordinates: CoordinateSequence = SpatialConstants.GEOMETRY_FACTORY.coordinateSequenceFactory
        .create(arrayOf(initialGeometry.getCenter())),
    factory: GeometryFactory = SpatialConstants.GEOMETRY_FACTORY,
    isTest: Boolean
) : Poi(guid, hash, version, status, countryCode, city, speedLimitInMs, type,
initialGeometry, source, coordinates, factory, isTest = isTest) {
    enum class Direction {
        FRONT,
        BACK,
        CROSS,
        INTERSECTION,
        ROUNDABOUT,
        MERGING,
        UNKNOWN,
    }

    /**
     * The saved projection of the location sent by the user
     */
    var projection: Projection? = null

    var predictedProjection: Projection? = null

    /**
     * Predicted paths that contain this POI
     */
    var predictedPath: List<List<TraversablePath>>? = null

    var roundaboutPath: List<List<TraversablePath>>? = null

    override fun copy(): MovingPoi {
        // No coordinates are passed, so the copy's point is recomputed from the geometry's center;
        // factory!! throws if the factory is null.
        val poi = MovingPoi(
            uuid, hash, version, speedInMs, gpsTimestamp, accuracy, allowLogging, status,
            countryCode, city, speedLimitInMs, type, geometry, source, factory = factory!!, isTest = isTest
        )
        // toList gives the copy its own outer list, but the inner lists and their paths stay
        // shared with this POI.
        poi.predictedPath = predictedPath?.toList()
        poi.roundaboutPath = roundaboutPath?.toList()
        // Projections are passed by reference, so both POIs point at the same objects.
        poi.projection = projection
        poi.predictedProjection = predictedProjection
        return poi
    }
}
