/*
 * Reports whether a POI is also map matched from its path end point. This is true for line
 * geometries except average speed cameras.
 */
package com.solnoria.poi_detector.map_matching

import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType

internal val Poi.shouldMapMatchLineEndPoint: Boolean
    get() {
        return when {
            geometry.type == GeometryType.LINE && type != PoiType.AVERAGE_SPEED_CAMERA -> true
            else -> false
        }
    }
