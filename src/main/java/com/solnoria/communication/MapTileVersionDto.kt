/*
 * Identifies one tile at one version, as emitted by the relevantTiles stream.
 */
package com.solnoria.communication

data class MapTileVersionDto(val tileId: TileId, val tileVersion: TileVersion)
