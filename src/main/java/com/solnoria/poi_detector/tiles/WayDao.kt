package com.solnoria.poi_detector.tiles

import androidx.room.Dao
import unnamed.Completable

/**
 * Same base DAO as WayDaoSync, but writes return a Completable.
 */
@Dao
abstract class WayDao : BaseDao<WayEntity, Completable>
