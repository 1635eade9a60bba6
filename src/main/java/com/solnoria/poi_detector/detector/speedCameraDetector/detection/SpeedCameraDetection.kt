package com.solnoria.poi_detector.detector.speedCameraDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * Detection of a speed camera.
 *
 * Can have any of those detection types:
 * - Info (Approaching speed camera)
 * - Alarm (Nearby speed camera)
 */
class SpeedCameraDetection(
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
