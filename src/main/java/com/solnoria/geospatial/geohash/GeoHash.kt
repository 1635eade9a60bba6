/*
 * Encodes a latitude and longitude into a geohash string by halving the longitude and latitude
 * ranges in turn, and keeps the final bounds of the cell as boundingBox. Neighbours are found by
 * re-encoding the cell's centre shifted by one cell size. Equality and hashing go by the string
 * alone.
 */
package com.solnoria.geospatial.geohash

import android.location.Location

/**
 * A geohash cell: [precision] base-32 characters, bits interleaved longitude first.
 */
class GeoHash(latitude: Double, longitude: Double, private val precision: Int) {

    constructor(location: Location, precision: Int) : this(location.latitude, location.longitude, precision)

    private val hash: String
    val boundingBox: BoundingBox

    init {
        var minLat = -90.0
        var maxLat = 90.0
        var minLon = -180.0
        var maxLon = 180.0
        val chars = StringBuilder()
        var isLongitude = true
        var bits = 0
        var value = 0
        // Each pass adds one bit, and every fifth bit indexes BASE32, so precision 2 takes ten
        // bits, five each of longitude and latitude. Precision 0 or below gives an empty hash over
        // the whole world.
        while (chars.length < precision) {
            if (isLongitude) {
                val mid = (minLon + maxLon) / 2
                value = value shl 1
                // A point exactly on the midpoint goes to the upper half, so longitude 0 gives a
                // first bit of 1.
                if (longitude >= mid) { value = value or 1; minLon = mid } else maxLon = mid
            } else {
                val mid = (minLat + maxLat) / 2
                value = value shl 1
                if (latitude >= mid) { value = value or 1; minLat = mid } else maxLat = mid
            }
            isLongitude = !isLongitude
            if (++bits == 5) {
                chars.append(BASE32[value])
                bits = 0
                value = 0
            }
        }
        hash = chars.toString()
        boundingBox = BoundingBox(minLat, maxLat, minLon, maxLon)
    }

    private val centerLatitude get() = (boundingBox.minLat + boundingBox.maxLat) / 2
    private val centerLongitude get() = (boundingBox.minLon + boundingBox.maxLon) / 2
    private val latitudeSize get() = boundingBox.maxLat - boundingBox.minLat
    private val longitudeSize get() = boundingBox.maxLon - boundingBox.minLon

    val northernNeighbour: GeoHash get() = neighbour(latitudeSize, 0.0)
    val southernNeighbour: GeoHash get() = neighbour(-latitudeSize, 0.0)
    val easternNeighbour: GeoHash get() = neighbour(0.0, longitudeSize)
    val westernNeighbour: GeoHash get() = neighbour(0.0, -longitudeSize)

    /** This cell and its eight neighbours. */
    val adjacentBox: List<GeoHash>
        get() {
            val north = northernNeighbour
            val south = southernNeighbour
            return listOf(
                north.westernNeighbour, north, north.easternNeighbour,
                westernNeighbour, this, easternNeighbour,
                south.westernNeighbour, south, south.easternNeighbour,
            )
        }

    private fun neighbour(latitudeStep: Double, longitudeStep: Double): GeoHash {
        // Latitude is clamped, so the northern neighbour of a top-row cell re-encodes at 90 and
        // comes back as that same cell. Longitude wraps across the antimeridian instead.
        val latitude = (centerLatitude + latitudeStep).coerceIn(-90.0, 90.0)
        var longitude = centerLongitude + longitudeStep
        if (longitude >= 180.0) longitude -= 360.0
        if (longitude < -180.0) longitude += 360.0
        return GeoHash(latitude, longitude, precision)
    }

    override fun toString() = hash

    /**
     * Two cells with the same string are equal, whatever points they were built from.
     */
    override fun equals(other: Any?) = other is GeoHash && other.hash == hash

    override fun hashCode() = hash.hashCode()

    private companion object {
        const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    }
}
