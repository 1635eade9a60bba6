package com.solnoria.components

/*
Tile type
 */
enum class TileType {
    /**
     * This is the only tile type, and Tile takes it as its type.
     */
    ENABLED,
}
