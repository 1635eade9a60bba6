/*
 * A detection record for a distance-control camera that adds nothing to PoiDetection and only
 * forwards its arguments to the base constructor.
 */
package com.solnoria.poi_detector.detector.distanceControlCameraDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * Callers that leave out detectionStrategy get DetectionStrategy.CLASSIC.
 */
class DistanceControlCameraDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
    detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC
) :
    PoiDetection(
        detectionType,
        poi,
        way,
        detectionTimestamp,
        distanceMeters,
        distanceSeconds,
        detectionStrategy
    )
