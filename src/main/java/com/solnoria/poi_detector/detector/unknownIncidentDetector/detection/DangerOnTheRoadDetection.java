/*
 * Holds a danger detection result; besides level, POI, timestamp and distances in meters and
 * seconds, it passes the opposite-side flag through to PoiDetection's six-argument constructor.
 */
package com.solnoria.poi_detector.detector.UnknownIncidentDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class DangerOnTheRoadDetection extends PoiDetection {

    public DangerOnTheRoadDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp,
                                    double distanceInMeters, double distanceInSeconds, boolean isOppositeSide) {
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds, isOppositeSide);
    }
}
