/*
 * Carries a speeding result from the speeding detectors. It always has no way and uses the
 * ROAD_NETWORK strategy, and its distances are zero unless given. Its speed limits are read
 * straight from the poi.
 */
package com.solnoria.poi_detector.detector.speedingDetector

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

class SpeedingDetection(
    // Makes it possible to force a speeding alarm for this detection no matter what
    val forceAlarm: Boolean,
    detectionType: DetectionType,
    poi: Poi,
    detectionTimestamp: Calendar,
    distanceInMeters: Double = 0.0,
    distanceInSeconds: Double = 0.0,
) : PoiDetection(
    detectionType,
    poi,
    null,
    detectionTimestamp,
    distanceInMeters,
    distanceInSeconds,
    PoiDetection.DetectionStrategy.ROAD_NETWORK,
) {
    /**
     * Both limits are read from the poi on every access rather than being stored.
     */
    override val speedLimitForPoi: Double? get() {
        return poi.speedLimitInMs
    }

    override val advisorySpeedLimitForPoi: Double? get() {
        return poi.advisorySpeedLimitInMs
    }
}
