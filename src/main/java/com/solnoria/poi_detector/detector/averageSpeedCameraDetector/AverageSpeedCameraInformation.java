/*
 * Holds the running state of one average speed camera zone: start and previous fixes, accumulated
 * distance, average speed, a count of speed limit excesses and a near-end-of-zone flag. Its
 * setters are package-private, so only code in this package updates it, while detectors read it
 * through public getters. A disabled flag overrides the near-end flag; AverageSpeedCameraDetector
 * sets it when a heading alarm replaces a path detection near the zone end.
 */
package com.solnoria.poi_detector.detector.AverageSpeedCameraDetector;

import com.solnoria.geospatial.types.GpsLocation;

public class AverageSpeedCameraInformation {

    private boolean mNearEndOfZone;
    private boolean mEndOfZoneSignDisabled = false;
    private int mPoiIdentifier;
    private double mTotalDistance;
    private double mAverageSpeedInMetersPerSecond;
    private int mExceededSpeedLimitCount;
    private GpsLocation mStartGpsLocation;
    private GpsLocation mPreviousGpsLocation;
    private double poiPathLength;


    /**
     * The start and previous fixes both begin at the current fix, and the average speed is seeded
     * with that fix's speed; total distance starts at 0.
     */
    AverageSpeedCameraInformation(int poiIdentifier,
                                  GpsLocation currentGpsLocation, double poiPathLength) {
        mPoiIdentifier = poiIdentifier;
        mStartGpsLocation = currentGpsLocation;
        mPreviousGpsLocation = currentGpsLocation;
        mAverageSpeedInMetersPerSecond = currentGpsLocation.getSpeed();
        this.poiPathLength = poiPathLength;
    }

    int getPoiIdentifier() {
        return mPoiIdentifier;
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    void addToTotalDistance(double distance) {
        this.mTotalDistance += distance;
    }

    public double getAverageSpeedInMetersPerSecond() {
        return mAverageSpeedInMetersPerSecond;
    }

    void setAverageSpeedInMetersPerSecond(double averageSpeedInMetersPerSecond) {
        this.mAverageSpeedInMetersPerSecond = averageSpeedInMetersPerSecond;
    }

    void setNearEndOfZone(boolean nearEndOfZone) {
        this.mNearEndOfZone = nearEndOfZone;
    }

    /**
     * Clears the disabled flag so that showNearEndOfZoneSign again follows mNearEndOfZone.
     */
    void enableEndOfZoneSign(boolean enableEndOfZoneSign) {
        this.mEndOfZoneSignDisabled = false;
    }

    /**
     * The disabled flag wins over the near-end flag, so the sign shows only when the zone end is
     * near and the sign is not disabled.
     */
    public boolean showNearEndOfZoneSign() {
        if (mEndOfZoneSignDisabled) {
            return false;
        } else {
            return mNearEndOfZone;
        }
    }

    public boolean getNearEndOfZone() {
        return mNearEndOfZone;
    }

    public void disableEndOfZoneSign() {
        mEndOfZoneSignDisabled = true;
        mNearEndOfZone = false;
    }

    public int getExceededSpeedLimitCount() {
        return mExceededSpeedLimitCount;
    }

    void setExceededSpeedLimitCount(int mExceededSpeedLimitCount) {
        this.mExceededSpeedLimitCount = mExceededSpeedLimitCount;
    }

    /**
     * The copy keeps the identifier, start fix, path length, excess count, average speed and
     * previous fix, but starts with a total distance of 0 and both near-end flags cleared.
     */
    public AverageSpeedCameraInformation cloneObject() {
        AverageSpeedCameraInformation avgInfo = new AverageSpeedCameraInformation(getPoiIdentifier(), mStartGpsLocation, poiPathLength);
        avgInfo.setExceededSpeedLimitCount(getExceededSpeedLimitCount());
        avgInfo.setAverageSpeedInMetersPerSecond(getAverageSpeedInMetersPerSecond());
        avgInfo.setPreviousGpsLocation(getPreviousGpsLocation());
        return avgInfo;
    }

    GpsLocation getStartGpsLocation() {
        return mStartGpsLocation;
    }

    GpsLocation getPreviousGpsLocation() {
        return mPreviousGpsLocation;
    }

    void setPreviousGpsLocation(GpsLocation previousGpsLocation) {
        this.mPreviousGpsLocation = previousGpsLocation;
    }

    public double getPoiPathLength() {
        return poiPathLength;
    }

    public void setPoiPathLength(double poiPathLength) {
        this.poiPathLength = poiPathLength;
    }
}
