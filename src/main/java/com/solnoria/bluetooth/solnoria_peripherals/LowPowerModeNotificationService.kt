package com.solnoria.bluetooth.solnoria_peripherals

interface LowPowerModeNotificationService {
    /**
     * LowPowerModeNotification casts this argument to SolnoriaPeripheral.
     */
    fun sendLowPowerNotification(lowPowerModeDevice: LowPowerModeDevice)
    fun sendPowerSaveModeNotification()
}
