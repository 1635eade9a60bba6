/*
 * A detection record for an emergency vehicle whose detection type and strategy are fixed here
 * instead of being chosen by the caller.
 */
package com.solnoria.poi_detector.detector.emergencyVehicleDetector.detection

import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import java.util.Calendar

/**
 * Every instance is an ALARM with the ROAD_NETWORK strategy, and it forwards a travel direction to
 * PoiDetection, which the other detections do not.
 */
class EmergencyVehicleDetection(
    poi: Poi,
    way: Way?,
    detectionTimestamp: Calendar,
    distanceMeters: Double,
    distanceSeconds: Double,
    direction: MovingPoi.Direction,
) :
    PoiDetection(
        DetectionType.ALARM,
        poi,
        way,
        detectionTimestamp,
        distanceMeters,
        distanceSeconds,
        DetectionStrategy.ROAD_NETWORK,
        direction = direction
    )
