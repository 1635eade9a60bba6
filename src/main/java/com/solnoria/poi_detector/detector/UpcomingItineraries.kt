package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.extensions.absoluteHeadingDifference
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.geospatial.types.way.TraversablePath.Entry.ENTRY_AT_START
import com.solnoria.geospatial.types.way.TraversablePathImpl
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map_matching.Candidate
import org.locationtech.jts.geom.Point

/**
 * File-private log tag, separate from the TAG in PoiOnRoadNetworkDetector's companion.
 */
private const val TAG = "SolnoriaAppPoiDetectorPredictUpcomingItinerary"

/**
 * Predicts future [TraversablePath]s.
 *
 * @param logger logger for debug output.
 */
internal class UpcomingItineraries(private val logger: Logger) {

    /**
     * The cache is read by the reuse check and replaced only after a non-roundabout prediction.
     */
    private var currentUpcomingItineraries = listOf<CandidateItinerary>()

    sealed class ReusableState {
        object NotReusable : ReusableState()

        /**
         * Indicates that the itineraries can be reused.
         */
        class Reusable(val distanceConsumed: Double) : ReusableState()
    }

    /**
     * One immutable snapshot of a search branch. A nearestSharpTurnAtDistance of Double.MAX_VALUE
     * means no sharp turn yet.
     */
    data class Frame(
        val path: TraversablePath,
        val accumulatedDistance: Double,
        val accumulatedTurnAngle: Double,
        val nearestSharpTurnAtDistance: Double,
        val itinerarySoFar: List<TraversablePath>,
        val visitedPaths: Set<TraversablePath>
    )

    /**
     * Predict upcoming traversable paths with a limit to the travelling distance to speed up the calculation of potential itineraries for a given start traversable path
     * and sorts the results by turn factor.
     *
     * @param startPath start path for searching upcoming itineraries.
     * @param preferredTravelDistance prefer traversing paths for this distance.
     * @param accumulatedDistance the distance we have traveled so far. This also includes the distance already traveled on the traversable path.
     * @param accumulatedTurnAngle the turn angle accumulated so far
     * @return a list of upcoming candidate traversable paths sorted by turn factor.
     *         The more straight a route is, the lower its turn factor.
     */
    fun predictUpcomingItineraries(
        startPath: TraversablePath, preferredTravelDistance: Double, accumulatedDistance: Double, accumulatedTurnAngle: Double
    ): List<CandidateItinerary> {
        /**
         * A reused result keeps the earlier order and roundabout paths, and is not sorted again.
         */
        val upcomingItineraries = when (val reusableState = mayReuseCurrentUpcomingItineraries(startPath, preferredTravelDistance)) {
            is ReusableState.Reusable -> rebuildCurrentUpcomingItineraries(startPath, reusableState.distanceConsumed)

            is ReusableState.NotReusable -> {
                logger.debug(TAG, "Cannot reuse current upcoming itineraries - predicting new")
                // A roundabout start path is returned directly without replacing the current itineraries.
                if (startPath.isRoundabout) return addRoundaboutPath(listOf(CandidateItinerary(listOf(), 0.0, Double.MAX_VALUE)), startPath)
                addRoundaboutIfExists(sortByStraightness(predictUpcomingItinerariesUnsortedIterative(
                    startPath,
                    preferredTravelDistance,
                    accumulatedDistance,
                    accumulatedTurnAngle
                )))
            }
        }

        currentUpcomingItineraries = upcomingItineraries
        return upcomingItineraries
    }

    private fun rebuildCurrentUpcomingItineraries(startPath: TraversablePath, distanceConsumed: Double): List<CandidateItinerary> {
        return currentUpcomingItineraries.map {
            CandidateItinerary(
                pathList = listOf(startPath) + it.pathList.drop(1),
                accumulatedTurnAngle = it.accumulatedTurnAngle,
                nearestSharpTurnAtDistance = it.nearestSharpTurnAtDistance - distanceConsumed,
                roundaboutPath = it.roundaboutPath
            )
        }
    }

