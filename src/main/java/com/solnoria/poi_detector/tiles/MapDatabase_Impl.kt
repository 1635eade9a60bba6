/*
 * Backs the MapDatabase Room database: it creates, drops and validates a five-table SQLite schema
 * and hands out DAO implementations built on demand. TileEntity is the root. WayEntity and
 * PoiEntity reference it by tileId, and WayGeoHash and PoiGeoHash reference those two tables, all
 * with ON DELETE CASCADE. Once onOpen enables foreign keys, deleting one tile row therefore
 * removes its ways, POIs and their geohash rows. Room calls createOpenDelegate when it opens the
 * file: the delegate builds the tables for a new file, or checks an existing file against the
 * expected layout. The invalidation tracker and clearAllTables cover the same five table names.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
public class MapDatabase_Impl : MapDatabase() {
  /**
   * Each DAO is built on first request and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one instance bound to this database.
   */
  private val _tileDao: Lazy<TileDao> = lazy {
    TileDao_Impl(this)
  }

  private val _wayDao: Lazy<WayDao> = lazy {
    WayDao_Impl(this)
  }

  private val _wayDaoSync: Lazy<WayDaoSync> = lazy {
    WayDaoSync_Impl(this)
  }

  private val _poiDao: Lazy<PoiDao> = lazy {
    PoiDao_Impl(this)
  }

  private val _poiDaoSync: Lazy<PoiDaoSync> = lazy {
    PoiDaoSync_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares schema version 12 with the version stored in the file to decide whether to
    // migrate. The first hash is also written into room_master_table by createAllTables, and Room
    // checks the stored value against it on later opens.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12,
        "e90cb5b4ad3af5b70cb2107e028244d9", "32b362d2e507d3b09b2cbdd4d8ad35ef") {
      // Runs only when the database file is new. Tables are created parent first: TileEntity, then
      // each entity table followed by its geohash table.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TileEntity` (`tileId` TEXT NOT NULL, `version` INTEGER NOT NULL, `versionDownloaded` INTEGER NOT NULL, `maxTileInactivityDuration` INTEGER NOT NULL, `expiryTimestamp` INTEGER NOT NULL, `downloadedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`tileId`))")
        // The is-prefixed flags are INTEGER columns. wayId, speedLimit and advisorySpeedLimit are
        // the only nullable columns, so inserts must supply every other field.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WayEntity` (`id` INTEGER NOT NULL, `isOneWay` INTEGER NOT NULL, `wayId` TEXT, `wayName` TEXT NOT NULL, `wayType` TEXT NOT NULL, `routeNumber` TEXT NOT NULL, `wayCapacityClass` INTEGER NOT NULL, `isMotorway` INTEGER NOT NULL, `isRamp` INTEGER NOT NULL, `isRoundabout` INTEGER NOT NULL, `isTunnel` INTEGER NOT NULL, `speedLimit` REAL, `lineString` TEXT NOT NULL, `tileId` TEXT NOT NULL, `startZLevel` INTEGER NOT NULL, `endZLevel` INTEGER NOT NULL, `advisorySpeedLimit` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`tileId`) REFERENCES `TileEntity`(`tileId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // SQLite does not index child foreign key columns on its own. This index lets a cascade
        // delete or a per-tile query find a tile's ways without scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WayEntity_tileId` ON `WayEntity` (`tileId`)")
        // hashId is an AUTOINCREMENT key, so one way can own many geohash rows and the same
        // geoHash value can repeat across ways. Spatial lookups rely on the geoHash index created
        // next.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WayGeoHash` (`geoHash` INTEGER NOT NULL, `wayId` INTEGER NOT NULL, `hashId` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`wayId`) REFERENCES `WayEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WayGeoHash_geoHash` ON `WayGeoHash` (`geoHash`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WayGeoHash_wayId` ON `WayGeoHash` (`wayId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PoiEntity` (`guid` TEXT NOT NULL, `poiType` TEXT NOT NULL, `geometry` TEXT NOT NULL, `tileId` TEXT NOT NULL, PRIMARY KEY(`guid`), FOREIGN KEY(`tileId`) REFERENCES `TileEntity`(`tileId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PoiEntity_tileId` ON `PoiEntity` (`tileId`)")
        // poiGuid links to the TEXT key PoiEntity.guid, whereas WayGeoHash links through the
        // integer WayEntity.id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PoiGeoHash` (`geoHash` INTEGER NOT NULL, `poiGuid` TEXT NOT NULL, `hashId` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`poiGuid`) REFERENCES `PoiEntity`(`guid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PoiGeoHash_geoHash` ON `PoiGeoHash` (`geoHash`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PoiGeoHash_poiGuid` ON `PoiGeoHash` (`poiGuid`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same hash that is passed as the delegate's first argument. A different stored
        // value on a later open means the file's schema does not fit this code.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e90cb5b4ad3af5b70cb2107e028244d9')")
      }

      // Drops the five data tables but leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `TileEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `WayEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `WayGeoHash`")
        connection.execSQL("DROP TABLE IF EXISTS `PoiEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PoiGeoHash`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Registers Room's change tracking on this connection so that observers of the five tables
        // get notified.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before migrations run. None of the tables defined here are
        // FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected description of each table and compares it with what read finds in the
      // file. The order is TileEntity, WayEntity, WayGeoHash, PoiEntity, PoiGeoHash. At the first
      // mismatch it returns a failure carrying both descriptions.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsTileEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type affinity, not-null flag, position in the primary key (0
        // for none) and default value. tileId, at position 1, is the only key column.
        _columnsTileEntity.put("tileId", TableInfo.Column("tileId", "TEXT", true, 1, null, 1))
        _columnsTileEntity.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, 1))
        _columnsTileEntity.put("versionDownloaded", TableInfo.Column("versionDownloaded", "INTEGER",
            true, 0, null, 1))
        _columnsTileEntity.put("maxTileInactivityDuration",
            TableInfo.Column("maxTileInactivityDuration", "INTEGER", true, 0, null, 1))
        _columnsTileEntity.put("expiryTimestamp", TableInfo.Column("expiryTimestamp", "INTEGER",
            true, 0, null, 1))
        _columnsTileEntity.put("downloadedTimestamp",
            TableInfo.Column("downloadedTimestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysTileEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTileEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTileEntity: TableInfo = TableInfo("TileEntity", _columnsTileEntity,
            _foreignKeysTileEntity, _indicesTileEntity)
        val _existingTileEntity: TableInfo = read(connection, "TileEntity")
        if (!_infoTileEntity.equals(_existingTileEntity)) {
          // The message prints the expected description, then the found one, so whoever reads it
          // can see which column, key or index differs. Room reports this failure when it opens
          // the database.
          return RoomOpenDelegate.ValidationResult(false, """
              |TileEntity(com.solnoria.poi_detector.tiles.TileEntity).
              | Expected:
              |""".trimMargin() + _infoTileEntity + """
              |
              | Found:
              |""".trimMargin() + _existingTileEntity)
        }
        val _columnsWayEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWayEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWayEntity.put("isOneWay", TableInfo.Column("isOneWay", "INTEGER", true, 0, null, 1))
        _columnsWayEntity.put("wayId", TableInfo.Column("wayId", "TEXT", false, 0, null, 1))
        _columnsWayEntity.put("wayName", TableInfo.Column("wayName", "TEXT", true, 0, null, 1))
        _columnsWayEntity.put("wayType", TableInfo.Column("wayType", "TEXT", true, 0, null, 1))
        _columnsWayEntity.put("routeNumber", TableInfo.Column("routeNumber", "TEXT", true, 0, null,
            1))
        _columnsWayEntity.put("wayCapacityClass", TableInfo.Column("wayCapacityClass", "INTEGER",
            true, 0, null, 1))
        _columnsWayEntity.put("isMotorway", TableInfo.Column("isMotorway", "INTEGER", true, 0, null,
            1))
        _columnsWayEntity.put("isRamp", TableInfo.Column("isRamp", "INTEGER", true, 0, null, 1))
        _columnsWayEntity.put("isRoundabout", TableInfo.Column("isRoundabout", "INTEGER", true, 0,
            null, 1))
        _columnsWayEntity.put("isTunnel", TableInfo.Column("isTunnel", "INTEGER", true, 0, null, 1))
        _columnsWayEntity.put("speedLimit", TableInfo.Column("speedLimit", "REAL", false, 0, null,
            1))
        _columnsWayEntity.put("lineString", TableInfo.Column("lineString", "TEXT", true, 0, null, 1))
        _columnsWayEntity.put("tileId", TableInfo.Column("tileId", "TEXT", true, 0, null, 1))
        _columnsWayEntity.put("startZLevel", TableInfo.Column("startZLevel", "INTEGER", true, 0,
            null, 1))
        _columnsWayEntity.put("endZLevel", TableInfo.Column("endZLevel", "INTEGER", true, 0, null, 1))
        _columnsWayEntity.put("advisorySpeedLimit", TableInfo.Column("advisorySpeedLimit", "REAL",
            false, 0, null, 1))
        val _foreignKeysWayEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are parent table, on-delete action, on-update action, child columns
        // and parent columns. They must match the CREATE TABLE clause exactly, or validation
        // fails.
        _foreignKeysWayEntity.add(TableInfo.ForeignKey("TileEntity", "CASCADE", "NO ACTION",
            listOf("tileId"), listOf("tileId")))
        val _indicesWayEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expects a non-unique index, ascending on tileId, named exactly as in createAllTables.
        _indicesWayEntity.add(TableInfo.Index("index_WayEntity_tileId", false, listOf("tileId"),
            listOf("ASC")))
        val _infoWayEntity: TableInfo = TableInfo("WayEntity", _columnsWayEntity,
            _foreignKeysWayEntity, _indicesWayEntity)
        val _existingWayEntity: TableInfo = read(connection, "WayEntity")
        if (!_infoWayEntity.equals(_existingWayEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |WayEntity(com.solnoria.poi_detector.tiles.WayEntity).
              | Expected:
              |""".trimMargin() + _infoWayEntity + """
              |
              | Found:
              |""".trimMargin() + _existingWayEntity)
        }
        val _columnsWayGeoHash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWayGeoHash.put("geoHash", TableInfo.Column("geoHash", "INTEGER", true, 0, null, 1))
        _columnsWayGeoHash.put("wayId", TableInfo.Column("wayId", "INTEGER", true, 0, null, 1))
        // hashId is expected as nullable because the table declares it INTEGER PRIMARY KEY without
        // NOT NULL. Inserting null there makes SQLite assign the next id.
        _columnsWayGeoHash.put("hashId", TableInfo.Column("hashId", "INTEGER", false, 1, null, 1))
        val _foreignKeysWayGeoHash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysWayGeoHash.add(TableInfo.ForeignKey("WayEntity", "CASCADE", "NO ACTION",
            listOf("wayId"), listOf("id")))
        val _indicesWayGeoHash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWayGeoHash.add(TableInfo.Index("index_WayGeoHash_geoHash", false, listOf("geoHash"),
            listOf("ASC")))
        _indicesWayGeoHash.add(TableInfo.Index("index_WayGeoHash_wayId", false, listOf("wayId"),
            listOf("ASC")))
        val _infoWayGeoHash: TableInfo = TableInfo("WayGeoHash", _columnsWayGeoHash,
            _foreignKeysWayGeoHash, _indicesWayGeoHash)
        val _existingWayGeoHash: TableInfo = read(connection, "WayGeoHash")
        if (!_infoWayGeoHash.equals(_existingWayGeoHash)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |WayGeoHash(com.solnoria.poi_detector.tiles.WayGeoHash).
              | Expected:
              |""".trimMargin() + _infoWayGeoHash + """
              |
              | Found:
              |""".trimMargin() + _existingWayGeoHash)
        }
        val _columnsPoiEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPoiEntity.put("guid", TableInfo.Column("guid", "TEXT", true, 1, null, 1))
        _columnsPoiEntity.put("poiType", TableInfo.Column("poiType", "TEXT", true, 0, null, 1))
        _columnsPoiEntity.put("geometry", TableInfo.Column("geometry", "TEXT", true, 0, null, 1))
        _columnsPoiEntity.put("tileId", TableInfo.Column("tileId", "TEXT", true, 0, null, 1))
        val _foreignKeysPoiEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPoiEntity.add(TableInfo.ForeignKey("TileEntity", "CASCADE", "NO ACTION",
            listOf("tileId"), listOf("tileId")))
        val _indicesPoiEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPoiEntity.add(TableInfo.Index("index_PoiEntity_tileId", false, listOf("tileId"),
            listOf("ASC")))
        val _infoPoiEntity: TableInfo = TableInfo("PoiEntity", _columnsPoiEntity,
            _foreignKeysPoiEntity, _indicesPoiEntity)
        val _existingPoiEntity: TableInfo = read(connection, "PoiEntity")
        if (!_infoPoiEntity.equals(_existingPoiEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PoiEntity(com.solnoria.poi_detector.tiles.PoiEntity).
              | Expected:
              |""".trimMargin() + _infoPoiEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPoiEntity)
        }
        val _columnsPoiGeoHash: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPoiGeoHash.put("geoHash", TableInfo.Column("geoHash", "INTEGER", true, 0, null, 1))
        _columnsPoiGeoHash.put("poiGuid", TableInfo.Column("poiGuid", "TEXT", true, 0, null, 1))
        // Same nullable AUTOINCREMENT key shape as WayGeoHash.hashId.
        _columnsPoiGeoHash.put("hashId", TableInfo.Column("hashId", "INTEGER", false, 1, null, 1))
        val _foreignKeysPoiGeoHash: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPoiGeoHash.add(TableInfo.ForeignKey("PoiEntity", "CASCADE", "NO ACTION",
            listOf("poiGuid"), listOf("guid")))
        val _indicesPoiGeoHash: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPoiGeoHash.add(TableInfo.Index("index_PoiGeoHash_geoHash", false, listOf("geoHash"),
            listOf("ASC")))
        _indicesPoiGeoHash.add(TableInfo.Index("index_PoiGeoHash_poiGuid", false, listOf("poiGuid"),
            listOf("ASC")))
        val _infoPoiGeoHash: TableInfo = TableInfo("PoiGeoHash", _columnsPoiGeoHash,
            _foreignKeysPoiGeoHash, _indicesPoiGeoHash)
        val _existingPoiGeoHash: TableInfo = read(connection, "PoiGeoHash")
        if (!_infoPoiGeoHash.equals(_existingPoiGeoHash)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PoiGeoHash(com.solnoria.poi_detector.tiles.PoiGeoHash).
              | Expected:
              |""".trimMargin() + _infoPoiGeoHash + """
              |
              | Found:
              |""".trimMargin() + _existingPoiGeoHash)
        }
        // Reached only after all five tables have matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS shadow tables or views, so both maps stay empty. A write to any of the five
    // listed tables notifies observers of that table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TileEntity", "WayEntity",
        "WayGeoHash", "PoiEntity", "PoiGeoHash")
  }

  public override fun clearAllTables() {
    // Passing true marks that these tables have foreign keys, which Room must account for while it
    // deletes every row from each listed table.
    super.performClear(true, "TileEntity", "WayEntity", "WayGeoHash", "PoiEntity", "PoiGeoHash")
  }

  protected override
      /**
       * Maps each DAO interface to the converter classes its implementation reports. Room checks
       * this map against the converters supplied when the database is built.
       */
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> = buildMap() {
    put(TileDao::class, TileDao_Impl.getRequiredConverters())
    put(WayDao::class, WayDao_Impl.getRequiredConverters())
    put(WayDaoSync::class, WayDaoSync_Impl.getRequiredConverters())
    put(PoiDao::class, PoiDao_Impl.getRequiredConverters())
    put(PoiDaoSync::class, PoiDaoSync_Impl.getRequiredConverters())
  }

  /**
   * No auto-migration specs are required, and createAutoMigrations below returns an empty list.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      = mutableSetOf()

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = buildList() {
  }

  /**
   * Each getter returns the lazily built instance, so repeated calls give the same object.
   */
  public override fun getTileDao(): TileDao = _tileDao.value

  public override fun getWayDaoSync(): WayDaoSync = _wayDaoSync.value

  public override fun getPoiDaoSync(): PoiDaoSync = _poiDaoSync.value
}
