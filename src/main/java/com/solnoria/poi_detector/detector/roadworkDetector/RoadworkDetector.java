package com.solnoria.poi_detector.detector.RoadworkDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.RoadworkDetector.Detection.RoadworkDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class RoadworkDetector extends BasePoiDetector {

    /**
     * Thresholds in seconds of travel time; detectCone receives the alarm value before the info
     * value.
     */
    private final int mSecondsBeforeAlarm;
    private final int mSecondsBeforeInfo;

    public RoadworkDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger logger) {
        super(PoiDetectorType.RoadworkDetector, logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    /**
     * Checks if the current gpsLocation is near a road-work.
     *
     * @param poi            POI to check for detection
     * @param gpsLocation    is the gpsLocation to be checked for road-work detection
     * @param currentGpsTime is the time of the current gpsLocation in UTC
     * @return detection if a road-work has been found
     */
    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation gpsLocation, Calendar currentGpsTime) {

        // Both heading and speed are required; without speed the travel time below cannot be
        // computed.
        if (poi.getType() != PoiType.ROAD_WORK || !gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null;
        }

        double distanceInMeters = DistanceCalculator.haversineDistance(gpsLocation, poi);
        // Travel time at the current speed, e.g. 1000 m at 20 m/s is 50 s. Zero speed yields
        // Infinity, or NaN when distance is also zero.
        double distanceInSeconds = distanceInMeters / gpsLocation.getSpeed();
        // Only the plain cone is checked; road-work POIs never take a directional path.
        DetectionType detectionType = detectCone(poi, gpsLocation, distanceInMeters, distanceInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);

        // INFO and ALARM both yield a detection, and the detection type keeps the two apart.
        switch (detectionType) {
            case NONE:
                return null;

            case INFO:
            case ALARM:
                // The timestamp is the current wall clock in UTC; distance in meters and seconds
                // is stored as computed.
                return new RoadworkDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceInMeters, distanceInSeconds);
        }

        // Reached only if DetectionType gains a value not listed above.
        throw new IllegalStateException("DetectionType not supported");
    }
}
