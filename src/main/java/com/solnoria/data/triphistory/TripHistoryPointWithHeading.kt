package com.solnoria.data.triphistory

import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.GpsLocation
import kotlinx.serialization.Serializable

@Serializable
public data class TripHistoryPointWithHeading(
    val longitude: Double,
    val latitude: Double,
    val heading: Float = 0F,
    private val speed: Double = 0.0,
    private val timestamp: Long = 0L,
    private val accuracy: Float = 0F,
    val wayId: String = "",
) {
    public fun toGpsLocation(): GpsLocation {
        // Arguments are positional, so accuracy must stay ahead of heading; swapping these two
        // would still compile. timestamp and wayId are not carried over.
        return GpsLocation(
            longitude,
            latitude,
            accuracy.toDouble(),
            heading.toDouble(),
            speed,
            SpatialConstants.GEOMETRY_FACTORY
        )
    }
}
