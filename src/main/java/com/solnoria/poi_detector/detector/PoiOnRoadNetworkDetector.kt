/*
 * Decides whether a POI that was map-matched onto ways should be reported to a client driving
 * along one of several predicted itineraries. detectPoi checks the per-type settings and the
 * supported list, then looks for each matched way in each itinerary and derives the driving
 * distance from the client to the POI. DetectorUtils turns that distance into a detection level,
 * which is lowered near sharp turns when more than one itinerary exists, while POIs the client is
 * already on are checked by projecting the GPS fix onto the POI geometry. createPoiDetection then
 * maps the POI type to its concrete PoiDetection subclass.
 */
package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.DetectorUtils
import com.solnoria.poi_detector.detector.accidentDetector.detection.AccidentDetection
import com.solnoria.poi_detector.detector.carOnShoulderDetector.detection.CarOnShoulderDetection
import com.solnoria.poi_detector.detector.congestionDetector.detection.CongestionDetection
import com.solnoria.poi_detector.detector.distanceControlCameraDetector.detection.DistanceControlCameraDetection
import com.solnoria.poi_detector.detector.fixedSpeedCameraDetector.detection.FixedSpeedCameraDetection
import com.solnoria.poi_detector.detector.redLightCameraDetector.detection.TrafficLightCameraDetection
import com.solnoria.poi_detector.detector.roadworkBlockedDetector.detection.RoadworkBlockedDetection
import com.solnoria.poi_detector.detector.roadworkDetector.detection.RoadworkDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.detection.SchoolRoadDetection
import com.solnoria.poi_detector.detector.speedCameraDetector.detection.SpeedCameraDetection
import com.solnoria.poi_detector.detector.spotCheckDetector.detection.SpotCheckDetection
import com.solnoria.poi_detector.detector.unknownIncidentDetector.detection.DangerOnTheRoadDetection
import com.solnoria.poi_detector.map_matching.Candidate
import java.util.Calendar

/**
 * detectorSettings is queried for the POI's type on every detectPoi call, and no other state is
 * kept between calls.
 */
