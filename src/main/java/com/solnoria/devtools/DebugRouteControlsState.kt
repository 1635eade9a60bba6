/*
 * Immutable snapshot of the route debug controls, with speed in whole km/h.
 */
package com.solnoria.devtools

data class DebugRouteControlsState(
    val progress: Float = 0f,
    val speedInKmh: Int = 65,
    val isMovingPoi: Boolean = false
)
