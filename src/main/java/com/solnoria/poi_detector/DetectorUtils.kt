/*
 * Geometry and threshold helpers for POI detection: heading checks decide whether a POI faces the
 * client, and calculateDetectionType maps a distance to NONE, INFO or ALARM. That function calls
 * calculateAllowedAlarmDistance for the camera types it treats as visual alerts, and none of the
 * functions keep state.
 */
package com.solnoria.poi_detector

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.DetectionType
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object DetectorUtils {

    /**
     * True when either stored heading faces the client; a missing first or last heading leaves
     * that side false, so a POI with neither never matches.
     */
    @JvmStatic
    fun isPoiPointingTowardsClient(
        poi: Poi,
        clientHeading: Double,
        maximumHeadingDifference: Double
    ): Boolean {
        val firstBearingPointsTowardsVehicle =
            poi.geometry.hasFirstHeading() &&  isPointTowardsEachOther(poi.geometry.firstHeading, clientHeading, maximumHeadingDifference)
        val lastBearingPointsTowardsVehicle =
            poi.geometry.hasLastHeading() && isPointTowardsEachOther(poi.geometry.lastHeading, clientHeading, maximumHeadingDifference)
        return firstBearingPointsTowardsVehicle || lastBearingPointsTowardsVehicle
    }

    /**
     * Reverses the POI heading and measures the shortest angular gap to the client heading,
     * treating negative POI headings as absent. POI 10 and client 200 give (10+180)%360=190, a gap
     * of 10.
     */
    private fun isPointTowardsEachOther(poiHeading: Double, clientHeading: Double, maximumHeadingDifference: Double): Boolean {
        if (poiHeading < 0) return false
        val pointingAway = abs((poiHeading + 180) % 360 - clientHeading)
        pointingAway.let {
            // Takes the shorter way around the circle: a raw gap of 345 becomes 15.
            if (min(it, 360 - it) < maximumHeadingDifference) return true
        }
        return false
    }

    /**
     * Compares the first heading directly, without reversing it, and only for geometry that has no
     * last heading.
     */
    @JvmStatic
    fun isPoiOppositeSite(poi: Poi, clientHeading: Double, maximumHeadingDifference: Double): Boolean {
        val pointingAway = abs(poi.geometry.firstHeading - clientHeading)
        return !poi.geometry.hasLastHeading() && min(pointingAway, 360 - pointingAway) < maximumHeadingDifference
    }

    /**
     * Visual-alert camera types use the distance in meters against a speed-derived alarm distance,
     * with the info window at twice that; other types use the distance in seconds against the
     * caller's thresholds.
     */
    @JvmStatic
    fun calculateDetectionType(poi: Poi,
                       distanceToPoiInMeters: Double,
                       distanceToPoiInSeconds: Double,
                       minimumDistanceBeforeAlarm: Int,
                       minimumDistanceBeforeInfo: Int,
                       currentSpeed: Double?,
                       poiSpeedLimit: Double): DetectionType {
        val makeVisualAlertPoiTypes = arrayOf(
            PoiType.TRAFFIC_LIGHT_CAMERA,
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.SPEED_AND_RED_LIGHT_CAMERA
        )
        makeVisualAlertPoiTypes.contains(poi.type).let {
            val usedDistanceToPoi: Double = if (it) distanceToPoiInMeters else distanceToPoiInSeconds
            val minimumDistanceBeforeAlarmToUse: Int
            val minimumDistanceBeforeInfoToUse: Int

            if (it) {
                // A null speed counts as 0, so without a POI speed limit the 275 m floor applies.
                calculateAllowedAlarmDistance(poi, poiSpeedLimit, currentSpeed ?: 0.0).toInt().let {
                    minimumDistanceBeforeAlarmToUse = it
                    minimumDistanceBeforeInfoToUse = it * 2
                }
            } else {
                minimumDistanceBeforeAlarmToUse = minimumDistanceBeforeAlarm
                minimumDistanceBeforeInfoToUse = minimumDistanceBeforeInfo
            }

            // Traffic light cameras have no info stage and yield only ALARM or NONE.
            if (poi.type == PoiType.TRAFFIC_LIGHT_CAMERA) {
                if (usedDistanceToPoi < minimumDistanceBeforeAlarmToUse) {
                    return DetectionType.ALARM
                }
            } else {
                if (usedDistanceToPoi < minimumDistanceBeforeAlarmToUse) {
                    // Check if poi is of type Congestion
                    val currentCongestionSpeed = poi.congestionSpeed
                    if (poi.type == PoiType.CONGESTION && currentCongestionSpeed != null && currentSpeed != null) {
                        // 30.0 / 3.6 is 30 km/h in m/s. At 25 m/s, a congestion speed of 20 is at
                        // least 16.67 and gives INFO, while 10 gives ALARM.
                        if (currentCongestionSpeed >= currentSpeed - 30.0 / 3.6) {
                            return DetectionType.INFO
                        } else {
                            return DetectionType.ALARM
                        }
                    }
                    return DetectionType.ALARM
                } else if (usedDistanceToPoi < minimumDistanceBeforeInfoToUse) {
                    // Even inside the info window, nothing is reported at 2000 m or farther.
                    if (distanceToPoiInMeters < 2000) {
                        return DetectionType.INFO
                    }
                }
            }
        }

        return DetectionType.NONE
    }

    @JvmStatic
    fun calculateAllowedMaxAngle(distanceInMeters: Double, allowedAlarmDistance: Double): Double {
        return when {
            distanceInMeters < allowedAlarmDistance -> 20.0 // within the allowed alarm distance
            else -> 10.0 // at or beyond the allowed alarm distance
        }
    }

    /**
     * Uses the POI speed limit unless it is not positive, then the driver's speed; km/h times 5.5,
     * never below 275 m. At 25 m/s this gives 495 m, and at 10 m/s 198 m is raised to 275.
     */
    @JvmStatic
    fun calculateAllowedAlarmDistance(poi: Poi, poiSpeedLimitInMs: Double, driverSpeedInMs: Double): Double {
        val poiDistanceMeters = 275 // minimum alarm distance in meters
        val speedInMs = if (poiSpeedLimitInMs > 0) poiSpeedLimitInMs else driverSpeedInMs
        return max(speedInMs * 3.6 * 5.5, poiDistanceMeters.toDouble())
    }
}