class PoiOnRoadNetworkDetector(
    private val logger: Logger,
    private val detectorSettings: (PoiType) -> DetectorSettings
) {
    /**
     * Built and destructured straight away in detectPoi, so the order of the three properties must
     * match the destructuring there.
     */
    data class PoiOnPathDetectionInfo(
        /**
         * Client's heading before entering the path the POI is located on.
         */
        val clientHeadingBeforePoi: Double,

        /**
         * Distance (in meters) of the POI measured from the entry of the path it is located on.
         */
        val distanceFromPathEntry: Double,

        /**
         * Distance (in meters) of the POI to the exit of the path it is located on.
         */
        val distanceToPathExit: Double,
    )

    companion object {
        private const val TAG = "SolnoriaAppPoiOnRoadNetworkDetector"

        /**
         * detectPoi returns null for any type outside this list before it examines any itinerary,
         * even when createPoiDetection has a branch for that type.
         */
        val supportedPois: List<PoiType> = listOf(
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
            PoiType.SCHOOL_ROAD
        )

        val freemiumSupportedPois: List<PoiType> = listOf(
            PoiType.SCHOOL_ROAD
        )
    }

    /**
     * Only ALARM is lowered and every other type passes through. With the nearest sharp turn at
     * 100 m, a POI at 300 m becomes NONE (over 250), one at 200 m becomes INFO (over 150) and one
     * at 140 m stays ALARM. An itinerary with no sharp turn carries Double.MAX_VALUE, so neither
     * threshold can be passed.
     */
    private fun detectionTypeBasedOnSharpTurn(
        currentPoiDetectionType: DetectionType,
        distanceClientToPoi: Double,
        itinerary: CandidateItinerary
    ): DetectionType {
        return if (currentPoiDetectionType == DetectionType.ALARM) {
            if (distanceClientToPoi > itinerary.nearestSharpTurnAtDistance + 150) {
                DetectionType.NONE
            } else if (distanceClientToPoi > itinerary.nearestSharpTurnAtDistance + 50) {
                DetectionType.INFO
            } else {
                currentPoiDetectionType
            }
        } else {
            currentPoiDetectionType
        }
    }

    /**
     * Returns null for opposite-side POIs of most types and for types that have no branch below.
     * Otherwise it builds the subclass for the type, always with the ROAD_NETWORK strategy.
     */
    private fun createPoiDetection(
        poi: Poi,
        way: Way,
        detectionType: DetectionType,
        currentTime: Calendar,
        distanceToPoi: Double,
        secondsToPoi: Double,
        isOppositeSide: Boolean,
        progression: Double = 0.0,
    ): PoiDetection? {
        // CAR_ON_SHOULDER and DANGER are the only branches that forward isOppositeSide, so an
        // opposite-side match of any other type is dropped here.
        if (isOppositeSide && !arrayOf(PoiType.CAR_ON_SHOULDER, PoiType.DANGER).contains(poi.type)) {
            this.logger.debug(TAG, "Skipping opposite road poi: ${poi.type} uuid: ${poi.uuid}")
            return null
        }
        val detectionStrategy = PoiDetection.DetectionStrategy.ROAD_NETWORK
        return when (poi.type) {
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.CAMERA -> FixedSpeedCameraDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            PoiType.MOBILE_SPEED_CAMERA -> SpeedCameraDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            PoiType.SPEED_AND_RED_LIGHT_CAMERA,
            PoiType.TRAFFIC_LIGHT_CAMERA -> TrafficLightCameraDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            PoiType.SCHOOL_ROAD -> SchoolRoadDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            // Roadwork is the only branch that forwards progression, which detectPoi sets when the
            // client is already inside the POI's geometry.
            PoiType.ROAD_WORK -> RoadworkDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                progression,
                detectionStrategy,
            )

            PoiType.ROAD_WORK_BLOCKED -> RoadworkBlockedDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            PoiType.ACCIDENT -> AccidentDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            PoiType.DANGER -> DangerOnTheRoadDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                isOppositeSide,
                detectionStrategy,
            )

            PoiType.SPOT_CHECK -> SpotCheckDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            PoiType.CAR_ON_SHOULDER -> CarOnShoulderDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                isOppositeSide,
                detectionStrategy,
            )

            PoiType.DISTANCE_CONTROL_CAMERA -> DistanceControlCameraDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            PoiType.CONGESTION -> CongestionDetection(
                detectionType,
                poi,
                way,
                currentTime,
                distanceToPoi,
                secondsToPoi,
                detectionStrategy,
            )

            else -> {
                this.logger.error(TAG, "Unexpected unsupported poi type: ${poi.type} uuid: ${poi.uuid}")
                null
            }
        }
    }

    /**
     * Returns the first detection that is not NONE. It scans itineraries in the given order and,
     * within each one, the POI's map matches in order, skipping any match whose way is not on that
     * itinerary. It returns null when the type is disabled or unsupported, or when no pair gives a
     * detection.
     */
    fun detectPoi(
        gpsLocation: GpsLocation,
        poi: Poi,
        poiMapMatches: List<Candidate>,
        futureItineraries: List<CandidateItinerary>,
        currentTime: Calendar,
    ): PoiDetection? {
        val detectorSettings = this.detectorSettings(poi.type)
        if (!detectorSettings.isEnabled) {
            return null
        }

        if (!supportedPois.contains(poi.type)) {
            return null
        }

        for (itinerary in futureItineraries) {
            for (candidate in poiMapMatches) {
                // indexOf gives the first occurrence, so when a way appears twice in an itinerary
                // only its first traversal is checked.
                val listOfWayIds = itinerary.pathList.toList().map { it.wayId }
                val pathIndex = listOfWayIds.indexOf(candidate.way.wayId)

                if (pathIndex > -1) {
                    logger.debug(TAG, "Evaluating ${poi.type} (${poi.uuid}) on way ${candidate.way} with id ${candidate.way.wayId}")
                    val path = itinerary.pathList[pathIndex]
                    val originalProjection = candidate.projection

                    // The projection is measured along the way's own direction. When the itinerary
                    // enters the way at its end, the heading is reversed and the start and end
                    // distances swap, so both are measured in driving direction.
                    val (clientHeadingBeforePoi, distanceFromPathEntry, distanceToPathExit) = when (path.entry) {
                        TraversablePath.Entry.ENTRY_AT_START -> {
                            PoiOnPathDetectionInfo(
                                clientHeadingBeforePoi = originalProjection.lineSegmentHeading,
                                distanceFromPathEntry = originalProjection.distanceToStartPoint,
                                distanceToPathExit = originalProjection.distanceToEndPoint,
                            )
                        }

                        TraversablePath.Entry.ENTRY_AT_END -> {
                            PoiOnPathDetectionInfo(
                                clientHeadingBeforePoi = originalProjection.lineSegmentHeading.reverseHeading,
                                distanceFromPathEntry = originalProjection.distanceToEndPoint,
                                distanceToPathExit = originalProjection.distanceToStartPoint,
                            )
                        }
                    }

                    // A POI is opposite-side only when its geometry carries a heading that does
                    // not point towards the client's heading before the path, with 30.0 as the
                    // angle argument. POIs without heading information are never opposite-side.
                    val hasHeadingInformation = poi.geometry.hasFirstOrLastHeading()
                    val pointingTowards = DetectorUtils.isPoiPointingTowardsClient(poi, clientHeadingBeforePoi, 30.0)
                    val isOppositeSide = hasHeadingInformation && !pointingTowards

                    // first path is different from other paths
                    val distanceClientToPoi = if (pathIndex == 0) {
                        // On the first path, path.distance is used as the client's remaining
                        // distance to the exit. With 300 m remaining and the POI 100 m before the
                        // exit, the result is 200 m, and a POI the client has already reached on
                        // this path gives a negative value.
                        path.distance - distanceToPathExit
                    } else {
                        // Later paths add the full lengths of all earlier paths to the POI's
                        // offset from this path's entry. Earlier paths of 120 m and 80 m and a POI
                        // 30 m in give 230 m.
                        val distanceBeforePath = itinerary.pathList.subList(0, pathIndex).sumOf { it.distance }

                        distanceBeforePath + distanceFromPathEntry
                    }

                    var velocity = gpsLocation.speed
                    // Minimum velocity of 20 km/h, in m/s
                    if (velocity < 5.555555555555555) {
                        // The floor keeps secondsToPoi finite when standing still: at 0 m/s, a POI
                        // 200 m ahead is reported as 36 s away.
                        velocity = 5.555555555555555
                    }
                    // The matched way's limit wins, and the POI's own limit is used only when the
                    // way has none.
                    val poiSpeedLimit = candidate.way.speedLimit ?: poi.speedLimitInMs
                    if (distanceClientToPoi >= 0.0) {
                        val secondsToPoi = distanceClientToPoi / velocity
                        var detectionType = DetectorUtils.calculateDetectionType(
                            poi = poi,
                            distanceToPoiInMeters = distanceClientToPoi,
                            distanceToPoiInSeconds = secondsToPoi,
                            minimumDistanceBeforeAlarm = detectorSettings.alarmDistance,
                            minimumDistanceBeforeInfo = detectorSettings.infoDistance,
                            currentSpeed = velocity,
                            poiSpeedLimit = poiSpeedLimit,
                        )

                        // The sharp-turn check applies only when more than one itinerary was
                        // predicted. With a single itinerary the calculated level is kept.
                        if (futureItineraries.size != 1) {
                            detectionType = detectionTypeBasedOnSharpTurn(
                                distanceClientToPoi = distanceClientToPoi,
                                currentPoiDetectionType = detectionType,
                                itinerary = itinerary,
                            )
                        }

                        // A NONE result does not end the search, because later matches and
                        // itineraries may still give a detection.
                        if (detectionType != DetectionType.NONE) {
                            return createPoiDetection(
                                poi = poi,
                                way = candidate.way,
                                detectionType = detectionType,
                                currentTime = currentTime,
                                distanceToPoi = distanceClientToPoi,
                                secondsToPoi = secondsToPoi,
                                isOppositeSide = isOppositeSide,
                            )
                        }
                    } else {
                        // When the POI is behind the client's position on the path, the GPS fix is
                        // projected onto the POI's own geometry to see whether the client is
                        // driving on it. Results that are not Projected fall through to the next
                        // match.
                        val poiProjectionResult = poi.geometry.projectionResult(gpsLocation)
                        when (poiProjectionResult) {
                            is Geometry.ProjectionResult.Projected -> {
                                val projection = poiProjectionResult.projection
                                // All three checks must hold: the fix is within 40 m of the
                                // geometry, the heading error is below 90 degrees (π/2 radians),
                                // and both the start and end distances are non-negative.
                                val matchedPostDrivenOnSameRoad = projection.distanceErrorMeters < 40.0
                                val matchedPostDrivenInCorrectDirection = projection.headingErrorRadians < Math.PI / 2.0
                                val matchedPoiDrivenAfterCurrentProjectionStartLocation = projection.distanceToStartPoint >= 0 && projection.distanceToEndPoint >= 0
                                // The fraction of the geometry already driven: 30 m from the start
                                // and 90 m to the end give 30 / 120 = 0.25.
                                val progression = projection.distanceToStartPoint / (projection.distanceToStartPoint + projection.distanceToEndPoint)

                                // The level is computed as if the POI were at zero meters and zero
                                // seconds, and the sharp-turn check is not applied.
                                val detectionType = DetectorUtils.calculateDetectionType(
                                    poi = poi,
                                    distanceToPoiInMeters = 0.0,
                                    distanceToPoiInSeconds = 0.0,
                                    minimumDistanceBeforeAlarm = detectorSettings.alarmDistance, minimumDistanceBeforeInfo = detectorSettings.infoDistance,
                                    currentSpeed = velocity, poiSpeedLimit = poiSpeedLimit,
                                )

                                // Unlike the case where the POI is ahead, NONE is not filtered out
                                // here. isOppositeSide is passed as false, so the opposite-side
                                // filter in createPoiDetection never drops this detection.
                                if (matchedPostDrivenOnSameRoad && matchedPostDrivenInCorrectDirection && matchedPoiDrivenAfterCurrentProjectionStartLocation) {
                                    return createPoiDetection(
                                        poi = poi,
                                        way = candidate.way,
                                        detectionType = detectionType,
                                        currentTime = currentTime,
                                        distanceToPoi = 0.0,
                                        secondsToPoi = 0.0,
                                        isOppositeSide = false,
                                        progression = progression,
                                    )
                                }
                                this.logger.debug(TAG, "Not map matched to poi: ${projection.distanceErrorMeters}")
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        return null
    }
}
