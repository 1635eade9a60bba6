/*
 * A detection record for a helicopter speed camera that takes no distances from the caller.
 */
package com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector.detection

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * Both distances are fixed at 0.0 and the strategy at CLASSIC.
 */
class HelicopterSpeedCameraDetection(
    detectionType: DetectionType,
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar
) :
    PoiDetection(
        detectionType,
        poi,
        way,
        detectionTimestamp,
        0.0,
        0.0,
        DetectionStrategy.CLASSIC
    )
