/*
 * Carries a blocked road work detection to callers as a PoiDetection subtype. All values go
 * straight to the PoiDetection constructor, with the distance in meters and the distance in
 * seconds kept in the order given here.
 */
package com.solnoria.poi_detector.detector.roadworkBlockedDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

class RoadworkBlockedDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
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
