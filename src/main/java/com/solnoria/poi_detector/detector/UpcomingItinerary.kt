package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.extensions.absoluteHeadingDifference
import com.solnoria.geospatial.types.way.TraversablePath

/**
 * Contains algorithm(s) to predict the likely path the traveler will take next
 */
object UpcomingItinerary {

    /**
     * Calculates and returns the TraversablePath's that the traveler is likely to follow and that is as long as
     * [preferredTravelDistance]
     */
    fun predictUpcomingItinerary(
        path: TraversablePath,
        preferredTravelDistance: Double,
        /** accumulated [TraversablePath.distance] what the traveler will travel between the originating [path] and
         * the final path returned. It will be zero for the first (initial) path */
        accumulatedDistance: Double = 0.0,
        /** paths that were visited so far on the tour */
        visitedPaths: Set<TraversablePath> = setOf()
    ): List<TraversablePath> {
        // This adds the successors of the current path, not the path itself. The next call then
        // never steps onto a sibling of the chosen candidate.
        val thisVisitedPaths = visitedPaths + path.traversablePaths.toSet()

        // is itinerary long enough?
        if (accumulatedDistance > preferredTravelDistance) {
            // The test is strict, so a total equal to the limit takes one more step. Example: with
            // a limit of 100 and successors of 60 then 50, the totals are 60, then 110. The result
            // is [start, 60-path, 50-path].
            return listOf(path)
        }

        // search for all paths the traveler could take to continue the traversed path
        val candidatePaths =
            path.traversablePaths.filter { waySuccessor ->
                // exclude visited ways
                val wayAlreadyVisited = visitedPaths.contains(waySuccessor)

                // exclude U-turns
                val isUTurn = waySuccessor.entryAngle.absoluteHeadingDifference(path.exitAngle) > 110.0

                // ignore candidate if a better alternative exists that connects better.
                // also ignore the candidate if there are better alternative candidates with larger way size
                val betterCandidateExists = path.traversablePaths.any {
                    // Compares against all successors, including visited ones and U-turns, so
                    // those can still suppress a candidate. Only ties in both size and angle leave
                    // more than one candidate.
                    it != waySuccessor &&
                            (
                                    ((it.waySize >= waySuccessor.waySize) &&
                                    (path.exitAngle.absoluteHeadingDifference(it.entryAngle)
                                            < path.exitAngle.absoluteHeadingDifference(waySuccessor.entryAngle))
                                    )
                                    ||
                                            it.waySize > waySuccessor.waySize
                                    )
                }

                !wayAlreadyVisited && !isUTurn && !betterCandidateExists
            }

        // no path found that could be traversed to next?
        return if (candidatePaths.isEmpty()) {
            // A dead end, or every successor filtered out, ends the itinerary at this path.
            listOf(path)
        } else {
            // only one candidate might be easy to predict
            val candidate = candidatePaths.first()

            // return the way found and add the upcoming itinerary of the next path as well
            listOf(path) + predictUpcomingItinerary(
                candidate, preferredTravelDistance,
                accumulatedDistance + candidate.distance,
                thisVisitedPaths
            )
        }
    }
}
