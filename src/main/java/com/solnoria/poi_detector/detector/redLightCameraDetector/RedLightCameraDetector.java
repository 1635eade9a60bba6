/*
 * Raises an ALARM for a traffic-light camera POI when a GPS fix that has heading and speed falls
 * inside a detection cone around it. A directional cone is used when the POI geometry has a first
 * or last heading. The distance is measured by haversine and converted to seconds at the current
 * speed. INFO results are dropped, so callers get an ALARM detection or null.
 */
package com.solnoria.poi_detector.detector.RedLightCameraDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.RedLightCameraDetector.Detection.RedLightCameraDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class RedLightCameraDetector extends BasePoiDetector {

    /**
     * These meter thresholds are passed to the base class cone checks, which decide how they bound
     * ALARM and INFO.
     */
    private final int metersBeforeAlarm;
    private final int metersBeforeInfo;

    public RedLightCameraDetector(int metersBeforeAlarm, int metersBeforeInfo, Logger logger) {
        super(PoiDetectorType.TrafficLightCameraDetector, logger);
        this.metersBeforeAlarm = metersBeforeAlarm;
        this.metersBeforeInfo = metersBeforeInfo;
    }

    /**
     * Checks if the current gpsLocation is near a red-light-camera.
     *
     * @param location       for detecting red-light-camera's in
     * @param currentGpsTime is the time of the current location in UTC
     * @return detection information if a red-light-camera has been detected
     */
    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation location, Calendar currentGpsTime) {
        // Heading and speed must be present before any work is done, because the cone check uses
        // the heading and the seconds value divides by the speed.
        if (poi.getType() != PoiType.TRAFFIC_LIGHT_CAMERA || !location.hasHeading() || !location.hasSpeed()) {
            return null;
        }

        double distanceToPoiInMeters = DistanceCalculator.haversineDistance(location, poi);
        // Example: 150 m at 15 m/s gives 10 s. A speed of 0 gives Infinity under double division.
        double distanceToPoiInSeconds = distanceToPoiInMeters / location.getSpeed();

        DetectionType detectionType = (poi.getGeometry().hasFirstOrLastHeading()) ?
                detectConeDirectional(poi.getId(), poi, location, distanceToPoiInMeters, distanceToPoiInSeconds, metersBeforeAlarm, metersBeforeInfo) :
                detectCone(poi, location, distanceToPoiInMeters, distanceToPoiInSeconds, metersBeforeAlarm, metersBeforeInfo);

        // INFO falls through to null just like NONE.
        switch (detectionType) {
            case NONE:
            case INFO:
                return null;

            case ALARM:
                return new RedLightCameraDetection(detectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")), distanceToPoiInMeters, distanceToPoiInSeconds);
        }

        throw new IllegalStateException("DetectionType not supported");
    }
}
