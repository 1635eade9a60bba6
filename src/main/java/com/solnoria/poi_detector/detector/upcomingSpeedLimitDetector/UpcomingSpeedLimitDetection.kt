package com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * A [PoiDetection] regarding an upcoming speed limit.
 *
 * It includes whether an alarm is forced and whether or not it is an advisory
 */
class UpcomingSpeedLimitDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceInMeters: Double,
    distanceInSeconds: Double,
    val forceAlarm: Boolean,
    val isAdvisory: Boolean
): PoiDetection(detectionType, poi, way, detectionTimestamp, distanceInMeters, distanceInSeconds, DetectionStrategy.ROAD_NETWORK)
