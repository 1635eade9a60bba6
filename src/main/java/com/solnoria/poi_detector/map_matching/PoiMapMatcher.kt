/*
 * Keeps, for each supported POI, the list of ways it is map matched to. updatePois filters
 * incoming POIs to supported types and geometries, drops entries for POIs that are gone, and
 * matches POIs that have no candidates yet. mapMatchPoisOnAddedWays and unmapPoisFromWays keep
 * that map in step as ways enter and leave the map. Matching builds one or more probe locations
 * per POI with locationForPoi, queries the map within 40 meters, projects each probe onto every
 * way found, scores the result, and ranks and prunes the candidates. poiMapMatchCandidates hands
 * out the live mutable map, so callers see later updates.
 */
package com.solnoria.poi_detector.map_matching

import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.extensions.positiveAngleDegrees
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map.Map

/**
 * Matches POIs to ways defined in the map.
 */
class PoiMapMatcher internal constructor(private val waysMap: Map, private val logger: Logger) {

    // POI to map matched candidates
    private val _poiMapMatchCandidates = mutableMapOf<Poi, List<Candidate>>()
    /**
     * Sanitized copies from the last updatePois call; mapMatchPoisOnAddedWays only rematches
     * these.
     */
    private var currentPois: Set<Poi> = setOf()

    companion object {
        private val TAG = "SolnoriaAppPoiMapMatcher"

        // POIs of any other type are dropped in updatePois and never matched.
        private val supportedPois =
            arrayOf(
                PoiType.ACCIDENT,
                PoiType.CAMERA,
                PoiType.CAR_ON_SHOULDER,
                PoiType.CONGESTION,
                PoiType.DANGER,
                PoiType.DISTANCE_CONTROL_CAMERA,
                PoiType.FIXED_SPEED_CAMERA,
                PoiType.MOBILE_SPEED_CAMERA,
                PoiType.ROAD_WORK,
                PoiType.SPEED_AND_RED_LIGHT_CAMERA,
                PoiType.SPOT_CHECK,
                PoiType.TRAFFIC_LIGHT_CAMERA,
                PoiType.EMERGENCY_VEHICLE,
                PoiType.AVERAGE_SPEED_CAMERA,
                PoiType.SCHOOL_ROAD
            )

        // Geometries other than point and line are dropped in updatePois.
        private val supportedPoiGeometries = arrayOf(GeometryType.POINT, GeometryType.LINE)

        /**
         * Returns the location from which [poi] is map matched: the poi itself, the first point of a line poi,
         * or, with [useLastPointOnLinePoi], the last point of a line poi heading away from the nearest
         * preceding point that is at least 1 meter away.
         */
        fun locationForPoi(
            poi: Poi,
            heading: Double,
            speed: Double = 0.0,
            useLastPointOnLinePoi: Boolean = false
        ): GpsLocation {
            // A point POI uses its own coordinates and keeps the caller's heading.
            if (poi.geometry.type != GeometryType.LINE) {
                return GpsLocation(poi.x, poi.y, 0.0, heading, speed, SpatialConstants.GEOMETRY_FACTORY)
            }
            if (useLastPointOnLinePoi) {
                val lastPoint = poi.geometry.path.last()
                // The cursor starts before the last index, so the first previous() returns the
                // second-to-last point. The loop then steps back past points closer than 1 meter,
                // stopping at the first point. For example, if the last two points are 0.4 m
                // apart, the third-to-last point is used.
                val iterator = poi.geometry.path.listIterator(poi.geometry.path.size - 1)
                var previousPoint = iterator.previous()
                while (DistanceCalculator.haversineDistance(previousPoint, lastPoint) < 1.0) {
                    try {
                        previousPoint = iterator.previous()
                    } catch (e: NoSuchElementException) {
                        break
                    }
                }
                // The heading runs from that earlier point toward the end point and replaces the
                // heading argument.
                val heading = previousPoint.coordinate.positiveAngleDegrees(lastPoint.coordinate)
                return GpsLocation(lastPoint.x, lastPoint.y, 0.0, heading, speed, SpatialConstants.GEOMETRY_FACTORY)
            }
            val firstPoint = poi.geometry.path.first()
            return GpsLocation(firstPoint.x, firstPoint.y, 0.0, heading, speed, SpatialConstants.GEOMETRY_FACTORY)
        }
    }

