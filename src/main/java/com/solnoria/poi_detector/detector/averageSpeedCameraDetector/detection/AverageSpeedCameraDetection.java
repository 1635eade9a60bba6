/*
 * Holds one average speed camera detection: the common PoiDetection data, plus the camera's
 * AverageSpeedCameraInformation and a DetectionSource saying whether heading or path matching
 * produced it. The information can be swapped after construction through its setter, while the
 * source is fixed once the constructor sets it.
 */
package com.solnoria.poi_detector.detector.AverageSpeedCameraDetector.Detection;

import com.solnoria.geospatial.types.poi.Poi;
import com.solnoria.poi_detector.detector.AverageSpeedCameraDetector.AverageSpeedCameraInformation;
import com.solnoria.poi_detector.detector.DetectionType;
import com.solnoria.poi_detector.detector.PoiDetection;

import java.util.Calendar;

public class AverageSpeedCameraDetection extends PoiDetection {

    /**
     * The getter hands back this same reference, so callers share the object rather than receiving
     * a copy.
     */
    private AverageSpeedCameraInformation mAverageSpeedCameraInformation;
    /**
     * Set only in the constructor and has no setter, so it keeps whatever value, including null,
     * it was given.
     */
    private DetectionSource mDetectionSource;

    public AverageSpeedCameraDetection(DetectionType detectionType,
                                       Poi poi,
                                       Calendar detectionTimestamp,
                                       double distanceInMeters,
                                       double distanceInSeconds,
                                       AverageSpeedCameraInformation averageSpeedCameraInformation,
                                       DetectionSource detectionSource) {
        super(detectionType, poi, detectionTimestamp, distanceInMeters, distanceInSeconds);
        this.mAverageSpeedCameraInformation = averageSpeedCameraInformation;
        this.mDetectionSource = detectionSource;
    }

    public AverageSpeedCameraInformation getAverageSpeedInformation() {
        return mAverageSpeedCameraInformation;
    }

    public void setAverageSpeedInformation(AverageSpeedCameraInformation averageSpeedCameraInformation) {
        this.mAverageSpeedCameraInformation = averageSpeedCameraInformation;
    }

    public DetectionSource getDetectionSource() {
        return mDetectionSource;
    }

    /**
     * HEADING and PATH are the only two values, so a non-null source is always one of them.
     */
    public enum DetectionSource {
        HEADING, PATH
    }
}
