/*
 * Implements the Maps LocationSource by holding the listener given in activate until deactivate
 * clears it; this class itself never pushes locations to that listener.
 */
package com.solnoria.location

import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.LocationSource.OnLocationChangedListener

class MapLocationSource : LocationSource {
    private var locationChangedListener: OnLocationChangedListener? = null

    override fun activate(locationChangedListener: OnLocationChangedListener) {
        this.locationChangedListener = locationChangedListener
    }

    override fun deactivate() {
        locationChangedListener = null
    }
}
