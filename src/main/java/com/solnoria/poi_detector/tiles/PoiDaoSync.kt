/*
 * Declares the blocking Room DAO for POIs: clearing a tile's POIs, finding POIs through the
 * PoiGeoHash link table, and inserting link rows, which abort on a key conflict.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class PoiDaoSync : BaseDao<PoiEntity, Unit> {
    @Query("DELETE FROM PoiEntity WHERE tileId = :tileId")
    abstract fun deletePoisInTile(tileId: String)

    @Query(
        "SELECT * FROM PoiEntity WHERE guid IN (" +
                "SELECT poiGuid FROM PoiGeoHash WHERE geoHash IN (:geoHash)" +
                ")"
    )
    abstract fun getPoisInGeoHash(vararg geoHash: Int): List<PoiEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertGeoHash(vararg geoHash: PoiGeoHash)

}
