package com.solnoria.poi_detector.detector.AverageSpeedCameraDetector;

import android.util.SparseArray;

import com.solnoria.geospatial.types.GpsLocation;
import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.logging.Logger;
import com.solnoria.poi_detector.DetectorUtils;
import com.solnoria.poi_detector.PoiDetectorType;
import com.solnoria.poi_detector.detector.AverageSpeedCameraDetector.Detection.AverageSpeedCameraDetection;
import com.solnoria.poi_detector.detector.BasePoiDetector;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Keeps one calculator per average speed camera POI and a single active detection across all of
 * them. A detection stays active while its timestamp matches one of the last three stored GPS
 * fixes.
 */
public class AverageSpeedCameraDetector extends BasePoiDetector {


    /**
     * The detection we keep internally to see if any new detections returned are the same as the next.
     */
    private AverageSpeedCameraDetection mActiveAverageSpeedCameraDetection;
    /**
     * Timestamp of the last non-NONE active detection, null until the first one. It is matched to
     * the millisecond against the stored fix timestamps.
     */
    private Calendar mActiveAvgSpeedCameraDetectionLastRelevantTimestamp;
    // Distances on which to detect the Poi
    private int mSecondsBeforeAlarm;
    private int mSecondsBeforeInfo;

    // Maintains the detection states of the detected Poi(s)
    private SparseArray<AverageSpeedCameraDetectionCalculator> mAverageSpeedCameraDetectionManagerSparseArray;

    // Current and previous gps locations
    private LinkedList<GpsLocation> mGpsLocationLinkedList;

    public AverageSpeedCameraDetector(int secondsBeforeAlarm, int secondsBeforeInfo, Logger logger) {
        super(PoiDetectorType.AverageSpeedCameraDetector, logger);
        mSecondsBeforeAlarm = secondsBeforeAlarm;
        mSecondsBeforeInfo = secondsBeforeInfo;
        mAverageSpeedCameraDetectionManagerSparseArray = new SparseArray<>();
        mGpsLocationLinkedList = new LinkedList<>();
    }

    /**
     * Ignores the time to the POI; the allowed angle depends only on distance and the alarm
     * distance.
     */
    @Override
    protected double maximumBearingDifference(double distanceInSecondsToPoi, double distanceInMeters, double allowedAlarmDistance) {
        return DetectorUtils.calculateAllowedMaxAngle(distanceInMeters, allowedAlarmDistance);
    }



