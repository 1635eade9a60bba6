/*
 * Turns an accident POI into a timed warning for a moving vehicle. detectPoi measures the
 * great-circle distance to the POI and converts it to seconds at the current speed. It passes both
 * values to the base class cone check, using the directional variant when the POI geometry has a
 * first or last heading. Only INFO and ALARM results become an AccidentDetection stamped with the
 * current UTC time; anything else returns null.
 */
package com.solnoria.poi_detector.detector.AccidentDetector;

import com.solnoria.geospatial.DistanceCalculator;
import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.AccidentDetector.Detection.AccidentDetection;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public class AccidentDetector extends BasePoiDetector {
    // Number of seconds from the accident at which an alarm or info detection is given.
    private final int mSecondsBeforeAlarm;
    /**
     * Both thresholds are seconds of travel time, not meters, and are passed unchanged to the cone
     * checks on every call.
     */
    private final int mSecondsBeforeInfo;

    public AccidentDetector( int secondsBeforeAlarm, int secondsBeforeInfo, Logger logger)   {
        super(PoiDetectorType.AccidentDetector, logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
    }

    @Override
    public PoiDetection detectPoi(Poi POI, GpsLocation currentGpsLocation, Calendar previousGpsTime) {
        // Both heading and speed are required: speed turns meters into seconds and heading feeds
        // the cone check, so a fix lacking either is ignored.
        if ((POI.getType() == PoiType.ACCIDENT) &&  currentGpsLocation.hasHeading() && currentGpsLocation.hasSpeed()) {
            // Example: a distance of 500 at a speed of 25 gives 20 seconds to the accident.
            double distanceMeters = DistanceCalculator.haversineDistance(currentGpsLocation, POI);
            //get the distance to the accident in seconds
            double distanceSeconds = distanceMeters / currentGpsLocation.getSpeed();
            DetectionType detectionType = DetectionType.NONE;
            if(!POI.getGeometry().hasFirstOrLastHeading()) {
               detectionType = detectCone(POI, currentGpsLocation, distanceMeters, distanceSeconds,
                       mSecondsBeforeAlarm, mSecondsBeforeInfo);
            }
            else {
                detectionType = detectConeDirectional(POI.getId(),POI, currentGpsLocation, distanceMeters, distanceSeconds,
                        mSecondsBeforeAlarm, mSecondsBeforeInfo);
            }

            switch (detectionType) {
                case NONE:
                    break;
                case INFO:
                case ALARM:
                    // The timestamp is the wall-clock time of detection in UTC, not the GPS fix
                    // time.
                    Calendar utcTime = Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC"));   //time now in UTC timezone
                    AccidentDetection accidentDetection = new AccidentDetection(detectionType, POI, utcTime, distanceMeters, distanceSeconds);
                    return accidentDetection;

                default:
                    throw new IllegalStateException("DetectionType not supported");
            }
        }
        return null;
    }
}
