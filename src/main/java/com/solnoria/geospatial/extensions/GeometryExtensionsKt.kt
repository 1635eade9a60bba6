@file:JvmName("GeometryExtensionsKt")

package com.solnoria.geospatial.extensions

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.solnoria.geospatial.BearingCalculator
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.PolylineCoder
import com.solnoria.geospatial.SpatialConstants

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.LineString as JtsLineString
import org.locationtech.jts.geom.Point as JtsPoint
import org.locationtech.jts.algorithm.Angle

/**
 * JtsPoint.x is passed as longitude and y as latitude, matching the lng, lat order of fromLngLat.
 */
fun List<JtsPoint>.asMapboxLineString(): LineString = LineString.fromLngLats(map { point -> Point.fromLngLat(point.x, point.y) })

fun Array<Coordinate>.asMapboxLineString(): LineString = LineString.fromLngLats(map { coordinate -> Point.fromLngLat(coordinate.x, coordinate.y) })

// A single decoded coordinate is doubled so that a valid line string can be built
val String.decodedPolyline: JtsLineString
    get() =
        PolylineCoder.decode(this)
            .run {
                // Only a single point is duplicated; an empty decode is passed on unchanged.
                if (size == 1) {
                    this + this
                } else this
            }.toTypedArray()
            .run { SpatialConstants.GEOMETRY_FACTORY.createLineString(this) }

/**
 * Returns the start heading of this point sequence in the range [0, 360)
 *
 * @receiver The list of points to calculate the start heading of
 * @return The start heading of [this] in the range [0, 360), or -1.0 if it could not be calculated
 */
val Iterable<Coordinate>.startHeading: Double
    get() {
        val points = iterator()
        // An empty sequence has no start heading.
        if (!points.hasNext()) return -1.0
        val start = points.next()
        while (points.hasNext()) {
            val point = points.next()
            // Points less than 1.0 from the start by haversine distance are skipped, because
            // near-coincident points give no usable bearing. The heading is always measured from
            // the first point, never from the previous one.
            if (DistanceCalculator.haversineDistance(start.x.asRad, start.y.asRad, point.x.asRad, point.y.asRad) >= 1.0) {
                return start.positiveAngleDegrees(point)
            }
        }
        // Reached for a single point, or when every point lies within 1.0 of the start.
        return -1.0
    }

/**
 * Returns the azimuth angle, in decimal degrees, from one coordinate to another in the range [0, 360)
 *
 * @receiver The [Coordinate] to start measuring at
 * @param other The [Coordinate] to stop measuring at
 * @return The azimuth angle, in decimal degrees, from [this] to [other]
 */
fun Coordinate.positiveAngleDegrees(other: Coordinate): Double =
    (Angle.toDegrees(BearingCalculator.azimuth(this, other)) + 360) % 360
