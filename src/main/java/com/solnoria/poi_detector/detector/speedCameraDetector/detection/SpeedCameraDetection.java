/*
 * Holds a mobile speed camera detection result: level, POI, timestamp and distances in meters and
 * seconds, all passed unchanged to PoiDetection with nothing added.
 */
package com.solnoria.poi_detector.detector.SpeedCameraDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class SpeedCameraDetection extends PoiDetection {

    public SpeedCameraDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp,
                                double distanceInMeters, double distanceInSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds);
    }
}
