package com.solnoria.poi_detector.tiles

import androidx.room.Dao

import io.reactivex.rxjava3.core.Completable

/** Kotlin DAO for POIs & geohashes. */
@Dao
abstract class PoiDao : BaseDao<PoiEntity, Completable>
