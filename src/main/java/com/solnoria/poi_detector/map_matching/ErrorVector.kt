package com.solnoria.poi_detector.map_matching

import com.solnoria.geospatial.BearingCalculator
import com.solnoria.geospatial.LineCalculator
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.extensions.headingDifference
import com.solnoria.geospatial.extensions.positiveHeading
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger

/**
 * ErrorVector is used to track an error between a gpsLocation and it's corresponding projection.
 * The error direction is the direction from the gpsLocation to the projectGpsLocation.
 * The error headingDiff is the difference in heading between the gpsLocation and the projection.
 * The error distance is the haversine distance between the gpsLocation and the projection.
 *
 * The state of the ErrorVector is updated every time we get a new gpsLocation.
 */
class ErrorVector(
    private val logger: Logger,
) {

    private var lastWay: Way? = null
    /**
     * Holds at most the five newest offsets, oldest first; correct() combines them.
     */
    private var errorDeltas = ArrayList<ErrorOffsetVector>()

    data class ErrorOffsetVector(
        val direction: Double,
        val distance: Double,
        val headingDiff: Double,
    )

    private fun makeAdjustedLocation(
        location: GpsLocation,
        errorDelta: ErrorOffsetVector?,
    ): GpsLocation {
        // With no history, or an averaged offset of 20 m or more (including NaN), the location is
        // returned unchanged.
        if (errorDelta == null || !(errorDelta.distance < 20.0)) {
            return location
        } else {
            logger.debug(TAG, "Correcting location: $errorDelta")

            val adjustedPoint =
                LineCalculator.lineDestination(
                    location.x,
                    location.y,
                    errorDelta.direction,
                    errorDelta.distance,
                )

            // Subtracts the averaged heading offset and wraps the result back to a positive
            // heading.
            return GpsLocation(
                adjustedPoint.x,
                adjustedPoint.y,
                location.accuracy,
                (location.heading - errorDelta.headingDiff).positiveHeading, //todo test the positive heading
                location.speed,
                SpatialConstants.GEOMETRY_FACTORY,
            )
        }
    }

    private fun getErrorDelta(): ErrorOffsetVector? {
        if (errorDeltas.isEmpty()) return null

        // Direction comes from the newest offset only, while distance and heading offset are
        // averaged. Example: distances 4, 6 and 8 give 6 m.
        val direction = errorDeltas.last().direction
        val distance = errorDeltas.map { it.distance }.average()
        val headingDiff = errorDeltas.map { it.headingDiff }.average()

        return ErrorOffsetVector(direction, distance, headingDiff)
    }

    fun correct(location: GpsLocation): GpsLocation {
        return makeAdjustedLocation(location, getErrorDelta())
    }

    /**
     * Clears offsets only; lastWay is kept.
     */
    fun reset() {
        logger.debug(TAG, "Resetting error vector")
        errorDeltas.clear()
    }

    /**
     * @param candidate pass in null if there is no projection
     */
    fun update(
        candidate: Candidate?,
        location: GpsLocation,
    ) {
        if (candidate == null) {
            logger.debug(
                TAG,
                "Resetting error vector since there is no projection",
            )
            // History is cleared, but lastWay stays from the previous update.
            reset()
            return
        }

        val projection = candidate.projection

        val distance = location.haversineDistance(projection.projectedPoint)
        val direction =
            Math.toDegrees(BearingCalculator.azimuth(location, projection.projectedPoint))
        val headingDiff =
            location.heading.headingDifference(projection.projectedHeading)

        // Switching to an unrelated way keeps the history frozen. lastWay still moves, so the next
        // update on that way adds offsets again.
        if (lastWay == null || lastWay!!.wayId == candidate.way.wayId || lastWayLeadsToCurrentWayOnly(candidate, lastWay)) {
            // we only update the error if we are still matched to the same way or the only way following it
            if (distance < 20.0) {
                val delta =
                    ErrorOffsetVector(direction, distance, headingDiff)
                logger.debug(TAG, "Adding error vector $delta")

                errorDeltas.add(delta)
                // Dropping the oldest keeps the average over the five most recent updates.
                if (errorDeltas.size > 5) errorDeltas.removeAt(0)
            } else {
                logger.debug(TAG, "Resetting error vector")
                reset()
            }
        } else {
            logger.debug(TAG, "Leaving error vector unchanged")
        }
        lastWay = candidate.way
    }

    private fun lastWayLeadsToCurrentWayOnly(
        candidate: Candidate,
        lastWay: Way?,
    ): Boolean {
        if (lastWay == null) return false
        // Either end of the previous way counts, since travel direction along it is not checked.
        // That end must have exactly one traversable path, and it must be the new way.
        return (lastWay.traversablePathsAtEnd().size == 1 && lastWay.traversablePathsAtEnd().first().wayId == candidate.way.wayId)
                || (lastWay.traversablePathsAtStart().size == 1 && lastWay.traversablePathsAtStart().first().wayId == candidate.way.wayId)
    }

    companion object {
        private val TAG = "ExamplePoiDetector" + ErrorVector::class.simpleName
    }
}
