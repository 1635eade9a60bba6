/*
 * Carries a congestion detection as a PoiDetection. It maps distanceInMeters and distanceInSeconds
 * onto the base class's distanceMeters and distanceSeconds, and the strategy defaults to CLASSIC.
 */
package com.solnoria.poi_detector.detector.congestionDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection

import java.util.Calendar

/**
 * No opposite-side flag is passed, unlike CarOnShoulderDetection.
 */
class CongestionDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceInMeters: Double,
    distanceInSeconds: Double,
    detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC,
): PoiDetection(
    detectionType = detectionType,
    poi = poi,
    way = way,
    detectionTimestamp = detectionTimestamp,
    distanceMeters = distanceInMeters,
    distanceSeconds = distanceInSeconds,
    detectionStrategy = detectionStrategy
)
