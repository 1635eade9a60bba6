/*
 * Feeds each simulated location from the engine into the LocationManager, turning test location
 * updates on when a run starts and off when it stops.
 */
package com.solnoria.routing

import com.solnoria.location.LocationManager

class LocationSimulator(private val locationManager: LocationManager) : BaseSimulator() {

    init {
        engine = SimulationEngine { location ->
            locationManager.updateLocation(location)
        }
    }

    override fun onStart() {
        locationManager.setTestLocationUpdatesEnabled(true)
    }

    override fun onStop() {
        locationManager.setTestLocationUpdatesEnabled(false)
    }
}
