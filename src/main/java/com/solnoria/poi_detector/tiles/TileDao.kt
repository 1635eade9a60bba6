package com.solnoria.poi_detector.tiles

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.time.Instant

/**
 * Synchronous DAO for the Tiles table; callers must stay off the main thread.
 */
@Dao
abstract class TileDao : BaseDao<TileEntity, Unit> {
    /**
     * Inserts the given [TileEntity] objects into the database if they do not already exist.
     * Existing records are ignored to avoid replacing data.
     *
     * @param tiles The [TileEntity] objects to insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIgnore(vararg tiles: TileEntity)

    /**
     * Checks whether a tile exists in the database using its tile ID.
     *
     * @param tileId The ID of the tile.
     * @return `1` if the tile exists, otherwise `0`.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM Tiles WHERE tileId = :tileId)")
    abstract fun tileExists(tileId: String): Long

    /**
     * Retrieves all expired tiles from the database based on the [epochMillis].
     *
     * @return A list of expired tiles as [TileEntity] objects.
     */
    @Query(
        "SELECT * FROM Tiles " +
                "WHERE :epochMillis - lastCache > maxTileInactivityDuration AND " +
                "                          lastDivergenceCheck > maxTileInactivityDuration"
    )
    /**
     * epochMillis is compared with lastCache in milliseconds, so maxTileInactivityDuration is in
     * milliseconds too; e.g. lastCache 1000, now 5000, limit 3000 gives 4000 > 3000.
     */
    abstract fun getExpiredTiles(
        epochMillis: Long = Instant.now().toEpochMilli()
    ): List<TileEntity>

    /**
     * Retrieves all the tiles with an outdated version.
     *
     * @return The list of tiles with an outdated version.
     */
    @Query("SELECT * FROM Tiles WHERE version != versionDownloaded")
    abstract fun getOutdatedTiles(): List<TileEntity>

    /**
     * An empty list matches nothing; ids missing from the table are simply absent from the result.
     */
    @Query("SELECT * FROM Tiles WHERE tileId IN (:tileIds)")
    abstract fun getTilesByIds(tileIds: List<String>): List<TileEntity>

    /**
     * Touches only Tiles; POIs stored with this tileId are removed separately through
     * deletePoisInTile.
     */
    @Query("DELETE FROM Tiles WHERE tileId=:tileId")
    abstract fun deleteTileById(tileId: String)

    @Query("DELETE FROM Tiles")
    abstract fun deleteAll()
}