    private fun addRoundaboutIfExists(itineraries: List<CandidateItinerary>): List<CandidateItinerary> {
        if (itineraries.isEmpty()) return emptyList()
        // Each itinerary is updated in place. Its roundabout ring is found from its last path,
        // which is a roundabout path when the search stopped on one. An empty path list gives no
        // roundabout.
        for (itinerary in itineraries.reversed()) {
            itinerary.roundaboutPath = findRoundaboutTraversablePaths(itinerary.pathList.lastOrNull())
        }
        return itineraries
    }

    private fun addRoundaboutPath(itineraries: List<CandidateItinerary>, startPath: TraversablePath): List<CandidateItinerary> {
        if (itineraries.isEmpty()) return emptyList()
        for (itinerary in itineraries.reversed()) {
            itinerary.roundaboutPath = findRoundaboutTraversablePaths(startPath)
        }
        return itineraries
    }

    /**
     * Predict upcoming traversable paths with a limit to the travelling distance to speed up the calculation of potential itineraries for a given candidate
     * and sorts the results by turn factor.
     *
     * @param candidate the candidate to predict upcoming traversable paths for.
     * @param preferredTravelDistance prefer traversing paths for this distance.
     * @return a list of upcoming candidate traversable paths sorted by turn factor.
     *         The more straight a route is, the lower its turn factor.
     */
    fun predictUpcomingItineraries(candidate: Candidate, preferredTravelDistance: Double): List<CandidateItinerary> {
        // Travelling along the way means entering at its start with the distance left to its end
        // point. Otherwise the way is entered at its end, with the distance left to its start
        // point.
        val (startEntry, accumulatedDistance) = when (candidate.projection.direction) {
            Projection.Direction.SameAsWayDirection -> TraversablePath.Entry.ENTRY_AT_START to candidate.projection.distanceToEndPoint
            else -> TraversablePath.Entry.ENTRY_AT_END to candidate.projection.distanceToStartPoint
        }
        val startPath = TraversablePathImpl(candidate.way, startEntry, accumulatedDistance)
        val upcomingItineraries = predictUpcomingItineraries(
            startPath = startPath,
            preferredTravelDistance = preferredTravelDistance,
            accumulatedDistance = accumulatedDistance,
            accumulatedTurnAngle = 0.0
        )
        logger.debug(TAG, "Found itineraries with distances ${upcomingItineraries.map { it.distance }} and turnFactors ${upcomingItineraries.map { it.turnFactor }}")
        return upcomingItineraries
    }

    /**
     * Sort itineraries by their turn factor, straightest first.
     */
    private fun sortByStraightness(itineraries: List<CandidateItinerary>) = itineraries.sortedWith { a, b -> a.turnFactor.compareTo(b.turnFactor) }

    /**
     * Sort traversable paths by how big they are.
     */
    private fun sortBySize(paths: List<TraversablePath>) = paths.sortedWith { a, b ->
        // Order paths descending by their size, bigger one first.
        b.waySize.compareTo(a.waySize)
    }

    /**
     * Get the traversable path that is the most straight.
     *
     * @param paths the paths we want to get the most straight path from.
     * @param currentTraversablePath the comparison base.
     * @return the most straight traversable path or null if nothing found.
     */
    private fun straightestOrNull(paths: List<TraversablePath>, currentTraversablePath: TraversablePath) = when {
        // A single path is returned whatever its angle. With several paths, one is picked only if
        // at least one is within 45°, and the closest heading wins, so that winner is always
        // within 45°. An empty list gives null.
        paths.size == 1 || paths.any { isAcceptableTurnAngle(it, currentTraversablePath, 45) } -> paths
        else -> null
    }?.sortedWith { a, b ->
        // The closer the heading angle from the current path's exit to a path's entry is to 0.0, the earlier it is sorted.
        a.entryAngle.absoluteHeadingDifference(currentTraversablePath.exitAngle).compareTo(b.entryAngle.absoluteHeadingDifference(currentTraversablePath.exitAngle))
    }?.firstOrNull()

