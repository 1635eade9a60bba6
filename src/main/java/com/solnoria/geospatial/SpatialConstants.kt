/*
 * Shared geometry factory with default floating precision and SRID 4326.
 */
package com.solnoria.geospatial

import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.PrecisionModel

object SpatialConstants {
    val GEOMETRY_FACTORY = GeometryFactory(PrecisionModel(), 4326)
}
