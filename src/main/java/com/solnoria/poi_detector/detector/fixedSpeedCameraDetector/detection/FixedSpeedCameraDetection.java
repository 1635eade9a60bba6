/*
 * Wraps a fixed-speed-camera hit as a PoiDetection: the detection type, POI, timestamp and the
 * distance in meters and in seconds go to the parent constructor unchanged.
 */
package com.solnoria.poi_detector.detector.FixedSpeedCameraDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class FixedSpeedCameraDetection extends PoiDetection {

    public FixedSpeedCameraDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp, double distanceMeters, double distanceSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceMeters, distanceSeconds);
    }
}
