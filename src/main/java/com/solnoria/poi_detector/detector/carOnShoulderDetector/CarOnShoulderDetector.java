/*
 * Decides whether a car-on-shoulder PoI ahead of the driver warrants an INFO or ALARM warning.
 * detectPoi filters out other PoI types and fixes lacking heading or speed. It then measures
 * haversine distance, turns it into seconds at the current speed, and asks the inherited cone
 * checks for a detection type. When the PoI geometry has a first or last heading, the directional
 * check also reports whether the car is on the opposite side. That flag travels into the
 * CarOnShoulderDetection.
 */
package com.solnoria.poi_detector.detector.CarOnShoulderDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.CarOnShoulderDetector.Detection.CarOnShoulderDetection;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class CarOnShoulderDetector extends BasePoiDetector {

    private final int mSecondsBeforeAlarm;
    private final int mSecondsBeforeInfo;

    public CarOnShoulderDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger Logger) {
        super(PoiDetectorType.CarOnShoulderDetector, Logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    /**
     * Detects if has carOnShoulderss PoI
     *
     * @param poi      the carOnShoulderss PoI
     * @param location the driver's gps location
     * @return the detection, or null if there is none
     */
    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation location, Calendar now) {

        // The detector can be handed any PoI, so other types are rejected here before any distance
        // work.
        if (poi.getType() != PoiType.CAR_ON_SHOULDER) {
            return null;
        }

        PoiDetection poiDetection = null;

        // Speed is the divisor for the seconds estimate below, and both fields are needed before
        // the cone checks run; without either there is no detection.
        if (!location.hasHeading() || !location.hasSpeed()) {
            return null;
        }

        double distanceToPoiInMeters = DistanceCalculator.haversineDistance(location, poi);

        // For example, 500 m at a speed of 25 gives 20 seconds, which the cone checks compare with
        // mSecondsBeforeAlarm and mSecondsBeforeInfo. A speed of 0 yields Infinity (NaN when the
        // distance is also 0) rather than an exception.
        double distanceToPoiInSeconds = (distanceToPoiInMeters / location.getSpeed());

        // It is crucial that when the PoIData contains a heading we use the
        // directional triangle calc instead of detectCone!
        DetectionType detectionType;
        // Stays false on the plain cone path, because only the directional check can tell which
        // side the car is on.
        boolean isOppositeSite;

        if (!poi.getGeometry().hasFirstOrLastHeading()) {
            isOppositeSite = false;
            detectionType = detectCone(poi, location, distanceToPoiInMeters,
                    distanceToPoiInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);
        } else {
            // This variant returns both the detection type and an opposite-side flag, so both are
            // unpacked from one result.
            final ConeDetectionResult coneDetectionResult = detectConeDirectionalWithOppositeSideSupport(
                    poi.getId(),
                    poi,
                    location,
                    distanceToPoiInMeters,
                    distanceToPoiInSeconds,
                    mSecondsBeforeAlarm,
                    mSecondsBeforeInfo);
            detectionType = coneDetectionResult.detectionType;
            isOppositeSite = coneDetectionResult.isOppositeSide;
        }

        // NONE leaves poiDetection null, which is the "no detection" return. Any DetectionType
        // value other than these three throws instead of being silently dropped.
        switch (detectionType) {
            case NONE:
                break;
            case INFO:
            case ALARM:
                // The timestamp is the current UTC time taken here, not the now argument.
                poiDetection = new CarOnShoulderDetection(detectionType, poi,
                        Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceToPoiInMeters,
                        distanceToPoiInSeconds, isOppositeSite);
                break;
            default:
                throw new IllegalStateException("DetectionType not supported");
        }

        return poiDetection;
    }
}
