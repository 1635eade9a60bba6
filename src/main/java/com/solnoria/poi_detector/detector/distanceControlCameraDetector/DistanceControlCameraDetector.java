/*
 * Decides whether a distance control camera PoI ahead warrants an INFO or ALARM warning. detectPoi
 * rejects other PoI types and location fixes missing heading or speed. It computes haversine
 * distance and the seconds needed to cover it at the current speed. It then asks either the plain
 * or the directional inherited cone check, depending on whether the PoI geometry has a first or
 * last heading, and wraps INFO or ALARM in a DistanceControlCameraDetection.
 */
package com.solnoria.poi_detector.detector.DistanceControlCameraDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.DistanceControlCameraDetector.Detection.DistanceControlCameraDetection;
import com.solnoria.poi_detector.detector.PoiDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class DistanceControlCameraDetector extends BasePoiDetector {

    private final int mSecondsBeforeAlarm;
    private final int mSecondsBeforeInfo;

    public DistanceControlCameraDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger Logger) {
        super(PoiDetectorType.DistanceControlCameraDetector, Logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    /**
     * Detects if has Distance Control Camera PoI
     *
     * @param poi      the Distance Control Camera PoI
     * @param location the driver's gps location
     * @return the detection, or null if there is none
     */
    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation location, Calendar now) {

        // Only DISTANCE_CONTROL_CAMERA PoIs are handled; anything else returns null straight away.
        if (poi.getType() != PoiType.DISTANCE_CONTROL_CAMERA) {
            return null;
        }

        // Stays null unless the switch below finds INFO or ALARM.
        PoiDetection poiDetection = null;

        // Without a heading or speed no cone check or time estimate is possible, so the fix is
        // ignored.
        if (!location.hasHeading() || !location.hasSpeed()) {
            return null;
        }

        double distanceToPoiInMeters = DistanceCalculator.haversineDistance(location, poi);

        // For example, 1000 m at a speed of 20 gives 50 seconds. Zero speed produces Infinity or
        // NaN, since this is plain double division.
        double distanceToPoiInSeconds = (distanceToPoiInMeters / location.getSpeed());

        // It is crucial that when the PoIData contains a heading we use the
        // directional triangle calc instead of detectCone!
        DetectionType detectionType;
        // The directional check is used whenever the geometry has a first or last heading;
        // otherwise the undirected cone decides.
        if (!poi.getGeometry().hasFirstOrLastHeading()) {
            detectionType = detectCone(poi, location, distanceToPoiInMeters,
                    distanceToPoiInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);
        } else {
            // Both thresholds are passed unchanged, so the alarm and info limits are the same for
            // either branch.
            detectionType = detectConeDirectional(
                    poi.getId(),
                    poi,
                    location,
                    distanceToPoiInMeters,
                    distanceToPoiInSeconds,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo);
        }

        // NONE falls through to return null; any other unexpected value throws.
        switch (detectionType) {
            case NONE:
                break;
            case INFO:
            case ALARM:
                // The timestamp is the current UTC time, taken when the detection is built.
                poiDetection = new DistanceControlCameraDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceToPoiInMeters, distanceToPoiInSeconds);
                break;
            default:
                throw new IllegalStateException("DetectionType not supported");
        }

        return poiDetection;
    }
}
