/*
 * Maps peripheral information to a DeviceInfo, passing model, serial, bootloader and firmware
 * values positionally.
 */
package com.solnoria.ext

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.DeviceInfo

fun SolnoriaPeripheralInformation.toDeviceInfo(): DeviceInfo = DeviceInfo(
    modelNumber,
    serialNumber,
    bootLoaderVersion,
    firmwareVersion
)
