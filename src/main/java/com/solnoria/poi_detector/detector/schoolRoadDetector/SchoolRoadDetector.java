/*
 * Turns a school-road POI and the user's position into an INFO or ALARM detection, or null, using
 * the inherited zone test on the POI's path. For each POI uuid it remembers the last in-zone
 * result, so the first in-zone report for a POI is raised from INFO to ALARM and later in-zone
 * reports stay as returned. Leaving the zone forgets the uuid, so re-entering alarms again. The
 * memory lives in the instance, so the same detector must be reused across position updates.
 */
package com.solnoria.poi_detector.detector.SchoolRoadDetector;

import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;
import com.solnoria.poi_detector.detector.SchoolRoadDetector.Detection.SchoolRoadDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SchoolRoadDetector extends BasePoiDetector {

    /**
     * Previous result of the POI being checked, loaded per POI from mPreviousDetectionTypes.
     * Starting at NONE makes the first in-zone result an alarm.
     */
    private DetectionType mPreviousDetectionType = DetectionType.NONE;

    /** Previous in-zone result per school-road POI uuid; POIs outside their zone are not kept. */
    private final Map<String, DetectionType> mPreviousDetectionTypes = new HashMap<>();

    public SchoolRoadDetector(Logger logger) {
        super(PoiDetectorType.SchoolRoadDetector, logger);
    }

    @Override
    public PoiDetection detectPoi(Poi poi, GpsLocation position, Calendar currentTime) {
        if (poi.getType() != PoiType.SCHOOL_ROAD) {
            return null;
        }

        // Make zoneDetection if inside zone; entering the zone raises an alarm.
        final DetectionType detectionType = detectZone(poi.getGeometry().getPath(), position);
        // A uuid missing from the map means the POI was outside its zone last time, which counts
        // as NONE.
        mPreviousDetectionType = mPreviousDetectionTypes.containsKey(poi.getUuid()) ? mPreviousDetectionTypes.get(poi.getUuid()) : DetectionType.NONE;
        // First call inside the zone: INFO with NONE before becomes ALARM; next call inside: INFO
        // with ALARM before stays INFO.
        final DetectionType newDetectionType = (detectionType == DetectionType.INFO && mPreviousDetectionType == DetectionType.NONE) ? DetectionType.ALARM : detectionType;
        mPreviousDetectionType = newDetectionType;
        // Removing on NONE keeps the map limited to POIs currently inside their zone.
        if (newDetectionType == DetectionType.NONE) {
            mPreviousDetectionTypes.remove(poi.getUuid());
        } else {
            mPreviousDetectionTypes.put(poi.getUuid(), newDetectionType);
        }

        switch (newDetectionType) {
            case NONE:
                return null;
            case INFO:
            case ALARM:
                return new SchoolRoadDetection(newDetectionType, poi, Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")));
            default:
                throw new IllegalStateException("DetectionType not supported");
        }
    }
}
