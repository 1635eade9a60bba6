/*
 * Decides whether a fixed speed camera or a combined speed and red-light camera ahead warrants a
 * warning. detectPoi rejects other types and fixes without heading or speed, then computes
 * haversine distance and seconds-to-reach. It uses the plain or directional cone check only as a
 * gate. The final INFO or ALARM choice comes from comparing distance with a speed-dependent
 * allowed alarm distance. getFixedOrSpeedAndRedlightDetection then picks the detection class
 * matching the PoI type. The bearing tolerance hook is overridden to depend on distance.
 */
package com.solnoria.poi_detector.detector.FixedSpeedCameraDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.DetectorUtils;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.FixedSpeedCameraDetector.Detection.FixedSpeedCameraDetection;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.SpeedAndRedlightCameraDetector.detection.SpeedAndRedlightCameraDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class FixedSpeedCameraDetector extends BasePoiDetector {

    private final int mSecondsBeforeAlarm;
    private final int mSecondsBeforeInfo;

    public FixedSpeedCameraDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger Logger) {
        super(PoiDetectorType.FixedSpeedCameraDetector, Logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    /**
     * Detects if has Fixed or Red-Light Speed Camera PoI
     *
     * @param poi      the Fixed or Red-Light Speed Camera PoI
     * @param location the driver's gps location
     * @return the detection, or null if there is none
     */
    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation location, Calendar now) {

        final PoiType poiType = poi.getType();

        // Exactly two PoI types pass this test; both share the same detection logic and differ
        // only in the detection class returned.
        final boolean notSupported = poiType != PoiType.FIXED_SPEED_CAMERA && poiType != PoiType.SPEED_AND_RED_LIGHT_CAMERA;

        if (notSupported) {
            return null;
        }

        // Heading and speed are both required; speed is also needed for the allowed alarm distance
        // below.
        if (!location.hasHeading() || !location.hasSpeed()) {
            return null;
        }

        double distanceToPoiInMeters = DistanceCalculator.haversineDistance(location, poi);

        // For example, 400 m at a speed of 20 is 20 seconds. A zero speed yields Infinity or NaN
        // rather than an exception.
        double distanceToPoiInSeconds = distanceToPoiInMeters / location.getSpeed();

        // It is crucial that when the PoIData contains a heading we use the
        // directional triangle calc instead of detectCone!
        DetectionType detectionType;
        // A geometry with a first or last heading uses the directional check; otherwise the
        // undirected cone is used.
        if (!poi.getGeometry().hasFirstOrLastHeading()) {
            detectionType = detectCone(poi, location, distanceToPoiInMeters,
                    distanceToPoiInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);
        } else {
            detectionType = detectConeDirectional(
                    poi.getId(),
                    poi,
                    location,
                    distanceToPoiInMeters,
                    distanceToPoiInSeconds,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo);
        }

        // The cone result only decides whether the camera is in view at all; its INFO or ALARM
        // value is discarded below.
        if (detectionType == DetectionType.NONE) {
            return null;
        }

        // The result depends on the PoI and the current speed, so the alarm zone grows or shrinks
        // as the driver speeds up or slows down.
        double allowedAlarmDistanceForCurrentSpeed = DetectorUtils.calculateAllowedAlarmDistance(poi, location.getSpeed());

        DetectionType detectionToBeUsed;
        // With an allowed distance of 200 m: 150 m gives ALARM, 300 m gives INFO, and 400 m
        // returns null. Exactly 200 m matches neither strict comparison and also returns null.
        if (distanceToPoiInMeters < allowedAlarmDistanceForCurrentSpeed) {
            detectionToBeUsed = DetectionType.ALARM;
        } else if (allowedAlarmDistanceForCurrentSpeed < distanceToPoiInMeters && distanceToPoiInMeters < 2 * allowedAlarmDistanceForCurrentSpeed) {
            detectionToBeUsed = DetectionType.INFO;
        } else {
            // Outside both the alarm region and the info region
            return null;
        }

        // The timestamp is the current UTC time, taken at this call.
        return getFixedOrSpeedAndRedlightDetection(poiType, detectionToBeUsed, poi,
                Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceToPoiInMeters,
                distanceToPoiInSeconds);
    }

    /**
     * detectPoi has already filtered to the two supported types, so only they reach here; any
     * other type throws.
     */
    private PoiDetection getFixedOrSpeedAndRedlightDetection(PoiType poiType,
                                                             DetectionType detectionType,
                                                             Poi poi,
                                                             Calendar utc,
                                                             double distanceToPoiInMeters,
                                                             double distanceToPoiInSeconds) {

        if (poiType == PoiType.FIXED_SPEED_CAMERA) {
            return new FixedSpeedCameraDetection(detectionType, poi, utc,
                    distanceToPoiInMeters, distanceToPoiInSeconds);
        } else if (poiType == PoiType.SPEED_AND_RED_LIGHT_CAMERA) {
            return new SpeedAndRedlightCameraDetection(detectionType, poi, utc,
                    distanceToPoiInMeters, distanceToPoiInSeconds);
        } else {
            throw new IllegalArgumentException("PoiType must be either "
                    + PoiType.SPEED_AND_RED_LIGHT_CAMERA + " or " + PoiType.FIXED_SPEED_CAMERA
                    + ", but was " + poiType);
        }
    }

    /**
     * Replaces the base bearing tolerance with an angle computed from distance and allowed alarm
     * distance; the seconds argument is not used.
     */
    @Override
    protected double maximumBearingDifference(double distanceInSecondsToPoi, double distanceInMeters, double allowedAlarmDistance) {
        return DetectorUtils.calculateAllowedMaxAngle(distanceInMeters, allowedAlarmDistance);
    }
}
