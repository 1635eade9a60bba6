package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.extensions.absoluteHeadingDifference
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.emergencyVehicleDetector.detection.EmergencyVehicleDetection
import java.time.Clock
import java.time.Duration
import java.util.Calendar
import kotlin.math.abs
import org.locationtech.jts.geom.Point

/**
 * The [MovingPoiDetector] class is responsible for detecting moving Points of Interest (POIs), such as emergency vehicles,
 * based on the predicted path of the user and the POI. This class uses the user's current GPS location, the POI's predicted path,
 * and upcoming itineraries to assess the likelihood of interaction between the user and the POI.
 *
 * The detection considers multiple heuristics including distance, time to intersection, and geometric properties of roads and paths.
 * The class can detect various relative positions of the POI with respect to the user (front, back, converging, or cross).
 *
 * @param logger Logger instance used for logging detection data and diagnostics.
 * @param clock The clock used for timing events, with a default system clock in the system's default time zone.
 */
class MovingPoiDetector(
    private val logger: Logger,
    private val clock: Clock = Clock.systemDefaultZone(),
) {

    /**
     * Defaults: 200 m trigger distance, 25 s trigger time and a 15 s convergence window, replaced
     * through setEmergencyVehicleDetectionConfiguration.
     */
    private var emergencyVehicleDetectionConfiguration: EmergencyVehicleDetectionConfiguration = EmergencyVehicleDetectionConfiguration(200, 25, 15)

    /**
     * Configuration settings for the emergency vehicle detection.
     *
     * @property triggerDistanceMeters The distance (in meters) at which detection should trigger.
     * @property triggerDistanceSeconds The time (in seconds) to get close to the user.
     * @property convergenceDeltaSeconds The time window for detecting convergence of the POI and the user.
     */
    data class EmergencyVehicleDetectionConfiguration(
        val triggerDistanceMeters: Int,
        val triggerDistanceSeconds: Int,
        val convergenceDeltaSeconds: Int
    )

    /**
     * Sealed class representing the possible detection information for a POI.
     * The detection can either be a direct front/back detection or a converging path scenario.
     */
    sealed class DetectionInfo

    /**
     * Represents information about a direct detection from the front or back.
     *
     * @property direction The direction of the POI relative to the user (front or back).
     * @property distanceToUserFromPoi The distance from the user to the POI in meters.
     * @property secondsToUserFromPoi The time in seconds to reach the user from the POI.
     */
    data class Direct(val direction: MovingPoi.Direction, val distanceToUserFromPoi: Double, val secondsToUserFromPoi: Double) : DetectionInfo()

    /**
     * Represents information about a converging scenario between the user and the POI.
     *
     * @property direction The direction of the POI relative to the user (cross, roundabout, intersection or merging).
     * @property userDistanceToMeetingPoint The distance for the user to reach the meeting point.
     * @property userSecondsToMeetingPoint The time in seconds for the user to reach the meeting point.
     * @property poiDistanceToMeetingPoint The distance for the POI to reach the meeting point.
     * @property poiSecondsToMeetingPoint The time in seconds for the POI to reach the meeting point.
     */
    data class Converging(
        val direction: MovingPoi.Direction,
        val userDistanceToMeetingPoint: Double,
        val userSecondsToMeetingPoint: Double,
        val poiDistanceToMeetingPoint: Double,
        val poiSecondsToMeetingPoint: Double,
    ) : DetectionInfo()

    /**
     * Calculates an angle-based time penalty for traversing a path at a given speed.
     *
     * This function determines the time penalty based on the angle difference (angle)
     * and the speed (speedInMs). The penalty is adjusted depending on the angle and speed conditions:
     *
     * - If the angle is less than 60 degrees, no penalty is applied.
     * - If the speed is less than 50 km/h, no penalty is applied.
     * - If the speed is greater than 150 km/h, a maximum penalty of 10 seconds is applied.
     * - If the speed is in the range of 50-150 km/h and the angle is at least 60 degrees,
     *   a linear interpolation is used to calculate a penalty between 5 and 10 seconds, depending on the speed.
     *
     * @param speedInMs The speed in meters per second.
     * @param angle The angle difference in degrees (°).
     * @return The time penalty in seconds.
     */
    private fun calculateTimePenalty(speedInMs: Double, angle: Double): Double {
        /**
         * Below 60 degrees no penalty applies at any speed.
         */
        if (angle < 60) return 0.0 // No significant turn
        /**
         * 3.6 converts metres per second to kilometres per hour.
         */
        val speedInKmh = speedInMs * 3.6
        /**
         * The penalty jumps from 0 to 5 s at 50 km/h and stays at 10 s above 150 km/h. Example:
         * 100 km/h gives 5 + 50 / 100 * 5 = 7.5 s.
         */
        val timePenalty = when {
            speedInKmh < 50 -> 0.0
            speedInKmh > 150 -> 10.0
            else -> 5.0 + (speedInKmh - 50.0) / (150.0 - 50.0) * (10.0 - 5.0)
        }
        return timePenalty
    }

    /**
     * Creates an emergency vehicle detection based on the provided data.
     *
     * This function generates an [EmergencyVehicleDetection] object depending on the type of [detectionInfo]:
     * - For [Direct] detection: Creates detection with the distance and time to the user from the POI.
     * - For [Converging] detection: Creates detection with the user's distance and time to the meeting point.
     *
     * @param poi The POI (Point of Interest) to be detected.
     * @param way The way or path being traversed by the POI.
     * @param currentTime The current time when the detection is made.
     * @param detectionInfo The detection information, which could either be [Direct] or [Converging].
     * @return An [EmergencyVehicleDetection] object based on the detection info.
     */
    private fun createEmergencyVehicleDetection(poi: Poi, way: Way, currentTime: Calendar, detectionInfo: DetectionInfo): EmergencyVehicleDetection? {
        // The when over the sealed class is exhaustive, so a new DetectionInfo subtype must be
        // handled here. For Converging only the user's values are passed on; the POI's meeting
        // values are dropped.
        return when (detectionInfo) {
            is Direct -> {
                EmergencyVehicleDetection(poi, way, currentTime, detectionInfo.distanceToUserFromPoi, detectionInfo.secondsToUserFromPoi, detectionInfo.direction)
            }

            is Converging -> {
                EmergencyVehicleDetection(poi, way, currentTime, detectionInfo.userDistanceToMeetingPoint, detectionInfo.userSecondsToMeetingPoint, detectionInfo.direction)
            }
        }
    }

    /**
     * Creates a POI detection based on the POI type and detection data.
     *
     * This function acts as a factory for creating different types of detections based on the [Poi.type].
     *
     * @param poi The POI (Point of Interest) being detected.
     * @param way The way or path being traversed by the POI.
     * @param currentTime The current time when the detection is made.
     * @param detectionInfo The detection information used to generate the detection.
     * @return A [PoiDetection] matching the POI type, or `null` for unsupported types.
     */
    private fun createPoiDetection(poi: Poi, way: Way, currentTime: Calendar, detectionInfo: DetectionInfo): PoiDetection? {
        // Only emergency vehicles yield a detection; for any other type detectPoi still stops at
        // the first triggering pair and returns null.
        return when (poi.type) {
            PoiType.EMERGENCY_VEHICLE -> {
                createEmergencyVehicleDetection(poi, way, currentTime, detectionInfo)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Determines the type and details of detection based on the paths traversed by the POI and the user.
     *
     * This function calculates the direction of the POI relative to the user and returns detection details,
     * including distances and times to meet, depending on the direction of approach for frontal, rear, or converging paths.
     *
     * @param pathsAndProjections Contains the paths and projections for both POI and user.
     * @param poi The POI being evaluated for detection.
     * @param speedMsUser The user's current speed in meters per second.
     * @param userRoundaboutPath The roundabout part of the user's path.
     * @param poiRoundAboutPath The roundabout part of the POI's path.
     * @return A [DetectionInfo] object that provides details about the detection, or `null` if no valid detection is found.
     */
    private fun getDetectionInfo(pathsAndProjections: PathsAndProjections, poi: MovingPoi, speedMsUser: Double, userRoundaboutPath: List<TraversablePath>, poiRoundAboutPath: List<TraversablePath>): DetectionInfo? {
        // Both paths must be non-empty, since first() throws on an empty list. -1 marks a way not
        // found, and the branches below test against it.
        var indexOfUserLocationWayInPoiPath = -1
        var indexOfPoiLocationWayInUserPath = -1
        var poiWayIntersectionIndex = -1
        var userWayIntersectionIndex = -1

        var timePenaltyPoi = 0.0
        // When the user's current way occurs more than once in the POI path, the last occurrence
        // wins. The POI penalty here sums every turn on its whole path.
        pathsAndProjections.poiPath.forEachIndexed { index, traversablePath ->
            val upcomingWay = pathsAndProjections.poiPath.getOrNull(index + 1)
            val timePenalty = getTimePenalty(traversablePath, upcomingWay, poi.speedInMs)
            timePenaltyPoi += timePenalty
            val userLocationWayInPoiPath =
                pathsAndProjections.userPath.first().wayId == traversablePath.wayId
            if (userLocationWayInPoiPath) {
                indexOfUserLocationWayInPoiPath = index
            }
        }

        var timePenaltyUser = 0.0
        // The last occurrence of the POI's current way wins, and the user penalty sums every turn
        // on the whole user path.
        pathsAndProjections.userPath.forEachIndexed { index, traversablePath ->
            val upcomingWay = pathsAndProjections.userPath.getOrNull(index + 1)
            val timePenalty =
                getTimePenalty(traversablePath, upcomingWay, speedMsUser)
            timePenaltyUser += timePenalty
            val poiLocationWayInUserPath =
                pathsAndProjections.poiPath.first().wayId == traversablePath.wayId
            if (poiLocationWayInUserPath) {
                indexOfPoiLocationWayInUserPath = index
            }
        }

        val direction = when {

            indexOfUserLocationWayInPoiPath == -1 && indexOfPoiLocationWayInUserPath == -1 -> {
                logger.information(
                    TAG,
                    "Users current way is not within the poi's path and vice versa. Checking if any ways are identical & endpoints & z-levels are equal",
                )
                // Only the first way of the POI's roundabout part is looked up in the user's
                // roundabout part; both must be non-empty, since first() throws on an empty list.
                if (userRoundaboutPath.isNotEmpty() && poiRoundAboutPath.isNotEmpty() && userRoundaboutPath.any { it.wayId == poiRoundAboutPath.first().wayId }) {
                    logger.information(TAG, "Emergency vehicle is approaching towards the same roundabout as user")
                    MovingPoi.Direction.ROUNDABOUT
                } else {
                    // the time penalties only cover the ways up to where the paths meet
                    timePenaltyPoi = 0.0
                    timePenaltyUser = 0.0
                    var adjacentDirection: MovingPoi.Direction? = null
                    for ((userPathLoopIndex, userTraversablePathLoopItem) in pathsAndProjections.userPath.withIndex()) {
                        // Assigned, not added: after the search this holds only the turn after the
                        // user way where the search stopped, while the POI penalty accumulates
                        // over its ways up to the match.
                        timePenaltyUser =
                            getTimePenalty(userTraversablePathLoopItem, pathsAndProjections.userPath.getOrNull(userPathLoopIndex + 1), speedMsUser)
                        // Reset for each user way, so the POI penalty counts only POI ways from
                        // its start up to the candidate being tested.
                        timePenaltyPoi = 0.0
                        for ((indexOfGpsLocationInRaw, poiTraversablePathLoopItem) in pathsAndProjections.poiPath.withIndex()) {
                            timePenaltyPoi += getTimePenalty(poiTraversablePathLoopItem, pathsAndProjections.poiPath.getOrNull(indexOfGpsLocationInRaw + 1), poi.speedInMs)
                            val adjacentWayOfPoi = poiTraversablePathLoopItem.underlyingWay
                            // A missing underlying way on the user side counts as not connected.
                            val isAdjacent = userTraversablePathLoopItem.underlyingWay?.isWayConnected(adjacentWayOfPoi) ?: false
                            // the ways are connected and the poi's way can be reached from the user's way
                            if (isAdjacent && userTraversablePathLoopItem.traversablePaths.map { it.wayId }.contains(poiTraversablePathLoopItem.wayId)) {
                                // both paths continue onto the same upcoming way
                                val upcomingUserWayId = pathsAndProjections.userPath.getOrNull(userPathLoopIndex + 1)?.wayId
                                val upcomingPoiWayId = pathsAndProjections.poiPath.getOrNull(indexOfGpsLocationInRaw + 1)?.wayId
                                // Both null checks keep two paths that both end on these ways from
                                // counting as sharing their next way.
                                if (upcomingUserWayId != null && upcomingPoiWayId != null && upcomingUserWayId == upcomingPoiWayId) {
                                    poiWayIntersectionIndex = indexOfGpsLocationInRaw
                                    userWayIntersectionIndex = userPathLoopIndex
                                    logger.information(TAG, "Emergency vehicle is approaching from an upcoming intersection")
                                    adjacentDirection = MovingPoi.Direction.INTERSECTION
                                    // break leaves only the POI loop; the check after it stops the
                                    // user loop.
                                    break
                                }
                                // A connection at the POI's current way, index 0, is not reported
                                // as a side road.
                                if (indexOfGpsLocationInRaw != 0) {
                                    poiWayIntersectionIndex = indexOfGpsLocationInRaw
                                    userWayIntersectionIndex = userPathLoopIndex
                                    logger.information(TAG, "Emergency vehicle is approaching from a side road")
                                    adjacentDirection = MovingPoi.Direction.CROSS
                                    break
                                }
                            }
                            // check for identical adjacent way
                            val userTraversableAdjacent =
                                poiTraversablePathLoopItem.traversablePaths.firstOrNull { poiPathIdItem -> userTraversablePathLoopItem.traversablePaths.map { it.wayId }.contains(poiPathIdItem.wayId) }
                                    ?: poiTraversablePathLoopItem.traversablePaths.firstOrNull { it.underlyingWay?.isWayConnected(userTraversablePathLoopItem.underlyingWay) == true }
                                    ?: userTraversablePathLoopItem.traversablePaths.firstOrNull { it.underlyingWay?.isWayConnected(poiTraversablePathLoopItem.underlyingWay) == true }

                            // The shared way must be at most 40 m long, measured by
                            // haversineDistance.
                            if (userTraversableAdjacent != null && DistanceCalculator.haversineDistance(userTraversableAdjacent) <= 40) {
                                // identicalAdjacentWay is true only when the shared way lies on
                                // neither predicted path.
                                val identicalAdjacentWay =
                                    pathsAndProjections.userPath.firstOrNull { userPathStack -> userPathStack.wayId == userTraversableAdjacent.wayId } == null && pathsAndProjections.poiPath.firstOrNull { poiPathStack -> poiPathStack.wayId == userTraversableAdjacent.wayId } == null

                                if (identicalAdjacentWay) {
                                    logger.information(TAG, "User & poi's path share an adjacent way & the distance of the way is less than 40 meters () which is most likely at traffic lights ")
                                    // check whether the adjacent way touches the end point of the poi's way
                                    val isAtYLocation = poiTraversablePathLoopItem.entry == TraversablePath.Entry.ENTRY_AT_START && (poiTraversablePathLoopItem.underlyingWay?.endPoint?.arePointsIdentical(userTraversableAdjacent.underlyingWay?.endPoint) == true || poiTraversablePathLoopItem.underlyingWay?.endPoint?.arePointsIdentical(userTraversableAdjacent.underlyingWay?.startPoint) == true)

                                    // check whether the adjacent way touches the start point of the poi's way
                                    val isAtVLocation = poiTraversablePathLoopItem.entry == TraversablePath.Entry.ENTRY_AT_END && (poiTraversablePathLoopItem.underlyingWay?.startPoint?.arePointsIdentical(userTraversableAdjacent.underlyingWay?.endPoint) == true || poiTraversablePathLoopItem.underlyingWay?.startPoint?.arePointsIdentical(userTraversableAdjacent.underlyingWay?.startPoint) == true)
                                    // No break here: later POI ways can still overwrite the
                                    // indexes and the direction, so the last FRONT match or a
                                    // later INTERSECTION or CROSS wins.
                                    if (isAtYLocation || isAtVLocation) {
                                        poiWayIntersectionIndex = indexOfGpsLocationInRaw
                                        userWayIntersectionIndex = userPathLoopIndex
                                        adjacentDirection = MovingPoi.Direction.FRONT
                                    }
                                } else {
                                    logger.information(TAG, "Found identicalAdjacentWay is part of either user or poi predicted path - continuing")
                                }
                            }
                        }
                        if (adjacentDirection != null) {
                            break
                        }
                    }
                    // null when no connection was found, which makes getDetectionInfo return null.
                    adjacentDirection
                }
            }

            // Both current ways lie on the other path and the user's way is entered from opposite
            // ends, so the two drive towards each other.
            indexOfUserLocationWayInPoiPath != -1 && indexOfPoiLocationWayInUserPath != -1 && pathsAndProjections.poiPath[indexOfUserLocationWayInPoiPath].entry != pathsAndProjections.userPath.first().entry -> {
                logger.information(TAG, "Emergency vehicle is approaching in front of user")
                MovingPoi.Direction.FRONT
            }

            // Same entry on the user's current way means the POI reaches it later driving the same
            // way, so it is behind the user.
            indexOfUserLocationWayInPoiPath != -1 && pathsAndProjections.poiPath[indexOfUserLocationWayInPoiPath].entry == pathsAndProjections.userPath.first().entry -> {
                logger.information(TAG, "Emergency vehicle is approaching from behind user")
                // A POI that has already passed the user gives no detection.
                val hasPoiPassedUser = hasPoiPassedUser(pathsAndProjections)
                when (hasPoiPassedUser) {
                    true -> {
                        null
                    }

                    false -> {
                        MovingPoi.Direction.BACK
                    }
                }
            }

            (indexOfPoiLocationWayInUserPath != -1 && pathsAndProjections.userPath[indexOfPoiLocationWayInUserPath].entry != pathsAndProjections.poiPath.first().entry) || (indexOfUserLocationWayInPoiPath != -1 && pathsAndProjections.poiPath[indexOfUserLocationWayInPoiPath].entry != pathsAndProjections.userPath.first().entry) -> {
                // Reached only when exactly one current way lies on the other path with a
                // different entry; when both are found, the two branches above already take every
                // case.
                logger.information(TAG, "User/Poi is heading towards poi/user from some sort of merging of ways")
                MovingPoi.Direction.MERGING
            }

            // The POI's current way lies ahead on the user's path with the same entry, so it
            // drives the same way in front of the user and no detection follows.
            indexOfPoiLocationWayInUserPath != -1 -> {
                logger.information(TAG, "Emergency vehicle is moving away from user")
                null
            }

            else -> null
        }

        logger.information(TAG, "Direction of emergency vehicle is ${direction?.name}")

        return when (direction) {
            // The seconds include timePenaltyPoi: after the adjacent-way search it covers the
            // POI's turns up to the match, otherwise every turn on the POI path.
            MovingPoi.Direction.FRONT, MovingPoi.Direction.BACK -> {
                val distanceToUserFromPoi = getDistanceBetweenPoiAndUser(
                    pathsAndProjections = pathsAndProjections,
                    direction = direction,
                    poiAndUserIndexes = PoiAndUserIndexes(
                        indexOfUserLocationWayInPoiPath = indexOfUserLocationWayInPoiPath,
                        indexOfPoiLocationWayInUserPath = indexOfPoiLocationWayInUserPath,
                        poiWayIntersectionIndex = poiWayIntersectionIndex,
                        userWayIntersectionIndex = userWayIntersectionIndex,
                    ),
                )
                val secondsToUserFromPoi = getSecondsToUser(
                    direction = direction,
                    distanceToUser = distanceToUserFromPoi,
                    speedMsPoi = poi.speedInMs,
                    speedMsUser = speedMsUser,
                )
                Direct(
                    direction = direction,
                    distanceToUserFromPoi = distanceToUserFromPoi,
                    secondsToUserFromPoi = secondsToUserFromPoi + timePenaltyPoi,
                )
            }

            // The roundabout meeting point is taken as the end of both paths: every way after the
            // current one counts, plus what is left on the current way.
            MovingPoi.Direction.ROUNDABOUT -> {
                var userRemainingDistanceOnCurrentPath = 0.0
                pathsAndProjections.userPath.drop(1).forEach {
                    userRemainingDistanceOnCurrentPath += it.distance
                }
                userRemainingDistanceOnCurrentPath += getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.userPath.first(), projection = pathsAndProjections.userProjection)

                var poiRemainingDistanceOnCurrentPath = 0.0
                pathsAndProjections.poiPath.drop(1).forEach {
                    poiRemainingDistanceOnCurrentPath += it.distance
                }
                poiRemainingDistanceOnCurrentPath += getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.poiPath.first(), projection = pathsAndProjections.poiProjection)
                // Double division: a POI speed of zero gives Infinity, or NaN when the distance is
                // zero too, and neither passes the seconds threshold. The same holds for the user
                // speed below.
                val poiSecondsToMeetingPoint = ((poiRemainingDistanceOnCurrentPath / poi.speedInMs) + timePenaltyPoi)
                Converging(
                    direction = direction,
                    userDistanceToMeetingPoint = userRemainingDistanceOnCurrentPath,
                    userSecondsToMeetingPoint = (userRemainingDistanceOnCurrentPath / speedMsUser) + timePenaltyUser,
                    poiDistanceToMeetingPoint = poiRemainingDistanceOnCurrentPath,
                    poiSecondsToMeetingPoint = poiSecondsToMeetingPoint,
                )
            }

            MovingPoi.Direction.CROSS, MovingPoi.Direction.INTERSECTION -> {
                // Ways strictly between the current way and the intersection way, plus the
                // remainder of the current way; the intersection way itself is not counted. Both
                // indexes are always set here, since the search that picks these directions
                // assigns them.
                val userRemainingDistanceOnCurrentPath = getRemainingDistanceOnPath(traversablePath = pathsAndProjections.userPath, intersectionIndex = userWayIntersectionIndex) +
                    getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.userPath.first(), projection = pathsAndProjections.userProjection)

                val poiRemainingDistanceOnCurrentPath = getRemainingDistanceOnPath(traversablePath = pathsAndProjections.poiPath, intersectionIndex = poiWayIntersectionIndex) +
                    getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.poiPath.first(), projection = pathsAndProjections.poiProjection)
                val poiSecondsToMeetingPoint = ((poiRemainingDistanceOnCurrentPath / poi.speedInMs) + timePenaltyPoi)
                Converging(
                    direction = direction,
                    userDistanceToMeetingPoint = userRemainingDistanceOnCurrentPath,
                    userSecondsToMeetingPoint = (userRemainingDistanceOnCurrentPath / speedMsUser) + timePenaltyUser,
                    poiDistanceToMeetingPoint = poiRemainingDistanceOnCurrentPath,
                    poiSecondsToMeetingPoint = poiSecondsToMeetingPoint,
                )
            }

            MovingPoi.Direction.MERGING -> {
                var indexOfWithSamePoiWayUserWay = -1
                var indexOfWithSamePoiWay = -1
                var timePenaltyPoiQuickMafs = 0.0
                var timePenaltyUserQuickMafs = 0.0
                // when no shared way is found, the index of the last searched way is kept
                if (indexOfUserLocationWayInPoiPath != -1) {
                    for ((poiIndex, poiTraversablePath) in pathsAndProjections.poiPath.withIndex()) {
                        // Takes the first POI way that the user path also holds. The user's
                        // current way lies on the POI path here, so a match is always found.
                        indexOfWithSamePoiWayUserWay = pathsAndProjections.userPath.indexOfFirst { userTraversablePath -> userTraversablePath.wayId == poiTraversablePath.wayId }
                        indexOfWithSamePoiWay = poiIndex
                        // Assigned, not summed: this ends as the penalty of the turn after the
                        // shared POI way.
                        timePenaltyPoiQuickMafs = getTimePenalty(poiTraversablePath, pathsAndProjections.poiPath.getOrNull(poiIndex + 1), poi.speedInMs)
                        if (indexOfWithSamePoiWayUserWay != -1) {
                            break
                        }
                    }
                } else {
                    for ((userIndex, userTraversablePath) in pathsAndProjections.userPath.withIndex()) {
                        // The POI's current way lies on the user path here, so a match is always
                        // found.
                        indexOfWithSamePoiWay = pathsAndProjections.poiPath.indexOfFirst { poiTraversablePath -> poiTraversablePath.wayId == userTraversablePath.wayId }
                        indexOfWithSamePoiWayUserWay = userIndex
                        timePenaltyUserQuickMafs = getTimePenalty(userTraversablePath, pathsAndProjections.userPath.getOrNull(userIndex + 1), speedMsUser)
                        if (indexOfWithSamePoiWay != -1) {
                            break
                        }
                    }
                }

                val poiRemainingDistanceOnCurrentWay = getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.poiPath.first(), projection = pathsAndProjections.poiProjection)
                val userRemainingDistanceOnCurrentWay = getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.userPath.first(), projection = pathsAndProjections.userProjection)

                val distanceBetweenPoiAndIncomers: Double
                val distanceBetweenUserAndIncomers = if (pathsAndProjections.poiPath[indexOfWithSamePoiWay].entry == TraversablePath.Entry.ENTRY_AT_START) {
                    distanceBetweenPoiAndIncomers = when {
                        // subList(1, i - 1) sums ways 1 to i - 2; for i = 4 that is ways 1 and 2.
                        // Below 2 the range would be empty or invalid, hence 0.
                        indexOfWithSamePoiWay < 2 -> 0.0
                        else -> {
                            var summedDistance = 0.0
                            pathsAndProjections.poiPath.subList(1, indexOfWithSamePoiWay - 1).forEach { traversablePath ->
                                summedDistance += traversablePath.distance
                            }
                            summedDistance
                        }
                    }
                    when {
                        // subList(1, i) sums ways 1 to i - 1; for i = 3 that is ways 1 and 2.
                        indexOfWithSamePoiWayUserWay < 1 -> 0.0
                        else -> {
                            var summedDistance = 0.0
                            pathsAndProjections.userPath.subList(1, indexOfWithSamePoiWayUserWay).forEach { traversablePath ->
                                summedDistance += traversablePath.distance
                            }
                            summedDistance
                        }
                    }
                } else {
                    distanceBetweenPoiAndIncomers = when {
                        // subList(1, i) sums ways 1 to i - 1 of the POI path; for i = 3 that is
                        // ways 1 and 2.
                        indexOfWithSamePoiWay < 1 -> 0.0
                        else -> {
                            var summedDistance = 0.0
                            pathsAndProjections.poiPath.subList(1, indexOfWithSamePoiWay).forEach { traversablePath ->
                                summedDistance += traversablePath.distance
                            }
                            summedDistance
                        }
                    }
                    when {
                        // subList(1, i - 1) sums ways 1 to i - 2 of the user path; for i = 4 that
                        // is ways 1 and 2.
                        indexOfWithSamePoiWayUserWay < 2 -> 0.0
                        else -> {
                            var summedDistance = 0.0
                            pathsAndProjections.userPath.subList(1, indexOfWithSamePoiWayUserWay - 1).forEach { traversablePath ->
                                summedDistance += traversablePath.distance
                            }
                            summedDistance
                        }
                    }
                }
                // Distance to the meeting point is the ways in between plus the remainder of the
                // current way.
                val poiDistanceToMeetingPoint = distanceBetweenPoiAndIncomers + poiRemainingDistanceOnCurrentWay
                val userDistanceToMeetingPoint = distanceBetweenUserAndIncomers + userRemainingDistanceOnCurrentWay
                // The distance fields and the seconds both come from the totals that also include
                // the remainder of each current way; shouldCreateDetection compares these
                // distance fields against triggerDistanceMeters.
                Converging(
                    direction = direction,
                    userDistanceToMeetingPoint = userDistanceToMeetingPoint,
                    userSecondsToMeetingPoint = ((userDistanceToMeetingPoint / speedMsUser) + timePenaltyUserQuickMafs),
                    poiDistanceToMeetingPoint = poiDistanceToMeetingPoint,
                    poiSecondsToMeetingPoint = ((poiDistanceToMeetingPoint / poi.speedInMs) + timePenaltyPoiQuickMafs),
                )
            }

            else -> null
        }
    }

    /**
     * Calculates the distance between the POI and the user based on their paths and the direction of approach.
     *
     * This function computes the distance between the POI and the user, considering their predicted paths and the approach direction (front, behind, etc.).
     *
     * @param pathsAndProjections Contains the paths and projections for both POI and user.
     * @param direction The direction of the POI relative to the user.
     * @param poiAndUserIndexes The indexes for the POI and user paths.
     * @return The distance between the POI and the user in meters.
     */
    private fun getDistanceBetweenPoiAndUser(pathsAndProjections: PathsAndProjections, direction: MovingPoi.Direction, poiAndUserIndexes: PoiAndUserIndexes): Double = when {
        // Poi and user is on same way
        pathsAndProjections.poiPath.first().wayId == pathsAndProjections.userPath.first().wayId -> {
            val distancePoiFirstRoadElement = getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.poiPath.first(), projection = pathsAndProjections.poiProjection)
            val distanceUserFirstRoadElement = getRemainingDistanceOnCurrentWay(traversablePath = pathsAndProjections.userPath.first(), projection = pathsAndProjections.userProjection)
            when (direction) {
                MovingPoi.Direction.BACK -> {
                    // Same entry means both move the same way along it, and the one with more left
                    // to drive is behind. Example: POI 300 m left, user 120 m left gives a 180 m
                    // gap.
                    if (distancePoiFirstRoadElement > distanceUserFirstRoadElement) {
                        logger.information(TAG, "Emergency vehicle is on same way as user and is approaching from behind")
                        distancePoiFirstRoadElement - distanceUserFirstRoadElement
                    } else {
                        logger.information(TAG, "Emergency vehicle is on same way as user and has passed user from behind")
                        // Double.MAX_VALUE stands for no reachable distance; it fails the distance
                        // threshold and keeps getSecondsToUser huge.
                        Double.MAX_VALUE
                    }
                }

                else -> {
                    val currentPoiRoadLength = pathsAndProjections.poiPath.first().underlyingWay?.length ?: Double.MAX_VALUE
                    // Opposite entries mean each remaining distance runs towards a different end
                    // of the same way, so the two have not met while their remainders overlap,
                    // that is while their sum is at least the way length. A missing length becomes
                    // Double.MAX_VALUE, which makes this false.
                    val poiInFront = currentPoiRoadLength <= (distanceUserFirstRoadElement + distancePoiFirstRoadElement)
                    if (poiInFront) {
                        logger.information(TAG, "Emergency vehicle is on same way as user and is approaching user frontally")
                        val wayLength = pathsAndProjections.poiPath.first().underlyingWay?.length
                        if (wayLength != null) {
                            // The gap is the overlap of the two remainders. Example: way 500 m,
                            // user 400 m left, POI 300 m left gives 200 m between them.
                            abs(wayLength - (distancePoiFirstRoadElement + distanceUserFirstRoadElement))
                        } else {
                            Double.MAX_VALUE
                        }
                    } else {
                        logger.information(TAG, "Emergency vehicle is on same way as user and has passed user frontally")
                        Double.MAX_VALUE
                    }
                }
            }
        }

        else -> {
            val distanceBetweenUserAndPoiWays =
                getDistanceBetweenUserAndPoiWays(pathsAndProjections = pathsAndProjections, direction = direction, poiAndUserIndexes = poiAndUserIndexes)
            // The POI's part always runs from its position to its exit end.
            val distancePoiFirstRoadElement = when {
                pathsAndProjections.poiPath.first().entry == TraversablePath.Entry.ENTRY_AT_START -> pathsAndProjections.poiProjection.distanceToEndPoint
                else -> pathsAndProjections.poiProjection.distanceToStartPoint
            }

            // For FRONT the POI arrives through the user's exit end, so the user's distance to
            // that end counts; for BACK it arrives through the entry end, so the part already
            // travelled on the way counts.
            val distanceUserFirstRoadElement = when (direction) {
                MovingPoi.Direction.FRONT -> {
                    when {
                        pathsAndProjections.userPath.first().entry == TraversablePath.Entry.ENTRY_AT_START -> pathsAndProjections.userProjection.distanceToEndPoint
                        else -> pathsAndProjections.userProjection.distanceToStartPoint
                    }
                }

                else -> {
                    when {
                        pathsAndProjections.userPath.first().entry == TraversablePath.Entry.ENTRY_AT_START -> pathsAndProjections.userProjection.distanceToStartPoint
                        else -> pathsAndProjections.userProjection.distanceToEndPoint
                    }
                }
            }
            logger.information(TAG, "distancePoiFirstRoadElement $distancePoiFirstRoadElement distanceBetweenUserAndPoiWays $distanceBetweenUserAndPoiWays distanceUserFirstRoadElement $distanceUserFirstRoadElement")
            // Total route distance: POI remainder, ways in between, and the user's part of the
            // current way.
            distancePoiFirstRoadElement + distanceBetweenUserAndPoiWays + distanceUserFirstRoadElement
        }
    }

    /**
     * Calculates the distance of the ways lying between the user's and the POI's current ways.
     *
     * This function uses the intersection indexes, or the index of one current way within the other path, to sum up the distances in between.
     *
     * @param pathsAndProjections Contains the paths and projections for both POI and user.
     * @param direction The direction of the POI relative to the user.
     * @param poiAndUserIndexes The indexes for the POI and user paths.
     * @return The distance between the POI and the user in meters.
     */
    private fun getDistanceBetweenUserAndPoiWays(pathsAndProjections: PathsAndProjections, direction: MovingPoi.Direction, poiAndUserIndexes: PoiAndUserIndexes): Double {
        // Only FRONT and BACK have a defined distance here; any other direction yields
        // Double.MAX_VALUE.
        return when (direction) {
            MovingPoi.Direction.FRONT, MovingPoi.Direction.BACK -> {
                when {
                    // The intersection indexes are set only by the adjacent-way search, so they
                    // take precedence over the current-way indexes.
                    poiAndUserIndexes.poiWayIntersectionIndex != -1 && poiAndUserIndexes.userWayIntersectionIndex != -1 -> {
                        val distanceBetweenUserAndPoi =
                            when {
                                // Index 0 means the connection is on the current way, with no ways
                                // in between.
                                poiAndUserIndexes.poiWayIntersectionIndex == 0 -> 0.0
                                else -> {
                                    var summedDistance = 0.0
                                    pathsAndProjections.poiPath.subList(1, poiAndUserIndexes.poiWayIntersectionIndex).forEach { traversablePath ->
                                        summedDistance += traversablePath.distance
                                    }
                                    summedDistance
                                }
                            }

                        distanceBetweenUserAndPoi + when {
                            poiAndUserIndexes.userWayIntersectionIndex == 0 -> 0.0
                            else -> {
                                var summedDistance = 0.0
                                pathsAndProjections.userPath.subList(1, poiAndUserIndexes.userWayIntersectionIndex).forEach { traversablePath -> summedDistance += traversablePath.distance }
                                summedDistance
                            }
                        }
                    }

                    poiAndUserIndexes.indexOfUserLocationWayInPoiPath != -1 -> {
                        var summedDistance = 0.0
                        // Reached only when the two current ways differ, so this index is at least
                        // 1 and subList never gets an end below its start. The sum covers the ways
                        // strictly between the POI's current way and the user's current way.
                        val subList = pathsAndProjections.poiPath.subList(1, poiAndUserIndexes.indexOfUserLocationWayInPoiPath)
                        subList.forEach { traversablePath ->
                            summedDistance += traversablePath.distance
                        }
                        summedDistance
                    }

                    poiAndUserIndexes.indexOfPoiLocationWayInUserPath != -1 -> {
                        var summedDistance = 0.0
                        // As above, the index is at least 1 here; the sum covers the ways strictly
                        // between the user's current way and the POI's current way.
                        val subList = pathsAndProjections.userPath.subList(1, poiAndUserIndexes.indexOfPoiLocationWayInUserPath)
                        subList.forEach { traversablePath ->
                            summedDistance += traversablePath.distance
                        }
                        summedDistance
                    }

                    else -> {
                        logger.warning(TAG, "Cant find a valid way to calculate getDistanceBetweenUserAndPoiWays")
                        Double.MAX_VALUE
                    }
                }
            }

            else -> {
                logger.warning(TAG, "getDistanceBetweenUserAndPoiWays should not be called when direction is ${direction.name}")
                Double.MAX_VALUE
            }
        }
    }

    /**
     * Retrieves the projection of the user’s location onto their predicted path.
     *
     * This function finds the closest point on the user's predicted path to their current GPS location.
     * The ways before the closest way are removed from [userPath].
     *
     * @param gpsLocation The current GPS location of the user.
     * @param userPath The predicted path of the user.
     * @return A [Projection] object that contains the projected location on the user's path, or `null` if no valid projection is found.
     */
    private fun getProjectionFromGpsLocation(gpsLocation: GpsLocation, userPath: MutableList<TraversablePath>): Projection? {
        // Picks the way whose projection lies nearest to the fix; on a tie the earlier way stays
        // because the comparison is strict.
        var index = -1
        var shortestDistance = Double.MAX_VALUE
        var projection: Projection? = null

        userPath.forEachIndexed { lIndex, it ->
            val projectedProjection = it.underlyingWay?.project(gpsLocation)
            if (projectedProjection != null) {
                val distance = projectedProjection.distance(gpsLocation)
                if (distance < shortestDistance) {
                    shortestDistance = distance
                    projection = projectedProjection
                    index = lIndex
                }
            }
        }
        // When no way yields a projection the list is left unchanged.
        if (projection != null) {
            if (index > 0) {
                // Mutates the list passed in so the nearest way becomes first; detectPoi passes a
                // copy, so the itinerary keeps its ways.
                userPath.subList(0, index).clear()
            }
        } else {
            logger.warning(TAG, "Can't get projection from GPS location - $gpsLocation - ${userPath.size}")
            return null
        }
        return projection
    }

    /**
     * Calculates the remaining distance on the current way the user or POI is traveling.
     *
     * This function determines the distance from the current projection point to the end of the way, based on the traversal entry point.
     *
     * @param traversablePath The current path of the user or POI.
     * @param projection The projection of the current location onto the path.
     * @return The remaining distance on the current way in meters.
     */
    private fun getRemainingDistanceOnCurrentWay(traversablePath: TraversablePath, projection: Projection): Double = when {
        // A way entered at its start is left at its end, so the remaining part runs to the end
        // point, and the reverse for entry at the end.
        traversablePath.entry == TraversablePath.Entry.ENTRY_AT_START -> projection.distanceToEndPoint
        else -> projection.distanceToStartPoint
    }

    /**
     * Calculates the distance of the ways between the current way and the way at the given intersection index.
     *
     * The current way (index 0) and the way at the intersection index are not included.
     *
     * @param traversablePath The path being traversed by the user or POI.
     * @param intersectionIndex The index of the intersection way within the path.
     * @return The remaining distance on the path in meters.
     */
    private fun getRemainingDistanceOnPath(traversablePath: List<TraversablePath>, intersectionIndex: Int): Double {
        var remainingDistanceOnCurrentPath = 0.0
        when {
            // A path of one way, or an intersection on the current way, leaves nothing in between.
            // Index 1 gives an empty range too. Example: index 3 sums ways 1 and 2.
            traversablePath.size < 2 || intersectionIndex == 0 -> Unit
            else -> {
                traversablePath.subList(1, intersectionIndex).forEach { path ->
                    remainingDistanceOnCurrentPath += path.distance
                }
            }
        }
        return remainingDistanceOnCurrentPath
    }

    /**
     * Calculates the time in seconds for the POI to reach the user based on their approach direction.
     *
     * This function computes the time it will take for the POI to reach the user from the given direction, considering their relative speeds.
     *
     * @param direction The direction from which the POI is approaching the user.
     * @param distanceToUser The distance between the POI and the user in meters.
     * @param speedMsPoi The speed of the POI in meters per second.
     * @param speedMsUser The speed of the user in meters per second.
     * @return The estimated time in seconds for the POI to reach the user.
     */
    private fun getSecondsToUser(direction: MovingPoi.Direction, distanceToUser: Double, speedMsPoi: Double, speedMsUser: Double): Double {
        return when (direction) {
            MovingPoi.Direction.FRONT -> {
                // Driving towards each other, the closing speed is the sum. Example: 300 m at 10
                // and 20 m/s gives 10 s.
                val speedDifference = speedMsUser + speedMsPoi

                when {
                    speedDifference > 1.0 -> distanceToUser / speedDifference
                    else -> Double.MAX_VALUE
                }
            }

            MovingPoi.Direction.BACK -> {
                // In the same direction the POI closes at the difference; 300 m at 20 and 10 m/s
                // gives 30 s. Closing at 1 m/s or less counts as never reaching the user.
                val speedDifference = speedMsPoi - speedMsUser

                when {
                    speedDifference > 1.0 -> distanceToUser / speedDifference
                    else -> Double.MAX_VALUE
                }
            }

            else -> {
                logger.warning(TAG, "getSecondsToUser should not be called for direction ${direction.name}")
                Double.MAX_VALUE
            }
        }
    }

    /**
     * Calculates the time penalty for transitioning from one path to another.
     *
     * This function computes the time penalty based on the transition angle between the current and upcoming path, using the movement speed.
     *
     * @param currentWay The path the POI or user is currently traversing.
     * @param upcomingWay The next path the POI or user will take (or null if none).
     * @param speedMs The speed of the POI or user in meters per second.
     * @return The time penalty in seconds for transitioning between the paths.
     */
    private fun getTimePenalty(currentWay: TraversablePath, upcomingWay: TraversablePath?, speedMs: Double): Double {
        // The last way of a path has no turn after it.
        if (upcomingWay == null) return 0.0
        // Both angles already follow the direction of travel, so the junction lies at the current
        // way's exit and the upcoming way's entry, whichever end each is entered from.
        val upcomingWayAngle = upcomingWay.entryAngle
        // The heading difference at the junction decides the penalty, which is non-zero only from
        // 60 degrees.
        return calculateTimePenalty(
            speedInMs = speedMs,
            angle = currentWay.exitAngle.absoluteHeadingDifference(upcomingWayAngle),
        )
    }

    /**
     * Determines whether the POI has passed the user based on their predicted paths and current progress.
     *
     * @param pathsAndProjections Contains the paths and projections for both POI and user.
     * @return `true` if the POI has passed the user, `false` otherwise.
     */
    private fun hasPoiPassedUser(pathsAndProjections: PathsAndProjections): Boolean {
        return when {
            // Only the shared-way case is decided; on different ways the POI counts as not passed.
            pathsAndProjections.userPath.first().wayId == pathsAndProjections.poiPath.first().wayId -> {
                val poiRemainingDistanceOnCurrentWay = getRemainingDistanceOnCurrentWay(pathsAndProjections.poiPath.first(), pathsAndProjections.poiProjection)
                val userRemainingDistanceOnCurrentWay = getRemainingDistanceOnCurrentWay(pathsAndProjections.userPath.first(), pathsAndProjections.userProjection)

                // BACK implies equal entries, so both run the same way; less left to drive means
                // the POI is already ahead.
                poiRemainingDistanceOnCurrentWay < userRemainingDistanceOnCurrentWay
            }

            else -> false
        }
    }

    /**
     * Determines if a detection should be created based on the given detection information.
     *
     * This function checks if the POI is within a certain time or distance threshold to trigger a detection event.
     *
     * @param detectionInfo The detection information used to generate the detection.
     * @return `true` if a detection should be created, `false` otherwise.
     */
    private fun shouldCreateDetection(detectionInfo: DetectionInfo): Boolean {
        when (detectionInfo) {
            is Direct -> {
                logger.information(TAG, "shouldCreateDetection - secondsToUserFromPoi: ${detectionInfo.secondsToUserFromPoi} - distanceToUserFromPoi: ${detectionInfo.distanceToUserFromPoi}")
                // Either condition alone triggers: under triggerDistanceSeconds or under
                // triggerDistanceMeters.
                return detectionInfo.secondsToUserFromPoi < emergencyVehicleDetectionConfiguration.triggerDistanceSeconds || detectionInfo.distanceToUserFromPoi < emergencyVehicleDetectionConfiguration.triggerDistanceMeters
            }

            is Converging -> {
                logger.information(TAG, "shouldCreateDetection - poiSecondsToMeetingPoint: ${detectionInfo.poiSecondsToMeetingPoint} - userSecondsToMeetingPoint: ${detectionInfo.userSecondsToMeetingPoint}")
                logger.information(TAG, "shouldCreateDetection - poiDistanceToMeetingPoint: ${detectionInfo.poiDistanceToMeetingPoint} - userDistanceToMeetingPoint: ${detectionInfo.userDistanceToMeetingPoint}")
                // && binds tighter than ||, so this is (both seconds under
                // convergenceDeltaSeconds) or (both distances under triggerDistanceMeters). With
                // the defaults, POI 12 s and user 14 s triggers; POI 12 s, user 20 s, POI 150 m
                // and user 250 m does not.
                return detectionInfo.poiSecondsToMeetingPoint < emergencyVehicleDetectionConfiguration.convergenceDeltaSeconds && detectionInfo.userSecondsToMeetingPoint < emergencyVehicleDetectionConfiguration.convergenceDeltaSeconds || detectionInfo.poiDistanceToMeetingPoint < emergencyVehicleDetectionConfiguration.triggerDistanceMeters && detectionInfo.userDistanceToMeetingPoint < emergencyVehicleDetectionConfiguration.triggerDistanceMeters
            }
        }
    }

    /**
     * Checks whether two points are equal.
     *
     * @param point The point to compare with, or null.
     * @return `true` if [point] is not null and equal to this point, `false` otherwise.
     */
    internal fun Point.arePointsIdentical(point: Point?): Boolean {
        if (point == null) return false
        return this == point
    }

    /**
     * POI and user index data for detection calculations.
     *
     * This class stores the index of the user's location within the POI's path and vice versa, along with the intersection indexes.
     *
     * @property indexOfUserLocationWayInPoiPath The index of the user's location in the POI's path.
     * @property indexOfPoiLocationWayInUserPath The index of the POI's location in the user's path.
     * @property poiWayIntersectionIndex The intersection index on the POI's way.
     * @property userWayIntersectionIndex The intersection index on the user's way.
     */
    data class PoiAndUserIndexes(
        val indexOfUserLocationWayInPoiPath: Int,
        val indexOfPoiLocationWayInUserPath: Int,
        val poiWayIntersectionIndex: Int,
        val userWayIntersectionIndex: Int,
    )

    /**
     * Data class representing the POI and user paths with corresponding projections.
     *
     * This class stores the predicted paths and projections for the POI and user, used for calculating distances and intersections.
     *
     * @property poiPath The predicted path of the POI.
     * @property userPath The predicted path of the user.
     * @property poiProjection The projection of the POI's current position.
     * @property userProjection The projection of the user's current position.
     */
    data class PathsAndProjections(
        val poiPath: List<TraversablePath>,
        val userPath: List<TraversablePath>,
        val poiProjection: Projection,
        val userProjection: Projection,
    )

    /**
     * Method to detect a POI based on the current GPS location, POI details, and upcoming itineraries.
     *
     * @param gpsLocation The current GPS location of the user.
     * @param poi The POI to be detected.
     * @param futureItineraries The list of upcoming itineraries.
     * @param currentTime The current time of detection.
     * @return A [PoiDetection] object if a POI is detected, null otherwise.
     */
    fun detectPoi(gpsLocation: GpsLocation, poi: MovingPoi, futureItineraries: List<CandidateItinerary>, currentTime: Calendar): PoiDetection? {
        /**
         * Duration.getSeconds truncates, so a fix 40.9 s old still passes; a timestamp ahead of
         * currentTime gives a negative age and passes too.
         */
        val durationBetweenLastDetection = Duration.between(poi.gpsTimestamp, currentTime.toInstant())
        if (durationBetweenLastDetection.seconds > 40) {
            logger.warning(TAG, "Poi with uuid ${poi.uuid} is more than 40 seconds old - returning null")

            return null
        }

        /**
         * predictedPath holds one candidate path per POI prediction; its index also selects the
         * matching roundaboutPath entry.
         */
        val predictedPaths = (poi.predictedPath ?: listOf()).toMutableList()
        val possibleUserPaths = futureItineraries.map { it.pathList }

        when {
            predictedPaths.isEmpty() || possibleUserPaths.isEmpty() -> return null
            else -> {
                // Every POI prediction is tried against every user itinerary; the first pair that
                // passes shouldCreateDetection decides the result.
                predictedPaths.forEachIndexed { indexOfPoiPrediction, predictedPath ->
                    val poiPredictedPath = predictedPath.toMutableList()
                    possibleUserPaths.forEachIndexed { indexOfUserPath, possibleUserPath ->
                        val userPossiblePath = possibleUserPath.toMutableList()
                        // return@forEachIndexed targets the innermost lambda, so it only skips
                        // this user itinerary.
                        val userProjection = getProjectionFromGpsLocation(gpsLocation, userPossiblePath)
                            ?: return@forEachIndexed
                        val poiProjection =
                            poi.projection?.predictOnProjection(poi = poi, traversablePathList = poiPredictedPath, clock = clock)
                                ?: return@forEachIndexed

                        // Overwrites the POI's stored projection for every pair tried, so it ends
                        // as the projection of the last pair.
                        poi.predictedProjection = poiProjection

                        val pathsAndProjections = PathsAndProjections(
                            poiPath = poiPredictedPath,
                            userPath = userPossiblePath,
                            poiProjection = poiProjection,
                            userProjection = userProjection,
                        )
                        // roundaboutPath, when present, must hold an entry per predicted path,
                        // since get throws otherwise. gpsLocation.speed is taken as metres per
                        // second.
                        val detectionInfo =
                            getDetectionInfo(
                                pathsAndProjections = pathsAndProjections,
                                poi = poi,
                                speedMsUser = gpsLocation.speed,
                                userRoundaboutPath = futureItineraries[indexOfUserPath].roundaboutPath,
                                poiRoundAboutPath = poi.roundaboutPath?.get(indexOfPoiPrediction) ?: listOf(),
                            )

                        if (detectionInfo != null && shouldCreateDetection(detectionInfo)) {
                            // Returns from detectPoi itself, out of both inline loops. The POI's
                            // current way must have an underlying way, or !! throws.
                            return createPoiDetection(poi, poiPredictedPath.first().underlyingWay!!, currentTime, detectionInfo)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Replaces the configuration used for the emergency vehicle detection.
     */
    fun setEmergencyVehicleDetectionConfiguration(emergencyVehicleDetectionConfiguration: EmergencyVehicleDetectionConfiguration) {
        // Takes effect from the next shouldCreateDetection call.
        this.emergencyVehicleDetectionConfiguration = emergencyVehicleDetectionConfiguration
    }

    companion object {
        private const val TAG = "SolnoriaAppMovingPoiDetector"
    }
}
