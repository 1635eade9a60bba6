package com.solnoria.poi_detector.detector.CarOnShoulderDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

/**
 * Car-on-shoulder detection. Unlike the other detections, it records whether the PoI lies on the
 * opposite side.
 */
public class CarOnShoulderDetection extends PoiDetection {

    /**
     * @param detectionType         Determines whether the Poi is Alarm, InfoToDrivers or None
     * @param poi                   The Poi on which a detection is triggered.
     * @param detectionTimestamp    Timestamp of when the detection occurred.
     * @param distanceInMeters      Distance to the Poi in meters
     * @param distanceInSeconds     Distance to the Poi in seconds
     */
    public CarOnShoulderDetection(DetectionType detectionType,
                                  Poi poi,
                                  Calendar detectionTimestamp,
                                  double distanceInMeters,
                                  double distanceInSeconds, boolean isOppositeSite) {

        // This uses the six-argument parent constructor so the opposite-side flag is stored.
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds, isOppositeSite);

    }
}
