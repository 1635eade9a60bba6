package com.solnoria.poi_detector.tiles

import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.poi_detector.map.dbWay

/**
 * Computes the precision-5 geohashes of the POI's position and of every point of its geometry path.
 *
 * @return The distinct geohash strings, in insertion order.
 */
internal fun Poi.computeGeoHashes(): List<String> {
    // The set drops hashes already seen, so path points in the same cell as the position or an
    // earlier point add nothing; the result keeps first-seen order.
    val hashes = mutableSetOf<String>()
    // The position's own cell always comes first, even for an empty path; y is passed before x, in
    // the same order as for path points.
    hashes.add(GeoHash(y, x, precision = 5).toString())
    geometry.path.forEach { p ->
        hashes.add(GeoHash(p.y, p.x, precision = 5).toString())
    }
    return hashes.toList()
}

/**
 * Only uuid, type and geometry are stored; every other Poi field is rebuilt with defaults by
 * PoiEntity.poi.
 */
private fun Poi.dbPoi(tileId: String) =
    PoiEntity(uuid, type, geometry, tileId)

/**
 * Extracts a list of [PoiEntity] from a [MapTile].
 *
 * @receiver The [MapTile] object containing the tile data.
 * @return A list of [PoiEntity] extracted from the tile.
 */
internal val MapTile.dbPois: List<PoiEntity>
    get() = pois.map { it.dbPoi(tileId) }

/**
 * Extracts the [TileEntity] from a [MapTile].
 *
 * @receiver The [MapTile] containing tile data.
 * @return The corresponding [TileEntity].
 */
internal val MapTile.dbTile: TileEntity
    get() = TileEntity(
        tileId,
        version,
        versionDownloaded,
        maxTileInactivityDuration
    )

/**
 * Extracts a list of [WayEntity] from a [MapTile].
 *
 * @receiver The [MapTile] object containing the tile data.
 * @return A list of [WayEntity] extracted from the tile.
 */
internal val MapTile.dbWays: List<WayEntity>
    get() = ways.map { it.dbWay(tileId) }

/**
 * Converts a [PoiEntity] back to a [Poi].
 *
 * Fields that are not stored in the entity are set to empty or default values.
 *
 * @receiver The [PoiEntity] object representing the POI
 *
 * @return A fully constructed [Poi] instance.
 * @throws IllegalStateException if the conversion fails.
 */
val PoiEntity.poi: Poi
    get() {
        // Positional null, "", "" and 0.0 fill fields the entity does not store; status and
        // sourceType are fixed as well.
        return try {
            Poi(
                uuid = guid,
                null,
                null,
                status = PoiStatus.ACTIVE,
                "",
                "",
                0.0,
                type = poiType,
                geometry = geometry,
                sourceType = PoiSourceType.STATIC,
                isDeleted = false
            )
        } catch (e: Exception) {
            // Any exception from the Poi constructor is wrapped with the entity's fields in the
            // message.
            throw IllegalStateException(
                "Failed to convert PoiEntity to Poi: uuid=${guid}, type=${poiType}, geometry=${geometry}",
                e
            )
        }
    }
