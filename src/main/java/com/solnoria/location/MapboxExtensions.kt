/*
 * Converts between Mapbox Points and Android Locations, carrying only longitude, latitude and
 * altitude across in either direction.
 */
package com.solnoria.location

import android.location.Location
import com.mapbox.geojson.Point

val Point.location: Location
    get() {
        val location = Location("")
        location.longitude = longitude()
        location.latitude = latitude()
        location.altitude = altitude()
        return location
    }

val Location.point: Point
    get() {
        return Point.fromLngLat(longitude, latitude, altitude)
    }