    @Override
    public PoiDetection detectPoi(Poi POI, GpsLocation currentGpsLocation, Calendar previousGpsTime) {
        if (POI.getType() != PoiType.AVERAGE_SPEED_CAMERA) {
            // only handle average speed cameras from here and down
            return null;
        }

        if( !currentGpsLocation.hasHeading() || !currentGpsLocation.hasSpeed()) {
            // an average speed camera cannot be detected without having both heading and speed
            // in order to calculate average speed the car drives
            return null;
        }


        // Calculators are created on first sight of a POI id and never removed, so per-POI state
        // such as the averaged speed persists across calls.
        if (mAverageSpeedCameraDetectionManagerSparseArray.get(POI.getId()) == null) {
            // only construct an object when object does not already exist ( speed will be maintained )
            mAverageSpeedCameraDetectionManagerSparseArray.put(POI.getId(), new AverageSpeedCameraDetectionCalculator(PoiDetectorType.AverageSpeedCameraDetector, logger, mSecondsBeforeAlarm, mSecondsBeforeInfo));
        }

        // Ensure unique timestamps before adding
        boolean timestampEqual = false;
        // A fix with a millisecond timestamp already in the list is not added again.
        for(int i = 0; i < mGpsLocationLinkedList.size(); i++) {
            if(currentGpsLocation.getTimestamp().getTimeInMillis() == mGpsLocationLinkedList.get(i).getTimestamp().getTimeInMillis()) {
                timestampEqual = true;
            }
        }
        // Note - maintains last 3 GpsLocations (current and previous 2)
        if (!timestampEqual && mGpsLocationLinkedList.size() >= 3) {
            // The oldest fix is dropped before the new one is added at the head, so at most three
            // are kept. Nothing is dropped when the new fix is skipped as a duplicate.
            mGpsLocationLinkedList.removeLast();
        }
        if(!timestampEqual) {
            // add the current gps location to indicate we are still on the same gps location path as last detection
            mGpsLocationLinkedList.addFirst(currentGpsLocation);
        }

        // the current detection for the poi that was passed in
        AverageSpeedCameraDetection currentDetection;
        // The calculator for this POI always exists here because of the creation step above.
        currentDetection = (AverageSpeedCameraDetection) mAverageSpeedCameraDetectionManagerSparseArray.get(POI.getId()).detectPoi(POI, currentGpsLocation, previousGpsTime);
        // Check active detection is valid
        // If valid it means its still on the same path, if not remove active and release all other detections


        if (mActiveAvgSpeedCameraDetectionLastRelevantTimestamp != null) {
            // a relevant active average speed camera detection exists, detection type can be alarm or info
            // checking for same path
            boolean pathIsStillRelevant = false;
            // Example with fixes one second apart: if the list holds 12, 11, 10 and the active
            // timestamp is 10, the next fix at 13 pushes out 10 and the path is no longer
            // relevant.
            for (int i = 0; i < mGpsLocationLinkedList.size(); i++) {
                long lastActiveAvgSpeedCameraDetectionTimestamp = mActiveAvgSpeedCameraDetectionLastRelevantTimestamp.getTimeInMillis();
                long pastGpsTimestamp = mGpsLocationLinkedList.get(i).getTimestamp().getTimeInMillis();
                logger.debug("AverageSpeedCameraDetector", String.format(Locale.ENGLISH, "Comparing " +
                                "timestamps - poi id: %s  -  current GPS: %s  Last detection: %s   " +
                                "Equal?: %s", POI.getId(), pastGpsTimestamp, lastActiveAvgSpeedCameraDetectionTimestamp,
                        pastGpsTimestamp == lastActiveAvgSpeedCameraDetectionTimestamp));

                if (pastGpsTimestamp == lastActiveAvgSpeedCameraDetectionTimestamp) {
                    pathIsStillRelevant = true;
                    break;
                }
            }
            // it is still on the same road or another one
            if (!pathIsStillRelevant) {
                if(mActiveAverageSpeedCameraDetection != null) {
                    logger.debug("AverageSpeedCameraDetector", String.format(Locale.ENGLISH, "Detection no longer valid, attempting to reset " +
                                    "active average speed camera detection for poi id: %s  -  Assigning new active detection: poi id: %s - detection type: %s",
                            mActiveAverageSpeedCameraDetection.getPoi().getId(), currentDetection.getPoi().getId(),
                            currentDetection.getDetectionType()));
                }
                else {
                    logger.debug("AverageSpeedCameraDetector", String.format(Locale.ENGLISH, "Detection no longer valid, attempting to reset, " +
                                    "it is already null  -  Assigning new active detection: poi id: %s - detection type: %s",
                            currentDetection.getPoi().getId(), currentDetection.getDetectionType()));
                }
                // Every calculator is told there is no active detection before a new one is
                // chosen.
                notifyCalculatorsOfNoActiveDetection();

                // Cleared even when the current detection is NONE; in that case the relevance
                // timestamp is left as it was.
                mActiveAverageSpeedCameraDetection = null;
                // the previous active detection is obsolete, only a new detection can replace it
                if(currentDetection.getDetectionType() == DetectionType.NONE) {
                    return null;
                }
                // replace with new detection
                mActiveAverageSpeedCameraDetection = currentDetection;
                mActiveAvgSpeedCameraDetectionLastRelevantTimestamp = currentDetection.getDetectionTimestamp();
                return mActiveAverageSpeedCameraDetection;
            } else {
                // it is still on the same road
                if (currentDetection.getPoi().getId() == mActiveAverageSpeedCameraDetection.getPoi().getId()) {
                    // it is still on the same road and heading towards the same camera

                    // use the new detection as the active detection (its type can be NONE)
                    mActiveAverageSpeedCameraDetection = currentDetection;

                    // A NONE for the same camera keeps that camera active but does not refresh the
                    // relevance timestamp, so it expires once three newer fixes arrive.
                    if (currentDetection.getDetectionType() == DetectionType.NONE) {
                        logger.debug("AverageSpeedCameraDetector", String.format(Locale.ENGLISH, "Detection type is NONE but poi is still on path - " +
                                        "poi id: %s - detection type gps timestamp: %s", mActiveAverageSpeedCameraDetection.getPoi().getId(),
                                mActiveAverageSpeedCameraDetection.getDetectionTimestamp().getTimeInMillis()));
                            return null;
                    } else {
                        // there's a detection type
                        // keep record of when we last received a detection
                        mActiveAvgSpeedCameraDetectionLastRelevantTimestamp = currentDetection.getDetectionTimestamp();
                        logger.debug("AverageSpeedCameraDetector", String.format(Locale.ENGLISH, "On same path for poi id: %s - detection type: %s " +
                                        "gps timestamp: %s", mActiveAverageSpeedCameraDetection.getPoi().getId(),
                                mActiveAverageSpeedCameraDetection.getDetectionType(),
                                mActiveAverageSpeedCameraDetection.getDetectionTimestamp().getTimeInMillis()));
                        return mActiveAverageSpeedCameraDetection;
                    }

                } else {
                    // a speed camera may be detected using two different detection methods: path and heading
                    // a heading alarm replaces an active path detection that is near the end of its zone
                    // it is still on the same road but it could be heading toward a different camera
                    if( currentDetection.getDetectionSource() == AverageSpeedCameraDetection.DetectionSource.HEADING &&
                            currentDetection.getDetectionType() == DetectionType.ALARM &&
                            mActiveAverageSpeedCameraDetection.getDetectionSource() == AverageSpeedCameraDetection.DetectionSource.PATH &&
                            mActiveAverageSpeedCameraDetection.getAverageSpeedInformation().getNearEndOfZone() == true) {
                        // remove near end zone sign - not relevant anymore until next average speed camera zone
                        mActiveAverageSpeedCameraDetection.getAverageSpeedInformation().disableEndOfZoneSign();
                        // The relevance timestamp is not updated here; the earlier one still
                        // decides expiry.
                        mActiveAverageSpeedCameraDetection = currentDetection;
                        return mActiveAverageSpeedCameraDetection;
                    }
                    // Detections for other cameras are dropped while the active one is still
                    // relevant.
                    return null;
                }
            }
        } else {
            // no active detection existed or the current active has lost relevance
            logger.debug("AverageSpeedCameraDetector", String.format(Locale.ENGLISH, "Active Avg speed camera detection null potential new active - " +
                            "poi id: %s - detection type: %s gps timestamp: %s", currentDetection.getPoi().getId(),
                    currentDetection.getDetectionType(), currentDetection.getDetectionTimestamp().getTimeInMillis()));
            // NONE never becomes active; only INFO or ALARM starts tracking.
            if(currentDetection.getDetectionType() == DetectionType.NONE) {
                    return null;
            }
            mActiveAverageSpeedCameraDetection = currentDetection;
            if (currentDetection.getDetectionType() == DetectionType.NONE) {
                return null;
            } else {
                mActiveAvgSpeedCameraDetectionLastRelevantTimestamp = currentDetection.getDetectionTimestamp();
                return mActiveAverageSpeedCameraDetection;
            }
        }
    }
    /**
     * Reaches every calculator ever created, not only the one for the active POI.
     */
    private void notifyCalculatorsOfNoActiveDetection( ) {
        for( int i = 0; i < mAverageSpeedCameraDetectionManagerSparseArray.size(); i++) {
            mAverageSpeedCameraDetectionManagerSparseArray.valueAt(i).onNoActiveDetection();
        }
    }

}
