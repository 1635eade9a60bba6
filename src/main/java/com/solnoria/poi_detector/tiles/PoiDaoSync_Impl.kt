/*
 * Implements PoiDaoSync by running each operation through performBlocking on the given database:
 * writes run inside a transaction, and the geohash lookup runs as a read-only call without one.
 * POI rows are written through adapters built once in the constructor. These turn poiType and
 * geometry into text with a shared TileTypeConverters instance, and the lookup turns them back on
 * read. A POI is found by geohash only after insertGeoHash has stored link rows that point at its
 * guid.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.PoiType

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PoiDaoSync_Impl(
  __db: RoomDatabase,
) : PoiDaoSync() {
  private val __db: RoomDatabase

  /**
   * One converter instance serves every adapter and the lookup, so PoiType and Geometry are
   * written and read in the same text form.
   */
  private val __tileTypeConverters: TileTypeConverters = TileTypeConverters()

  private val __insertAdapterOfPoiEntity: EntityInsertAdapter<PoiEntity>

  private val __insertAdapterOfPoiGeoHash: EntityInsertAdapter<PoiGeoHash>

  private val __deleteAdapterOfPoiEntity: EntityDeleteOrUpdateAdapter<PoiEntity>

  private val __updateAdapterOfPoiEntity: EntityDeleteOrUpdateAdapter<PoiEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPoiEntity = object : EntityInsertAdapter<PoiEntity>() {
      // INSERT OR REPLACE means a POI whose guid already exists overwrites the stored row instead
      // of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PoiEntity` (`guid`,`poiType`,`geometry`,`tileId`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PoiEntity) {
        statement.bindText(1, entity.guid)
        statement.bindText(2, __tileTypeConverters.fromPoiType(entity.poiType))
        statement.bindText(3, __tileTypeConverters.fromGeometry(entity.geometry))
        statement.bindText(4, entity.tileId)
      }
    }
    this.__insertAdapterOfPoiGeoHash = PoiGeoHashInsertAdapter()
    this.__deleteAdapterOfPoiEntity = PoiEntityDeleteAdapter()
    this.__updateAdapterOfPoiEntity = object : EntityDeleteOrUpdateAdapter<PoiEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `PoiEntity` SET `guid` = ?,`poiType` = ?,`geometry` = ?,`tileId` = ? WHERE `guid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PoiEntity) {
        statement.bindText(1, entity.guid)
        statement.bindText(2, __tileTypeConverters.fromPoiType(entity.poiType))
        statement.bindText(3, __tileTypeConverters.fromGeometry(entity.geometry))
        statement.bindText(4, entity.tileId)
        statement.bindText(5, entity.guid)
      }
    }
  }

  public override fun insert(vararg obj: PoiEntity) {
    // The flags mark this as a write run in a transaction, so the whole vararg batch is committed
    // together.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPoiEntity.insert(_connection, obj)
    }
  }

  public override fun update(vararg obj: PoiEntity) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfPoiEntity.handleMultiple(_connection, obj)
    }
  }

  public override fun deletePoisInTile(tileId: String) {
    val _sql: String = "DELETE FROM PoiEntity WHERE tileId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tileId)
        // A single step runs the DELETE, and the finally block closes the statement even if
        // binding or stepping throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A POI linked to several of the requested geohashes is returned once, because PoiEntity rows
   * are filtered with IN rather than joined.
   */
  public override fun getPoisInGeoHash(vararg geoHash: Int): List<PoiEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM PoiEntity WHERE guid IN (")
    _stringBuilder.append("SELECT poiGuid FROM PoiGeoHash WHERE geoHash IN (")
    // Adds one placeholder per argument. For example, geoHash (5, 9) gives "IN (?,?)", with 5
    // bound at index 1 and 9 at index 2 by the loop below.
    appendPlaceholders(_stringBuilder, geoHash.size)
    _stringBuilder.append(")")
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in geoHash) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Column positions are resolved once before the loop, and a missing column throws instead
        // of reading the wrong field.
        val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
        val _columnIndexOfPoiType: Int = getColumnIndexOrThrow(_stmt, "poiType")
        val _columnIndexOfGeometry: Int = getColumnIndexOrThrow(_stmt, "geometry")
        val _columnIndexOfTileId: Int = getColumnIndexOrThrow(_stmt, "tileId")
        val _result: MutableList<PoiEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: PoiEntity
          val _tmpGuid: String
          _tmpGuid = _stmt.getText(_columnIndexOfGuid)
          val _tmpPoiType: PoiType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfPoiType)
          _tmpPoiType = __tileTypeConverters.toPoiType(_tmp)
          val _tmpGeometry: Geometry
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfGeometry)
          _tmpGeometry = __tileTypeConverters.toGeometry(_tmp_1)
          val _tmpTileId: String
          _tmpTileId = _stmt.getText(_columnIndexOfTileId)
          _item_1 = PoiEntity(_tmpGuid,_tmpPoiType,_tmpGeometry,_tmpTileId)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertGeoHash(vararg geoHash: PoiGeoHash) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPoiGeoHash.insert(_connection, geoHash)
    }
  }

  public companion object {
    /**
     * Returns no classes, since this DAO creates its own converter instance in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
