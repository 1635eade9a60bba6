/*
 * Exposes a brightness level plus a setter taking persistence and demo flags.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

interface BrightnessAdjustable {
    val brightnessLevel: Int
    fun setBrightnessLevel(brightnessLevel: Int, autoPersist: Boolean, showDemoPoi: Boolean)
}
