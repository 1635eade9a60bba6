package com.solnoria.location

import com.google.android.gms.maps.LocationSource

class MapLocationSource : LocationSource {
    /**
     * Holds the listener only between activate and deactivate, and null otherwise.
     */
    private var locationChangedListener: OnLocationChangedListener? = null

    override fun activate(locationChangedListener: OnLocationChangedListener) {
        this.locationChangedListener = locationChangedListener
    }

    override fun deactivate() {
        locationChangedListener = null
    }
}