    /**
     * Get traversable paths reachable from a given path.
     *
     * @param path the path to query traversable paths from
     * @param visitedPaths all the paths, that have been visited/used to drive along. We want to avoid overlaps.
     * @return traversable paths reachable from a given path.
     */
    private fun findTraversablePaths(path: TraversablePath, visitedPaths: Set<TraversablePath>): List<TraversablePath> {
        // Do not return paths that were already visited -> avoid overlaps!
        val candidatePaths = path.traversablePaths.filterNot { visitedPaths.contains(it) }
        // Do not return paths that are roundabout, they are handled somewhere else.
        val candidatePathsWithoutRoundabout = candidatePaths.filterNot { it.isRoundabout }
        // Fast exit.
        if (candidatePathsWithoutRoundabout.size <= 1) return candidatePathsWithoutRoundabout

        // (1) Get the path with same route number or way name, the biggest way size and the lowest turn angle.
        val straightestPathWithSameRouteNumberOrWayName = straightestOrNull(candidatePathsWithoutRoundabout.filter { canFollowRouteNumberOrWayName(it, path) }.let { sortBySize(it) }.let { sorted -> sorted.filter { i -> i.waySize == sorted.first().waySize } }, path)

        // (2) Get the traversable path that is the most straight.
        val mostStraightPath = candidatePathsWithoutRoundabout.filter { isStraight(it, path) }.let { sortBySize(it).firstOrNull() }

        // (3) Find the next path with equal or bigger way size if it is the only one.
        val equalOrBiggerWaySize = candidatePathsWithoutRoundabout.filter { isEqualOrBiggerWay(it, path) }.takeIf { it.size == 1 }?.firstOrNull()

        // (4) Check for all candidate paths and get rid of traversable paths where the turn angle is too high
        val preferredPaths = listOf(straightestPathWithSameRouteNumberOrWayName, mostStraightPath, equalOrBiggerWaySize)
        // A path is kept if it was one of the preferred picks (nulls there match nothing), or if
        // it turns at most 45° onto a way no smaller than the current one. The result keeps the
        // order of path.traversablePaths.
        val allReachablePathsWithGivenTurnAngle = candidatePathsWithoutRoundabout.filter { it in preferredPaths || (isAcceptableTurnAngle(it, path, 45) && isEqualOrBiggerWay(it, path)) }
        return allReachablePathsWithGivenTurnAngle
    }

    /**
     * A way that continues the same route number or name may turn up to 100°, far more than the
     * 45° allowed for other ways.
     */
    private fun canFollowRouteNumberOrWayName(otherPath: TraversablePath, path: TraversablePath): Boolean =
        hasSameRouteNumberOrWayName(otherPath, path) && isAcceptableTurnAngle(otherPath, path, 100)

    /**
     * An empty route number or way name never counts as a match, so two unnamed ways are not
     * treated as one road.
     */
    private fun hasSameRouteNumberOrWayName(otherPath: TraversablePath, path: TraversablePath): Boolean =
        (otherPath.routeNumber.isNotEmpty() && otherPath.routeNumber == path.routeNumber) ||
            (otherPath.wayName.isNotEmpty() && otherPath.wayName == path.wayName)

    private fun isAcceptableTurnAngle(otherPath: TraversablePath, path: TraversablePath, maxTurnAngle: Int): Boolean =
        (otherPath.entryAngle absoluteHeadingDifference path.exitAngle) <= maxTurnAngle

    private fun isEqualOrBiggerWay(otherPath: TraversablePath, path: TraversablePath): Boolean =
        otherPath.waySize >= path.waySize

    private fun isStraight(otherPath: TraversablePath, path: TraversablePath): Boolean =
        (otherPath.entryAngle absoluteHeadingDifference path.exitAngle) <= 10.0

