/*
 * Red-light-camera detection that passes its type, POI, UTC timestamp and the distance in meters
 * and in seconds straight to PoiDetection.
 */
package com.solnoria.poi_detector.detector.RedLightCameraDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class RedLightCameraDetection extends PoiDetection {

    public RedLightCameraDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp, double distanceMeters, double distanceSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceMeters, distanceSeconds);
    }
}
