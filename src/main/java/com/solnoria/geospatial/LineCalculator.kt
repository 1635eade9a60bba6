/*
 * Finds a destination from a start point, bearing and distance on a sphere of radius 6.371E6 m,
 * along a great circle or a rhumb line, and sums polyline lengths with the equirectangular
 * approximation. The Point overload of rhumbLineDestination converts degrees to radians, calls the
 * Coordinate version and converts the result back; BufferCalculator builds its circles through it.
 */
package com.solnoria.geospatial

import kotlin.jvm.JvmStatic
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.tan

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.algorithm.Angle
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Point

object LineCalculator {

    // great circle destination on a spherical earth, input and output in degrees
    fun lineDestination(xInDegree: Double, yInDegree: Double, azimuthInDegree: Double, distanceToTravelInMeters: Double): Coordinate {
        // Angular distance in radians; e.g. 111,195 m gives about 0.017453, one degree.
        val distDividedByRadianOfEarth = distanceToTravelInMeters / 6.371E6
        val bearing = Math.toRadians(azimuthInDegree)
        val lat = Math.toRadians(yInDegree)
        val lon = Math.toRadians(xInDegree)
        val sinLat = sin(lat)
        val cosDistDividedByRadPlanet = cos(distDividedByRadianOfEarth)
        val sinDistDividedByRadPlanet = sin(distDividedByRadianOfEarth)
        val latDest = asin(
            sinLat * cosDistDividedByRadPlanet
                    + cos(lat) * sinDistDividedByRadPlanet * cos(bearing)
        )
        val lonDest = lon + atan2(
            sin(bearing) * sinDistDividedByRadPlanet * cos(lat),
            cosDistDividedByRadPlanet - sinLat * sin(latDest)
        )
        val latDegDest = Math.toDegrees(latDest)
        val lonDegDest = Math.toDegrees(lonDest)
        return Coordinate(lonDegDest, latDegDest)
    }

    // rhumb line destination, coordinates and azimuth in radians
    fun rhumbLineDestination(xInDegree: Double, yInDegree: Double, azimuthInDegree: Double, distanceToTravelInMeters: Double): Coordinate {
        // Every argument except the distance is treated as radians: the azimuth goes straight into
        // cos and sin, and the Point overload passes already converted values.
        val distDividedByRadianOfEarth = distanceToTravelInMeters / 6.371E6

        val changeInLatitude: Double = distDividedByRadianOfEarth * cos(azimuthInDegree)
        var latDest: Double = yInDegree + changeInLatitude

        // deltaPsi is the change in Mercator-stretched latitude; the latitude change divided by it
        // scales east-west travel.
        val deltaPsi: Double = ln(tan(latDest / 2.0 + PI / 4.0) / tan(yInDegree / 2.0 + PI / 4.0))

        // Below the threshold, the division would be unstable, so cos of the start latitude is
        // used instead, which is the limit for a due east or west course.
        val q: Double = if (abs(deltaPsi) > 10e-12) {
            changeInLatitude / deltaPsi
        } else {
            // E-W line gives deltaPsi=0
            cos(yInDegree)
        }

        val changeInLongitude: Double = distDividedByRadianOfEarth * sin(azimuthInDegree) / q
        val lonDest: Double = xInDegree + changeInLongitude

        // A latitude past a pole is folded back; e.g. 1.7 rad becomes π − 1.7 ≈ 1.44. Longitude is
        // not normalized and may leave -π to π.
        if (abs(latDest) > PI / 2) {
            latDest = if (latDest > 0) {
                PI - latDest
            } else {
                -PI - latDest
            }
        }
        return Coordinate(lonDest, latDest)
    }

    @JvmStatic
    fun rhumbLineDestination(point: Point, azimuthInRad: Double, distanceToTravelInMeters: Double): Point {
        val result = rhumbLineDestination(Angle.toRadians(point.x), Angle.toRadians(point.y), azimuthInRad, distanceToTravelInMeters)
        // Overwrites the new Coordinate in place, turning the radian result back into degrees
        // before it is wrapped as a Point.
        result.x = Angle.toDegrees(result.x)
        result.y = Angle.toDegrees(result.y)
        return SpatialConstants.GEOMETRY_FACTORY.createPoint(result)
    }

    fun eaLength(lineString: LineString): Double {
        var sum = 0.0
        val coordinates = lineString.coordinates
        // Sums each consecutive coordinate pair, reading x as longitude and y as latitude in
        // degrees; fewer than two coordinates give 0.0.
        for (i in 1 until coordinates.size) {
            val x1 = coordinates[i-1].x
            val y1 = coordinates[i-1].y
            val x2 = coordinates[i].x
            val y2 = coordinates[i].y
            sum += DistanceCalculator.equirectangularApproximationDistance(
                Angle.toRadians(x1),
                Angle.toRadians(y1),
                Angle.toRadians(x2),
                Angle.toRadians(y2)
            )
        }
        return sum
    }

}
