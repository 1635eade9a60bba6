/*
 * Represents a GPS fix snapped onto a way segment: it is itself a Point at projectedPoint's
 * coordinates and keeps the raw GpsLocation, the segment and the distances to the way's ends. The
 * constructor derives the distance error, heading error, segment heading and direction, and
 * parceling writes only the constructor arguments. predictOnProjection moves the snapped point
 * ahead along a path by speed times elapsed time and snaps the result with Way.project.
 */
package com.solnoria.geospatial

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.solnoria.geospatial.extensions.absoluteHeadingDifference
import com.solnoria.geospatial.extensions.asMapboxLineString
import com.solnoria.geospatial.extensions.positiveAngleDegrees
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.geospatial.types.way.Way

import java.time.Clock
import java.time.Duration
import java.time.Instant

import kotlin.math.atan2
import kotlin.math.min

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.linearref.LengthIndexedLine
import org.locationtech.jts.linearref.LocationIndexedLine
import org.locationtech.jts.geom.LineSegment
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Point

/**
 * Class that represents a point on a way resulting from [Way.project]
 *
 * This class is backed by the [projectedPoint] property.
 */
class Projection(
    val position: GpsLocation,
    val projectedPoint: Point,
    val lineSegment: LineSegment,
    val isOneWay: Boolean,
    val distanceToStartPoint: Double,
    val distanceToEndPoint: Double,
) : Point(projectedPoint.coordinateSequence, projectedPoint.factory), Parcelable {

    /**
     * Tells whether the GPS heading better matches travel from p0 to p1 or from p1 to p0.
     */
    enum class Direction {
        SameAsWayDirection,
        ReverseOfWayDirection
    }

    /**
     * Meters between the raw fix and the snapped point, by haversine over their nearest points;
     * this runs before the init block.
     */
    val distanceErrorMeters: Double = DistanceCalculator.haversineDistance(position, this)
    val headingErrorRadians: Double
    val lineSegmentHeading: Double
    val projectedHeading: Double
    val direction: Direction

    init {
        // calculate the error we have in headingTarget degrees, assuming the way is what we project to
        val (headingDifference, headingDirection) = calculateHeadingDifferenceWithDirection(
            lineSegment,
            position.heading,
            isOneWay
        )

        // The factor equals π/180, turning the degree difference into radians; e.g. 10 degrees
        // gives about 0.1745.
        headingErrorRadians = headingDifference * 0.017453292519943295

        lineSegmentHeading = calculateLineSegmentHeading(lineSegment)

        // If the road is one way or we are going in the right direction
        // we let the line segment determine projected headingTarget
        // Otherwise the reversed line segment heading is used
        projectedHeading = when {
            isOneWay -> lineSegmentHeading
            headingDirection == Direction.ReverseOfWayDirection -> lineSegmentHeading.reverseHeading
            else -> lineSegmentHeading
        }

        direction = headingDirection
    }

    /**
     * Returns meters by haversine instead of the JTS planar distance in degrees, so any code
     * calling distance on this point gets meters.
     */
    override fun distance(geometry: Geometry): Double {
        return DistanceCalculator.haversineDistance(this, geometry)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in Creator.createFromParcel. The boolean goes out as 1
     * or 0, and derived fields are not written because the constructor recomputes them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        position.writeToParcel(dest, flags)
        dest.writeSerializable(projectedPoint)
        dest.writeSerializable(lineSegment)
        dest.writeInt(if (isOneWay) 1 else 0)
        dest.writeDouble(distanceToStartPoint)
        dest.writeDouble(distanceToEndPoint)
    }

    private fun calculateHeadingDifferenceWithDirection(
        lineSegment: LineSegment,
        gpsHeading: Double,
        isOneWay: Boolean
    ): Pair<Double, Direction> {
        val segmentForwardHeading = BearingCalculator.azimuth(lineSegment.p0, lineSegment.p1) * 57.29577951308232
        val segmentReverseHeading = BearingCalculator.azimuth(lineSegment.p1, lineSegment.p0) * 57.29577951308232

        val forwardHeadingDifference = gpsHeading.absoluteHeadingDifference(segmentForwardHeading)
        if (isOneWay) {
            return forwardHeadingDifference to Direction.SameAsWayDirection
        }

        val reverseHeadingDifference = gpsHeading.absoluteHeadingDifference(segmentReverseHeading)
        // E.g. on a two-way segment with a forward difference of 170 and a reverse difference of
        // 10, the minimum is 10, which is not the forward value, so the result is 10 with
        // ReverseOfWayDirection.
        val headingDifference = min(forwardHeadingDifference, reverseHeadingDifference)
        // ties count as the way's own direction
        val forwardIsClosest = headingDifference == forwardHeadingDifference

        return if (forwardIsClosest) {
            headingDifference to Direction.SameAsWayDirection
        } else {
            headingDifference to Direction.ReverseOfWayDirection
        }
    }

    private fun calculateLineSegmentHeading(lineSegment: LineSegment): Double {
        return lineSegment.p0.positiveAngleDegrees(lineSegment.p1)
    }

    /**
     * Reads the fields in the order writeToParcel wrote them and maps the int back to a boolean;
     * passing them through the constructor recomputes the derived values.
     */
    class Creator : Parcelable.Creator<Projection> {
        override fun createFromParcel(source: Parcel): Projection {
           return Projection(
                GpsLocation.CREATOR.createFromParcel(source),
                source.readSerializable() as Point,
                source.readSerializable() as LineSegment,
                source.readInt() != 0,
                source.readDouble(),
                source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Projection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Projection> = Creator()

        /**
         * Returns a new Projection whose position heading is the segment heading, reversed when
         * reverse is true. The constructor then re-evaluates heading error, direction and
         * projected heading against it, while the point, segment and end distances are reused.
         */
        fun createCopyWithLineSegmentHeadingAsProjectedHeading(
            projection: Projection,
            reverse: Boolean
        ): Projection {
            val heading = projection.lineSegmentHeading.let {
                if (reverse) it.reverseHeading else it
            }
            val headingAdjustedPosition = GpsLocation(
                projection.position.x,
                projection.position.y,
                projection.position.accuracy,
                heading,
                projection.position.speed,
                projection.position.geoFactory
            )

            return Projection(
                headingAdjustedPosition,
                projection.projectedPoint,
                projection.lineSegment,
                projection.isOneWay,
                projection.distanceToStartPoint,
                projection.distanceToEndPoint
            )
        }
    }

    fun calculateHeadingOnLine(
        lineString: LengthIndexedLine,
        index: Double,
        stepSize: Double = 0.5
    ): Double {
        // The heading comes from a chord stepSize length-index units long that ends at index, or
        // starts there when index is within stepSize of the line's start; if neither fits,
        // projectedHeading is kept.
        val maxLength = lineString.endIndex
        val prevIndex = (index - stepSize).takeIf { it >= 0.0 }
        val nextIndex = (index + stepSize).takeIf { it <= maxLength }

        val prevPoint: Coordinate
        val nextPoint: Coordinate

        if (prevIndex != null) {
            prevPoint = lineString.extractPoint(prevIndex)
            nextPoint = lineString.extractPoint(index)
        } else if (nextIndex != null) {
            prevPoint = lineString.extractPoint(index)
            nextPoint = lineString.extractPoint(nextIndex)
        } else {
            return projectedHeading
        }

        val dx = nextPoint.x - prevPoint.x
        val dy = nextPoint.y - prevPoint.y
        if (dx == 0.0 && dy == 0.0) return projectedHeading
        // atan2(dy, dx) measures counterclockwise from the +x axis, and the result is shifted into
        // [0, 360); e.g. dx 0 and dy -1 give -90 + 360 = 270.
        return (Math.toDegrees(atan2(dy, dx)) + 360.0) % 360.0
    }

    fun predictOnProjection(poi: MovingPoi, traversablePathList: MutableList<TraversablePath>, clock: Clock): Projection? {
        // Elapsed time in fractional seconds; e.g. 1500 ms gives 1.5, and at 10 m/s the prediction
        // distance is 15 m. A timestamp later than the clock is clamped to 0 s, giving distance 0.
        val deltaTime = Duration.between(poi.gpsTimestamp, Instant.now(clock)).toMillis() / 1000.0
        var distanceSum = 0.0
        val predictionDistance = poi.speedInMs * deltaTime.coerceAtLeast(0.0)
        val it = traversablePathList.iterator()
        while (it.hasNext()) {
            val distanceRemaining = predictionDistance - distanceSum
            val tp = it.next()
            val way = tp.underlyingWay
            // Entries without a way are skipped, but when the last entry has none, this projection
            // is returned unchanged.
            if(way == null) {
                if(!it.hasNext()){
                    return this
                }
                continue
            }
            val locationIndexedLine = LocationIndexedLine(way.lineString)
            // A way entered at its start is travelled toward its end, and one entered at its end
            // toward its start.
            val exitLocation = if (tp.entry == TraversablePath.Entry.ENTRY_AT_START) {
                locationIndexedLine.endIndex
            } else {
                locationIndexedLine.startIndex
            }

            val coordinate = Coordinate(projectedPoint.x, projectedPoint.y)
            // The part of the way from the location nearest this projection's point to the exit
            // end.
            val segment = locationIndexedLine.extractLine(locationIndexedLine.indexOf(coordinate), exitLocation) as LineString

            val wayLine = segment.coordinates.asMapboxLineString()
            val wayLength = TurfMeasurement.length(wayLine, TurfConstants.UNIT_METERS)
            // This way's remainder is used up: its length is added to the sum, and when more
            // entries follow, the entry is removed from the caller's list, which shortens that
            // list as a side effect.
            if (wayLength < distanceRemaining) {
                distanceSum += TurfMeasurement.length(wayLine, TurfConstants.UNIT_METERS)
                if (it.hasNext()) {
                    Log.d(
                        "Projection",
                        "Remainder of way is shorter than prediction distance for way ${tp.wayId}, iterating to next way in path"
                    )
                    it.remove()
                    continue
                }
                // When the last entry is too short, the fix is placed at the segment's end with
                // the current projected heading and fixed accuracy and speed, then snapped onto
                // the way.
                val endPoint = segment.endPoint
                val projection = GpsLocation(endPoint.x, endPoint.y, 0.0, projectedHeading, 10.0, SpatialConstants.GEOMETRY_FACTORY)
                Log.d("Projection", "No more ways in path, returning projection of end points (${projection.x},${projection.y}) on last way in path")
                return way.project(projection)
            }

            val lineString = LengthIndexedLine(segment)
            // Scales the fraction in meters onto the length index; e.g. 30 m left on a 120 m
            // segment with endIndex 0.004 gives 0.001, a quarter of the way along.
            val pointLength = (distanceRemaining / wayLength) * lineString.endIndex
            val targetPoint = lineString.extractPoint(pointLength)
            val headingTarget = calculateHeadingOnLine(lineString, lineString.indexOf(targetPoint))

            val movedPoint = way.lineString.factory.createPoint(Coordinate(targetPoint.x, targetPoint.y))
            Log.d("Projection", "Returning projection on way ${tp.wayId} with headingTarget $headingTarget")
            // Snaps the predicted point using the POI's accuracy and speed and the heading sampled
            // at that spot on the segment.
            return way.project(GpsLocation(movedPoint.x, movedPoint.y, poi.accuracy.toDouble(), headingTarget, poi.speedInMs, SpatialConstants.GEOMETRY_FACTORY))
        }
        // Each loop pass either returns or continues only when another entry follows, so null
        // comes back only for an empty list.
        return null
    }
}
