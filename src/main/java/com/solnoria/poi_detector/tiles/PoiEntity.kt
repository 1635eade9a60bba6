package com.solnoria.poi_detector.tiles

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.PoiType

/**
 * Room entity for a Point of Interest, stored together with the id of the tile it belongs to.
 */
@Entity(
    tableName = "PoiEntity",
)
/**
 * guid is the primary key, so a POI has one row regardless of tile; tileId lets deletePoisInTile
 * drop a tile's POIs together.
 */
data class PoiEntity(
    @PrimaryKey val guid: String,
    val poiType: PoiType,
    val geometry: Geometry,
    val tileId: String
)
