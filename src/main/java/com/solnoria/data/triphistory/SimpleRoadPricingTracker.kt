package com.solnoria.data.triphistory

import android.content.Context
import android.util.Log
import com.solnoria.TripStatus
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiScheduler
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import com.solnoria.utility.isAlpha
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import org.locationtech.jts.geom.Point
import io.reactivex.rxjava3.subjects.Subject

class SimpleRoadPricingTracker(
    private val context: Context,
    private val logger: Logger,
    private val preferences: Preferences,
    private val zoneId: ZoneId = ZoneId.systemDefault(),
    tripStatusObservable: Observable<TripStatus>? = null
) {

    companion object {
        private const val TAG = "SimpleRoadPricingTracker"

        // Pricing rates per meter, keyed by speed limit
        private val PRICING_RATES = mapOf(
            50 to 0.0020,
            60 to 0.0018,
            70 to 0.0015,
            80 to 0.0012,
            90 to 0.0010,
            100 to 0.0008,
            110 to 0.0006,
            120 to 0.0005,
            130 to 0.0004
        )

        /**
         * A speed limit absent from the table, such as 40 or 0, prices at 0. Example: 2500 m in
         * the 80 zone gives 2500 × 0.0012 = 3.0.
         */
        fun calculatePrice(info: TripHistoryRoadTypeInformation): Double {
            val rate = PRICING_RATES[info.speedLimit] ?: 0.0
            return info.totalWayDistance * rate
        }

        fun calculateTotalPrice(informations: List<TripHistoryRoadTypeInformation>): Double {
            // Sums the price of every zone; an empty list gives 0.0.
            return informations.sumOf { calculatePrice(it) }
        }

        fun getPricingRate(speedLimit: Int): Double {
            return PRICING_RATES[speedLimit] ?: 0.0
        }
    }

    /**
     * Grows by one for every committed geometry, gap ways included, and restarts at 0 on trip
     * start. pickBestEntryConnection uses it to prefer the earliest committed candidate.
     */
    private var wayTraversalIndex = 0

    /** Road-type zones the user drove on this trip */
    private val roadTypeInformations = mutableListOf<TripHistoryRoadTypeInformation>()

    private val roadTypeInformationsSubject = PublishSubject.create<List<TripHistoryRoadTypeInformation>>()
    val roadTypeInformationsStream: Observable<List<TripHistoryRoadTypeInformation>> =
        roadTypeInformationsSubject.hide()

    // Internal tracking state
    private var previousWay: Way? = null
    /**
     * 0 means no way is being tracked.
     */
    private var previousWaySpeedLimit: Int = 0
    private var lastGpsLocation: GpsLocation? = null

    /** GPS waypoints accumulating for the in-progress way. Committed to a zone when the way changes. */
    private val pendingWaypoints = mutableListOf<TripHistoryPointWithHeading>()
    /**
     * Current leg only, in commit order. Cleared by finalizeLeg and on trip start.
     */
    private val commitedWaySegments = mutableListOf<Pair<TripHistoryWayGeometry, Way>>()

    /**
     * Trip events are handled only in alpha builds with an observable supplied; otherwise
     * onTripStarted and onTripEnded must be called directly. TripStopped is ignored, and the
     * end-of-trip work runs on TripTerminationPending.
     */
    init {
        if (isAlpha() && tripStatusObservable != null) {
            tripStatusObservable
                .subscribeOn(PoiScheduler.singleThreadScheduler)
                .subscribe(
                    { status ->
                        when (status) {
                            is com.solnoria.TripStatus.TripStarted -> onTripStarted()
                            is com.solnoria.TripStatus.TripStopped -> {}
                            com.solnoria.TripStatus.TripTerminationPending -> onTripEnded()
                        }
                    }
                )
        }
    }

    private fun addWayConnectionsToWaysMulti(
        way: Way,
        wayGeometry: TripHistoryWayGeometry
    ) {
        if (commitedWaySegments.isEmpty()) return

        // Determine the point at which the vehicle entered the current way.
        //
        // entryAtStart = true  -> vehicle enters at way.startPoint
        // entryAtStart = false -> vehicle enters at way.endPoint
        // entryAtStart = null  -> ambiguous, no connection
        val sharedPoint: Point = when (wayGeometry.entryAtStart) {
            // sharedPoint is where the vehicle entered the current way. A way missing that
            // endpoint gets no connections.
            true  -> way.startPoint ?: return
            false -> way.endPoint   ?: return
            null  -> {
                logger.debug(TAG, "(addWayConnectionsToWaysMulti) entryAtStart is null for way ${way.wayId}" +
                        " — skipping connection wiring")
                return
            }
        }

        // Newest first, without earlier traversals of the same way, at most ten.
        val recentWayGeoms = commitedWaySegments
            .reversed()
            .filter { way.wayId != it.second.wayId }
            .take(10)

        val way1Id = way.wayId
        val way1Entry = wayGeometry.entryAtStart
        val candidateCount = recentWayGeoms.size
        logger.debug(
            TAG,
            "(addWayConnectionsToWaysMulti) processing way $way1Id " +
                "(entryAtStart=$way1Entry) against last $candidateCount commited ways"
        )

        recentWayGeoms.forEach { (wayGeom, way2) ->
            val isConnected = way.isWayConnected(way2)
            if (!isConnected) {
                logger.debug(
                    TAG,
                    "(addWayConnectionsToWaysMulti) way ${way.wayId} is NOT connected to ${way2.wayId}, skipping"
                )
                return@forEach
            }

            logger.debug(
                TAG,
                "(addWayConnectionsToWaysMulti) way ${way.wayId} IS connected to ${way2.wayId}"
            )

            when {
                // CASE A
                // The committed way was entered at its start, so it is left at its end point.
                wayGeom.entryAtStart == true -> {
                    logger.debug(TAG, "(addWayConnectionsToWaysMulti) commited wayGeom ${way2.wayId} is entry at start")
                    val lastWayExitPoint = way2.endPoint!!
                    // Exact coordinate equality with no tolerance. Connected ways whose exit point
                    // differs from this entry point get no wiring.
                    if (lastWayExitPoint.equalsExact(sharedPoint)) {
                        logger.debug(
                            TAG,
                            "(addWayConnectionsToWaysMulti) ${way2.wayId} exit point matches " +
                                "entry point of way ${way.wayId}"
                        )
                        // Wiring goes both ways: the earlier way records an exit to this way, and
                        // this way records an entry from it. resolveForks walks these entry
                        // connections backward.
                        wayGeom.exitConnections += WayConnection(way.wayId, sharedPoint.toTripHistoryPoint())
                        wayGeometry.entryConnections += WayConnection(way2.wayId, lastWayExitPoint.toTripHistoryPoint())
                    } else {
                        logger.debug(
                            TAG,
                            "(addWayConnectionsToWaysMulti) ${way2.wayId} exit point does NOT match entry point " +
                                "of way ${way.wayId} — skipping (merge topology or unrelated connection)"
                        )
                    }
                }

                // CASE B
                // The committed way was entered at its end, so it is left at its start point.
                wayGeom.entryAtStart == false -> {
                    logger.debug(TAG, "(addWayConnectionsToWaysMulti) commited wayGeom ${way2.wayId} is entry at end")
                    // Entered at its end, the committed way was left at its start point, so that
                    // is the point that must coincide.
                    val lastWayEntryPoint = way2.startPoint!!
                    if (lastWayEntryPoint.equalsExact(sharedPoint)) {
                        logger.debug(
                            TAG,
                            "(addWayConnectionsToWaysMulti) ${way2.wayId} exit point matches " +
                                "entry point of way ${way.wayId}"
                        )
                        wayGeom.exitConnections += WayConnection(way.wayId, sharedPoint.toTripHistoryPoint())
                        wayGeometry.entryConnections += WayConnection(way2.wayId, lastWayEntryPoint.toTripHistoryPoint())
                    } else {
                        logger.debug(
                            TAG,
                            "(addWayConnectionsToWaysMulti) ${way2.wayId} exit point does NOT match entry point " +
                                "of way ${way.wayId} — skipping (merge topology or unrelated connection)"
                        )
                    }
                }

                // CASE C
                // The committed way has no known direction, so no connections are wired.
                else -> logger.debug(
                    TAG,
                    "(addWayConnectionsToWaysMulti) WARNING: entryAtStart is null on ${way2.wayId}" +
                        " — no connections wired"
                )
            }
        }
    }

    /**
     * Checks whether [nextPathCandidate] connects to the last committed way (or [bridgeTowardWay]). If it does
     * not, searches breadth-first from [nextPathCandidate] for a chain of adjacent ways that reaches one of the
     * ten most recently committed ways (or [bridgeTowardWay]), and commits that chain as gap ways.
     *
     * @return the gap ways that were committed, or an empty list.
     */
    private fun fillGapsIfNecessary(
        nextPathCandidate: Way?,
        entryAtStart: Boolean,
        /**
         * When non-null, this way is used instead of `commitedWaySegments.last()` to decide
         * whether there is a gap.
         */
        bridgeTowardWay: Way? = null
    ): List<Pair<TripHistoryWayGeometry, Way>> {
        // With bridgeTowardWay set, the connectivity test and the search target that way alone.
        val lastWay = bridgeTowardWay ?: commitedWaySegments.lastOrNull()?.second

        /** A candidate path of (entryAtStart, way) pairs in traversal order. */
        class GapCandidate(val path: MutableList<Pair<Boolean, Way>>)

        if (nextPathCandidate == null
            || (lastWay != null && nextPathCandidate.isWayConnected(lastWay))) {
            // Nothing to fill without a previous way, or when it already connects.
            return emptyList()
        }

        if (commitedWaySegments.size < 2) {
            // Gap filling needs at least two committed segments.
            return emptyList()
        }

        logger.information(TAG, "Gap fill is necessary for ${nextPathCandidate.wayId}" +
                (bridgeTowardWay?.let { " (bridging toward leg-boundary revisit of ${it.wayId})" } ?: ""))

        // ---------- recently committed ways the search tries to reach ----------
        val matchedConnectionPoints = bridgeTowardWay?.let { listOf(it) } ?: commitedWaySegments
            .takeLast(10)
            .map { it.second }

        // ---------- seed paths from the ways at the kickoff point ----------
        val connectionPointFrom = if (entryAtStart) {
            nextPathCandidate.traversablePathsAtStart()
        } else {
            nextPathCandidate.traversablePathsAtEnd()
        }

        val kickoffPoint: Point? = if (entryAtStart) {
            nextPathCandidate.startPoint
        } else {
            nextPathCandidate.endPoint
        }

        // A oneway seeds the search with all of its adjacent ways. A two-way way seeds it only
        // with the ways traversable at its entry point: the start when entryAtStart, otherwise the
        // end.
        val initialPath: List<GapCandidate> =
            if (nextPathCandidate.isOneWay) {
                nextPathCandidate.adjacentWays.map {
                    val entry = getEntryAtStartForGapFill(
                        kickoffPoint,
                        it
                    )
                    GapCandidate(mutableListOf(Pair(entry, it)))
                }
            } else {
                connectionPointFrom.map { wPath ->
                    val entry = getEntryAtStartForGapFill(
                        kickoffPoint,
                        wPath.underlyingWay!!
                    )

                    GapCandidate(mutableListOf(Pair(entry, wPath.underlyingWay!!)))
                }
            }

        // ---------- breadth-first search, early exit on first match ----------
        var currentDepth = 0
        var currentPaths: List<GapCandidate> = initialPath

        while (true) {
            // A candidate matches when its newest way is one of the last ten committed ways. The
            // first match in frontier order wins.
            val matchedCandidates = currentPaths.filter { candidate ->
                matchedConnectionPoints.any { future ->
                    candidate.path.last().second.wayId == future.wayId
                }
            }

            matchedCandidates.onEach { candidate ->
                val path = candidate.path.map { it.second.wayId }
                logger.debug(TAG, "(GAP-FILL) found match with path $path")
            }
            val matchedCandidate = matchedCandidates.firstOrNull()

            if (matchedCandidate != null) {
                val addedPairs = mutableListOf<Pair<TripHistoryWayGeometry, Way>>()
                // The path was built outward from nextPathCandidate, so it is committed reversed.
                // It starts at the matched committed way and ends at the seed way next to
                // nextPathCandidate.
                logger.information(TAG, "(GAP-FILL) Found match after ${currentDepth + 1} hops with path: ${matchedCandidates.first().path.joinToString(" → ") { it.second.wayId }}")
                // Create a TripHistoryWayGeometry for each way of the matched path that is not yet in its zone.
                matchedCandidates.first().path.reversed().forEach { pair ->
                    val speedLimit = speedLimitKmh(pair.second)
                    // A gap way without its own speed limit goes to the zone of the way being
                    // committed.
                    val targetZone = getOrCreateZone(speedLimit ?: previousWaySpeedLimit )

                    // add() returns false for ways already in this zone. Normally this includes
                    // the matched committed way at the head of the reversed path, so that way is
                    // neither counted nor committed twice.
                    if (targetZone.traversedWayIds.add(pair.second.wayId)) {
                        // Gap ways are counted at their full length.
                        targetZone.totalWayDistance += pair.second.length

                        val wayGeom = TripHistoryWayGeometry(
                            pair.second.wayId,
                            pair.second.way,
                            previousWaySpeedLimit,
                            pair.second.length,
                            pair.second.length,
                            wayTraversalIndex++,
                            pair.first,
                            true,
                            gpsUpdateCount = pendingWaypoints.count { heading -> heading.wayId == pair.second.wayId },
                        )

                        addWayConnectionsToWaysMulti(
                            pair.second,
                            wayGeom
                        )

                        logger.debug(TAG, "(GAP-FILL) Adding way ${pair.second.wayId} as GAP to zone ${targetZone.speedLimit}")

                        targetZone.traversedWayGeometries += wayGeom
                        commitedWaySegments += Pair(wayGeom, pair.second)
                        addedPairs += Pair(wayGeom, pair.second)
                        emitUpdate()
                    }
                }
                return addedPairs
            }

            // ---------- expand frontier by one hop ----------
            // Each step extends a GapCandidate with the next way and the direction it is entered in.
            val nextCandidates = mutableListOf<GapCandidate>()
            currentPaths.forEach { candidate ->
                val cur = candidate.path.last()
                // The way before the current head. Ways adjacent to it are dropped, so the search
                // does not step back toward where it came from.
                val nextIsOneway = candidate.path.getOrNull(candidate.path.size - 2)
                val nextAdjacentWays = nextIsOneway?.second?.adjacentWays?.toSet()
                logger.debug(TAG, "(GAP-FILL) Adjacent ways to filter away: ${nextAdjacentWays?.map { it.wayId }}")

                // Skip ways adjacent to the previous step and oneways that cannot be taken in this direction.
                val nextPaths = cur.second.adjacentWays.filter {
                    it.wayId !in (nextAdjacentWays?.map { it.wayId } ?: emptyList()).toSet()
                }.filter {
                    isOneWayWrongDirection(
                        it,
                        getEntryAtStartForGapFill(getConnectionPointFromEntryAtStart(cur.first, cur.second), it),
                        getConnectionPointFromEntryAtStart(!cur.first, cur.second)
                    )
                }

                logger.debug(TAG, "(GAP-FILL) nextPaths ${nextPaths.map { it.wayId }}")

                // With one next way the candidate is extended in place, and with several it is
                // copied once per way. With none, the else branch yields nothing and the candidate
                // drops out of the frontier.
                when (nextPaths.size) {
                    1 -> {
                        logger.debug(TAG, "(GAP-FILL) Just one next way (${nextPaths.first().wayId}) in nextPaths")
                        candidate.path.add(
                            Pair(
                                getEntryAtStartForGapFill(
                                    getConnectionPointFromEntryAtStart(
                                        candidate.path.last().first,
                                        candidate.path.last().second
                                    ),
                                    nextPaths.first()
                                ),
                                nextPaths.first()
                            )
                        )
                        nextCandidates.addAll(listOf(candidate))
                    }

                    else -> {
                        logger.debug(TAG, "(GAP-FILL) Multiple next ways in nextPaths")
                        val updatedCandidates =
                            nextPaths.map { next ->
                                val updatedPath = candidate.path.toMutableList().also {
                                    it.add(Pair(
                                        getEntryAtStartForGapFill(
                                            getConnectionPointFromEntryAtStart(
                                                candidate.path.last().first,
                                                candidate.path.last().second
                                            ),
                                            next
                                        ),
                                        next
                                    ))
                                }
                                logger.debug(TAG, "(GAP-FILL) Creating new GapCandidate with updated path as ${updatedPath.map { it.second.wayId }}")

                                GapCandidate(
                                    updatedPath
                                )
                            }

                        nextCandidates.addAll(updatedCandidates)
                    }
                }
            }

            // Depth-limit guard
            if (currentDepth == 10) {
                logger.information(TAG, "(GAP-FILL) Could not find valid path to fill gap")
                return emptyList()
            }

            currentDepth++
            currentPaths = nextCandidates
        }
    }

    private fun getConnectionPointFromEntryAtStart(
        entryAtStart: Boolean,
        way: Way?,
    ): Point? = if (entryAtStart) {
        way?.startPoint
    } else {
        way?.endPoint
    }

    private fun getEntryAtStartForGapFill(
        connectionPoint: Point?,
        way: Way?
    ): Boolean {
        // Returns false only when connectionPoint exactly equals the way's start point. A null
        // point, a match with the end point, or no match at all all yield true.
        return if (connectionPoint != null && connectionPoint.equalsExact(way?.startPoint)) {
            false
        } else {
            connectionPoint?.equalsExact(way?.endPoint)
            // don't really care if it equals end point or something completely different
            true
        }
    }

    /**
     * Returns true when [way] may be taken as the next step: always for a two-way way, and for a oneway
     * entered at its start unless its end point is [candidateStartPoint].
     */
    private fun isOneWayWrongDirection(
        way: Way,
        entryAtStart: Boolean,
        candidateStartPoint: Point?
    ): Boolean {
        if (!way.isOneWay) {
            return true
        }

        if (way.isOneWay && !entryAtStart) {
            // A oneway entered at its end would be driven against its direction.
            return false
        }

        return if (!way.isOneWay || !entryAtStart) {
            true
        } else {
            // Oneway entered at its start: reject it when its end point is the candidate start point
            !way.endPoint!!.equalsExact(candidateStartPoint)
        }
    }

    /** Converts a point to a [TripHistoryPoint]. */
    private fun Point.toTripHistoryPoint() = TripHistoryPoint(x, y)

    /** Ends the current leg: forgets the committed segments and every zone's traversed way ids. */
    private fun finalizeLeg() {
        // Zones, their geometries and their totals stay. Only the per-leg way ids and segments are
        // dropped, so gap filling and fork resolution see only the new leg.
        commitedWaySegments.clear()
        roadTypeInformations.forEach { zone ->
            zone.traversedWayIds.clear()
        }
    }

    /**
     * Finalizes the last way when the trip ends. Projects the last GPS position
     * onto the last way to compute the remaining partial distance, rather than
     * adding the full way length.
     */
    private fun finalizeWayDistanceOnTripEnd(finalGpsLocation: GpsLocation?) {
        val previousWayIsInCommitedWays = previousWay?.wayId.let { previousWayId ->
            commitedWaySegments.firstOrNull { it.second.wayId == previousWayId }
                ?.second
                ?.wayId != null
        }
        logger.debug(TAG, "(finalizeWayDistanceOnTripEnd) Using last committed way: $previousWayIsInCommitedWays")
        val way =
            if (previousWayIsInCommitedWays) {
                val lastCommited = commitedWaySegments.lastOrNull() ?: return
                lastCommited.second
            } else previousWay ?: return
        logger.debug(TAG, "(finalizeWayDistanceOnTripEnd) Finalizing last way ${way.wayId} where last commited way ${commitedWaySegments.lastOrNull()?.second?.wayId}")
        val speedLimit = speedLimitKmh(way) ?: 0
        val zone = getOrCreateZone(speedLimit)

        // add() returning false means the last way was already committed in this zone. Its full
        // length is then replaced by the distance from its entry end to the last waypoint recorded
        // on it.
        if (!zone.traversedWayIds.add(way.wayId)) {
            val existingWayGeometry = zone.traversedWayGeometries.firstOrNull { it.wayId == way.wayId } ?: return
            val lastPointWithWayId = zone.waypoints.lastOrNull { it.wayId == way.wayId } ?: return

            // Example: a 400 m way entered at its start whose last waypoint projects 150 m from
            // the start. The zone drops by 400 and rises by 150.
            zone.totalWayDistance -= existingWayGeometry.fullLengthMeters
            val projection = way.project(lastPointWithWayId.toGpsLocation())
            val partialDistance = if (existingWayGeometry.entryAtStart == true) {
                projection.distanceToStartPoint
            } else {
                projection.distanceToEndPoint
            }
            logger.debug(TAG, "(finalizeWayDistanceOnTripEnd) changed countedMeters for way ${existingWayGeometry.wayId} from ${existingWayGeometry.countedMeters} to ${existingWayGeometry.countedMeters - partialDistance}")
            zone.totalWayDistance += partialDistance
            existingWayGeometry.countedMeters = partialDistance
        } else {
            // Determine entry direction and compute partial distance for the last way
            val wayPoints = pendingWaypoints.filter { it.wayId == way.wayId }
            // The direction comes from the first buffered point on this way. With none buffered it
            // is entry at end.
            val entryAtStart = isEntryAtStart(wayPoints, way)
            logger.debug(TAG, "(finalizeWayDistanceOnTripEnd) Last way ${way.wayId} entryAtStart=$entryAtStart")

            // Without a final GPS location the whole way length is counted.
            val actualDistance = if (finalGpsLocation != null) {
                val projection = way.project(finalGpsLocation)
                val partialDistance = if (entryAtStart) {
                    projection.distanceToStartPoint
                } else {
                    projection.distanceToEndPoint
                }
                logger.debug(TAG, "(finalizeWayDistanceOnTripEnd) Last way ${way.wayId} partial=${partialDistance}m (full=${way.length}m)")
                partialDistance
            } else {
                logger.debug(TAG, "(finalizeWayDistanceOnTripEnd) Last way ${way.wayId} full=${way.length}m (no GPS for projection)")
                way.length
            }

            zone.totalWayDistance += actualDistance

            val wayGeom = TripHistoryWayGeometry(
                way.wayId,
                way.way,
                previousWaySpeedLimit,
                actualDistance,
                way.length,
                wayTraversalIndex++,
                entryAtStart,
            )

            zone.traversedWayGeometries.add(wayGeom)

            addWayConnectionsToWaysMulti(way, wayGeom)

            commitedWaySegments += Pair(wayGeom, way)
        }
        getOrCreateZone(speedLimitKmh(way) ?: 0).waypoints.addAll(pendingWaypoints)

        pendingWaypoints.clear()
        previousWay = null
        previousWaySpeedLimit = 0
    }

    /**
     * Determines whether the previous way was traversed from start to end (true)
     * or from end to start (false) based on the first pending GPS point's
     * projection direction onto the way.
     */
    private fun isEntryAtStart(pendingPoints: List<TripHistoryPointWithHeading>, previousWay: Way?): Boolean {
        // With no points this reports entry at end (false), unlike
        // isEntryAtStartByMajorityHeading, which defaults to true.
        val firstPoint = pendingPoints.firstOrNull() ?: return false
        val projection = previousWay?.project(firstPoint.toGpsLocation())
        return when (projection?.direction) {
            Projection.Direction.SameAsWayDirection -> {
                logger.information(TAG, "(isEntryAtStart) true for way ${previousWay?.wayId}")
                true
            }
            Projection.Direction.ReverseOfWayDirection -> {
                logger.information(TAG, "(isEntryAtStart) true for way ${previousWay?.wayId}")

                false
            }
            // Ambiguous traversal direction.
            else -> {
                logger.information(TAG, "(isEntryAtStart) Ambiguous traversal direction for ${previousWay?.wayId} - defaulting to ENTRY_AT_START")
                true
            }
        }
    }

    data class FirstWayDirection(
        val entryAtStart: Boolean,
        val partialDistanceMeters: Double?,
    )

    /**
     * Determines the traversal direction (entry at start vs entry at end) for a way based on the majority of a
     * sample of heading points, together with the partial distance driven on it.
     *
     * @return [FirstWayDirection.entryAtStart] is `true` if the vehicle entered via the way's start point
     *         (same-direction majority), `false` if it entered via the end point (reverse-direction majority).
     *         Defaults to `true` (ENTRY_AT_START) when the points are empty, carry no usable
     *         heading, contain no decisive points, or the counts are tied.
     */
    private fun isEntryAtStartByMajorityHeading(
        headingPerPointSample : List<TripHistoryPointWithHeading>,
        currentWay: Way?
    ): FirstWayDirection {
        // Tracks traversal direction relative to the way's own geometry. ENTRY_AT_START means
        // the vehicle moves in the direction of the way (origin = startPoint); ENTRY_AT_END means
        // it moves against it (origin = endPoint).

        if(currentWay == null) return FirstWayDirection(true, null)

        if (headingPerPointSample.isEmpty()) {
            return FirstWayDirection(true, null)
        }

        /**
         * Points with a heading of 0 or below are ignored for the vote.
         */
        val decisivePoints = headingPerPointSample.filter { it.heading > 0.0f }
        if (decisivePoints.isEmpty()) {
            logger.information(TAG, "(isEntryAtStartByMajorityHeading) all ${headingPerPointSample.size} points " +
                    "lack a real heading for ${currentWay.wayId} - defaulting to ENTRY_AT_START")
            return FirstWayDirection(true, null)
        }

        var sameCount = 0
        var reverseCount = 0
        val directions = ArrayList<Projection>(decisivePoints.size)

        decisivePoints.forEach { direction ->
            val projection = currentWay.project(
                direction.toGpsLocation()
            )

            when(projection.direction) {
                Projection.Direction.SameAsWayDirection-> sameCount++
                Projection.Direction.ReverseOfWayDirection -> reverseCount++
            }
            directions += projection
        }

        if (sameCount == 0 && reverseCount == 0) {
            logger.information(TAG, "(isEntryAtStartByMajorityHeading) no decisive points for ${currentWay.wayId} - defaulting to ENTRY_AT_START")
            return FirstWayDirection(
                true,
                null
            )
        }

        /**
         * A tie resolves to the way's own direction (entryAtStart true).
         */
        val resolvedDirection =
            if (sameCount >= reverseCount) Projection.Direction.SameAsWayDirection
            else Projection.Direction.ReverseOfWayDirection

        /**
         * The first decisive point in the winning direction measures toward the end the vehicle
         * drives to. That is distanceToEndPoint when moving with the way, distanceToStartPoint
         * otherwise.
         */
        val partial = directions.firstOrNull { it.direction == resolvedDirection }
            ?.let { if (resolvedDirection == Projection.Direction.SameAsWayDirection) it.distanceToEndPoint else it.distanceToStartPoint }

        logger.information(
            TAG,
            "(isEntryAtStartByMajorityHeading) " +
                    "${currentWay.wayId} entryAtStart=${resolvedDirection == Projection.Direction.SameAsWayDirection} " +
                    "(same=$sameCount, reverse=$reverseCount), " +
                    "partial=${partial}m"
        )
        return FirstWayDirection(resolvedDirection == Projection.Direction.SameAsWayDirection, partial)

    }

    /**
     * Records a GPS point for [way]. When the way changes, the previous way is committed to the zone of its
     * speed limit: its entry direction and distance are determined, gaps are filled, connections are wired
     * and forks are resolved.
     */
    fun updateWay(way: Way?, entryAtStart: Boolean?, gpsLocation: GpsLocation?) {
        if (!isPocActive()) return

        val newWaySpeedLimit = way?.let { speedLimitKmh(it) } ?: 0

        // Build the new way's first pending point from the incoming GPS location, once here,
        // so both paths below (first-way seeding and subsequent way-switch commit) can reuse it without
        // constructing it twice.
        val firstNewWayPoint = gpsLocation?.let {
            TripHistoryPointWithHeading(
                it.x,
                it.y,
                it.heading.toFloat(),
                it.speed * 3.6,
                it.timestamp.timeInMillis,
                it.accuracy.toFloat(),
                way?.wayId ?: ""
            )
        } ?: return
        // Without a GPS location the call has already returned and records nothing. The point is
        // still buffered when the way is null or has no speed limit.
        pendingWaypoints += firstNewWayPoint

        // Null ways and ways with speed limit 0 never become previousWay and never trigger a
        // commit.
        if (way == null || newWaySpeedLimit == 0) return

        gpsLocation.let { lastGpsLocation = it }

        // The first way is only remembered here; it is committed once a second way is seen.
        val previousWayForCommit = previousWay ?: run {
            previousWay = way
            previousWaySpeedLimit = newWaySpeedLimit
            Log.d(TAG, "POC: First way ${way.wayId} (${way.length}m)")
            return
        }

        logger.debug(TAG, "Processing way ${way.wayId} with entryAtStart: $entryAtStart")

        // Same way still active; just accumulated the new point above, nothing to commit.
        if (previousWayForCommit.wayId == way.wayId) return

        // A way that is already committed in this leg is being revisited, which ends the current leg.
        val isCrossingLegBoundary: Boolean = let {
            // Must be read before finalizeLeg below clears the traversed way ids.
            isWayInCurrentLeg(way.wayId)
        }

        // previousWayForCommit is fully traversed; commit it to its zone.
        val targetZone = getOrCreateZone(previousWaySpeedLimit)
        // add() returns false when this way was already committed to the zone in this leg. Then
        // only its waypoints are flushed.
        if (targetZone.traversedWayIds.add(previousWayForCommit.wayId)) {
            val pointsForPreviousWay = pendingWaypoints.filter { wayId -> wayId.wayId == previousWayForCommit.wayId }
            // The first way committed in a leg uses the heading majority and may count only a
            // partial distance. Later ways take their direction from the first buffered point and
            // count their full length.
            val (entryAtStart, distance: Double) = if (commitedWaySegments.isEmpty()) {
                val dir = isEntryAtStartByMajorityHeading(
                    headingPerPointSample = pointsForPreviousWay,
                    currentWay = previousWayForCommit
                )
                // A null partial distance means the full way length is counted. Example: the first
                // way is 500 m and the first decisive point moving with the way projects 380 m
                // from its start. If distanceToEndPoint gives 120, 120 m is counted.
                val dist = dir.partialDistanceMeters ?: previousWayForCommit.length
                Log.d(TAG, "POC: Committing first way ${previousWayForCommit.wayId} partial=${dist}m (full=${previousWayForCommit.length}m)")
                dir.entryAtStart to dist
            } else {
                val dir = isEntryAtStart(
                    pendingPoints = pointsForPreviousWay,
                    previousWay = previousWayForCommit
                )
                Log.d(TAG, "POC: Committing way ${previousWayForCommit.wayId} length=${previousWayForCommit.length}m")
                dir to previousWayForCommit.length
            }

            // If there is a gap we fill it right away; the added ways are later checked
            // for false positives by fork resolution.
            fillGapsIfNecessary(previousWayForCommit, entryAtStart)

            // Gap ways from the call above are committed before this way. They get lower traversal
            // indexes, and this way's connections can be wired to them.
            val countedMeters = distance

            targetZone.totalWayDistance += countedMeters

            val wayGeom = TripHistoryWayGeometry(
                previousWayForCommit.wayId,
                previousWayForCommit.way,
                previousWaySpeedLimit,
                countedMeters,
                previousWayForCommit.length,
                wayTraversalIndex++,
                entryAtStart,
                gpsUpdateCount = pendingWaypoints.count { it.wayId == previousWayForCommit.wayId },
                isLegEnd = isCrossingLegBoundary,
            )

            addWayConnectionsToWaysMulti(
                way = previousWayForCommit,
                wayGeometry = wayGeom
            )

            targetZone.traversedWayGeometries += wayGeom
            commitedWaySegments += Pair(wayGeom, previousWayForCommit)

            // On a leg boundary, also bridge the gap toward the revisited way.
            if (isCrossingLegBoundary) {
                // The second search starts from the same previous way, on the side it was left
                // at, and tests connectivity against the revisited way.
                fillGapsIfNecessary(previousWayForCommit, !entryAtStart, bridgeTowardWay = way)
            }

            resolveForks()
        } else {
            Log.d(TAG, "POC: Way ${previousWayForCommit.wayId} already committed to zone $previousWaySpeedLimit, skipping duplicate")
        }
        // Flush accumulated waypoints into the zone (for both new and already-committed ways)
        targetZone.waypoints.addAll(pendingWaypoints)

        // Start buffering the new way with its first point.
        pendingWaypoints.clear()
        // pendingWaypoints already held firstNewWayPoint and has just flushed it into the previous
        // way's zone. Clearing and re-adding restarts the buffer with exactly that one point.
        pendingWaypoints += firstNewWayPoint

        // Finalizes the leg after processing the last way
        if (isCrossingLegBoundary) {
            // Runs after the flush, so the leg's last way is fully committed. Afterwards the
            // revisited way's id is forgotten and it can be committed again in the new leg.
            finalizeLeg()
        }

        emitUpdate()
        previousWay = way
        previousWaySpeedLimit = newWaySpeedLimit
    }

    /**
     * Walks entry connections backward from the last committed way to find the true path, then marks
     * committed ways off that path as false map matches and recomputes the zone totals.
     */
    private fun resolveForks() {
        if (commitedWaySegments.isEmpty()) return

        // Index committed way geometries by way id
        val wayGeometriesById = commitedWaySegments.associate { (geom, _) -> geom.wayId to geom }

        // ---------------------------------------------------------------
        // Backward walk from the last committed way
        // ---------------------------------------------------------------
        val truePathWayIds = linkedSetOf<String>()
        val lastCommittedWay = commitedWaySegments.last()
        var currentWayId: String? = lastCommittedWay.first.wayId

        // Stops when a way has no entry connection, or when the next way is already on the path.
        // Cyclic entry connections therefore cannot loop forever.
        while (currentWayId != null && currentWayId !in truePathWayIds) {
            truePathWayIds += currentWayId

            val entryConnections = wayGeometriesById[currentWayId]?.entryConnections ?: emptySet()
            val entryWayId: String? = when {
                entryConnections.isEmpty() -> null
                entryConnections.size == 1 -> entryConnections.first().wayId
                else -> pickBestEntryConnection(entryConnections, wayGeometriesById, truePathWayIds)
            }
            currentWayId = entryWayId
        }

        logger.information(TAG, "(resolveForks) True path: ${truePathWayIds.size} ways")

        // ---------------------------------------------------------------
        // Update isFalseMapMatch and the total distance per zone
        // ---------------------------------------------------------------
        val trueWaySegmentIds = commitedWaySegments
            .map { (geom, _) -> geom }
            .toSet()

        roadTypeInformations.forEach { road ->
            var unchangedSegmentsDistance = 0.0
            road.traversedWayGeometries.indices.forEach { index ->
                val geom = road.traversedWayGeometries[index]
                // trueWaySegmentIds holds every geometry committed in the current leg, not only
                // the true path. Only those are re-judged here; earlier legs keep their flags.
                if (geom in trueWaySegmentIds) {
                    if (geom.wayId in truePathWayIds && geom.isFalseMapMatch) {
                        logger.debug(TAG, "(resolveForks) Restoring ${geom.wayId} — was false, now on true path")
                        geom.isFalseMapMatch = false
                        geom.isDeadEnd = false
                        geom.isPostTripModified = true
                        unchangedSegmentsDistance += geom.countedMeters
                    } else if (geom.wayId !in truePathWayIds && !geom.isFalseMapMatch) {
                        logger.debug(TAG, "(resolveForks) Marking ${geom.wayId} as false map match — not on true path")
                        geom.isFalseMapMatch = true
                        geom.isPostTripModified = true
                    } else if (geom.wayId in truePathWayIds) {
                        unchangedSegmentsDistance += geom.countedMeters
                    }
                } else if (!geom.isFalseMapMatch) {
                    unchangedSegmentsDistance += geom.countedMeters
                }
            }
            // The zone total is rebuilt from scratch here, so amounts subtracted by
            // markLaneAsFalseMapMatch during this resolution are replaced, not added to.
            // Geometries from earlier legs are no longer in commitedWaySegments; they count
            // whenever they are not flagged as false map matches.
            road.totalWayDistance = unchangedSegmentsDistance
        }

        emitUpdate()
    }

    /**
     * Picks one of several competing entry connections at a fork point.
     *
     * Walks one lane per unvisited candidate backward along entry connections in parallel. A lane that
     * cannot continue dies and its ways are marked as false map matches. When exactly one lane survives a
     * step, its origin wins. When all lanes die at the same step, the candidate committed earliest wins.
     * After as many steps as there are committed segments, the first surviving lane wins.
     *
     * @param entryConnections   Candidate WayConnections at the fork point.
     * @param geomByWayId         Map of wayId to TripHistoryWayGeometry for entry connection lookups.
     * @param alreadyVisited      WayIds already on the true path (prevents re-entering walked ways).
     * @return The way id of the winning connection, or null.
     */
    private fun pickBestEntryConnection(
        entryConnections: Collection<WayConnection>,
        geomByWayId: Map<String, TripHistoryWayGeometry>,
        alreadyVisited: Set<String>
    ): String? {
        /** A walk along entry connections that started at [originWayId]. */
        class Lane(val originWayId: String, var headWayId: String, val path: MutableList<String>)

        // Filter out already-visited ways
        val unvisited = entryConnections.filter { it.wayId !in alreadyVisited }
        // If every candidate is already on the path, returning one of them still ends the backward
        // walk, because the caller's loop stops on a way already in truePathWayIds.
        if (unvisited.isEmpty()) return entryConnections.firstOrNull()?.wayId

        var lanes = unvisited.map { Lane(it.wayId, it.wayId, mutableListOf(it.wayId)) }
        if (lanes.size == 1) return lanes.first().originWayId

        // Bounds the parallel walk to one step per segment committed in the current leg.
        val maxSteps = commitedWaySegments.size
        // A copy, so ways reached by surviving lanes are excluded from later steps without
        // changing the caller's set.
        val visited = alreadyVisited.toMutableSet()

        var depth = 0
        while (depth < maxSteps) {
            val survivors = mutableListOf<Lane>()
            val killedThisStep = mutableListOf<Lane>()

            lanes.forEach { lane ->
                val geom = geomByWayId[lane.headWayId]
                // A lane only ever follows its first unvisited entry connection; other branches
                // behind its head are never explored.
                val nextWayId = geom?.entryConnections
                    ?.firstOrNull { it.wayId !in visited }
                    ?.wayId

                if (nextWayId != null) {
                    lane.headWayId = nextWayId
                    lane.path += nextWayId
                    survivors += lane
                } else {
                    // Lane dies at this step
                    logger.debug(TAG, "(pickBestEntryConnection) Lane starting at ${lane.originWayId} died at depth $depth (head=${lane.headWayId})")
                    killedThisStep += lane
                }
            }

            // Mark killed lanes as false map match immediately
            killedThisStep.forEach { lane ->
                markLaneAsFalseMapMatch(lane.path, geomByWayId)
            }

            if (survivors.size == 1) {
                logger.debug(TAG, "(pickBestEntryConnection) Winner: ${survivors.first().originWayId} at depth $depth")
                return survivors.first().originWayId
            }

            // The earliest fork is chosen from all entryConnections, including ones already on the
            // path. A connection without a geometry sorts last through Int.MAX_VALUE.
            if (survivors.isEmpty()) {
                // All lanes died at this step — prefer the earliest committed fork way
                val earliestFork = entryConnections.minByOrNull { conn ->
                    geomByWayId[conn.wayId]?.traversalIndex ?: Int.MAX_VALUE
                }?.wayId
                logger.debug(TAG, "(pickBestEntryConnection) All lanes died at depth $depth, preferring earliest committed: $earliestFork")
                return earliestFork ?: lanes.firstOrNull()?.originWayId
            }

            // Multiple survivors — track visited ways for the next step
            survivors.forEach { visited += it.headWayId }
            depth++
            lanes = survivors
        }

        // Max depth reached with multiple surviving lanes — fall back to the first one
        logger.debug(TAG, "(pickBestEntryConnection) Max depth reached, falling back to first surviving lane")
        return lanes.firstOrNull()?.originWayId
    }

    /**
     * Marks all geometries for the given way IDs as false map match (dead-end lane)
     * and subtracts their distance from their zone.
     * Called when a lane dies during fork resolution.
     */
    private fun markLaneAsFalseMapMatch(
        wayIds: List<String>,
        geomByWayId: Map<String, TripHistoryWayGeometry>
    ) {
        wayIds.forEach { wayId ->
            val geom = geomByWayId[wayId] ?: return@forEach
            // Already flagged geometries are skipped, so their distance is never subtracted twice.
            if (!geom.isFalseMapMatch) {
                logger.debug(TAG, "(markLaneAsFalseMapMatch) Marking dead-end way $wayId as false map match (${geom.countedMeters}m)")
                geom.isFalseMapMatch = true
                geom.isDeadEnd = true
                geom.isPostTripModified = true
                // Only the first zone holding the way id is adjusted.
                roadTypeInformations.firstOrNull { it.traversedWayIds.contains(wayId) }
                    ?.let { zone ->
                        zone.totalWayDistance -= geom.countedMeters
                        logger.debug(TAG, "(markLaneAsFalseMapMatch) Subtracted ${geom.countedMeters}m from zone ${zone.speedLimit}, new total=${zone.totalWayDistance}m")
                    }
            } else {
                logger.debug(TAG, "(markLaneAsFalseMapMatch) Way $wayId already marked as false map match, skipping")
            }
        }
    }

    /**
     * Checks if a wayId is already committed to any zone in the current leg.
     */
    private fun isWayInCurrentLeg(wayId: String): Boolean =
        roadTypeInformations.any { zone -> zone.traversedWayIds.contains(wayId) }

    /**
     * Speed limit of a way in km/h as rounded by [SpeedViewModel], or null when the way has none.
     */
    private fun speedLimitKmh(way: Way): Int? =
        way.speedLimit?.let { SpeedViewModel(context, it.toDouble()).speedIntegerRoundForSpeedLimit }

    /**
     * Get or create a zone for the given speedLimit.
     */
    fun getOrCreateZone(speedLimit: Int): TripHistoryRoadTypeInformation {
        // There is at most one zone per speed limit value, and a new zone is emitted at once.
        val existing = roadTypeInformations.firstOrNull { it.speedLimit == speedLimit }
        return if (existing != null) {
            existing
        } else {
            val newZone = TripHistoryRoadTypeInformation(
                speedLimit = speedLimit,
                waypoints = mutableListOf(),
            )
            roadTypeInformations += newZone
            emitUpdate()
            newZone
        }
    }

    fun emitUpdate() {
        // toList sends a new list, so later adds or clears do not alter an emitted list. The zone
        // objects inside are the same mutable instances.
        roadTypeInformationsSubject.onNext(roadTypeInformations.toList())
    }

    /**
     * Logs a summary of the current state for debugging
     */
    private fun logTripSummary() {
        val totalWays = roadTypeInformations.sumOf { it.traversedWayGeometries.size }
        val totalDistance = roadTypeInformations.sumOf { it.totalWayDistance }
        Log.i(TAG, "POC: Trip summary — $totalWays ways committed, ${totalDistance.toInt()}m total")
        roadTypeInformations.forEach { zone ->
            val wayCount = zone.traversedWayGeometries.size
            val distance = zone.totalWayDistance.toInt()
            Log.i(TAG, "POC:   Zone ${zone.speedLimit}km/h — $wayCount ways, ${distance}m")
        }
    }

    /**
     * Saves the committed road type information to a JSON file.
     */
    private fun saveToFile() {
        if (roadTypeInformations.isEmpty()) {
            logger.warning(TAG, "POC: No road type information to save")
            return
        }

        try {
            val baseDir = File(context.getExternalFilesDir(null), "road_pricing_poc")
            if (!baseDir.exists()) {
                baseDir.mkdirs()
            }

            // The file name has second precision. Two saves within the same second write the same
            // file, and the later one overwrites it.
            val timestamp = LocalDateTime.now(zoneId)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"))
            val outputFile = File(baseDir, "road_type_info_$timestamp.json")

            val json = Json {
                prettyPrint = true
            }
            val jsonData = json.encodeToString(roadTypeInformations)
            outputFile.writeText(jsonData)

            logger.information(TAG, "POC: Road type information saved to ${outputFile.absolutePath}")
        } catch (e: Exception) {
            logger.error(TAG, "POC: Failed to save road type information: ${e.message}")
        }
    }

    /**
     * Finalizes the last way, resolves forks, logs a summary and saves the collected
     * road type information to file.
     */
    fun onTripEnded() {
        // Does nothing unless the POC is active. The last way must be committed before the final
        // fork resolution so that it can anchor the backward walk.
        if (!isPocActive()) return

        // Commit the last way of the trip
        finalizeWayDistanceOnTripEnd(lastGpsLocation)

        // Final fork resolution — reconcile dead-end lanes one last time before save
        resolveForks()

        logTripSummary()

        saveToFile()
    }

    /** Starts a new trip: clears all previous trip data and resets tracking state. */
    fun onTripStarted() {
        if (!isPocActive()) return
        // Discards the previous trip's in-memory zones; a file already saved is untouched.
        roadTypeInformations.clear()
        previousWay = null
        previousWaySpeedLimit = 0
        lastGpsLocation = null
        wayTraversalIndex = 0
        pendingWaypoints.clear()
        commitedWaySegments.clear()
        // Observers receive an empty list.
        emitUpdate()
    }

    /** True when the POC feature should run (alpha build + user opted in). */
    private fun isPocActive(): Boolean = isAlpha() && preferences.roadPricingPocEnabled

}
