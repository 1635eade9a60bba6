// Stand-in for the Mapbox location component plugin (not served): whether the user's puck shows, how,
// and which provider feeds it; the provider's updates are kept as the puck's position.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.PuckBearing

interface LocationConsumer {
    fun onLocationUpdated(vararg location: Point)

    fun onBearingUpdated(vararg bearing: Double)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)

    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

class LocationComponentPlugin internal constructor() : LocationConsumer {
    var enabled: Boolean = false
    var locationPuck: LocationPuck? = null
        private set
    var puckBearing: PuckBearing = PuckBearing.HEADING
        private set
    var puckBearingEnabled: Boolean = false
        private set

    /** Where the puck is and which way it points, from the provider's last update. */
    var puckLocation: Point? = null
        private set
    var puckBearingDegrees: Double? = null
        private set

    private var provider: LocationProvider? = null

    fun setLocationPuck(puck: LocationPuck) {
        locationPuck = puck
    }

    fun setPuckBearing(bearing: PuckBearing) {
        puckBearing = bearing
    }

    fun setPuckBearingEnabled(enabled: Boolean) {
        puckBearingEnabled = enabled
    }

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(this)
        provider = locationProvider
        locationProvider.registerLocationConsumer(this)
    }

    override fun onLocationUpdated(vararg location: Point) {
        location.lastOrNull()?.let { puckLocation = it }
    }

    override fun onBearingUpdated(vararg bearing: Double) {
        bearing.lastOrNull()?.let { puckBearingDegrees = it }
    }
}

val MapView.location: LocationComponentPlugin get() = locationPlugin

@get:JvmName("locationComponentOf")
val MapView.locationComponent: LocationComponentPlugin get() = location

fun MapView.getLocationComponent(): LocationComponentPlugin = location
