/*
 * Detection record for animal POIs that always carries zero distances in metres and seconds and
 * the CLASSIC strategy, whatever the real distance was.
 */
package com.solnoria.poi_detector.detector.animalDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

class AnimalDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
) : PoiDetection(
    detectionType,
    poi,
    way,
    detectionTimestamp,
    distanceMeters = 0.0,
    distanceSeconds = 0.0,
    PoiDetection.DetectionStrategy.CLASSIC,
)
