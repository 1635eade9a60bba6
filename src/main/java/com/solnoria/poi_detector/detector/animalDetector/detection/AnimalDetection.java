/*
 * Carries an animal detection result; distance in meters and seconds are always passed to
 * PoiDetection as 0, because AnimalDetector supplies only the type, the POI and the time.
 */
package com.solnoria.poi_detector.detector.AnimalDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class AnimalDetection extends PoiDetection {


    public AnimalDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp) {
        super(detectionType, poi, detectionTimestamp, 0, 0);
    }
}
