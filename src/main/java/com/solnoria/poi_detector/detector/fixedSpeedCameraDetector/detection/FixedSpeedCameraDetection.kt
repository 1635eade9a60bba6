/*
 * A detection record for a fixed speed camera; FixedSpeedCameraDetector builds it with the
 * camera's distances and leaves the strategy at its default.
 */
package com.solnoria.poi_detector.detector.fixedSpeedCameraDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * Leaving out detectionStrategy gives DetectionStrategy.CLASSIC, and way may be null when no road
 * is known.
 */
class FixedSpeedCameraDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceInMeters: Double,
    distanceInSeconds: Double,
    detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC
) :
    PoiDetection(
        detectionType,
        poi,
        way,
        detectionTimestamp,
        distanceInMeters,
        distanceInSeconds,
        detectionStrategy
    )
