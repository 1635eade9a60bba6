/*
 * Encodes a point into a five-character geohash and checks that the cell's box contains the point.
 * It also checks that neighbouring boxes share an edge and that stepping to a neighbour and back
 * returns the same hash, including across the antimeridian.
 */
package com.solnoria.geospatial.geohash

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoHashTest {
    @Test
    fun encodesTheCellAndItsNeighboursShareEdges() {
        // A precision of 5 yields a five-character hash, as the expected string shows.
        val hash = GeoHash(57.64911, 10.40744, 5)
        assertEquals("u4pru", hash.toString())
        val box = hash.boundingBox
        assertTrue(box.contains(57.64911, 10.40744))

        val east = hash.easternNeighbour.boundingBox
        val north = hash.northernNeighbour.boundingBox
        // The eastern cell starts where this one ends and has the same minimum latitude, so it
        // lies in the same row.
        assertEquals(box.maxLon, east.minLon, 1e-9)
        assertEquals(box.minLat, east.minLat, 1e-9)
        assertEquals(box.maxLat, north.minLat, 1e-9)
        assertEquals(box.minLon, north.minLon, 1e-9)
        assertEquals(hash.toString(), hash.easternNeighbour.westernNeighbour.toString())
        assertEquals(hash.toString(), hash.northernNeighbour.southernNeighbour.toString())
    }

    @Test
    fun wrapsAcrossTheAntimeridian() {
        val west = GeoHash(0.0, 179.99, 5)
        val east = west.easternNeighbour
        // The cell east of longitude 179.99 wraps round, so its box starts at -180.
        assertEquals(-180.0, east.boundingBox.minLon, 1e-9)
        assertEquals(west.toString(), east.westernNeighbour.toString())
    }
}
