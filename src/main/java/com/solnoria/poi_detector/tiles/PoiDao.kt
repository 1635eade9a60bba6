package com.solnoria.poi_detector.tiles

import androidx.room.Dao

import unnamed.Completable

/** Kotlin DAO for POIs & geohashes. */
@Dao
abstract class PoiDao : BaseDao<PoiEntity, Completable>
