/*
 * Blocking Room DAO for ways: BaseDao operations returning Unit, plus geohash link inserts, lookup
 * of ways linked to any given geohash, and deleting a tile's ways.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class WayDaoSync : BaseDao<WayEntity, Unit> {
    /**
     * Under ABORT, a link that violates a uniqueness constraint throws instead of being replaced.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertGeoHash(vararg geoHash: WayGeoHash)

    @Query("SELECT * FROM WayEntity WHERE id IN (SELECT wayId FROM WayGeoHash WHERE geoHash IN (:geoHash))")
    abstract fun getWaysInGeoHash(vararg geoHash: Int): List<WayEntity>

    @Query("DELETE FROM WayEntity WHERE tileId = :tileId")
    abstract fun deleteWaysInTile(tileId: String)
}
