/*
 * Decides whether a POI should raise no warning, an info notice or an alarm, from a distance
 * cutoff and from whether the POI lies inside a cone around the vehicle heading whose half-angle
 * narrows as the time to reach it grows. Each cone method first drops POIs beyond 2500 m, then
 * consults detectedPois, where a POI once detected stays reported until its bearing difference
 * reaches 45 degrees, and only otherwise tests the narrower entry cone and asks DetectorUtils for
 * the level. All cone methods share detectedPois, so a detection stored by one is seen as sticky
 * by the others under the same key. The directional variants also require the POI to face the
 * client or, in the last variant, to be on the opposite side, while detectZone is a separate box
 * test that uses no stored state.
 */
package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.BearingCalculator
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.DetectorUtils
import com.solnoria.poi_detector.PoiDetectorType
import java.util.Locale
import kotlin.math.abs
import org.locationtech.jts.geom.Point

abstract class BasePoiDetector(
    override val poiDetectorType: PoiDetectorType, val logger: Logger
) : PoiDetector {

    /**
     * Built from the runtime subclass name, so each concrete detector logs under its own tag.
     */
    private val TAG = "SolnoriaApp" + this::class.java.simpleName
    /**
     * Cutoff in meters checked before anything else by all three cone methods.
     */
    private val MAXIMUM_POI_DISTANCE_LIMIT_IN_METERS = 2_500
    /**
     * A key means the POI was detected earlier, and the value is its opposite-side flag, which
     * only the opposite-side variant can set to true. An entry is removed only when a later call
     * sees a bearing difference of 45 degrees or more.
     */
    private val detectedPois: HashMap<String, Boolean> = HashMap()
    /**
     * Single holder reused by detectConeDirectionalWithOppositeSideSupport, which resets and
     * returns this same instance on every call, so a caller must copy the fields it wants to keep
     * before calling again.
     */
    private val coneDetectionResult =
        ConeDetectionResult(detectionType = DetectionType.NONE, isOppositeSide = false)

    // Get bearing (degrees) and normalize in 0-360
    private fun absoluteBearingDifference(gpsLocation: GpsLocation, poiPoint: Point): Double {
        // The azimuth is converted from radians, and adding 360 before the modulo maps a negative
        // angle such as -90 to 270.
        val bearing = (Math.toDegrees(
            BearingCalculator.azimuth(
                gpsLocation, poiPoint
            )
        ) + 360.0) % 360.0
        val absBearingDifference =
            abs(bearing - gpsLocation.heading) // get absolute difference to compare it to the cone angle
        // With the heading in 0 to 360 the result lies in 0 to 180, e.g. bearing 300 and heading
        // 20 give 280, reduced to 80.
        return absBearingDifference.coerceAtMost(360 - absBearingDifference)
    }

    /**
     * Sticky check for POIs already stored: the 45-degree tolerance is wider than the 15 to 25
     * degree entry cone, so a POI entered at 20 degrees is still reported at 40. The distance may
     * be meters or seconds depending on the caller, and anything not below the alarm threshold is
     * INFO without consulting the info threshold.
     */
    private fun detectPreviouslyDetectedCone(
        poiIdentifier: String,
        absoluteBearingDifference: Double,
        distanceToPoi: Double,
        distanceBeforeAlarm: Double
    ): DetectionType {

        if (detectedPois.containsKey(poiIdentifier)) {
            if (45.0 > absoluteBearingDifference) { // once detected, the POI stays valid while the bearing difference is below 45 degrees
                if (distanceToPoi < distanceBeforeAlarm) {
                    return DetectionType.ALARM
                }
                return DetectionType.INFO
            } else {
                // After removal the POI must pass the narrower entry cone again to be reported.
                detectedPois.remove(poiIdentifier)
                return DetectionType.NONE
            }
        }
        return DetectionType.NONE
    }

    /**
     * Same sticky rule as detectPreviouslyDetectedCone, but writes into the given holder instead
     * of returning, and carries over the opposite-side flag stored when the POI was first
     * detected.
     */
    private fun detectPreviouslyDetectedConeWithOppositeSideSupport(
        poiIdentifier: String,
        absoluteBearingDifference: Double,
        distanceToPoi: Double,
        distanceBeforeAlarm: Double,
        coneDetectionResult: ConeDetectionResult
    ) {
        var detectedType: DetectionType
        var isOppositeSide = false
        // Null means no earlier detection; otherwise the value is the stored opposite-side flag.
        val isDetectedInPreviousRotation = detectedPois[poiIdentifier]
        if (isDetectedInPreviousRotation == null) {
            detectedType = DetectionType.NONE
        } else if (45.0 > absoluteBearingDifference) { // once detected, the POI stays valid while the bearing difference is below 45 degrees
            isOppositeSide = isDetectedInPreviousRotation
            if (distanceToPoi < distanceBeforeAlarm) {
                detectedType = DetectionType.ALARM
            } else
                detectedType = DetectionType.INFO
        } else {
            detectedPois.remove(poiIdentifier)
            detectedType = DetectionType.NONE
        }
        coneDetectionResult.detectionType = detectedType
        coneDetectionResult.isOppositeSide = isOppositeSide
    }

    /**
     * Non-directional cone detection keyed by poi.uuid, sharing detectedPois with the directional
     * variants.
     */
    fun detectCone(
        poi: Poi,
        gpsLocation: GpsLocation,
        distanceToPoiInMeters: Double,
        distanceToPoiInSeconds: Double,
        distanceBeforeAlarm: Int,
        distanceBeforeInfo: Int,
        poiSpeedLimit: Double
    ): DetectionType {
        // Returning here leaves detectedPois untouched, so a POI detected earlier keeps its entry
        // while it is farther than the cutoff.
        if (distanceToPoiInMeters > MAXIMUM_POI_DISTANCE_LIMIT_IN_METERS) {
            return DetectionType.NONE
        }
        // The shorter way round, as in the other cone checks: heading 355 and bearing 5 differ by 10.
        val absBearingDifference = absoluteBearingDifference(gpsLocation, poi)
        // Traffic light and fixed speed cameras compare meters against the alarm threshold; every
        // other detector type compares seconds against the same threshold.
        var detectionType: DetectionType = if ((poiDetectorType == PoiDetectorType.TrafficLightCameraDetector || poiDetectorType == PoiDetectorType.FixedSpeedCameraDetector)
        ) {
            detectPreviouslyDetectedCone(
                poi.uuid,
                absBearingDifference,
                distanceToPoiInMeters,
                distanceBeforeAlarm.toDouble()
            )
        } else {
            detectPreviouslyDetectedCone(
                poi.uuid,
                absBearingDifference,
                distanceToPoiInSeconds,
                distanceBeforeAlarm.toDouble()
            )
        }
        // A sticky detection returns at once, skipping the entry cone and DetectorUtils.
        if (detectionType != DetectionType.NONE) {
            logger.debug(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Cone detection for type : %s, POI %s - found a detection calculated previously of a type : %s",
                    poiDetectorType.toString(),
                    poi.uuid,
                    detectionType.toString()
                )
            )
            return detectionType
        }
        // Reached only when the POI is not sticky, so it must now lie inside the narrower entry
        // cone.
        val maximumBearingDifference: Double = maximumBearingDifference(
            distanceToPoiInSeconds,
            distanceToPoiInMeters,
            DetectorUtils.calculateAllowedAlarmDistance(
                poi, poiSpeedLimit, gpsLocation.speed
            )
        )
        // The comparison is strict: at 30 seconds the limit is 20 degrees, so 19.9 passes and 20.0
        // does not.
        if (maximumBearingDifference > (absBearingDifference)) {
            detectionType = DetectorUtils.calculateDetectionType(
                poi,
                distanceToPoiInMeters,
                distanceToPoiInSeconds,
                distanceBeforeAlarm,
                distanceBeforeInfo,
                gpsLocation.speed,
                poiSpeedLimit
            )
            // A NONE from DetectorUtils stores nothing, so the POI is evaluated from scratch on
            // the next call.
            if (detectionType != DetectionType.NONE) {
                logger.debug(
                    TAG, String.format(
                        Locale.ENGLISH,
                        "Cone detection for type : %s, POI %s  - found a detection of a type : %s",
                        poiDetectorType.toString(),
                        poi.uuid,
                        detectionType.toString()
                    )
                )
                // Stored as false because this variant has no opposite side; the next call with
                // this uuid takes the sticky path.
                detectedPois[poi.uuid] = false
                return detectionType
            }
        }
        return DetectionType.NONE
    }

    /**
     * Emits the detection result by checking current stored detections as well as heading of the camera
     * in original direction with the current location bearing and heading
     */
    fun detectConeDirectional(
        poiIdentifier: String,
        poi: Poi,
        gpsLocation: GpsLocation,
        distanceToPoiInMeters: Double,
        distanceToPoiInSeconds: Double,
        distanceBeforeAlarm: Int,
        distanceBeforeInfo: Int,
        poiSpeedLimit: Double
    ): DetectionType {

        if (distanceToPoiInMeters > MAXIMUM_POI_DISTANCE_LIMIT_IN_METERS) {
            return DetectionType.NONE
        }
        val absoluteBearingDifference = absoluteBearingDifference(gpsLocation, poi)

        // Same unit choice as in detectCone: meters for the two camera types, seconds otherwise.
        val detectionType: DetectionType = if ((poiDetectorType == PoiDetectorType.TrafficLightCameraDetector || poiDetectorType == PoiDetectorType.FixedSpeedCameraDetector)
        ) {
            detectPreviouslyDetectedCone(
                poiIdentifier,
                absoluteBearingDifference,
                distanceToPoiInMeters,
                distanceBeforeAlarm.toDouble()
            )
        } else {
            detectPreviouslyDetectedCone(
                poiIdentifier,
                absoluteBearingDifference,
                distanceToPoiInSeconds,
                distanceBeforeAlarm.toDouble()
            )
        }

        if (detectionType != DetectionType.NONE) {
            logger.debug(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Cone directional detection for type : %s, POI %s - found a directional detection calculated previously of a detection : %s",
                    poiDetectorType.toString(),
                    poiIdentifier,
                    detectionType.toString()
                )
            )
            return detectionType
        }
        val maximumBearingDifference: Double = maximumBearingDifference(
            distanceToPoiInSeconds,
            distanceToPoiInMeters,
            DetectorUtils.calculateAllowedAlarmDistance(
                poi, poiSpeedLimit, gpsLocation.speed
            )
        )

        if (maximumBearingDifference > (absoluteBearingDifference)) {
            // Inside the cone the POI must also face the client, judged by DetectorUtils from the
            // vehicle heading and the same angle limit.
            if (DetectorUtils.isPoiPointingTowardsClient(
                    poi,
                    gpsLocation.heading,
                    maximumBearingDifference
                )
            ) {
                val directionalDetectionType = DetectorUtils.calculateDetectionType(
                    poi,
                    distanceToPoiInMeters,
                    distanceToPoiInSeconds,
                    distanceBeforeAlarm,
                    distanceBeforeInfo,
                    gpsLocation.speed,
                    poiSpeedLimit
                )
                if (directionalDetectionType != DetectionType.NONE) {
                    logger.debug(
                        TAG, String.format(
                            Locale.ENGLISH,
                            "Cone directional detection for type : %s, POI %s  - found a detection of a type : %s maximum bearing difference %f, absolute bearing diff %f, is pointing toward each other %s",
                            poiDetectorType.toString(),
                            poiIdentifier,
                            directionalDetectionType.toString(),
                            maximumBearingDifference,
                            absoluteBearingDifference,
                            DetectorUtils.isPoiPointingTowardsClient(
                                poi,
                                gpsLocation.heading,
                                maximumBearingDifference
                            )
                        )
                    )
                    // Stored as false, so later calls report the POI through the sticky path
                    // without repeating the pointing test.
                    detectedPois[poiIdentifier] = false
                    return directionalDetectionType
                }
            }
        }
        return DetectionType.NONE
    }
    /**
     * Emits the detection result with support to the scenario where a POI can be found in an
     * opposite site direction which means the POI could be found in a reference to a certain starting
     * point and ending point originating from current location of the user
     * P1******DIRECTION OF CAR(0.0)++++++++++++++++***Out of range***++++DIRECTION OF CONTRA CAR 180******P2
     *
     */
    fun detectConeDirectionalWithOppositeSideSupport(
        poiIdentifier: String,
        poi: Poi,
        gpsLocation: GpsLocation,
        distanceToPoiInMeters: Double,
        distanceToPoiInSeconds: Double,
        distanceBeforeAlarm: Int,
        distanceBeforeInfo: Int,
        poiSpeedLimit: Double
    ): ConeDetectionResult {

        // The shared holder still carries the previous call's values, and the early return just
        // below hands back this reset state.
        coneDetectionResult.detectionType = DetectionType.NONE
        coneDetectionResult.isOppositeSide = false
        if (distanceToPoiInMeters > MAXIMUM_POI_DISTANCE_LIMIT_IN_METERS) {
            return coneDetectionResult
        }

        val absoluteBearingDifference = absoluteBearingDifference(gpsLocation, poi)


        if ((poiDetectorType == PoiDetectorType.TrafficLightCameraDetector || poiDetectorType == PoiDetectorType.FixedSpeedCameraDetector)
        ) {
            detectPreviouslyDetectedConeWithOppositeSideSupport(
                poiIdentifier = poiIdentifier,
                absoluteBearingDifference = absoluteBearingDifference,
                distanceToPoi = distanceToPoiInMeters,
                distanceBeforeAlarm = distanceBeforeAlarm.toDouble(),
                coneDetectionResult = coneDetectionResult
            )
        } else {
            detectPreviouslyDetectedConeWithOppositeSideSupport(
                poiIdentifier = poiIdentifier,
                absoluteBearingDifference = absoluteBearingDifference,
                distanceToPoi = distanceToPoiInSeconds,
                distanceBeforeAlarm = distanceBeforeAlarm.toDouble(),
                coneDetectionResult = coneDetectionResult
            )
        }
        // Read back from the holder the helper just filled.
        var detectionType: DetectionType = coneDetectionResult.detectionType
        var isOppositeSide: Boolean = coneDetectionResult.isOppositeSide
        if (detectionType != DetectionType.NONE) {
            logger.debug(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Cone directional detection for type: %s, POI %s - found a directional detection calculated previously of a detection: %s, is opposite side: %s",
                    poiDetectorType.toString(),
                    poiIdentifier,
                    detectionType.toString(),
                    isOppositeSide
                )
            )
        } else {
            // Only computed when no sticky detection exists; the pointing and opposite-side tests
            // are added on top of the cone.
            val maximumBearingDifference: Double = maximumBearingDifference(
                distanceInSecondsToPoi = distanceToPoiInSeconds,
                distanceInMeters = distanceToPoiInMeters,
                allowedAlarmDistance = DetectorUtils.calculateAllowedAlarmDistance(
                    poi, poiSpeedLimit, gpsLocation.speed
                )
            )

            if (maximumBearingDifference > absoluteBearingDifference) {
                val isPoiPointingTowardsClient = DetectorUtils.isPoiPointingTowardsClient(
                    poi,
                    gpsLocation.heading,
                    maximumBearingDifference
                )
                // Set whenever the cone check passes, so the returned flag can be true even when
                // calculateDetectionType then yields NONE.
                isOppositeSide = DetectorUtils.isPoiOppositeSite(
                    poi,
                    gpsLocation.heading,
                    maximumBearingDifference
                )

                // Either condition lets the POI through to DetectorUtils.
                if (isPoiPointingTowardsClient || isOppositeSide) {
                    val directionalDetectionType = DetectorUtils.calculateDetectionType(
                        poi = poi,
                        distanceToPoiInMeters = distanceToPoiInMeters,
                        distanceToPoiInSeconds = distanceToPoiInSeconds,
                        minimumDistanceBeforeAlarm = distanceBeforeAlarm,
                        minimumDistanceBeforeInfo = distanceBeforeInfo,
                        currentSpeed = gpsLocation.speed,
                        poiSpeedLimit = poiSpeedLimit
                    )
                    // detectionType is still NONE in this branch, so any level other than NONE is
                    // accepted.
                    if (directionalDetectionType != detectionType) {
                        logger.debug(
                            TAG, String.format(
                                Locale.ENGLISH,
                                "Cone directional detection for type: %s, POI %s - found a detection of a type: %s, maximum bearing difference: %f, absolute bearing diff %f, is opposite side: %s",
                                poiDetectorType.toString(),
                                poiIdentifier,
                                directionalDetectionType.toString(),
                                maximumBearingDifference,
                                absoluteBearingDifference,
                                isOppositeSide
                            )
                        )
                        // Storing the flag lets later sticky calls report the same side without
                        // evaluating it again.
                        detectedPois[poiIdentifier] = isOppositeSide
                        detectionType = directionalDetectionType
                    }
                }
            }
        }
        // Written into the same instance that every call returns.
        coneDetectionResult.detectionType = detectionType
        coneDetectionResult.isOppositeSide = isOppositeSide
        return coneDetectionResult
    }

    /**
     * Bounding-box test that reads only points 0 and 2, as the top-left and bottom-right corners
     * of the diagram, though five points are required. Boundaries count as inside, the result is
     * INFO or NONE and never ALARM, and detectedPois is not used.
     */
    fun detectZone(points: List<Point?>, gpsLocation: GpsLocation): DetectionType {
        if (points.size < 5 || points[0] == null || points[2] == null) {
            return DetectionType.NONE
        }
        /*
         * Coordinates
         * 0   1
         * 3   2
         */
        if (gpsLocation.coordinate.x < points[0]!!.x || gpsLocation.coordinate.x > points[2]!!.x || gpsLocation.coordinate.y > points[0]!!.y || gpsLocation.coordinate.y < points[2]!!.y) {
            // With corners (10,20) and (12,18), location (11,19) passes, while (13,19) fails on x
            // and ends here.
            return DetectionType.NONE
        }
        return DetectionType.INFO
    }

    /**
     * Half-angle of the entry cone in degrees; the base version derives it from the seconds value
     * alone, while overrides receive the meters and allowed alarm distance too.
     */
    open fun maximumBearingDifference(
        distanceInSecondsToPoi: Double, distanceInMeters: Double, allowedAlarmDistance: Double
    ): Double {
        return when {
            distanceInSecondsToPoi <= 25 -> {
                // User has 50 degrees angle (or half of this value 25) to detect the POI to be valid
                25.0
            }

            distanceInSecondsToPoi < 35 -> {
                // Between 25 and 35 seconds the allowed angle narrows from 25 down to 15
                val countDown = 25 - (distanceInSecondsToPoi - 25)
                countDown
            }

            else -> {
                // User has 30 degrees angle (or half of this value 15) to detect the POI to be valid
                15.0
            }
        }
    }

    /**
     * Mutable so one instance can be refilled on every call instead of allocating a new one.
     */
    class ConeDetectionResult(
        var detectionType: DetectionType = DetectionType.NONE, var isOppositeSide: Boolean = false
    ) {
        override fun toString(): String {
            return "ConeDetectionResult{detectionType=$detectionType, isOppositeSide=$isOppositeSide}"
        }
    }

}
