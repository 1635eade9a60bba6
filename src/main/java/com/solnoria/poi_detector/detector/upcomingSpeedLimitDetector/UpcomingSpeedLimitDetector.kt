/*
 * Finds the nearest speed limit change ahead of the vehicle from two sources: changes read off the
 * road network along the first candidate itinerary, and speed-limit POI detections supplied by
 * other detectors. detectFutureSpeedLimit is the entry point. It checks the settings and the
 * speed, converts the supplied detections, and scans the itinerary for the first path whose legal
 * or advisory limit changes. It then lets resolveSpeedLimitDetection turn that scan into one
 * result. The scan's output lives in indexLegal and indexAdvisory, so
 * findRoadNetworkSpeedLimitChangeIndex must run before resolveSpeedLimitDetection on every call.
 * The chosen result is kept in upcomingSpeedLimitChange and exposed through
 * lastUpcomingSpeedLimitDetection.
 */
package com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector

import com.solnoria.geospatial.extensions.asNode
import com.solnoria.geospatial.extensions.endNode
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.geospatial.extensions.startNode
import com.solnoria.geospatial.extensions.positiveAngleDegrees
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.geospatial.types.way.Way
import com.solnoria.geospatial.types.way.entryPoint
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.CandidateItinerary
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.PoiDetector
import java.util.Calendar
import java.util.UUID
import org.locationtech.jts.geom.Point

/**
 * The settings provider is called once per detectFutureSpeedLimit call, so a changed setting takes
 * effect on the next call.
 */
