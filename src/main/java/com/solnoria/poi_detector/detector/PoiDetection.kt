/*
 * Holds one detection of a POI with its detection level, time, distance in meters and seconds,
 * strategy and a mutable score. The speed limits and road name come from the optional way, so a
 * null way gives null limits and an empty name, and subclasses may override progression and both
 * limit getters.
 */
package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import java.util.Calendar

abstract class PoiDetection(
    val detectionType: DetectionType,
    val poi: Poi,
    val way: Way?,
    val detectionTimestamp: Calendar,
    val distanceMeters: Double,
    val distanceSeconds: Double,
    val detectionStrategy: DetectionStrategy,
    val isOppositeSide: Boolean = false,
    private val direction: MovingPoi.Direction = MovingPoi.Direction.UNKNOWN,
) {
    enum class DetectionStrategy {
        CLASSIC,
        ROAD_NETWORK,
    }

    open val progression: Double = 0.0 // Value between 0 and 1

    var score: Double = 0.0

    open val speedLimitForPoi: Double?
        get() {
            val way = way
            return way?.speedLimit
        }

    open val advisorySpeedLimitForPoi: Double?
        get() {
            val way = way
            return way?.advisorySpeedLimit
        }

    val roadName: String
        get() = way?.wayName ?: ""

    override fun toString(): String = this.javaClass.simpleName
}
