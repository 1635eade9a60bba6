/*
 * Turns a stream of fixes into predicted positions along the way network and hands them to a fast
 * callback and a regular callback. processLocation sets the processor's fast refresh interval and
 * restarts prediction from each fix more accurate than 40. The processor reports back through
 * onFastLocation and onLocation. Both record timing in lastLocationUpdate, so inside a tunnel a
 * fast prediction is promoted to the regular callback once 2000 ms pass without one.
 * isCurrentWayTunnel tracks the previous tunnel flag, so pending predictions are stopped on the
 * step out of a tunnel.
 */
package com.solnoria.location

import android.location.Location
import com.solnoria.logging.Logger
import java.time.Instant
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.observers.DisposableObserver

class LocationPredictionVersion2(
    private val logger: Logger,
    private val fastLocationCallback: (Location) -> Unit,
    private val locationCallback: (Location) -> Unit
) {
    companion object {
        private const val TAG = "SapheAppLocationPredictionVersion2"
    }

    private var lastLocationUpdate: Instant = Instant.EPOCH
    /**
     * Tunnel flag from the previous fast prediction, compared against the next one to detect
     * leaving a tunnel.
     */
    private var isCurrentWayTunnel: Boolean = false

    private val wayMappingProcessor = WayMappingProcessor(logger)

    init {
        // Default intervals; processLocation overwrites the fast interval on every call.
        wayMappingProcessor.fastLocationRefreshTime = 1250
        wayMappingProcessor.locationRefreshTime = 1000
        wayMappingProcessor.setFastLocationCallback(::onFastLocation)
        wayMappingProcessor.setLocationCallback(::onLocation)
    }

    private fun onFastLocation(location: Location, isInTunnel: Boolean) {
        fastLocationCallback(location)

        handleExitingTunnel(isInTunnel)

        // Example: if the last regular update was at t=0 and a tunnel prediction arrives at t=2100
        // ms, it is forwarded and the clock resets to t=2100.
        if (Instant.now().isAfter(lastLocationUpdate.plusMillis(2000)) && isInTunnel) {
            logger.information(TAG, "We are in tunnel and it has been more than 2 seconds since last location update - update location with fast location update")
            locationCallback(location)
            lastLocationUpdate = Instant.now()
        }
    }

    private fun handleExitingTunnel(isInTunnel: Boolean) {
        // Acts only on the transition from tunnel to not tunnel, not on every non-tunnel
        // prediction.
        if (isCurrentWayTunnel && !isInTunnel) {
            logger.information(TAG, "Exiting tunnel - remove queued up callbacks")
            wayMappingProcessor.stopPredictions()
        }

        isCurrentWayTunnel = isInTunnel
    }

    private fun onLocation(location: Location) {
        locationCallback(location)
        lastLocationUpdate = Instant.now()
    }

    fun createWayNetworkObserver(): DisposableObserver<WayNetwork> {
        return wayMappingProcessor.createWayNetworkObserver()
    }

    fun processLocation(location: Location, useFastLocation: Boolean) {
        if (useFastLocation) {
            wayMappingProcessor.fastLocationRefreshTime = 250
        } else {
            wayMappingProcessor.fastLocationRefreshTime = 1250
        }
        // Android reports accuracy as a radius in meters, so coarser fixes are logged and skipped.
        if (location.accuracy < 40) {
            logger.information(TAG, "Processing location: ${location.latitude},${location.longitude} - spd: ${location.speed} - acc: ${location.accuracy}")
            // Stopping first keeps the prediction chain from an earlier fix from running alongside
            // the new one.
            wayMappingProcessor.stopPredictions()
            wayMappingProcessor.startPredictingLocations(location)
        } else {
            logger.information(TAG, "Accuracy is ${location.accuracy} - Not using this location for predicting location")
        }
    }

    fun stopPredictions() {
        wayMappingProcessor.stopPredictions()
    }

    fun updateCarSpeed(speed: Float?) {
        wayMappingProcessor.carSpeed = speed
    }

}
