package com.solnoria.components

/*
Tile visual variant
 */
enum class TileVariant {
    /**
     * With no explicit color, Tile maps this to the enabled secondary-button background.
     */
    ACTIONABLE,
}
