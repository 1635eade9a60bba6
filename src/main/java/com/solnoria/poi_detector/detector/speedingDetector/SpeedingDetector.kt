/*
 * Supplies the regular speed limit to the shared speeding logic in BaseSpeedingDetector. It
 * accepts only speed limited road pois that have a positive limit, and only when the fix has a
 * speed. The poi is used unchanged.
 */
package com.solnoria.poi_detector.detector.speedingDetector

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetector

/**
 * Warns the driver about speeding, based on the speed limit of the poi
 */
class SpeedingDetector(
    logger: Logger,
    allowedRelativeSpeeding: Float,
    lastUpcomingSpeedLimitDetection: UpcomingSpeedLimitDetector.LastUpcomingSpeedLimitDetection,
) : BaseSpeedingDetector(logger, allowedRelativeSpeeding, lastUpcomingSpeedLimitDetection) {

    override val poiDetectorType = PoiDetectorType.SpeedingDetector

    override fun getSpeedLimit(poi: Poi) = poi.speedLimitInMs

    override fun getTag() = TAG

    /**
     * Because of the positive-limit check, the base class's reset path for a missing limit is
     * never reached through this detector.
     */
    override fun shouldDetectPoi(poi: Poi, gpsLocation: GpsLocation) =
        poi.type == PoiType.SPEED_LIMITED_ROAD && poi.speedLimitInMs > 0.0 && gpsLocation.hasSpeed()

    override fun transformPoi(poi: Poi) = poi

    companion object {
        private const val TAG = "SolnoriaPoiDetectorSpeedingDetector"
    }
}
