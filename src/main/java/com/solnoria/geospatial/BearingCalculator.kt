/*
 * Computes the initial great-circle bearing between two longitude/latitude points. The Coordinate
 * and Point overloads read x as longitude and y as latitude in degrees, convert both to radians,
 * and delegate to the radian overload, which does the spherical trigonometry.
 */
package com.solnoria.geospatial

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.algorithm.Angle
import org.locationtech.jts.geom.Point

object BearingCalculator {

    fun azimuth(a: Coordinate, b: Coordinate): Double {
        return azimuth(
            Angle.toRadians(a.x),
            Angle.toRadians(a.y),
            Angle.toRadians(b.x),
            Angle.toRadians(b.y)
        )
    }

    fun azimuth(
        fromLongitudeInRad: Double,
        fromLatitudeInRad: Double,
        toLongitudeInRad: Double,
        toLatitudeInRad: Double
    ): Double {
        val y = sin(toLongitudeInRad - fromLongitudeInRad) * cos(toLatitudeInRad)
        val x = cos(fromLatitudeInRad) * sin(toLatitudeInRad) -
                sin(fromLatitudeInRad) * cos(toLatitudeInRad) * cos(toLongitudeInRad - fromLongitudeInRad)
        // The result is in radians from -π to π, with 0 due north and positive values turning
        // east; e.g. going due east along the equator gives π/2.
        return atan2(y, x)
    }

    fun azimuth(a: Point, b: Point): Double {
        return azimuth(
            Angle.toRadians(a.x),
            Angle.toRadians(a.y),
            Angle.toRadians(b.x),
            Angle.toRadians(b.y)
        )
    }
}
