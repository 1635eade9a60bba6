package com.solnoria.poi_detector.detector.RoadworkBlockedDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.RoadworkBlockedDetector.Detection.RoadworkBlockedDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class RoadworkBlockedDetector extends BasePoiDetector {

    /**
     * Thresholds in seconds of travel time, passed to detectCone as alarm first, then info.
     */
    private final int mSecondsBeforeAlarm;
    private final int mSecondsBeforeInfo;

    public RoadworkBlockedDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger logger) {
        super(PoiDetectorType.RoadworkBlockedDetector, logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    /**
     * Checks if the current gpsLocation is near a blocked road-work.
     *
     * @param poi            POI to check for detection
     * @param gpsLocation    is the gpsLocation to be checked for blocked road-work detection
     * @param currentGpsTime is the time of the current location in UTC
     * @return detection if a blocked road-work has been found
     */
    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation gpsLocation, Calendar currentGpsTime) {

        // Heading and speed must both be present; speed is the divisor for the travel time below.
        if (poi.getType() != PoiType.ROAD_WORK_BLOCKED || !gpsLocation.hasHeading() || !gpsLocation.hasSpeed()) {
            return null;
        }

        double distanceInMeters = DistanceCalculator.haversineDistance(gpsLocation, poi);
        // For example, 500 m at 25 m/s is 20 s. Zero speed gives Infinity, or NaN at zero
        // distance.
        double distanceInSeconds = distanceInMeters / gpsLocation.getSpeed();
        // Unlike red-light cameras, there is no directional variant here; only the plain cone is
        // checked.
        DetectionType detectionType = detectCone(poi, gpsLocation, distanceInMeters, distanceInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);

        // Both INFO and ALARM produce a detection, and its type carries which level was reached.
        switch (detectionType) {
            case NONE:
                return null;

            case INFO:
            case ALARM:
                // The timestamp is the wall clock at this moment in UTC, together with both
                // distances.
                return new RoadworkBlockedDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceInMeters, distanceInSeconds);
        }

        // Reached only if DetectionType gains a value this switch does not list.
        throw new IllegalStateException("DetectionType not supported");
    }
}
