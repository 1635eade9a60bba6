/*
 * Warns about animal POIs closer than 750 meters, needing no heading or speed. The first in-range
 * call for a POI returns ALARM and later in-range calls return INFO. A call that finds the POI out
 * of range forgets it, so coming back into range raises ALARM again. The uuid-keyed map is the
 * only state kept between calls.
 */
package com.solnoria.poi_detector.detector.AnimalDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.geospatial.types.way.Way;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.AnimalDetector.Detection.AnimalDetection;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AnimalDetector extends BasePoiDetector {

    /**
     * Previous result per animal POI uuid; POIs out of range are not kept.
     */
    private final Map<String, DetectionType> mPreviousDetectionTypes = new HashMap<>();

    public AnimalDetector(Logger logger) {
        super(PoiDetectorType.AnimalDetector, logger);
    }

    @Override
    public PoiDetection detectPoi(Poi POI, Way wayForPoi, GpsLocation currentGpsLocation, Calendar previousGpsTime) {
        if (POI.getType() != PoiType.ANIMAL_NEARBY) {
            return null;
        }
        // get the distance to the Poi in meters
        double distanceMeters = DistanceCalculator.haversineDistance(currentGpsLocation, POI);
        DetectionType detectionType = DetectionType.NONE;
        // The test is strictly less than 750, so a POI exactly 750 meters away gives NONE.
        if( distanceMeters < 750) {
            detectionType = DetectionType.INFO;
        }
        // Trace: 800 m gives NONE and clears the entry; 700 m finds no entry, so it becomes ALARM
        // and is stored; 600 m finds the entry and stays INFO.
        if(detectionType == DetectionType.INFO && !mPreviousDetectionTypes.containsKey(POI.getUuid())) {
            detectionType = DetectionType.ALARM;
        }
        // An entry is removed only when this same POI is evaluated out of range, so a POI that is
        // never evaluated again stays in the map.
        if (detectionType == DetectionType.NONE) {
            mPreviousDetectionTypes.remove(POI.getUuid());
        } else {
            mPreviousDetectionTypes.put(POI.getUuid(), detectionType);
        }
        switch (detectionType) {
            case NONE:
                break;
            case INFO:
            case ALARM:
                Calendar utcTime = Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC"));   //time now in UTC timezone
                AnimalDetection animalDetection = new AnimalDetection(detectionType, POI, utcTime);
                return animalDetection;

            default:
                throw new IllegalStateException("DetectionType not supported");
        }
        return null;
    }
}
