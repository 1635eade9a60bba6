package com.solnoria.geospatial

import kotlin.math.PI

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Point

object BufferCalculator {

    /**
     * Polygon of circlePoints vertices at a rhumb-line distance in meters from point. For example,
     * 4 gives azimuths 0, π/2, π and 3π/2, plus the closing vertex, so five coordinates.
     */
    fun buffer(point: Point, distance: Double, circlePoints: Int): Geometry {
        val angleIncrement = 2 * PI / circlePoints

        val shellCoordinates = arrayOfNulls<Coordinate>(circlePoints + 1)
        for(i in 0 until circlePoints) {
            shellCoordinates[i] = LineCalculator.rhumbLineDestination(point, i * angleIncrement, distance).coordinate
        }

        // The first point is always also the last point for a linear ring
        shellCoordinates[circlePoints] = shellCoordinates[0]

        return try {
            SpatialConstants.GEOMETRY_FACTORY.createPolygon(shellCoordinates)
        } catch(e: IllegalArgumentException) {
            // Polygon creation rejected the shell, so an empty geometry is returned instead
            SpatialConstants.GEOMETRY_FACTORY.createPolygon()
        }
    }

}
