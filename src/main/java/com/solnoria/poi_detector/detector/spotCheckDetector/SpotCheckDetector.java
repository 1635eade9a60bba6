/*
 * Produces an INFO or ALARM detection for a spot-check POI ahead of the user, or null. It accepts
 * only SPOT_CHECK POIs and positions reporting both heading and speed. It derives the distance in
 * meters and the travel time to the POI. The base class's cone test then weighs that time against
 * the alarm and info thresholds given at construction, using the directional variant when the POI
 * geometry carries a first or last heading.
 */
package com.solnoria.poi_detector.detector.SpotCheckDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.SpotCheckDetector.detection.SpotCheckDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class SpotCheckDetector extends BasePoiDetector {
    /**
     * Thresholds in seconds of travel time, handed unchanged to the cone tests on every call.
     */
    private final int secondsBeforeAlarm;
    private final int secondsBeforeInfo;

    public SpotCheckDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger logger) {
        super(PoiDetectorType.SpotCheckDetector, logger);
        this.secondsBeforeAlarm = secondsBeforeAlarm;
        this.secondsBeforeInfo = secondsBeforeInfo;
    }

    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation userPosition, Calendar currentTime) {
        // Only return a detection if POI matches type.
        if (poi.getType() != PoiType.SPOT_CHECK) {
            return null;
        }
        if (!userPosition.hasHeading() || !userPosition.hasSpeed()) {
            return null;
        }

        final double distanceInMeters = DistanceCalculator.haversineDistance(userPosition, poi);
        // Dividing by speed turns meters into seconds of travel: 300 m at 15 gives 20; zero speed
        // gives infinity.
        final double distanceInSeconds = distanceInMeters / userPosition.getSpeed();

        // Without a heading on the POI use plain cone detection, otherwise directional cone detection.
        final DetectionType detectionType = !poi.getGeometry().hasFirstOrLastHeading() ?
                detectCone(poi, userPosition, distanceInMeters, distanceInSeconds, secondsBeforeAlarm, secondsBeforeInfo) :
                detectConeDirectional(poi.getId(), poi, userPosition, distanceInMeters, distanceInSeconds, secondsBeforeAlarm, secondsBeforeInfo);

        // NONE yields null, so callers receive only INFO or ALARM detections.
        switch (detectionType) {
            case NONE:
                return null;
            case INFO:
            case ALARM:
                return new SpotCheckDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceInMeters, distanceInSeconds);
            default:
                throw new IllegalStateException("DetectionType not supported");
        }
    }
}
