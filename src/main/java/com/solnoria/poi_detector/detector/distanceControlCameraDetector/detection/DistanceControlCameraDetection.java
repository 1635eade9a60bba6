package com.solnoria.poi_detector.detector.DistanceControlCameraDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

/**
 * Distance control camera detection, carrying only the common fields.
 */
public class DistanceControlCameraDetection extends PoiDetection {

    /**
     * @param detectionType         Determines whether the Poi is Alarm, InfoToDrivers or None
     * @param poi                   The Poi on which a detection is triggered.
     * @param detectionTimestamp    Timestamp of when the detection occurred.
     * @param distanceInMeters      Distance to the Poi in meters
     * @param distanceInSeconds     Distance to the Poi in seconds
     */
    public DistanceControlCameraDetection(DetectionType detectionType,
                                          Poi poi,
                                          Calendar detectionTimestamp,
                                          double distanceInMeters,
                                          double distanceInSeconds) {

        // The five-argument parent constructor is used, so no opposite-side flag is stored.
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds);

    }
}
