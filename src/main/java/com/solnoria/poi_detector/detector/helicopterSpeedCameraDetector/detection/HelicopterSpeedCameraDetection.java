/*
 * Detection for a helicopter speed camera whose constructor passes 0 for both distances, so only
 * the type, POI and timestamp carry data.
 */
package com.solnoria.poi_detector.detector.HelicopterSpeedCameraDetector.detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class HelicopterSpeedCameraDetection extends PoiDetection {

    public HelicopterSpeedCameraDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp) {
        super(detectionType, poi, detectionTimestamp, 0, 0);
    }
}
