/*
 * Holds a speed and red-light camera detection result, passing the level, POI, timestamp and
 * distances in meters and seconds unchanged to PoiDetection and adding no state of its own.
 */
package com.solnoria.poi_detector.detector.SpeedAndRedlightCameraDetector.detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class SpeedAndRedlightCameraDetection extends PoiDetection {

    public SpeedAndRedlightCameraDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp,
                                           double distanceInMeters, double distanceInSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds);
    }
}
