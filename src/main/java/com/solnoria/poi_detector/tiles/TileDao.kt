package com.solnoria.poi_detector.tiles

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.time.Instant

/**
 * Synchronous DAO for the TileEntity table; callers must stay off the main thread.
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
    @Query("SELECT EXISTS (SELECT 1 FROM TileEntity WHERE tileId = :tileId)")
    abstract fun tileExists(tileId: String): Long

    /**
     * Retrieves all expired tiles from the database based on the [epochMillis].
     *
     * @return A list of expired tiles as [TileEntity] objects.
     */
    @Query(
        "SELECT * FROM TileEntity WHERE expiryTimestamp < :epochMillis"
    )
    /**
     * A tile is expired once its expiryTimestamp (epoch milliseconds) lies before epochMillis.
     */
    abstract fun getExpiredTiles(
        epochMillis: Long = Instant.now().toEpochMilli()
    ): List<TileEntity>

    /**
     * Retrieves all the tiles with an outdated version.
     *
     * @return The list of tiles with an outdated version.
     */
    @Query("SELECT * FROM TileEntity WHERE version > versionDownloaded")
    abstract fun getOutdatedTiles(): List<TileEntity>

    /**
     * An empty list matches nothing; ids missing from the table are simply absent from the result.
     */
    @Query("SELECT * FROM TileEntity WHERE tileId IN (:tileIds)")
    abstract fun getTilesByIds(tileIds: List<String>): List<TileEntity>

    /**
     * Touches only TileEntity; POIs stored with this tileId are removed separately through
     * deletePoisInTile.
     */
    @Query("DELETE FROM TileEntity WHERE tileId=:tileId")
    abstract fun deleteTileById(tileId: String)

    @Query("DELETE FROM TileEntity")
    abstract fun deleteAll()
}
