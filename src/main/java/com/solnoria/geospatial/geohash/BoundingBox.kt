/*
 * Holds a latitude/longitude rectangle, tests whether a point lies inside it, and lazily builds
 * Android Location objects for three of its corners. Each corner getter creates its Location on
 * the first call, stores it in a nullable field and returns that same instance afterwards, so a
 * caller that changes it changes later results.
 */
package com.solnoria.geospatial.geohash

import android.location.Location

class BoundingBox(val minLat: Double, val maxLat: Double, val minLon: Double, val maxLon: Double) {
    private var bottomLeftLocation: Location? = null
    private var bottomRightLocation: Location? = null
    private var topLeftLocation: Location? = null

    fun getBottomLeft(): Location =
        bottomLeftLocation ?: newLocation(minLat, minLon).apply {
            bottomLeftLocation = this
        }

    fun getBottomRight(): Location =
        bottomRightLocation ?: newLocation(minLat, maxLon).apply {
            bottomRightLocation = this
        }

    fun getTopLeft(): Location =
        topLeftLocation ?: newLocation(maxLat, minLon).apply {
            topLeftLocation = this
        }

    /**
     * Both ranges are inclusive, so points on an edge count as inside, and a box whose minimum
     * exceeds its maximum contains nothing.
     */
    fun contains(latitude: Double, longitude: Double) =
        latitude in minLat..maxLat && longitude in minLon..maxLon

    /**
     * Calling this fills the top-left and bottom-right caches as a side effect.
     */
    override fun toString() = "${getTopLeft()} -> ${getBottomRight()}"

    private fun newLocation(
        latitude: Double,
        longitude: Double,
    ) = Location("geohash").apply {
        this@apply.latitude = latitude
        this@apply.longitude = longitude
    }

    private companion object
}
