package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.geospatial.types.way.TraversablePathImpl
import com.solnoria.poi_detector.map_matching.Candidate

/**
 * calculates the upcoming [CandidateItinerary] that this [Candidate] could take from the candidates position.
 */
fun Candidate.predictUpcomingItinerary(
    /** preferred [TraversablePath.distance] for the upcoming itinerary */
    preferredTravelDistance: Double
): CandidateItinerary {
    // identify from which direction the [projection] will be entered on the way
    val (entry, distance) =
        if (this.projection.direction == Projection.Direction.SameAsWayDirection) {
            // entry from the start of the way
            Pair(
                TraversablePath.Entry.ENTRY_AT_START,
                this.projection.distanceToEndPoint
            )
        } else {
            // entry from the end of the way
            Pair(
                TraversablePath.Entry.ENTRY_AT_END,
                this.projection.distanceToStartPoint
            )
        }

    // calculate the queue
    val candidateQueue = UpcomingItinerary.predictUpcomingItinerary(
        TraversablePathImpl(way, entry, distance),
        preferredTravelDistance
    )

    // The queue starts with the candidate's own way, entered from the side the projection faces.
    // Its distance is only the stretch left to that way's exit end, and it never counts toward
    // preferredTravelDistance, since accumulation starts at zero.
    return CandidateItinerary(candidateQueue, 0.0, Double.MAX_VALUE)
}
