/*
 * Holds a GPS fix snapped onto a road line segment, as a JTS Point at the snapped coordinates. Two
 * error measures are computed once, at construction. One is the great-circle distance from the fix
 * to the snapped point. The other is the angle between the fix's heading and the segment's
 * direction, in radians. For segments that are not one-way, the heading error uses whichever of
 * the segment's two directions is closer to the fix's heading.
 */
package com.solnoria.poi_detector.map

import com.solnoria.geospatial.BearingCalculator
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.extensions.headingDifference
import com.solnoria.geospatial.types.GpsLocation
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.LineSegment
import org.locationtech.jts.geom.Point
import kotlin.math.PI
import kotlin.math.min

internal class Projection(
    val position: GpsLocation,
    projectedPoint: Point,
    lineSegment: LineSegment,
    isOneWay: Boolean,
    val isEndPoint: Boolean,
) : Point(projectedPoint.coordinateSequence, projectedPoint.factory) {
    val distanceErrorMeters: Double = DistanceCalculator.haversineDistance(position, this)

    /**
     * The GPS heading is truncated to whole degrees before comparing, so 90.7 is treated as 90.
     */
    val headingErrorRadians: Double =
        calculateGpsLocationAndLineSegmentHeadingDifferenceDegrees(
            lineSegment,
            position.heading.toInt(),
            isOneWay,
        ) * (PI / 180.0)

    override fun distance(geometry: Geometry): Double = DistanceCalculator.haversineDistance(this, geometry)

    private fun calculateGpsLocationAndLineSegmentHeadingDifferenceDegrees(
        lineSegment: LineSegment,
        gpsHeading: Int,
        isOneWay: Boolean,
    ): Int {
        val lineSegmentStartPoint = lineSegment.p0
        val lineSegmentEndPoint = lineSegment.p1

        // The azimuth is converted from radians to degrees and truncated toward zero.
        val lineSegmentHeading =
            (BearingCalculator.azimuth(lineSegmentStartPoint, lineSegmentEndPoint) * (180.0 / PI))
                .toInt()

        val lineSegmentReverseHeading =
            (BearingCalculator.azimuth(lineSegmentEndPoint, lineSegmentStartPoint) * (180.0 / PI))
                .toInt()

        val normalHeadingDifference = gpsHeading.headingDifference(lineSegmentHeading)
        // On a one-way segment only the forward direction counts.
        if (isOneWay) return normalHeadingDifference

        // Two-way segments can be driven in either direction, so take the closer heading
        return min(normalHeadingDifference, gpsHeading.headingDifference(lineSegmentReverseHeading))
    }
}
