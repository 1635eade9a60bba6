/*
 * Gives distances in meters on a sphere of radius 6.371E6 m, using either the haversine formula or
 * the cheaper equirectangular approximation. The radian overloads do the math. The Geometry
 * overloads first find the closest pair of points with JTS DistanceOp, read x as longitude and y
 * as latitude in degrees, and measure between those two points.
 */
package com.solnoria.geospatial

import com.solnoria.geospatial.extensions.asRad
import com.solnoria.geospatial.types.way.TraversablePath

import kotlin.jvm.JvmStatic
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import org.locationtech.jts.algorithm.Angle
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.operation.distance.DistanceOp

object DistanceCalculator {
    
    // basic simple and fast haversine formula
    @JvmStatic
    fun haversineDistance(x1InRad: Double, y1InRad: Double, x2InRad: Double, y2InRad: Double): Double {
        val dLat = (y2InRad - y1InRad) / 2
        val dLon = (x2InRad - x1InRad) / 2

        val a = sin(dLat) * sin(dLat) + cos(y1InRad) * cos(y2InRad) * sin(dLon) * sin(dLon)

        // c is the central angle in radians, so multiplying by the radius gives arc length; e.g.
        // one degree of latitude (c ≈ 0.017453) comes to about 111,195 m.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return 6.371E6 * c
    }
    @JvmStatic
    fun haversineDistance(geom1: Geometry, geom2: Geometry): Double {
        val nearestPointPair = DistanceOp(geom1, geom2)
        val points = nearestPointPair.nearestPoints()
        val point1 = points[0]
        val point2 = points[1]

        return haversineDistance(
            Angle.toRadians(point1.x),
            Angle.toRadians(point1.y),
            Angle.toRadians(point2.x),
            Angle.toRadians(point2.y)
        )
    }

    @JvmStatic
    fun equirectangularApproximationDistance(x1InRad: Double, y1InRad: Double, x2InRad: Double, y2InRad: Double): Double {
        // The longitude difference is shrunk by the cosine of the mean latitude, then Pythagoras
        // is applied on the flat result, which holds up only over short distances.
        val darg1 = (x2InRad - x1InRad) * cos((y2InRad + y1InRad) / 2)
        val darg2 = y2InRad - y1InRad
        return sqrt(darg1 * darg1 + darg2 * darg2) * 6.371E6
    }

    @JvmStatic
    fun equirectangularApproximationDistance(geom1: Geometry, geom2: Geometry): Double {
        val nearestPointPair = DistanceOp(geom1, geom2)
        val points = nearestPointPair.nearestPoints()
        val point1 = points[0]
        val point2 = points[1]
        return equirectangularApproximationDistance(
            Angle.toRadians(point1.x),
            Angle.toRadians(point1.y),
            Angle.toRadians(point2.x),
            Angle.toRadians(point2.y)
        )
    }

    @JvmStatic
    fun haversineDistance(traversablePath: TraversablePath): Double {
        // Only the underlying way's two end points are used, so a curved way yields the
        // straight-line distance between them, and a missing way or end point yields 0.
        val startPoint = traversablePath.underlyingWay?.startPoint
        val endPoint = traversablePath.underlyingWay?.endPoint
        if (startPoint == null || endPoint == null)
            return 0.0
        return haversineDistance(
            startPoint.x.asRad,
            startPoint.y.asRad,
            endPoint.x.asRad,
            endPoint.y.asRad,
        )
    }

}
