/*
 * Holds a spot-check detection result, handing its level, POI, timestamp and distances in meters
 * and seconds straight to PoiDetection without adding state.
 */
package com.solnoria.poi_detector.detector.SpotCheckDetector.detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class SpotCheckDetection extends PoiDetection {

    public SpotCheckDetection(DetectionType detectionType, Poi poi, Calendar detectionTimestamp,
                              double distanceInMeters, double distanceInSeconds) {
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds);
    }
}
