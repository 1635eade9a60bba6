package com.solnoria.poi_detector.tiles

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WayDaoSync_Impl(
    private val __db: RoomDatabase,
) : WayDaoSync() {
  private val __insertAdapterOfWayEntity: EntityInsertAdapter<WayEntity> = object :
      EntityInsertAdapter<WayEntity>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `WayEntity` (`id`,`isOneWay`,`wayId`,`wayName`,`wayType`,`routeNumber`,`wayCapacityClass`,`isMotorway`,`isRamp`,`isRoundabout`,`isTunnel`,`speedLimit`,`lineString`,`tileId`,`startZLevel`,`endZLevel`,`advisorySpeedLimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: WayEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, if (entity.isOneWay) 1L else 0L)
      val _tmpWayId: String? = entity.wayId
      if (_tmpWayId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpWayId)
      }
      statement.bindText(4, entity.wayName)
      statement.bindText(5, entity.wayType)
      statement.bindText(6, entity.routeNumber)
      statement.bindLong(7, entity.wayCapacityClass.toLong())
      statement.bindLong(8, if (entity.isMotorway) 1L else 0L)
      statement.bindLong(9, if (entity.isRamp) 1L else 0L)
      statement.bindLong(10, if (entity.isRoundabout) 1L else 0L)
      statement.bindLong(11, if (entity.isTunnel) 1L else 0L)
      val _tmpSpeedLimit: Double? = entity.speedLimit
      if (_tmpSpeedLimit == null) {
        statement.bindNull(12)
      } else {
        statement.bindDouble(12, _tmpSpeedLimit)
      }
      statement.bindText(13, entity.lineString)
      statement.bindText(14, entity.tileId)
      statement.bindLong(15, entity.startZLevel.toLong())
      statement.bindLong(16, entity.endZLevel.toLong())
      val _tmpAdvisorySpeedLimit: Double? = entity.advisorySpeedLimit
      if (_tmpAdvisorySpeedLimit == null) {
        statement.bindNull(17)
      } else {
        statement.bindDouble(17, _tmpAdvisorySpeedLimit)
      }
    }
  }

  private val __insertAdapterOfWayGeoHash: EntityInsertAdapter<WayGeoHash> = object :
      EntityInsertAdapter<WayGeoHash>() {
    public override fun createQuery(): String = "INSERT OR ABORT INTO `WayGeoHash` (`geoHash`,`wayId`,`hashId`) VALUES (?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: WayGeoHash) {
      statement.bindLong(1, entity.geoHash.toLong())
      statement.bindLong(2, entity.wayId)
      val _tmpHashId: Long? = entity.hashId
      if (_tmpHashId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpHashId)
      }
    }
  }

  private val __deleteAdapterOfWayEntity: EntityDeleteOrUpdateAdapter<WayEntity> = object :
      EntityDeleteOrUpdateAdapter<WayEntity>() {
    public override fun createQuery(): String = "DELETE FROM `WayEntity` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: WayEntity) {
      statement.bindLong(1, entity.id)
    }
  }

  private val __updateAdapterOfWayEntity: EntityDeleteOrUpdateAdapter<WayEntity> = object :
      EntityDeleteOrUpdateAdapter<WayEntity>() {
    public override fun createQuery(): String = "UPDATE OR ABORT `WayEntity` SET `id` = ?,`isOneWay` = ?,`wayId` = ?,`wayName` = ?,`wayType` = ?,`routeNumber` = ?,`wayCapacityClass` = ?,`isMotorway` = ?,`isRamp` = ?,`isRoundabout` = ?,`isTunnel` = ?,`speedLimit` = ?,`lineString` = ?,`tileId` = ?,`startZLevel` = ?,`endZLevel` = ?,`advisorySpeedLimit` = ? WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: WayEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, if (entity.isOneWay) 1L else 0L)
      val _tmpWayId: String? = entity.wayId
      if (_tmpWayId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpWayId)
      }
      statement.bindText(4, entity.wayName)
      statement.bindText(5, entity.wayType)
      statement.bindText(6, entity.routeNumber)
      statement.bindLong(7, entity.wayCapacityClass.toLong())
      statement.bindLong(8, if (entity.isMotorway) 1L else 0L)
      statement.bindLong(9, if (entity.isRamp) 1L else 0L)
      statement.bindLong(10, if (entity.isRoundabout) 1L else 0L)
      statement.bindLong(11, if (entity.isTunnel) 1L else 0L)
      val _tmpSpeedLimit: Double? = entity.speedLimit
      if (_tmpSpeedLimit == null) {
        statement.bindNull(12)
      } else {
        statement.bindDouble(12, _tmpSpeedLimit)
      }
      statement.bindText(13, entity.lineString)
      statement.bindText(14, entity.tileId)
      statement.bindLong(15, entity.startZLevel.toLong())
      statement.bindLong(16, entity.endZLevel.toLong())
      val _tmpAdvisorySpeedLimit: Double? = entity.advisorySpeedLimit
      if (_tmpAdvisorySpeedLimit == null) {
        statement.bindNull(17)
      } else {
        statement.bindDouble(17, _tmpAdvisorySpeedLimit)
      }
      statement.bindLong(18, entity.id)
    }
  }

  public override fun insert(vararg obj: WayEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfWayEntity.insert(_connection, obj)
  }

  public override fun update(vararg obj: WayEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfWayEntity.handleMultiple(_connection, obj)
  }

  public override fun insertGeoHash(vararg geoHash: WayGeoHash): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfWayGeoHash.insert(_connection, geoHash)
  }

  public override fun getWaysInGeoHash(vararg geoHash: Int): List<WayEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM WayEntity WHERE id IN (SELECT wayId FROM WayGeoHash WHERE geoHash IN (")
    val _inputSize: Int = geoHash.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in geoHash) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsOneWay: Int = getColumnIndexOrThrow(_stmt, "isOneWay")
        val _columnIndexOfWayId: Int = getColumnIndexOrThrow(_stmt, "wayId")
        val _columnIndexOfWayName: Int = getColumnIndexOrThrow(_stmt, "wayName")
        val _columnIndexOfWayType: Int = getColumnIndexOrThrow(_stmt, "wayType")
        val _columnIndexOfRouteNumber: Int = getColumnIndexOrThrow(_stmt, "routeNumber")
        val _columnIndexOfWayCapacityClass: Int = getColumnIndexOrThrow(_stmt, "wayCapacityClass")
        val _columnIndexOfIsMotorway: Int = getColumnIndexOrThrow(_stmt, "isMotorway")
        val _columnIndexOfIsRamp: Int = getColumnIndexOrThrow(_stmt, "isRamp")
        val _columnIndexOfIsRoundabout: Int = getColumnIndexOrThrow(_stmt, "isRoundabout")
        val _columnIndexOfIsTunnel: Int = getColumnIndexOrThrow(_stmt, "isTunnel")
        val _columnIndexOfSpeedLimit: Int = getColumnIndexOrThrow(_stmt, "speedLimit")
        val _columnIndexOfLineString: Int = getColumnIndexOrThrow(_stmt, "lineString")
        val _columnIndexOfTileId: Int = getColumnIndexOrThrow(_stmt, "tileId")
        val _columnIndexOfStartZLevel: Int = getColumnIndexOrThrow(_stmt, "startZLevel")
        val _columnIndexOfEndZLevel: Int = getColumnIndexOrThrow(_stmt, "endZLevel")
        val _columnIndexOfAdvisorySpeedLimit: Int = getColumnIndexOrThrow(_stmt, "advisorySpeedLimit")
        val _result: MutableList<WayEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: WayEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsOneWay: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOneWay).toInt()
          _tmpIsOneWay = _tmp != 0
          val _tmpWayId: String?
          if (_stmt.isNull(_columnIndexOfWayId)) {
            _tmpWayId = null
          } else {
            _tmpWayId = _stmt.getText(_columnIndexOfWayId)
          }
          val _tmpWayName: String
          _tmpWayName = _stmt.getText(_columnIndexOfWayName)
          val _tmpWayType: String
          _tmpWayType = _stmt.getText(_columnIndexOfWayType)
          val _tmpRouteNumber: String
          _tmpRouteNumber = _stmt.getText(_columnIndexOfRouteNumber)
          val _tmpWayCapacityClass: Int
          _tmpWayCapacityClass = _stmt.getLong(_columnIndexOfWayCapacityClass).toInt()
          val _tmpIsMotorway: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsMotorway).toInt()
          _tmpIsMotorway = _tmp_1 != 0
          val _tmpIsRamp: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsRamp).toInt()
          _tmpIsRamp = _tmp_2 != 0
          val _tmpIsRoundabout: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsRoundabout).toInt()
          _tmpIsRoundabout = _tmp_3 != 0
          val _tmpIsTunnel: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsTunnel).toInt()
          _tmpIsTunnel = _tmp_4 != 0
          val _tmpSpeedLimit: Double?
          if (_stmt.isNull(_columnIndexOfSpeedLimit)) {
            _tmpSpeedLimit = null
          } else {
            _tmpSpeedLimit = _stmt.getDouble(_columnIndexOfSpeedLimit)
          }
          val _tmpLineString: String
          _tmpLineString = _stmt.getText(_columnIndexOfLineString)
          val _tmpTileId: String
          _tmpTileId = _stmt.getText(_columnIndexOfTileId)
          val _tmpStartZLevel: Int
          _tmpStartZLevel = _stmt.getLong(_columnIndexOfStartZLevel).toInt()
          val _tmpEndZLevel: Int
          _tmpEndZLevel = _stmt.getLong(_columnIndexOfEndZLevel).toInt()
          val _tmpAdvisorySpeedLimit: Double?
          if (_stmt.isNull(_columnIndexOfAdvisorySpeedLimit)) {
            _tmpAdvisorySpeedLimit = null
          } else {
            _tmpAdvisorySpeedLimit = _stmt.getDouble(_columnIndexOfAdvisorySpeedLimit)
          }
          _item_1 = WayEntity(_tmpId,_tmpIsOneWay,_tmpWayId,_tmpWayName,_tmpWayType,_tmpRouteNumber,_tmpWayCapacityClass,_tmpIsMotorway,_tmpIsRamp,_tmpIsRoundabout,_tmpIsTunnel,_tmpSpeedLimit,_tmpLineString,_tmpTileId,_tmpStartZLevel,_tmpEndZLevel,_tmpAdvisorySpeedLimit)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteWaysInTile(tileId: String) {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM WayEntity WHERE tileId = ?"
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
