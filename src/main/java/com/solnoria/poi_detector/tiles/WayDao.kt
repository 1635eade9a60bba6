/*
 * Room DAO for WayEntity built on BaseDao, with RxJava Completable as its operation result type.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.Dao
import io.reactivex.rxjava3.core.Completable

@Dao
abstract class WayDao : BaseDao<WayEntity, Completable>
