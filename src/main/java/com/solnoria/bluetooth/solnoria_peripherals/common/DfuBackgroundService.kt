package com.solnoria.bluetooth.solnoria_peripherals.common

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * Runs the firmware transfers the DFU peripherals start through DfuServiceInitiator; its
 * notification opens [NotificationActivity].
 */
class DfuBackgroundService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = NotificationActivity::class.java
}
