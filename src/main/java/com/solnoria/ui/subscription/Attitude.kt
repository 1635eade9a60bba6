/*
 * Holds three Float values named pitch, roll and yaw as an immutable value.
 */
package com.solnoria.ui.subscription

data class Attitude(
    val pitch: Float,
    val roll: Float,
    val yaw: Float,
)
