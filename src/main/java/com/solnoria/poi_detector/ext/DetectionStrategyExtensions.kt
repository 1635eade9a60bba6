/*
 * Maps each detector detection strategy onto the logging library's equivalent; the when has no
 * else branch, so a new enum value stops compilation until it is mapped here.
 */
package com.solnoria.poi_detector.ext

import com.solnoria.logging.DetectionStrategy as UDetectionStrategy
import com.solnoria.poi_detector.detector.PoiDetection

val PoiDetection.DetectionStrategy.unifiedLogging: UDetectionStrategy
    get() = when (this) {
        PoiDetection.DetectionStrategy.CLASSIC -> UDetectionStrategy.Classic
        PoiDetection.DetectionStrategy.ROAD_NETWORK -> UDetectionStrategy.RoadNetwork
    }
