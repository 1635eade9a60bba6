/*
 * Callbacks from PoiStore: removed POIs plus the full snapshot, initial snapshots, and per-source
 * clears.
 */
package com.solnoria.poi

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType

interface PoiStoreListener {
    fun onPoisUpdated(pois: List<Poi>)
    fun onPoisRemoved(pois: List<Poi>)
    fun onPoisCleared(sourceType: PoiSourceType)
}