    /**
     * @returns a list of [TraversablePath] containing only roundabout paths.
     * Returns an empty list if no roundabout paths were found.
     * All paths are ordered in correct order.
     *
     * @param startPath a path to start the search for roundabout paths from, or null.
     * */
    private fun findRoundaboutTraversablePaths(startPath: TraversablePath?): List<TraversablePath> {
        if (startPath == null) return emptyList()
        // With no roundabout at or next to the start path, the result is empty.
        var firstRoundaboutPath = if (startPath.isRoundabout) startPath else startPath.traversablePaths.firstOrNull { it.isRoundabout }
            ?: return emptyList()
        val orderedSet = mutableListOf<TraversablePath>()
        while (true) {
            // The walk ends when no connected roundabout path follows, or when a wayId repeats, so
            // it cannot loop forever.
            firstRoundaboutPath = findNextRoundaboutPath(firstRoundaboutPath) ?: break
            // stop algorithm immediately, if we find ourselves at the end again
            if (orderedSet.isNotEmpty() && orderedSet.any { it.wayId == firstRoundaboutPath.wayId }) break
            orderedSet.add(firstRoundaboutPath)
        }
        if (orderedSet.isNotEmpty()) {
            // When the walk closes the ring, the last entry added is the starting way, and moving
            // it to the front makes the list begin there.
            orderedSet.add(0, orderedSet.removeAt(orderedSet.lastIndex))
        }
        return orderedSet
    }

    private fun findNextRoundaboutPath(path: TraversablePath): TraversablePath? = path.traversablePaths.firstOrNull { travPath ->
        val entryEndPoint1: Point? = if (path.entry == ENTRY_AT_START) path.underlyingWay?.endPoint else path.underlyingWay?.startPoint
        // A following path is reached at its entry end, so the two points must coincide for the
        // paths to connect.
        val entryEndPoint2: Point? = if (travPath.entry == ENTRY_AT_START) travPath.underlyingWay?.startPoint else travPath.underlyingWay?.endPoint
        entryEndPoint1 == entryEndPoint2 && travPath.isRoundabout
    }

    /**
     * @param currentTraversablePath the search for a new starting path.
     * @returns [ReusableState.Reusable] with the consumed distance if the existing upcoming itineraries can be reused, else [ReusableState.NotReusable].
     */
    private fun mayReuseCurrentUpcomingItineraries(currentTraversablePath: TraversablePath, preferredTravelDistance: Double): ReusableState {
        // Only reuse existing itineraries if we're on the exact same path and in the same direction.
        if (currentUpcomingItineraries.isNotEmpty() && currentUpcomingItineraries.first().pathList.isNotEmpty()) {
            val firstPath = currentUpcomingItineraries.first().pathList.first()
            if (firstPath.wayId == currentTraversablePath.wayId && firstPath.entry == currentTraversablePath.entry) {
                // It may be possible that the first remaining traversable path
                // has a much lower overall distance than our current start path.
                // Thus, don't reuse the current itinerary in that case.
                val remainingUpcomingItineraries = currentUpcomingItineraries.filter { it.distance > preferredTravelDistance }
                // Both values are the distance of the same way entered from the same end, so their
                // difference is how far the vehicle moved along it since the cache was built. For
                // example, a cached 120 and a current 80 give 40.
                val distanceConsumed = firstPath.distance - currentTraversablePath.distance
                // An itinerary that used to reach past the preferred distance must still reach it
                // after subtracting the consumed part, or the reused look-ahead would be too
                // short. For example, with a preferred 500, an itinerary of 520 and 40 consumed
                // leaves 480, so the prediction is recomputed. Itineraries that were already
                // shorter, such as dead ends, never force a recompute.
                if (remainingUpcomingItineraries.isNotEmpty() && remainingUpcomingItineraries.any { it.distance - distanceConsumed < preferredTravelDistance }) {
                    return ReusableState.NotReusable
                }
                return ReusableState.Reusable(distanceConsumed)
            }
        }
        return ReusableState.NotReusable
    }

