/*
 * A battery-readable device that can show or clear a low power charging notice on itself, leave
 * power save mode, and subscribe to a stream of battery levels.
 */
package com.solnoria.bluetooth.solnoria_peripherals

import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import io.reactivex.rxjava3.core.Observable

/**
 * A device which supports a low power mode.
 */
interface LowPowerModeDevice : BatteryReadable {
    fun showLowPowerModeChargingNotificationOnDevice(batteryLevel: Int)
    fun removeLowPowerModeChargingNotificationOnDevice()
    /**
     * onComplete is passed in as the callback for leaving power save mode.
     */
    fun disablePowerSaveMode(onComplete: () -> Unit)
    fun subscribeToLowPowerModeBatteryLevelSubject(testLowPowerModeBatteryObservable: Observable<Int>)
    fun showEnablePowerSaveModeNotificationAndEnablePowerSaveMode()
}
