/*
 * Implements PoiDao, wrapping insert and update in RxJava Completables with the same SQL and
 * TileTypeConverters mapping as PoiDaoSync_Impl. Each Completable defers the blocking,
 * transactional call until subscription. So nothing is written until a caller subscribes, the work
 * runs on the subscribing thread, and every new subscription repeats the write.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import androidx.room.util.performBlocking

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PoiDao_Impl(
  __db: RoomDatabase,
) : PoiDao() {
  private val __db: RoomDatabase

  private val __tileTypeConverters: TileTypeConverters = TileTypeConverters()

  private val __insertAdapterOfPoiEntity: EntityInsertAdapter<PoiEntity>

  private val __insertAdapterOfPoiGeoHash: EntityInsertAdapter<PoiGeoHash>

  private val __deleteAdapterOfPoiEntity: EntityDeleteOrUpdateAdapter<PoiEntity>

  private val __updateAdapterOfPoiEntity: EntityDeleteOrUpdateAdapter<PoiEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPoiEntity = object : EntityInsertAdapter<PoiEntity>() {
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

  /**
   * A failure inside the transaction reaches the subscriber as onError instead of being thrown to
   * the caller of insert.
   */
  public override fun insert(vararg obj: PoiEntity): Completable = Completable.fromAction {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPoiEntity.insert(_connection, obj)
    }
  }

  public override fun update(vararg obj: PoiEntity): Completable = Completable.fromAction {
    // The count of changed rows from handleMultiple is discarded, so an update that matches no
    // guid still completes normally.
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfPoiEntity.handleMultiple(_connection, obj)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