    private fun getPoiMapMatchCandidates(poi: Poi, wayIdFilter: Set<String>? = null): List<Candidate> {
        val poiGpsLocations = mutableListOf<GpsLocation>()
        // A point POI with a first heading is probed in both directions, while a line POI is
        // probed only against its reversed first heading. A POI with no heading gets no probes and
        // so no candidates.
        if (poi.geometry.hasFirstHeading()) {
            poiGpsLocations.add(locationForPoi(poi, poi.geometry.firstHeading.reverseHeading))
            if (poi.geometry.type == GeometryType.POINT) {
                poiGpsLocations.add(locationForPoi(poi, poi.geometry.firstHeading))
            }
        } else if (poi.geometry.hasLastHeading()) {
            poiGpsLocations.add(locationForPoi(poi, poi.geometry.lastHeading.reverseHeading))
        }
        // A line POI other than an average speed camera also gets a probe at its path end, so it
        // can be matched at both ends.
        if (poi.shouldMapMatchLineEndPoint && poi.geometry.hasFirstHeading()) {
            poiGpsLocations.add(locationForPoi(poi, poi.geometry.firstHeading.reverseHeading, useLastPointOnLinePoi = true))
        }
        val poiCandidates = mutableListOf<Candidate>()
        poiGpsLocations.forEach { location ->
            poiCandidates.addAll(
                waysMap.query(location, 40.0).ways
                    .filter { way -> wayIdFilter == null || way.wayId in wayIdFilter }
                    .map { way ->
                        val candidate = Candidate(way.project(location), way)
                        // The return value is not used; later steps read
                        // candidate.totalMapMatchScore.
                        MapMatchHelper.calculateTotalMapMatchScore(candidate)
                        candidate
                    }
                    // 0.39269908169872414 rad is 22.5 degrees
                    .filter { candidate -> candidate.projection.distanceErrorMeters < 40.0 && candidate.projection.headingErrorRadians < 0.39269908169872414 },
            )
        }
        // With a start probe and an end probe, a way keeps its candidates only if both ends
        // project onto it. A line POI that has only a last heading gets a single probe, so every
        // candidate is removed.
        if (poi.shouldMapMatchLineEndPoint) {
            // Drop candidates on ways that were matched only once
            val wayIdCount = poiCandidates.groupingBy { it.way.wayId }.eachCount()
            poiCandidates.removeAll { candidate -> (wayIdCount[candidate.way.wayId] ?: 0) <= 1 }
        }
        if (poi.shouldMapMatchLineEndPoint) {
            // Ways with more candidates first; between ways with two candidates each, the higher average score first
            poiCandidates.sortWith { candidateA, candidateB ->
                val wayIdCount = poiCandidates.groupingBy { it.way.wayId }.eachCount()
                val candidateAWayCount = wayIdCount[candidateA.way.wayId] ?: 0
                val candidateBWayCount = wayIdCount[candidateB.way.wayId] ?: 0
                // For example, a way whose two candidates average 0.8 sorts before one averaging
                // 0.6.
                if (candidateAWayCount == 2 && candidateBWayCount == 2) {
                    val candidateAScores = poiCandidates
                        .filter { x -> x.way.wayId == candidateA.way.wayId }
                        .map { it.totalMapMatchScore }
                    val candidateBScores = poiCandidates
                        .filter { x -> x.way.wayId == candidateB.way.wayId }
                        .map { it.totalMapMatchScore }
                    candidateBScores.average().compareTo(candidateAScores.average())
                } else {
                    // Otherwise the way with more candidates comes first. Equal counts other than
                    // 2 compare as equal, and the stable sort keeps their earlier order.
                    candidateBWayCount.compareTo(candidateAWayCount)
                }
            }
        } else {
            // Highest total score first.
            poiCandidates.sortWith { candidateA, candidateB ->
                candidateB.totalMapMatchScore.compareTo(candidateA.totalMapMatchScore)
            }
        }

        val validCandidates = mutableListOf<Candidate>()
        poiCandidates.forEach { candidate: Candidate ->
            val refWay = poiCandidates.first().way
            if (refWay.isOneWay && candidate.way.isOneWay || candidate.way == refWay) {
                validCandidates.add(candidate)
            }
        }
        var matchedCandidates: List<Candidate> = validCandidates
        // A line POI is matched to at most one way.
        if (poi.geometry.type == GeometryType.LINE) {
            matchedCandidates = matchedCandidates.take(1)
        }
        if (matchedCandidates.isNotEmpty()) {
            logger.debug(
                TAG, "Found ${matchedCandidates.size} map matches for poi: ${poi.uuid}, ${poi.type}"
            )
        }
        return matchedCandidates
    }

    /**
     * A line POI is fully rematched, because its pruning and ranking depend on every way in range.
     * A point POI is matched only against the added ways, and the results are appended.
     */
    fun mapMatchPoisOnAddedWays(addedWays: List<Way>) {
        if (addedWays.isNotEmpty() && currentPois.isNotEmpty()) {
            val addedWayIds = addedWays.map { it.wayId }.toSet()
            for (poi in currentPois) {
                when {
                    poi.geometry.type == GeometryType.LINE -> {
                        _poiMapMatchCandidates[poi] = getPoiMapMatchCandidates(poi)
                    }
                    else -> {
                        val currentCandidates = _poiMapMatchCandidates[poi] ?: emptyList()
                        val newCandidates = getPoiMapMatchCandidates(poi, wayIdFilter = addedWayIds)
                        // When nothing new matches, the existing list is left untouched.
                        if (newCandidates.isNotEmpty()) {
                            _poiMapMatchCandidates[poi] = currentCandidates + newCandidates
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the internal map itself, so changes made through it affect this matcher.
     */
    fun poiMapMatchCandidates(): MutableMap<Poi, List<Candidate>> {
        return _poiMapMatchCandidates
    }

    /**
     * Entries stay even when their lists become empty. updatePois then treats such a POI as
     * unmatched and rematches it.
     */
    fun unmapPoisFromWays(removedWays: List<Way>) {
        _poiMapMatchCandidates.replaceAll { _, candidates ->
            candidates.filter { candidate -> !removedWays.contains(candidate.way) }
        }
    }

    fun updatePois(newPois: Set<Poi>) {
        val sanitizedNewPois = newPois
            .filter { poi -> poi.type in supportedPois && poi.geometry.type in supportedPoiGeometries }
            .toSet()
        // An unchanged sanitized set triggers no work.
        if (sanitizedNewPois != currentPois) {
            val diff = currentPois - sanitizedNewPois
            diff.forEach { poi -> _poiMapMatchCandidates.remove(poi) }
            currentPois = sanitizedNewPois.map { it.copy() }.toSet()
            for (poi in currentPois) {
                // A POI that still has candidates is not rematched; only new or emptied entries
                // are.
                if (_poiMapMatchCandidates[poi].isNullOrEmpty()) {
                    val poiCandidates = getPoiMapMatchCandidates(poi)
                    _poiMapMatchCandidates[poi] = poiCandidates
                }
            }
        }
    }
}
