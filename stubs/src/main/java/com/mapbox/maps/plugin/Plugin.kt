// Stand-in for the Mapbox plugin value types (com.mapbox.maps.plugin, not served): which way the location
// puck points and how it looks.
package com.mapbox.maps.plugin

enum class PuckBearing { HEADING, COURSE }

sealed class LocationPuck {
    /** The flat, classic puck. */
    object LocationPuck2D : LocationPuck()

    companion object {
        @JvmStatic
        fun classicLocationPuck2D(): LocationPuck = LocationPuck2D
    }
}
