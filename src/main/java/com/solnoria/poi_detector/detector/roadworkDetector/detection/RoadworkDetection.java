/*
 * Roadwork detection that holds a detection type, POI, timestamp and the distance in meters and in
 * seconds, passed straight through to the PoiDetection constructor.
 */
package com.solnoria.poi_detector.detector.RoadworkDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class RoadworkDetection extends PoiDetection {


    public RoadworkDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp, double distanceMeters, double distanceSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceMeters, distanceSeconds);
    }
}
