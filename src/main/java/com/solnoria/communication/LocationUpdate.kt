package com.solnoria.communication

import android.location.Location

/**
 * Intermediate data structure carrying a location, the previous location and a way id.
 */
data class LocationUpdate(
    val location: Location,
    val previousLocation: Location?,
    val wayId: WayId?
)
