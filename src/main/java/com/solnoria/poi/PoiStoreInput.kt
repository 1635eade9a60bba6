/*
 * Write side of the store: add or update one POI, or clear a source type.
 */
package com.solnoria.poi

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType

interface PoiStoreInput {
    fun updatePoi(poi: Poi)
    fun clearPois(sourceType: PoiSourceType)
}
