/*
 * Stores WayEntity and WayGeoHash objects in a Room database by turning them into SQL statements.
 * Each adapter pairs one SQL statement with a bind step that copies an entity's fields into the
 * statement's numbered parameters. insert and update wrap their adapter in a Completable, so
 * nothing touches the database until it is subscribed. Then every entity passed in is written on
 * one writable connection inside a single transaction. The WayEntity adapters list the columns in
 * the same order as WayEntity's constructor, so a column added or moved in the SQL must be matched
 * by its parameter index in bind.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

internal class WayDao_Impl(
    private val db: RoomDatabase,
) : WayDao() {
    /**
     * OR REPLACE means an entity whose id already has a row causes that row to be deleted and the
     * new values inserted, so insert also acts as an upsert keyed on id.
     */
    private val insertAdapterOfWayEntity: EntityInsertAdapter<WayEntity> =
        object : EntityInsertAdapter<WayEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `WayEntity` (`id`,`isOneWay`,`wayId`,`wayName`,`wayType`,`routeNumber`,`wayCapacityClass`,`isMotorway`,`isRamp`,`isRoundabout`,`isTunnel`,`speedLimit`,`lineString`,`tileId`,`startZLevel`,`endZLevel`,`advisorySpeedLimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: WayEntity,
            ) {
                // Parameter n fills the nth column named in the query; booleans are written as 1
                // or 0 because SQLite has no boolean type.
                statement.bindLong(1, entity.id)
                val _tmpIsOneWay = if (entity.isOneWay) 1L else 0L
                statement.bindLong(2, _tmpIsOneWay)
                val _tmpWayId = entity.wayId
                // wayId is the only nullable text column here; null is stored as SQL NULL, not as
                // text.
                if (_tmpWayId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpWayId)
                }
                statement.bindText(4, entity.wayName)
                statement.bindText(5, entity.wayType)
                statement.bindText(6, entity.routeNumber)
                // Int fields are widened to Long for bindLong, so no value is lost.
                statement.bindLong(7, entity.wayCapacityClass.toLong())
                val _tmpIsMotorway = if (entity.isMotorway) 1L else 0L
                statement.bindLong(8, _tmpIsMotorway)
                val _tmpIsRamp = if (entity.isRamp) 1L else 0L
                statement.bindLong(9, _tmpIsRamp)
                val _tmpIsRoundabout = if (entity.isRoundabout) 1L else 0L
                statement.bindLong(10, _tmpIsRoundabout)
                val _tmpIsTunnel = if (entity.isTunnel) 1L else 0L
                statement.bindLong(11, _tmpIsTunnel)
                val _tmpSpeedLimit = entity.speedLimit
                // A missing speed limit is stored as NULL, so null binds NULL at parameter 12
                // while 50.0 binds 50.0.
                if (_tmpSpeedLimit == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindDouble(12, _tmpSpeedLimit)
                }
                statement.bindText(13, entity.lineString)
                statement.bindText(14, entity.tileId)
                statement.bindLong(15, entity.startZLevel.toLong())
                statement.bindLong(16, entity.endZLevel.toLong())
                val _tmpAdvisorySpeedLimit = entity.advisorySpeedLimit
                if (_tmpAdvisorySpeedLimit == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmpAdvisorySpeedLimit)
                }
            }
        }

    /**
     * OR ABORT makes a key conflict fail with an error that undoes only this statement's changes.
     */
    private val insertAdapterOfWayGeoHash: EntityInsertAdapter<WayGeoHash> =
        object : EntityInsertAdapter<WayGeoHash>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `WayGeoHash` (`geoHash`,`wayId`,`hashId`) VALUES (?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: WayGeoHash,
            ) {
                statement.bindLong(1, entity.geoHash.toLong())
                statement.bindLong(2, entity.wayId)
                val _tmpHashId = entity.hashId
                if (_tmpHashId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpHashId)
                }
            }
        }

    /**
     * The row is matched on id alone; every other field of the entity is ignored.
     */
    private val deleteAdapterOfWayEntity: EntityDeleteOrUpdateAdapter<WayEntity> =
        object : EntityDeleteOrUpdateAdapter<WayEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `WayEntity` WHERE `id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: WayEntity,
            ) {
                statement.bindLong(1, entity.id)
            }
        }

    private val updateAdapterOfWayEntity: EntityDeleteOrUpdateAdapter<WayEntity> =
        object : EntityDeleteOrUpdateAdapter<WayEntity>() {
            // Every column is rewritten from the entity, with the row chosen by id; OR ABORT turns
            // a constraint conflict into an error for this statement.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `WayEntity` SET `id` = ?,`isOneWay` = ?,`wayId` = ?,`wayName` = ?,`wayType` = ?,`routeNumber` = ?,`wayCapacityClass` = ?,`isMotorway` = ?,`isRamp` = ?,`isRoundabout` = ?,`isTunnel` = ?,`speedLimit` = ?,`lineString` = ?,`tileId` = ?,`startZLevel` = ?,`endZLevel` = ?,`advisorySpeedLimit` = ? WHERE `id` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: WayEntity,
            ) {
                statement.bindLong(1, entity.id)
                val _tmpIsOneWay = if (entity.isOneWay) 1L else 0L
                statement.bindLong(2, _tmpIsOneWay)
                val _tmpWayId = entity.wayId
                if (_tmpWayId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpWayId)
                }
                statement.bindText(4, entity.wayName)
                statement.bindText(5, entity.wayType)
                statement.bindText(6, entity.routeNumber)
                statement.bindLong(7, entity.wayCapacityClass.toLong())
                val _tmpIsMotorway = if (entity.isMotorway) 1L else 0L
                statement.bindLong(8, _tmpIsMotorway)
                val _tmpIsRamp = if (entity.isRamp) 1L else 0L
                statement.bindLong(9, _tmpIsRamp)
                val _tmpIsRoundabout = if (entity.isRoundabout) 1L else 0L
                statement.bindLong(10, _tmpIsRoundabout)
                val _tmpIsTunnel = if (entity.isTunnel) 1L else 0L
                statement.bindLong(11, _tmpIsTunnel)
                val _tmpSpeedLimit = entity.speedLimit
                if (_tmpSpeedLimit == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindDouble(12, _tmpSpeedLimit)
                }
                statement.bindText(13, entity.lineString)
                statement.bindText(14, entity.tileId)
                statement.bindLong(15, entity.startZLevel.toLong())
                statement.bindLong(16, entity.endZLevel.toLong())
                val _tmpAdvisorySpeedLimit = entity.advisorySpeedLimit
                if (_tmpAdvisorySpeedLimit == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindDouble(17, _tmpAdvisorySpeedLimit)
                }
                // Parameter 18 feeds the WHERE clause with the same id as parameter 1, so an
                // update never changes a row's key, and an entity whose id has no row changes
                // nothing and raises no error.
                statement.bindLong(18, entity.id)
            }
        }

    /**
     * fromAction runs the write on the subscribing thread and again on each subscription, passing
     * any SQL exception to onError. The arguments false and true ask for a writable connection
     * inside one transaction, so a batch is committed whole or rolled back if any row fails. An
     * empty vararg completes without writing.
     */
    public override fun insert(vararg obj: WayEntity): Completable = Completable.fromAction {
        performBlocking(db, false, true) { _connection ->
            insertAdapterOfWayEntity.insert(_connection, obj)
        }
    }

    /**
     * handleMultiple runs the update once per entity in array order; the count of changed rows it
     * returns is discarded, so a Completable that completes does not show that any row matched.
     */
    public override fun update(vararg obj: WayEntity): Completable = Completable.fromAction {
        performBlocking(db, false, true) { _connection ->
            updateAdapterOfWayEntity.handleMultiple(_connection, obj)
        }
    }

    public companion object {
        /**
         * Empty because every WayEntity and WayGeoHash field maps directly to an SQLite type, so
         * no type converters are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
