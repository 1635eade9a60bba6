/*
 * Detection record for accident POIs. It adds nothing to PoiDetection and only defaults the
 * strategy to CLASSIC.
 */
package com.solnoria.poi_detector.detector.accidentDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * Every argument is passed through unchanged, and AccidentDetector leaves the strategy at its
 * CLASSIC default.
 */
class AccidentDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
    detectionStrategy: PoiDetection.DetectionStrategy = PoiDetection.DetectionStrategy.CLASSIC,
) : PoiDetection(
    detectionType,
    poi,
    way,
    detectionTimestamp,
    distanceMeters,
    distanceSeconds,
    detectionStrategy,
)
