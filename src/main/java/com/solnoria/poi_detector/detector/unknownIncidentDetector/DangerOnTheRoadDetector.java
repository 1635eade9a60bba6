/*
 * Produces an INFO or ALARM detection for a DANGER POI, or null, from the user's position, heading
 * and speed. Like the camera detectors, it computes the haversine distance and the time to reach
 * the POI at the current speed, and passes both with the configured thresholds to the base class's
 * cone tests. When the POI geometry has a heading, it uses the directional test that also reports
 * whether the POI lies on the opposite side, and that flag is carried into the detection;
 * otherwise the flag is false.
 */
package com.solnoria.poi_detector.detector.UnknownIncidentDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.UnknownIncidentDetector.Detection.DangerOnTheRoadDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class DangerOnTheRoadDetector extends BasePoiDetector {
    private final int mSecondsBeforeAlarm;
    private final int mSecondsBeforeInfo;

    public DangerOnTheRoadDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger logger) {
        super(PoiDetectorType.DangerOnTheRoadDetector, logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation userPosition, Calendar currentTime) {
        // Only return a detection if POI matches type.
        if (poi.getType() != PoiType.DANGER) {
            return null;
        }
        // Both heading and speed are required; without either, no detection is made.
        if (!userPosition.hasHeading() || !userPosition.hasSpeed()) {
            return null;
        }

        final double distanceInMeters = DistanceCalculator.haversineDistance(userPosition, poi);
        final double distanceInSeconds = distanceInMeters / userPosition.getSpeed();
        DetectionType detectionType;
        boolean isOppositeSide;

        if (!poi.getGeometry().hasFirstOrLastHeading()) {
            // No heading on the POI, so use the direction-less detectCone
            detectionType = detectCone(poi, userPosition, distanceInMeters, distanceInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);
            // The direction-less cone cannot tell sides apart, so the flag defaults to false.
            isOppositeSide = false;
        } else {
            // The POI has a heading, so detect directionally and report whether it is on the opposite side
            ConeDetectionResult detectionResult = detectConeDirectionalWithOppositeSideSupport(poi.getId(), poi, userPosition, distanceInMeters, distanceInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);
            // The level and the side flag come from one call, so they describe the same check.
            detectionType = detectionResult.detectionType;
            isOppositeSide = detectionResult.isOppositeSide;
        }

        switch (detectionType) {
            case NONE:
                return null;
            case INFO:
            case ALARM:
                return new DangerOnTheRoadDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceInMeters, distanceInSeconds, isOppositeSide);
            default:
                throw new IllegalStateException("DetectionType not supported");
        }
    }
}
