/*
 * Holds location callbacks and a short history of fixes tied to a handler from MainHandlerHolder,
 * and offers dead reckoning of a fix along its bearing at its speed.
 */
package com.solnoria.location

import android.location.Location
import com.solnoria.geospatial.LineCalculator
import java.time.Duration
import unnamed.MainHandlerHolder

class LocationPrediction(
    private var locationCallback: (Location) -> Unit,
    private val fastLocationCallback: (Location) -> Unit,
) {
    companion object {
        /**
         * Predicts where the location will be after deltaTime, given its bearing and speed.
         * A negative deltaTime moves in the opposite direction.
         */
        fun predictLocation(location: Location, deltaTime: Duration): Location {
            val startLon = location.longitude
            val startLat = location.latitude
            // A negative delay reverses the bearing, e.g. 270 becomes 90 and 90 becomes 270.
            val heading =
                if (deltaTime.isNegative) (location.bearing + 180f) % 360f else location.bearing
            // Metres travelled from milliseconds and speed in m/s, e.g. 2500 ms at 10 m/s gives
            // 25.
            val distance = deltaTime.abs().toMillis() * location.speed / 1000f

            val end = LineCalculator.lineDestination(startLon, startLat, heading.toDouble(), distance.toDouble())
            // Copying the input keeps time, speed, bearing and accuracy, so only the coordinates
            // change.
            val endLocationReading = Location(location)
            endLocationReading.longitude = end.x
            endLocationReading.latitude = end.y
            return endLocationReading
        }
    }

    private var lastLocations = ArrayList<Location>(3)
    private val mainHandlerHolder = MainHandlerHolder()

    init {
        mainHandlerHolder.handler.removeCallbacksAndMessages(null)
    }

    /**
     * Cancels every pending message and callback on the handler and forgets the stored fixes.
     */
    fun reset() {
        mainHandlerHolder.handler.removeCallbacksAndMessages(null)
        lastLocations.clear()
    }
}
