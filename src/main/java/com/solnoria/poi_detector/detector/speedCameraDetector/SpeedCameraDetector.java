/*
 * Decides whether a mobile speed camera POI calls for an INFO or ALARM detection at the user's
 * position. Other POI types, and positions without heading or speed, give null. It computes the
 * haversine distance to the POI and the time to reach it at the current speed, then hands both,
 * with the two configured second thresholds, to the base class's cone test, which is directional
 * when the POI geometry has a heading.
 */
package com.solnoria.poi_detector.detector.SpeedCameraDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.SpeedCameraDetector.Detection.SpeedCameraDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class SpeedCameraDetector extends BasePoiDetector {
    private final int mSecondsBeforeAlarm;
    private final int mSecondsBeforeInfo;

    public SpeedCameraDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger logger) {
        super(PoiDetectorType.SpeedCameraDetector, logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation userPosition, Calendar currentTime) {
        // Only return a detection if POI matches type.
        if (poi.getType() != PoiType.MOBILE_SPEED_CAMERA) {
            return null;
        }
        // Heading is needed for the cone tests and speed for the time estimate below.
        if (!userPosition.hasHeading() || !userPosition.hasSpeed()) {
            return null;
        }

        final double distanceInMeters = DistanceCalculator.haversineDistance(userPosition, poi);
        // Time to reach the POI: 500 m at a speed of 25 gives 20; a reported speed of zero yields
        // infinity rather than an exception.
        final double distanceInSeconds = distanceInMeters /userPosition.getSpeed();
        // Without a heading on the POI use plain cone detection, otherwise directional cone detection.
        DetectionType detectionType =
                (!poi.getGeometry().hasFirstOrLastHeading()) ? detectCone(poi, userPosition, distanceInMeters, distanceInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo) : detectConeDirectional(poi.getId(), poi, userPosition, distanceInMeters, distanceInSeconds, mSecondsBeforeAlarm, mSecondsBeforeInfo);

        switch (detectionType) {
            case NONE:
                return null;
            case INFO:
            case ALARM:
                // Both distances are kept on the detection alongside its level and a UTC timestamp
                // taken now.
                return new SpeedCameraDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceInMeters, distanceInSeconds);
            default:
                throw new IllegalStateException("DetectionType not supported");
        }
    }
}
