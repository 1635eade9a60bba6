/*
 * Wraps a JTS line string so a GPS fix can be snapped onto it and described by distances along the
 * path. project finds the nearest point with Turf on a Mapbox copy of the coordinates that is
 * built once on first use. It then picks one of three cases: the snap lands on the first vertex,
 * on the last vertex, or somewhere between, where a Turf slice to the end gives the remaining
 * length. The total length comes from LineCalculator, and each case returns a Projection with the
 * fix, the snapped point, the local segment and both distances.
 */
package com.solnoria.geospatial.types.way

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.solnoria.geospatial.LineCalculator
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.extensions.asMapboxLineString
import com.solnoria.geospatial.types.GpsLocation
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.LineSegment
import org.locationtech.jts.geom.LineString as JtsLineString

/**
 *
 * Represents a position on a path. This position can be projected.
 *
 * @param lineString the underlying [JtsLineString] to project to
 * @param isOneWay whether the underlying way is a one-way way
 */
open class ProjectablePath(lineString: JtsLineString, open val isOneWay: Boolean) :
    JtsLineString(lineString.coordinateSequence, lineString.factory) {

    /**
     * Length of the path in meter, lazy initialized
     */
    val lengthOfPath: Double by lazy { LineCalculator.eaLength(this) }

    /**
     * Mapbox linestring representing the line
     */
    private val mbLineString: LineString by lazy { coordinates.asMapboxLineString() }


    /**
     * Projects the current location onto this path
     *
     * @param gpsLocation the location of which the corresponding projection is required
     * @return the projection
     */
    fun project(gpsLocation: GpsLocation): Projection {
        // x is used as longitude and y as latitude.
        val currentPosition = Point.fromLngLat(gpsLocation.x, gpsLocation.y)
        val csFeature =
            TurfMisc.nearestPointOnLine(currentPosition, mbLineString.coordinates())
        val closestPoint = csFeature.geometry() as Point
        val closestPointAsLocation =
            factory.createPoint(Coordinate(closestPoint.longitude(), closestPoint.latitude()))

        // isEnd is true when the snap equals the first coordinate and isStart when it equals the
        // last. The match is exact, so a snap that is only close to an end goes to the slice
        // branch.
        val isEnd = mbLineString.coordinates().first().equals(closestPoint)
        val isStart = mbLineString.coordinates().last().equals(closestPoint)

        val projection =
            if (isEnd) {
                val startPoint = this.coordinates.first()
                // Uses the segment from the first to the second vertex; getCoordinateN(1) needs at
                // least two points.
                val nextPathPoint = getCoordinateN(1)
                val calculationLine =
                    LineSegment(startPoint, nextPathPoint)

                Projection(
                    position = gpsLocation,
                    projectedPoint = closestPointAsLocation,
                    lineSegment = calculationLine,
                    isOneWay = isOneWay,
                    distanceToStartPoint = 0.0,
                    distanceToEndPoint = lengthOfPath
                )
            } else if (isStart) {
                // Mirror case: the last segment, with the whole length before the snap and none
                // after it.
                val secondLastPoint = getCoordinateN(numPoints - 2)
                val endPoint = this.coordinates.last()
                val calculationLine =
                    LineSegment(secondLastPoint, endPoint)

                Projection(
                    position = gpsLocation,
                    projectedPoint = closestPointAsLocation,
                    lineSegment = calculationLine,
                    isOneWay = isOneWay,
                    distanceToStartPoint = lengthOfPath,
                    distanceToEndPoint = 0.0
                )
            } else {
                // The slice runs from the snapped point to the last coordinate, so it covers only
                // the part of the path still ahead toward the end.
                val slice = TurfMisc.lineSlice(
                    closestPoint,
                    mbLineString.coordinates().last(),
                    mbLineString
                )

                val firstPoint = slice.coordinates().first()
                // Takes the first slice point that differs from the snap; if none differs, the
                // segment collapses to a single point.
                val secondPoint = slice.coordinates().firstOrNull { it != firstPoint }
                    ?: firstPoint

                val calculationLine =
                    LineSegment(
                        firstPoint.longitude(),
                        firstPoint.latitude(),
                        secondPoint.longitude(),
                        secondPoint.latitude()
                    )

                // Example: with lengthOfPath 1000 m and a slice of 350 m, distanceToEndPoint is
                // 350 and distanceToStartPoint is 650. The slice is measured by Turf, while the
                // total comes from LineCalculator.
                val cutAfterClosestPoint = TurfMeasurement.length(slice, TurfConstants.UNIT_METERS)
                val cutBeforeClosestPoint = lengthOfPath - cutAfterClosestPoint

                Projection(
                    position = gpsLocation,
                    projectedPoint = closestPointAsLocation,
                    lineSegment = calculationLine,
                    isOneWay = isOneWay,
                    distanceToStartPoint = cutBeforeClosestPoint,
                    distanceToEndPoint = cutAfterClosestPoint
                )
            }

        return projection
    }
}
