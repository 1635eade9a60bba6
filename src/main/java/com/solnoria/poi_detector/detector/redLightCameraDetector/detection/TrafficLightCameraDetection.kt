/*
 * Represents a traffic light camera hit as its own PoiDetection subtype. Every argument goes
 * unchanged to the PoiDetection constructor, and the strategy is CLASSIC when a caller leaves it
 * out.
 */
package com.solnoria.poi_detector.detector.redLightCameraDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

class TrafficLightCameraDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceInMeters: Double,
    distanceInSeconds: Double,
    detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC,
) :
    PoiDetection(
        detectionType,
        poi,
        way,
        detectionTimestamp,
        distanceInMeters,
        distanceInSeconds,
        detectionStrategy,
    )
