package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable

/**
 * The body is empty, so each member comes from SolnoriaPeripheral or an interface default; an added
 * interface member without a default needs an override here.
 */
class SolnoriaEvija : SolnoriaPeripheral(), BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, LowPowerModeDevice, VolumeAdjustable,
    BrightnessAdjustable {

}
