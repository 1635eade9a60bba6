/*
 * Raises an ALARM for a helicopter speed camera POI when the GPS location lies within a fixed
 * great-circle radius of it, and returns null otherwise. It needs no heading or speed from the
 * location, and the detection it builds carries no distance values.
 */
package com.solnoria.poi_detector.detector.HelicopterSpeedCameraDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.HelicopterSpeedCameraDetector.detection.HelicopterSpeedCameraDetection;
import com.solnoria.poi_detector.detector.PoiDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class HelicopterSpeedCameraDetector extends BasePoiDetector {

    /**
     * The radius is a strict bound in meters, so 2499.9 m raises an alarm and exactly 2500 m does
     * not.
     */
    private static final int DEFAULT_DISTANCE_TO_POI_IN_METERS = 2500;

    public HelicopterSpeedCameraDetector(Logger logger) {
        super(PoiDetectorType.HelicopterSpeedCameraDetector, logger);
    }

    /**
     * Checks if the current gpsLocation is within range of a Helicopter-speed-camera
     *
     * @param poi to check for detection
     * @return information if a Helicopter-speed-camera has been detected
     */
    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation gpsLocation, Calendar currentTime) {

        // Any other POI type is left to other detectors, and null means no detection.
        if (poi.getType() != PoiType.HELICOPTER_SPEED_CAMERA) {
            return null;
        }

        DetectionType detectionType = DetectionType.NONE;
        double distanceInMeters = DistanceCalculator.haversineDistance(gpsLocation, poi);

        // Only NONE or ALARM is ever assigned here, so the switch below never gets INFO from this
        // method.
        if (distanceInMeters < DEFAULT_DISTANCE_TO_POI_IN_METERS) {
            detectionType = DetectionType.ALARM;
        }

        switch (detectionType) {
            case NONE:
                return null;

            case INFO:
            case ALARM:
                // The timestamp is read from the current UTC clock, not taken from the currentTime
                // argument.
                return new HelicopterSpeedCameraDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")));
        }

        throw new IllegalStateException("DetectionType not supported");
    }
}
