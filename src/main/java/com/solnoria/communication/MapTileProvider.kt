package com.solnoria.communication

import unnamed.Observable

interface MapTileProvider {
    /**
     * Callers must handle a null result.
     */
    suspend fun getMapTile(tileId: TileId): MapTileDto?

    val relevantTiles: Observable<MapTileVersionDto>
}
