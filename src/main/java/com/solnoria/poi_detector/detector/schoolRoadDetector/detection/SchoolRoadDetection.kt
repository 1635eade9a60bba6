/*
 * Represents a school road detection as a PoiDetection subtype. Unlike the other detections it has
 * no default strategy, so every caller must pass one, and all arguments go unchanged to
 * PoiDetection.
 */
package com.solnoria.poi_detector.detector.schoolRoadDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

class SchoolRoadDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
    detectionStrategy: DetectionStrategy,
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
