/*
 * Declares what a firmware-updatable device exposes, plus a shared notification id and a check for
 * whether Bluetooth must restart.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import com.solnoria.logging.ErrorReporter
import org.koin.core.component.KoinComponent

interface FirmwareUpdateCapabilityOwner {
    val updateRequiredText: Int
    val requiresBluetoothRestart: Boolean

    companion object: KoinComponent {
        const val FIRMWARE_UPDATE_NOTIFICATION_ID = 300

        /**
         * True when the first version number is at most 1, so "1.4.2" gives true and "2.0" false;
         * an unparsable part is reported and also gives true.
         */
        fun shouldRestartBluetooth(firmwareVersion: String) = try {
            firmwareVersion.split(".").map{it.toInt()}.run {
                isEmpty() || this[0] <= 1
            }
        }catch (e: NumberFormatException) {
            getKoin().get<ErrorReporter>().reportError(e)
            true
        }
    }
}
