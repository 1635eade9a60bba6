/*
 * Defines the detection record for speed and traffic light cameras. It adds nothing to
 * PoiDetection and forwards every constructor argument unchanged.
 */
package com.solnoria.poi_detector.detector.speedAndRedlightCameraDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * The way may be null, and callers may omit the strategy, which then defaults to CLASSIC.
 */
class SpeedAndTrafficLightCameraDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceInMeters: Double,
    distanceInSeconds: Double,
    detectionStrategy: PoiDetection.DetectionStrategy = PoiDetection.DetectionStrategy.CLASSIC,
) : PoiDetection(
    detectionType,
    poi,
    way,
    detectionTimestamp,
    distanceInMeters,
    distanceInSeconds,
    detectionStrategy,
)
