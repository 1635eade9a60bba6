/*
 * Checks haversine distance in metres and compass bearings from positiveAngleDegrees. It also
 * checks heading difference across north and that startHeading skips points closer than a metre.
 */
package com.solnoria.geospatial

import com.solnoria.geospatial.extensions.absoluteHeadingDifference
import com.solnoria.geospatial.extensions.asRad
import com.solnoria.geospatial.extensions.positiveAngleDegrees
import com.solnoria.geospatial.extensions.startHeading
import org.junit.Assert.assertEquals
import org.junit.Test
import org.locationtech.jts.geom.Coordinate

class DistanceBearingTest {
    @Test
    fun haversineMeasuresMetresFromRadians() {
        // One degree of latitude on the 6371 km sphere.
        assertEquals(111_195.0, DistanceCalculator.haversineDistance(0.0, 0.0, 0.0, 1.0.asRad), 1.0)
        // A JTS Coordinate is (x, y), read here as longitude then latitude; 0.01° of latitude is
        // about 1,112 m.
        val a = SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(4.0, 52.0))
        val b = SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(4.0, 52.01))
        assertEquals(1_112.0, DistanceCalculator.haversineDistance(a, b), 1.0)
    }

    @Test
    fun bearingsAreCompassDegrees() {
        val origin = Coordinate(0.0, 0.0)
        // Bearings run clockwise from north: north is 0, east is 90 and west is 270.
        assertEquals(0.0, origin.positiveAngleDegrees(Coordinate(0.0, 1.0)), 1e-9)
        assertEquals(90.0, origin.positiveAngleDegrees(Coordinate(1.0, 0.0)), 1e-9)
        assertEquals(270.0, origin.positiveAngleDegrees(Coordinate(-1.0, 0.0)), 1e-9)
        // 350° and 10° are 20° apart across north, not 340°.
        assertEquals(20.0, 350.0.absoluteHeadingDifference(10.0), 1e-9)
    }

    @Test
    fun startHeadingSkipsPointsWithinOneMetre() {
        // The second point lies about 0.1 m east of the first, the third 111 m north.
        val path = listOf(Coordinate(0.0, 0.0), Coordinate(0.000001, 0.0), Coordinate(0.0, 0.001))
        // The expected heading of 0 (north) shows the near point was skipped; a heading taken
        // towards it would be about 90.
        assertEquals(0.0, path.startHeading, 1e-6)
    }
}
