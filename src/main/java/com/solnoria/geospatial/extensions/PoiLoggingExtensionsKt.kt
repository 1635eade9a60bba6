@file:JvmName("PoiLoggingExtensionsKt")

package com.solnoria.geospatial.extensions

import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType

/**
 * Allows logging for every POI except a MovingPoi of type EMERGENCY_VEHICLE, whose own
 * allowLogging flag decides.
 */
fun Poi.isLoggingAllowed(): Boolean =
    when {
        this !is MovingPoi -> true
        type != PoiType.EMERGENCY_VEHICLE -> true
        else -> allowLogging
    }
