/*
 * Decodes an encoded polyline string into Coordinates. Latitude and longitude deltas alternate and
 * are added to running sums, which are divided by precision; with 1e5, a sum of 3850000 becomes
 * 38.5.
 */
package com.solnoria.geospatial

import org.locationtech.jts.geom.Coordinate

internal abstract class PolylineCoder {
    companion object {
        fun decode(encoded: String, precision: Double = 1e5): List<Coordinate> {
            val coordinates: MutableList<Coordinate> = ArrayList()
            var index = 0
            val len = encoded.length
            var lat = 0
            var lng = 0
            while (index < len) {
                var shift = 0
                var result = 0
                while (true) {
                    val b = encoded[index++].code - 63
                    result = result or (b and 0x1f shl shift)
                    shift += 5
                    if (b < 0x20) {
                        break
                    }
                }
                // Each character minus 63 carries five bits, and a value of 0x20 or more continues
                // the run. Odd results are negative: 'A' gives b=2 and delta 1, while '@' gives
                // b=1 and delta (0).inv() = -1.
                lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                shift = 0
                result = 0
                while (true) {
                    val b = encoded[index++].code - 63
                    result = result or (b and 0x1f shl shift)
                    shift += 5
                    if (b < 0x20) {
                        break
                    }
                }
                lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                // x is longitude and y is latitude. A string ending mid-value throws once index
                // runs past the end, and an empty string gives an empty list.
                val geoCoordinate = Coordinate(lng / precision, lat / precision)
                coordinates.add(geoCoordinate)
            }
            return coordinates
        }
    }
}
