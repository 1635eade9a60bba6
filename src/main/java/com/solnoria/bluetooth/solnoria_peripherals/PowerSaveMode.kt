/*
 * Power save mode values whose names are stored as peripheral state strings.
 */
package com.solnoria.bluetooth.solnoria_peripherals

enum class PowerSaveMode {
    ON, OFF
}