    /**
     * Private implementation using an iterative approach with explicit stack.
     * This also optimizes performance by using an early loop cutoff.
     *
     * @param startPath start path for searching upcoming itineraries.
     * @param initialAccumulatedDistance initial distance for the start path.
     * @param preferredTravelDistance prefer traversing paths for this distance.
     * @return a list of upcoming candidate traversable paths that has NOT been sorted by distance or anything else, yet.
     */
    private fun predictUpcomingItinerariesUnsortedIterative(
        startPath: TraversablePath, preferredTravelDistance: Double, initialAccumulatedDistance: Double, initialAccumulatedTurn: Double
    ): List<CandidateItinerary> {
        val candidatePaths = mutableListOf<CandidateItinerary>()

        // Create root frame
        val rootFrame = Frame(
            path = startPath,
            accumulatedDistance = initialAccumulatedDistance,
            accumulatedTurnAngle = initialAccumulatedTurn,
            nearestSharpTurnAtDistance = Double.MAX_VALUE,
            itinerarySoFar = listOf(startPath),
            visitedPaths = setOf(startPath)
        )

        // Stack for DFS traversal
        val stack = ArrayDeque<Frame>()
        stack.addLast(rootFrame)

        while (stack.isNotEmpty()) {
            // Taking from the end makes this a depth-first search.
            val frame = stack.removeLast()
            val traversablePath = frame.path

            // Debug logging whenever the itinerary length is a multiple of 100
            if (frame.itinerarySoFar.size % 100 == 0 && frame.itinerarySoFar.isNotEmpty()) {
                logger.debug(TAG, "Current itinerary length: ${frame.itinerarySoFar.size}, visitedPaths size: ${frame.visitedPaths.size}")
            }

            // Stop search if we reached our max distance or we are on a roundabout and continue on the roundabout the next call of predictUpcomingItineraries.
            if (traversablePath.isRoundabout || frame.accumulatedDistance > preferredTravelDistance) {
                candidatePaths.add(
                    CandidateItinerary(
                        pathList = frame.itinerarySoFar,
                        accumulatedTurnAngle = frame.accumulatedTurnAngle,
                        nearestSharpTurnAtDistance = frame.nearestSharpTurnAtDistance
                    )
                )
                continue
            }

            // visitedPaths belongs to one branch only. The same path may appear in several
            // itineraries, but never twice in one.
            val nextTraversablePaths = findTraversablePaths(traversablePath, frame.visitedPaths)
            if (nextTraversablePaths.isEmpty()) {
                candidatePaths.add(CandidateItinerary(pathList = frame.itinerarySoFar, accumulatedTurnAngle = frame.accumulatedTurnAngle, nearestSharpTurnAtDistance = frame.nearestSharpTurnAtDistance))
            } else {
                // Iterate in reverse so the stack yields the paths in their original order
                for (nextTraversablePath in nextTraversablePaths.asReversed()) {
                    val turnAngle = nextTraversablePath.entryAngle absoluteHeadingDifference traversablePath.exitAngle
                    val nextDistance = nextTraversablePath.distance + frame.accumulatedDistance
                    val nextTurnAngle = turnAngle + frame.accumulatedTurnAngle

                    // Update nearest sharp turn logic
                    val nextNearestSharpTurnAtDistance = if (turnAngle >= 60.0) {
                        // A turn of 60° or more happens where the current path ends. Only the
                        // closest such point is kept, so a turn at 300 after one at 120 still
                        // leaves 120.
                        minOf(frame.nearestSharpTurnAtDistance, frame.accumulatedDistance)
                    } else {
                        frame.nearestSharpTurnAtDistance
                    }

                    // Create new frame
                    val nextFrame = Frame(
                        path = nextTraversablePath,
                        accumulatedDistance = nextDistance,
                        accumulatedTurnAngle = nextTurnAngle,
                        nearestSharpTurnAtDistance = nextNearestSharpTurnAtDistance,
                        itinerarySoFar = frame.itinerarySoFar + nextTraversablePath,
                        visitedPaths = frame.visitedPaths + nextTraversablePath // Add to set (creates new set)
                    )
                    stack.addLast(nextFrame)
                }
            }
        }

        // The guard avoids dividing by zero, which would log NaN.
        val averagePathLength = if (candidatePaths.isNotEmpty()) {
            candidatePaths.sumOf { it.pathList.size }.toDouble() / candidatePaths.size
        } else {
            0.0
        }
        logger.debug(TAG, "predictUpcomingItinerariesUnsortedIterative: Generated ${candidatePaths.size} itineraries, avg path length: $averagePathLength")

        return candidatePaths
    }
}
