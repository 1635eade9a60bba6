package com.solnoria.poi_detector.detector.speedingDetector

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.PoiDetectorType
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetector

/**
 * Warns the driver about speeding, based on the advisory speed limit of the poi
 */
class AdvisorySpeedingDetector(
    logger: Logger,
    allowedRelativeSpeeding: Float,
    lastUpcomingSpeedLimitDetection: UpcomingSpeedLimitDetector.LastUpcomingSpeedLimitDetection,
) : BaseSpeedingDetector(logger, allowedRelativeSpeeding, lastUpcomingSpeedLimitDetection) {

    override val poiDetectorType = PoiDetectorType.AdvisorySpeedingDetector

    /**
     * A poi without an advisory limit yields 0.0, which the base class treats as no limit, so no
     * detection is made.
     */
    override fun getSpeedLimit(poi: Poi) = poi.advisorySpeedLimitInMs ?: 0.0

    override fun getTag() = TAG

    override fun shouldDetectPoi(poi: Poi, gpsLocation: GpsLocation) =
        poi.type == PoiType.SPEED_LIMITED_ROAD && gpsLocation.hasSpeed()

    // Copies the poi under a new id and marks the copy as an advisory speed limited road
    override fun transformPoi(poi: Poi): Poi {
        // The suffixed id keeps the copy apart from the original poi reported for the same road.
        val advisoryPoi = poi.copyWithNewId(poi.uuid + "-" + TAG)
        advisoryPoi.type = PoiType.ADVISORY_SPEED_LIMITED_ROAD
        return advisoryPoi
    }

    companion object {
        private const val TAG = "SolnoriaPoiDetectorAdvisorySpeedingDetector"
    }
}
