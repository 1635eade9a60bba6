package com.solnoria.components

/*
Action for the tile (in app vs external link)
 */
enum class TileAction {
    /**
     * IN_APP shows a right caret as the tile indicator.
     */
    IN_APP,
    /**
     * EXTERNAL shows an outward square-arrow icon as the indicator.
     */
    EXTERNAL,
}
