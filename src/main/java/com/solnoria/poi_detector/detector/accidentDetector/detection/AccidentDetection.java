/*
 * Carries an accident detection result, adding nothing to PoiDetection: the type, the POI, the UTC
 * timestamp, and the distance in meters and seconds computed by AccidentDetector.
 */
package com.solnoria.poi_detector.detector.AccidentDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class AccidentDetection extends PoiDetection {


    public AccidentDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp, double distanceMeters, double distanceSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceMeters, distanceSeconds);
    }
}
