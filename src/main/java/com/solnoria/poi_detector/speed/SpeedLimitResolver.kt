package com.solnoria.poi_detector.speed

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.PoiDetection

object SpeedLimitResolver {
    private val poiTypesToKeepOwnSpeedLimit =
        listOf(
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.HELICOPTER_SPEED_CAMERA,
            PoiType.ANIMAL_NEARBY,
        )

    /**
     * Turns zero or negative limits into null, so they never count as an override.
     */
    val Double?.positiveOrNull: Double?
        get() = this?.takeIf { it > 0 }

    /**
     * Returns the positive speed limit of the first detected POI that may override speed limits
     * and is at zero distance, or null if there is none.
     */
    fun overrideCurrentSpeedLimitFromDetected(poiDetections: List<PoiDetection>): Double? {
        // Only a detection at exactly 0.0 m qualifies; one at 0.1 m does not. If the first match
        // has no positive limit, the result is null even when a later match has one.
        val poi =
            (poiDetections.find { poiCanOverrideSpeedLimits(it.poi) && it.distanceMeters == 0.0 })
        return poi?.poi?.speedLimitInMs.positiveOrNull
    }

    /**
     * ROAD_WORK is the only type that may override.
     */
    fun poiCanOverrideSpeedLimits(poi: Poi): Boolean = poi.type == PoiType.ROAD_WORK
}
