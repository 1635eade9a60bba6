package com.solnoria.geospatial.types.way

import com.solnoria.geospatial.extensions.positiveAngleDegrees

/**
 * A way traversed in one direction, chosen by which end it is entered from.
 */
interface TraversablePath {

    /**
     * Describes on which end of the path the given entry is located
     */
    enum class Entry {
        /**
         * Entry is at the start of the path
         */
        ENTRY_AT_START,

        /**
         * Entry is at the end of the path
         */
        ENTRY_AT_END
    }

    /**
     * The entry at the start or end of the path
     */
    val entry: TraversablePath.Entry

    /**
     * The angle at which the path is entered
     */
    val entryAngle: Double

    /**
     * The angle at which the path is exited
     */
    val exitAngle: Double

    /**
     * The length of the path, by default the length of the [Way] it is based on
     */
    val distance: Double


    /**
     * The id of the way the path is based on
     */
    val wayId: String

    /**
     * The route number of the underlying Way, if no route number is present the returned route number is empty
     */
    val routeNumber: String

    val wayName: String

    /**
     * The size class of the way
     */
    val waySize: Int

    val isRoundabout: Boolean

    /**
     * The next paths that can be reached in a directed graph from this [TraversablePath]
     */
    val traversablePaths: List<TraversablePath>

    val underlyingWay: Way?

    companion object {
        // At the start it is the angle from the first point toward the second. At the end it is
        // from the last point toward the second-last. Needs at least two points.
        fun calculateEntryAngle(way: Way, entry: Entry): Double {
            return if (entry == Entry.ENTRY_AT_START) {
                way.startPoint.coordinate.positiveAngleDegrees(way.getCoordinateN(1))
            } else {
                way.endPoint.coordinate.positiveAngleDegrees(way.getCoordinateN(way.numPoints - 2))
            }
        }

        // Measured at the far end in the direction of travel. Entering at the start, it runs from
        // second-last to last. Entering at the end, it runs from second to first.
        fun calculateExitAngle(way: Way, entry: Entry): Double {
            return if (entry == Entry.ENTRY_AT_START) {
                val secondLast = way.getCoordinateN(way.numPoints - 2)
                val last = way.coordinates.last()
                secondLast.positiveAngleDegrees(last)
            } else {
                val second = way.getCoordinateN(1)
                val first = way.coordinates.first()
                second.positiveAngleDegrees(first)
            }
        }

    }

}
