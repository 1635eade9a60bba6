/*
 * Stores and reads TileEntity rows in the TileEntity table through a Room database, with blocking
 * inserts, updates, deletes and queries. The constructor builds the statement adapters once. Each
 * public method then runs its SQL inside performBlocking, with writes in a transaction and reads
 * on a read-only connection. Query methods prepare a statement, bind arguments from index 1, find
 * column positions by name, map each row into a TileEntity and close the statement in a finally
 * block. The only shared state is the database reference and the adapters, which do not change
 * after init.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements TileDao against the given RoomDatabase; every method blocks its caller until the
 * database work finishes.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class TileDao_Impl(
  db: RoomDatabase,
) : TileDao() {
  private val __db: RoomDatabase

  /**
   * Insert with REPLACE: a row whose tileId already exists is deleted and rewritten with the new
   * values.
   */
  private val __insertAdapterOfTileEntity: EntityInsertAdapter<TileEntity>

  /**
   * Insert with IGNORE: a tileId that already exists keeps its stored row, and the new entity is
   * dropped without an error.
   */
  private val __insertOrIgnoreAdapterOfTileEntity: EntityInsertAdapter<TileEntity>

  private val __deleteAdapterOfTileEntity: EntityDeleteOrUpdateAdapter<TileEntity>

  /**
   * Binds tileId both as the new value and as the WHERE key, so an update never changes a row's
   * primary key; OR ABORT rolls back the current statement on a constraint failure.
   */
  private val __updateAdapterOfTileEntity: EntityDeleteOrUpdateAdapter<TileEntity>

  init {
    this.__db = db
    this.__insertAdapterOfTileEntity = object : EntityInsertAdapter<TileEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `TileEntity` (`tileId`,`version`,`versionDownloaded`,`maxTileInactivityDuration`,`expiryTimestamp`,`downloadedTimestamp`) VALUES (?,?,?,?,?,?)"

      // Parameter order 1 to 6 must match the column list in createQuery; a mismatch would put
      // values in the wrong columns without an error, since every column but tileId is an integer.
      protected override fun bind(statement: SQLiteStatement, entity: TileEntity) {
        statement.bindText(1, entity.tileId)
        statement.bindLong(2, entity.version.toLong())
        statement.bindLong(3, entity.versionDownloaded.toLong())
        statement.bindLong(4, entity.maxTileInactivityDuration.toLong())
        statement.bindLong(5, entity.expiryTimestamp)
        statement.bindLong(6, entity.downloadedTimestamp)
      }
    }
    this.__insertOrIgnoreAdapterOfTileEntity = object : EntityInsertAdapter<TileEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `TileEntity` (`tileId`,`version`,`versionDownloaded`,`maxTileInactivityDuration`,`expiryTimestamp`,`downloadedTimestamp`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TileEntity) {
        statement.bindText(1, entity.tileId)
        statement.bindLong(2, entity.version.toLong())
        statement.bindLong(3, entity.versionDownloaded.toLong())
        statement.bindLong(4, entity.maxTileInactivityDuration.toLong())
        statement.bindLong(5, entity.expiryTimestamp)
        statement.bindLong(6, entity.downloadedTimestamp)
      }
    }
    this.__deleteAdapterOfTileEntity = object : EntityDeleteOrUpdateAdapter<TileEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `TileEntity` WHERE `tileId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TileEntity) {
        statement.bindText(1, entity.tileId)
      }
    }
    this.__updateAdapterOfTileEntity = object : EntityDeleteOrUpdateAdapter<TileEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `TileEntity` SET `tileId` = ?,`version` = ?,`versionDownloaded` = ?,`maxTileInactivityDuration` = ?,`expiryTimestamp` = ?,`downloadedTimestamp` = ? WHERE `tileId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TileEntity) {
        statement.bindText(1, entity.tileId)
        statement.bindLong(2, entity.version.toLong())
        statement.bindLong(3, entity.versionDownloaded.toLong())
        statement.bindLong(4, entity.maxTileInactivityDuration.toLong())
        statement.bindLong(5, entity.expiryTimestamp)
        statement.bindLong(6, entity.downloadedTimestamp)
        statement.bindText(7, entity.tileId)
      }
    }
  }

  public override fun insert(vararg entities: TileEntity) {
    // Arguments are isReadOnly = false and inTransaction = true, so all entities in one call are
    // written together or not at all.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfTileEntity.insert(_connection, entities)
    }
  }

  public override fun insertIgnore(vararg tiles: TileEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertOrIgnoreAdapterOfTileEntity.insert(_connection, tiles)
    }
  }

  /**
   * Rows whose tileId is not in the table are left as they are, and nothing is inserted for them.
   */
  public override fun update(vararg entities: TileEntity) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfTileEntity.handleMultiple(_connection, entities)
    }
  }

  public override fun getExpiredTiles(epochMillis: Long): List<TileEntity> {
    // The comparison is strict: with epochMillis 1000, a tile expiring at 999 is returned and one
    // expiring at 1000 is not.
    val _sql: String = "SELECT * FROM TileEntity WHERE expiryTimestamp < ?"
    // Reads run with isReadOnly = true and without a transaction, since each is a single SELECT.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, epochMillis)
        // Column positions are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter; a missing column throws.
        val _columnIndexOfTileId: Int = getColumnIndexOrThrow(_stmt, "tileId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfVersionDownloaded: Int = getColumnIndexOrThrow(_stmt, "versionDownloaded")
        val _columnIndexOfMaxTileInactivityDuration: Int = getColumnIndexOrThrow(_stmt,
            "maxTileInactivityDuration")
        val _columnIndexOfExpiryTimestamp: Int = getColumnIndexOrThrow(_stmt, "expiryTimestamp")
        val _columnIndexOfDownloadedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "downloadedTimestamp")
        val _result: MutableList<TileEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TileEntity
          val _tmpTileId: String
          _tmpTileId = _stmt.getText(_columnIndexOfTileId)
          val _tmpVersion: Int
          // Integer columns come back as Long and are narrowed to Int to match the entity fields.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpVersionDownloaded: Int
          _tmpVersionDownloaded = _stmt.getLong(_columnIndexOfVersionDownloaded).toInt()
          val _tmpMaxTileInactivityDuration: Int
          _tmpMaxTileInactivityDuration =
              _stmt.getLong(_columnIndexOfMaxTileInactivityDuration).toInt()
          val _tmpExpiryTimestamp: Long
          _tmpExpiryTimestamp = _stmt.getLong(_columnIndexOfExpiryTimestamp)
          val _tmpDownloadedTimestamp: Long
          _tmpDownloadedTimestamp = _stmt.getLong(_columnIndexOfDownloadedTimestamp)
          _item =
              TileEntity(_tmpTileId,_tmpVersion,_tmpVersionDownloaded,_tmpMaxTileInactivityDuration,_tmpExpiryTimestamp,_tmpDownloadedTimestamp)
          _result.add(_item)
        }
        // An empty table or no matching row gives an empty list, never null.
        _result
      } finally {
        // Closing in finally releases the statement even if binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override fun getOutdatedTiles(): List<TileEntity> {
    // A tile is outdated when the available version is higher than the downloaded one: version 5
    // with versionDownloaded 4 is returned, and 5 with 5 is not.
    val _sql: String = "SELECT * FROM TileEntity WHERE version > versionDownloaded"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTileId: Int = getColumnIndexOrThrow(_stmt, "tileId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfVersionDownloaded: Int = getColumnIndexOrThrow(_stmt, "versionDownloaded")
        val _columnIndexOfMaxTileInactivityDuration: Int = getColumnIndexOrThrow(_stmt,
            "maxTileInactivityDuration")
        val _columnIndexOfExpiryTimestamp: Int = getColumnIndexOrThrow(_stmt, "expiryTimestamp")
        val _columnIndexOfDownloadedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "downloadedTimestamp")
        val _result: MutableList<TileEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TileEntity
          val _tmpTileId: String
          _tmpTileId = _stmt.getText(_columnIndexOfTileId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpVersionDownloaded: Int
          _tmpVersionDownloaded = _stmt.getLong(_columnIndexOfVersionDownloaded).toInt()
          val _tmpMaxTileInactivityDuration: Int
          _tmpMaxTileInactivityDuration =
              _stmt.getLong(_columnIndexOfMaxTileInactivityDuration).toInt()
          val _tmpExpiryTimestamp: Long
          _tmpExpiryTimestamp = _stmt.getLong(_columnIndexOfExpiryTimestamp)
          val _tmpDownloadedTimestamp: Long
          _tmpDownloadedTimestamp = _stmt.getLong(_columnIndexOfDownloadedTimestamp)
          _item =
              TileEntity(_tmpTileId,_tmpVersion,_tmpVersionDownloaded,_tmpMaxTileInactivityDuration,_tmpExpiryTimestamp,_tmpDownloadedTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM TileEntity"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE; it yields no rows, so no result is read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteTileById(tileId: String): Unit {
    // Deletes at most one row, because tileId is the primary key; an unknown id changes nothing.
    val _sql: String = "DELETE FROM TileEntity WHERE tileId = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tileId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built on each call because the placeholder count depends on the list size.
   */
  public override fun getTilesByIds(tileIds: List<String>): List<TileEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM TileEntity WHERE tileId IN (")
    val _inputSize: Int = tileIds.size
    // One placeholder is added per id, so for three ids the SQL ends in IN (?,?,?) and the binding
    // loop below fills indexes 1 to 3 in list order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in tileIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfTileId: Int = getColumnIndexOrThrow(_stmt, "tileId")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfVersionDownloaded: Int = getColumnIndexOrThrow(_stmt, "versionDownloaded")
        val _columnIndexOfMaxTileInactivityDuration: Int = getColumnIndexOrThrow(_stmt,
            "maxTileInactivityDuration")
        val _columnIndexOfExpiryTimestamp: Int = getColumnIndexOrThrow(_stmt, "expiryTimestamp")
        val _columnIndexOfDownloadedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "downloadedTimestamp")
        val _result: MutableList<TileEntity> = mutableListOf()
        // Rows come back in the order SQLite returns them, not in the order of tileIds; duplicate
        // ids in the input still match each row only once, and unknown ids are simply absent.
        while (_stmt.step()) {
          val _item_1: TileEntity
          val _tmpTileId: String
          _tmpTileId = _stmt.getText(_columnIndexOfTileId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpVersionDownloaded: Int
          _tmpVersionDownloaded = _stmt.getLong(_columnIndexOfVersionDownloaded).toInt()
          val _tmpMaxTileInactivityDuration: Int
          _tmpMaxTileInactivityDuration =
              _stmt.getLong(_columnIndexOfMaxTileInactivityDuration).toInt()
          val _tmpExpiryTimestamp: Long
          _tmpExpiryTimestamp = _stmt.getLong(_columnIndexOfExpiryTimestamp)
          val _tmpDownloadedTimestamp: Long
          _tmpDownloadedTimestamp = _stmt.getLong(_columnIndexOfDownloadedTimestamp)
          _item_1 =
              TileEntity(_tmpTileId,_tmpVersion,_tmpVersionDownloaded,_tmpMaxTileInactivityDuration,_tmpExpiryTimestamp,_tmpDownloadedTimestamp)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun tileExists(tileId: String): Long {
    // Because tileId is the primary key, the count is 0 or 1; a row stored with versionDownloaded
    // -1 counts as not existing.
    val _sql: String = "SELECT COUNT(*) FROM TileEntity WHERE tileId = ? AND versionDownloaded > -1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tileId)
        val _result: Long
        // COUNT(*) always yields one row, so the 0L fallback only covers step returning false.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The table uses only String, Int and Long columns, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
