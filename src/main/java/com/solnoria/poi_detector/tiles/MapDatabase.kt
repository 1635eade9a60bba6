/*
 * Room database at schema version 12 over tiles, ways, POIs and their geohash rows, exposing three
 * DAOs. createDb opens the file named MapDatabase with the listed migrations. Room runs them only
 * as a complete chain to version 12, which exists only from versions 10 and 11. From any other
 * version, all tables are dropped and recreated empty.
 */
package com.solnoria.poi_detector.tiles

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [
        TileEntity::class,
        WayEntity::class,
        PoiEntity::class,
        PoiGeoHash::class,
        WayGeoHash::class,
    ],
    version = 12,
    exportSchema = false,
)
@TypeConverters(
    TileTypeConverters::class,
)
abstract class MapDatabase : RoomDatabase() {
    companion object {
        /**
         * Each added column is NOT NULL with a default, because SQLite refuses to add a NOT NULL
         * column without one; existing ways get an empty string or 0 (false).
         */
        val MIGRATION_2_3 =
            object : Migration(2, 3) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN wayCapacityClass TEXT NOT NULL DEFAULT ''")
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN isMotorway INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN isRamp INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN isRoundabout INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN isTunnel INTEGER NOT NULL DEFAULT 0")
                }
            }

        val MIGRATION_3_4 =
            object : Migration(3, 4) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN routeNumber TEXT NOT NULL DEFAULT ''")
                }
            }

        val MIGRATION_4_5 =
            object : Migration(4, 5) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Ways that existed before this migration get z-level 0 at both ends.
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN startZLevel INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE WayEntity ADD COLUMN endZLevel INTEGER NOT NULL DEFAULT 0")
                }
            }

        val MIGRATION_10_11 =
            object : Migration(10, 11) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_WayEntity_tileId` ON `WayEntity` (`tileId`)")
                    // LIKE 's-%' matches every tile id that starts with s-, whatever follows.
                    db.compileStatement("DELETE FROM TileEntity WHERE tileId LIKE 's-%'").executeUpdateDelete()
                    // The SQL must match Room's expected PoiEntity schema exactly, or Room's check
                    // after migrating fails on open. Deleting a tile is declared to cascade to its
                    // POIs.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `PoiEntity` (`guid` TEXT NOT NULL, `poiType` TEXT NOT NULL, `geometry` TEXT NOT NULL, `tileId` TEXT NOT NULL, PRIMARY KEY(`guid`), FOREIGN KEY(`tileId`) REFERENCES `TileEntity`(`tileId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_PoiEntity_tileId` ON `PoiEntity` (`tileId`)")
                }
            }

        val MIGRATION_11_12 =
            object : Migration(11, 12) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // hashId is assigned automatically, and removing a POI is declared to cascade
                    // to its geohash rows. The two indexes serve lookups by geohash and by POI
                    // guid.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `PoiGeoHash` (`geoHash` INTEGER NOT NULL, `poiGuid` TEXT NOT NULL, `hashId` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`poiGuid`) REFERENCES `PoiEntity`(`guid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_PoiGeoHash_geoHash` ON `PoiGeoHash` (`geoHash`)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_PoiGeoHash_poiGuid` ON `PoiGeoHash` (`poiGuid`)")
                }
            }

        /**
         * Each call builds a new instance over the same file.
         */
        fun createDb(context: Context): MapDatabase =
            Room
                .databaseBuilder(context, MapDatabase::class.java, "MapDatabase")
                .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_10_11, MIGRATION_11_12)
                .fallbackToDestructiveMigration(dropAllTables = true)
                .build()
    }

    /**
     * Room generates the implementations of these abstract accessors.
     */
    abstract fun getPoiDaoSync(): PoiDaoSync
    abstract fun getWayDaoSync(): WayDaoSync
    abstract fun getTileDao(): TileDao
}