class UpcomingSpeedLimitDetector(
    private val logger: Logger,
    private val speedingSettings: () -> SpeedingSettings,
) : PoiDetector {
    companion object {
        private const val TAG = "SolnoriaPoiDetectorUpcomingSpeedLimitDetector"
        /**
         * Computed once per class load, so every speed limit change POI built here shares the same
         * uuid for the life of the process.
         */
        private val SPEED_LIMIT_CHANGE_POI_ID = UUID.randomUUID().hashCode()
    }

    override val poiDetectorType = PoiDetectorType.UpcomingSpeedLimitDetector

    data class SpeedingSettings(
        /** Speed limit detection enabled? */
        val upcomingSpeedLimitEnabled: Boolean,
        val allowedRelativeSpeeding: Float,
        val isAdvisorySpeedLimitEnabled: Boolean,
    )

    /**
     * Result of the last detectFutureSpeedLimit call; it is reset to null when the enable, speed
     * or has-speed check fails.
     */
    private var upcomingSpeedLimitChange: UpcomingSpeedLimitDetection? = null
    /**
     * Itinerary index of the nearest path with a legal limit change, or -1; indexAdvisory below
     * does the same for advisory limits.
     */
    private var indexLegal = -1
    private var indexAdvisory = -1

    /**
     * Reads the field on every access, so callers always see the latest result rather than a
     * snapshot.
     */
    val lastUpcomingSpeedLimitDetection =
        object : LastUpcomingSpeedLimitDetection {
            override val detection: PoiDetection?
                get() = upcomingSpeedLimitChange
        }

    interface LastUpcomingSpeedLimitDetection {
        val detection: PoiDetection?
    }

    /** Returns the most urgent speed limit detection to the path of [itineraries]. */
    fun detectFutureSpeedLimit(
        gpsLocation: GpsLocation,
        itineraries: List<CandidateItinerary>,
        speedLimitOverrideDetections: List<PoiDetection>,
        overrideSpeedLimit: Double?,
        currentTime: Calendar = Calendar.getInstance(),
    ): PoiDetection? = speedingSettings().let { speeding ->
        // 1.3888... m/s is 5 km/h
        if (!speeding.upcomingSpeedLimitEnabled || !gpsLocation.hasSpeed() ||
            gpsLocation.speed <= 1.3888888888888888
        ) {
            // Clearing the stored detection keeps lastUpcomingSpeedLimitDetection from reporting a
            // change computed at an earlier, faster moment.
            return@let null.also { upcomingSpeedLimitChange = null }
        }

        // Only the first itinerary is used; with none the list is empty, no index is found, and
        // only the supplied detections can produce a result.
        val itinerary: List<TraversablePath> = itineraries.firstOrNull()?.pathList ?: emptyList()
        // The first path is the one currently driven; a non-null override replaces its legal limit
        // but not its advisory limit.
        val localSpeedLimit =
            overrideSpeedLimit ?: itinerary.firstOrNull()?.underlyingWay?.speedLimit

        val localAdvisorySpeedLimit =
            itinerary.firstOrNull()?.underlyingWay?.advisorySpeedLimit

        // The start points of the supplied detections mark nodes whose change is already reported,
        // so the road-network scan skips paths entered there.
        val previouslyRelevantPoisStartNodes = ArrayList<Point>(speedLimitOverrideDetections.size)
        for (detection in speedLimitOverrideDetections) {
            previouslyRelevantPoisStartNodes.add(detection.poi.geometry.path.first())
        }

        val speedLimitDetectionsFromOtherDetections =
            getSpeedLimitDetectionsFromOtherDetections(
                speedLimitOverrideDetections,
                gpsLocation.speed,
            )
        // Sets indexLegal and indexAdvisory, which resolveSpeedLimitDetection reads next.
        findRoadNetworkSpeedLimitChangeIndex(
            itinerary,
            previouslyRelevantPoisStartNodes,
            localAdvisorySpeedLimit,
            localSpeedLimit,
            speeding,
        )

        upcomingSpeedLimitChange =
            resolveSpeedLimitDetection(
                gpsLocation,
                itinerary,
                localSpeedLimit,
                speedLimitDetectionsFromOtherDetections,
                currentTime,
                speeding,
            )
        upcomingSpeedLimitChange
    }

    override fun detectPoi(
        poi: Poi,
        wayForPoi: Way?,
        gpsLocation: GpsLocation,
        currentTime: Calendar,
    ): PoiDetection? = null

    private fun findRoadNetworkSpeedLimitChangeIndex(
        itinerary: List<TraversablePath>,
        previouslyRelevantPoisStartNodes: List<Point>,
        localAdvisorySpeedLimit: Double?,
        localSpeedLimit: Double?,
        speeding: SpeedingSettings,
    ) {
        // Reset first so an index from a previous call is never reused when no change is found
        // now.
        indexLegal = -1
        indexAdvisory = -1
        // The run block lets return@run stop the scan at the first path with any change, so both
        // indices point at the nearest change; both may be set by the same path.
        run {
            itinerary.forEachIndexed { index, path ->
                // Skip current element
                if (path != itinerary.first()) {
                    // speed limit detection should not be possible if the entry point of this way
                    // has already produced a speed limit detection
                    val entryPointProducesDetection =
                        lazy {
                            // Lazy so the node search runs at most once per path, and only when a
                            // preceding condition has already passed.
                            previouslyRelevantPoisStartNodes.any { relevantNode ->
                                relevantNode.asNode ==
                                    path.entryPoint?.asNode
                            }
                        }

                    val adv = path.underlyingWay?.advisorySpeedLimit
                    // True when the current way has a nonzero advisory limit and this path has
                    // none. For example, local 16.7 with this path's advisory null gives true.
                    val advisoryChange = localAdvisorySpeedLimit != null && localAdvisorySpeedLimit != 0.0 && (
                        adv == null
                            || adv == 0.0
                        )

                    // Check for advisory speed limit change
                    if (speeding.isAdvisorySpeedLimitEnabled && adv != null && adv != 0.0 && localAdvisorySpeedLimit != adv &&
                        !entryPointProducesDetection.value
                    ) {
                        // Example: local advisory null and path advisory 13.9 records this index,
                        // unless its entry node was already reported.
                        indexAdvisory = index
                    }

                    // Check local speed limit
                    path.underlyingWay
                        ?.speedLimit
                        ?.also { speedLimit ->
                            // A removed advisory speed limit counts as a change: the index is
                            // recorded even when the legal speed limit is unchanged.
                            if (speedLimit != 0.0 &&
                                (localSpeedLimit != speedLimit || advisoryChange) &&
                                !entryPointProducesDetection.value
                            ) {
                                // Example: local 22.2 and path 22.2 with the advisory dropped
                                // still records the index; a path limit of 0.0 is never treated as
                                // a change.
                                indexLegal = index
                            }
                        }

                    // Ends the scan as soon as either kind of change has been found.
                    if (indexLegal != -1 || indexAdvisory != -1) {
                        return@run
                    }
                }
            }
        }
    }

    private fun calculateDistance(
        poiDetection: PoiDetection,
        hasProgress: Boolean,
    ) = if (hasProgress) {
        // Distance left inside the POI geometry. For example, a 400 m path at progression 0.25
        // leaves 300 m.
        poiDetection.poi.geometry.pathDistance() * (1 - poiDetection.progression)
    } else {
        poiDetection.distanceMeters
    }

    /**
     * With progress, the speed is floored at 20 m/s. For example, 300 m at 10 m/s gives 300 / 20 =
     * 15 s rather than 30 s.
     */
    private fun calculateDistanceInSeconds(
        distance: Double,
        lastSpeed: Double,
        hasProgress: Boolean,
        poiDetection: PoiDetection,
    ) = if (hasProgress) distance / lastSpeed.coerceAtLeast(20.0) else {
        poiDetection.distanceSeconds
    }

    private fun createUpcomingSpeedLimitDetection(
        poiDetection: PoiDetection,
        lastSpeed: Double,
    ): UpcomingSpeedLimitDetection? {
        // Positive progression means the vehicle is already inside the POI, so the change happens
        // at its end and the relevant limit is the way's limit.
        val hasProgress = poiDetection.progression > 0
        val speedlimitMetersPerSecond =
            if (hasProgress) {
                poiDetection.way?.speedLimit
            } else {
                poiDetection.poi.speedLimitInMs
            }

        // A missing limit drops this detection through the mapNotNull in
        // getSpeedLimitDetectionsFromOtherDetections.
        if (speedlimitMetersPerSecond == null) return null

        val geometry = getGeometry(poiDetection, hasProgress)
        val resultPoi = createPoi(poiDetection, speedlimitMetersPerSecond, geometry)

        val distance = calculateDistance(poiDetection, hasProgress)
        val distanceTimeSeconds =
            calculateDistanceInSeconds(
                distance,
                lastSpeed,
                hasProgress,
                poiDetection,
            )

        // The last argument is the advisory flag, as in handleSpeedLimitChangeFromRoadNetwork, so
        // these detections count as legal limits.
        return UpcomingSpeedLimitDetection(
            DetectionType.INFO,
            resultPoi,
            poiDetection.way,
            poiDetection.detectionTimestamp,
            distance,
            distanceTimeSeconds,
            false,
            false,
        )
    }

    /**
     * Builds a local POI with the shared id; the country comes from the source detection.
     */
    private fun createPoi(
        poiDetection: PoiDetection,
        speedlimitMetersPerSecond: Double,
        geometry: Geometry,
    ) = Poi(
        uuid = SPEED_LIMIT_CHANGE_POI_ID.toString(),
        hash = null,
        version = null,
        status = PoiStatus.ACTIVE,
        countryCode = poiDetection.poi.countryCode,
        city = "",
        speedLimitInMs = speedlimitMetersPerSecond,
        type = PoiType.SPEED_LIMIT_CHANGE,
        initialGeometry = geometry,
        source = PoiSourceType.LOCAL,
        isTest = false,
    )

    private fun getGeometry(
        poiDetection: PoiDetection,
        hasProgress: Boolean,
    ) = if (hasProgress) {
        // Needs at least two points, because the heading is derived from the last point and the
        // one before it.
        val path = poiDetection.poi.geometry.path
        geometryForPoint(
            point = path.last(),
            headingToPoint = path.last().coordinate.positiveAngleDegrees(path[path.size - 2].coordinate),
        )
    } else {
        poiDetection.poi.geometry
    }

    /**
     * Accepted when the limit is positive and the vehicle either has not entered the POI or the
     * limit does not carry on into an adjacent detection.
     */
    private fun isValidSpeedLimitDetection(
        poiDetection: PoiDetection,
        speedLimitOverrideDetections: List<PoiDetection>,
    ) = poiDetection.poi.speedLimitInMs > 0 &&
        (
            poiDetection.progression == 0.0 ||
                !speedLimitContinues(
                    poiDetection = poiDetection,
                    speedLimitOverrideDetections = speedLimitOverrideDetections,
                )
            )

    /**
     * True when another detection with the same limit starts at this one's end node. Two
     * back-to-back 13.9 m/s zones therefore produce no change at their join.
     */
    private fun speedLimitContinues(
        poiDetection: PoiDetection,
        speedLimitOverrideDetections: List<PoiDetection>,
    ): Boolean = speedLimitOverrideDetections.any { otherPoiDetection ->
        poiDetection != otherPoiDetection &&
            otherPoiDetection.poi.speedLimitInMs ==
            poiDetection.poi.speedLimitInMs &&
            otherPoiDetection.poi.startNode ==
            poiDetection.poi.endNode
    }

    /**
     * Builds a single-point geometry whose centroid is the point, with the given heading as its
     * first heading.
     */
    private fun geometryForPoint(
        point: Point,
        headingToPoint: Double,
    ): Geometry {
        val geometry = Geometry()
        geometry.type = GeometryType.POINT
        geometry.centroid = point
        geometry.add(point)
        geometry.setFirstHeading(headingToPoint.toFloat())
        return geometry
    }

    /**
     * Validity is checked against the full list, so continuation checks see every supplied
     * detection, including invalid ones.
     */
    private fun getSpeedLimitDetectionsFromOtherDetections(
        speedLimitOverrideDetections: List<PoiDetection>,
        lastSpeed: Double,
    ): List<UpcomingSpeedLimitDetection> {
        val validSpeedLimitDetections =
            speedLimitOverrideDetections
                .filter { isValidSpeedLimitDetection(it, speedLimitOverrideDetections) }

        return validSpeedLimitDetections.mapNotNull { poiDetection ->
            createUpcomingSpeedLimitDetection(poiDetection, lastSpeed)
        }
    }

    private fun handleOtherDetections(
        localSpeedLimit: Double?,
        speedLimitDetectionsFromOtherDetections: List<UpcomingSpeedLimitDetection>,
    ): UpcomingSpeedLimitDetection? =
        // Nearest upcoming speed limit change from the other detections
        speedLimitDetectionsFromOtherDetections
            .filter {
                // Uses an exact Double comparison, so a null local limit lets every detection
                // through; detections 14 s or more away are ignored, and the nearest remaining one
                // by distance wins.
                it.poi.speedLimitInMs != localSpeedLimit &&
                    it.distanceSeconds < 14.0
            }.minByOrNull { it.distanceMeters }

    private fun handleSpeedLimitChangeFromRoadNetwork(
        lastLocation: GpsLocation,
        itinerary: List<TraversablePath>,
        speedLimitChangeIndex: Int,
        currentTime: Calendar,
        isAdvisory: Boolean,
    ): UpcomingSpeedLimitDetection? {
        // Paths before the change; their distances are summed to get the distance to the change.
        val path = itinerary.subList(0, speedLimitChangeIndex)

        // Includes the target path (index + 1), so a roundabout on the changed way itself also
        // suppresses the report.
        val dontReportDetectionDueToUpcomingRoundabout =
            itineraryIntersectsRoundabout(itinerary.subList(0, speedLimitChangeIndex + 1))

        if (dontReportDetectionDueToUpcomingRoundabout) {
            logger.debug(TAG, "Upcoming speed limit detection skipped due to roundabout")
            return null
        }

        val distance = path.sumOf { it.distance }
        // Speed is above 1.39 m/s here because of the check in detectFutureSpeedLimit. For
        // example, 150 m at 15 m/s gives 10 s and is reported, while 300 m gives 20 s and is not.
        val timeToPoi = distance / lastLocation.speed
        val targetWay: TraversablePath = itinerary[speedLimitChangeIndex]
        val poi: Poi? =
            targetWay.underlyingWay?.let { way ->
                val nodeToUse =
                    if (targetWay.entry == TraversablePath.Entry.ENTRY_AT_START) {
                        way.startPoint
                    } else {
                        way.endPoint
                    }

                Poi(
                    uuid =
                        SPEED_LIMIT_CHANGE_POI_ID.toString(),
                    hash = null,
                    version = null,
                    status = PoiStatus.ACTIVE,
                    countryCode = "",
                    city = "",
                    speedLimitInMs =
                        (if (isAdvisory) way.advisorySpeedLimit else way.speedLimit) ?: 0.0,
                    type = PoiType.SPEED_LIMIT_CHANGE,
                    initialGeometry =
                        geometryForPoint(
                            point = nodeToUse,
                            headingToPoint = targetWay.entryAngle.reverseHeading,
                        ),
                    source = PoiSourceType.LOCAL,
                    isTest = false,
                )
            }

        // The negated comparison also rejects a NaN time.
        return if (poi == null || !(timeToPoi < 14.0)) {
            null
        } else {
            UpcomingSpeedLimitDetection(
                DetectionType.INFO,
                poi,
                targetWay.underlyingWay,
                currentTime,
                distance,
                timeToPoi,
                false,
                isAdvisory,
            )
        }
    }

    private fun itineraryIntersectsRoundabout(waysToSpeedLimitChange: List<TraversablePath>): Boolean =
        waysToSpeedLimitChange.any {
            it.underlyingWay?.isRoundabout ?: false
        }

    private fun resolveSpeedLimitDetection(
        lastLocation: GpsLocation,
        itinerary: List<TraversablePath>,
        localSpeedLimit: Double?,
        speedLimitDetectionsFromOtherDetections: List<UpcomingSpeedLimitDetection>,
        currentTime: Calendar,
        speeding: SpeedingSettings,
    ): UpcomingSpeedLimitDetection? {
        val otherDetection =
            handleOtherDetections(
                localSpeedLimit = localSpeedLimit,
                speedLimitDetectionsFromOtherDetections =
                    speedLimitDetectionsFromOtherDetections,
            )

        // Without any road-network index, only the nearest valid supplied detection can be
        // returned.
        return if (indexLegal != -1 || (speeding.isAdvisorySpeedLimitEnabled && indexAdvisory != -1)) {
            var speedLimitDetectionRoadNetwork =
                if (indexLegal != -1) {
                    handleSpeedLimitChangeFromRoadNetwork(
                        lastLocation = lastLocation,
                        itinerary = itinerary,
                        speedLimitChangeIndex = indexLegal,
                        currentTime = currentTime,
                        isAdvisory = false,
                    )
                } else {
                    null
                }

            val advisoryDetectionRoadNetwork =
                if (speeding.isAdvisorySpeedLimitEnabled && indexAdvisory != -1) {
                    handleSpeedLimitChangeFromRoadNetwork(
                        lastLocation,
                        itinerary,
                        indexAdvisory,
                        currentTime,
                        isAdvisory = true,
                    )
                } else {
                    null
                }

            // When both exist, the legal change is kept if the current speed is at or above its
            // limit, otherwise the advisory one. For example, at 20 m/s against a legal 22.2, the
            // advisory one is chosen.
            if (speedLimitDetectionRoadNetwork != null && advisoryDetectionRoadNetwork != null) {
                if (!(lastLocation.speed >= speedLimitDetectionRoadNetwork.poi.speedLimitInMs)) {
                    speedLimitDetectionRoadNetwork = advisoryDetectionRoadNetwork
                }
            } else if (advisoryDetectionRoadNetwork != null) {
                speedLimitDetectionRoadNetwork = advisoryDetectionRoadNetwork
            }
            // A supplied detection replaces the road-network one only when it is strictly nearer
            // or the road-network one is null; equal distances keep the road-network result.
            if (otherDetection == null ||
                speedLimitDetectionRoadNetwork != null &&
                !(otherDetection.distanceMeters < speedLimitDetectionRoadNetwork.distanceMeters)
            ) {
                speedLimitDetectionRoadNetwork
            } else {
                otherDetection
            }
        } else {
            // No road-network change was found, so the result is the supplied detection or null.
            otherDetection
        }
    }
}
