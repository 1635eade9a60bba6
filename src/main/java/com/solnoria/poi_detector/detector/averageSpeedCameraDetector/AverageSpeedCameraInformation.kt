/*
 * Holds the running state of one pass through an average speed zone: start and previous fixes,
 * summed distance, average speed, exceedance count and the end-of-zone sign flags.
 * AverageSpeedCameraDetectionCalculator updates it fix by fix, and AverageSpeedCameraDetector may
 * disable the sign on handover.
 */
package com.solnoria.poi_detector.detector.averageSpeedCameraDetector

import com.solnoria.geospatial.types.GpsLocation

class AverageSpeedCameraInformation(
    private val poiIdentifier: String,
    val startGpsLocation: GpsLocation,
    val poiPathLength: Double,
) {
    var averageSpeedInMetersPerSecond = 0.0
    var totalDistance: Double = 0.0
        private set

    var previousGpsLocation: GpsLocation? = null
    var exceededSpeedLimitCount: Int = 0
    var nearEndOfZone: Boolean = false
    private var endOfZoneSignDisabled = false

    /**
     * The start fix doubles as the previous fix, and its speed serves as the average until a later
     * fix recomputes it.
     */
    init {
        previousGpsLocation = startGpsLocation
        averageSpeedInMetersPerSecond = startGpsLocation.speed
    }

    fun addToTotalDistance(distance: Double) {
        totalDistance += distance
    }

    /**
     * The copy carries the count, average and previous fix. Its summed distance and both sign
     * flags start fresh.
     */
    fun cloneObject(): AverageSpeedCameraInformation {
        val averageSpeedCameraInformation =
            AverageSpeedCameraInformation(this.poiIdentifier, this.startGpsLocation, poiPathLength)
        averageSpeedCameraInformation.exceededSpeedLimitCount = this.exceededSpeedLimitCount
        averageSpeedCameraInformation.averageSpeedInMetersPerSecond = this.averageSpeedInMetersPerSecond
        averageSpeedCameraInformation.previousGpsLocation = this.previousGpsLocation
        return averageSpeedCameraInformation
    }

    fun disableEndOfZoneSign() {
        endOfZoneSignDisabled = true
        nearEndOfZone = false
    }

    fun enableEndOfZoneSign() {
        endOfZoneSignDisabled = false
    }

    /**
     * A disabled sign stays hidden, even if nearEndOfZone is set again, until enableEndOfZoneSign
     * is called.
     */
    fun showNearEndOfZoneSign(): Boolean {
        if (endOfZoneSignDisabled) {
            return false
        } else {
            return nearEndOfZone
        }
    }
}
