/*
 * Wraps a road work detection as a PoiDetection and adds a progression value. It overrides the
 * base class property of that name instead of going through the PoiDetection constructor, and
 * RoadworkDetector sets it to 0.0.
 */
package com.solnoria.poi_detector.detector.roadworkDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

class RoadworkDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
    override val progression: Double,
    detectionStrategy: DetectionStrategy = DetectionStrategy.CLASSIC,
) :
    PoiDetection(
        detectionType,
        poi,
        way,
        detectionTimestamp,
        distanceMeters,
        distanceSeconds,
        detectionStrategy,
    )
