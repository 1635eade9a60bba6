/*
 * Two states for a device's low power mode, on or off.
 */
package com.solnoria.bluetooth.solnoria_peripherals

enum class LowPowerMode {
    ON,
    OFF
}
