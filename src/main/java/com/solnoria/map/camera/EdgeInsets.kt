/*
 * Per-side padding in unscaled units, plus the density that scales them.
 */
package com.solnoria.map.camera

data class EdgeInsets(
    val top: Int = 20,
    val left: Int = 20,
    val bottom: Int = 20,
    val right: Int = 20,
    val density: Float
)
