package com.solnoria.bluetooth.solnoria_peripherals.common

/**
 * VolumeAdjustable is used for devices which have volume associated with it.
 */
interface VolumeAdjustable {
    /**
     * Current volume level of the device.
     */
    val volumeLevel: Int

    /**
     * Change volume level of the device; `autoPersist` controls whether the value is stored.
     */
    fun setVolumeLevel(volumeLevel: Int, autoPersist: Boolean, playTestTone: Boolean)
}
