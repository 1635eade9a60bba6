/*
 * Fetches single map tiles by id and streams the tile versions marked relevant.
 */
package com.solnoria.communication

import io.reactivex.rxjava3.core.Observable

interface MapTileProvider {
    suspend fun getMapTile(tileId: TileId): MapTileDto?

    val relevantTiles: Observable<MapTileVersionDto>
}
