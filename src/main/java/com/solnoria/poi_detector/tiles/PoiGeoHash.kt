package com.solnoria.poi_detector.tiles

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Binding table between geohashes and POIs for fast spatial lookups.
 */
@Entity
data class PoiGeoHash(
    val geoHash: Int,
    val poiGuid: String
) {
    /**
     * Left null so the database assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var hashId: Long? = null
}
