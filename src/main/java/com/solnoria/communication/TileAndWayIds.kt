package com.solnoria.communication

/** Id of a map tile, as the gateway names it (GetTileRequestDto.tileId). */
typealias TileId = String

/** Version number of a map tile (TileVersionDto.version). */
typealias TileVersion = Int

/** Id of a way, as in Way.wayId. */
typealias WayId = String
