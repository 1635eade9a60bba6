/*
 * Extension helpers for Way: they decide how a neighbouring way is entered from a shared point,
 * and give an inclusive latitude/longitude bounds test used when computing geohashes.
 */
package com.solnoria.geospatial.types.way

import com.solnoria.geospatial.geohash.BoundingBox
import com.solnoria.geospatial.types.way.TraversablePath.Entry.ENTRY_AT_END
import com.solnoria.geospatial.types.way.TraversablePath.Entry.ENTRY_AT_START

import org.locationtech.jts.geom.Point

/**
 * Start is checked first, so a closed way whose start equals its end is entered at its start;
 * invalid points give null.
 */
internal fun Way.asTraversablePath(entryPoint: Point): TraversablePath? {
    return when {
        this.startPoint.isValid() && entryPoint.isValid()
                && this.startPoint == entryPoint -> TraversablePathImpl(
            this,
            ENTRY_AT_START
        )
        this.endPoint.isValid() && entryPoint.isValid()
                && this.endPoint == entryPoint
                && !this.isOneWay -> TraversablePathImpl(this, ENTRY_AT_END)
        else -> null
    }
}

internal fun BoundingBox.contains(latitude: Double, longitude: Double) = latitude >= this.minLat && longitude >= this.minLon
            && latitude <= this.maxLat && longitude <= this.maxLon
