/*
 * Builds and posts Android warning notifications for two power states: a low battery alert naming
 * the device's type, and a silent power save mode notice. Both pass through one shared helper,
 * which attaches the app's launch intent carrying a mode string. Each notification is then posted
 * with send and its own fixed number.
 */
package com.solnoria.bluetooth.solnoria_peripherals

import android.content.Context
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.notifications.NotificationBase
import com.solnoria.notifications.NotificationWarning

class LowPowerModeNotification(private val context: Context) : LowPowerModeNotificationService {

    override fun sendLowPowerNotification(lowPowerModeDevice: LowPowerModeDevice) {
        // Throws ClassCastException unless the device is also a SolnoriaPeripheral; the
        // LowPowerModeDevice type alone does not guarantee this.
        val deviceType = (lowPowerModeDevice as SolnoriaPeripheral).solnoriaPeripheralInformation.deviceType
        // The device type's string resource is formatted into the battery_charge_for text, so the
        // message names the kind of device.
        val base: NotificationBase = NotificationWarning(context, context.getString(R.string.battery_low), context.getString(R.string.battery_charge_for, context.getString(deviceType.resourceStringIdentifier)))
        withAppLaunchDevicePowerStateModeAction(base, "low_power_state")
        base.send(501)
    }

    override fun sendPowerSaveModeNotification() {
        val base: NotificationBase = NotificationWarning(context, context.getString(R.string.power_save_mode_notification_title), context.getString(R.string.power_save_mode_notification_message))
        withAppLaunchDevicePowerStateModeAction(base, "power_save_state")
        // Only the power save notice is set silent; the low battery alert is not.
        base.setSilent(true)
        base.send(500)
    }

    /**
     * Tapping the notification opens the app at its launcher activity, with the power state mode
     * as an extra.
     */
    private fun withAppLaunchDevicePowerStateModeAction(base: NotificationBase, mode: String) {
        // When the package manager returns no launch intent, no intent is set and the notification
        // is still sent.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            base.setIntent(it.putExtra(EXTRA_DEVICE_POWER_STATE_MODE, mode))
        }
    }

    companion object {
        /**
         * Key under which the mode string, either "low_power_state" or "power_save_state", is put
         * on the launch intent.
         */
        const val EXTRA_DEVICE_POWER_STATE_MODE = "device_power_state_mode"
    }
}
