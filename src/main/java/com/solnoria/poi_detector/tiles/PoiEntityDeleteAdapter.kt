/*
 * Deletes one PoiEntity row per entity, matching only its guid primary key, so the entity's other
 * fields are ignored.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class PoiEntityDeleteAdapter : EntityDeleteOrUpdateAdapter<PoiEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `PoiEntity` WHERE `guid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: PoiEntity) {
    statement.bindText(1, entity.guid)
  }
}
