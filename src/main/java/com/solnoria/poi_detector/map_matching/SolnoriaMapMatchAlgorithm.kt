package com.solnoria.poi_detector.map_matching

import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import java.util.Queue
import kotlin.math.log10
import com.google.common.collect.EvictingQueue

/**
 * Map match algorithm that matches a GPS location against nearby ways.
 */
class SolnoriaMapMatchAlgorithm(
    private val logger: Logger
) {
    /**
     * Recent match results, with null entries for updates that found no match, so gaps fill the
     * window without counting as a road.
     */
    private val previousBestCandidates: Queue<NullableQueueElement<Candidate>> = EvictingQueue.create<NullableQueueElement<Candidate>>(10)
    private val errorVector = ErrorVector(logger)

    /**
     * Projects a GPS location to nearby ways
     * @param gpsLocation is the GPS location that currently is map matched
     * @param nearbyWays is the nearby ways
     * @return a list of candidates, one per projection
     */
    fun projectGpsLocationToWays(gpsLocation: GpsLocation, nearbyWays: Set<Way>): ArrayList<Candidate> {
        val candidates = arrayListOf<Candidate>()
        nearbyWays.forEach { way ->
            // project the GPS location
            val projection = way.project(gpsLocation)

            candidates.add(Candidate(projection, way))
        }
        return candidates
    }

    private fun calculateHistoryScore(candidates: ArrayList<Candidate>) {
        candidates.forEach {
            // for each road in the list, check if we have been on it in the recent lookback window period
            val candidatesWithRoads = previousBestCandidates.filter { candidate -> candidate.value != null }
            val previousCandidateRoads = candidatesWithRoads.map { candidate ->
                candidate.value!!
            }

            // The way itself is seeded as inspected and reached, so a previous match on the same
            // way also counts.
            val distinctWaysNearby = findDistinctWaysNearbyWay(it.way, arrayListOf(it.way), 0.0, arrayListOf(it.way))
            var count = 0
            // Each history entry whose way is within reach adds one, so repeated matches on one
            // road raise the count.
            previousCandidateRoads.forEach { _value ->
                if (distinctWaysNearby.any { road -> road.equalsExact(_value.way) }) {
                    count++
                }
            }
            // calculate score from count
            val minCount = 0.0
            val maxCount = 10.0
            val maxScore: Double = 10.0

            // log10 of the scaled value, floored at 0: a product of 1 or less scores 0 (log10(0)
            // is negative infinity), and a product of 10 scores 1.
            it.historyScore = log10(MapMatchHelper.minMaxNormalization(
                count.toDouble(),
                minCount,
                maxCount
            ) * maxScore).coerceAtLeast(0.0)
        }
    }

    private fun findDistinctWaysNearbyWay(
        way: Way,
        inspectedWays: ArrayList<Way>,
        distance: Double,
        distinctWaysReached: ArrayList<Way>
    ): ArrayList<Way> {
        // stop exploring ways if we have walked a certain distance from the source way
        if (distance > 200) {
            return distinctWaysReached
        }
        val neighbouringWays = if (way.isOneWay) {
            way.adjacentWaysToSource
        } else {
            way.adjacentWays
        }
        for (neighbouringWay in neighbouringWays) {
            // avoid looking in already inspected ways
            if (inspectedWays.any { it.equalsExact(neighbouringWay) }) {
                // neighbouring way has already been inspected
                continue
            }

            if (!distinctWaysReached.any { it.equalsExact(neighbouringWay) }) {
                distinctWaysReached.add(neighbouringWay)
            }

            // add neighbouring way, to avoid looking it up again
            val newInspectedWays = arrayListOf<Way>()
            newInspectedWays.addAll(inspectedWays)
            // Each branch gets its own copy, which also marks all siblings as inspected so
            // recursion does not step back into this level. distinctWaysReached is shared across
            // all branches.
            newInspectedWays.addAll(neighbouringWays)
            // recurse self with neighbouring way as source
            findDistinctWaysNearbyWay(neighbouringWay, newInspectedWays, neighbouringWay.length + distance, distinctWaysReached)
        }
        return distinctWaysReached
    }

    private fun filterValidCandidates(
        candidates: ArrayList<Candidate>
    ): ArrayList<Candidate> {
        /*  When any candidate is on a motorway, only keep motorways and ways that have a speed limit.
        */
        if (candidates.isEmpty()) {
            return candidates
        }

        // if ways are motorway, and if they have speed limit
        if (candidates.any { it.way.isMotorway }) {
            // Without a motorway candidate nothing is removed. With one, non-motorway ways that
            // lack a speed limit are dropped.
            return ArrayList(candidates.filter { it.way.isMotorway || it.way.speedLimit != null })
        }
        return candidates
    }

    companion object {
        private const val TAG = "AcmeAppSolnoriaMapMatchAlgorithm"
    }

    /**
     * Runs the map match algorithm on the GPS location
     * @param gpsLocation is the GPS location
     * @return the candidate (the way we are currently located) or null
     */
    fun mapMatch(gpsLocation: GpsLocation, nearbyWays: Set<Way>): Candidate? {
        if (!gpsLocation.hasHeading()) {
            // skip map matching if no heading is present
            logger.information(TAG, "Skipping map match since no heading is present")
            return null
        }

        // apply error vector to gps coordinate
        val gpsLocationWithCorrectLocation = errorVector.correct(gpsLocation)

        // project the GPS location to nearby streets
        val candidates = projectGpsLocationToWays(gpsLocationWithCorrectLocation, nearbyWays)

        // calculate history score for each candidate
        calculateHistoryScore(candidates)

        val previousBestCandidate = previousBestCandidates.peek()?.value

        // calculate score
        MapMatchHelper.calculateTotalMapMatchScore(candidates, previousBestCandidate)

        // take candidates with score >= 0.5
        val filteredCandidates = candidates.filter { it.totalMapMatchScore >= 0.5 }

        // should not include candidates not on motorways when we are on motorways (but keep ways with a speed limit)
        val validCandidates = filterValidCandidates(arrayListOf<Candidate>().apply { addAll(filteredCandidates) })

        if (validCandidates.size > 1) {
            validCandidates.sortByDescending { it.totalMapMatchScore }
        }

        val bestCandidate = validCandidates.firstOrNull()

        // Updated with the uncorrected location, and also when no candidate was found.
        errorVector.update(bestCandidate, gpsLocation)

        if (bestCandidate == null) {
            logger.debug(TAG, "No candidate")
            // A null entry keeps the history window moving on updates with no match.
            previousBestCandidates.offer(NullableQueueElement<Candidate>(null))
            return null
        }

        // Recorded before the checks below, so a candidate counts as history even when it is not
        // returned.
        previousBestCandidates.offer(NullableQueueElement(bestCandidate))
        val candidatesWithRoad = previousBestCandidates.count { it.value != null }

        logger.debug(TAG, bestCandidate.way.toText())

        // Only return the candidate once enough recent matches exist and it has a speed limit
        if (candidatesWithRoad < 4) {
            return null
        }

        if (bestCandidate.way.speedLimit == null) {
            return null
        }

        return bestCandidate

    }
}
