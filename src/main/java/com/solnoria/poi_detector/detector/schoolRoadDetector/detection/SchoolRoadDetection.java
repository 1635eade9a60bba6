/*
 * Holds a school-road detection result; it has no distance to report, so it passes 0.0 for both
 * distances to PoiDetection.
 */
package com.solnoria.poi_detector.detector.SchoolRoadDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class SchoolRoadDetection extends PoiDetection {
    public SchoolRoadDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp) {
        super(detectionType, poi, detectionTimestamp, 0.0, 0.0);
    }
}
