/*
 * Writes PoiGeoHash link rows, storing the Int geohash as a long, and aborts when a row collides
 * with an existing key.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class PoiGeoHashInsertAdapter : EntityInsertAdapter<PoiGeoHash>() {
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `PoiGeoHash` (`geoHash`,`poiGuid`,`hashId`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PoiGeoHash) {
    statement.bindLong(1, entity.geoHash.toLong())
    statement.bindText(2, entity.poiGuid)
    val _tmpHashId: Long? = entity.hashId
    // A null hashId is bound as NULL, so SQLite generates the key.
    if (_tmpHashId == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpHashId)
    }
  }
}
