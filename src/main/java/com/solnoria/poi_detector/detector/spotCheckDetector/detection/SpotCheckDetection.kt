package com.solnoria.poi_detector.detector.spotCheckDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * A [PoiDetection] regarding a speed check
 */
class SpotCheckDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
    detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC
): PoiDetection(detectionType, poi, way, detectionTimestamp, distanceMeters, distanceSeconds, detectionStrategy)
