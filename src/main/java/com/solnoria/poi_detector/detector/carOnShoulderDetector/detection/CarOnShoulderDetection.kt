/*
 * Packages a car-on-shoulder result as a PoiDetection, forwarding every value unchanged. It adds
 * the isOppositeSide flag set by the detector's directional check, and the detection strategy
 * defaults to CLASSIC.
 */
package com.solnoria.poi_detector.detector.carOnShoulderDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection

import java.util.Calendar

/**
 * Note the parameter spelling isOppositeSite, which is forwarded to the base class as
 * isOppositeSide.
 */
class CarOnShoulderDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
    isOppositeSite: Boolean,
    detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC,
    ) : PoiDetection(
        detectionType = detectionType,
        poi = poi,
        way = way,
        detectionTimestamp = detectionTimestamp,
        distanceMeters = distanceMeters,
        distanceSeconds = distanceSeconds,
    detectionStrategy = detectionStrategy,
    isOppositeSide = isOppositeSite
)
