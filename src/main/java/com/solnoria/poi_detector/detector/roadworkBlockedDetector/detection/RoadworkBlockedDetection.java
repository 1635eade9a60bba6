/*
 * Blocked-roadwork detection that holds a detection type, POI, timestamp and the distance in
 * meters and in seconds, all passed unchanged to the PoiDetection constructor.
 */
package com.solnoria.poi_detector.detector.RoadworkBlockedDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class RoadworkBlockedDetection extends PoiDetection {


    public RoadworkBlockedDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp, double distanceInMeters, double distanceInSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds);
    }
}
